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
    // Robolectric loads this class once per sandbox: the server and its records are kept JVM-wide.
    private static final Map<Object, Object> SHARED = System.getProperties();
    @SuppressWarnings("unchecked")
    private static final List<String> REQUESTS =
            (List<String>) SHARED.computeIfAbsent("stubs.requests", key -> new CopyOnWriteArrayList<String>());
    @SuppressWarnings("unchecked")
    private static final Map<String, byte[]> OVERRIDES =
            (Map<String, byte[]>) SHARED.computeIfAbsent("stubs.overrides", key -> new ConcurrentHashMap<String, byte[]>());

    /**
     * One server per JVM; later calls don't bind port 80 again.
     */
    public static synchronized void start() throws IOException {
        if (SHARED.get("stubs.server") != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", StubWebServer::handle);
        server.start();
        SHARED.put("stubs.server", server);
    }

    public static synchronized void stop() {
        HttpServer server = (HttpServer) SHARED.remove("stubs.server");
        if (server != null) {
            server.stop(0);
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
        // The port is dropped so put() keys and stubs/www folders use the bare host.
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        REQUESTS.add(host + path + (query == null ? "" : "?" + query));
        // A put() body wins over the file.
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
