/*
 * Runs MainActivity against the stub server with a complaint sent, and checks that every result
 * line shows up.
 */
package dynamic.school;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

public class MainActivityTest extends ServerTest {

    @Test
    public void showsEachResultAndTheComplaintsOutcome() {
        TextView results = StartApp.launch("The bus was late").findViewById(R.id.results);
        // 16 lines for 15 titles, since both exam-marks loads deliver to the one Obtained marks
        // LiveData; after 5 s without them the checks below still run and print the text.
        idleUntil(() -> results.getText().toString().split("\n").length == 16, 5000);
        String text = results.getText().toString();
        for (String title : new String[]{"Attendance: [", "Attendance types: {1=2, 2=0, 3=1, 4=0}",
                "Class schedule: [", "E-library types: [", "E-library: [", "Exam types: [", "Obtained marks: {",
                "Exam schedule: [", "Fee details: {", "Homework: [", "New admission: {", "Remarks: [",
                "Mark sheet: {", "Group mark sheet: {", "Complaint: Complaint 1 received"}) {
            assertTrue(text, text.contains(title));
        }
        // gson.toJson writes a null value as null, so this catches any loader that delivered null.
        assertFalse(text, text.contains("null"));
    }
}
