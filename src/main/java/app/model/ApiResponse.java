package app.model;

/**
 * Envelope of the server's plain replies: a success flag, a message and an optional payload.
 */
public class ApiResponse<T> {
    private boolean success;
    private String message;
    /**
     * May be null, as on replies that carry only a success flag and message.
     */
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
