/*
 * An image held entirely as a packed int pixel array with its own width and height; the superclass
 * gets a null source. Size, pixel reads, scaling and painting work on that array, and scaling uses
 * the inherited nearest-neighbour resample. The opaque field here is separate from the base class
 * flag and is set only by setOpaque.
 */
package unnamed;

public final class RGBImage extends Image {
    private int width;
    private int height;
    private int[] pixels;
    private boolean opaque; 

    /**
     * Keeps the caller's array itself, so later changes to rgbData show in the image.
     */
    public RGBImage(int[] rgbData, int width, int height) {
        super(null);
        this.width = width;
        this.height = height;
        this.pixels = rgbData;
    }

    /**
     * Each call builds a new RGBImage and uses no scaled-image cache; buf holds one source row for
     * resample.
     */
    public final Image scale(int width, int height) {
        int oldWidth = this.width;
        int oldHeight = this.height;
        if(oldWidth == width && oldHeight == height) {
            return this;
        }
        int[] buf = new int[oldWidth];
        int[] destBuf = new int[width * height];
        resample(oldWidth, oldHeight, height, width,  buf, destBuf);
        return new RGBImage(destBuf, width, height);
    }

    /**
     * width and height change only after resample, because resample reads through getRGB, which
     * needs the old row length.
     */
    public final void resizeInPlace(int width, int height) {
        int oldWidth = this.width;
        int oldHeight = this.height;
        if(oldWidth == width && oldHeight == height) {
            return;
        }
        int[] buf = new int[oldWidth];
        int[] destBuf = new int[width * height];
        resample(oldWidth, oldHeight, height, width,  buf, destBuf);
        this.width = width;
        this.height = height;
        this.pixels = destBuf;
    }

    public final Image rotate(int degrees) {
        throw new RuntimeException("The rotate method is not supported by RGB images at the moment");
    }

    public final Graphics getGraphics() {
        throw new RuntimeException("RGBImage objects can't be modified via graphics");
    }
    
    /**
     * Returns the internal array itself, so writes change the image.
     */
    public final int[] getPixels() {        
    	return pixels;
    }
    
    /**
     * Copies a height-by-width block starting at (x, y); the source row step is this.width and the
     * destination step is width. Example: with this.width 10, x = 2 and y = 3, reading starts at
     * index 32.
     */
    final void getRGB(int[] rgbData, int offset, int x, int y, int width, int height){
    	int yPos = y * this.width + x;
    	for(int iter = 0 ; iter < height ; iter++) {

    		int xPos = iter * width;
    		for(int i = 0 ; i < width ; i++) {
    			rgbData[offset + xPos + i] = pixels[yPos + i];	    			
    		}
    		yPos += this.width;
    	}
    }
    
    /**
     * opaque stays false until setOpaque(true) is called.
     */
    protected final void paint(Graphics g,Object nativeGraphics, int x, int y) {
        // The last argument is the negation of the opacity flag.
        g.drawRGB(pixels, 0, x, y, width, height, !opaque);
    }
    
    public final void setOpaque(boolean b) {
        opaque = b;
    }

    /**
     * Reports only the flag; no pixels are scanned.
     */
    public final boolean isOpaque() {
        return opaque;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
