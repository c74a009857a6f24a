/*
 * Serves one fixed block of 307 200 bytes over loopback HTTP while a test runs, and records each
 * request's headers so tests can check what the downloader sent. The block is 300 KiB, filled from
 * Random seed 7 so every run gets the same bytes. /ranges/ honours the start of a Range, /plain/
 * always sends everything with 200, /chunked/ sends everything with no declared length, and all
 * other paths give 404. url() builds addresses on the port the system picked.
 */
package com.garnolia.downloader;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A local HTTP server with files to download, for the length of a test: /ranges/NAME takes byte
 * ranges, /plain/NAME does not, anything else is 404. It keeps the headers of every request.
 */
public class FileServer extends ExternalResource {
    public final byte[] data = new byte[300 * 1024];
    /**
     * Appended on the server's thread and read on the test thread, hence a copy-on-write list.
     */
    public final List<Headers> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Override
    protected void before() throws IOException {
        new Random(7).nextBytes(data);
        // Port 0 lets the system choose a free port; url() reads it back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestHeaders());
            String path = exchange.getRequestURI().getPath();
            boolean ranges = path.startsWith("/ranges/"), chunked = path.startsWith("/chunked/");
            if (!ranges && !chunked && !path.startsWith("/plain/")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            int from = 0;
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (ranges && range != null)
                from = Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            Headers headers = exchange.getResponseHeaders();
            headers.set("Content-Disposition", "attachment; filename=\"served.bin\"");
            if (ranges) {
                headers.set("Accept-Ranges", "bytes");
                if (range != null)
                    headers.set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
            }
            // A length of 0 makes HttpServer use chunked encoding with no Content-Length;
            // otherwise the length is what remains after from. /plain/ ignores Range, so from
            // stays 0 and a resumed client gets the whole file again.
            exchange.sendResponseHeaders(ranges && range != null ? 206 : 200, chunked ? 0 : data.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // The data is written in 8192-byte blocks, the last one shorter; a client that
                // disconnects, such as a paused download, ends the loop through the caught
                // IOException.
                for (int i = from; i < data.length; i += 8192)
                    out.write(data, i, Math.min(8192, data.length - i));
            } catch (IOException e) {
                // the client stopped reading
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    protected void after() {
        server.stop(0);
    }
}
