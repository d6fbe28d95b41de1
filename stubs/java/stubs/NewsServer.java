/*
 * Stand-in for the news server, which can't be had: it speaks ServerClient's protocol (a writeUTF
 * request, a UTF reply; "image": a count, then per address a length and the bytes) and computes
 * every reply from the files of its data folder. It also answers, as an HTTP proxy, the request
 * for the server's version (version.txt).
 *
 * Usage: java stubs.NewsServer [port [dataFolder]]   (defaults 5005 and stubs/data)
 */
package stubs;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class NewsServer implements Runnable {
    private final ServerSocket socket;
    private final File data;

    public NewsServer(int port, File data) throws IOException {
        this.socket = new ServerSocket(port);
        this.data = data;
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** Serves on a daemon thread. */
    public NewsServer start() {
        Thread t = new Thread(this, "news-server");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void close() throws IOException {
        socket.close();
    }

    public static void main(String[] args) throws IOException {
        NewsServer server = new NewsServer(args.length > 0 ? Integer.parseInt(args[0]) : 5005,
            new File(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("news server on port " + server.getPort());
        server.run();
    }

    public void run() {
        while (!socket.isClosed()) {
            try {
                final Socket s = socket.accept();
                new Thread(() -> serve(s)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket c = s) {
            PushbackInputStream raw = new PushbackInputStream(c.getInputStream());
            int first = raw.read();
            raw.unread(first);
            if (first == 'G') {
                http(raw, c.getOutputStream());
                return;
            }
            DataInputStream in = new DataInputStream(raw);
            DataOutputStream out = new DataOutputStream(c.getOutputStream());
            String request = in.readUTF();
            if (request.equals("image")) {
                int count = in.readInt();
                for (int i = 0; i < count; i++) {
                    String url = in.readUTF();
                    if (url.length() > 0) {
                        File f = new File(data, "images/" + url.substring(url.lastIndexOf('/') + 1));
                        byte[] bytes = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
                        out.writeInt(bytes.length);
                        out.write(bytes);
                        out.flush();
                    }
                }
            } else {
                out.writeUTF(reply(request));
            }
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    private void http(PushbackInputStream in, OutputStream out) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String path = r.readLine().split(" ")[1];
        byte[] body = path.endsWith("/newsreader.txt") ? Files.readAllBytes(new File(data, "version.txt").toPath()) : null;
        String head = body == null ? "HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n"
            : "HTTP/1.0 200 OK\r\nContent-Type: text/plain\r\nContent-Length: " + body.length + "\r\n\r\n";
        out.write(head.getBytes("UTF-8"));
        if (body != null) {
            out.write(body);
        }
        out.flush();
    }

    /**
     * The reply to "cat", "list_CAT_PAGE", "detail_ARTICLE_PAGE" or "notify_LASTID"; empty for
     * anything unknown.
     */
    String reply(String request) throws IOException {
        String[] r = request.split("_");
        StringBuilder items = new StringBuilder();
        int page = 1, pages = 1;
        if (r[0].equals("cat")) {
            for (String[] c : rows("categories.txt")) {
                items.append("\nC\t").append(c[0]).append('\t').append(c[1]);
            }
        } else if (r[0].equals("list") && r.length == 3) {
            List<String[]> news = new ArrayList<>();
            for (String[] a : rows("articles.txt")) {
                if (r[1].equals("0") || a[1].equals(r[1])) {
                    news.add(a);
                }
            }
            news.sort((a, b) -> b[2].compareTo(a[2]));
            page = Integer.parseInt(r[2]);
            pages = (news.size() + 9) / 10;
            if (page < 1 || page > pages) {
                return "";
            }
            for (String[] a : news.subList((page - 1) * 10, Math.min(news.size(), page * 10))) {
                items.append("\nN\t").append(a[0]).append('\t').append(a[0]).append('\t').append(a[3]).append('\t')
                    .append(a[2].substring(11)).append('\t').append(a[4]).append('\t').append(a[5]);
            }
        } else if (r[0].equals("detail") && r.length == 3) {
            page = Integer.parseInt(r[2]);
            String title = null;
            for (String[] a : rows("articles.txt")) {
                title = a[0].equals(r[1]) ? a[3] : title;
            }
            pages = 0;
            for (String[] p : rows("pages.txt")) {
                if (p[0].equals(r[1])) {
                    pages = Math.max(pages, Integer.parseInt(p[1]));
                    if (p[1].equals(r[2])) {
                        boolean image = p[2].equals("I");
                        items.append("\nP\t").append(image ? "1" : "0").append('\t').append(title).append('\t')
                            .append(image ? "" : p[3]).append('\t').append(image ? p[3] : "");
                    }
                }
            }
            if (title == null || page < 1 || page > pages) {
                return "";
            }
        } else if (r[0].equals("notify") && r.length == 2) {
            for (String[] n : rows("notices.txt")) {
                if (Integer.parseInt(n[0]) > Integer.parseInt(r[1])) {
                    items.append("\nT\t").append(String.join("\t", n));
                }
            }
        } else {
            return "";
        }
        return page + "\t" + pages + items;
    }

    /** The tab-separated lines of a data file, the header line left out. */
    private List<String[]> rows(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(new File(data, name)), "UTF-8"))) {
            r.readLine();
            for (String line; (line = r.readLine()) != null;) {
                if (line.length() > 0) {
                    rows.add(line.split("\t", -1));
                }
            }
        }
        return rows;
    }
}
