package com.biz.adlibs;

/**
 * A sensor listener that starts receiving once asked.
 */
public abstract class SensorMonitorBase {

    public abstract void startListening();
}
