/*
 * Turns each alarm broadcast into one notification that opens MainActivity when tapped. It posts
 * to the channel whose id is in R.string.channel_id, so on Android 8 and later that channel must
 * exist before the first alarm or nothing shows.
 */
package com.obroza.softskillss

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat

/** Receives MainActivity's daily 10:00 alarm and posts the reminder on the app's channel. */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // FLAG_IMMUTABLE is required for PendingIntents in apps targeting Android 12 and later,
        // and the tap needs no extras filled in.
        val open = PendingIntent.getActivity(
            context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, context.getString(R.string.channel_id))
            .setSmallIcon(R.drawable.text)
            .setContentTitle(context.getText(R.string.app_name))
            .setContentText(context.getText(R.string.channel_description))
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 1 makes each reminder replace the one before it instead of stacking.
        manager.notify(1, notification)
    }
}
