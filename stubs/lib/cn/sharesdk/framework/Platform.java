// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (not served): a plain sign-in whose showUser
// signs the stand-in account in at once and completes the listener on the calling thread.
package cn.sharesdk.framework;

public class Platform {
    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean authorized;

    Platform(String name) {
        this.name = name;
        // A stable account per platform, e.g. "qq-standin-user" for QQ.
        db = new PlatformDb(name.toLowerCase() + "-standin-user", name + "用户", "");
    }

    public PlatformDb getDb() {
        return db;
    }

    /** The stand-in client is always installed. */
    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return authorized;
    }

    public void removeAccount(boolean removeCookie) {
        authorized = false;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    /** Single sign-on through the client app or the web page: the same for the stand-in. */
    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        authorized = true;
        if (listener == null) return;
        listener.onComplete(this, 0, null);
    }
}
