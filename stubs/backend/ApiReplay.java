// Backend replacement used in place of the real server: replays, the lives that ended (who may watch, ticket, lists).
package backend;

import backend.Server.Req;
import backend.Store.Room;
import backend.Store.User;
import com.google.gson.JsonObject;

import java.util.*;
import java.util.function.Predicate;

import static backend.Server.fail;

class ApiReplay {
    static void install(Server s) {
        Store st = s.store;
        s.on("/app/1/myReplay", r -> {
            User u = r.user();
            JsonObject fee = st.seed("playback_fee").getAsJsonObject();
            List<Object> l = new ArrayList<>();
            for (Object o : list(st, u, m -> m.anchor == u))
                l.add(Map.of("playback_min_fee", fee.get("min").getAsString(), "playback_max_fee", fee.get("max").getAsString(), "playBack", o));
            return Api.page(r, l);
        });
        s.on("/app/1/setMyReplay", r -> {
            Room m = mine(st, r);
            String limit = r.need("limit");
            if (!limit.matches("[012]")) throw fail("无效的观看权限");
            if (limit.equals("1")) {
                JsonObject fee = st.seed("playback_fee").getAsJsonObject();
                long p;
                try { p = Long.parseLong(r.need("ticket_price")); } catch (NumberFormatException e) { throw fail("门票价格须为整数"); }
                if (p < fee.get("min").getAsLong() || p > fee.get("max").getAsLong()) throw fail("价格不在允许范围内");
                m.ticket = p;
            }
            m.viewLimit = limit;
            return null;
        });
        s.on("/app/1/deleteMyReplay", r -> { st.replays.remove(mine(st, r)); return null; });
        s.on("/app/1/getPlayBackDet", r -> {
            User me = r.me();
            Room m = open(st, r, me);
            User a = m.anchor;
            boolean free = free(m, me);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("anchor", Map.of("id", a.id, "nick", a.nick, "sex", a.sex, "avatar", a.avatar, "richlvl", st.richlvl(a), "logintype", me != null ? "login" : "guest"));
            d.put("coin", me != null ? String.valueOf(me.coin) : "0"); d.put("is_free", free); d.put("ticket_price", String.valueOf(m.ticket));
            d.put("has_follow", me != null && me.follows.contains(a.id));
            d.put("recordurl", free ? watch(s, m, me != null ? me.id : r.s.id) : "");
            d.put("watch_num", String.valueOf(m.watched.size()));
            return d;
        });
        s.on("/app/1/getRecordurl", r -> {
            User u = r.user();
            Room m = open(st, r, u);
            if (!free(m, u)) {
                ApiLive.pay(st, u, m, m.ticket);
                m.bought.add(u.id);
            }
            return Map.of("recordurl", watch(s, m, u.id));
        });
        s.on("/app/1/getHomePlayBackList", r -> {
            Map<String, Object> p = Api.page(r, list(st, r.me(), m -> true));
            r.top.put("page", p.get("page"));
            return p.get("items");
        });
        s.on("/app/1/searchPlayBack", r -> {
            String k = r.need("skey");
            return Api.page(r, list(st, r.me(), m -> Api.matches(m.anchor, k) || m.title.contains(k)));
        });
        s.on("/app/1/getUserPlayBackList", r -> {
            User t = r.target("uid");
            List<Object> l = new ArrayList<>();
            for (Object o : list(st, r.me(), m -> m.anchor == t)) l.add(Map.of("avatar", t.avatar, "playBack", o));
            return Api.page(r, l);
        });
    }

    /** Replays newest first that me may see (a private one only its anchor) and keep takes, as list rows. */
    static List<Object> list(Store st, User me, Predicate<Room> keep) {
        List<Object> l = new ArrayList<>();
        for (int i = st.replays.size() - 1; i >= 0; i--) {
            Room m = st.replays.get(i);
            if ((me == m.anchor || !m.viewLimit.equals("0")) && keep.test(m)) l.add(row(st, m));
        }
        return l;
    }

    /** Fields shared by the replay rows of every list (times in seconds). */
    static Map<String, Object> row(Store st, Room m) {
        User a = m.anchor;
        Map<String, Object> i = new LinkedHashMap<>();
        i.put("id", m.logId); i.put("uid", a.id); i.put("nick", a.nick); i.put("avatar", a.avatar); i.put("addr", m.addr);
        i.put("livetitle", m.title); i.put("livelogo", m.logo); i.put("watch_num", String.valueOf(m.watched.size()));
        i.put("start_time", String.valueOf(m.start / 1000)); i.put("end_time", String.valueOf(m.end / 1000));
        i.put("duration", String.valueOf(m.end / 1000 - m.start / 1000)); i.put("view_limit", m.viewLimit);
        return i;
    }

    static Room replay(Store st, String id) {
        for (Room m : st.replays) if (m.logId.equals(id)) return m;
        throw fail("回放不存在");
    }

    static Room mine(Store st, Req r) {
        User u = r.user();
        Room m = replay(st, r.need("id"));
        if (m.anchor != u) throw fail("不是你的回放");
        return m;
    }

    /** The replay named by id, unless it is private and u is not its anchor. */
    static Room open(Store st, Req r, User u) {
        Room m = replay(st, r.need("id"));
        if (m.viewLimit.equals("0") && m.anchor != u) throw fail("该回放未公开");
        return m;
    }

    /** Only a paid replay costs, and not its anchor nor who bought it. */
    static boolean free(Room m, User u) {
        return !m.viewLimit.equals("1") || u != null && (u == m.anchor || m.bought.contains(u.id));
    }

    /** Counts a viewer other than the anchor; the address of the recording (no recorder here, so nothing is served there). */
    static String watch(Server s, Room m, String viewer) {
        if (!viewer.equals(m.anchor.id)) m.watched.add(viewer);
        return s.baseUrl() + "/record/" + m.logId + ".mp4";
    }
}
