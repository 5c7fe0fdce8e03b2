/*
 * Fetches a student's monthly attendance asynchronously into one LiveData owned by the ViewModel,
 * and separately tallies a list of attendance records by type. loadMonthlyAttendance returns the
 * shared LiveData immediately, and the list reaches observers once the response arrives.
 * countAttendanceTypes does not touch that state and only works on the list it is given.
 */
package dynamic.school.student.viewmodel;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ServiceGenerator;
import dynamic.school.student.mvvm.model.AttendanceModel;
import dynamic.school.student.network.MyNetworkClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceViewModel extends ViewModel {
    private MutableLiveData<List<AttendanceModel>> attendance = new MutableLiveData<>();

    /**
     * Every call enqueues a new request but returns the same LiveData, so a later load replaces
     * the value existing observers see. Only a successful status updates it, and a successful
     * empty body sets null.
     */
    public LiveData<List<AttendanceModel>> loadMonthlyAttendance(int month, int year, int academicYearId) {
        ServiceGenerator.createService(MyNetworkClient.class)
                .getMonthlyAttendance("YOUR_SCHOOL_API_KEY", month,
                        year, academicYearId, true)
                .enqueue(new Callback<List<AttendanceModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<AttendanceModel>> call, @NonNull Response<List<AttendanceModel>> response) {
                        if (response.isSuccessful()) {
                            attendance.setValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<AttendanceModel>> call, Throwable t) {

                    }
                });
        return attendance;
    }

    /**
     * Four type keys are seeded with zero so they appear even when absent from the input. Any
     * other type still gets an entry, because get returns 0 for a missing key. For types 1, 1, 3
     * the result is {1:2, 2:0, 3:1, 4:0}, and an empty list gives the four zeros.
     */
    public SparseIntArray countAttendanceTypes(List<AttendanceModel> attendanceModels) {
        SparseIntArray result = new SparseIntArray();
        result.append(3, 0);
        result.append(4, 0);
        result.append(1, 0);
        result.append(2, 0);

        for (AttendanceModel model : attendanceModels) {
            int type = model.getAttendanceType();
            int frequency = result.get(type);
            frequency++;
            result.put(type, frequency);
        }
        return result;
    }

}
