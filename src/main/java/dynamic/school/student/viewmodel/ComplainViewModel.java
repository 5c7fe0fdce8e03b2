/*
 * Sends a complaint to the server and reports the outcome as a StatusResponse through a lazily
 * created LiveData. A caller obtains the LiveData with getComplainResult, observes it, and then
 * calls submitComplain. Every path of the callback posts a StatusResponse, so observers always
 * learn whether the submission worked.
 */
package dynamic.school.student.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.customview.pwchange.StatusResponse;
import dynamic.school.network.ServiceGenerator;
import dynamic.school.student.mvvm.model.ComplainPojo;
import dynamic.school.student.network.MyNetworkClient;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplainViewModel extends ViewModel {
    private MutableLiveData<StatusResponse> complainResult;

    /**
     * Creates the LiveData on first use. It must be called before submitComplain's callback runs,
     * because the callback posts to this field directly.
     */
    public MutableLiveData<StatusResponse> getComplainResult() {
        if (complainResult == null) {
            complainResult = new MutableLiveData<>();
        }
        return complainResult;
    }

    public void submitComplain(ComplainPojo complainData) {
        Timber.i("Calling API for complain");
        ServiceGenerator.createService(MyNetworkClient.class)
                .sendComplain("YOUR_SCHOOL_API_KEY", complainData)
                .enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
                        // A successful status with an empty body falls into the else branch and is
                        // reported as a failure with a synthetic message.
                        if (response.isSuccessful() && response.body() != null) {
                            Timber.i("Complain sending response.%s", response.body().getMessage());
                            complainResult.postValue(response.body());
                        } else {
                            // A locally built response with success false lets observers handle
                            // server errors the same way as real replies.
                            StatusResponse errorResponse = new StatusResponse();
                            errorResponse.setSuccess(false);
                            errorResponse.setMessage("Did not receive anything from server.");

                            complainResult.postValue(errorResponse);
                        }
                    }

                    // Network or conversion errors are logged and turned into the same kind of
                    // failure response, with a connectivity hint.
                    @Override
                    public void onFailure(@NonNull Call<StatusResponse> call, @NonNull Throwable t) {
                        Timber.w("Failure : %s", t.getLocalizedMessage());
                        StatusResponse errorResponse = new StatusResponse();
                        errorResponse.setSuccess(false);
                        errorResponse.setMessage("There was an error sending data. Check internet connection.");

                        complainResult.postValue(errorResponse);
                    }
                });
    }
}
