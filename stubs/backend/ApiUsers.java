// Backend replacement: other users — reports, fan-contribution rankings, level and popularity pages.
package backend;

import backend.Server.Req;
import backend.Store.Room;
import backend.Store.User;

import java.util.*;

import static backend.Server.fail;

class ApiUsers {
    static void install(Server s) {
        Store st = s.store;
        s.on("/app/1/reportUser", r -> {
            User u = r.user(), t = r.target("uid");
            if (t == u) throw fail("不能举报自己");
            st.reports.add(new String[]{u.id, t.id});
            Server.log("user " + u.id + " reported user " + t.id);
            r.msg = "举报成功，我们会尽快处理";
            return null;
        });
        s.on("/app/1/getFansRank", r -> {
            Room m = Api.room(st, r.need("rid"));
            return fans(st, r, m.anchor, m.start);
        });
        s.on("/app/1/getRankTotal", r -> fans(st, r, Api.who(r), 0));
        s.page("/level", q -> {
            User u = shown(st, q);
            return "<h3>我的等级</h3><p>等级：" + st.richlvl(u) + "</p><p>累计消费：" + st.spent(u.id, 0, false)
                    + " 金币</p><p>每消费1000金币升一级。</p>";
        });
        s.page("/popularity", q -> "<h3>我的人气</h3><p>人气：" + st.spent(shown(st, q).id, 0, true)
                + "</p><p>收到的礼物越多，人气越高。</p>");
    }

    /** The user a web page is about (its uid). */
    static User shown(Store st, Map<String, String> q) {
        User u = st.users.get(q.getOrDefault("uid", ""));
        if (u == null) throw fail("用户不存在");
        return u;
    }

    /** Who gave coins to the anchor since a time, most first, 20 a page: [{uid, avatar, nick, sex, value, richlvl, has_follow}]. */
    static Object fans(Store st, Req r, User anchor, long since) {
        Map<String, Long> sum = new HashMap<>();
        for (Store.Spend sp : st.spends) if (sp.to.equals(anchor.id) && sp.time >= since) sum.merge(sp.from, sp.coin, Long::sum);
        List<String> ids = new ArrayList<>(sum.keySet());
        ids.sort((x, y) -> Long.compare(sum.get(y), sum.get(x)));
        User me = r.me();
        List<Object> l = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> m = st.brief(st.users.get(id));
            m.put("value", String.valueOf(sum.get(id)));
            m.put("has_follow", me != null && me.follows.contains(id));
            l.add(m);
        }
        return Api.page(r, l).get("items");
    }
}
