package dynamic.school;

import android.app.Application;

import dynamic.school.utils.DateUtils;

public class SchoolApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DateUtils.init(this);
    }
}
