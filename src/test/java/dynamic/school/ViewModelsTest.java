/*
 * Drives each ViewModel on its own against the stub server's sample data and checks the values it
 * delivers, plus how it behaves when a request fails or comes back empty. Results are read through
 * ServerTest.await, so each check sees only the first value a LiveData delivers.
 */
package dynamic.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.google.gson.Gson;

import dynamic.school.student.mvvm.model.AttendanceModel;
import dynamic.school.student.mvvm.model.ComplainPojo;
import dynamic.school.student.mvvm.model.ExamScheduleModel;
import dynamic.school.student.mvvm.model.HomeworkModel;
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
import dynamic.school.utils.DateFormatUtils;
import dynamic.school.utils.DateUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Each loader of the eleven ViewModels against the stub server's sample data, with its error paths.
 */
public class ViewModelsTest extends ServerTest {
    private final Gson gson = new Gson();

    @Test
    public void attendanceOfAMonthIsCountedPerType() {
        AttendanceViewModel viewModel = new AttendanceViewModel();
        List<AttendanceModel> attendance = await(viewModel.loadMonthlyAttendance(9, 2081, 5));
        // All four types appear in the count, including the two with zero days.
        assertEquals("{1=2, 2=0, 3=1, 4=0}", viewModel.countAttendanceTypes(attendance).toString());
    }

    @Test
    public void classScheduleOfAMonth() {
        assertEquals(2, await(new ClassScheduleViewModel().loadClassSchedule(9, 1)).size());
    }

    @Test
    public void complaintIsAnsweredWithItsOutcome() {
        assertEquals("Complaint 1 received", complain("The bus was late"));
        assertEquals("Did not receive anything from server.", complain(""));
        // Stopping the server turns the third request into a network failure, which gets its own
        // message.
        server.stop();
        assertEquals("There was an error sending data. Check internet connection.", complain("Again late"));
    }

    private String complain(String text) {
        ComplainViewModel viewModel = new ComplainViewModel();
        // The result LiveData is fetched before submitting, as MainActivity does; a new ViewModel
        // per call keeps one outcome from being read as the next.
        viewModel.getComplainResult();
        viewModel.submitComplain(new ComplainPojo(1, text));
        return await(viewModel.getComplainResult()).getMessage();
    }

    @Test
    public void eLibraryTypesAndTheItemsOfOne() {
        ELibraryViewModel viewModel = new ELibraryViewModel();
        assertEquals(2, await(viewModel.loadELibraryTypes(1)).size());
        String items = gson.toJson(await(viewModel.loadELibrary(1, 2)));
        // Type 2's items contain Algebra notes and not Nepali grammar, so the reply is limited to
        // that type.
        assertTrue(items, items.contains("Algebra notes") && !items.contains("Nepali grammar"));
    }

    @Test
    public void examTypesAndObtainedMarksOfAnExamAndAGroup() {
        ExamMarksViewModel viewModel = new ExamMarksViewModel();
        assertEquals(2, await(viewModel.loadExamTypes(1)).size());
        viewModel.getObtainedMarks();
        viewModel.loadObtainedMarks(1, 3);
        // Gson writes the double 412 as 412.0, so contains matches the start of that number.
        assertTrue(gson.toJson(await(viewModel.getObtainedMarks())).contains("\"obtainedMarks\":412"));

        // A second ViewModel for the group marks, since both loads deliver into the same
        // getObtainedMarks LiveData, and await would otherwise return the value already there.
        ExamMarksViewModel groupViewModel = new ExamMarksViewModel();
        groupViewModel.getObtainedMarks();
        groupViewModel.loadGroupObtainedMarks(1, 3);
        assertTrue(gson.toJson(await(groupViewModel.getObtainedMarks())).contains("\"obtainedMarks\":830"));
    }

    @Test
    public void examScheduleInEachCalendarAndLanguage() {
        assertEquals("2024-12-31", examDate("AD", "en"));
        // The Nepali forms use the NEPALI_FORMAT slashes and Devanagari digits; the BS ones are
        // the same day converted through the table.
        assertEquals("\u0968\u0966\u0968\u096a/\u0967\u0968/\u0969\u0967", examDate("AD", "ne"));
        assertEquals("2081-09-16", examDate("BS", "en"));
        assertEquals("\u0968\u0966\u096e\u0967/\u0966\u096f/\u0967\u096c", examDate("BS", "ne"));
    }

    private String examDate(String calendar, String language) {
        // Only the preferences are written and refreshDateFormat is never called, so these results
        // depend on the loader reading the settings itself.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(DateUtils.CALENDAR, calendar).putString(DateUtils.LANGUAGE, language).commit();
        ExamScheduleModel exam = await(new ExamScheduleViewModel().loadExamSchedule(1)).get(0);
        // englishDate keeps the server's raw text in every case; only examDate is rewritten.
        assertTrue(gson.toJson(exam).contains("\"englishDate\":\"2024-12-31T00:00:00\""));
        return exam.getExamDate();
    }

    @Test
    public void examScheduleIsEmptyOnFailure() {
        server.stop();
        // On a failed request the exam schedule delivers an empty list rather than null.
        assertTrue(await(new ExamScheduleViewModel().loadExamSchedule(1)).isEmpty());
    }

    @Test
    public void feeDetails() {
        assertTrue(gson.toJson(await(new FeeDetailsViewModel().loadFeeDetails(1))).contains("\"dueAmount\":15000"));
    }

    @Test
    public void homeworkWithDatesFormatted() {
        // HomeworkViewModel takes the Application, unlike the others here, which are built with no
        // arguments.
        HomeworkViewModel viewModel = new HomeworkViewModel(RuntimeEnvironment.getApplication());
        viewModel.getHomework();
        viewModel.loadHomework(1);
        HomeworkModel homework = await(viewModel.getHomework()).get(0);
        assertEquals("2024-12-16", homework.getFromDate());
        assertEquals("2024-12-18", homework.getToDate());
    }

    @Test
    public void newAdmissionUrl() {
        assertTrue(gson.toJson(await(new NewAdmissionViewModel().loadNewAdmissionUrl())).contains("/admission"));
    }

    @Test
    public void remarksWithDatesFormatted() {
        // Reloads the static flags from this test's settings, so the AD English result does not
        // depend on what an earlier test left in DateFormatUtils.
        DateFormatUtils.refreshDateFormat();
        assertEquals("2024-12-10", await(new RemarksViewModel().loadRemarks(1)).get(0).getRemarkDate());
    }

    @Test
    public void reportCardOfAnExamAndAGroupAndNullOnAnError() {
        ReportCardViewModel viewModel = new ReportCardViewModel();
        assertEquals("Mark sheet found", await(viewModel.loadMarkSheet(1, 3)).getResponseMSG());
        assertEquals("Group mark sheet found", await(viewModel.loadGroupMarkSheet(1, 3)).getResponseMSG());
        // An exam id the stub does not know makes the mark sheet deliver null, which await returns
        // as a value.
        assertNull(await(viewModel.loadMarkSheet(1, 99)));
    }
}
