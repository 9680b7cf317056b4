/*
 * Turns each incoming Firebase Cloud Messaging message that carries a notification payload into a
 * system notification that opens MainActivity when tapped. onMessageReceived drops data-only
 * messages, and showNotification builds the tap intent, default notification sound and
 * channel-bound notification, then posts it. Every notification is posted under the same
 * resource-defined id, so a newer one replaces the one still on screen.
 */
package com.lanteto.pirmi_maroc.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.lanteto.pirmi_maroc.R
import com.lanteto.pirmi_maroc.ui.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

//--------------------------------------------------------------------------------------------------

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private fun showNotification(remoteMessage: RemoteMessage) {
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later, and the fixed
        // request code with the same intent makes each call resolve to the same PendingIntent.
        val flags = PendingIntent.FLAG_IMMUTABLE
        val requestCode = 1001

        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(this, requestCode, intent, flags)

        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        //---------------------------------------------

        val builder = NotificationCompat.Builder(
            this,
            getString(R.string.notification_channel_firebase_id)
        )
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(remoteMessage.notification!!.title)
            .setContentText(remoteMessage.notification!!.body)
            .setAutoCancel(true)
            .setSound(uri)
            .setContentIntent(pendingIntent)

        val notification = builder.build()

        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(
            resources.getInteger(R.integer.notification_firebase_id),
            notification
        )
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // This null check is what keeps the !! accesses in showNotification from throwing, so a
        // data-only message posts nothing.
        if (remoteMessage.notification != null) {
            showNotification(remoteMessage)
        }
    }

    override fun onNewToken(token: String) {
        // The token is not used.
    }
}

//--------------------------------------------------------------------------------------------------
