package app.model;

/**
 * An optional subject, offered in place of a subject; an id and a name like any subject.
 */
public class OptionalSubjectInfo extends SubjectInfo {
}
