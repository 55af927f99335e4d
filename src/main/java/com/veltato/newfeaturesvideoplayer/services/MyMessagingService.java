/*
 * Receives Firebase Cloud Messaging pushes and turns any message that carries a notification
 * payload into a system notification; data-only payloads are just logged. Tapping the posted
 * notification launches StartActivity as the root of a fresh task. Both posting methods use the
 * fixed notification id 999, so a new notification replaces the one currently shown instead of
 * stacking.
 */
package com.veltato.newfeaturesvideoplayer.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.veltato.newfeaturesvideoplayer.R;
import com.veltato.newfeaturesvideoplayer.dashboard.StartActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // The data map is only logged here and drives no notification.
        if (remoteMessage.getData().size() > 0) {
            Log.e("FIREBASE NOTIFICATION--", "null " + remoteMessage.getData());
        }
        // getNotification() is non-null only for messages sent with a notification block; title or
        // body inside it may still be null.
        if (remoteMessage.getNotification() != null) {
            sendNotifcation(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }

    private void sendNotifcation(String messageTitle, String messageBody) {
        Intent intent = new Intent(getApplicationContext(), StartActivity.class);
        // NEW_TASK is required when starting an activity from a service context, and CLEAR_TASK
        // removes the existing task so StartActivity becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // With request code 0 and FLAG_UPDATE_CURRENT, every notification reuses one
        // PendingIntent, and its intent is updated in place.
        PendingIntent resultIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setContentIntent(resultIntent);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; recreating a channel with the same id keeps the user's
        // settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("CHANNEL_ID", "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Older platforms ignore the channel id.
        builder.setChannelId("CHANNEL_ID");
        manager.notify(999, builder.build());
    }

    private void showNotification(String messageTitle, String messageBody) {
        // This builder uses the app-name string as its channel id, creates no channel itself, and
        // stays visible after a tap because auto-cancel is off and no content intent is set.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getResources().getString(R.string.app_name))
                .setContentTitle(messageTitle)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(false)
                .setContentText(messageBody);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(999, builder.build());
    }
}
