package app.nav;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.Lesson2;
import model.Mail;

import kotlin.jvm.internal.Intrinsics;

/**
 * State shared between screens. Each field is exposed only as read-only LiveData, so changes go
 * through the setters here.
 */
public final class MainViewModel extends ViewModel {
    private MutableLiveData<String> titleData = new MutableLiveData<>();
    private MutableLiveData<String> messageData = new MutableLiveData<>();
    private MutableLiveData<Lesson2> signData = new MutableLiveData<>();
    private MutableLiveData<Integer> clicksData = new MutableLiveData<>();
    private MutableLiveData<Boolean> flagData = new MutableLiveData<>();
    private MutableLiveData<Mail> mailData = new MutableLiveData<>();

    public final LiveData<Integer> getClicks() {
        return clicksData;
    }

    public final LiveData<Mail> getMail() {
        return mailData;
    }

    public final void incrementClicks() {
        // Without a stored value, counting starts at 11, so the first call stores 12.
        int clicks = 11;
        if (clicksData.getValue() != null) {
            Integer count = clicksData.getValue();
            clicks = count.intValue();
        }
        // The new count replaces the old value and is not added to it, so a stored 5 becomes 6.
        clicksData.setValue(clicks + 1);
    }

    public final void sendMail(Mail mail) {
        Intrinsics.checkNotNullParameter(mail, "mail");
        mailData.setValue(mail);
    }

    public final LiveData<Lesson2> getSign() {
        return signData;
    }

    public final void setSign(Lesson2 lesson) {
        signData.setValue(lesson);
    }

    public final LiveData<String> getTitle() {
        return titleData;
    }

    public final void setTitle(String title) {
        titleData.setValue(title);
    }

    public final LiveData<String> getMessage() {
        return messageData;
    }

    public final void setMessage(String message) {
        messageData.setValue(message);
    }

    public final LiveData<Boolean> getFlag() {
        return flagData;
    }

    public final void setFlag(boolean flag) {
        // The flag is boxed, so observers receive a Boolean.
        flagData.setValue(Boolean.valueOf(flag));
    }
}
