/*
 * Wraps a platform image object held in source and hands creation, sizing, pixel reads, rotation
 * and resizing to the image processor that Display provides. Scaled copies share a weakly held
 * Hashtable of weakly held images keyed by CacheKey. Pixels are cached weakly, and opacity is
 * worked out lazily and remembered. The static helpers fetch EForm records through ServerClient
 * and store forms and item images through DataStore, under keys built from Config prefixes. The
 * get* helpers try stored data before the network, except where Config.cacheEnabled is off, and
 * the SMS helpers update stored notifies or the subscription expiry only after a send reports
 * success.
 */
package unnamed;

import jalsanix.ui.SoHaNewsDanTri;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Vector;

public class Image {
	/**
	 * Platform image handle passed to every image processor call; resizeInPlace replaces it.
	 */
	private Object source;
	private WeakReference pixelsRef;
	/**
	 * Multiple-of-90 part of a rotation set by rotate, applied at draw time in paint rather than
	 * baked into the pixels.
	 */
	private int rotation;
	/**
	 * opaque is meaningful only while opaqueKnown is true, which setOpaque and isOpaque set.
	 */
	private boolean opaqueKnown = false, opaque;
	/**
	 * Weak reference to the scaled-image table; scale copies this same reference object into each
	 * scaled image, so a family of sizes shares one lookup table.
	 */
	private WeakReference subimageCache;
	private boolean animated = false;
	/**
	 * -1 from the package constructor until touch stores a timestamp.
	 */
	private long lastAccess;
	private boolean mutable;
	
	Image(Object internal){
		lastAccess = -1;
		source = internal;
	}
	
	/**
	 * If the table was never made or has been garbage collected, a fresh one is made and
	 * re-wrapped, so callers always get a usable, possibly empty, table.
	 */
	private Hashtable getSubimageCache(){
		if(subimageCache == null){
			Hashtable t = new Hashtable();
			subimageCache = new WeakReference(t);
			return t;
		}
		Hashtable r = (Hashtable)subimageCache.get();
		if(r == null){
			r = new Hashtable();
			subimageCache = new WeakReference(r);
		}
		
		return r;
	}
	
	/**
	 * Returns null both when no entry exists and when the cached image has since been collected.
	 */
	final Image getCachedImage(CacheKey k){
		WeakReference r = (WeakReference)getSubimageCache().get(k);
		if(r != null){
			return (Image)r.get();
		}
		return null;
	}
	
	final void cacheImage(CacheKey k, Image r){
		WeakReference w = new WeakReference(r);
		getSubimageCache().put(k,w);
	}
	
	void setOpaque(boolean o){
		opaque = o;
		opaqueKnown = true;
	}
	
	public Image rotate(int degrees){
		/* divides rotation into 2 parts one is a realtime rotation
		** other one is a 90 degrees multiple
		** rotation is maintained in the images object so that theres no comulative error
		** for example 361 degrees will be rotated by 1 degree in realtime and adj
		*/
		if(Display.getInstance().getImageProcessor().isRotationSupported()){
			// Example: rotation 0 and degrees 200 give r = 200, real = 20 and adj = 180, so the
			// processor rotates the source by 20 and the result draws with rotation 180. With
			// rotation 90 and degrees 180, r = 270 and real = 0, so the copy shares the source
			// with rotation 270.
			if(degrees >= 90){
				int r = rotation;
				if(r!=0){
					//previously rotated let us add the degrees
					r = (r + degrees) % 360;
				}else{
					//normalize
					r = degrees % 360;
				}
				int real = degrees % 90;
				int adj = r - real;
				if(real != 0){
					Image rotated = new Image(Display.getInstance().getImageProcessor().rotateImage(source, real));
					rotated.rotation = adj;
					return rotated;
				}
				Image copy = new Image(source);
				copy.rotation = adj;
				return copy;
			}
			// Rotations under 90, including negative ones, go straight to the processor, and the
			// new image starts with rotation 0.
			if(degrees != 0){
				return new Image(Display.getInstance().getImageProcessor().rotateImage(source, degrees));
			}
			return this;
		}else{
			// Without processor support the whole angle is passed to rotateImage, and no stored
			// rotation is kept.
			return new Image(Display.getInstance().getImageProcessor().rotateImage(source, degrees));
		}
	}
	
