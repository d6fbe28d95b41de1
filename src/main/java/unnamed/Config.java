/*
 * Shared state held in public static fields. Other code reads and writes them directly, with no
 * accessors or locking. Each keeps its initial value until some other code assigns it.
 */
package unnamed;

/**
 * App-wide state. url is the news server's address: the system property newsreader.server when
 * it is set.
 */
public final class Config {
    public static String phone = "";
    public static boolean notifyReopened;
    public static int notifyCount;
    public static boolean reloadFlag;
    public static int daysLeft;
    public static int screenMode;
    public static boolean reloadNeeded;
    public static boolean reloadFromBackup;
    public static int newArticleCount;
    public static String eFormKey = "eform";
    public static String newsSapoKey = "news";
    public static String detailKey = "detail";
    public static boolean cacheEnabled;
    public static int subscriptionExpiry;
    public static String today = "";
    /**
     * Read once when the class is initialised, so setting the property later does not change url.
     */
    public static String url = System.getProperty("newsreader.server") != null
        ? System.getProperty("newsreader.server") : "socket://localhost:5005";
}
