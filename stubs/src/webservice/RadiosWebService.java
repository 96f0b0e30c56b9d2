/*
 * Replacement (stubs/) for the radios' web service, which can't be had here: json.php and the
 * files it serves (RSS feed, playlist, stream), read from a data folder (stubs/data). The apps reach
 * it as their HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort=PORT), so a request comes with
 * an absolute URI and any host; only its path counts.
 *   GET /ServiceEndpointRest/json.php?tabela=T&id=N -> 200 {"T": row} from DATA/T/N.json;
 *       404 for an unknown table or id; 401 without a Basic Authorization header.
 *   GET /any/path -> 200 the file DATA/any/path as it is; 404 when there is none.
 * Start on its own: java stubs/src/webservice/RadiosWebService.java [port=18089] [data=stubs/data]
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class RadiosWebService implements HttpHandler {

    private final File data;

    public RadiosWebService(File data) {
        this.data = data;
    }

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new RadiosWebService(data));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        File data = new File(args.length > 1 ? args[1] : "stubs/data");
        start(port, data);
        System.out.println("Radios web service replacement on 127.0.0.1:" + port + ", data " + data);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] body;
        String type = path.endsWith(".xml") ? "text/xml; charset=UTF-8" : "application/octet-stream";

        if (path.equals("/ServiceEndpointRest/json.php")) {
            Map<String, String> query = query(exchange.getRequestURI().getQuery());
            String table = query.get("tabela");
            String id = query.get("id");
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            File row = new File(data, table + "/" + id + ".json");
            type = "application/json; charset=UTF-8";
            if (auth == null || !auth.startsWith("Basic ")) {
                status = 401;
                body = "{\"erro\":\"401\"}".getBytes(StandardCharsets.UTF_8);
            } else if (table == null || id == null || !table.matches("\\w+") || !id.matches("\\d+")
                    || !row.isFile()) {
                status = 404;
                body = "{\"erro\":\"404\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                String json = new String(Files.readAllBytes(row.toPath()), StandardCharsets.UTF_8);
                body = ("{\"" + table + "\":" + json.trim() + "}").getBytes(StandardCharsets.UTF_8);
            }
        } else if (new File(data, path).isFile()) {
            body = Files.readAllBytes(new File(data, path).toPath());
        } else {
            status = 404;
            body = ("404 " + path).getBytes(StandardCharsets.UTF_8);
        }

        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> query(String query) {
        Map<String, String> values = new HashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return values;
    }
}
