/*
 * Loads a report card for a student and exam, from either the group mark-sheet or the single
 * mark-sheet endpoint. Each call creates its own LiveData, so separate loads never overwrite one
 * another. Both calls write the server's response message into one shared field, and the response
 * that arrives last decides its value.
 */
package dynamic.school.student.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.network.ServiceGenerator;
import dynamic.school.student.mvvm.model.ReportCardModel;
import dynamic.school.student.network.MyNetworkClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportCardViewModel extends ViewModel {

    /**
     * Holds the message from the latest response, or an empty string when the body was missing,
     * the status was an error, or the request failed.
     */
    private String responseMessage;

    public LiveData<ReportCardModel> loadGroupMarkSheet(int studentId, int examId) {
        // Null is set on every failure path, so observers get a value even when nothing usable
        // came back.
        MutableLiveData<ReportCardModel> reportCard = new MutableLiveData<>();
        ServiceGenerator.createService(MyNetworkClient.class)
                .getGroupMarkSheet("YOUR_SCHOOL_API_KEY", studentId, examId)
                .enqueue(new Callback<ReportCardModel>() {
                    @Override
                    public void onResponse(@NonNull Call<ReportCardModel> call, @NonNull Response<ReportCardModel> response) {
                        // A successful status may still carry an empty body. In that case null is
                        // set on the LiveData and the message becomes empty.
                        if (response.isSuccessful()) {
                            reportCard.setValue(response.body());
                            if (response.body() != null) {
                                responseMessage = response.body().getResponseMSG();
                            } else {
                                responseMessage = "";
                            }
                        } else {
                            responseMessage = "";
                            reportCard.setValue(null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ReportCardModel> call, @NonNull Throwable t) {
                        // Clearing the message here stops a message from an earlier call from
                        // outliving a failed one.
                        responseMessage = "";
                        reportCard.setValue(null);
                    }
                });
        return reportCard;
    }

    public LiveData<ReportCardModel> loadMarkSheet(int studentId, int examId) {
        // Same per-call LiveData pattern as loadGroupMarkSheet, but for a single exam's mark
        // sheet.
        MutableLiveData<ReportCardModel> reportCard = new MutableLiveData<>();
        ServiceGenerator.createService(MyNetworkClient.class)
                .getMarkSheet("YOUR_SCHOOL_API_KEY", studentId, examId)
                .enqueue(new Callback<ReportCardModel>() {
                    @Override
                    public void onResponse(@NonNull Call<ReportCardModel> call, @NonNull Response<ReportCardModel> response) {
                        if (response.isSuccessful()) {
                            reportCard.setValue(response.body());

                            if (response.body() != null) {
                                responseMessage = response.body().getResponseMSG();
                            } else {
                                responseMessage = "";
                            }
                        } else {
                            // On an error status both outputs are reset, the same way as in the
                            // network-failure path.
                            reportCard.setValue(null);
                            responseMessage = "";
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ReportCardModel> call, @NonNull Throwable t) {
                        responseMessage = "";
                        reportCard.setValue(null);
                    }
                });
        return reportCard;
    }
}
