package app.model;

import android.text.TextUtils;

/**
 * The school a school code stands for: its code, name and the base URL of its server; verified
 * once the app has accepted it.
 */
public class School {
    private String code;
    private String name;
    private String baseUrl;
    private boolean verified;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** A school the server knows: it has a code and the address of its server. */
    public boolean isValid() {
        // Name and verified play no part; a null or empty code or base URL makes the school
        // invalid.
        return !TextUtils.isEmpty(code) && !TextUtils.isEmpty(baseUrl);
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
