/*
 * Plain bean for one school class: an id and name with setters, an active status read through two
 * getters, and a section list.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A class of the school with its sections; status 0 = inactive.
 */
public class ClassInfo {
    private String id;
    private String name;
    /**
     * Starts at 1, active, so an object built without a status counts as active.
     */
    private int status = 1;
    private List<Section> sections = new ArrayList<>();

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

    public List<Section> getSections() {
        return sections;
    }

    /**
     * Keeps the given list itself, so a null argument replaces the empty default.
     */
    public void setSections(List<Section> sections) {
        this.sections = sections;
    }
}
