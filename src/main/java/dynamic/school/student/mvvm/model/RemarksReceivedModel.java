/*
 * One teacher remark; remarkDate has a setter so a loader can write it back in the chosen date
 * format.
 */
package dynamic.school.student.mvvm.model;

public class RemarksReceivedModel {
    private String remark;
    private String teacher;
    private String remarkDate;

    public String getRemarkDate() {
        return remarkDate;
    }

    public void setRemarkDate(String remarkDate) {
        this.remarkDate = remarkDate;
    }
}
