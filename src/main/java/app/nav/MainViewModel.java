/*
 * Shares six observable values between the screens that obtain this ViewModel: mail, screenshot,
 * sound, message, an update flag and a click counter. Each value sits in a private
 * MutableLiveData. Setters write it with setValue, which LiveData only accepts on the main thread.
 * Getters hand it out typed as read-only LiveData, so observers cannot write back.
 */
package app.nav;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.Screenshot;
import model.Mail;

import kotlin.jvm.internal.Intrinsics;

public final class MainViewModel extends ViewModel {
    private MutableLiveData<String> soundData = new MutableLiveData<>();
    private MutableLiveData<String> messageData = new MutableLiveData<>();
    private MutableLiveData<Screenshot> screenshotData = new MutableLiveData<>();
    private MutableLiveData<Integer> clicksData = new MutableLiveData<>();
    private MutableLiveData<Boolean> updateAvailableData = new MutableLiveData<>();
    private MutableLiveData<Mail> mailData = new MutableLiveData<>();

    public final LiveData<Integer> getClicks() {
        return clicksData;
    }

    public final LiveData<Mail> getMail() {
        return mailData;
    }

    public final void incrementClicks() {
        // With nothing stored yet, the count is taken as 11, so the first call publishes 12. After
        // that, each call reads the stored value and adds one, so 12 becomes 13.
        int clicks = 11;
        if (clicksData.getValue() != null) {
            clicks = clicksData.getValue();
        }
        clicksData.setValue(clicks + 1);
    }

    public final void sendMail(Mail mail) {
        // A null mail throws here, before mailData changes.
        Intrinsics.checkNotNullParameter(mail, "mail");
        mailData.setValue(mail);
    }

    public final LiveData<Screenshot> getScreenshot() {
        return screenshotData;
    }

    public final void setScreenshot(Screenshot screenshot) {
        screenshotData.setValue(screenshot);
    }

    public final LiveData<String> getSound() {
        return soundData;
    }

    public final void setSound(String sound) {
        soundData.setValue(sound);
    }

    public final LiveData<String> getMessage() {
        return messageData;
    }

    public final void setMessage(String message) {
        messageData.setValue(message);
    }

    public final LiveData<Boolean> getUpdateAvailable() {
        return updateAvailableData;
    }

    public final void setUpdateAvailable(boolean updateAvailable) {
        updateAvailableData.setValue(updateAvailable);
    }
}
