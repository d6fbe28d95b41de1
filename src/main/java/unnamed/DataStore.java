/*
 * Stores app settings, notification lists, two image caches and form data through one shared
 * Storage object, each under its own key: "config", "notify", "cacheimage", "cachenotifyimage",
 * "cachemanager", and a caller-given id for each form. Every method reads the whole value for its
 * key, changes it in memory and writes the whole value back with put. Before writing cache data,
 * sizeOf checks the record store's free space and may wipe a cache first. saveNotifies also raises
 * the settings version through loadSettings and saveSettings. Caught failures end in a null return
 * or a skipped write rather than an exception.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * Thong tin tinh luu trong bo nho may
 * 
 */
public final class DataStore {
      
    private static boolean initialized = false;
    /**
     * Shared by every method; each key holds one value, and methods replace that value whole with
     * put.
     */
    private static Storage storage = new Storage();
    
    /**
     * Opens the record store with this name, creating it if absent, and returns four fifths of its
     * free bytes. For example, 10000 free gives 10000*4/5 = 8000. A result of -9999 means the
     * store could not be opened or read, and callers skip their size check on that value.
     */
    private static int sizeOf(String rmsName) {
    	int result = -9999;
    	try {
    		RecordStore recordStore = RecordStore.openRecordStore(rmsName, true);
    		result = recordStore.getSizeAvailable() * 4 / 5;
    		recordStore.closeRecordStore();
    		return result;
    	} catch (Exception ex) {
    	} 
    	return result;
    }
    
    /**
     * Uses the buffer's capacity, which for a StringBuffer built from a string is its length plus
     * 16, so a 100-char form string counts as 116. It returns 0 if building the buffer fails, for
     * example on null.
     */
    private static int capacityOf(String data) {
    	try {
    		StringBuffer sb = new StringBuffer(data);
            return sb.capacity();
    	} catch (Exception ex) {
    	}
    	
    	return 0;
    }
        
    public static Settings loadSettings() {
        Settings settings = null;
        String file = "config";
        try {
            // An empty Vector under "config" means no settings were saved, and the method returns
            // null in that case, as it does on an IOException.
            Vector data = (Vector) storage.get(file);
            if (data.size() <= 0)
                return null;
            // Passing fromObject false makes convertSettings read the Vector into a new Settings;
            // it returns null if the list is malformed.
            settings = (Settings) convertSettings(null, data, false);
        } catch (IOException ex) {
        }
        return settings;
    }

    public static void saveSettings(Settings settings) {
        String file = "config";
        try {
            // The settings become a six-string Vector, which replaces whatever was stored under
            // "config"; a failed write is dropped silently.
            Vector data = (Vector) convertSettings(settings, null, true);
            storage.put(data, file);
        } catch (IOException ex) {
        }
    }
    
