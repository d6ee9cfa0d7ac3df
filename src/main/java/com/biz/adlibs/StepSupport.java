package com.biz.adlibs;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.dorrovia.yuandu.YdAppApplication;

public class StepSupport {

    /**
     * True when the device has a step-counter sensor.
     */
    public static boolean isStepAvailable() {
        SensorManager sensorManager = (SensorManager) YdAppApplication.getContext().getSystemService(Context.SENSOR_SERVICE);
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
    }
}
