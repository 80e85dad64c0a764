package app.school.client.models;

/**
 * A username and password saved after a successful login, used to fill in and submit the login
 * form.
 */
public class SavedCredentials {

    public String username;
    public String password;

    /**
     * Fields are public and set as given; nothing here checks for null or empty values.
     */
    public SavedCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
