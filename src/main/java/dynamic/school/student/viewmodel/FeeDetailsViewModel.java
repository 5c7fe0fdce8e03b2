/*
 * Fetches fee details for a student through one network client, which is built when the ViewModel
 * is constructed and reused for every request.
 */
package dynamic.school.student.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ServiceGenerator;
import dynamic.school.student.mvvm.model.feeDetails.FeeDetailsModel;
import dynamic.school.student.network.MyNetworkClient;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FeeDetailsViewModel extends ViewModel {
    private final MyNetworkClient networkClient;
    private final MutableLiveData<FeeDetailsModel> feeDetails = new MutableLiveData<>();


    /**
     * Building the client once per ViewModel avoids calling createService on every load.
     */
    public FeeDetailsViewModel() {
        this.networkClient = ServiceGenerator.createService(MyNetworkClient.class);
    }

    /**
     * Returns the same LiveData each time, so the newest successful result replaces the old one.
     * Failures are only logged.
     */
    public final LiveData<FeeDetailsModel> loadFeeDetails(int studentId) {
        this.networkClient.getFeeDetails("YOUR_SCHOOL_API_KEY", studentId)
                .enqueue(new Callback<FeeDetailsModel>() {
                    @Override
                    public void onFailure(Call<FeeDetailsModel> call, Throwable t) {
                        Timber.e(t, "Error while fetching fees.");
                    }

                    @Override
                    public void onResponse(Call<FeeDetailsModel> call, Response<FeeDetailsModel> response) {
                        if (response.isSuccessful()) {
                            feeDetails.postValue(response.body());
                        }
                    }
                });
        return feeDetails;
    }
}
