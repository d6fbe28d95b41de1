/*
 * Carries out Image's requests on MIDP images passed around as Object, so callers see no MIDP
 * types. Load failures become IllegalArgumentException, so callers declare no checked exception.
 * Rotation uses MIDP's transform copy, and resizing reads pixels into an array, samples it and
 * builds a new RGB image.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.game.Sprite;

/**
 * The image back end that Image calls: native images are MIDP images, typed Object.
 */
final class ImageBackend {
    boolean isRotationSupported() {
        return true;
    }

    /**
     * Only multiples of 90 degrees turn the pixels; any other angle keeps the image as it is.
     */
    Object rotateImage(Object img, int degrees) {
        javax.microedition.lcdui.Image i = (javax.microedition.lcdui.Image) img;
        // Brings any angle into 0-359: -90 becomes 270 and 450 becomes 90.
        int d = (degrees % 360 + 360) % 360;
        int transform = d == 90 ? Sprite.TRANS_ROT90 : d == 180 ? Sprite.TRANS_ROT180 : d == 270 ? Sprite.TRANS_ROT270 : -1;
        if (transform < 0) {
            return img;
        }
        // Builds a new turned image and leaves the source unchanged.
        return javax.microedition.lcdui.Image.createImage(i, 0, 0, i.getWidth(), i.getHeight(), transform);
    }

    Object createImage(String path) {
        try {
            return javax.microedition.lcdui.Image.createImage(path);
        } catch (IOException e) {
            throw new IllegalArgumentException(e.toString());
        }
    }

    Object createImage(InputStream in) {
        try {
            return javax.microedition.lcdui.Image.createImage(in);
        } catch (IOException e) {
            throw new IllegalArgumentException(e.toString());
        }
    }

    Object createImage(int[] rgb, int width, int height) {
        // processAlpha is true, so each pixel's alpha byte is kept.
        return javax.microedition.lcdui.Image.createRGBImage(rgb, width, height, true);
    }

    Object createImage(byte[] data, int offset, int len) {
        return javax.microedition.lcdui.Image.createImage(data, offset, len);
    }

    Object createBlankImage(int width, int height, int color) {
        javax.microedition.lcdui.Image img = javax.microedition.lcdui.Image.createImage(width, height);
        javax.microedition.lcdui.Graphics g = img.getGraphics();
        g.setColor(color);
        // The fill covers the whole image in the given colour.
        g.fillRect(0, 0, width, height);
        return img;
    }

    Object getGraphicsOf(Object img) {
        return ((javax.microedition.lcdui.Image) img).getGraphics();
    }

    int getImageWidth(Object img) {
        return ((javax.microedition.lcdui.Image) img).getWidth();
    }

    int getImageHeight(Object img) {
        return ((javax.microedition.lcdui.Image) img).getHeight();
    }

    /**
     * The scan length equals width, so rows land packed in rgb from offset.
     */
    void readPixels(Object img, int[] rgb, int offset, int x, int y, int width, int height) {
        ((javax.microedition.lcdui.Image) img).getRGB(rgb, offset, width, x, y, width, height);
    }

    /**
     * Nearest neighbour scaling.
     */
    Object resizeImage(Object img, int width, int height) {
        int w = getImageWidth(img);
        int h = getImageHeight(img);
        int[] src = new int[w * h];
        readPixels(img, src, 0, 0, 0, w, h);
        int[] dest = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Each target pixel takes the source pixel at the scaled position, rounded down:
                // from 4 pixels wide to 2, target x 1 reads source x 1*4/2 = 2.
                dest[y * width + x] = src[(y * h / height) * w + x * w / width];
            }
        }
        // Built through createImage with alpha, so transparency in the source survives.
        return createImage(dest, width, height);
    }
}
