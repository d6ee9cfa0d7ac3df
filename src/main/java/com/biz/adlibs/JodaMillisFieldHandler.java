/*
 * Adapts a Joda ReadableDuration so it can be read as a millisecond duration or split into period
 * fields, with one shared INSTANCE. setInto asks the chronology to split the duration's
 * milliseconds into field values, then writes each value into the period by index.
 */
package com.biz.adlibs;

import org.joda.time.DateTimeUtils;
import org.joda.time.ReadWritablePeriod;
import org.joda.time.ReadableDuration;
import org.joda.time.Chronology;
import org.joda.time.convert.AbstractConverter;
import org.joda.time.convert.DurationConverter;
import org.joda.time.convert.PeriodConverter;

class JodaMillisFieldHandler extends AbstractConverter implements DurationConverter, PeriodConverter {
	protected JodaMillisFieldHandler() {
		super();
	}

	static final JodaMillisFieldHandler INSTANCE = new JodaMillisFieldHandler();

	@Override
	public void setInto(ReadWritablePeriod period,
			Object instant, Chronology chrono) {
		// DateTimeUtils.getChronology falls back to the ISO chronology when chrono is null, so a
		// null chronology still yields field values.
		int[] values = DateTimeUtils.getChronology(chrono).get(period,
				((ReadableDuration) instant).getMillis());
		for (int i = 0; i < values.length; i++) {
			period.setValue(i, values[i]);
		}
	}

	@Override
	public long getDurationMillis(Object instant) {
		return ((ReadableDuration) instant).getMillis();
	}

	@Override
	public Class<?> getSupportedType() {
		return ReadableDuration.class;
	}
}
