/*
 * Hosts the app's single screen and reacts to MainViewModel. onCreate attaches LiveData observers
 * for sound, screenshot, click count, message and mail, so other code drives sound playback, a
 * timed screenshot preview, interstitial pacing, toasts and email intents by setting values on the
 * shared view model. Ads start only when the app id string is present. Once initialization
 * completes, the interstitial and the adaptive banner are loaded, and InterstitialCallback reloads
 * interstitials after each one. A seven-second CountDownTimer hides the screenshot preview, and
 * tapping the preview saves and shares the image. The lifecycle overrides pause, resume and
 * release the banner, timer and player.
 */
package com.lanteto.pirmi_maroc.ui

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.binding.ActivityMainBinding
import model.Screenshot
import model.Mail
import app.nav.MainViewModel
import preferences.AppPreferences
import com.lanteto.pirmi_maroc.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import java.io.IOException
import java.io.OutputStream

class MainActivity : BaseActivity(), View.OnClickListener {
//    Fields.

    private var screenshot: Screenshot? = null
    /**
     * Holds at most one MediaPlayer at a time. playSound releases the old one before creating the
     * next, and onDestroy releases the last.
     */
    private var player: MediaPlayer? = null
    private var adView: AdView? = null
    /**
     * Kept so that a new message cancels the toast still on screen instead of queueing behind it.
     */
    private var toast: Toast? = null
    private lateinit var startViewModel: MainViewModel
    private lateinit var preferences: AppPreferences
    private lateinit var binding:ActivityMainBinding
    /**
     * Created in onCreate before the observers are attached, because handleScreenshot cancels and
     * starts it.
     */
    private lateinit var countDownTimerScreenshot:CountDownTimer
    /**
     * Set by the load callback and cleared when the ad shows or fails to load. Null means no ad is
     * ready, and handleCounter checks it both before warning and before showing.
     */
    internal var interstitialAd:InterstitialAd? = null

//    Methods.

    private fun checkForUpdate(){
        val updater = AppUpdateManagerFactory.create(this)
        // Only success is handled, so if the update query fails, setUpdateAvailable is never
        // called.
        updater.appUpdateInfo.addOnSuccessListener(this::handleUpdateInfo)
    }

