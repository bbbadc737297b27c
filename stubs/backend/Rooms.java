// Backend replacement used in place of the real server: the room WebSocket (RFC 6455, subprotocol my-protocol), pushes only.
// For endpoints (hold the store lock): push(rid, type, data, extra) to the whole room, fuser(uid) for fuser/tuser,
// onlines(rid) pushes roomonlines, viewers(rid) lists connected viewers, kick(rid, uid) closes a viewer's sockets,
// pushUser(uid, type, data) to the user's own sockets (userUrl, outside any room), leave(rid, uid) takes a viewer out.
package backend;

import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

class Rooms {
    class Conn {
        final Socket so; final String rid, uid;
        Conn(Socket so, String rid, String uid) { this.so = so; this.rid = rid; this.uid = uid; }
        synchronized void send(byte[] frame) {
            try {
                so.getOutputStream().write(frame);
            } catch (IOException e) {
                close(so);
            }
        }
    }

    final Server server;
    final ServerSocket ss;
    final List<Conn> conns = new CopyOnWriteArrayList<>();
    /** The users' own connections (letters, a private room's agree), open while the app is logged in. */
    final List<Conn> users = new CopyOnWriteArrayList<>();

    Rooms(Server server) throws IOException {
        this.server = server;
        ss = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    int port() { return ss.getLocalPort(); }

    /** The notify address: the room is the anchor id, the viewer identity rides in the query. */
    String url(String rid, String uid) { return "ws://127.0.0.1:" + port() + "/room/" + rid + "?uid=" + uid; }

    /** The user's own address (getPubNotifyUrl), in no room. */
    String userUrl(String uid) { return "ws://127.0.0.1:" + port() + "/user?uid=" + uid; }

    void start() {
        Thread t = new Thread(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket so = ss.accept();
                    Thread w = new Thread(() -> serve(so), "room-socket");
                    w.setDaemon(true);
                    w.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "room-accept");
        t.setDaemon(true);
        t.start();
    }

    void stop() {
        close(ss);
        for (Conn c : conns) close(c.so);
        for (Conn c : users) close(c.so);
    }

    static void close(Closeable c) {
        try { c.close(); } catch (IOException ignored) { }
    }

    private void serve(Socket so) {
        Conn c = null;
        try {
            InputStream in = new BufferedInputStream(so.getInputStream());
            String target = line(in).split(" ")[1], key = null;
            for (String l; !(l = line(in)).isEmpty(); )
                if (l.toLowerCase().startsWith("sec-websocket-key:")) key = l.substring(18).trim();
            Map<String, String> q = new HashMap<>();
            int qi = target.indexOf('?');
            Server.parse(qi < 0 ? null : target.substring(qi + 1), q);
            String path = qi < 0 ? target : target.substring(0, qi), rid = path.replaceFirst("^/room/", "");
            synchronized (server.store) {
                Store.Room room = server.store.rooms.get(rid);
                if (room != null && room.kicked.contains(q.getOrDefault("uid", "0"))) return;
            }
            byte[] sha = MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1));
            so.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + Base64.getEncoder().encodeToString(sha) + "\r\nSec-WebSocket-Protocol: my-protocol\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (path.equals("/user")) users.add(c = new Conn(so, null, q.getOrDefault("uid", "0")));
            else conns.add(c = new Conn(so, rid, q.getOrDefault("uid", "0")));
            if (c.rid != null) synchronized (server.store) {
                Store.Room room = server.store.rooms.get(rid);
                if (room != null) room.seen.add(c.uid);
                push(rid, "join", Map.of("fuser", fuser(c.uid)), null);
                onlines(rid);
            }
            for (int b0; (b0 = in.read()) >= 0; ) {
                int b1 = in.read(), n = b1 & 0x7f;
                if (n >= 126) n = (int) num(in, n == 126 ? 2 : 8);
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : new byte[4], data = in.readNBytes(n);
                for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
                if ((b0 & 0xf) == 8) { c.send(frame(0x88, new byte[0])); break; }
                if ((b0 & 0xf) == 9) c.send(frame(0x8a, data));
            }
        } catch (Exception ignored) {
        } finally {
            close(so);
            if (c != null && !users.remove(c)) synchronized (server.store) { left(c); }
        }
    }

    /** c leaves its room, once: the room hears it and gets the new count; pushes no longer reach c. */
    private void left(Conn c) {
        if (!conns.remove(c)) return;
        if (!c.uid.equals(c.rid)) push(c.rid, "leave", Map.of("fuser", fuser(c.uid)), null);
        onlines(c.rid);
    }

    /** The viewer leaves the room as its socket's close would (that close then changes nothing). */
    void leave(String rid, String uid) {
        for (Conn c : conns) if (c.rid.equals(rid) && c.uid.equals(uid)) left(c);
    }

    /** Pushes {type, data[, extra top-level fields]} to every socket of the room. */
    void push(String rid, String type, Object data, Map<String, Object> extra) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("data", data);
        if (extra != null) m.putAll(extra);
        byte[] f = frame(0x81, Server.GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
        for (Conn c : conns) if (c.rid.equals(rid)) c.send(f);
    }

    /** Viewer ids connected to the room (the anchor left out). */
    Set<String> viewers(String rid) {
        Set<String> s = new LinkedHashSet<>();
        for (Conn c : conns) if (c.rid.equals(rid) && !c.uid.equals(rid)) s.add(c.uid);
        return s;
    }

    /** Pushes {type, data} to the user's own sockets (not the room ones, so a letter shows once inside a room). */
    void pushUser(String uid, String type, Object data) {
        byte[] f = frame(0x81, Server.GSON.toJson(Map.of("type", type, "data", data)).getBytes(StandardCharsets.UTF_8));
        for (Conn c : users) if (c.uid.equals(uid)) c.send(f);
    }

    void kick(String rid, String uid) {
        for (Conn c : conns)
            if (c.rid.equals(rid) && c.uid.equals(uid)) {
                c.send(frame(0x88, new byte[0]));
                close(c.so);
            }
    }

    void onlines(String rid) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String uid : viewers(rid)) {
            Store.User u = server.store.users.get(uid);
            l.add(Map.of("uid", Long.parseLong(uid), "avatar", u == null ? "" : u.avatar));
        }
        push(rid, "roomonlines", Map.of("count", String.valueOf(l.size()), "onlines", l), null);
    }

    Map<String, Object> fuser(String uid) {
        Store.User u = server.store.users.get(uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", uid);
        m.put("nick", u == null ? "游客" + uid : u.nick);
        m.put("avatar", u == null ? "" : u.avatar);
        m.put("richlvl", u == null ? "1" : server.store.richlvl(u));
        m.put("sex", u == null ? "男" : u.sex);
        m.put("logintype", u == null ? "guest" : "login");
        return m;
    }

    static byte[] frame(int head, byte[] data) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(head);
        int n = data.length;
        if (n < 126) b.write(n);
        else if (n < 65536) { b.write(126); b.write(n >> 8); b.write(n); }
        else { b.write(127); for (int i = 7; i >= 0; i--) b.write(i > 3 ? 0 : n >> (8 * i)); }
        b.writeBytes(data);
        return b.toByteArray();
    }

    private static long num(InputStream in, int bytes) throws IOException {
        long v = 0;
        for (int i = 0; i < bytes; i++) v = v << 8 | in.read();
        return v;
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int ch; (ch = in.read()) != '\n'; ) {
            if (ch < 0) throw new EOFException();
            if (ch != '\r') b.append((char) ch);
        }
        return b.toString();
    }
}
