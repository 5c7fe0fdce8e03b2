/*
 * Turns the server's date strings into display text. parse reads the leading yyyy-MM-dd as a UTC
 * midnight, write fills a pattern's yyyy, MM and dd, and formatBs counts days from a fixed anchor
 * through a table of BS month lengths. The two static flags hold the chosen calendar and language;
 * only refreshDateFormat changes them, and DateUtils.formatDate reads them to pick a path.
 */
package dynamic.school.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes the server's dates (yyyy-MM-dd, a time part after it is ignored) in the AD or the BS
 * (Bikram Sambat) calendar. A date that can't be read, or that lies outside the BS table, is
 * returned as it came.
 */
public class DateFormatUtils {
    public static final String ENGLISH_FORMAT = "yyyy-MM-dd";
    public static final String NEPALI_FORMAT = "yyyy/MM/dd";

    static boolean adFormat = true;
    static boolean english = true;

    /**
     * Row 0 of BS_MONTH_DAYS is this year, and its 21 rows reach 2090; a date past the last row
     * comes back unchanged.
     */
    private static final int FIRST_BS_YEAR = 2070;
    // 2070-01-01 BS
    private static final String BS_ANCHOR_AD = "2013-04-14";
    // Days in each month of the BS years from 2070 on.
    private static final int[][] BS_MONTH_DAYS = {
            {31, 31, 31, 32, 31, 31, 29, 30, 30, 29, 30, 30},
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30},
            {31, 32, 31, 32, 31, 30, 30, 29, 30, 29, 30, 30},
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31},
            {31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30},
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30},
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 30},
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31},
            {31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30},
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30},
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 30},
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31},
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30},
            {31, 31, 32, 31, 31, 30, 30, 30, 29, 30, 30, 30},
            {31, 31, 32, 31, 31, 30, 30, 30, 29, 30, 30, 30},
            {31, 32, 31, 32, 30, 31, 30, 30, 29, 30, 30, 30},
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30},
            {31, 31, 32, 31, 31, 31, 30, 30, 29, 30, 30, 30},
            {30, 31, 32, 32, 30, 31, 30, 30, 29, 30, 30, 30},
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30},
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30}
    };

    /**
     * Reads the calendar and language settings into the state that DateUtils.formatDate uses.
     */
    public static void refreshDateFormat() {
        adFormat = DateUtils.isAdFormat();
        english = DateUtils.isEnglish();
    }

    public static String formatAd(String date, String pattern) {
        Calendar ad = parse(date);
        if (ad == null) {
            return date;
        }
        return write(pattern, ad.get(Calendar.YEAR), ad.get(Calendar.MONTH) + 1, ad.get(Calendar.DAY_OF_MONTH));
    }

    public static String formatBs(String date, String pattern) {
        Calendar ad = parse(date);
        if (ad == null) {
            return date;
        }
        // Both values are UTC midnights, so the difference is an exact multiple of a day with no
        // daylight-saving shift; the anchor string always parses, so its parse never gives null
        // here.
        long days = (ad.getTimeInMillis() - parse(BS_ANCHOR_AD).getTimeInMillis()) / 86400000L;
        // A date before the anchor lies outside the table and is returned unchanged.
        if (days < 0) {
            return date;
        }
        // Subtracts whole months until the remainder fits the current one, and that remainder is
        // then the 0-based day. For example, days 0 gives 2070, month 1, day 1; days 31 is not
        // below the 31 days of the first month, leaves 0 and gives month 2, day 1.
        for (int year = 0; year < BS_MONTH_DAYS.length; year++) {
            for (int month = 0; month < 12; month++) {
                if (days < BS_MONTH_DAYS[year][month]) {
                    return write(pattern, FIRST_BS_YEAR + year, month + 1, (int) days + 1);
                }
                days -= BS_MONTH_DAYS[year][month];
            }
        }
        return date;
    }

    /**
     * Writes the digits 0-9 as Devanagari digits, and the rest as it is.
     */
    public static String toNepali(String text) {
        StringBuilder nepali = new StringBuilder(text);
        for (int i = 0; i < nepali.length(); i++) {
            char c = nepali.charAt(i);
            if (c >= '0' && c <= '9') {
                // U+0966 is the Devanagari zero, so adding the digit's offset from '0' gives the
                // matching digit; '2', for example, becomes U+0968.
                nepali.setCharAt(i, (char) ('\u0966' + c - '0'));
            }
        }
        return nepali.toString();
    }

    private static Calendar parse(String date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(ENGLISH_FORMAT, Locale.US);
        // Non-lenient, so a month 13 or a day 32 fails instead of rolling over; text after the
        // date, such as a time part, is ignored by parse(String).
        format.setLenient(false);
        // UTC on both the format and the Calendar keeps the read fields equal to the written ones
        // whatever the device's time zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
            calendar.setTime(format.parse(date));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    private static String write(String pattern, int year, int month, int day) {
        // The year goes in first, and its digits hold no M or d, so the later replacements touch
        // only the pattern's own MM and dd; Locale.US keeps the padded digits ASCII for toNepali
        // to convert.
        return pattern.replace("yyyy", String.valueOf(year))
                .replace("MM", String.format(Locale.US, "%02d", month))
                .replace("dd", String.format(Locale.US, "%02d", day));
    }
}
