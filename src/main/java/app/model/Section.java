package app.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A section (division) of a class, with the subjects taught in it and, per subject, the optional
 * subjects that replace it; status 0 = inactive.
 */
public class Section {
    private String id;
    private String name;
    /**
     * Starts at 1 (active) until a status is given.
     */
    private int status = 1;
    private List<String> subjectIds = new ArrayList<>();
    private Map<String, List<String>> optionalSubjectIds = new HashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    /** Same as {@link #getStatus()}. */
    public int getActive() {
        return status;
    }

    public List<String> getSubjectIds() {
        // A null list is replaced by an empty one that is kept, so this never returns null and
        // callers may add to it.
        if (subjectIds == null) subjectIds = new ArrayList<>();
        return subjectIds;
    }

    /**
     * Takes the list as given; if it is null, getSubjectIds() later swaps in an empty list.
     */
    public void setSubjectIds(ArrayList<String> subjectIds) {
        this.subjectIds = subjectIds;
    }

    /** Subject id to the ids of the optional subjects offered in its place. */
    public Map<String, List<String>> getOptionalSubjectIds() {
        // Like getSubjectIds(): a null map is replaced by a kept empty one.
        if (optionalSubjectIds == null) optionalSubjectIds = new HashMap<>();
        return optionalSubjectIds;
    }
}
