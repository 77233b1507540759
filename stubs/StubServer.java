/*
 * Stand-in for the app's outside hosts, which can't be had here: the news feed host
 * (rss-feed.example) and the update server (update.example). The app reaches it through the JVM
 * settings http.proxyHost=127.0.0.1 and http.proxyPort=PORT; the URLs in the code stay as they are.
 *
 *   java stubs/StubServer.java PORT FEED [VERSIONCODE APK]
 *
 * GET /rssfa-ir.xml answers the bytes of FEED; GET /hagholhaghigh/version.txt answers
 * "VERSIONCODE <MD5 of APK>"; GET /hagholhaghigh/HagholHaghigh.apk answers the bytes of APK.
 * Anything else is 404. Each request's URI is printed.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;

public class StubServer {

    /** The URI of each request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final Path feed, apk;
    private final int versionCode;

    public StubServer(int port, Path feed, int versionCode, Path apk) throws IOException {
        this.feed = feed;
        this.versionCode = versionCode;
        this.apk = apk;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            requests.add(exchange.getRequestURI().toString());
            byte[] body = exchange.getRequestMethod().equals("GET") ? answer(exchange.getRequestURI().getPath()) : null;
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    /** The bytes served at path, or null where nothing is. */
    private byte[] answer(String path) throws IOException {
        if (path.equals("/rssfa-ir.xml") && feed != null)
            return Files.readAllBytes(feed);
        if (path.equals("/hagholhaghigh/version.txt") && apk != null)
            return (versionCode + " " + md5(apk)).getBytes();
        if (path.equals("/hagholhaghigh/HagholHaghigh.apk") && apk != null)
            return Files.readAllBytes(apk);
        return null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static String md5(Path file) throws IOException {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        Path apk = args.length > 3 ? Paths.get(args[3]) : null;
        int versionCode = args.length > 2 ? Integer.parseInt(args[2]) : 0;
        StubServer stub = new StubServer(Integer.parseInt(args[0]), Paths.get(args[1]), versionCode, apk);
        System.out.println("Serving on 127.0.0.1:" + stub.port());
    }
}
