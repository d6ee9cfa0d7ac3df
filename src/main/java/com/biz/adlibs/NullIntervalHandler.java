/*
 * Joda-Time converter that treats its input as empty. Converting to a period clears it. Converting
 * to an interval gives a zero-length interval at the current time, using the supplied chronology.
 * A duration comes out as 0 ms. Callers share the single static instance.
 */
package com.biz.adlibs;

import org.joda.time.Chronology;
import org.joda.time.DateTimeUtils;
import org.joda.time.ReadWritableInterval;
import org.joda.time.ReadWritablePeriod;
import org.joda.time.ReadablePeriod;
import org.joda.time.convert.AbstractConverter;
import org.joda.time.convert.DurationConverter;
import org.joda.time.convert.IntervalConverter;
import org.joda.time.convert.PartialConverter;

class NullIntervalHandler extends AbstractConverter
        implements ChronologyConverter, IntervalConverter, DurationConverter, PeriodSetter, PartialConverter {

    /** Singleton instance of the handler */
    static final NullIntervalHandler instance = new NullIntervalHandler();

    /**
     * Restricted constructor.
     */
    protected NullIntervalHandler() {
        super();
    }

    @Override
    public void setInto(ReadWritablePeriod writablePeriod, Object object, Chronology chrono) {
        // Clears the period by passing null to setPeriod.
        writablePeriod.setPeriod((ReadablePeriod) null);
    }

    @Override
    public void setInto(ReadWritableInterval writableInterval, Object object, Chronology chrono) {
        // The chronology is set first so the instant pair is read in it.
        writableInterval.setChronology(chrono);
        long now = DateTimeUtils.currentTimeMillis();
        // Start and end are the same instant, so the interval has zero length.
        writableInterval.setInterval(now, now);
    }

    @Override
    public boolean isReadableInterval(Object object, Chronology chrono) {
        return false;
    }

    @Override
    public long getDurationMillis(Object object) {
        return 0L;
    }

    @Override
    public Class<?> getSupportedType() {
        // Returns null because this converter is tied to no concrete input class.
        return null;
    }

}