	/**
	 * If the first attempt runs out of memory, it calls the collector twice and tries once more; a
	 * second OutOfMemoryError propagates to the caller.
	 */
	public static Image createImage(String path){
		try {
			return new Image(Display.getInstance().getImageProcessor().createImage(path));
		} catch (OutOfMemoryError force) {
			// free memory and retry once
			System.gc();
                        System.gc();
			return new Image(Display.getInstance().getImageProcessor().createImage(path));
		}
	}
	public static Image createImage(InputStream i){
		try {
			return new Image(Display.getInstance().getImageProcessor().createImage(i));
		} catch (OutOfMemoryError force) {
			// free memory and retry once
			System.gc();
                        System.gc();
			return new Image(Display.getInstance().getImageProcessor().createImage(i));
		}
	}
	
	public static Image createImage(int[] rgb,int width, int height){
		try {
			return new Image(Display.getInstance().getImageProcessor().createImage(rgb,width,height));
		} catch (OutOfMemoryError force) {
			// free memory and retry once
			System.gc();
                        System.gc();
			return new Image(Display.getInstance().getImageProcessor().createImage(rgb,width,height));
		}
	}
	public static Image createBlankImage(int width, int height, int bgcolor){
		try {
			return new Image(Display.getInstance().getImageProcessor().createBlankImage(width,height, bgcolor));
		} catch (OutOfMemoryError force) {
			// free memory and retry once
			System.gc();
                        System.gc();
			return new Image(Display.getInstance().getImageProcessor().createBlankImage(width,height, bgcolor));
		}
	}
	
	
	public static Image createImage(byte[] image, int offset, int len){
		try {
			return new Image(Display.getInstance().getImageProcessor().createImage(image,offset,len));
		} catch (OutOfMemoryError force) {
			// free memory and retry once
			System.gc();
                        System.gc();
			return new Image(Display.getInstance().getImageProcessor().createImage(image,offset,len));
		}
	}
	
	/**
	 * Each call wraps a new Graphics around the platform graphics of the current source.
	 */
	public Graphics getGraphics(){
		return new Graphics(Display.getInstance().getImageProcessor().getGraphicsOf(source));
	}
	
	public int getWidth(){
		return Display.getInstance().getImageProcessor().getImageWidth(source);
	}
	
	public int getHeight(){
		return Display.getInstance().getImageProcessor().getImageHeight(source);
	}
	
	protected void paint(Graphics g,Object nativeGraphics, int x, int y){
		g.drawImage(source, x, y, rotation);
	}
	
	void getRGB(int[] rgbData, int offset, int x, int y, int width, int height){
		Display.getInstance().getImageProcessor().readPixels(source, rgbData,offset,x,y,width,height);
	}
	
	/**
	 * Returns a newly read array on every call, unlike getCachedPixels.
	 */
	public int[] getPixels(){
            return loadPixels();
	}
	
	/**
	 * The returned array is shared by later calls for as long as it stays reachable, so changes to
	 * it show up in isOpaque.
	 */
	public final int[] getCachedPixels(){
		// pixels are only weakly held so they can be reclaimed under memory pressure
		int[] pixels = pixelsRef != null ? (int[])pixelsRef.get() : null;
		if(pixels == null){
			pixels = loadPixels();
			pixelsRef = new WeakReference(pixels);
		}
		return pixels;
	}
	
	/**
	 * Builds a row-major array of width*height entries through getRGB, so subclasses that override
	 * getRGB feed it from their own storage.
	 */
	int[] loadPixels(){
		int width = getWidth();
		int height = getHeight();
		
		int[] rgb = new int[width*height];
		getRGB(rgb,0, 0, 0, width, height);
		return rgb;
	}
	
	/**
	 * Keeps the aspect ratio, and the new height is truncated: 200x100 scaled to width 50 gives a
	 * factor of 0.25 and a height of 25.
	 */
	public Image scaleToWidth(int width){
		int originalWidth = getWidth();
		float scale = (float)width / (float)originalWidth;
		int newHeight = (int)((float)getHeight() * scale);
		return scale(width, newHeight);
	}
	
