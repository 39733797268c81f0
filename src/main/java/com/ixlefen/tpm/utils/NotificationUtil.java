/*
 * Posts notifications that open MainActivity when tapped and clear themselves afterwards. Every
 * method posts under id 1, so a new notification replaces the last one posted here instead of
 * stacking. The plain variants flash a blue light and vibrate four times. The sound variants flash
 * a white light, vibrate twice and play the default notification sound. Text comes from a resource
 * id or a ready string.
 */
package com.ixlefen.tpm.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.ixlefen.tpm.MainActivity;

public class NotificationUtil {

    public static void addNotification(Context context, int icone, int titulo, int texto) {

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(icone)
                    .setContentTitle(getString(context, titulo))
                    .setContentText(getString(context, texto));


            Intent notificationIntent = new Intent(context, MainActivity.class);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent across calls,
            // updating it in place instead of creating another.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentIntent(contentIntent);
            builder.setAutoCancel(true);
            // The light stays on for 500 ms, then off for 500 ms, repeating.
            builder.setLights(Color.BLUE, 500, 500);
            // The first value is a wait, then on and off times alternate. Nine values give four
            // 500 ms buzzes.
            long[]  pattern = {500, 500, 500, 500, 500, 500, 500, 500, 500};
            builder.setVibrate(pattern);
            builder.setStyle(new NotificationCompat.InboxStyle());

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Id 1 is shared with the other methods, so this replaces any notification still
            // showing from them.
            notificationManager.notify(1, builder.build());
    }

    public static void addNotification(Context context, int icone, int titulo, String texto) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(icone)
                .setContentTitle(getString(context, titulo))
                .setContentText(texto);


        Intent notificationIntent = new Intent(context, MainActivity.class);

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(contentIntent);
        builder.setAutoCancel(true);
        builder.setLights(Color.BLUE, 500, 500);
        long[]  pattern = {500, 500, 500, 500, 500, 500, 500, 500, 500};
        builder.setVibrate(pattern);
        builder.setStyle(new NotificationCompat.InboxStyle());

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(1, builder.build());
    }

    public static void addNotificationWithSound(Context context, int icone, int titulo, int texto) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(icone)
                .setContentTitle(getString(context, titulo))
                .setContentText(getString(context, texto));


        Intent notificationIntent = new Intent(context, MainActivity.class);

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(contentIntent);
        builder.setAutoCancel(true);
        builder.setLights(Color.WHITE, 500, 500);
        // Five values give a 500 ms wait followed by two 500 ms buzzes.
        long[]  pattern = {500, 500, 500, 500, 500};
        builder.setVibrate(pattern);

        // The device's default notification sound is used.
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(sound);

        builder.setStyle(new NotificationCompat.InboxStyle());

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(1, builder.build());
    }

    public static void addNotificationWithSound(Context context, int icone, int titulo, String texto) {

        Intent notificationIntent = new Intent(context, MainActivity.class);

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri tono = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Notification notificacao = new NotificationCompat.Builder(context)
                .setSmallIcon(icone)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(texto))
                .setContentTitle(getString(context, titulo))
                .setContentText(texto)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setLights(Color.WHITE, 500, 500)
                .setVibrate(new long[] {500, 500, 500, 500, 500})
                .setSound(tono)
                .build();


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(1, notificacao);
    }

    /**
     * formatArgs fill the resource string's format placeholders.
     */
    public static String getString(Context context, int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
