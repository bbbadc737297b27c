// Backend replacement used in place of the real server: wallet, bills, top-up orders, commission, withdrawal, resell.
package backend;

import backend.Server.Req;
import backend.Store.Room;
import backend.Store.Spend;
import backend.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.*;

import static backend.Server.fail;

class ApiWallet {
    /** A booked move of coins: gift (num = count, note = gift), reward, ticket (num = minutes, note = live type,
     * ref = that live), playback (a replay bought), resell (note = the payer's note);
     * commission (num = level) comes only from paid top-ups, which this replacement never has. */
    static class Bill {
        final String kind, from, to; final long time = System.currentTimeMillis();
        String note = "", ref = ""; long coin; int num;
        Bill(String kind, String from, String to) { this.kind = kind; this.from = from; this.to = to; }
    }

    static class Order {
        final String id, uid, money; final long coin, time = System.currentTimeMillis(); boolean paid;
        Order(String id, String uid, String money, long coin) { this.id = id; this.uid = uid; this.money = money; this.coin = coin; }
    }

    /** Wallet state kept in the store: bills oldest first, top-up orders, unread resells per user, withdrawals to pay out. */
    static class Wallet {
        final List<Bill> bills = new ArrayList<>();
        final Map<String, Order> orders = new LinkedHashMap<>();
        final Map<String, Integer> unread = new HashMap<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
    }

