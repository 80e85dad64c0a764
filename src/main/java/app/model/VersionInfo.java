package app.model;

/**
 * The newest app version the server offers, and whether updating to it is forced ("0" = optional).
 */
public class VersionInfo {
    /** Version code of this build, as sent in the version_code header (ApiConfig). */
    public static final int APP_VERSION_CODE = 21;

    private int versionCode;
    private String versionName;
    private String forceUpdate = "0";

    /**
     * Text, "0" meaning optional; callers compare it as a string.
     */
    public String getForceUpdate() {
        return forceUpdate;
    }

    /** True when the server's version code is newer than this build's. */
    public boolean isUpdateAvailable() {
        // Only a strictly higher code counts: a server code of 22 gives true, 21 gives false.
        return versionCode > APP_VERSION_CODE;
    }
}
