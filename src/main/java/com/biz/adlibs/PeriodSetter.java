package com.biz.adlibs;

import org.joda.time.PeriodType;

/**
 * Fills a period result from a source object, with getPeriodType giving the field layout.
 */
public interface PeriodSetter extends ClassProvider {
  PeriodType getPeriodType(Object from);

  void setInto(org.joda.time.iiiiiiii0OiiiiiiiiiiiiiiiiOOo result, Object from,
      org.joda.time.iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio chronology);
}
