/*
 * Runs as a started foreground service that shows an ongoing, low-importance notification while
 * downloads run. Each start puts it in the foreground again. A start carrying ACTION_SHUTDOWN also
 * stops every download in the engine and then ends the service. The notification's action opens
 * the main screen with its own shutdown action rather than reaching this service directly.
 */
package com.garnolia.downloader.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.garnolia.downloader.R;
import com.garnolia.downloader.ui.main.MainActivity;

import w6.DownloadEngine;

/**
 * Keeps the downloads going in the foreground with a notification; ACTION_SHUTDOWN stops the
 * engine and the service.
 */
public class DownloadService extends Service {
    public static final String ACTION_SHUTDOWN = "com.garnolia.downloader.service.DownloadService.ACTION_SHUTDOWN";
    private static final String CHANNEL = "downloads";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Goes to the foreground before looking at the intent, so every start, including a
        // shutdown, is answered with the notification. Reusing id 1 makes repeated starts update
        // one notification.
        startForeground(1, buildNotification());
        if (intent != null && ACTION_SHUTDOWN.equals(intent.getAction())) {
            DownloadEngine.getInstance(this).stopAllDownloads();
            stopForeground(true);
            stopSelf();
        }
        // Not sticky, so the system does not recreate the service on its own after the process is
        // killed.
        return START_NOT_STICKY;
    }

    private Notification buildNotification() {
        // Channels exist only from API 26. Creating the same channel id again on later starts does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.downloads),
                    NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.downloads_running))
                .setOngoing(true)
                // MainActivity, started with this action, shuts the downloads down and closes.
                .addAction(0, getString(R.string.shutdown_app), PendingIntent.getActivity(this, 0,
                        new Intent(this, MainActivity.class)
                                .setAction("com.garnolia.downloader.receiver.NotificationReceiver.NOTIFY_ACTION_SHUTDOWN_APP")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK),
                        PendingIntent.FLAG_IMMUTABLE))
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
