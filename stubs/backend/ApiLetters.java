// Backend replacement used in place of the real server: private letters (sessions, one conversation, sending) and the user's own socket they are pushed on.
package backend;

import backend.Store.User;

import java.text.SimpleDateFormat;
import java.util.*;

import static backend.Server.fail;

class ApiLetters {
    static class Letter {
        final String from, to, msg; final long time = System.currentTimeMillis();
        boolean read;
        Letter(String from, String to, String msg) { this.from = from; this.to = to; this.msg = msg; }
    }

    static void install(Server s) {
        Store st = s.store;
        // one row per friend, the newest conversation first, with the letters the friend sent that are still unread
        s.on("/app/1/getSessions", r -> {
            User me = r.user();
            Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
            Map<String, Integer> unread = new HashMap<>();
            for (int i = st.letters.size() - 1; i >= 0; i--) {
                Letter l = st.letters.get(i);
                String f = l.from.equals(me.id) ? l.to : l.to.equals(me.id) ? l.from : null;
                if (f == null) continue;
                if (!rows.containsKey(f)) {
                    User u = st.users.get(f);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("friend", f); m.put("friend_nick", u.nick); m.put("friend_avatar", u.avatar);
                    m.put("friend_richlvl", st.richlvl(u)); m.put("friend_sex", u.sex);
                    m.put("latest", l.msg); m.put("ctime", time(l));
                    rows.put(f, m);
                }
                if (l.to.equals(me.id) && !l.read) unread.merge(f, 1, Integer::sum);
            }
            for (Map<String, Object> m : rows.values()) m.put("unread", String.valueOf(unread.getOrDefault(m.get("friend"), 0)));
            Map<String, Object> d = Api.page(r, new ArrayList<>(rows.values()));
            Store.Room room = st.rooms.get(me.id);
            d.put("apply_total", room == null ? 0 : room.applies.size());
            return d;
        });
        // newest first, next == page on the last page and past it; reading marks the friend's letters read
        s.on("/app/1/getSessionMsgs", r -> {
            User me = r.user(), f = r.target("friend");
            List<Object> items = new ArrayList<>();
            for (int i = st.letters.size() - 1; i >= 0; i--) {
                Letter l = st.letters.get(i);
                if (!(l.from.equals(me.id) && l.to.equals(f.id) || l.from.equals(f.id) && l.to.equals(me.id))) continue;
                if (l.to.equals(me.id)) l.read = true;
                User u = st.users.get(l.from);
                items.add(Map.of("content", l.msg, "fuser_id", u.id, "fuser_avatar", u.avatar, "ctime", time(l)));
            }
            Map<String, Object> d = Api.page(r, items);
            if ((int) d.get("page") >= (int) d.get("pagetotal")) d.put("next", d.get("page"));
            return d;
        });
        // the logged-in user's own socket, where letters to them and a private room's agree are pushed
        s.on("/app/1/getPubNotifyUrl", r -> s.rooms.userUrl(r.user().id));
        s.on("/app/1/sendPrimsg", r -> {
            User me = r.user(), t = r.target("uid");
            String msg = r.need("msg");
            if (t == me) throw fail("不能给自己发私信");
            if (t.rejectmsg == 1) throw fail("对方已设置拒收私信");
            if (t.black.contains(me.id)) throw fail("对方已将你拉黑");
            st.letters.add(new Letter(me.id, t.id, msg));
            Map<String, Object> data = Map.of("msg", msg, "fuser", s.rooms.fuser(me.id));
            s.rooms.pushUser(t.id, "sendprimsg", data);
            return Map.of("data", data);
        });
    }

    static String time(Letter l) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(l.time)); }
}
