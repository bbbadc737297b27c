// Backend replacement used in place of the real server: HTTP API on 127.0.0.1, envelope {c, m, d}, cookie session, uploads.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.Executors;

public class Server {
    /** c of a failure the app shows with its m, and of "not logged in". */
    static final int FAIL = 0, NOLOGIN = 7;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler { Object handle(Req r) throws IOException; }

    static class Fail extends RuntimeException {
        final int c; final Object d;
        Fail(int c, String m, Object d) { super(m); this.c = c; this.d = d; }
    }

    static Fail fail(String m) { return new Fail(FAIL, m, null); }

    class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, Object> top = new LinkedHashMap<>();
        final List<String> cookies = new ArrayList<>();
        Store.Session s;
        String msg = "ok", fileName;
        byte[] file;

        String p(String k) { return p.getOrDefault(k, "").trim(); }
        String need(String k) {
            String v = p(k);
            if (v.isEmpty()) throw fail("缺少参数 " + k);
            return v;
        }
        int num(String k, int def) {
            try { return Integer.parseInt(p(k)); } catch (NumberFormatException e) { return def; }
        }
        Store.User me() { return s.uid == null ? null : store.users.get(s.uid); }
        Store.User user() {
            Store.User u = me();
            if (u == null) throw new Fail(NOLOGIN, "请先登录", null);
            return u;
        }
        Store.User target(String k) {
            Store.User u = store.users.get(need(k));
            if (u == null) throw fail("用户不存在");
            return u;
        }
        /** An expired cookie is dropped by the app; its HTTP client reads Expires only in the Netscape form. */
        void cookie(String name, String value, boolean expire) {
            cookies.add(name + "=" + value + "; Path=/" + (expire ? "; Expires=Thu, 01-Jan-1970 00:00:00 GMT" : ""));
        }
    }

    final Store store = new Store();
    final Map<String, Handler> routes = new HashMap<>();
    /** Web pages made from the state: path -> query -> body html. */
    final Map<String, java.util.function.Function<Map<String, String>, String>> pages = new HashMap<>();
    final File uploads;
    final HttpServer http;
    final Rooms rooms;

    Server(int port) throws IOException {
        uploads = Files.createTempDirectory("backend-upload").toFile();
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, port), 50);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        rooms = new Rooms(this);
        Api.install(this);
    }

    public static Server start(int port) {
        try {
            Server s = new Server(port);
            s.http.start();
            s.rooms.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        rooms.stop();
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on " + s.baseUrl() + " (room socket ws://127.0.0.1:" + s.rooms.port() + "/room/)");
    }

    void on(String path, Handler h) { routes.put(path, h); }

    void page(String path, java.util.function.Function<Map<String, String>, String> f) { pages.put(path, f); }

    static void log(String line) { System.out.println("[backend] " + line); }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Handler h = routes.get(path);
            if (h == null) {
                if (!statics(ex, path)) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            Req r = new Req();
            parse(ex.getRequestURI().getRawQuery(), r.p);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
            else parse(new String(body, StandardCharsets.ISO_8859_1), r.p);
            String sid = null;
            for (String c : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
                for (String kv : c.split(";\\s*")) if (kv.startsWith("sid=")) sid = kv.substring(4);
            Map<String, Object> env = new LinkedHashMap<>();
            synchronized (store) {
                r.s = store.session(sid);
                if (!r.s.id.equals(sid)) r.cookie("sid", r.s.id, false);
                Object d;
                try {
                    d = h.handle(r);
                    env.put("c", 1);
                } catch (Fail f) {
                    env.put("c", f.c);
                    r.msg = f.getMessage();
                    d = f.d;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    env.put("c", FAIL);
                    r.msg = String.valueOf(e);
                    d = null;
                }
                env.put("m", r.msg);
                env.put("d", d);
                env.putAll(r.top);
            }
            for (String c : r.cookies) ex.getResponseHeaders().add("Set-Cookie", c);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Uploaded files under /upload/, the state's web pages and the web pages listed in seed.json. */
    private boolean statics(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/upload/")) {
            File f = new File(uploads, path.substring(8));
            if (!f.getParentFile().equals(uploads) || !f.isFile()) return false;
            String t = java.net.URLConnection.guessContentTypeFromName(f.getName());
            send(ex, 200, t != null ? t : "application/octet-stream", Files.readAllBytes(f.toPath()));
            return true;
        }
        String body;
        if (pages.containsKey(path)) {
            Map<String, String> q = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), q);
            try {
                synchronized (store) { body = pages.get(path).apply(q); }
            } catch (Fail f) {
                return false;
            }
        } else if (store.seed.getAsJsonObject("pages").has(path)) body = store.seed.getAsJsonObject("pages").get(path).getAsString();
        else return false;
        String html = "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        return true;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
    }

    /** Form / query decoding that takes both percent-encoded and raw UTF-8 text. */
    static void parse(String q, Map<String, String> into) {
        if (q == null) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            into.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
    }

    static String decode(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            int h = ch == '%' && i + 2 < s.length() ? Character.digit(s.charAt(i + 1), 16) : -1;
            int l = h < 0 ? -1 : Character.digit(s.charAt(i + 2), 16);
            if (l >= 0) {
                b.write(h * 16 + l);
                i += 2;
            } else if (ch == '+') b.write(' ');
            else if (ch < 256) b.write(ch);
            else b.writeBytes(String.valueOf(ch).getBytes(StandardCharsets.UTF_8));
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2, next = indexOf(body, sep, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) { r.file = data; r.fileName = file; }
            else if (name != null) r.p.put(name, new String(data, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        return i < 0 ? null : head.substring(i + key.length() + 4, head.indexOf('"', i + key.length() + 4));
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
