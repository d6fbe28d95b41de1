/*
 * Opens a new socket to the configured server for each call, writes one request string with
 * writeUTF and reads the answer back on the same connection. requestRecord and startSession read a
 * single UTF reply through readResponse and pass it to EForm or StartInfo for parsing. fetchImages
 * instead keeps one connection open for a counted exchange of URLs and length-prefixed byte
 * blocks. The static counters bytesSent and SoHaNewsDanTri.usedkb are shared by all calls and grow
 * with every request and reply. Failures are printed and turned into a null or shortened result
 * rather than thrown.
 */
package unnamed;

import jalsanix.ui.SoHaNewsDanTri;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

// --------------- Server client, used for connect to server and
// --------------- download data

public final class ServerClient {
    private static boolean inUse = false;
    /**
     * Running total of request string lengths in characters; the two-byte length prefix written by
     * writeUTF is not counted.
     */
    private static int bytesSent = 0;
    private static String serverUrl = Config.url;

    // Sends a request selected by type and parses the reply
    public static EForm requestRecord(int t, int secId, int index) {
        EForm result = null;
        String reqStr = "";
        // Builds the request text from the type: t = 3, secId = 5, index = 2 gives "detail_5_2".
        // Type 2 ignores index, and type 1 ignores both secId and index.
        switch (t) {
        case 1:
            reqStr = "cat";
            break;
        case 2:
            reqStr = "notify_" + secId;
            break;
        case 3:
            reqStr = "detail_" + secId + "_" + index;
            break;
        case 4:
            reqStr = "list_" + secId + "_" + index;
            break;
        }

        SocketConnection conn = null;
        DataInputStream inStream = null;
        DataOutputStream outStream = null;

        try {
            conn = (SocketConnection) Connector.open(serverUrl);
            inStream = conn.openDataInputStream();
            outStream = conn.openDataOutputStream();

            bytesSent += reqStr.length();
            outStream.writeUTF(reqStr);
            outStream.flush();
            // Blocks until one whole UTF string has arrived, so each request gets exactly one
            // reply string.
            String ret = readResponse(inStream);

            result = EForm.parse(ret);

            outStream.close();
            inStream.close();
            conn.close();
        } catch (Exception e) {
            // Network error
            e.printStackTrace();
        } finally {
            // Closing again here covers the paths where an exception skipped the closes above. A
            // failed Connector.open leaves all three references null, so nothing is closed.
            try {
                if (outStream != null) {
                    outStream.close();
                }
                if (inStream != null) {
                    inStream.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }

        // Null when the connection, the read or the parse threw.
        return result;
    }

    // Sends a start request and parses the reply
    public static StartInfo startSession(String name, String content) {
        StartInfo result = null;
        SocketConnection conn = null;
        DataInputStream inStream = null;
        DataOutputStream outStream = null;

        try {
            conn = (SocketConnection) Connector.open(serverUrl);
            inStream = conn.openDataInputStream();
            outStream = conn.openDataOutputStream();

            // name and content are joined with underscores exactly as given, so an underscore
            // inside either value is sent unchanged.
            String reqStr = "start_" + name + "_" + content;
            outStream.writeUTF(reqStr);
            bytesSent += reqStr.length();
            outStream.flush();
            String ret = readResponse(inStream);

            result = StartInfo.parse(ret);

            outStream.close();
            inStream.close();
            conn.close();
        } catch (Exception e) {
            // Network error
            e.printStackTrace();
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
                if (inStream != null) {
                    inStream.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    // Used for downloading images with provided URL
    // URL pool must be packed in a Vector
    // If any error has occured, byte[]s in returned Vector will
    // be reduced to a shorter Vector
    public static Vector fetchImages(Vector urlPool) {
        int count = 0; // number of URLs to fetch
        System.currentTimeMillis();
        Vector result = new Vector();

        SocketConnection conn = null;
        DataInputStream inStream = null;
        DataOutputStream outStream = null;

        try {
            count = urlPool.size();
            conn = (SocketConnection) Connector.open(serverUrl);
            inStream = conn.openDataInputStream();
            outStream = conn.openDataOutputStream();

            String reqStr = "image";
            outStream.writeUTF(reqStr);
            bytesSent += reqStr.length();
            outStream.flush();

            // The URL count is sent first. Each URL is then sent and answered in turn on the same
            // connection.
            outStream.writeInt(count);
            outStream.flush();

            for (int i = 0; i < count; i++) {
                byte[] data = null;
                // send URL
                String url = urlPool.elementAt(i).toString();
                outStream.writeUTF(url);
                outStream.flush();

                // read incoming data
                if (url != null && url.length() != 0) {
                    int expLen, recvLen, recvBytes;

                    // Each reply is a 4-byte big-endian length followed by that many bytes. A
                    // length of zero or less leaves data null.
                    expLen = inStream.readInt();
                    if (expLen > 0) {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        // The chunk holds at most 1024 bytes. With expLen = 2500, the reads take
                        // at most 1024, 1024 and then 452 bytes, since each read is capped at the
                        // bytes still outstanding.
                        byte[] chunk = new byte[Math.min(expLen, 1024)];
                        recvLen = 0; // number of bytes contains in data
                        do {
                            recvBytes = inStream.read(chunk, 0, Math.min(
                                    chunk.length, expLen - recvLen));
                            // End of stream stops the loop early, so data may hold fewer than
                            // expLen bytes.
                            if (recvBytes < 0) {
                                // connection terminated
                                break;
                            }
                            buffer.write(chunk, 0, recvBytes);
                            recvLen += recvBytes;
                        } while (recvLen < expLen);
                        data = buffer.toByteArray();
                        
                        // The announced length is counted, not the number of bytes actually
                        // received.
                        SoHaNewsDanTri.usedkb += expLen;
                    }
                }

                // Null entries are kept so that indices in the result line up with urlPool. An
                // IOException ends the loop and leaves a result shorter than urlPool.
                result.addElement(data);
            }
        } catch (java.io.IOException e) {
            // Network error
            e.printStackTrace();
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
                if (inStream != null) {
                    inStream.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }

        // Never null: after a failure it holds only the entries fetched before the error.
        return result;
    }

    // Reads a UTF response and counts its length as used data
    private static String readResponse(DataInputStream inStream)
            throws java.io.IOException {
        // Usage is counted in characters on the untrimmed string, before trim drops surrounding
        // whitespace.
        String result = inStream.readUTF();
        SoHaNewsDanTri.usedkb += result.length();
        return result.trim();
    }
}
