package app.model;

/**
 * A file to download and keep: what it belongs to (type and id), where it comes from (url), its
 * name, and where it was saved once downloaded.
 */
public class Attachment {
    private String id;
    private String type;
    private String url;
    private String name;
    private String fileName;
    private String localPath;
    /**
     * Set on its own; setLocalPath does not change it, nor does this change localPath.
     */
    private boolean downloaded;
    private String updatedAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Key of the download cache for attachments that are not of a listed type: the URL when there
     * is one (documents and photos are looked up by it), otherwise the id.
     */
    public String getFileId() {
        // An empty URL counts as none: url "" with id "42" gives "42", and a null id then gives
        // null.
        return url != null && !url.isEmpty() ? url : id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Same as {@link #getUrl()}. */
    public String getFileUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name the file is saved under; null when it takes the name its type, id or URL gives. */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /** Same as {@link #getLocalPath()}. */
    public String getFilePath() {
        return localPath;
    }

    /** Same as {@link #getLocalPath()}. */
    public String getPath() {
        return localPath;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    /** When the item the file belongs to was last changed on the server; empty when unknown. */
    public String getUpdatedAt() {
        // Null reads as "", so the value can be compared or stored without a null check.
        return updatedAt == null ? "" : updatedAt;
    }
}
