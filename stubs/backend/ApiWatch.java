// Backend replacement used in place of the real server: the viewer's side of a live (paid entry, gifts, reward, likes).
package backend;

import backend.Server.Fail;
import backend.Server.Req;
import backend.Store.Room;
import backend.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

import static backend.Server.fail;

class ApiWatch {
    static void install(Server s) {
        Store st = s.store;
        s.on("/app/1/getRoomBaseInfo", r -> {
            Room m = Api.room(st, r.need("rid"));
            User me = r.me();
            String id = me == null ? "" : me.id;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("live_type_name", st.liveClass(m.type).get("name").getAsString()); d.put("avatar", m.anchor.avatar);
            d.put("nick", m.anchor.nick); d.put("live_price", m.price); d.put("coin", me == null ? "0" : String.valueOf(me.coin));
            d.put("is_need_auth", !"private".equals(m.type) ? 0 : m.admitted.contains(id) ? 3 : m.applies.contains(id) ? 2 : 1);
            return d;
        });
        s.on("/app/1/heartbeatUser", r -> {
            Room m = Api.room(st, r.need("rid"));
            User u = r.me();
            long[] p = u == null ? null : m.paying.get(u.id);
            if (p != null) {
                long due = 1 + (System.currentTimeMillis() - p[0]) / 60000;
                try {
                    for (; p[1] < due; p[1]++) ApiLive.pay(st, u, m, Long.parseLong(m.price));
                } catch (Fail f) {
                    m.paying.remove(u.id);
                    throw f;
                }
            }
            return null;
        });
        s.on("/app/1/applyPrivacyLive", r -> {
            User u = r.user();
            Room m = Api.room(st, r.need("rid"));
            if (!"private".equals(m.type)) throw fail("当前不是私密直播");
            if (m.admitted.contains(u.id)) throw fail("主播已同意，请直接进入");
            m.applies.add(u.id);
            s.rooms.push(m.anchor.id, "privacyRequest", Map.of("fuser", s.rooms.fuser(u.id)), null);
            r.msg = "申请已发送，等待主播同意";
            return null;
        });
        s.on("/app/1/applyAnchorChangePriLive", r -> {
            User u = r.user();
            Room m = Api.room(st, r.need("rid"));
            if ("private".equals(m.type)) throw new Fail(40000, "已经是私密直播", null);
            if (u.coin < Long.parseLong(m.priPrice)) throw new Fail(40000, "余额不足，请先充值", null);
            m.applies.add(u.id);
            s.rooms.push(m.anchor.id, "apply_anchor_change_pri_live", Map.of("fuser", s.rooms.fuser(u.id)), null);
            r.msg = "申请已发送，等待主播同意";
            return null;
        });
        s.on("/app/1/getGifts", r -> st.seed("gifts"));
        s.on("/app/1/sendGift", r -> {
            User u = r.user();
            Room m = Api.room(st, r.need("rid"));
            JsonObject g = gift(st, r.need("gid"));
            int num = r.num("num", 0);
            if (num < 1) throw fail("礼物数量错误");
            ApiLive.pay(st, u, m, g.get("consume").getAsLong() * num);
            Map<String, Object> gift = Map.of("gid", g.get("id").getAsString(), "name", g.get("name").getAsString(), "icon", g.get("icon").getAsString());
            s.rooms.push(m.anchor.id, "sendgift", Map.of("fuser", s.rooms.fuser(u.id), "gift", gift, "num", num), null);
            return String.valueOf(u.coin);
        });
        s.on("/app/1/reward", r -> {
            User u = r.user();
            Room m = Api.room(st, r.need("rid"));
            int money = r.num("money", 0);
            if (money < 1) throw fail("请输入打赏数额");
            if (u.coin < money) throw fail("余额不足，请先充值");
            ApiLive.pay(st, u, m, money);
            s.rooms.push(m.anchor.id, "reward", Map.of("fuser", s.rooms.fuser(u.id), "money", String.valueOf(money)), null);
            r.msg = "打赏成功";
            return null;
        });
        s.on("/app/1/attitude", r -> {
            Room m = Api.room(st, r.need("rid"));
            String who = r.me() != null ? r.me().id : r.s.guest != null ? r.s.guest : r.user().id;
            s.rooms.push(m.anchor.id, "attitude", Map.of("fuser", s.rooms.fuser(who)), Map.of("is_first", m.liked.add(who) ? 1 : 0));
            return null;
        });
    }

    /**
     * Terms of entry to room m. A first entry gets a paid room's free preview once, else c=40001 to the tips screen
     * (always so for a private room). A confirmed entry (is_confirm_charge=1) needs the anchor's consent in a private
     * room and the first minute's price (c=40003 otherwise), and starts the per-minute charge heartbeatUser goes on with.
     */
    static void admit(Store st, Req r, Room m, String viewer) {
        boolean priv = "private".equals(m.type);
        if (!"1".equals(r.p("is_confirm_charge"))) {
            if (priv || !"0".equals(m.price) && !m.previewed.add(viewer)) throw new Fail(40001, "请先确认直播间的收费方式", Map.of("id", m.anchor.id));
            return;
        }
        User u = r.user();
        long price = Long.parseLong(m.price);
        if (priv && !m.admitted.contains(u.id)) throw new Fail(40003, "请先申请，等待主播同意", null);
        if (u.coin < price) throw new Fail(40003, "余额不足，请先充值", null);
        if (price == 0) return;
        ApiLive.pay(st, u, m, price);
        m.paying.put(u.id, new long[]{System.currentTimeMillis(), 1});
    }

    static JsonObject gift(Store st, String gid) {
        for (JsonElement t : st.seed("gifts").getAsJsonArray())
            for (JsonElement g : t.getAsJsonObject().getAsJsonArray("items"))
                if (g.getAsJsonObject().get("id").getAsString().equals(gid)) return g.getAsJsonObject();
        throw fail("礼物不存在");
    }
}
