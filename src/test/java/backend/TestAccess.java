package backend;

/** Reads and sets the replacement's state for tests: what a person would read in its log or ask its operator. */
public class TestAccess {
    public static Store.Session session(Server s, String sid) {
        return s.store.sessions.get(sid);
    }

    public static String captcha(Server s, String sid) {
        return session(s, sid).captcha;
    }

    /** The SMS or mail code sent to that session, as the log shows it; key is "sms:TYPE" or "mail:TYPE". */
    public static String code(Server s, String sid, String key) {
        return session(s, sid).codes.get(key)[1];
    }

    public static Store.User user(Server s, String username) {
        for (Store.User u : s.store.users.values()) if (username.equals(u.username)) return u;
        return null;
    }

    /** Registers a user by the replacement's own code (password "secret1"); returns the new id. */
    public static String addUser(Server s, String username, String sex) {
        synchronized (s.store) { return s.store.add(username, "secret1", username, sex).id; }
    }

    public static boolean follows(Server s, String uid, String target) { return s.store.users.get(uid).follows.contains(target); }

    public static boolean blacklisted(Server s, String uid, String target) { return s.store.users.get(uid).black.contains(target); }

    public static int reports(Server s, String target) {
        int n = 0;
        for (String[] r : s.store.reports) if (r[1].equals(target)) n++;
        return n;
    }

    /** Binds a phone (with area digits) and an email, as the bind endpoints leave them. */
    public static void bind(Server s, String username, String phone, String email) {
        user(s, username).phone = phone;
        user(s, username).email = email;
    }

    /** Id of the user logged in on that session, null for a guest or an ended session. */
    public static String uid(Server s, String sid) {
        Store.Session x = session(s, sid);
        return x == null ? null : x.uid;
    }

    public static String pwd(Server s, String username) { return user(s, username).pwd; }

    public static String language(Server s, String username) { return user(s, username).language; }

    /** The operator bans the account: its logins are answered c=30000. */
    public static void forbid(Server s, String username) { user(s, username).forbidden = true; }

    /** Runs an endpoint's own handler as user uid (null: logged out) with name/value parameters. */
    public static Object call(Server s, String uid, String path, String... kv) throws java.io.IOException {
        synchronized (s.store) {
            Server.Req r = s.new Req();
            r.s = s.store.session(null);
            r.s.uid = uid;
            for (int i = 0; i < kv.length; i += 2) r.p.put(kv[i], kv[i + 1]);
            return s.routes.get(path).handle(r);
        }
    }

    /** Stores a file through the upload endpoint's own handler; returns the name it answers. */
    public static String upload(Server s, byte[] data) throws java.io.IOException {
        synchronized (s.store) {
            Server.Req r = s.new Req();
            r.file = data;
            r.fileName = "img.png";
            s.routes.get("/upload/index.php").handle(r);
            return (String) r.top.get("url");
        }
    }

    /** The operator approves uid as an anchor of category cls (a getLiveType id). */
    public static void approve(Server s, String uid, String cls) {
        synchronized (s.store) { s.store.users.get(uid).isAnchor = 1; s.store.users.get(uid).anchorClass = cls; }
    }

    /** Coins given by one user to another, daysAgo days ago. */
    public static void spend(Server s, String from, String to, long coin, int daysAgo) {
        synchronized (s.store) {
            Store.Spend sp = new Store.Spend(from, to, coin);
            sp.time -= daysAgo * 86400000L;
            s.store.spends.add(sp);
        }
    }

    /** A user's coin balance and an anchor's earned coins; coins(s, uid, n) sets the balance, as a top-up would. */
    public static long coins(Server s, String uid) { return s.store.users.get(uid).coin; }

    public static long anchorCoins(Server s, String uid) { return s.store.users.get(uid).anchorCoin; }

    public static void coins(Server s, String uid, long coin) { synchronized (s.store) { s.store.users.get(uid).coin = coin; } }

    /** Lets minutes pass on uid's paid watching of room rid. */
    public static void watched(Server s, String rid, String uid, int minutes) {
        synchronized (s.store) { s.store.rooms.get(rid).paying.get(uid)[0] -= minutes * 60000L; }
    }

    public static java.util.Map<String, String> application(Server s, String uid) { return s.store.users.get(uid).application; }

    /** Anchor rid's running live, else its latest ended one (end set), as JSON; null if none. */
    public static com.google.gson.JsonObject live(Server s, String rid) {
        synchronized (s.store) {
            Store.Room m = s.store.rooms.get(rid);
            for (int i = s.store.replays.size() - 1; m == null && i >= 0; i--) if (s.store.replays.get(i).anchor.id.equals(rid)) m = s.store.replays.get(i);
            return m == null ? null : Server.GSON.toJsonTree(m).getAsJsonObject();
        }
    }

    /** The room socket address a viewer uid gets for room rid. */
    public static String roomUrl(Server s, String rid, String uid) { return s.rooms.url(rid, uid); }

    /** Whether the user's own socket (the app opens it once logged in) is connected. */
    public static boolean connected(Server s, String uid) { return s.rooms.users.stream().anyMatch(c -> c.uid.equals(uid)); }

    /** The operator opens or closes a live type (getLiveClass is_open) for every anchor. */
    public static void open(Server s, String type, boolean open) {
        synchronized (s.store) { s.store.liveClass(type).addProperty("is_open", open); }
    }

    /** What getProfile answers for that user (nick, intro, addr, avatar, phone, email, rejectmsg...), and the inviter kept beside it. */
    public static java.util.Map<String, Object> profile(Server s, String username) {
        synchronized (s.store) { return s.store.profile(user(s, username)); }
    }

    public static String inviter(Server s, String username) { return user(s, username).inviter; }

    /** The operator publishes an app version (id compared with the app's versionCode) at url; checkversion answers it. */
    public static void version(Server s, String id, String url) {
        synchronized (s.store) {
            s.store.seed.getAsJsonObject("version").addProperty("id", id);
            s.store.seed.getAsJsonObject("version").addProperty("download_info", url);
        }
    }
}
