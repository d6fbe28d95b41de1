/*
 * Display is a single shared object. init creates it once, shows a full-screen canvas and starts
 * one event thread. The canvas queues each key through postKey, and the event thread takes the
 * keys one at a time in processKey, lays out the current form and dispatches the key to it.
 * setCurrent swaps the form and wakes any waiter. waitWhileShown lets a dialog block its caller:
 * on the event thread it keeps handling keys itself, and on other threads it polls every 100 ms.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

/**
 * The screen: one full-screen Canvas on which the current form paints, and the toolkit's own event
 * thread, which hands each key to the current form's onKey, the soft keys to its commands.
 */
public final class Display implements Runnable {
    /**
     * Made by the first init and reused by later calls; getInstance returns null before any init.
     */
    private static Display instance;
    private MIDlet midlet;
    /**
     * Replaced on every init call, so size queries and repaint use the canvas made current most
     * recently.
     */
    private Screen canvas;
    private ImageBackend imageBackend = new ImageBackend();
    /**
     * Key codes as Integers, oldest first, guarded by this object's monitor; postKey's notifyAll
     * wakes processKey and waitWhileShown.
     */
    private Vector keys = new Vector();
    private Thread eventThread;
    /**
     * Written under the lock by setCurrent, but read without it by paint and processKey.
     */
    private BaseForm current;

    private final class Screen extends Canvas {
        Screen() {
            setFullScreenMode(true);
        }

        protected void paint(javax.microedition.lcdui.Graphics g) {
            g.setColor(0xffffff);
            g.fillRect(0, 0, getWidth(), getHeight());
            try {
                // Read once into a local so a setCurrent from another thread cannot switch forms
                // partway through painting.
                BaseForm form = current;
                if (form != null) {
                    form.layoutForm();
                }
                // A dialog is painted over the form it came from: the previous form first, then
                // the dialog on top.
                if (form instanceof Dialog && ((Dialog) form).previous != null) {
                    ((Dialog) form).previous.paintForm(new Graphics(g));
                }
                if (form != null) {
                    form.paintForm(new Graphics(g));
                }
            } catch (RuntimeException e) {
                // a form being built on another thread paints again once it is complete
            }
        }

        protected void keyPressed(int keyCode) {
            postKey(keyCode);
        }

        /**
         * Repeats are queued like presses, so holding a key repeats its action.
         */
        protected void keyRepeated(int keyCode) {
            postKey(keyCode);
        }
    }

    /**
     * A later call reuses the instance and its event thread but makes a fresh canvas current for
     * the given MIDlet.
     */
    public static void init(MIDlet m) {
        if (instance == null) {
            instance = new Display();
        }
        instance.midlet = m;
        instance.canvas = instance.new Screen();
        javax.microedition.lcdui.Display.getDisplay(m).setCurrent(instance.canvas);
        if (instance.eventThread == null) {
            instance.eventThread = new Thread(instance);
            instance.eventThread.start();
        }
    }

    public static Display getInstance() {
        return instance;
    }

    public int getDisplayWidth() {
        return canvas.getWidth();
    }

    public int getDisplayHeight() {
        return canvas.getHeight();
    }

    public boolean isTouchScreenDevice() {
        return canvas.hasPointerEvents();
    }

    public void vibrate(int duration) {
        javax.microedition.lcdui.Display.getDisplay(midlet).vibrate(duration);
    }

    ImageBackend getImageProcessor() {
        return imageBackend;
    }

    long freeMemory() {
        return Runtime.getRuntime().freeMemory();
    }

    public BaseForm getCurrent() {
        return current;
    }

    synchronized void setCurrent(BaseForm form) {
        current = form;
        // Wakes waitWhileShown so a dialog replaced by another form returns without waiting out
        // its 100 ms poll.
        notifyAll();
        repaint();
    }

    void repaint() {
        if (canvas != null) {
            canvas.repaint();
        }
    }

    /**
     * A key for the current form, as the keypad sends it.
     */
    public synchronized void postKey(int keyCode) {
        keys.addElement(new Integer(keyCode));
        notifyAll();
    }

    boolean isEventThread() {
        return Thread.currentThread() == eventThread;
    }

    public void run() {
        while (true) {
            // An interrupt only makes processKey return, and this loop calls it again.
            processKey();
        }
    }

    /**
     * Holds the lock only to take one key, and dispatches outside it, so postKey from the canvas
     * is not held up by a slow handler.
     */
    private void processKey() {
        int key;
        synchronized (this) {
            while (keys.isEmpty()) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
            key = ((Integer) keys.elementAt(0)).intValue();
            keys.removeElementAt(0);
        }
        try {
            if (current != null) {
                current.layoutForm();
                // The two soft-key codes go to softKey, and every other code goes to onKey.
                if (key == -6 || key == -7) {
                    current.softKey(key);
                } else {
                    current.onKey(key);
                }
                repaint();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns once the dialog is disposed or another form is shown. On the event thread the keys
     * go on being handled meanwhile.
     */
    void waitWhileShown(Dialog dialog) {
        while (!dialog.disposed && current == dialog) {
            // On the event thread no one else takes keys, so they are dispatched here in a nested
            // processKey, and the dialog gets input while the caller is still on the stack.
            if (isEventThread()) {
                synchronized (this) {
                    // Checked under the lock so processKey is entered only with a key queued;
                    // otherwise it would block in wait and disposal would go unnoticed.
                    if (keys.isEmpty()) {
                        try {
                            wait(100);
                        } catch (InterruptedException e) {
                            return;
                        }
                        continue;
                    }
                }
                processKey();
            } else {
                // Other threads sleep up to 100 ms at a time and recheck; setCurrent and postKey
                // wake them early.
                synchronized (this) {
                    try {
                        wait(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }
}
