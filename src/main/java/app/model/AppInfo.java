package app.model;

/**
 * Reply of the app-version request: either the version fields themselves or a nested version object.
 */
public class AppInfo extends VersionInfo {
    /**
     * Null when the reply carries the version fields directly in this object.
     */
    private VersionInfo version;

    public VersionInfo getVersion() {
        return version;
    }
}