	public Image scaleToHeight(int height){
		int originalHeight = getHeight();
		float scale = (float)height / (float)originalHeight;
		int newWidth = (int)((float)getWidth() * scale);
		return scale(newWidth, height);
	}
	/**
	 * Uses the smaller of the two factors so that both bounds hold: 200x100 into 100x100 gives a
	 * height factor of 1.0 and a width factor of 0.5, so the result is scale(100, 50).
	 */
	public Image scaleToFit(int width, int height){
		int originalHeight = getHeight();
		float scaleHeight = (float)height / (float)originalHeight;
		int originalWidth = getWidth();
		float scaleWidth = (float)width / (float)originalWidth;
		if(scaleHeight < scaleWidth){
			return scale((int)((float)getWidth() * scaleHeight), height);
		}else{
			return scale(width, (int)((float)getHeight() * scaleWidth));
		}
	}
	
	/**
	 * A width or height of -1 means that side follows from the aspect ratio; an unchanged size
	 * returns this same object.
	 */
	public Image scale(int width, int height){
		if(width == getWidth() && height == getHeight()){
			return this;
		}
		if(width == -1){
			return scaleToHeight(height);
		}
		if(height == -1){
			return scaleToWidth(width);
		}

		{
			
			// Looks up the target size in the table shared with related images. For example, if A
			// at 100x100 is scaled to B at 50x50, then B.scale(100, 100) finds A here.
			Image img = getCachedImage(new CacheKey(width, height));
			if(img != null){
				return img;
			}
			// register this image under its own size in the shared cache
			cacheImage(new CacheKey(getWidth(),getHeight()),this);
			// The copy starts from the same source, but resizeInPlace replaces only the copy's
			// source, so this image is unchanged; rotation, animation and mutability carry over,
			// and the opacity flags do not.
			Image newImage = new Image(source);
			newImage.subimageCache = subimageCache;
			newImage.resizeInPlace(width, height);
			newImage.rotation = rotation;
			newImage.animated = animated;
			newImage.mutable = mutable;
			return newImage;
		}
	}
	
	public void resizeInPlace(int width, int height){
		source = Display.getInstance().getImageProcessor().resizeImage(source, width, height);
	}
	
	/**
	 * Nearest-neighbour resampling from the source, read one row at a time through getRGB into
	 * buffer, into destBuffer laid out with row length newW. Note the parameter order: newH comes
	 * before newW.
	 */
	final boolean resample(int oldW, int oldH,int newH, int newW,int[] buffer, int[] destBuffer){
		int srcW = oldW;
		int srcH = oldH;
		// 16.16 fixed point steps for nearest neighbour sampling
		int xfact = (srcW << 16)/newW;
		int yfact = (srcH << 16)/newH;
		int xdelta = xfact / 2;
		int ydelta = yfact / 2;
		int yc = ydelta;
		// Per-pixel alpha is checked only when free memory is at most 64 KB and opacity is not yet
		// known; otherwise the stored flag is returned unchanged.
		boolean lowMemory = Display.getInstance().freeMemory() <= (64 * 1024) && !opaqueKnown;
		boolean opaque = true;
		for (int y = 0; y < newH; y++)  {
			int xc = xdelta;
            getRGB(buffer,0,0,(yc >> 16), srcW,    1);
            
            for (int x = 0; x < newW; x++)  {
            	int idx = x + y * newW;
            	int p = (xc >> 16);
            	// Bounds guard so that rounding can't write past destBuffer or read past the row
            	// buffer.
            	if(idx >= 0 && idx < destBuffer.length && p < buffer.length) {
            		destBuffer[idx] = buffer[p];
            		if(lowMemory){
            			opaque = opaque && ((buffer[p] & 0xff000000) == 0xff000000);
            		}
            	}
                xc += xfact;
            }
            yc += yfact;
        }
        if(lowMemory){
	        this.opaque = opaque;
        }
        return this.opaque;
	}

    public boolean isAnimated() {
    	return animated;
    }
    
    /**
     * Always records the current time and always returns false.
     */
    public boolean touch(){
    	if(lastAccess == -1){
    		lastAccess = System.currentTimeMillis();
    	}
    	lastAccess = System.currentTimeMillis();
    	return false;
    }
    
    /**
     * Indicates rather the image is opaque - this method can be potentially slow
     * 
     * @return true if all the pixels in the image have alpha 255
     */
    public boolean isOpaque(){
    	// The scan stops at the first pixel whose alpha byte is not 0xff; the answer is cached, so
    	// later calls skip the scan until setOpaque changes it.
    	if(!opaqueKnown){
                int[] pixels = getCachedPixels();
    		boolean opaque = true;
    		for(int iter = 0 ; iter < pixels.length ; iter++){
    			if((pixels[iter] & 0xff000000) != 0xff000000){
    				opaque = false;
    				break;
    			}
    		}
    		this.opaque = opaque;
    		opaqueKnown = true;
    	}
    	return opaque;
    }
    
