/*
 * One e-library item with its title, author and file link, filled by Gson.
 */
package dynamic.school.student.mvvm.model;

public class GetELibraryModel {
    private String title;
    private String author;
    private String fileUrl;
}
