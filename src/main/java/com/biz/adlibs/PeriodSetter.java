/*
 * Joda-Time period converter contract that picks a period type and copies a source object into a
 * writable period.
 */
package com.biz.adlibs;

import org.joda.time.PeriodType;
import org.joda.time.convert.PeriodConverter;

public interface PeriodSetter extends PeriodConverter {
  PeriodType getPeriodType(Object from);

  void setInto(org.joda.time.ReadWritablePeriod result, Object from,
      org.joda.time.Chronology chronology);
}
