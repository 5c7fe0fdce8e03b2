/*
 * One class-schedule entry, filled by Gson from the same-named JSON fields.
 */
package dynamic.school.student.mvvm.model;

public class DailyScheduleModel {
    private String day;
    private String period;
    private String subject;
    private String teacher;
}
