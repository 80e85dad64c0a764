package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A media album: its title and the URLs of its photos.
 */
public class Album {
    private String title;
    /**
     * Starts empty; all three list getters return this very list, so a change through one shows in
     * the others.
     */
    private ArrayList<String> photos = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    /** Same as {@link #getTitle()}. */
    public String getName() {
        return title;
    }

    public List<String> getPhotos() {
        return photos;
    }

    /** Same list as {@link #getPhotos()}. */
    public List<String> getPhotoPaths() {
        return photos;
    }

    /** Same list as {@link #getPhotos()}. */
    public List<String> getUrls() {
        return photos;
    }
}
