// Stand-in for the app's update server (the outside server behind ElectroApiInterface.checkUpdate),
// written from the app's request alone. It answers GET /info_electrodroid.php?cv=&sv=&v=&l= with
// the latest version read from a JSON data file; the app decides whether that version is newer.
// Start: java stubs/update-server/updateserver/UpdateServer.java [port] [data file]
// (defaults 8099 and stubs/update-server/latest.json).
package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class UpdateServer {
    private final HttpServer server;
    private final Path dataFile;
    private final AtomicInteger requests = new AtomicInteger();

    public UpdateServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/info_electrodroid.php", this::answer);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Requests answered so far. */
    public int getRequestCount() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        int status = 200;
        byte[] body;
        if (!"GET".equals(exchange.getRequestMethod()) || !query.getOrDefault("cv", "").matches("\\d+")) {
            status = 400;
            body = "{\"error\":\"cv (the current version code) is required\"}".getBytes(StandardCharsets.UTF_8);
        } else {
            body = Files.readAllBytes(dataFile);
        }
        System.out.println("update check cv=" + query.get("cv") + " sv=" + query.get("sv") + " v=" + query.get("v")
                + " l=" + query.get("l") + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/update-server/latest.json");
        new UpdateServer(port, data);
        System.out.println("update server on http://localhost:" + port + "/ answering from " + data);
    }
}
