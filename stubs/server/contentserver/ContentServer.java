package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the app's content server, which is not to be had here: serves a folder of
 * placeholder images on this machine, with the JSON lists the app reads, built from what the
 * folder holds.
 *   /list/theme, /list/hd  {"success":1,"img_list":[{"img_url":...}]}, one entry an image of theme/ or hd/
 *   /list/apps             {"success":1,"app_list":[...]} from apps.json, "{base}" being this server's address
 *   /app/NAME, /theme/NAME, /hd/NAME, /apps/NAME  the files themselves
 * Run: java stubs/server/contentserver/ContentServer.java [port] [folder]
 */
public class ContentServer implements HttpHandler {
    private final File folder;

    ContentServer(File folder) {
        this.folder = folder;
    }

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new ContentServer(folder));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File folder = new File(args.length > 1 ? args[1] : "stubs/server/files");
        start(port, folder);
        System.out.println("Content server on http://localhost:" + port + "/ serving " + folder);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        if (path.equals("/list/theme") || path.equals("/list/hd")) {
            String dir = path.substring("/list/".length());
            StringBuilder list = new StringBuilder();
            for (String name : fileNames(dir)) {
                list.append(list.length() == 0 ? "" : ",")
                        .append("{\"img_url\":\"").append(base).append(dir).append('/').append(name).append("\"}");
            }
            send(exchange, 200, "application/json", ("{\"success\":1,\"img_list\":[" + list + "]}").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/list/apps")) {
            String apps = new String(Files.readAllBytes(new File(folder, "apps.json").toPath()), StandardCharsets.UTF_8);
            send(exchange, 200, "application/json", ("{\"success\":1,\"app_list\":" + apps.replace("{base}", base) + "}").getBytes(StandardCharsets.UTF_8));
        } else {
            File file = new File(folder, path);
            if (path.contains("..") || !file.isFile()) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
            }
        }
    }

    private String[] fileNames(String dir) {
        String[] names = new File(folder, dir).list();
        Arrays.sort(names);
        return names;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
