// Stand-in web server for the servers the app names and that can't be had here (the online message,
// the promo config, the book API). Serves stubs/www/<host>/<path> on 127.0.0.1:80; stubs/hosts points
// the host names at this machine. Used by the tests and the start run only.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubWebServer {

    private static final File ROOT = new File("stubs/www");
    private static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    private static final Map<String, byte[]> OVERRIDES = new ConcurrentHashMap<>();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", StubWebServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** "host/path?query" of every request seen. */
    public static List<String> requests() {
        return REQUESTS;
    }

    /** Serves body for host/path instead of the file, until reset(). */
    public static void put(String hostAndPath, String body) {
        OVERRIDES.put(hostAndPath, body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public static void reset() {
        OVERRIDES.clear();
        REQUESTS.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        REQUESTS.add(host + path + (query == null ? "" : "?" + query));
        byte[] body = OVERRIDES.get(host + path);
        File file = new File(ROOT, host + path);
        if (body == null && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            String name = file.getName();
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json; charset=utf-8"
                    : name.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
