// Backend replacement used in place of the real server: in-memory state, seed data and the JSON views the app reads.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;

class Store {
    static class User {
        String id, username, pwd, nick, sex, intro = "", avatar = "", addr = "", phone = "", email = "",
                language = "zh-CN", inviter = "", anchorClass = "";
        int isAnchor, rejectmsg;
        boolean forbidden;
        long coin, anchorCoin, received;
        /** The pending anchor application (applyAnchor's fields); the operator approves it by setting isAnchor. */
        Map<String, String> application;
        final Set<String> follows = new LinkedHashSet<>(), black = new LinkedHashSet<>();
    }

    static class Session {
        final String id;
        String uid, guest, captcha, reset, language;
        final Map<String, String[]> codes = new HashMap<>();
        Session(String id) { this.id = id; }
    }

    static class Room {
        final User anchor;
        String type, price, priPrice, title, logo, addr, logId;
        final long start = System.currentTimeMillis();
        long earned, end;
        final Set<String> seen = new HashSet<>();
        /** Muted and kicked viewers; viewers asking for a private show; viewers let into the private show. */
        final Set<String> muted = new HashSet<>(), kicked = new HashSet<>(), applies = new LinkedHashSet<>(), admitted = new HashSet<>();
        /** Viewers who had the free preview, who liked the live; paying viewers: {since, minutes charged}. */
        final Set<String> previewed = new HashSet<>(), liked = new HashSet<>();
        final Map<String, long[]> paying = new HashMap<>();
        /** Once ended, as a replay (id logId): view limit "0" private, "1" paid, "2" public; its ticket; who bought it, who watched it. */
        String viewLimit = "2";
        long ticket;
        final Set<String> bought = new HashSet<>(), watched = new HashSet<>();
        Room(User a) { anchor = a; }
    }

    static class Spend {
        final String from, to; final long coin; long time = System.currentTimeMillis();
        Spend(String from, String to, long coin) { this.from = from; this.to = to; this.coin = coin; }
    }

    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    /** Ended lives (end set), newest last: the replays. */
    final List<Room> replays = new ArrayList<>();
    /** Private letters, oldest first. */
    final List<ApiLetters.Letter> letters = new ArrayList<>();
    final List<Spend> spends = new ArrayList<>();
    final ApiPosts.Posts posts = new ApiPosts.Posts();
    final ApiWallet.Wallet wallet = new ApiWallet.Wallet();
    /** Reports of users: {reporter id, reported id}. */
    final List<String[]> reports = new ArrayList<>();
    final SecureRandom rnd = new SecureRandom();
    int nextId = 10001, nextGuest = 900001;

    Store() {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        try (Reader r = new InputStreamReader(in != null ? in : new FileInputStream("stubs/backend/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = add(o.get("username").getAsString(), o.get("pwd").getAsString(), o.get("nick").getAsString(), o.get("sex").getAsString());
            u.isAnchor = o.get("is_anchor").getAsInt();
            u.anchorClass = o.get("anchor_class").getAsString();
        }
    }

    JsonElement seed(String k) { return seed.get(k); }

    String token(int n, String abc) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(abc.charAt(rnd.nextInt(abc.length())));
        return b.toString();
    }

    Session session(String id) {
        Session s = id == null ? null : sessions.get(id);
        if (s == null) sessions.put((s = new Session(token(24, "abcdefghijklmnopqrstuvwxyz0123456789"))).id, s);
        return s;
    }

    User add(String username, String pwd, String nick, String sex) {
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.username = username; u.pwd = pwd; u.nick = nick; u.sex = sex;
        u.coin = seed.get("signup_coin").getAsLong();
        users.put(u.id, u);
        return u;
    }

    /** Digits of the area code the full phone starts with (longest known code). */
    String area(String full) {
        String best = "";
        for (JsonElement a : seed.getAsJsonArray("areas")) {
            String c = a.getAsJsonObject().get("code").getAsString();
            if (full.startsWith(c) && c.length() > best.length()) best = c;
        }
        return best;
    }

    /** A stored phone (with area digits) matches the same number given with or without them. */
    boolean phoneIs(String stored, String given) {
        return !stored.isEmpty() && (stored.equals(given) || stored.substring(area(stored).length()).equals(given));
    }

    boolean owns(User u, boolean sms, String to) {
        return sms ? phoneIs(u.phone, to) : !u.email.isEmpty() && u.email.equalsIgnoreCase(to);
    }

    User owner(boolean sms, String to) {
        for (User u : users.values()) if (owns(u, sms, to)) return u;
        return null;
    }

    JsonObject liveClass(String type) {
        for (JsonElement c : seed.getAsJsonArray("live_classes"))
            if (c.getAsJsonObject().get("type").getAsString().equals(type)) return c.getAsJsonObject();
        return null;
    }

    User find(String login) {
        for (User u : users.values())
            if (u.username.equals(login) || u.email.equalsIgnoreCase(login) || phoneIs(u.phone, login)) return u;
        return null;
    }

    User byName(String name) {
        for (User u : users.values()) if (u.username.equals(name)) return u;
        return null;
    }

    List<User> followers(User u) {
        List<User> l = new ArrayList<>();
        for (User f : users.values()) if (f.follows.contains(u.id)) l.add(f);
        return l;
    }

    long spent(String uid, long since, boolean received) {
        long n = 0;
        for (Spend s : spends) if ((received ? s.to : s.from).equals(uid) && s.time >= since) n += s.coin;
        return n;
    }

    static String lvl(long coins) { return String.valueOf(1 + Math.min(98, coins / 1000)); }

    String richlvl(User u) { return lvl(spent(u.id, 0, false)); }

    Map<String, Object> profile(User u) {
        Map<String, Object> m = brief(u);
        m.put("username", u.username); m.put("user_type", u.isAnchor == 1 ? "anchor" : "user");
        m.put("is_anchor", u.isAnchor); m.put("addr", u.addr); m.put("followings", String.valueOf(u.follows.size()));
        m.put("coin", String.valueOf(u.coin)); m.put("anchor_coin", u.anchorCoin);
        m.put("dot", spent(u.id, monthStart(), true)); m.put("phone", u.phone.substring(area(u.phone).length()));
        m.put("email", u.email); m.put("rejectmsg", u.rejectmsg); m.put("language", u.language);
        return m;
    }

    /** Fields shared by the user rows of every list (each list reads its own subset). */
    Map<String, Object> brief(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id); m.put("uid", u.id); m.put("nick", u.nick); m.put("avatar", u.avatar); m.put("sex", u.sex);
        m.put("intro", u.intro); m.put("richlvl", richlvl(u)); m.put("viplvl", richlvl(u));
        m.put("followers", String.valueOf(followers(u).size()));
        return m;
    }

    Map<String, Object> card(User me, User u) {
        Map<String, Object> m = brief(u);
        Room r = rooms.get(u.id);
        m.put("addr", u.addr); m.put("anchorexp", String.valueOf(u.received));
        m.put("followings", String.valueOf(u.follows.size())); m.put("livestatus", r != null ? "1" : "0");
        m.put("livename", u.isAnchor == 1 ? u.nick : "0"); m.put("anchor_coin", u.anchorCoin);
        m.put("followed", me != null && me.follows.contains(u.id));
        m.put("inblacklist", me != null && me.black.contains(u.id));
        m.put("isself", me == u); m.put("has_mute", me != null && rooms.containsKey(me.id) && rooms.get(me.id).muted.contains(u.id));
        return m;
    }

    static long monthStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1); c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis();
    }
}
