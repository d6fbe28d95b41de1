/*
 * Keeps one value per record store name. put wipes every record and writes the new ones, and get
 * reads them back in id order and rebuilds the value. A Vector becomes its marker record followed
 * by one record per element. A String or byte[] becomes a single record, and anything else, null
 * included, becomes the emptied marker. Each call opens and closes the store itself, so nothing
 * stays open between calls.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Keeps a String, a byte[] or a Vector of them in the record store of the given name. Each record
 * starts with a tag: 'S' string, 'B' bytes; a first record 'V' marks a Vector, 'O' an emptied
 * store.
 */
public class Storage {
    public void put(Object value, String name) throws IOException {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(name, true);
            // getNextRecordID is one past the last id ever handed out, so this visits every
            // record. Ids that were already deleted throw and are skipped. New records then get
            // higher ids, which keeps get's id order the same as the write order.
            for (int id = 1; id < rs.getNextRecordID(); id++) {
                try {
                    rs.deleteRecord(id);
                } catch (RecordStoreException e) {
                    // already gone
                }
            }
            if (value instanceof Vector) {
                Vector v = (Vector) value;
                add(rs, new byte[] {'V'});
                for (int i = 0; i < v.size(); i++) {
                    // Elements that are neither String nor byte[] are stored as their
                    // String.valueOf text and come back as Strings.
                    add(rs, encode(v.elementAt(i)));
                }
            } else if (value instanceof String || value instanceof byte[]) {
                add(rs, encode(value));
            } else {
                add(rs, new byte[] {'O'});
            }
        } catch (RecordStoreException e) {
            throw new IOException(e.toString());
        } finally {
            close(rs);
        }
    }

    /**
     * What was put under the name; an empty Vector when nothing was.
     */
    public Object get(String name) throws IOException {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(name, false);
            Vector records = new Vector();
            for (int id = 1; id < rs.getNextRecordID(); id++) {
                try {
                    records.addElement(rs.getRecord(id));
                } catch (RecordStoreException e) {
                    // deleted
                }
            }
            // An empty Vector, an emptied store and a store that was never created all read back
            // as an empty Vector.
            if (records.isEmpty() || ((byte[]) records.elementAt(0))[0] == 'O') {
                return new Vector();
            }
            if (((byte[]) records.elementAt(0))[0] != 'V') {
                return decode((byte[]) records.elementAt(0));
            }
            Vector v = new Vector();
            for (int i = 1; i < records.size(); i++) {
                v.addElement(decode((byte[]) records.elementAt(i)));
            }
            return v;
        } catch (RecordStoreNotFoundException e) {
            return new Vector();
        } catch (RecordStoreException e) {
            throw new IOException(e.toString());
        } finally {
            close(rs);
        }
    }

    private static void add(RecordStore rs, byte[] data) throws RecordStoreException {
        rs.addRecord(data, 0, data.length);
    }

    private static byte[] encode(Object o) throws UnsupportedEncodingException {
        // The string "hi" becomes the record {'S','h','i'}, and an empty byte[] becomes the single
        // byte 'B'.
        byte[] data = o instanceof byte[] ? (byte[]) o : String.valueOf(o).getBytes("UTF-8");
        byte[] record = new byte[data.length + 1];
        record[0] = (byte) (o instanceof byte[] ? 'B' : 'S');
        System.arraycopy(data, 0, record, 1, data.length);
        return record;
    }

    private static Object decode(byte[] record) throws UnsupportedEncodingException {
        byte[] data = new byte[record.length - 1];
        System.arraycopy(record, 1, data, 0, data.length);
        // Any tag other than 'B' is read as UTF-8 text.
        return record[0] == 'B' ? (Object) data : new String(data, "UTF-8");
    }

    private static void close(RecordStore rs) {
        try {
            if (rs != null) {
                rs.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            // nothing left to release
        }
    }
}
