package app.model;

/**
 * A subject taught at the school.
 */
public class SubjectInfo {
    /**
     * Also the fields of OptionalSubjectInfo, which adds none of its own.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
