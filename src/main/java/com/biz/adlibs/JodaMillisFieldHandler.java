package com.biz.adlibs;

import org.joda.time.iiiiiiii0Oiiiiiiiiiiiiiiii0o0;
import org.joda.time.iiiiiiii0OiiiiiiiiiiiiiiiiOOo;
import org.joda.time.iiiiiiii0OiiiiiiiiiiiiiiiiOo;
import org.joda.time.iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio;

/**
 * The instant is cast without a check, so only objects of the class returned by getTargetClass may
 * be passed. Any other object throws ClassCastException.
 */
class JodaMillisFieldHandler extends BaseConverter implements DurationConverter, PeriodConverter {
	protected JodaMillisFieldHandler() {
		super();
	}

	static final JodaMillisFieldHandler INSTANCE = new JodaMillisFieldHandler();

	@Override
	public void setValuesInto(iiiiiiii0OiiiiiiiiiiiiiiiiOOo period,
			Object instant, iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio chrono) {
		int[] values = iiiiiiii0Oiiiiiiiiiiiiiiii0o0.iiiiiiii0Oiiiiiiiiiiiiiiii0o0(chrono).get(period,
				((iiiiiiii0OiiiiiiiiiiiiiiiiOo) instant).getMillis());
		// Each returned value is written to the period field with the same index, in array order.
		for (int i = 0; i < values.length; i++) {
			period.setValue(i, values[i]);
		}
	}

	@Override
	public long getMillisOf(Object instant) {
		return ((iiiiiiii0OiiiiiiiiiiiiiiiiOo) instant).getMillis();
	}

	@Override
	public Class<?> getTargetClass() {
		return iiiiiiii0OiiiiiiiiiiiiiiiiOo.class;
	}
}
