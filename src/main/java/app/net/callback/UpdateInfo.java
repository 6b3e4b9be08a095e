/*
 * Holds one parsed feed entry, built by UpdateChecker.execute() and passed to the listener. All
 * three fields are set once in the constructor and only read afterwards, and message can be an
 * empty string.
 */
package app.net.callback;

/**
 * What the update feed says: the newest version code, a message for the user and where to get it.
 */
public class UpdateInfo {
    private final int versionCode;
    private final String message;
    private final String url;

    public UpdateInfo(int versionCode, String message, String url) {
        this.versionCode = versionCode;
        this.message = message;
        this.url = url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