    /**
     * Leaves source null and lastAccess at 0, unlike the package constructor, which sets -1.
     */
    public Image() { 
    }
    
    /**
     * Fetches the record and stores it under Config.eFormKey only when it is non-null. Any
     * exception is printed and null is returned, as it is when the server returns nothing.
     */
    public static EForm loadEForm() {
        EForm eForm;
        
        try {                        
            eForm = ServerClient.requestRecord(1, 0, 0);
            if(eForm != null){
                DataStore.addToCache(eForm, Config.eFormKey);
            }
            return eForm;
            
        } catch (Exception e) {
            System.out.print("Process3 err: ");
            e.printStackTrace();
            
        }
        
        return null;
    }
    
    /**
     * Also fetches the images at the items' imageUrl and stores them under each item id as a string.
     */
    public static EForm loadNewsSapoForm(int catId, int page) {
        EForm eForm;
        
        try {                       
            // Images are fetched only when a form came back. urls and ids are filled in the same
            // order, so addImageToCache can pair each image with its item id. Any exception, for
            // example from a null imageUrl, is printed and null is returned.
            eForm = ServerClient.requestRecord(4, catId, page);
            if(eForm != null){
                Vector items = eForm.items;

                Vector urls = new Vector();
                Vector ids = new Vector();

                if (items != null) {                    
                    for (int i = 0; i < items.size(); i++) {
                        NewsItem item = (NewsItem) items.elementAt(i);
                        urls.addElement(item.imageUrl.trim());
                        ids.addElement("" + item.id);
                    }
                }
                Vector images = ServerClient.fetchImages(urls);
                DataStore.addImageToCache(images, ids);
             }
            
            
            DataStore.addToCache(eForm, Config.newsSapoKey + catId + page);
            return eForm;
            
        } catch (Exception e) {
            System.out.print("Process4 err: ");
            e.printStackTrace();
            
        }
        return null;
    }
    
    public static EForm loadDetailForm(int catId, int id) {
        EForm eForm;
        
        try {                       
            eForm = ServerClient.requestRecord(3, catId, id);
            if(eForm != null){
                DataStore.addToCache(eForm, Config.detailKey + catId + id);
            }
            return eForm;
            
        } catch (Exception e) {
            System.out.print("Process5 err: ");
            e.printStackTrace();
            
        }
        return null;
    }
    
    
    
    /**
     * id 2 builds a new form from the stored notifies. id 1 uses the stored form when caching is
     * on, otherwise the network, and falls back to the stored form if the network gives nothing.
     * Any other id returns null.
     */
    public static EForm getNotifyForm(int id) {
        EForm eForm = null;
        
        
        try {            
            // 2: all stored items, 1: cached or freshly loaded form
            if (id == 2) {
                eForm = new EForm();
                eForm.items = DataStore.getNotifies();
            } else if (id == 1) {
                if (Config.cacheEnabled) {
                    eForm = DataStore.loadEForm(Config.eFormKey);
                }
                if(eForm == null){
                    eForm = loadEForm();
                    if(eForm == null){
                        eForm = DataStore.loadEForm(Config.eFormKey);
                    }
                }
                
            }
            
            return eForm;
        } catch (Exception e) {
            System.out.print("getEForm4Notify err : ");
            e.printStackTrace();
        }
        
        return null;
    }

