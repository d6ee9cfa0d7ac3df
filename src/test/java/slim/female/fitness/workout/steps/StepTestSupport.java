package slim.female.fitness.workout.steps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;

/**
 * The device side of the step tests: a step-counter sensor, its readings, and the step engine
 * started afresh over the saved data as a new process would start it.
 */
final class StepTestSupport {
    static final long DAY = 86400000L;

    private final Application app;
    private final SensorManager sensorManager;
    private final Sensor sensor;

    StepTestSupport(Application app) {
        this.app = app;
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensorManager).addSensor(sensor);
        // Background work of AsyncTasks runs at once; their results still wait for the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    StepCounter restartCounter() throws Exception {
        Field holder = Class.forName(StepCounter.class.getName() + "$InstanceHolder").getDeclaredField("INSTANCE");
        holder.setAccessible(true);
        StepCounter old = (StepCounter) holder.get(null);
        if (EventBus.getDefault().isRegistered(old)) {
            EventBus.getDefault().unregister(old);
        }
        Constructor<StepCounter> constructor = StepCounter.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        StepCounter counter = constructor.newInstance();
        holder.set(null, counter);
        counter.init(app);
        idle();
        return counter;
    }

    /**
     * The sensor reports its running total since boot.
     */
    void walkTo(int total) {
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[]{total})
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }

    /**
     * Lets the counter's half-minute save run.
     */
    void waitForSave() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
