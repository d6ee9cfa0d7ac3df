/*
 * Extends Joda-Time's InstantConverter contract with chronology lookups, keyed by either a time
 * zone or an existing chronology, and instant extraction.
 */
package com.biz.adlibs;

import org.joda.time.DateTimeZone;
import org.joda.time.convert.InstantConverter;

public interface ChronologyConverter extends InstantConverter {

    org.joda.time.Chronology getChronology(Object obj, DateTimeZone zone);
    long getInstantMillis(Object obj, org.joda.time.Chronology chrono);
    org.joda.time.Chronology getChronology(Object obj, org.joda.time.Chronology chrono);
}
