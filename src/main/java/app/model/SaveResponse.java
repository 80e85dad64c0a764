package app.model;

/**
 * Reply to sending an entry kept on this device (homework, attendance sheet): its kind, the local id
 * it was sent with and the id the server stored it under.
 */
public class SaveResponse {
    private boolean success;
    private String message;
    private String type;
    private String localId;
    private String id;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /** "homework" or "attendance". */
    public String getType() {
        return type;
    }

    /**
     * Matches the reply to the entry kept on the device; getId() is the server's id for that same
     * entry.
     */
    public String getLocalId() {
        return localId;
    }

    public String getId() {
        return id;
    }
}
