/*
 * Launches MainActivity by hand against the stub server, with extras and settings taken from
 * system properties, and prints the screen once it settles.
 */
package dynamic.school;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import dynamic.school.utils.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (not a test, so mvn test leaves it out): mvn -q test -Dtest=StartApp, with the options
 * that the README lists. Runs MainActivity against the stub server and prints its screen.
 */
public class StartApp extends ServerTest {
    /**
     * Default extras; each can be replaced by a system property of the same name, which must be an
     * int or Integer.parseInt throws.
     */
    static final String[][] EXTRAS = {{"studentId", "1"}, {"month", "9"}, {"year", "2081"},
            {"academicYearId", "5"}, {"examId", "3"}, {"elibraryTypeId", "2"}};

    static MainActivity launch(String complaint) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        for (String[] extra : EXTRAS) {
            intent.putExtra(extra[0], Integer.parseInt(System.getProperty(extra[0], extra[1])));
        }
        // setup() takes the activity through create, start and resume, so every load has started
        // before the complaint is sent.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // A null complaint, as when the complaint property is absent, sends nothing.
        if (complaint != null) {
            ((EditText) activity.findViewById(R.id.complaint)).setText(complaint);
            activity.findViewById(R.id.send).performClick();
        }
        return activity;
    }

    @Test
    public void start() {
        SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication()).edit();
        // Only the settings given on the command line are written; commit is synchronous, so they
        // are stored before the activity starts.
        for (String key : new String[]{DateUtils.CALENDAR, DateUtils.LANGUAGE}) {
            if (System.getProperty(key) != null) {
                settings.putString(key, System.getProperty(key));
            }
        }
        settings.commit();
        TextView results = launch(System.getProperty("complaint")).findViewById(R.id.results);
        // The answers are in when the screen has not changed for a second.
        long[] lastChange = {System.currentTimeMillis()};
        String[] shown = {""};
        // Each poll notes when the text last changed, and polling stops once the text has stayed
        // the same for over a second, or after 10 s in all.
        idleUntil(() -> {
            if (!shown[0].equals(results.getText().toString())) {
                shown[0] = results.getText().toString();
                lastChange[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - lastChange[0] > 1000;
        }, 10000);
        System.out.println(results.getText());
    }
}
