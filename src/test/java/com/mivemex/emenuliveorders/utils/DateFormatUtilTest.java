/*
 * Checks DateFormatUtil's conversions with the JVM default zone pinned to Asia/Kolkata (UTC+05:30)
 * and the locale to US, restoring both after each test so other tests see the machine's defaults.
 */
package com.mivemex.emenuliveorders.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.text.ParseException;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatUtilTest {

    private TimeZone zone;
    private Locale locale;

    @Before
    public void onDeviceAtUtcPlus0530() {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        Locale.setDefault(Locale.US);
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    @Test
    public void serverUtcTimesBecomeLocalDayAndTime() throws ParseException {
        // 08:30 UTC plus 5:30 is 14:00, written 02:00 PM.
        assertEquals("17-05-2024 02:00 PM", DateFormatUtil.convertUTCToLocal("2024-05-17T08:30:00.000Z"));
        // the local day can be the next one: the accept rule compares these days
        assertEquals("18-05-2024 01:30 AM", DateFormatUtil.convertUTCToLocal("2024-05-17T20:00:00.000Z"));
        // 20:00:05 UTC plus 5:30 rolls over to 01:30:05 on the 18th; this variant keeps the
        // seconds.
        assertEquals("18-05-2024 01:30:05 AM", DateFormatUtil.convertNewUTCToLocal("2024-05-17T20:00:05.000Z"));
        assertEquals("18/05/2024 01:30 AM", DateFormatUtil.convertUTCToLocalFormate("2024-05-17T20:00:00.000Z"));
    }

    @Test
    public void orderDateKeepsItsClock() throws ParseException {
        // No zone shift here: 23:10 becomes 11:10 PM on the same day.
        assertEquals("17-05-2024 11:10 PM", DateFormatUtil.parseDateToddMMyyyy("2024-05-17 23:10:00"));
    }

    @Test(expected = ParseException.class)
    public void textThatIsNoServerTimeIsRefused() throws ParseException {
        // Day-first text is refused with a ParseException rather than read as some other date.
        DateFormatUtil.convertUTCToLocal("17-05-2024");
    }
}
