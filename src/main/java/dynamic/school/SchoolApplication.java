/*
 * Prepares app-wide state before any screen runs: DateUtils gets its preferences and Timber gets a
 * debug tree.
 */
package dynamic.school;

import android.app.Application;

import dynamic.school.utils.DateUtils;

import timber.log.Timber;

public class SchoolApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DateUtils.init(this);
        Timber.plant(new Timber.DebugTree());
    }
}