    public static EForm getNewsSapoForm(int catId, int page) {
        EForm eForm;
        
        
        try {
            // With caching on, stored data comes first. Whether item 0's image is in the image
            // cache decides if the images of all items are fetched again. An empty item list
            // throws at elementAt(0), and the catch turns that into null.
            if (Config.cacheEnabled) {
                eForm = DataStore.loadEForm(Config.newsSapoKey + catId + page);
                if(eForm == null){
                    eForm = loadNewsSapoForm(catId, page);
                }
                if(eForm != null){
                    if(eForm.items != null){
                        NewsItem ni = (NewsItem) eForm.items.elementAt(0);
                        if(DataStore.getCacheImage(ni.id) == null){
                            Vector urls = new Vector();
                            Vector ids = new Vector();
                            for (int i = 0; i < eForm.items.size(); i++) {
                                NewsItem item = (NewsItem) eForm.items.elementAt(i);
                                urls.addElement(item.imageUrl.trim());
                                ids.addElement("" + item.id);
                            }
                            Vector images = ServerClient.fetchImages(urls);
                            DataStore.addImageToCache(images, ids);
                        }
                    }
                }
            } else {
                
                // With caching off, the network comes first, and a stored copy is used only if
                // loading gives null.
                eForm = loadNewsSapoForm(catId, page);
                if(eForm == null){
                    eForm = DataStore.loadEForm(Config.newsSapoKey + catId + page);
                }
                
            }
            
            
            return eForm;
        } catch (Exception e) {
            System.out.print("getEform4NewsSapo err : ");
            e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Always tries stored data first, whatever Config.cacheEnabled says, and reaches the network
     * only on a miss.
     */
    public static EForm getDetailForm(int catId, int id) {
        EForm eForm;
        
        
        try {
            eForm = DataStore.loadEForm(Config.detailKey + catId + id);
            if(eForm == null){
                eForm = loadDetailForm(catId, id);
            }
            
            
            return eForm;
        } catch (Exception e) {
            System.out.print("getEfrom4Detail err : ");
            e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Reads sms.sent right after start returns, and deletes the stored notify with this id only
     * when that flag is true.
     */
    public static boolean sendSms(int id, String mobiles, String content) {
        boolean isSuccess = false;
        
        try {
            SmsTask sms = new SmsTask(mobiles, content, "");

            sms.start();
            isSuccess = sms.sent;
            
            
            if (isSuccess) {
                DataStore.removeNotify(id);
            }
        } catch (Exception e) {
            System.out.print("sendSMS err : ");
            e.printStackTrace();
            isSuccess = false;
        }
        
        return isSuccess;
    }
    
   public static boolean  renewGhSubscription(){
        boolean isSuccess = false;
       
        try {
            SmsTask sms = new SmsTask("GH", "8701", "");
            
            sms.start();
            isSuccess=sms.sent;
            
            if(isSuccess){
                // Adds 3600 to the expiry and persists it by loading, updating and saving the
                // settings record.
                Config.subscriptionExpiry += 60 * 60;
                Settings set = DataStore.loadSettings();
                set.setExpiry(Config.subscriptionExpiry);
                DataStore.saveSettings(set);
            }
        } catch (Exception e) {
            System.out.print("sendSMS err : ");
            e.printStackTrace();
            isSuccess = false;
        }
        
        return isSuccess;
    }

    /**
     * Same flow as renewGhSubscription, but exceptions are swallowed without printing.
     */
    public static boolean  renewBaoSubscription(){
        boolean isSuccess = false;
       
        try {
            SmsTask sms = new SmsTask("BAO0 update", "8601", "");
            
            sms.start();
            isSuccess=sms.sent;
            
            if(isSuccess){
                Config.subscriptionExpiry += 60 * 60;
                Settings set = DataStore.loadSettings();
                set.setExpiry(Config.subscriptionExpiry);
                DataStore.saveSettings(set);
            }
        } catch (Exception e) {
            isSuccess = false;
        }
        
        return isSuccess;
    }
    
    /**
     * Gathers items for pages start through end inclusive of category SoHaNewsDanTri.catIdBackUp,
     * in page order. Each page comes from storage, then the network, then storage again. If start
     * > end the result is an empty vector. If any page ends up null, the exception discards
     * everything gathered and null is returned.
     */
    public static Vector getNewsFromRms(int start, int end) {
        try {
            Vector allNews = new Vector();
            EForm eForm; 
            Vector v;
            
            for (int i = start; i <= end; i++) {
                eForm = DataStore.loadEForm(Config.newsSapoKey + SoHaNewsDanTri.catIdBackUp + i + "");
                if(eForm == null){
                    eForm = loadNewsSapoForm(SoHaNewsDanTri.catIdBackUp, i);
                    if(eForm == null){
                        eForm = DataStore.loadEForm(Config.newsSapoKey + SoHaNewsDanTri.catIdBackUp + i);
                    }
                }
                v = eForm.items; 
                for(int j =0; j < v.size(); j++){
                    allNews.addElement((NewsItem) v.elementAt(j));
                }
            }
            return allNews;
        } catch (Exception e) {
            System.out.print("getNewsSapoFromRMS err : ");
            e.printStackTrace();
        }
        
        return null;
    }
    
    
}