    /**
     * Converts in both directions with one fixed field order: name, url, port, enabled, version,
     * sender. The write branch and the read branch must therefore change together. Any exception,
     * such as a null field or a list shorter than six, makes it return null.
     */
    private static Object convertSettings(Settings settings, Vector data, boolean fromObject) {
        try {
            if (fromObject) {
                Vector result = new Vector();
                result.addElement(settings.getName().trim());
                result.addElement(settings.getUrl().trim());
                // Numbers are stored as decimal strings; for example, port 8080 becomes "8080".
                result.addElement(settings.getPort() + "");
                // Enabled is stored as "1" or "0"; on reading, only "1" counts as true.
                if (settings.isEnabled())
                	result.addElement("1");
                else
                	result.addElement("0");
                result.addElement(settings.getVersion() + "");
                result.addElement(settings.getSender().trim());
                return result;
            } else {
                Settings result = new Settings();
                result.setName(data.elementAt(0).toString().trim());
                result.setUrl(data.elementAt(1).toString().trim());
                // A port or version string that does not parse leaves that value as the new
                // Settings object set it, instead of failing the whole read.
                try {
                    result.setPort(Integer.parseInt(data.elementAt(2).toString().trim()));
                } catch (Exception ex) {
                }
                if(data.elementAt(3).toString().trim().equals("1"))
                	result.setEnabled(true);
                else
                	result.setEnabled(false);
                try {
                	result.setVersion(Integer.parseInt(data.elementAt(4).toString().trim()));
                } catch (Exception ex) {
                }
                result.setSender(data.elementAt(5).toString().trim());
                return result;
            }
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Appends each id/image pair from the two parallel vectors to the "cacheimage" list, so stored
     * elements alternate between key and image data. url_qr must have at least as many elements as
     * image, or the loop throws and nothing is written.
     */
    public static void addImageToCache(Vector image, Vector url_qr) {
        //xac dinh dong luu bi day bo nho
        String file = "cacheimage";
        
        // The vector's capacity, not its byte size, is compared with the free space from sizeOf.
        // When free space is lower, the whole cache is emptied first; a result of -9999 (unknown)
        // skips this step.
        int dungluong = image.capacity();
        int dungluong_file = sizeOf(file);
        if (dungluong_file < dungluong && dungluong_file != -9999) {
            clearImageCache(file);
        }
        
        //hoi xem da co image chua
        Vector data = null;
        try {
            // Read after a possible clear, so a cleared cache starts empty.
            data = (Vector) storage.get(file);
        } catch (IOException ex) {
            data = new Vector();
        }
        // neu chua co cache manager
        if (data == null) {
            data = new Vector();
        } 
        //neu co roi xem co can phai don bot dit di ko
        else {
            // Keeps only the first 40 elements, which are the 20 id/image pairs stored earliest,
            // because removing index 40 repeatedly drops everything after it. For example, 46
            // elements lose the last 6 before the new pairs are appended.
            if (data.size() > 40) {
                // xem phai don bot ko efficiency
                while (data.size() > 40) {
                    try {
                        data.removeElementAt(40);
                    } catch (Exception ex) {
                    }
                }
            }
        }
        //them vao data
        try {
            for (int i = 0; i < image.size(); i++) {
                data.addElement(url_qr.elementAt(i));
                data.addElement(image.elementAt(i));
            }
            // The new pairs are appended after the trim, so the list can grow past 40 again until
            // the next add.
            storage.put(data, file);
        } catch (Exception ex) {
        }
    }

    /**
     * Scans the "cacheimage" list two elements at a time. Even positions are treated as ids and
     * the following odd position as the image bytes, and the first match is decoded by
     * Image.createImage. Any exception, including a bad cast, gives null.
     */
    public static Image getCacheImage(int qr_code_id) {
        Image result = null;
        
        //xac dinh dong luu bi day bo nho
        String file = "cacheimage";
        
        Vector data = null;
        
        try {
        	data = (Vector) storage.get(file);
        
            if (data == null || data.size() <= 0) {
                return null;
            }
        
            // lay ten voi kich thuoc mong muon
            for (int i = 0; i <= data.size(); i += 2) {
                int url_qr_temp = 0;
                try {
                    // An id that fails to parse stays 0, so a lookup for id 0 can match such an
                    // entry.
                    url_qr_temp = Integer.parseInt(data.elementAt(i).toString());
                } 
                catch (Exception ex) {
                }
                if (url_qr_temp == qr_code_id) {
                	byte[] bytes_qr_code = (byte[]) data.elementAt(i + 1);
                	result = Image.createImage(bytes_qr_code, 0, bytes_qr_code.length);
                	break;
                }
            }
        } catch (Exception ex) {
        	return null;
        }
        
        return result;
    }

    /**
     * Replaces the given key's value with an empty Vector; both image caches use it.
     */
    private static void clearImageCache(String file) {
        //xac dinh dong luu bi day bo nho
        try {
            Vector data = new Vector();
            storage.put(data, file);
        } catch (Exception ex) {
        }
    }
    
    /**
     * Same flow as addImageToCache but on the "cachenotifyimage" key, with its own free-space
     * check and 40-element trim.
     */
    public static void addNotifyImageToCache(Vector image, Vector url_qr) {
    	System.out.println("addNotifyImage2Cache begin");
        //xac dinh dong luu bi day bo nho
        String file = "cachenotifyimage";
        
        int dungluong = image.capacity();
        int dungluong_file = sizeOf(file);
        if (dungluong_file < dungluong && dungluong_file != -9999) {
            clearImageCache(file);
        }
        
        //hoi xem da co image chua
        Vector data = null;
        try {
            data = (Vector) storage.get(file);
        } catch (IOException ex) {
            data = new Vector();
        }
        // neu chua co cache manager
        if (data == null) {
            data = new Vector();
        } 
        //neu co roi xem co can phai don bot dit di ko
        else {
            if (data.size() > 40) {
                // xem phai don bot ko efficiency
                while (data.size() > 40) {
                    try {
                        data.removeElementAt(40);
                    } catch (Exception ex) {
                    }
                }
            }
        }
        //them vao data
        try {
            for (int i = 0; i < image.size(); i++) {
                data.addElement(url_qr.elementAt(i));
                data.addElement(image.elementAt(i));
            }
            storage.put(data, file);
            System.out.println("addNotifyImage2Cache OK rui nhe!");
        } catch (Exception ex) {
        }
    }

    /**
     * Same lookup as getCacheImage but on "cachenotifyimage". It returns the image at the first
     * matching id, and null when nothing matches or anything fails.
     */
    public static Image getNotifyCacheImage(int qr_code_id) {
    	//xac dinh dong luu bi day bo nho
        String file = "cachenotifyimage";
        System.out.println("getNotifyCacheImage Begin");
        try {
        	Vector data = (Vector) storage.get(file);
        
            if (data != null && data.size() > 0) {
                // lay ten voi kich thuoc mong muon
                for (int i = 0; i <= data.size(); i += 2) {
                    int url_qr_temp = 0;
                    try {
                        url_qr_temp = Integer.parseInt(data.elementAt(i).toString());
                    } 
                    catch (Exception ex) {
                    }
                    if (url_qr_temp == qr_code_id) {
                  	     byte[] bytes_qr_code = (byte[]) data.elementAt(i + 1);
                  	     return Image.createImage(bytes_qr_code, 0, bytes_qr_code.length);
                    }
                }
            }
            System.out.println("getNotifyCacheImage OK rui nhe!");
        } catch (Exception ex) {
        }
        return null;
    }

    //-------------------NOTIFY----------------------------------
    
    public static Vector getNotifies() {
    	// Walks the stored strings from last to first, so the most recently appended notification
    	// comes first in the result. Strings that NotifyItem.parse rejects are skipped. An
    	// IOException gives null, while an empty list gives an empty Vector.
    	String file = "notify";
        try {
        	Vector result = new Vector();
            Vector data = (Vector) storage.get(file);
            
            if (data.size() > 0) {
                for (int i = data.size() - 1; i >= 0; i--) {
                    NotifyItem temp = NotifyItem.parse(data.elementAt(i).toString());
                    if (temp != null) {
                        result.addElement(temp);
                    }
                }
            }
            return result;
        } catch (IOException ex) {
        }
        return null;
    }
    
    /**
    *
    * Them vao cuoi danh sach notifications
    * Ban ghi co status 0 (neu co) se bi thay moi
    *
    */
   public static void addNotify(String notify) {
       Vector data = null;
       String file = "notify";
       try {
           data = (Vector) storage.get(file);
       } catch (IOException ex) {
       }
 
       try {
           // neu chua co cache manager
           if (data == null) {
               data = new Vector();
           }
           
           // Only the first entry whose id is 0 is removed, and the new one is appended with id 0.
           // Adds made through this method therefore keep a single id-0 entry at the end of the
           // list.
           int vt_can_thay_the = -1;
           //lay vi tri can thay the
           for (int i = 0; i < data.size(); i++) {
           	NotifyItem notify_item_temp = NotifyItem.parse(data.elementAt(i).toString());
           	if(notify_item_temp != null && notify_item_temp.id == 0) {
           		vt_can_thay_the = i;
           		break;
           	}
           }
           
           try {
           	if (vt_can_thay_the >= 0)
           		data.removeElementAt(vt_can_thay_the);
           } catch (Exception ex) {
           }
           
           NotifyItem notify_item_temp = new NotifyItem();
           notify_item_temp.id = 0;
           // The content is trimmed and then stored as the NotifyItem's toString form, the same
           // form that getNotifies parses back.
           notify_item_temp.content = notify.trim();
           data.addElement(notify_item_temp.toString());
           
           storage.put(data, file);
       } catch (Exception ex) {
       }
   }
       
   /**
   * Luu them danh sach notify va cap nhat version trong settings
   *
   * @param notifies
   */
  public static void saveNotifies(Vector notifies) {
	   Vector data = null;
	   String file = "notify";
	   try {
	       data = (Vector) storage.get(file);
	   } catch (IOException ex) {
	   }
	   
	   try {
	       // neu chua co cache manager
	       if (data == null) {
	           data = new Vector();
	       }
	       
	       // Starts at 0, so ids of zero or below never raise the settings version. For example,
	       // ids 3, 7 and 5 with a stored version of 4 set the version to 7.
	       int status_max = 0;
	       //lay status lon nhat
	       for (int i = 0; i < notifies.size(); i++) {
	       	// The cast requires every element to be a NotifyItem; any other type aborts the method
	       	// before either the settings or the list is written.
	       	NotifyItem notify_item_temp = (NotifyItem) notifies.elementAt(i);
	       	if(notify_item_temp != null) {
	       		if(status_max < notify_item_temp.id)
	       			status_max = notify_item_temp.id;
	       		// New items are appended without checking for existing ids, so saving the same id
	       		// twice stores it twice.
	       		data.addElement(notify_item_temp.toString());
	       	}
	       }
	       
	       // If no settings exist, a new Settings object is created and saved so that the version
	       // is still recorded.
	       Settings settings = DataStore.loadSettings();
	       if(settings == null)
	       	settings = new Settings();
	       if(settings.getVersion() < status_max)
	       	settings.setVersion(status_max);
	       // Settings are written before the notify list, so if the list write fails, the version
	       // has already been raised.
	       DataStore.saveSettings(settings);
	       
	       storage.put(data, file);
	   } catch (Exception ex) {
	   }
  }
 
  /**
   * Xoa 1 notify khoi danh sach
   *
   * @param status: code cua notification can xoa
   */
  public static void removeNotify(int status) {
      Vector data = null;
      String file = "notify";	
      try {
          data = (Vector) storage.get(file);
      } catch (IOException ex) {
      }

      try {
          // neu chua co cache manager
          if (data == null) {
              data = new Vector();
          }
          
          // Only the first entry whose id equals status is removed. The list is written back even
          // when no entry matched, and a missing list is stored as an empty one.
          int vt_can_xoa = -1;
          //lay vi tri can xoa notify
          for (int i = 0; i < data.size(); i++) {
          	NotifyItem notify_item_temp = NotifyItem.parse(data.elementAt(i).toString());
          	if(notify_item_temp != null && notify_item_temp.id == status) {
          		vt_can_xoa = i;
          		break;
          	}
          }
          
          try {
          	if (vt_can_xoa >= 0)
          		data.removeElementAt(vt_can_xoa);
          } catch (Exception ex) {}
          
          storage.put(data, file);
      } catch (Exception ex) {
      }
  }
  
  /**
  * Xoa cac notify het han
  */
 public static void removeExpiredNotifies() {
     Vector data = null;
     String file = "notify";	
     try {
         data = (Vector) storage.get(file);
     } catch (IOException ex) {
     }
     
     try {
         // neu chua co cache manager
         if (data == null) {
             data = new Vector();
         }
         
         // The index advances only when nothing is removed, because removal shifts the next entry
         // into position i. For example, with expired entries at 0 and 1, both are checked at i =
         // 0. An entry expires when Config.today compares after its date; unparsable strings stay
         // in the list.
         for (int i = 0; i < data.size();) {
         	NotifyItem notify_item_temp = NotifyItem.parse(data.elementAt(i).toString());
         	if(notify_item_temp != null && Config.today.compareTo(notify_item_temp.date) > 0)
         		data.removeElementAt(i);
         	else i++;
         }
         
         storage.put(data, file);
     } catch (Exception ex) {
     }
 }


    /**
     * Serialises the form. When its buffer capacity exceeds the free space that sizeOf reports for
     * the id, every earlier cached form is wiped before this one is stored. The id is then
     * recorded in the "cachemanager" list so that a later wipe can find it.
     */
    public static void addToCache(EForm eform, String id) {
        try {
            String data = eform.toString();
            int dungluong = capacityOf(data);
            int dungluong_file = DataStore.sizeOf(id);
            if (dungluong_file < dungluong && dungluong_file != -9999) {
                Vector cachemanager = null;
                String fileName = "cachemanager";
                try {
                    System.out.println("RMS outOfMem -> delete Cache!");
                    cachemanager = (Vector) storage.get(fileName);
                } catch (Exception ex) {
                }
                if (cachemanager != null) {
                    try {
                        for (int i = 0; i < cachemanager.size(); i++) {
                            String temp = cachemanager.elementAt(i).toString().trim();
                            // Each listed key is overwritten with a plain Object rather than
                            // removed, and the list itself is then reset to empty.
                            storage.put(new Object(), temp);
                        }
                        storage.put(new Vector(), fileName);
                    } catch (Exception ex) {
                    }
                }
            }
            // Runs whether or not the wipe happened; an exception here skips addToCacheManager, so
            // the id is not listed.
            storage.put(data, id);
            addToCacheManager(id);
        } catch (Exception ex) {
        }
    }
    
    /**
     * Appends the id without a duplicate check, so an id cached twice is listed twice and
     * overwritten twice in a wipe.
     */
    private static void addToCacheManager(String id) {
        Vector cachemanager = null;
        String fileName = "cachemanager";
        try {
            cachemanager = (Vector) storage.get(fileName);
        } catch (Exception ex) {
        }
        try {
            // neu chua co cache manager
            if (cachemanager == null) {
                cachemanager = new Vector();
            }
            cachemanager.addElement(id);
            storage.put(cachemanager, fileName);
        } catch (Exception ex) {
        }
    }
    
    /**
     * Reads the stored value's string form and passes it to EForm.parse; an IOException from
     * storage gives null.
     */
    public static EForm loadEForm(String id) {
        try {
            String data = storage.get(id).toString();
            return EForm.parse(data);
        } catch (IOException ex) {
        }
        return null;
    }
    
}
