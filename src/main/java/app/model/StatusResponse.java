package app.model;

/**
 * A bare success or failure reply.
 */
public class StatusResponse {
    private boolean success;
    private String message;

    /**
     * False until set, and getMessage() may be null.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
