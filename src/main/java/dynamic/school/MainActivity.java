/*
 * Reads six int extras, asks each student ViewModel for its data with them, and appends every
 * delivered value to one TextView as a title and its Gson JSON. Each loader returns or exposes a
 * LiveData that is observed forever, so every later value adds another line rather than replacing
 * one. The complaint box is the only user action: the send button posts the current text, and the
 * ViewModel's outcome message is appended like the other results.
 */
package dynamic.school;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.gson.Gson;

import dynamic.school.student.mvvm.model.ComplainPojo;
import dynamic.school.student.viewmodel.AttendanceViewModel;
import dynamic.school.student.viewmodel.ClassScheduleViewModel;
import dynamic.school.student.viewmodel.ComplainViewModel;
import dynamic.school.student.viewmodel.ELibraryViewModel;
import dynamic.school.student.viewmodel.ExamMarksViewModel;
import dynamic.school.student.viewmodel.ExamScheduleViewModel;
import dynamic.school.student.viewmodel.FeeDetailsViewModel;
import dynamic.school.student.viewmodel.HomeworkViewModel;
import dynamic.school.student.viewmodel.NewAdmissionViewModel;
import dynamic.school.student.viewmodel.RemarksViewModel;
import dynamic.school.student.viewmodel.ReportCardViewModel;

/**
 * Sets every ViewModel going for the student, month, year, academic year, exam and e-library type
 * given as int extras, and writes each result as a line "Title: JSON".
 */
public class MainActivity extends Activity {
    /**
     * One Gson serves all observers; it writes a null value as the text null, which
     * MainActivityTest checks never appears.
     */
    private final Gson gson = new Gson();
    private TextView results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        results = findViewById(R.id.results);

        Intent intent = getIntent();
        // An absent extra reads as 0, and that 0 is sent to the server as it is.
        int studentId = intent.getIntExtra("studentId", 0);
        int month = intent.getIntExtra("month", 0);
        int year = intent.getIntExtra("year", 0);
        int academicYearId = intent.getIntExtra("academicYearId", 0);
        int examId = intent.getIntExtra("examId", 0);
        int elibraryTypeId = intent.getIntExtra("elibraryTypeId", 0);

        // A new ViewModelStore rather than the Activity's own, so each onCreate gets fresh
        // ViewModels instead of ones kept across recreation.
        ViewModelProvider provider = new ViewModelProvider(new ViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()));

        AttendanceViewModel attendance = provider.get(AttendanceViewModel.class);
        // Both lines come from one delivery: first the raw list, then countAttendanceTypes on that
        // same list, which in the tests prints as a map from type to count such as {1=2, 2=0, 3=1,
        // 4=0}.
        attendance.loadMonthlyAttendance(month, year, academicYearId).observeForever(list -> {
            show("Attendance", gson.toJson(list));
            show("Attendance types", attendance.countAttendanceTypes(list).toString());
        });
        observe("Class schedule", provider.get(ClassScheduleViewModel.class).loadClassSchedule(month, studentId));

        ELibraryViewModel eLibrary = provider.get(ELibraryViewModel.class);
        observe("E-library types", eLibrary.loadELibraryTypes(studentId));
        observe("E-library", eLibrary.loadELibrary(studentId, elibraryTypeId));

        ExamMarksViewModel examMarks = provider.get(ExamMarksViewModel.class);
        observe("Exam types", examMarks.loadExamTypes(studentId));
        // The LiveData is taken before the loads, the order ViewModelsTest also keeps; both loads
        // deliver into it, so Obtained marks shows twice and the screen ends with 16 lines for 15
        // titles.
        observe("Obtained marks", examMarks.getObtainedMarks());
        examMarks.loadObtainedMarks(studentId, examId);
        examMarks.loadGroupObtainedMarks(studentId, examId);

        observe("Exam schedule", provider.get(ExamScheduleViewModel.class).loadExamSchedule(studentId));
        observe("Fee details", provider.get(FeeDetailsViewModel.class).loadFeeDetails(studentId));

        HomeworkViewModel homework = provider.get(HomeworkViewModel.class);
        // Same order as for exam marks: take the LiveData, then start the load.
        observe("Homework", homework.getHomework());
        homework.loadHomework(studentId);

        observe("New admission", provider.get(NewAdmissionViewModel.class).loadNewAdmissionUrl());
        observe("Remarks", provider.get(RemarksViewModel.class).loadRemarks(studentId));

        ReportCardViewModel reportCard = provider.get(ReportCardViewModel.class);
        observe("Mark sheet", reportCard.loadMarkSheet(studentId, examId));
        observe("Group mark sheet", reportCard.loadGroupMarkSheet(studentId, examId));

        ComplainViewModel complain = provider.get(ComplainViewModel.class);
        // The outcome is appended as its message text, not as JSON.
        complain.getComplainResult().observeForever(status -> show("Complaint", status.getMessage()));
        EditText complaint = findViewById(R.id.complaint);
        // The text is read at click time, so each click sends whatever the box holds then.
        findViewById(R.id.send).setOnClickListener(view ->
                complain.submitComplain(new ComplainPojo(studentId, complaint.getText().toString())));
    }

    private <T> void observe(String title, LiveData<T> data) {
        data.observeForever(value -> show(title, gson.toJson(value)));
    }

    private void show(String title, String text) {
        results.append(title + ": " + text + "\n");
    }
}
