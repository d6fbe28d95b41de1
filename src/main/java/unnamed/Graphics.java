/*
 * Forwards drawing calls to a MIDP Graphics, always anchored TOP|LEFT so x and y are the top-left
 * corner. Images draw themselves through Image.paint. getClip and setClip let a caller save and
 * restore the clip. loadImage fetches picture bytes through ServerClient and decodes them.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.game.Sprite;

/**
 * Drawing on the screen or on a mutable image, over MIDP's Graphics.
 */
public class Graphics {
    private javax.microedition.lcdui.Graphics g;

    Graphics(Object nativeGraphics) {
        // Anything other than a MIDP Graphics fails here with ClassCastException.
        g = (javax.microedition.lcdui.Graphics) nativeGraphics;
    }

    public void setColor(int rgb) {
        g.setColor(rgb);
    }

    public void setFont(Font font) {
        g.setFont(font.font);
    }

    public void drawImage(Image img, int x, int y) {
        // The image receives both this wrapper and the native context and chooses how to draw.
        img.paint(this, g, x, y);
    }

    public void drawString(String str, int x, int y) {
        g.drawString(str, x, y, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
    }

    public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
        g.fillRoundRect(x, y, w, h, arcW, arcH);
    }

    void drawRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
        g.drawRoundRect(x, y, w, h, arcW, arcH);
    }

    void fillRect(int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
    }

    void drawRect(int x, int y, int w, int h) {
        g.drawRect(x, y, w, h);
    }

    /**
     * rotation is a multiple of 90 degrees, clockwise.
     */
    void drawImage(Object img, int x, int y, int rotation) {
        javax.microedition.lcdui.Image i = (javax.microedition.lcdui.Image) img;
        // Only 90, 180 and 270 turn the picture; any other value, including -90 or 360, draws it
        // unturned.
        int transform = rotation == 90 ? Sprite.TRANS_ROT90 : rotation == 180 ? Sprite.TRANS_ROT180
            : rotation == 270 ? Sprite.TRANS_ROT270 : Sprite.TRANS_NONE;
        // The whole image is drawn; for 90 and 270 the drawn area's width and height swap, and the
        // top-left anchor applies to the turned area.
        g.drawRegion(i, 0, 0, i.getWidth(), i.getHeight(), transform, x, y,
            javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
    }

    void drawRGB(int[] rgb, int offset, int x, int y, int w, int h, boolean processAlpha) {
        // The scan length is w, so the rows in rgb are packed back to back from offset.
        g.drawRGB(rgb, offset, w, x, y, w, h, processAlpha);
    }

    void translate(int x, int y) {
        g.translate(x, y);
    }

    int[] getClip() {
        // Returned as {x, y, width, height}, the order setClip reads back.
        return new int[] {g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight()};
    }

    void setClip(int[] clip) {
        g.setClip(clip[0], clip[1], clip[2], clip[3]);
    }

    void clipRect(int x, int y, int w, int h) {
        g.clipRect(x, y, w, h);
    }

    /**
     * Loads an image from the news server, or null when it can't be had.
     */
    public static Image loadImage(String url) {
        Vector urls = new Vector();
        urls.addElement(url);
        try {
            // A one-element list is sent and the first result taken.
            byte[] data = (byte[]) ServerClient.fetchImages(urls).elementAt(0);
            return Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }
}
