package jalsanix.ui;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import stubs.NewsServer;
import unnamed.BaseForm;
import unnamed.Config;
import unnamed.Container;
import unnamed.Display;
import unnamed.TextArea;
import unnamed.Transition;
import unnamed.TreeNodeBase;

/**
 * Starts the MIDlet in MicroEmulator headless, in this JVM, against the news server stand-in on a
 * free local port; sends keys as the keypad does and reads what the screen holds.
 */
public final class Emulator {
    static NewsServer server;

    /**
     * version: what the server's version file says; null serves stubs/data's own.
     */
    public static void start(String version) throws Exception {
        server = new NewsServer(0, new File("stubs/data")).start();
        Config.url = "socket://localhost:" + server.getPort();
        NewsServer http = server;
        if (version != null) {
            File dir = new File("target/version-" + version);
            dir.mkdirs();
            write(new File(dir, "version.txt"), version);
            http = new NewsServer(0, dir).start();
        }
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "" + http.getPort());
        File jad = new File("target/test.jad");
        write(jad, "MIDlet-1: NewsReader,,jalsanix.ui.SoHaNewsDanTri\nMIDlet-Name: NewsReader\n"
            + "MIDlet-Vendor: jalsanix\nMIDlet-Version: 1.0.0\nPHONE: 0912345678, 0987\n");
        Headless.main(new String[] {"--appclassloader", "system", "--propertiesjad", jad.getPath(), "jalsanix.ui.SoHaNewsDanTri"});
    }

    /** Starts and waits for the first news list. */
    public static NewsListForm startToNewsList() throws Exception {
        start(null);
        waitFor(() -> current() instanceof NewsListForm && current().getFocused() != null);
        return (NewsListForm) current();
    }

    private static void write(File f, String text) throws Exception {
        try (FileWriter w = new FileWriter(f)) {
            w.write(text);
        }
    }

    public static BaseForm current() {
        return Display.getInstance() == null ? null : Display.getInstance().getCurrent();
    }

    /** Presses a key on the emulator's keypad and lets the screen handle it. */
    public static void key(int... codes) throws Exception {
        for (int code : codes) {
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
            Thread.sleep(150);
        }
    }

    /** Opens the soft-key menu and chooses the command of that name. */
    public static void command(String name) throws Exception {
        BaseForm form = current();
        key(-6);
        waitFor(() -> current() != form && shows(name));
        for (int i = texts(current()).indexOf(name); i > 0; i--) {
            key(-2);
        }
        key(-5);
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException e) {
                // not there yet
            }
            Thread.sleep(50);
        }
        assertTrue("timed out waiting", condition.call());
    }

    /** The texts of the labels and text areas below c, in order. */
    public static Vector texts(TreeNodeBase c) {
        Vector out = new Vector();
        if (c instanceof BaseForm) {
            c = ((BaseForm) c).getContentPane();
        }
        if (c instanceof Transition) {
            out.addElement(((Transition) c).getText());
        } else if (c instanceof TextArea) {
            out.addElement(((TextArea) c).getText());
        } else if (c instanceof Container) {
            for (int i = 0; i < ((Container) c).getComponentCount(); i++) {
                out.addAll(texts(((Container) c).getComponentAt(i)));
            }
        }
        return out;
    }

    public static boolean shows(String text) {
        return texts(current()).toString().contains(text);
    }
}
