/*
 * Declares the student HTTP endpoints for Retrofit: each method gives a Call that does nothing
 * until it is enqueued or executed, and the Gson converter fills the model classes from the JSON
 * reply. The key is an argument of every method, so callers must pass it each time, and every int
 * or boolean @Query goes into the URL as its decimal or true/false text.
 */
package dynamic.school.student.network;

import dynamic.school.customview.pwchange.StatusResponse;
import dynamic.school.student.mvvm.model.AttendanceModel;
import dynamic.school.student.mvvm.model.ComplainPojo;
import dynamic.school.student.mvvm.model.DailyScheduleModel;
import dynamic.school.student.mvvm.model.ElibraryModel;
import dynamic.school.student.mvvm.model.ExamScheduleModel;
import dynamic.school.student.mvvm.model.ExamTypeModel;
import dynamic.school.student.mvvm.model.GetELibraryModel;
import dynamic.school.student.mvvm.model.HomeworkModel;
import dynamic.school.student.mvvm.model.ObtainedMarksPojo;
import dynamic.school.student.mvvm.model.RemarksReceivedModel;
import dynamic.school.student.mvvm.model.ReportCardModel;
import dynamic.school.student.mvvm.model.feeDetails.FeeDetailsModel;
import dynamic.school.student.mvvm.model.newadmission.NewAdmissionResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The school's API. Every call sends the school's API key in the ApiKey header.
 */
public interface MyNetworkClient {

    /**
     * Paths lack a leading slash, so Retrofit appends them to the base URL's path instead of
     * replacing it.
     */
    @GET("api/student/attendance")
    Call<List<AttendanceModel>> getMonthlyAttendance(@Header("ApiKey") String apiKey, @Query("month") int month,
                                                     @Query("year") int year, @Query("academicYearId") int academicYearId,
                                                     @Query("detail") boolean detail);

    /**
     * Takes the month before the student, unlike the other endpoints, where studentId comes first.
     */
    @GET("api/student/class-schedule")
    Call<List<DailyScheduleModel>> getClassSchedule(@Header("ApiKey") String apiKey, @Query("month") int month,
                                                    @Query("studentId") int studentId);

    /**
     * The only POST: the ComplainPojo goes out as a JSON body and the reply is read as a
     * StatusResponse.
     */
    @POST("api/student/complain")
    Call<StatusResponse> sendComplain(@Header("ApiKey") String apiKey, @Body ComplainPojo complain);

    @GET("api/student/elibrary")
    Call<List<GetELibraryModel>> getELibrary(@Header("ApiKey") String apiKey, @Query("studentId") int studentId,
                                             @Query("elibraryTypeId") int elibraryTypeId);

    @GET("api/student/elibrary-types")
    Call<List<ElibraryModel>> getELibraryType(@Header("ApiKey") String apiKey, @Query("studentId") int studentId);

    /**
     * Group and single marks share ObtainedMarksPojo but name their id groupExamId and
     * examScheduleId; MainActivity passes the same examId to both.
     */
    @GET("api/student/group-obtained-marks")
    Call<ObtainedMarksPojo> getGroupObtainedMarks(@Header("ApiKey") String apiKey, @Query("studentId") int studentId,
                                                  @Query("groupExamId") int groupExamId);

    @GET("api/student/obtained-marks")
    Call<ObtainedMarksPojo> getObtainedMarks(@Header("ApiKey") String apiKey, @Query("studentId") int studentId,
                                             @Query("examScheduleId") int examScheduleId);

    @GET("api/student/exam-types")
    Call<List<ExamTypeModel>> getExamType(@Header("ApiKey") String apiKey, @Query("studentId") int studentId);

    @GET("api/student/exam-schedule")
    Call<List<ExamScheduleModel>> getExamSchedule(@Header("ApiKey") String apiKey, @Query("studentId") int studentId);

    @GET("api/student/fee-details")
    Call<FeeDetailsModel> getFeeDetails(@Header("ApiKey") String apiKey, @Query("studentId") int studentId);

    /**
     * studentId is a long here, the only endpoint that takes one; an int passed in widens without
     * loss.
     */
    @GET("api/student/homework")
    Call<List<HomeworkModel>> getStudentHomeworkList(@Header("ApiKey") String apiKey, @Query("studentId") long studentId);

    /**
     * The one endpoint with no query parameters, only the key.
     */
    @GET("api/student/new-admission")
    Call<NewAdmissionResponse> getURLForNewAdmission(@Header("ApiKey") String apiKey);

    @GET("api/student/remarks")
    Call<List<RemarksReceivedModel>> getRemarksList(@Header("ApiKey") String apiKey, @Query("studentId") int studentId,
                                                    @Query("remarkType") int remarkType);

    /**
     * Single and group mark sheets take the same parameters and both return a ReportCardModel;
     * only the path tells them apart.
     */
    @GET("api/student/group-mark-sheet")
    Call<ReportCardModel> getGroupMarkSheet(@Header("ApiKey") String apiKey, @Query("studentId") int studentId,
                                            @Query("examId") int examId);

    @GET("api/student/mark-sheet")
    Call<ReportCardModel> getMarkSheet(@Header("ApiKey") String apiKey, @Query("studentId") int studentId,
                                       @Query("examId") int examId);
}
