package app.model;

import java.io.Serializable;

/**
 * A document of one category (circular, achievement, ...): title, description, date, the URL of
 * its file and of its picture.
 */
public class Document implements Serializable {
    /**
     * Serializable, so a whole document can be put in a Bundle or Intent.
     */
    private String id;
    private String title;
    private String description;
    private String date;
    private String url;
    /**
     * Separate from url: the picture shown for the document, not its file.
     */
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