    /**
     * An update counts as available only for UPDATE_AVAILABLE. Any other state, including an
     * update already in progress, counts as none.
     */
    private fun handleUpdateInfo(appUpdateInfo: AppUpdateInfo){
        startViewModel.setUpdateAvailable(appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
    }

    private fun getBannerAdSize(): AdSize {
        val metrics = DisplayMetrics()
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            display?.getRealMetrics(metrics)
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(metrics)
        }
        // Converts pixels to the density-independent width the adaptive banner needs. For example,
        // 1080 px at density 2.625 gives 411 dp after truncation.
        val adWidth = (metrics.widthPixels / metrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    private fun loadBannerAd(){
        // An empty banner key skips the banner entirely and leaves adView null, so the lifecycle
        // calls on it do nothing.
        if(!TextUtils.isEmpty(resources.getString(R.string.admob_mediation_banner_key))) {
            adView = AdView(this)
            adView?.adUnitId = getString(R.string.admob_mediation_banner_key)
            adView?.adSize = getBannerAdSize()
            binding.adView.addView(adView)
            adView?.loadAd(AdRequest.Builder().build())
            // The container's visibility follows the load result: it is hidden on failure and
            // shown when the ad loads or opens.
            adView?.adListener = object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    binding.adView.visibility = View.GONE
                }
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    binding.adView.visibility = View.VISIBLE
                }
                override fun onAdOpened() {
                    super.onAdOpened()
                    binding.adView.visibility = View.VISIBLE
                }
            }
        }
    }

    internal fun loadInterstitialAd() {
        // An empty interstitial key skips loading and leaves interstitialAd null, so handleCounter
        // never shows an ad.
        if(!TextUtils.isEmpty(getString(R.string.admob_mediation_interstitial_key))) {
            val adRequest = AdRequest
                    .Builder()
                    .build()
            InterstitialAd.load(this,
                    getString(R.string.admob_mediation_interstitial_key),
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(ad: InterstitialAd) {
                            interstitialAd = ad
                            // Attaching InterstitialCallback here makes each shown ad trigger the
                            // next load after it is dismissed or fails to show.
                            interstitialAd?.fullScreenContentCallback =
                                    InterstitialCallback(this@MainActivity)
                        }
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            interstitialAd = null
                        }
                    })
        }
    }

    /**
     * Runs after MobileAds initialization completes. The status is not inspected, so both ads are
     * requested whatever it reports.
     */
    private fun onAdsInitialized(status: InitializationStatus) {
        loadInterstitialAd()
        loadBannerAd()
    }

    private fun playSound(sound: String?) {
        // A null sound or a muted preference stops a sound that is currently playing instead of
        // starting a new one.
        if (sound != null && !preferences.isMuted()) {
            val id: Int
            // An unknown sound name returns before the current player is touched.
            when (sound) {
                "SOUND_TYPE_RUN" -> id = R.raw.splash
                "SOUND_TYPE_BACK" -> id = R.raw.back
                "SOUND_TYPE_ERROR" -> id = R.raw.not
                "SOUND_TYPE_CLICK" -> id = R.raw.click
                "SOUND_TYPE_RESPONSE_TRUE" -> id = R.raw.response_true
                "SOUND_TYPE_RESPONSE_FALSE" -> id = R.raw.response_false
                "SOUND_TYPE_GAME_OWNER" -> id = R.raw.owner
                "SOUND_TYPE_LONG_CLICK" -> id = R.raw.big
                else -> return
            }
            // Each call releases the previous player and creates a new one in its place.
            player?.release()
            player = MediaPlayer.create(this, id)
            player?.setVolume(0.3f, 0.3f)
            player?.start()
        } else {
            if (player?.isPlaying == true) {
                player?.stop()
            }
        }
    }

    private fun handleScreenshot(shot: Screenshot?){
        if(shot != null){
            screenshot = shot
            // Cancelling before starting restarts the seven-second countdown when a new screenshot
            // replaces one still on screen.
            countDownTimerScreenshot.cancel()
            binding.screenshot.setImageBitmap(shot.bitmap)
            binding.screenshotContainer.visibility = View.VISIBLE
            countDownTimerScreenshot.start()
        } else {
            screenshot = null
            countDownTimerScreenshot.cancel()
            binding.screenshotContainer.visibility = View.GONE
        }
    }

    private fun handleCounter(count: Int){
        // The warning comes one click ahead of the ad. At count 13, the message is posted if an ad
        // is ready, and at count 14 the ad is shown. A count of 0 also matches the show branch.
        if((count + 1) % 14 == 0){
            if(interstitialAd != null) {
                startViewModel.setMessage(resources.getString(R.string.app_msg_pub_comming_soon))
            }
        }
        if(count % 14 == 0){
            interstitialAd?.show(this)
        }
    }

    private fun showToast(message: String?) {
        // A null message only cancels the current toast, which is how onResume clears it.
        toast?.cancel()
        if(message != null) {
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast?.show()
        }
    }

    private fun sendEmail(mail: Mail?){
        // Nothing happens if there is no mail or its address is empty.
        if(mail != null && !TextUtils.isEmpty(mail.address)){
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mail.address))
            intent.putExtra(Intent.EXTRA_SUBJECT, mail.subject)
            intent.putExtra(Intent.EXTRA_TEXT, mail.body)
            // Using the mailto: data with ACTION_SENDTO limits the chooser to email apps.
            intent.data = Uri.parse("mailto:")
            try {
                startActivity(Intent.createChooser(intent, mail.subject))
            } catch (e: Exception) {
                startViewModel.setMessage(resources.getString(R.string.app_msg_mail_error))
            }
        }
    }

    /**
     * Uses MediaStore.Images.Media.RELATIVE_PATH, which is why onClick calls this only on Android
     * Q and later.
     */
    private fun saveScreenshot(bitmap: Bitmap, fileName: String){
        try {
            var stream: OutputStream?
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            // Inserts a new entry into the shared Pictures collection. A null uri leaves the
            // stream null, so no image bytes are written.
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            stream = if(uri == null) null else contentResolver.openOutputStream(uri)
            values.clear()
            // use closes the stream after the bitmap is compressed at JPEG quality 100.
            stream?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            if (stream != null) {
                stream.flush()
                stream.close()
            }
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.type = "image/jpeg"
            startActivity(Intent.createChooser(intent, null))
        } catch(e: IOException) {
            startViewModel.setMessage(resources.getString(R.string.screenshot_error_save))
        }
    }

