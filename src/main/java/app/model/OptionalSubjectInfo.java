package app.model;

/**
 * An optional subject, offered in place of a subject.
 */
public class OptionalSubjectInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
