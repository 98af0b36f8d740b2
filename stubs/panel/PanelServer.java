/*
 * Stand-in for the station's admin panel (a PHP server that can't be had here). It answers
 * POST /app/ApiRadio.php?get_menu=true with a JSON array holding one object built from its
 * settings file, read on each request; an empty file gives []. Anything else gets 404.
 * Run: java stubs/panel/PanelServer.java <settings file> <port>
 */
package panel;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class PanelServer {

    public static void main(String[] args) throws IOException {
        start(args[0], Integer.parseInt(args[1]));
    }

    public static HttpServer start(String settings, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, settings));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, String settings) throws IOException {
        URI uri = exchange.getRequestURI();
        int status = 404;
        String body = "";
        if (exchange.getRequestMethod().equals("POST") && uri.getPath().equals("/app/ApiRadio.php")
                && "get_menu=true".equals(uri.getQuery())) {
            Properties menu = new Properties();
            try (Reader reader = new FileReader(settings, StandardCharsets.UTF_8)) {
                menu.load(reader);
            }
            StringBuilder json = new StringBuilder();
            for (String key : menu.stringPropertyNames()) {
                json.append(json.length() == 0 ? "{" : ",").append(quote(key)).append(':')
                        .append(quote(menu.getProperty(key)));
            }
            status = 200;
            body = json.length() == 0 ? "[]" : "[" + json + "}]";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
