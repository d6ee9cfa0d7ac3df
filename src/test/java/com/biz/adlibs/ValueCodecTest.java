package com.biz.adlibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrovia.yuandu.YdAppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * AdShowLimiter's counters go through Preferences in ValueCodec's encoding and come back as the
 * same numbers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YdAppApplication.class)
public class ValueCodecTest {

    @Test
    public void theClickCounterRoundTripsThroughTheEncodedStore() {
        AdShowLimiter.setClickMax("12");
        AdShowLimiter.incrementClickTimes();
        assertFalse(AdShowLimiter.isClickLimitReached());
        for (int i = 1; i < 12; i++) {
            AdShowLimiter.incrementClickTimes();
        }
        assertTrue(AdShowLimiter.isClickLimitReached());

        Preferences prefs = Preferences.getPreferences("default_sharepreferences_file_name");
        String stored = prefs.getString("weadmob_cad_times_cl_max", null);
        assertEquals(ValueCodec.encode("12"), stored);
        assertFalse("12".equals(stored));
        assertEquals("12", ValueCodec.decode(stored));
        assertEquals("0", ValueCodec.decode("("));
        assertEquals("", ValueCodec.encode(""));
    }
}
