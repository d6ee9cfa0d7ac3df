/*
 * Listens to the device step-counter sensor and rebroadcasts each reading as a StepEvent on the
 * default EventBus, so subscribers never touch the sensor directly. startListening must be called
 * to register the listener; readings then flow from onSensorChanged to subscribers.
 */
package com.biz.adlibs;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.greenrobot.eventbus.EventBus;

import slim.female.fitness.workout.WorkoutApplication;

public class StepCounterMonitor extends SensorMonitorBase {

    /**
     * Resolved from the application context when the monitor is constructed, so that context must
     * already be available.
     */
    private final SensorManager sensorManager = (SensorManager) WorkoutApplication.getAppContext().getSystemService(Context.SENSOR_SERVICE);

    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // The step counter reports a running total as a float in values[0]; it is truncated to
            // int and posted with the event's nanosecond timestamp.
            int x = (int) event.values[0];
            EventBus.getDefault().post(new StepEvent(x, event.timestamp));
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    @Override
    public void startListening() {
        Sensor stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        sensorManager.registerListener(sensorListener, stepSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
}
