/*
 * Loads the remarks a student has received and reformats each remark date for display before
 * publishing them. One LiveData, created with the ViewModel, receives every successful load and is
 * returned to the caller.
 */
package dynamic.school.student.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ServiceGenerator;
import dynamic.school.student.mvvm.model.RemarksReceivedModel;
import dynamic.school.student.network.MyNetworkClient;
import dynamic.school.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemarksViewModel extends ViewModel {
    private MutableLiveData<List<RemarksReceivedModel>> remarks = new MutableLiveData<>();

    public LiveData<List<RemarksReceivedModel>> loadRemarks(int studentId) {
        // The request returns immediately, and the list arrives through the returned LiveData. A
        // failure or error status leaves the previous list untouched.
        ServiceGenerator.createService(MyNetworkClient.class)
                .getRemarksList("YOUR_SCHOOL_API_KEY", studentId, 0)
                .enqueue(new Callback<List<RemarksReceivedModel>>() {
                    @Override
                    public void onResponse(Call<List<RemarksReceivedModel>> call, Response<List<RemarksReceivedModel>> response) {
                        if (response.isSuccessful()) {
                            List<RemarksReceivedModel> remarksReceivedModelList = response.body();

                            List<RemarksReceivedModel> formattedRemarksReceivedModelList = new ArrayList<>();

                            // Each model's remark date is replaced by the text from
                            // DateUtils.formatDate. The new list holds the same model objects, now
                            // changed.
                            for (RemarksReceivedModel remarksReceivedModel : remarksReceivedModelList) {
                                String formattedDate = DateUtils.formatDate(
                                        remarksReceivedModel.getRemarkDate()
                                );
                                Timber.d("%s ", formattedDate);
                                remarksReceivedModel.setRemarkDate(formattedDate);
                                formattedRemarksReceivedModelList.add(remarksReceivedModel);
                            }
                            // setValue delivers the value at once and must run on the main thread.
                            remarks.setValue(formattedRemarksReceivedModelList);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<RemarksReceivedModel>> call, Throwable t) {

                    }
                });
        return remarks;
    }
}
