/*
 * Loads a student's homework and converts each item's from and to dates into display form before
 * publishing the list. The LiveData is created lazily by getHomework, so a caller must observe
 * through getHomework before calling loadHomework. The response callback posts straight to that
 * field.
 */
package dynamic.school.student.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import dynamic.school.network.ServiceGenerator;
import dynamic.school.student.mvvm.model.HomeworkModel;
import dynamic.school.student.network.MyNetworkClient;
import dynamic.school.utils.DateFormatUtils;
import dynamic.school.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeworkViewModel extends AndroidViewModel {
    private MutableLiveData<List<HomeworkModel>> homework;

    public HomeworkViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadHomework(long studentId) {
        ServiceGenerator.createService(MyNetworkClient.class)
                .getStudentHomeworkList("YOUR_SCHOOL_API_KEY", studentId)
                .enqueue(new Callback<List<HomeworkModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<HomeworkModel>> call, @NonNull Response<List<HomeworkModel>> response) {
                        if (response.isSuccessful()) {
                            // The date format is refreshed once per response, before any dates are
                            // converted, so every item in the list uses the same current setting.
                            DateFormatUtils.refreshDateFormat();
                            List<HomeworkModel> homeworkModels = response.body();
                            List<HomeworkModel> formattedHomeworkModelList = new ArrayList<>();

                            // Models are changed in place, and the published list contains the
                            // same objects with both dates reformatted.
                            for (HomeworkModel model : homeworkModels) {
                                model.setFromDate(
                                        DateUtils.formatDate(
                                                model.getFromDate())
                                );

                                model.setToDate(
                                        DateUtils.formatDate(
                                                model.getToDate())
                                );

                                formattedHomeworkModelList.add(model);
                            }
                            // postValue schedules delivery on the main thread, so the value may
                            // reach observers after this method returns.
                            homework.postValue(formattedHomeworkModelList);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<HomeworkModel>> call, @NonNull Throwable t) {

                    }
                });
    }

    /**
     * Creates the LiveData on first use and returns the same instance afterwards.
     */
    public MutableLiveData<List<HomeworkModel>> getHomework() {
        if (homework == null) {
            homework = new MutableLiveData<>();
        }
        return homework;
    }
}
