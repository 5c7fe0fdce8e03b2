/*
 * Loads e-library material for a student: first the list of library types, then the items for one
 * chosen type. Each has its own LiveData, created with the ViewModel and returned by its load
 * method. Results are posted, so delivery is scheduled on the main thread whatever thread the
 * callback runs on.
 */
package dynamic.school.student.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.student.client.ApiClientProvider;
import dynamic.school.student.mvvm.model.ElibraryModel;
import dynamic.school.student.mvvm.model.GetELibraryModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ELibraryViewModel extends ViewModel {
    private MutableLiveData<List<ElibraryModel>> elibraryTypes = new MutableLiveData<>();
    private MutableLiveData<List<GetELibraryModel>> elibraries = new MutableLiveData<>();

    /**
     * The elibraryTypeId would normally come from an entry delivered by loadELibraryTypes. Each
     * call reuses the same LiveData, so the items for the last type to respond replace earlier
     * ones.
     */
    public LiveData<List<GetELibraryModel>> loadELibrary(int studentId, int elibraryTypeId) {
        ApiClientProvider.getClient().getELibrary("YOUR_SCHOOL_API_KEY", studentId,
                elibraryTypeId)
                .enqueue(new Callback<List<GetELibraryModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<GetELibraryModel>> call, @NonNull Response<List<GetELibraryModel>> response) {
                        if (response.isSuccessful()) {
                            elibraries.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<GetELibraryModel>> call, Throwable t) {

                    }
                });
        return elibraries;
    }

    /**
     * A failure or an error status leaves the previous list in place, so observers get no signal
     * for it.
     */
    public LiveData<List<ElibraryModel>> loadELibraryTypes(int studentId) {
        ApiClientProvider.getClient().getELibraryType("YOUR_SCHOOL_API_KEY", studentId)
                .enqueue(new Callback<List<ElibraryModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ElibraryModel>> call, @NonNull Response<List<ElibraryModel>> response) {
                        if (response.isSuccessful()) {
                            elibraryTypes.postValue(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ElibraryModel>> call, Throwable t) {

                    }
                });
        return elibraryTypes;
    }
}
