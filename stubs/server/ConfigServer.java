// Stand-in for the app's config server (not reachable): answers api/queryConfigByKey and
// api/getPolicyInfo from config-data.properties, and m/<name> with the app's bundled page of that
// name (src/main/assets). Run: java -cp <classes> server.ConfigServer PORT [FILE]
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class ConfigServer {
    public static final String DEFAULT_DATA = "stubs/server/config-data.properties";
    public static final String PAGES = "src/main/assets";

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("Config server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Port 0 takes any free port; the data file is DEFAULT_DATA, relative to the working dir. */
    public static HttpServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA);
    }

    public static HttpServer start(int port, String dataFile) throws IOException {
        Properties data = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/queryConfigByKey", exchange -> {
            Map<String, String> fields = fields(data, "key." + form(exchange).get("key") + ".");
            Map<String, Object> answer = new LinkedHashMap<>();
            if (!fields.isEmpty()) {
                answer.put("code", 200);
                answer.put("closeAd", Integer.parseInt(fields.getOrDefault("closeAd", "0")));
                answer.put("vacation", Integer.parseInt(fields.getOrDefault("vacation", "0")));
                fields.remove("closeAd");
                fields.remove("vacation");
                answer.put("obj", fields);
            }
            reply(exchange, answer);
        });
        server.createContext("/api/getPolicyInfo", exchange -> {
            Map<String, String> fields = fields(data, "umengid." + form(exchange).get("umengid") + ".");
            Map<String, Object> answer = new LinkedHashMap<>();
            if (!fields.isEmpty()) {
                answer.put("code", 200);
                answer.put("obj", fields);
            }
            reply(exchange, answer);
        });
        server.createContext("/m/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/m/".length());
            Path page = Paths.get(PAGES, name);
            byte[] bytes = name.contains("/") || !Files.isRegularFile(page) ? null : Files.readAllBytes(page);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (bytes != null) {
                    out.write(bytes);
                }
            }
        });
        server.start();
        return server;
    }

    /** The entries named prefix + field (a field name has no dot). */
    private static Map<String, String> fields(Properties data, String prefix) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String name : data.stringPropertyNames()) {
            if (name.startsWith(prefix) && name.indexOf('.', prefix.length()) < 0) {
                fields.put(name.substring(prefix.length()), data.getProperty(name));
            }
        }
        return fields;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, Map<String, Object> answer) throws IOException {
        if (answer.isEmpty()) {
            answer.put("code", 404);
            answer.put("msg", "not found");
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
