// Stand-in for the remote sites the app reads (outage pages, warnings, weather, ...): a small local
// web server that serves the files put into a folder, under each site's host and path:
// <folder>/<host>/<path>, a folder answering with its index.html; the query is not read. It tells
// the sites apart by the X-Original-Host header that the site setting (-Dbgalarmi.sites) adds.
// Start: java -cp <classes> SiteServer <folder> <port>. A path with no file answers 404 (the device
// registration, /api/android-device-register.cmd, is answered empty and recorded: its query, a line
// each, is added to <folder>/registrations.txt).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public final class SiteServer {
    public static void main(String[] args) throws IOException {
        Path folder = Paths.get(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
        server.createContext("/", exchange -> serve(folder, exchange));
        server.start();
        System.out.println("Serving " + folder + " on http://127.0.0.1:" + args[1]);
    }

    static void serve(Path folder, HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("X-Original-Host");
        if (host == null) {
            host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        }
        if (exchange.getRequestURI().getPath().equals("/api/android-device-register.cmd")) {
            Files.write(folder.resolve("registrations.txt"), (exchange.getRequestURI().getRawQuery() + "\n").getBytes(),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        Path file = folder.resolve(host).resolve(exchange.getRequestURI().getPath().substring(1));
        if (Files.isDirectory(file)) {
            file = file.resolve("index.html");
        }
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        String type = Files.probeContentType(file);
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
