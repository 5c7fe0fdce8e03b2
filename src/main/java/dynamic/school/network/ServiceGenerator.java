/*
 * Builds a Retrofit implementation of a service interface, whose replies Gson turns into the model
 * classes.
 */
package dynamic.school.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    /**
     * Reads the base URL from the system property school.api.url at each call, and delivers the
     * callbacks on the main thread, where the ViewModels set their values.
     */
    public static <S> S createService(Class<S> serviceClass) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // A new Retrofit per call, so a base URL set after startup, as ServerTest does, takes
        // effect; Retrofit rejects a base URL whose path lacks the trailing slash.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("school.api.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(serviceClass);
    }
}
