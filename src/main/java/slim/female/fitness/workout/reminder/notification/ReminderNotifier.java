/*
 * Posts workout reminder notifications built from a ReminderType on one channel whose id is
 * "workout_reminder". On API 26 and above, init registers ReminderAlarmReceiver for its action and
 * creates that channel. showNotification then builds and posts the notification under that same
 * channel id. The holder class creates one shared instance lazily, and getInstance returns it.
 */
package slim.female.fitness.workout.reminder.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import slim.female.fitness.workout.R;

public class ReminderNotifier {

    /**
     * Channels exist only from Android O, and the id must match the one given to the builder in
     * showNotification, or the notification is not shown there.
     */
    static void createChannel(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    "workout_reminder",
                    "workout",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            mChannel.setDescription("Workout Reminder");
            NotificationManager notificationManager =
                    ctx.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    public static ReminderNotifier getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void showNotification(Context context, ReminderType type) {
        int image = type.getImageRes();
        int title = type.getTextRes();
        int message = type.getSubtextRes();

        // The provider may return null, as NO_INTENT always does and STEP_INTENT does without step
        // support; the notification then has no tap action.
        Intent intent = type.getIntentProvider().getIntent();

        PendingIntent resultPendingIntent = null;
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // The type id is the request code, so each type keeps its own PendingIntent, and
            // FLAG_UPDATE_CURRENT refreshes only that type's extras.
            resultPendingIntent = PendingIntent.getActivity(
                    context,
                    type.getTypeId(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
        }

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "workout_reminder")
                        .setSmallIcon(R.drawable.ic_reminder_notification)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), image))
                        .setContentTitle(context.getString(title))
                        .setContentText(context.getString(message))
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true);

        if (resultPendingIntent != null) {
            mBuilder.setContentIntent(resultPendingIntent);
        }
        // With a fixed id, a new reminder replaces any one still shown instead of stacking beside
        // it.
        int notificationId = 88;
        NotificationManagerCompat.from(context)
                .notify(notificationId, mBuilder.build());
    }

    public void init(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The receiver is registered only on API 26 and above; on older versions this method
            // does nothing.
            ctx.registerReceiver (new ReminderAlarmReceiver(), new IntentFilter(ReminderAlarmReceiver.ACTION));
            createChannel(ctx);
        }
    }

    private ReminderNotifier() {
        // empty
    }

    /**
     * Loaded on the first getInstance call, so the instance is created lazily, and class loading
     * makes that creation thread-safe.
     */
    private static final class InstanceHolder {

        private static ReminderNotifier INSTANCE = new ReminderNotifier();
    }
}