//    Overrides.

    override fun onClick(view: View) {
        // Clicks are ignored while no screenshot is held.
        val value = screenshot ?: return
        if(view === binding.screenshotContainer){
            startViewModel.setSound("SOUND_TYPE_CLICK")
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                saveScreenshot(value.bitmap, value.fileName)
            }
            // Clearing the screenshot hides the container and stops the timer through handleScreenshot.
            startViewModel.setScreenshot(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Forces a right-to-left layout before the base onCreate runs.
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        super.onCreate(savedInstanceState)
        preferences = AppPreferences(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        countDownTimerScreenshot = object : CountDownTimer(7000, 1000){
            override fun onFinish() {
                binding.screenshotContainer.visibility = View.GONE
            }
            override fun onTick(millisUntilFinished: Long) {
                // Shows the whole seconds left, so 6500 ms displays "6s". Below one second the
                // label is cleared.
                if(millisUntilFinished >= 1000) {
                    binding.screenshotTimer.text = "%ss".format(millisUntilFinished / 1000)
                } else {
                    binding.screenshotTimer.text = ""
                }
            }
        }
        val manager = getSystemService(AUDIO_SERVICE) as AudioManager
        // A silent ringer turns muting on in the preferences. This code never turns muting off.
        if(manager.ringerMode == AudioManager.RINGER_MODE_SILENT){
            preferences.setMuted(true)
        }
        startViewModel = ViewModelProvider(this)[MainViewModel::class.java]
        if(!TextUtils.isEmpty(resources.getString(R.string.admob_app_id))){
            if("21.09.06".equals("b", ignoreCase = true)) {
                val devices = resources.getStringArray(R.array.admob_test_device).toList()
                val configuration = RequestConfiguration.Builder()
                        .setTestDeviceIds(devices)
                        .build()
                MobileAds.setRequestConfiguration(configuration)
            }
            MobileAds.initialize(this, {
                onAdsInitialized(it)
            })
            MobileAds.setAppVolume(0.2f)
        }
        // Each observer is bound to this activity's lifecycle, so values reach the handlers only
        // while the activity is at least started.
        startViewModel.sound.observe(this, Observer { playSound(it) })
        startViewModel.screenshot.observe(this, Observer { handleScreenshot(it) })
        startViewModel.clicks.observe(this, Observer { handleCounter(it) })
        startViewModel.message.observe(this, Observer { showToast(it) })
        startViewModel.mail.observe(this, Observer { sendEmail(it) })
        checkForUpdate()
        binding.screenshotContainer.setOnClickListener(this)
        startViewModel.setSound("SOUND_TYPE_RUN")
        setContentView(binding.root)
    }

    public override fun onDestroy() {
        startViewModel.setSound(null)
        countDownTimerScreenshot.cancel()
        adView?.destroy()
        // Releases the last player that playSound created.
        player?.release()
        super.onDestroy()
    }

    public override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        adView?.resume()
        // Resuming clears any pending screenshot and message, which hides the preview and cancels
        // the toast through the observers.
        startViewModel.setScreenshot(null)
        startViewModel.setMessage(null)
    }
}
