package com.biz.adlibs;

import org.joda.time.DateTimeZone;

public interface ChronologyConverter extends Converter {

    org.joda.time.Chronology getChronology(Object obj, DateTimeZone zone);
    /**
     * Resolves obj to epoch milliseconds within the supplied chronology.
     */
    long getInstantMillis(Object obj, org.joda.time.Chronology chrono);
    org.joda.time.Chronology adjustChronology(Object obj, org.joda.time.Chronology chrono);
}
