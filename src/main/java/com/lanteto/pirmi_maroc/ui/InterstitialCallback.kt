/*
 * Keeps MainActivity's interstitial cycle going. Showing an ad clears the activity's reference so
 * it is not reused, and dismissing the ad or failing to show it loads the next one.
 */
package com.lanteto.pirmi_maroc.ui

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialCallback(private val activity: MainActivity): FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        activity.loadInterstitialAd()
    }
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        activity.loadInterstitialAd()
    }
    override fun onAdShowedFullScreenContent() {
        activity.interstitialAd = null
    }
}
