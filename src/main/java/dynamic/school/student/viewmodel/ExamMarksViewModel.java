/*
 * Fetches exam types and a student's obtained marks. Exam types go into a LiveData created with
 * the ViewModel and returned by loadExamTypes. Both marks loaders write into one lazily created
 * LiveData, so getObtainedMarks must be called before either response arrives, and that LiveData
 * then shows whichever response landed last.
 */
package dynamic.school.student.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ServiceGenerator;
import dynamic.school.student.mvvm.model.ExamTypeModel;
import dynamic.school.student.mvvm.model.ObtainedMarksPojo;
import dynamic.school.student.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamMarksViewModel extends ViewModel {
    private MutableLiveData<List<ExamTypeModel>> examTypes = new MutableLiveData<>();
    private MutableLiveData<ObtainedMarksPojo> obtainedMarks;

    /**
     * Loads marks for a group exam rather than a single scheduled exam. Its result lands in the
     * same LiveData as loadObtainedMarks, so observers cannot tell from the value which call
     * produced it.
     */
    public void loadGroupObtainedMarks(int studentId, int groupExamId) {
        ServiceGenerator.createService(MyNetworkClient.class)
                .getGroupObtainedMarks("YOUR_SCHOOL_API_KEY",
                        studentId,
                        groupExamId)
                .enqueue(new Callback<ObtainedMarksPojo>() {
                    @Override
                    public void onResponse(@NonNull Call<ObtainedMarksPojo> call, @NonNull Response<ObtainedMarksPojo> response) {
                        if (response.isSuccessful()) {
                            obtainedMarks.setValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ObtainedMarksPojo> call, @NonNull Throwable t) {

                    }
                });
    }

    /**
     * Same flow as loadGroupObtainedMarks, keyed by an exam schedule id and calling a different
     * endpoint.
     */
    public void loadObtainedMarks(int studentId, int examScheduleId) {
        ServiceGenerator.createService(MyNetworkClient.class)
                .getObtainedMarks("YOUR_SCHOOL_API_KEY",
                        studentId,
                        examScheduleId)
                .enqueue(new Callback<ObtainedMarksPojo>() {
                    @Override
                    public void onResponse(@NonNull Call<ObtainedMarksPojo> call, @NonNull Response<ObtainedMarksPojo> response) {
                        if (response.isSuccessful()) {
                            obtainedMarks.setValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ObtainedMarksPojo> call, @NonNull Throwable t) {

                    }
                });
    }

    /**
     * Posts the list, so delivery is scheduled on the main thread. A failure leaves earlier types
     * unchanged.
     */
    public LiveData<List<ExamTypeModel>> loadExamTypes(int studentId) {
        ServiceGenerator.createService(MyNetworkClient.class)
                .getExamType("YOUR_SCHOOL_API_KEY", studentId)
                .enqueue(new Callback<List<ExamTypeModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ExamTypeModel>> call, @NonNull Response<List<ExamTypeModel>> response) {
                        if (response.isSuccessful()) {
                            examTypes.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<ExamTypeModel>> call, @NonNull Throwable t) {

                    }
                });
        return examTypes;
    }

    /**
     * Creates the LiveData on first access. Observers should subscribe here before a marks load
     * completes.
     */
    public MutableLiveData<ObtainedMarksPojo> getObtainedMarks() {
        if (obtainedMarks == null) {
            obtainedMarks = new MutableLiveData<>();
        }
        return obtainedMarks;
    }
}
