package com.biz.adlibs;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dorrovia.yuandu.YdAppApplication;
import com.xdandroid.hellodaemon.service.DaemonModule;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.steps.StepActivity;
import slim.female.fitness.workout.steps.StepCounter;
import slim.female.fitness.workout.steps.StepRecord;

/**
 * The ongoing notification of today's steps, run as a module of the keep-alive service: the
 * module made with {@code true} shows it and keeps the service in the foreground, the one made
 * with {@code false} takes it away.
 */
public class StepNotification extends DaemonModule {
    public static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "step_counter";

    private final boolean enabled;

    public StepNotification(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String getAction() {
        return "action_step_notification";
    }

    @Override
    public void onCommand(Service service, Intent intent) {
        if (enabled) {
            service.startForeground(NOTIFICATION_ID, build(service));
        } else {
            service.stopForeground(true);
            getManager(service).cancel(NOTIFICATION_ID);
        }
    }

    /**
     * Posts the notification again with the current count.
     */
    public void show() {
        Context context = YdAppApplication.getContext();
        getManager(context).notify(NOTIFICATION_ID, build(context));
    }

    private NotificationManager getManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification build(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.step_notification_channel), NotificationManager.IMPORTANCE_LOW);
            getManager(context).createNotificationChannel(channel);
        }
        StepCounter counter = StepCounter.getInstance();
        StepRecord record = counter.getCurrentRecord();
        int steps = record != null ? record.getSteps() : 0;
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID,
                StepActivity.createIntent(context, 0), PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_step_notification)
                .setContentTitle(context.getString(R.string.step_notification_title, steps))
                .setContentText(context.getString(R.string.step_notification_target, counter.getStepTarget()))
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
    }
}
