// Stand-in for the search-suggestion server that the browser asks, which is not reachable here.
// It answers GET /complete/search?q=... with ["q", [suggestions]]: the query itself, then the
// earlier queries it was asked that start with it, newest first. Runs and tests start it on this
// machine and point ApiClient's base URL (the "suggestions.base_url" property) at it.
package suggest;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class SuggestionServer {
    private final HttpServer server;
    private final LinkedHashSet<String> asked = new LinkedHashSet<>();

    public SuggestionServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/complete/search", exchange -> {
            String query = "";
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&"))
                if (pair.startsWith("q="))
                    query = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8.name());
            byte[] body = new JSONArray().put(query).put(new JSONArray(suggest(query))).toString()
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    private synchronized List<String> suggest(String query) {
        List<String> suggestions = new ArrayList<>();
        suggestions.add(query);
        List<String> earlier = new ArrayList<>(asked);
        for (int i = earlier.size() - 1; i >= 0; i--)
            if (earlier.get(i).startsWith(query) && !earlier.get(i).equals(query))
                suggestions.add(earlier.get(i));
        asked.remove(query);
        asked.add(query);
        return suggestions;
    }

    /** The base URL to give ApiClient. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
