// Stand-in for the content server: serves each tag's resources from stubs/server/resources.json, a page at a time, on loopback.
package stark.common.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stark.common.bean.StkResBean;

public class ContentServer {
    public static final String PATH = "/api/tag/getTagResourceList/";

    /** Serves GET PATH + tag ? page (from 1) & pageSize on the loopback port (0 picks a free one). */
    public static HttpServer start(int port, File dataFile) throws IOException {
        Gson gson = new Gson();
        Map<String, List<StkResBean>> tags;
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            tags = gson.fromJson(reader, new TypeToken<Map<String, List<StkResBean>>>() {}.getType());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            String tag = exchange.getRequestURI().getPath().substring(PATH.length());
            List<StkResBean> list = tags.get(tag);
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            int status = 200;
            String body;
            if (list == null) {
                status = 404;
                body = "Unknown tag: " + tag;
            } else {
                int page = Integer.parseInt(query.getOrDefault("page", "1"));
                int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
                int from = Math.min(Math.max(page - 1, 0) * pageSize, list.size());
                StkResApi.Reply reply = new StkResApi.Reply();
                reply.msg = "success";
                reply.data = list.subList(from, Math.min(from + pageSize, list.size()));
                body = gson.toJson(reply);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", (status == 200 ? "application/json" : "text/plain") + "; charset=UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /** Arguments: [port, default 8080] [data file, default stubs/server/resources.json]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port, new File(args.length > 1 ? args[1] : "stubs/server/resources.json"));
        System.out.println("Content server at http://127.0.0.1:" + server.getAddress().getPort()
                + " (start the app with -D" + StkResApi.HOST_PROPERTY + "=http://127.0.0.1:" + server.getAddress().getPort() + ")");
    }
}
