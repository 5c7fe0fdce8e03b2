/*
 * Checks the BS conversion on day pairs that include month and year boundaries, and checks that
 * dates it cannot place come back unchanged.
 */
package dynamic.school;

import static dynamic.school.utils.DateFormatUtils.ENGLISH_FORMAT;
import static dynamic.school.utils.DateFormatUtils.formatAd;
import static dynamic.school.utils.DateFormatUtils.formatBs;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateFormatUtilsTest {

    @Test
    public void convertsToBikramSambatAcrossMonthsAndYears() {
        assertEquals("2076-05-08", formatBs("2019-08-25", ENGLISH_FORMAT));
        // These four cases cross the end of BS 2080 and the end of month 8 of 2083; the one with a
        // time part shows that text after the date is ignored.
        assertEquals("2080-12-30", formatBs("2024-04-12", ENGLISH_FORMAT));
        assertEquals("2081-01-01", formatBs("2024-04-13T00:00:00", ENGLISH_FORMAT));
        assertEquals("2083-08-30", formatBs("2026-12-15", ENGLISH_FORMAT));
        assertEquals("2083-09-01", formatBs("2026-12-16", ENGLISH_FORMAT));
        assertEquals("2086-09-17", formatBs("2030-01-01", ENGLISH_FORMAT));
    }

    @Test
    public void leavesUnreadableAndOutOfTableDatesAsTheyCame() {
        // In order: one day before the anchor, a date past the table's last year, a day-first
        // layout, and a month 13 that the strict parse rejects.
        assertEquals("2013-04-13", formatBs("2013-04-13", ENGLISH_FORMAT));
        assertEquals("2034-04-14", formatBs("2034-04-14", ENGLISH_FORMAT));
        assertEquals("31/12/2024", formatBs("31/12/2024", ENGLISH_FORMAT));
        assertEquals("2024-13-01", formatAd("2024-13-01", ENGLISH_FORMAT));
    }
}
