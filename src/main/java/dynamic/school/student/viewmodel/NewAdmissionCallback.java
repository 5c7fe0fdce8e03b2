/*
 * A Retrofit callback that passes the new admission reply into a MutableLiveData chosen by whoever
 * creates it.
 */
package dynamic.school.student.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.student.mvvm.model.newadmission.NewAdmissionResponse;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers the body of a successful response into the LiveData it was built with. A failure is
 * logged and leaves the LiveData empty.
 */
public class NewAdmissionCallback implements Callback<NewAdmissionResponse> {
    private final MutableLiveData<NewAdmissionResponse> liveData;

    public NewAdmissionCallback(MutableLiveData<NewAdmissionResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(@NonNull Call<NewAdmissionResponse> call, @NonNull Response<NewAdmissionResponse> response) {
        // A non-2xx reply is dropped without a log, so observers get no value at all; a 2xx reply
        // without a body sets null. setValue needs the main thread, which holds when the Call
        // comes from ServiceGenerator, whose executor posts callbacks there.
        if (response.isSuccessful()) {
            liveData.setValue(response.body());
        }
    }

    @Override
    public void onFailure(@NonNull Call<NewAdmissionResponse> call, @NonNull Throwable t) {
        Timber.e(t, "Error while fetching the new admission url.");
    }
}
