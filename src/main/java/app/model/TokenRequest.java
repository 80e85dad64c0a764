package app.model;

/**
 * Body of the push-token registration: the device's Firebase token.
 */
public class TokenRequest {
    /**
     * Only a setter; the field exists to be sent as the registration body.
     */
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
