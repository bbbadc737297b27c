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
}
