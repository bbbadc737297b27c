// Backend replacement used in place of the real server: the anchor's side of a live (room rules, private show, danmu).
package backend;

import backend.Server.Fail;
import backend.Server.Req;
import backend.Store.Room;
import backend.Store.User;
import com.google.gson.JsonObject;

import java.util.*;

import static backend.Server.fail;

class ApiLive {
    static void install(Server s) {
        Store st = s.store;
        s.on("/app/1/addMute", r -> {
            Room m = own(st, r);
            User t = viewer(m, r);
            m.muted.add(t.id);
            s.rooms.push(m.anchor.id, "addmute", Map.of("tuser", s.rooms.fuser(t.id)), null);
            return null;
        });
        s.on("/app/1/cancelMute", r -> {
            Room m = own(st, r);
            m.muted.remove(viewer(m, r).id);
            return null;
        });
        s.on("/app/1/addKick", r -> {
            Room m = own(st, r);
            User t = viewer(m, r);
            m.kicked.add(t.id);
            s.rooms.push(m.anchor.id, "addkick", Map.of("tuser", s.rooms.fuser(t.id)), null);
            s.rooms.kick(m.anchor.id, t.id);
            return null;
        });
        s.on("/app/1/sendLaba", r -> {
            User u = r.user();
            Room m = Api.room(st, r.need("rid"));
            String w = r.need("word");
            if (m.muted.contains(u.id)) throw fail("你已被主播禁言");
            pay(st, u, m, st.seed("laba_price").getAsLong());
            s.rooms.push(m.anchor.id, "sendlaba", Map.of("fuser", s.rooms.fuser(u.id), "msg", w), null);
            return null;
        });
        s.on("/app/1/getChangePriLiveInfo", r -> {
            Room m = Api.room(st, r.user().id);
            JsonObject c = st.liveClass("private");
            if ("private".equals(m.type)) throw new Fail(40000, "已经是私密直播", null);
            if (!c.get("is_open").getAsBoolean()) throw new Fail(40000, "没有私密直播的权限", null);
            return c.get("price");
        });
        s.on("/app/1/changePriLive", r -> {
            Room m = Api.room(st, r.user().id);
            JsonObject c = st.liveClass("private"), p = c.getAsJsonObject("price");
            if ("private".equals(m.type)) throw fail("已经是私密直播");
            if (!c.get("is_open").getAsBoolean()) throw fail("没有私密直播的权限");
            List<String> in = new ArrayList<>();
            if (r.p.containsKey("ids")) {
                in = picked(m, r.need("ids"));
            } else {
                int price = r.num("live_price", -1);
                if (price < p.get("min").getAsInt() || price > p.get("max").getAsInt()) throw fail("价格不在允许范围内");
                m.priPrice = String.valueOf(price);
            }
            m.type = "private";
            m.price = m.priPrice;
            m.paying.clear();
            m.admitted.addAll(in);
            m.applies.removeAll(in);
            s.rooms.push(m.anchor.id, "change_pri_live", in, null);
            return started(s, m);
        });
        s.on("/app/1/getUserApplys", r -> Api.page(r, Api.rows(st, Api.room(st, r.user().id).applies, st::brief)));
        s.on("/app/1/handlePrivacyLiveRequest", r -> {
            Room m = Api.room(st, r.user().id);
            if (!"private".equals(m.type)) throw fail("当前不是私密直播");
            List<String> in = picked(m, r.need("ids"));
            m.admitted.addAll(in);
            m.applies.removeAll(in);
            for (String id : in) s.rooms.pushUser(id, "agree_apply", in);
            r.msg = "已同意";
            return null;
        });
        s.on("/base/shareSuccess", r -> { r.user(); r.msg = "分享成功"; return null; });
    }

    /** The StartLive the anchor screen opens with (startLive, changePriLive). */
    static Map<String, Object> started(Server s, Room m) {
        User u = m.anchor;
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", u.id); a.put("live_type", m.type); a.put("nick", u.nick); a.put("avatar", u.avatar);
        a.put("anchor_coin", String.valueOf(u.anchorCoin));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("notify", s.rooms.url(u.id, u.id)); d.put("up_url", "rtmp://127.0.0.1/live/" + u.id);
        d.put("live_notice", s.store.seed("live_notice").getAsString()); d.put("laba_price", s.store.seed("laba_price").getAsString());
        d.put("anthor", a);
        return d;
    }

    /** u pays coins in room m (c=20000 when short); the anchor earns them unless he pays himself. */
    static void pay(Store st, User u, Room m, long coins) {
        if (u.coin < coins) throw new Fail(20000, "余额不足，请先充值", null);
        u.coin -= coins;
        if (u == m.anchor) return;
        m.anchor.anchorCoin += coins;
        m.anchor.received += coins;
        m.earned += coins;
        st.spends.add(new Store.Spend(u.id, m.anchor.id, coins));
    }

    /** The anchor's own running room, named by rid. */
    static Room own(Store st, Req r) {
        if (!r.user().id.equals(r.need("rid"))) throw fail("不是你的直播间");
        return Api.room(st, r.p("rid"));
    }

    static User viewer(Room m, Req r) {
        User t = r.target("uid");
        if (t == m.anchor) throw fail("不能对自己操作");
        return t;
    }

    /** Applicants named by ids ("0" = all of them). */
    static List<String> picked(Room m, String ids) {
        List<String> l = new ArrayList<>();
        for (String id : m.applies) if (ids.equals("0") || Arrays.asList(ids.split(",")).contains(id)) l.add(id);
        if (l.isEmpty()) throw fail("没有选中申请的观众");
        return l;
    }
}
