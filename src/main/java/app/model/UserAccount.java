package app.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in user as the login answers it: id, name, user type ("parent", "teacher"), the auth
 * token sent with later requests, the school, and the features the school enables (key to 1/0).
 */
public class UserAccount {
    private String id;
    private String name;
    private String userType;
    private String authToken = "";
    private String schoolId;
    /**
     * Feature key to 1 (enabled) or 0; a key missing from the map gives null from get(), not 0.
     */
    private HashMap<String, Integer> features = new HashMap<>();

    public String getId() {
        return id;
    }

    /** Same as {@link #getId()}. */
    public String getUserId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserType() {
        return userType == null ? "" : userType;
    }

    public String getAuthToken() {
        // Never null: a missing token reads as "".
        return authToken == null ? "" : authToken;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public Map<String, Integer> getFeatures() {
        // A null map is replaced by a kept empty one, so lookups never start from a null map.
        if (features == null) features = new HashMap<>();
        return features;
    }
}
