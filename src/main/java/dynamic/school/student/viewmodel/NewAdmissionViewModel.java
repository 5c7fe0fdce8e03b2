/*
 * Requests the new-admission URL and returns a LiveData that NewAdmissionCallback is given to
 * fill.
 */
package dynamic.school.student.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ServiceGenerator;
import dynamic.school.student.mvvm.model.newadmission.NewAdmissionResponse;
import dynamic.school.student.network.MyNetworkClient;

public final class NewAdmissionViewModel extends ViewModel {

    public final LiveData<NewAdmissionResponse> loadNewAdmissionUrl() {
        // A fresh LiveData per call keeps concurrent requests from overwriting each other's
        // results.
        MutableLiveData<NewAdmissionResponse> liveData = new MutableLiveData<>();

        MyNetworkClient networkClient = ServiceGenerator.createService(MyNetworkClient.class);

        // The callback receives the same LiveData that is returned, so whatever it sets reaches
        // the caller's observers.
        networkClient.getURLForNewAdmission("YOUR_SCHOOL_API_KEY").enqueue(new NewAdmissionCallback(liveData));

        return liveData;
    }
}
