/* Stand-in for the app's sound server (desktop JVM, no Android classes): serves /sound_list (JSON built from a folder of mp3 files, one category per subfolder) and /files/<category>/<file>. */
package soundserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SoundServer {
    private final File folder;
    private final HttpServer server;
    private final ExecutorService executor;

    private SoundServer(File folder, HttpServer server, ExecutorService executor) {
        this.folder = folder;
        this.server = server;
        this.executor = executor;
    }

    /** Starts serving folder on 127.0.0.1:port (0 = any free port). */
    public static SoundServer start(File folder, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "sound-server");
            t.setDaemon(true);
            return t;
        });
        SoundServer sound = new SoundServer(folder.getCanonicalFile(), http, executor);
        http.createContext("/sound_list", sound::handleList);
        http.createContext("/files/", sound::handleFile);
        http.createContext("/", ex -> sound.send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8)));
        http.setExecutor(executor);
        http.start();
        return sound;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Arguments: folder [port, default 8089]. Serves until the process is killed. */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: SoundServer <folder> [port]");
            System.exit(2);
        }
        SoundServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("Sound server on http://127.0.0.1:" + server.port() + "/ serving " + server.folder);
        Thread.currentThread().join();
    }

    private void handleList(HttpExchange ex) throws IOException {
        if (!isGet(ex) || !ex.getRequestURI().getPath().equals("/sound_list")) {
            send(ex, isGet(ex) ? 404 : 405, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String base = "http://127.0.0.1:" + port() + "/files/";
        StringBuilder json = new StringBuilder("{\"data\":[");
        File[] categories = sorted(folder.listFiles(File::isDirectory));
        for (int i = 0; i < categories.length; i++) {
            String category = categories[i].getName();
            json.append(i == 0 ? "" : ",").append("{\"name\":").append(quote(category)).append(",\"tracks\":[");
            File[] tracks = sorted(categories[i].listFiles(f -> f.isFile() && f.getName().toLowerCase(Locale.ROOT).endsWith(".mp3")));
            for (int j = 0; j < tracks.length; j++) {
                String file = tracks[j].getName();
                String title = file.substring(0, file.length() - 4);
                json.append(j == 0 ? "" : ",")
                        .append("{\"title\":").append(quote(title))
                        .append(",\"fileName\":").append(quote(category + "_" + title))
                        .append(",\"url\":").append(quote(base + encode(category) + "/" + encode(file)))
                        .append('}');
            }
            json.append("]}");
        }
        json.append("]}");
        send(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void handleFile(HttpExchange ex) throws IOException {
        if (!isGet(ex)) {
            send(ex, 405, "text/plain", "Method not allowed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // getPath() is already percent-decoded.
        String relative = ex.getRequestURI().getPath().substring("/files/".length());
        File file = new File(folder, relative).getCanonicalFile();
        if (!file.toPath().startsWith(folder.toPath()) || !file.isFile()) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(200, head ? -1 : file.length());
        try (OutputStream out = ex.getResponseBody(); InputStream in = Files.newInputStream(file.toPath())) {
            if (!head) {
                in.transferTo(out);
            }
        }
    }

    private static boolean isGet(HttpExchange ex) {
        return ex.getRequestMethod().equals("GET") || ex.getRequestMethod().equals("HEAD");
    }

    private void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }

    private static File[] sorted(File[] files) {
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, Comparator.comparing(File::getName));
        return files;
    }

    private static String encode(String part) {
        return URLEncoder.encode(part, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        return out.append('"').toString();
    }
}
