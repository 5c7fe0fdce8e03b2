/*
 * The complaint request body, sent as JSON with the keys studentId and complain.
 */
package dynamic.school.student.mvvm.model;

public class ComplainPojo {
    private int studentId;
    private String complain;

    public ComplainPojo(int studentId, String complain) {
        this.studentId = studentId;
        this.complain = complain;
    }
}
