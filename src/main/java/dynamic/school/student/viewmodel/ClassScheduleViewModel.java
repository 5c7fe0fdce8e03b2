/*
 * Loads a student's class schedule for a month into a single LiveData kept by the ViewModel. The
 * request runs asynchronously, and callers observe the returned LiveData for the result.
 */
package dynamic.school.student.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ServiceGenerator;
import dynamic.school.student.mvvm.model.DailyScheduleModel;
import dynamic.school.student.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassScheduleViewModel extends ViewModel {
    private MutableLiveData<List<DailyScheduleModel>> classSchedule = new MutableLiveData<>();

    /**
     * Repeated calls share one LiveData, so the newest successful response overwrites earlier ones
     * for every observer. A failed request or an error status sends nothing, and observers keep
     * whatever value they last had.
     */
    public LiveData<List<DailyScheduleModel>> loadClassSchedule(int month, int studentId) {
        ServiceGenerator.createService(MyNetworkClient.class)
                .getClassSchedule("YOUR_SCHOOL_API_KEY", month, studentId)
                .enqueue(new Callback<List<DailyScheduleModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<DailyScheduleModel>> call, @NonNull Response<List<DailyScheduleModel>> response) {
                        if (response.isSuccessful()) {
                            classSchedule.setValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<DailyScheduleModel>> call, Throwable t) {

                    }
                });
        return classSchedule;
    }

}