    static void install(Server s) {
        Store st = s.store;
        Wallet w = st.wallet;
        book(s, "/app/1/sendGift", "gift");
        book(s, "/app/1/reward", "reward");
        book(s, "/app/1/enterroom", "ticket");
        book(s, "/app/1/heartbeatUser", "ticket");
        book(s, "/app/1/getRecordurl", "playback");
        s.on("/app/2/wallet-v2", r -> {
            User u = r.user(), b = st.users.get(u.inviter);
            long paid = 0, priv = 0;
            for (Order o : w.orders.values()) if (o.paid && o.uid.equals(u.id)) paid += o.coin;
            List<Bill> tickets = bills(w, "ticket", u.id, true);
            for (Bill t : tickets) if (t.note.equals("private")) priv += t.coin;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("broker_id", b == null ? "0" : b.id); d.put("fund", String.valueOf(u.coin));
            d.put("total_recharge_fund", String.valueOf(paid));
            d.put("total_giving_gifts_fund", sum(bills(w, "gift", u.id, false)));
            d.put("total_receiving_gifts_fund", sum(bills(w, "gift", u.id, true)));
            d.put("total_resell_fund", sum(bills(w, "resell", u.id, false)));
            d.put("total_reward_fund", sum(bills(w, "reward", u.id, true)));
            d.put("total_commission_fund", sum(bills(w, "commission", u.id, true)));
            d.put("total_ticket_fund", sum(tickets)); d.put("total_playback_fund", sum(bills(w, "playback", u.id, true)));
            d.put("total_private_space_fund", String.valueOf(priv));
            d.put("total_live_fund", String.valueOf(Long.parseLong(sum(tickets)) - priv));
            d.put("resell_message_number", String.valueOf(w.unread.getOrDefault(u.id, 0)));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("kefu", st.seed("kefu"));
            if (b != null) info.put("broker", Map.of("ali_account", "", "wechat_account", "", "phone_account", b.phone.substring(st.area(b.phone).length())));
            d.put("recharge_info", info);
            return d;
        });
        // bills
        s.on("/app/1/payLog", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (Order o : w.orders.values())
                if (o.uid.equals(u.id)) l.add(0, Map.of("orderno", o.id, "ctime", time(o.time), "coin", String.valueOf(o.coin), "money", o.money, "status", o.paid ? "1" : "0"));
            return Api.page(r, l);
        });
        s.on("/app/2/giving-gifts", r -> gifts(st, r, false));
        s.on("/app/1/giftLog", r -> gifts(st, r, true));
        s.on("/app/2/rewards", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (Bill b : bills(w, "reward", u.id, u.isAnchor == 1))
                l.add(Map.of("create_time", time(b.time), "from_user_nick", nick(st, b.from), "to_user_nick", nick(st, b.to), "fee", String.valueOf(b.coin)));
            return Api.page(r, l);
        });
        s.on("/app/2/tickets", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (Bill b : bills(w, "ticket", u.id, u.isAnchor == 1)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ticket_type", "live"); m.put("duration", String.valueOf(b.num)); m.put("ticket_fee", String.valueOf(b.coin));
                m.put("from_user_nick", nick(st, b.from)); m.put("to_user_nick", nick(st, b.to));
                m.put("description", nick(st, b.to) + " " + st.liveClass(b.note).get("name").getAsString() + " " + b.num + "分钟");
                m.put("ticket_start_time", time(b.time));
                l.add(m);
            }
            return Api.page(r, l);
        });
        s.on("/app/1/resellLog", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (Bill b : w.bills)
                if (b.kind.equals("resell") && (b.from.equals(u.id) || b.to.equals(u.id)))
                    l.add(0, Map.of("resellLog", Map.of("add_time", time(b.time), "coin", String.valueOf(b.coin)),
                            "sell_type", b.from.equals(u.id) ? "pay" : "get", "get_name", nick(st, b.to), "pay_name", nick(st, b.from)));
            w.unread.remove(u.id);
            return Api.page(r, l);
        });
        // invitations and commission
        s.on("/app/2/invite-v2", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (User x : st.users.values()) {
                User p = st.users.get(x.inviter);
                int level = x.inviter.equals(u.id) ? 1 : p != null && p.inviter.equals(u.id) ? 2 : 0;
                if (level == 0) continue;
                Map<String, Object> m = st.brief(x);
                m.put("level", level);
                l.add(m);
            }
            return Map.of("total_invite", String.valueOf(l.size()), "commission_fund_total", sum(bills(w, "commission", u.id, true)), "items", l);
        });
        s.on("/app/2/commissions-v2", r -> {
            List<Object> l = new ArrayList<>();
            for (Bill b : bills(w, "commission", r.user().id, true)) {
                User x = st.users.get(b.from), p = st.users.get(x.inviter);
                Map<String, Object> m = st.brief(x);
                m.put("type", "recharge"); m.put("recommend_uid", x.inviter); m.put("recommend_parent_uid", p == null ? "" : p.inviter);
                m.put("commission_fund", String.valueOf(b.coin)); m.put("level", b.num); m.put("ctime", time(b.time));
                l.add(m);
            }
            return Api.page(r, l);
        });
        // top-up: an order; no payment service reaches this replacement, so none is ever paid
        s.on("/app/1/getPayList", r -> List.of(st.seed("pay_list")));
        s.on("/app/1/createpay", r -> {
            User u = r.user();
            JsonObject p = st.seed("pay_list").getAsJsonObject(), k = st.seed("payssion").getAsJsonObject();
            BigDecimal money;
            try {
                money = new BigDecimal(r.need("money"));
            } catch (NumberFormatException e) {
                throw fail("请输入正确的金额");
            }
            long coin = -1;
            for (JsonElement e : p.getAsJsonArray("list"))
                if (new BigDecimal(e.getAsJsonObject().get("money").getAsString()).compareTo(money) == 0) coin = e.getAsJsonObject().get("coin").getAsLong();
            if (coin < 0) {
                if (money.compareTo(p.get("custom_min_money").getAsBigDecimal()) < 0) throw fail("充值金额不能低于" + p.get("custom_min_money").getAsString());
                coin = money.multiply(p.get("custom_ratio").getAsBigDecimal()).longValue();
            }
            Order o = new Order("P" + System.currentTimeMillis() + st.token(4, "0123456789"), u.id, money.toPlainString(), coin);
            w.orders.put(o.id, o);
            return Map.of("api_key", k.get("api_key").getAsString(), "secret_key", k.get("secret_key").getAsString(),
                    "currency", p.get("currency").getAsString(), "description", coin + " coins", "order_id", o.id, "amount", o.money);
        });
        // withdrawal of income (anchor) or coins (agent), confirmed by an SMS code to the bound phone
        s.on("/app/1/withdraw", r -> {
            User u = r.user();
            JsonObject c = st.seed("withdraw").getAsJsonObject();
            String have = String.valueOf("anchor".equals(r.p("withdraw_type")) ? u.anchorCoin : u.coin);
            return Map.of("total_coin", have, "can_do_coin", have, "fee", c.get("fee"), "currency_list", c.get("currency_list"));
        });
        s.on("/app/1/applycash", r -> {
            User u = r.user();
            if (!st.phoneIs(Api.check(r, true, "withdraw", r.need("code"), null), r.need("phone"))) throw fail("验证码错误");
            String type = r.need("account_type"), account = r.need("account");
            if (!List.of("支付宝", "微信", "Paypal").contains(type)) throw fail("不支持的提现方式");
            boolean anchor = "anchor".equals(r.p("withdraw_type"));
            int coin = r.num("coin", 0);
            if (coin < 1 || coin > (anchor ? u.anchorCoin : u.coin)) throw fail("提现数量不正确");
            if (anchor) u.anchorCoin -= coin; else u.coin -= coin;
            JsonObject c = st.seed("withdraw").getAsJsonObject();
            double money = c.getAsJsonArray("currency_list").get(0).getAsJsonObject().get("change_thousand_coin").getAsDouble() / 1000 * coin
                    * (1 - c.get("fee").getAsDouble());
            r.s.codes.remove("sms:withdraw");
            w.withdrawals.add(Map.of("uid", u.id, "coin", coin, "money", money, "account_type", type, "account", account));
            Server.log(String.format("withdrawal of user %s: %d coins, pay %.2f to %s %s", u.id, coin, money, type, account));
            r.msg = "提现申请已提交";
            return null;
        });
        // resell: coins from the user's balance to another user
        s.on("/app/1/searchUser", r -> {
            User me = r.user();
            String k = r.need("skey");
            List<Object> l = new ArrayList<>();
            for (User u : st.users.values()) if (u != me && Api.matches(u, k)) l.add(st.brief(u));
            return Api.page(r, l);
        });
        s.on("/app/1/resell", r -> {
            User u = r.user(), t = r.target("uid");
            int coin = r.num("coin", 0);
            if (t == u) throw fail("不能转给自己");
            if (coin < 1) throw fail("请输入转售数量");
            if (u.coin < coin) throw fail("余额不足");
            u.coin -= coin;
            t.coin += coin;
            Bill b = new Bill("resell", u.id, t.id);
            b.coin = coin;
            b.note = r.p("note");
            w.bills.add(b);
            w.unread.merge(t.id, 1, Integer::sum);
            r.msg = "转售成功";
            return null;
        });
    }

    /** Books the coins path's handler pays (the Store.spends it adds) as bills of a kind; a watch's minutes add to one ticket. */
    static void book(Server s, String path, String kind) {
        Server.Handler h = s.routes.get(path);
        Wallet w = s.store.wallet;
        s.on(path, r -> {
            int n = s.store.spends.size();
            try {
                return h.handle(r);
            } finally {
                for (Spend sp : new ArrayList<>(s.store.spends.subList(n, s.store.spends.size()))) {
                    Room m = s.store.rooms.get(r.p("rid"));
                    Bill b = null;
                    if (kind.equals("ticket")) for (Bill x : w.bills) if (x.kind.equals(kind) && x.from.equals(sp.from) && x.ref.equals(m.logId + m.type)) b = x;
                    if (b == null) w.bills.add(b = new Bill(kind, sp.from, sp.to));
                    b.coin += sp.coin;
                    b.num += kind.equals("gift") ? r.num("num", 0) : 1;
                    if (kind.equals("gift")) b.note = ApiWatch.gift(s.store, r.p("gid")).get("name").getAsString();
                    if (kind.equals("ticket")) { b.note = m.type; b.ref = m.logId + m.type; }
                }
            }
        });
    }

    static Object gifts(Store st, Req r, boolean in) {
        List<Object> l = new ArrayList<>();
        for (Bill b : bills(st.wallet, "gift", r.user().id, in)) {
            String f = nick(st, b.from), t = nick(st, b.to);
            l.add(Map.of("fname", f, "num", String.valueOf(b.num), "gname", b.note, "gain", String.valueOf(b.coin), "ctime", time(b.time),
                    "note", (in ? "收到" + f + "送的" : "送给" + t + " ") + b.num + "个" + b.note));
        }
        return Api.page(r, l);
    }

    /** The user's bills of a kind, coming in (to the user) or going out, newest first. */
    static List<Bill> bills(Wallet w, String kind, String uid, boolean in) {
        List<Bill> l = new ArrayList<>();
        for (Bill b : w.bills) if (b.kind.equals(kind) && (in ? b.to : b.from).equals(uid)) l.add(0, b);
        return l;
    }

    static String sum(List<Bill> l) {
        long n = 0;
        for (Bill b : l) n += b.coin;
        return String.valueOf(n);
    }

    static String nick(Store st, String uid) { return st.users.get(uid).nick; }

    static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }
}
