// Stand-in for the obfuscated logging library that the app calls as o.a.a, which can't be had here.
// It formats each message with String.format and writes it to android.util.Log.
package o.a;

import android.util.Log;

public class a {
    private static final String TAG = "school";

    public static void a(String message, Object... args) {
        Log.d(TAG, String.format(message, args));
    }

    public static void c(String message, Object... args) {
        Log.w(TAG, String.format(message, args));
    }

    public static void d(Throwable t, String message, Object... args) {
        Log.e(TAG, String.format(message, args), t);
    }

    public static void e(String message, Object... args) {
        Log.i(TAG, String.format(message, args));
    }
}
