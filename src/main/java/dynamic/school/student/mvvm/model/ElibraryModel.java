/*
 * One e-library type with its id, filled by Gson from JSON.
 */
package dynamic.school.student.mvvm.model;

public class ElibraryModel {
    private int elibraryTypeId;
    private String typeName;
}
