// Stand-in for the app's video server, on the JDK's own HTTP server: it lists and serves the video
// files of a folder, one subfolder a category. Start: java stubs/server/VideoServer.java PORT FOLDER
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class VideoServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Video server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on 127.0.0.1 (port 0 takes a free one). */
    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        File root = folder.getCanonicalFile();
        server.createContext("/", exchange -> {
            try {
                answer(exchange, root, base);
            } catch (URISyntaxException e) {
                throw new IOException(e);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    /** A POSTed form's category gets its files' names and urls; a GET of such a url gets the file. */
    private static void answer(HttpExchange exchange, File folder, String base) throws IOException, URISyntaxException {
        if (exchange.getRequestMethod().equals("POST")) {
            String category = "";
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String field : form.split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2 && URLDecoder.decode(pair[0], StandardCharsets.UTF_8).equals("category")) {
                    category = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
                }
            }
            File[] files = category.isEmpty() ? null : new File(folder, category).listFiles(File::isFile);
            StringBuilder json = new StringBuilder("{\"data\":[");
            if (files != null) {
                Arrays.sort(files);
                String separator = "";
                for (File file : files) {
                    String name = file.getName().replaceFirst("\\.[^.]*$", "");
                    String url = base + new URI(null, null, "/" + category + "/" + file.getName(), null).toASCIIString();
                    json.append(separator).append("{\"url\":").append(quote(url)).append(",\"name\":").append(quote(name)).append('}');
                    separator = ",";
                }
            }
            send(exchange, json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = new File(folder, exchange.getRequestURI().getPath());
        if (exchange.getRequestMethod().equals("GET") && file.isFile()
                && file.getCanonicalPath().startsWith(folder.getPath() + File.separator)) {
            send(exchange, Files.readAllBytes(file.toPath()));
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < ' ') {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }
}
