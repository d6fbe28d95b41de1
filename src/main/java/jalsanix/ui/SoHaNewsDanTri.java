/*
 * Serves as the MIDlet entry point and as a static hub shared by the forms. startApp loads the
 * theme and fonts and then hands off to SplashScreen. Static fields hold the current article and
 * notify forms, the paging state, the category cache and the notify title. The show methods switch
 * between NewsListForm, ArticleListForm2, HomeMenu and NewsPageScreen, and may clear the previous
 * form's components before building the next one. The phone number resolved into Config.phone is
 * appended to the update address when OpenBrowser runs.
 */
package jalsanix.ui;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import unnamed.Config;
import unnamed.Display;
import unnamed.Font;
import unnamed.Image;
import unnamed.ItemList;
import unnamed.BaseForm;
import unnamed.NetConnection;
import unnamed.Resources;
import unnamed.Transition;
import unnamed.UIManager;
import unnamed.UserInfo;
import unnamed.UserInfoStore;

public class SoHaNewsDanTri
    extends MIDlet {

    public static BlankForm wait;
    /**
     * Set by the constructor and cleared by quitApp; the static methods reach the MIDlet through
     * this field.
     */
    public static SoHaNewsDanTri instance;
    public static float usedkb = 0;
    public static String urlGetServerVersion =
        "http://m.newsportal.example/wap/sv/newsreader.txt";
    public static String urlUpdateNewVerion =
        "http://m.newsportal.example/wap/soft/download.htm?t=updatebao&ph=";
    public static NetConnection conn = null;
    public static boolean hasNewVersion = false;

    /**
     * Cleared by pauseApp and never set again in this class, so a startApp that follows a pause
     * returns at once without reloading anything.
     */
    private boolean running = true;
    private static Resources themeRes = null;

    public static NewsListForm articleForm;
    public static ArticleListForm2 notifyForm;
    public static Resources resource;

    public static int startId;
    public static int endId;
    public static int selectedId;
    public static int page;
    public static int totalPage;
    public static String catNameBackUp;
    public static int catIdBackUp;
    private static boolean notifyShown = false;
    public static Transition titleNotify;
    /**
     * When set, the notify title shows one more than the stored count.
     */
    public static boolean hasGiahan = false;
    public static Vector vecNewsSapoItems = null;

    /**
     * The category Vector cached on first load by CategoryForm.loadCategories and reused by every
     * later CategoryForm.
     */
    public static Vector catList = null;

    private static Font titleFont;
    private static Font sapoFont;

    public SoHaNewsDanTri() {
        super();
        instance = this;

    }

    /**
     * Start the MIDlet.
     */
    public void startApp() {
        if (!running) {
            return;
        }
        Display.init(this);
        UIManager.getInstance().getLookAndFeel().setReverseSoftButtons(true);
        // load theme file
        try {
            // The theme file is opened twice. themeRes supplies the first theme, the localisation
            // bundle and getTheme, while resource supplies the fonts and then replaces the theme
            // props. A failure on the second open is ignored.
            themeRes = Resources.open("/theme.res");
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }

        UIManager.getInstance().setThemeProps(themeRes.getTheme(themeRes.getThemeResourceNames()[0]));
        if (Display.getInstance().isTouchScreenDevice()) {
            UIManager.getInstance().getLookAndFeel().setTouchMenus(true);
        }
        try{
            resource = Resources.open("/theme.res");
            UIManager.getInstance().setThemeProps(resource.getTheme(resource.getThemeResourceNames()[0]));
        }
        catch (Exception ex) {

        }

        // The fonts are read once here and served by getTitleFont and getSapoFont; until startApp
        // runs, both are null.
        sapoFont = resource.getFont("Sapo");
        titleFont = resource.getFont("Title");
        // Create the translation.
        UIManager.getInstance().setResourceBundle(themeRes.getL10N("test", "en"));
        UIManager.getInstance().setLocalizedText("select", "Select");
        UIManager.getInstance().setLocalizedText("cancel", "Cancel");
        UIManager.getInstance().setLocalizedText("menu", "Menu");

        SplashScreen splash = new SplashScreen(themeRes, this);
        splash.showSplash();
    }

    public void pauseApp() {
        running = false;
    }

    /**
     * Destroy the MIDlet.
     * @param forced true if forced to destroy by system shutdown
     */
    public void destroyApp(boolean forced) {
    }

    /**
     * notifyDestroyed is called even if destroyApp throws. instance is then cleared, so later
     * static calls that go through it find null.
     */
    public void quitApp() {
        try {
            instance.destroyApp(true);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        instance.notifyDestroyed();
        instance = null;
    }

    /**
     * Resolves Config.phone from the stored user info when that number has at least 10 characters.
     * Otherwise it uses the first comma-separated part of the PHONE application property, trimmed.
     * If reading or splitting throws, for example because the property is absent and
     * getAppProperty returns null, 16 random digits are used instead.
     */
    public void GetPhoneFromJadFile() {
        Config.phone = "";
        UserInfo userInfo = UserInfoStore.getUserInfo();
        if ( userInfo != null && userInfo.getPhoneNumber() != null && userInfo.getPhoneNumber().length() >= 10 ) {
            Config.phone = UserInfoStore.getUserInfo().getPhoneNumber().trim();
        } else {
            // read it from the JAD
            try {
                // Get PHONE property
                Config.phone = instance.getAppProperty("PHONE");

                // Analyze PHONE value
                String separator = ",";

                char separatorChar = separator.charAt(0); // comma
                String source = Config.phone;
                char[] chars = source.toCharArray();
                String[] subStr = null;
                ItemList sv = null;

                int fromIndex = 0;
                char c;

                // Each comma ends a token that runs from fromIndex, so "0912345678, 0988" yields
                // "0912345678" and " 0988". sv is created only at the first comma.
                for (int i = 0; i < chars.length; i++) {
                    c = chars[i];

                    if (c == separatorChar) {
                        if (sv == null) {
                            sv = new ItemList();
                        }

                        String tok = new String(chars, fromIndex, i - fromIndex);
                        sv.add(tok);

                        fromIndex = i + 1;
                    }
                }

                // With no comma, the whole property is the only token. Otherwise the text after
                // the last comma is added as the final token, which is empty when the property
                // ends with a comma.
                if (sv == null) {
                    subStr = new String[1];
                    subStr[0] = source;
                }
                else {
                    String tok = new String(chars, fromIndex,
                        (chars.length - fromIndex));
                    sv.add(tok);

                    int count = sv.size();
                    subStr = new String[count];
                    subStr = (String[]) sv.toArray(subStr);
                }
                // end analyze

                if ( subStr != null && subStr.length > 0 ) {
                    Config.phone = subStr[0].trim();
                }
            }
            catch (Exception e) {
                // random phone number
                try {
                    Config.phone = "";
                    Random r = new Random();
                    for (int k = 0; k < 16; k++) {
                        int num = r.nextInt(10);
                        Config.phone += num + "";
                    }
                }
                catch (Exception e2) {
                    System.out.println("GetPhoneFromJadFile err : " +
                                       e2.toString());
                }
            }
        }

        // For example, PHONE "0912,0988" gives "0912". Its 4 characters fall under the 5-character
        // floor, so the fixed default replaces it.
        if ( Config.phone.equalsIgnoreCase("") ||
            Config.phone.trim().length() <= 5 ) {
            Config.phone = "84900000000";
        }
    }

    /**
     * Shows a HelpForm about the new version, then schedules an OpenBrowserTask built with this
     * MIDlet to run once after 3500 milliseconds. Any error is only printed.
     */
    public void UpdateNewVersion() {
        try {
            HelpForm x = new HelpForm("",
                "Đã có phiên bản mới của phần mềm. Chương trình sẽ tự động vào wap để bạn cập nhật.",
                this);
            x.show();
            Timer timer1 = new Timer();
            timer1.schedule(new OpenBrowserTask(this), 3500);
        }
        catch (Exception e) {
            System.out.println("Update new version err : " + e.toString());
        }
    }

    /**
     * Appends Config.phone to the update address, asks the platform to open it, and then quits.
     * Any exception is silently dropped, and if platformRequest throws, quitApp is skipped.
     */
    public static void OpenBrowser() {
        try {
            instance.platformRequest(urlUpdateNewVerion + Config.phone);
            instance.quitApp();
        }
        catch (Exception e) {
        }
    }

    /**
     * notifyShown is set on the first call, so Config.notifyReopened is false then and true on
     * every later call. When disposeArticle is set, articleForm must be non-null because its
     * components are removed. A new ArticleListForm2 is then built from vec, given titleText and
     * shown.
     */
    public static void showNotifyForm(BaseForm vec, String titleText,
                                      boolean disposeArticle) {
        if (!notifyShown) {
            notifyShown = true;
            Config.notifyReopened = false;
        }
        else {
            Config.notifyReopened = true;
        }

        if (disposeArticle) {
            articleForm.removeAll();
            System.gc();
        }

        notifyForm = null;
        System.gc();
        notifyForm = new ArticleListForm2(vec);
        notifyForm.buildForm(titleText);
        notifyForm.show();
    }

    /**
     * Reads stored news for page via Image.getNewsFromRms(page, page) only when page is above
     * zero. A non-empty result fills a new NewsListForm under the backed-up category name and id.
     * A null or empty result, or a page of zero or less, gives a form with only its title bar.
     * disposeNotify requires notifyForm to be non-null.
     */
    public static void showArticleFormFromRMS(boolean disposeNotify) {
        if (disposeNotify) {
            notifyForm.removeAll();
            System.gc();
        }

        if (page > 0) {
            Vector temp = Image.getNewsFromRms(page, page);
            if (temp != null && temp.size() > 0) {
                articleForm = null;
                articleForm = new NewsListForm();
                articleForm.showFirstPage(temp, catNameBackUp, catIdBackUp,
                    catNameBackUp);
                articleForm.show();

            }
            else {
                articleForm = new NewsListForm();
                articleForm.buildTitleBar(catNameBackUp);
                articleForm.show();
            }
        }
        else {
            articleForm = new NewsListForm();
            articleForm.buildTitleBar(catNameBackUp);
            articleForm.show();
        }
    }

    /**
     * The new form is shown first, and only afterwards does showCategory fill it with the title
     * and id.
     */
    public static void showArticleForm(int id, String title) {
        if (notifyForm != null) {
            notifyForm.removeAll();
            notifyForm = null;
        }

        articleForm = null;
        System.gc();
        articleForm = new NewsListForm();
        articleForm.show();
        articleForm.showCategory(title, id, title);
    }

    public static void showCatFromAriticleForm() {
        if (articleForm != null) {
            articleForm.removeAll();
            articleForm = null;
            System.gc();
        }
        HomeMenu homeForm = new HomeMenu();
        homeForm.repaintScreen();
    }

    public static void showSapoForm(int catId, String catName, int type) {
        try {
            if (articleForm != null) {
                articleForm.removeAll();
                articleForm = null;
                System.gc();
            }
            Config.notifyReopened = false;
            NewsPageScreen form = new NewsPageScreen();
            form.setupTitle(catId, catName, type);
        }
        catch (Exception e) {
            System.out.println("showSapoForm err : " + e.toString());
        }
    }

    /**
     * Stores the raw count in Config.notifyCount but displays count + 1 when hasGiahan is set, so
     * a count of 3 shows as (4). titleNotify must already exist.
     */
    public static void updateNotifyCount(int count) {
        Config.notifyCount = count;
        if (hasGiahan) {
            titleNotify.setText("Thông báo(" + (count + 1) + ")");
            titleNotify.refresh();
        }
        else {
            titleNotify.setText("Thông báo(" + (count) + ")");
            titleNotify.refresh();
        }
    }

    /**
     * Uses the same display rule as updateNotifyCount and then calls vibrate with 1000. Any
     * exception, such as one from a null titleNotify, is swallowed.
     */
    public static void updateNotifyNew(int count) {
        try {
            Config.notifyCount = count;

            if (hasGiahan) {
                titleNotify.setText("Thông báo(" + (count + 1) + ")");
                titleNotify.refresh();
            }
            else {
                titleNotify.setText("Thông báo(" + (count) + ")");
                titleNotify.refresh();
            }

            int timeout = 1000;
            Display.getInstance().vibrate(timeout);
        }
        catch (Exception e) {

        }
    }

    public static Font getTitleFont() {
        return titleFont;
    }

    public static Font getSapoFont() {
        return sapoFont;
    }

    public static Resources getTheme() {
        return themeRes;
    }

}
