package jalsanix.ui;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.NetConnection;

/**
 * Runs after the splash: reads the phone, asks the server's version over HTTP and, when it is newer
 * than the MIDlet's own, has the user update. Otherwise it opens "Tin mới" and checks for notices
 * on the splash's timer, again and again. A failed version check counts as no new version.
 */
final class UpdateCheckTask extends TimerTask {
    private static final long NOTIFY_DELAY = 3000L;
    private static final long NOTIFY_PERIOD = 300000L;
    private final SplashScreen splash;

    UpdateCheckTask(SplashScreen splash) {
        this.splash = splash;
    }

    public final void run() {
        SoHaNewsDanTri midlet = SoHaNewsDanTri.instance;
        midlet.GetPhoneFromJadFile();
        try {
            SoHaNewsDanTri.conn = new NetConnection(SoHaNewsDanTri.urlGetServerVersion);
            SoHaNewsDanTri.hasNewVersion = isNewer(SoHaNewsDanTri.conn.read(), midlet.getAppProperty("MIDlet-Version"));
        } catch (Exception e) {
            SoHaNewsDanTri.hasNewVersion = false;
        }
        if (SoHaNewsDanTri.hasNewVersion) {
            midlet.UpdateNewVersion();
            return;
        }
        Timer timer = SplashScreen.setTimer(splash, new Timer());
        timer.schedule(new NewArticleTask(this), 0L);
        SplashScreen.getTimer(splash).schedule(new NotifyCheckTask(this), NOTIFY_DELAY, NOTIFY_PERIOD);
    }

    /**
     * Compares dotted version numbers part by part: "1.2" is newer than "1.1.9".
     */
    static boolean isNewer(String version, String own) {
        int i = 0, j = 0;
        while (i < version.length() || j < own.length()) {
            int a = 0, b = 0;
            for (; i < version.length() && version.charAt(i) != '.'; i++) {
                a = a * 10 + Character.digit(version.charAt(i), 10);
            }
            for (; j < own.length() && own.charAt(j) != '.'; j++) {
                b = b * 10 + Character.digit(own.charAt(j), 10);
            }
            if (a != b) {
                return a > b;
            }
            i++;
            j++;
        }
        return false;
    }
}
