/*
 * Opens the URL through Connector, requires status 200, reads the whole body, decodes it as UTF-8
 * and trims it. The connection is closed in the finally block whether reading succeeds or throws.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * An HTTP GET of a text.
 */
public class NetConnection {
    private String url;

    public NetConnection(String url) {
        this.url = url;
    }

    public String read() throws IOException {
        HttpConnection c = (HttpConnection) Connector.open(url);
        try {
            if (c.getResponseCode() != HttpConnection.HTTP_OK) {
                throw new IOException("HTTP " + c.getResponseCode());
            }
            InputStream in = c.openInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            // Reads 256 bytes at a time until read returns no more.
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Trimming removes trailing blank fields and lines, which EForm.split pads back.
            return new String(out.toByteArray(), "UTF-8").trim();
        } finally {
            c.close();
        }
    }
}
