/*
 * Loads a student's exam schedule and rewrites each exam date for display according to the app's
 * calendar and language settings. The raw date is first copied into the English date field, so
 * later code can still read the unformatted value. Every outcome sets the shared LiveData: a
 * formatted list on success, or an empty list on an error status, an empty body or a network
 * failure. Observers therefore always receive a non-null list.
 */
package dynamic.school.student.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ServiceGenerator;
import dynamic.school.student.mvvm.model.ExamScheduleModel;
import dynamic.school.student.network.MyNetworkClient;
import dynamic.school.utils.DateFormatUtils;
import dynamic.school.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamScheduleViewModel extends ViewModel {
    private MutableLiveData<List<ExamScheduleModel>> examSchedule = new MutableLiveData<>();

    public LiveData<List<ExamScheduleModel>> loadExamSchedule(int studentId) {
        ServiceGenerator.createService(MyNetworkClient.class)
                .getExamSchedule("YOUR_SCHOOL_API_KEY", studentId)
                .enqueue(new Callback<List<ExamScheduleModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ExamScheduleModel>> call, @NonNull Response<List<ExamScheduleModel>> response) {
                        // Requiring a non-null body here keeps the loop from dereferencing null.
                        // An empty successful body takes the else branch instead.
                        if (response.isSuccessful() && response.body() != null) {
                            List<ExamScheduleModel> examScheduleModelList = response.body();
                            List<ExamScheduleModel> formattedExamScheduleModelList = new ArrayList<>();

                            for (ExamScheduleModel model : examScheduleModelList) {
                                // keep the raw date before it is replaced by the display format
                                model.setEnglishDate(model.getExamDate());

                                // Four combinations are possible: AD or BS calendar, each shown
                                // with English or Nepali text. The AD branches use formatAd and
                                // the BS branches use formatBs.
                                if (DateUtils.isAdFormat()) {
                                    Timber.d("Ad format");
                                    if (DateUtils.isEnglish()) {
                                        Timber.d("date format is AD, english");
                                        // English output only needs the date pattern applied.
                                        model.setExamDate(DateFormatUtils.formatAd(
                                                model.getExamDate(),
                                                DateFormatUtils.ENGLISH_FORMAT)
                                        );
                                    } else {
                                        Timber.d("date format is AD, nepali");
                                        // For Nepali output the date is formatted with the Nepali
                                        // pattern first, and toNepali then converts the formatted
                                        // string.
                                        model.setExamDate(DateFormatUtils.toNepali(
                                                DateFormatUtils.formatAd(
                                                        model.getExamDate(),
                                                        DateFormatUtils.NEPALI_FORMAT
                                                ))
                                        );
                                    }
                                } else {
                                    Timber.d("BS format");
                                    if (DateUtils.isEnglish()) {
                                        Timber.d("date format is BS, english");
                                        model.setExamDate(DateFormatUtils.formatBs(
                                                model.getExamDate(),
                                                DateFormatUtils.ENGLISH_FORMAT)
                                        );
                                    } else {
                                        Timber.d("date format is BS, nepali");
                                        model.setExamDate(DateFormatUtils.toNepali(
                                                DateFormatUtils.formatBs(
                                                        model.getExamDate(),
                                                        DateFormatUtils.NEPALI_FORMAT
                                                ))
                                        );
                                    }
                                }

                                // The models are changed in place, so the new list holds the same
                                // objects as the response body with their exam dates replaced.
                                formattedExamScheduleModelList.add(model);
                            }
                            examSchedule.setValue(formattedExamScheduleModelList);
                        } else {
                            // An empty list instead of no update lets the screen show an empty
                            // state after an error status.
                            examSchedule.setValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<ExamScheduleModel>> call, @NonNull Throwable t) {
                        Timber.e(t, "Error while fetching exam list.");
                        // Network failure is also reduced to an empty list, after the error is
                        // logged.
                        examSchedule.setValue(new ArrayList<>());
                    }
                });
        return examSchedule;
    }
}
