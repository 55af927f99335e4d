// Replacement for the ad-config web service: a loopback HTTP server (127.0.0.1, a free port) that
// answers the two GET calls of SplashActivity from JSON files in a folder.
package adconfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

/**
 * GET /google-ads/&lt;package&gt; answers folder/google-ads/&lt;package&gt;.json and
 * GET /pi-ads?appName=&lt;package&gt; answers folder/pi-ads/&lt;package&gt;.json, both 200 with
 * application/json. Anything else, or a file that is not there, is a 404.
 */
public class AdConfigServer {

    private final File folder;
    private HttpServer server;

    public AdConfigServer(File folder) {
        this.folder = folder;
    }

    /**
     * Binds to 127.0.0.1 on a free port and returns the base URL, e.g. "http://127.0.0.1:40123".
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        File file = null;
        if ("GET".equals(exchange.getRequestMethod())) {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/google-ads/")) {
                file = jsonFile("google-ads", path.substring("/google-ads/".length()));
            } else if (path.equals("/pi-ads")) {
                file = jsonFile("pi-ads", queryParameter(exchange.getRequestURI().getRawQuery(), "appName"));
            }
        }
        if (file == null || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The file for a package name, or null for a name that could leave the sub-folder.
     */
    private File jsonFile(String subFolder, String packageName) {
        if (packageName == null || packageName.isEmpty() || packageName.contains("/") || packageName.contains("..")) {
            return null;
        }
        return new File(new File(folder, subFolder), packageName + ".json");
    }

    private static String queryParameter(String rawQuery, String name) throws IOException {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }
}
