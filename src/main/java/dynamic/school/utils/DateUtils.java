/*
 * Reads the user's calendar and language choices from SharedPreferences and routes a date to one
 * of the four DateFormatUtils paths. init must run first, as SchoolApplication does, or the
 * is-methods throw on the null preferences field.
 */
package dynamic.school.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The date settings: the calendar, AD (default) or BS, under CALENDAR, and the language, English
 * (default) or Nepali ("ne"), under LANGUAGE, in the app's default SharedPreferences.
 */
public class DateUtils {
    public static final String CALENDAR = "calendar";
    public static final String LANGUAGE = "language";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isAdFormat() {
        // Any stored value other than BS, including an unknown one, counts as AD; likewise any
        // language other than ne counts as English.
        return !"BS".equals(preferences.getString(CALENDAR, "AD"));
    }

    public static boolean isEnglish() {
        return !"ne".equals(preferences.getString(LANGUAGE, "en"));
    }

    /**
     * Writes a server date in the calendar and language read by the last
     * DateFormatUtils.refreshDateFormat.
     */
    public static String formatDate(String date) {
        // Picks AD or BS first; English then writes yyyy-MM-dd, and Nepali writes yyyy/MM/dd with
        // Devanagari digits. A date that cannot be converted still goes through toNepali, so its
        // ASCII digits become Devanagari too.
        if (DateFormatUtils.adFormat) {
            return DateFormatUtils.english
                    ? DateFormatUtils.formatAd(date, DateFormatUtils.ENGLISH_FORMAT)
                    : DateFormatUtils.toNepali(DateFormatUtils.formatAd(date, DateFormatUtils.NEPALI_FORMAT));
        }
        return DateFormatUtils.english
                ? DateFormatUtils.formatBs(date, DateFormatUtils.ENGLISH_FORMAT)
                : DateFormatUtils.toNepali(DateFormatUtils.formatBs(date, DateFormatUtils.NEPALI_FORMAT));
    }
}
