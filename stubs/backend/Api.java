// Backend replacement used in place of the real server: the endpoints, one handler per path.
package backend;

import backend.Server.Req;
import backend.Store.Room;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;

import static backend.Server.fail;

class Api {
    static void install(Server s) {
        Store st = s.store;
        // auth, captcha, register, password
        s.on("/app/1/getCaptcha", r -> r.s.captcha = st.token(4, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"));
        s.on("/app/1/register", r -> {
            // The mail sign-up screen has no captcha: an email account name registers without one.
            if (!r.p("authtoken").contains("@")) captcha(r);
            String name = r.need("authtoken"), pwd = pwd(r.need("authsecret")), inv = r.p("invite_code");
            if (name.length() < 6) throw fail("用户名至少6位");
            if (st.find(name) != null) throw fail("用户名已被注册");
            if (!inv.isEmpty() && !st.users.containsKey(inv)) throw fail("邀请码无效");
            st.add(name, pwd, r.p("nick").isEmpty() ? name : r.p("nick"), r.p("sex").isEmpty() ? "男" : r.p("sex")).inviter = inv;
            r.msg = "注册成功";
            return null;
        });
        s.on("/app/1/login", r -> {
            captcha(r);
            User u = st.find(r.need("authtoken"));
            if (u == null || !u.pwd.equals(r.p("authsecret"))) throw fail("账号或密码错误");
            if (u.forbidden) throw new Server.Fail(30000, "账号已被禁用", null);
            if (r.s.language != null) u.language = r.s.language;
            r.s.uid = u.id;
            r.s.captcha = null;
            r.cookie("logintype", "login", false);
            r.msg = "登录成功";
            return st.profile(u);
        });
        s.on("/app/1/logout", r -> {
            st.sessions.remove(r.s.id);
            r.cookie("sid", r.s.id, true);
            r.cookie("logintype", "", true);
            return null;
        });
        s.on("/app/1/changeLanguage", r -> {
            String l = r.p("language");
            if (!l.isEmpty() && !l.equals("zh-CN") && !l.equals("es")) throw fail("不支持的语言");
            if (!l.isEmpty() && r.me() != null) r.me().language = l;
            if (!l.isEmpty()) r.s.language = l;
            return null;
        });
        s.on("/app/1/forgetPwd", r -> {
            captcha(r);
            User u = st.byName(r.need("username"));
            boolean sms = "phone".equals(r.p("type"));
            String to = r.need(sms ? "phone" : "email");
            if (u == null || !st.owns(u, sms, to)) throw fail(sms ? "手机号与该账号绑定的不一致" : "邮箱与该账号绑定的不一致");
            r.s.reset = u.id;
            code(r, sms, "forget_pwd", to);
            return null;
        });
        s.on("/app/1/forgetPwd2", r -> {
            User u = st.users.get(r.s.reset);
            boolean sms = "phone".equals(r.p("type"));
            if (u == null || !st.owns(u, sms, r.need(sms ? "phone" : "email"))) throw fail("请重新验证账号");
            check(r, sms, "forget_pwd", r.need("code"), null);
            String pwd = pwd(r.need("new_pwd"));
            if (!pwd.equals(r.p("confirm_pwd"))) throw fail("两次输入的密码不一致");
            u.pwd = pwd;
            r.s.reset = null;
            r.s.codes.clear();
            return null;
        });
        s.on("/app/1/modifyPwd", r -> {
            User u = r.user();
            if (!u.pwd.equals(r.p("old_pwd"))) throw fail("原密码错误");
            u.pwd = pwd(r.p("password"));
            r.msg = "密码已修改";
            return null;
        });
        // account security: codes, phone and mail binding, area codes
        s.on("/app/1/intercode", r -> st.seed("areas"));
        s.on("/app/1/sendSms", r -> send(st, r, true));
        s.on("/app/1/sendMail", r -> send(st, r, false));
        s.on("/app/1/bindMobile", r -> bind(st, r, true, "phone", "mcode"));
        s.on("/app/1/bindMail", r -> bind(st, r, false, "email", "code"));
        s.on("/app/1/changeMobile", r -> { r.user(); check(r, true, "unbind", r.need("code"), null); return null; });
        s.on("/app/1/changeMail", r -> { r.user(); check(r, false, "unbind", r.need("code"), null); return null; });
        s.on("/app/1/changeMobile2", r -> change(st, r, true, "new_phone"));
        s.on("/app/1/changeMail2", r -> change(st, r, false, "new_email"));
        // profile, settings, upload, blacklist
        s.on("/app/1/getProfile", r -> st.profile(r.user()));
        s.on("/app/1/getUserInfo", r -> st.card(r.me(), r.target("uid")));
        s.on("/app/1/saveUserInfo", r -> {
            User u = r.user();
            if (r.p.containsKey("nick")) u.nick = r.need("nick");
            if (r.p.containsKey("avatar")) u.avatar = r.need("avatar");
            if (r.p.containsKey("intro")) u.intro = r.p("intro");
            if (r.p.containsKey("addr")) u.addr = r.p("addr");
            if (r.p.containsKey("invite_code")) {
                String inv = r.need("invite_code");
                if (!u.inviter.isEmpty()) throw fail("已经填写过邀请码");
                if (inv.equals(u.id) || !st.users.containsKey(inv)) throw fail("邀请码无效");
                u.inviter = inv;
            }
            r.msg = "保存成功";
            return null;
        });
        s.on("/upload/index.php", r -> {
            if (r.file == null) throw fail("没有收到文件");
            String ext = r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
            String name = System.currentTimeMillis() + st.token(6, "abcdefghijklmnopqrstuvwxyz0123456789") + ext;
            Files.write(new File(s.uploads, name).toPath(), r.file);
            r.top.put("url", name);
            return null;
        });
        s.on("/app/1/rejectMsg", r -> { r.user().rejectmsg = "1".equals(r.p("reject")) ? 1 : 0; return null; });
        s.on("/app/1/checkversion", r -> st.seed("version"));
        s.on("/app/1/about", r -> s.baseUrl() + st.seed("about").getAsString());
        s.on("/app/1/setBlacklist", r -> {
            User u = r.user(), t = r.target("uid");
            if (t == u) throw fail("不能拉黑自己");
            u.black.add(t.id);
            return null;
        });
        s.on("/app/1/delBlacklist", r -> { r.user().black.remove(r.need("uid")); return null; });
        s.on("/app/1/getBlacklist", r -> page(r, rows(st, r.user().black, st::brief)));
        // follows
        s.on("/app/1/addFollow", r -> {
            User u = r.user(), t = r.target("uid");
            if (t == u) throw fail("不能关注自己");
            if (t.black.contains(u.id)) throw fail("对方已将你拉黑");
            u.follows.add(t.id);
            r.msg = "关注成功";
            return null;
        });
        s.on("/app/1/cancelFollow", r -> { r.user().follows.remove(r.need("uid")); return null; });
        s.on("/app/1/getUserFollowings", r -> follows(st, r, who(r).follows));
        s.on("/app/1/getUserFollowers", r -> {
            Set<String> ids = new LinkedHashSet<>();
            for (User f : st.followers(who(r))) ids.add(f.id);
            return follows(st, r, ids);
        });
        // home lists, search, rankings
        s.on("/app/1/getLiveType", r -> st.seed("live_types"));
        s.on("/app/1/getLiveClass", r -> st.seed("live_classes"));
        s.on("/app/1/getHome", r -> {
            JsonArray l = st.seed("banners").getAsJsonArray().deepCopy();
            for (JsonElement b : l) if (b.getAsJsonObject().get("href").getAsString().startsWith("/"))
                b.getAsJsonObject().addProperty("href", s.baseUrl() + b.getAsJsonObject().get("href").getAsString());
            return l;
        });
        s.on("/app/1/getHotAnchors", r -> lives(s, r, Comparator.comparingInt((Room m) -> -s.rooms.viewers(m.anchor.id).size()), m -> true));
        s.on("/app/1/getNewAnchors", r -> lives(s, r, Comparator.comparingLong((Room m) -> -m.start),
                m -> (r.p("anchor_class").isEmpty() || r.p("anchor_class").equals(m.anchor.anchorClass))
                        && (r.p("live_type").isEmpty() || r.p("live_type").equals(m.type))));
        s.on("/app/1/searchAnchors", r -> {
            String k = r.need("skey");
            return lives(s, r, Comparator.comparingLong((Room m) -> -m.start), m -> matches(m.anchor, k));
        });
        s.on("/app/1/searchUsers", r -> {
            String k = r.need("skey");
            List<Object> l = new ArrayList<>();
            for (User u : st.users.values())
                if (matches(u, k)) {
                    Map<String, Object> m = st.brief(u);
                    m.put("is_follow", r.me() != null && r.me().follows.contains(u.id));
                    l.add(m);
                }
            return page(r, l);
        });
        s.on("/app/1/getRichRank", r -> ranks(st, false));
        s.on("/app/1/getAnchorRank", r -> ranks(st, true));
        // becoming an anchor and going live
        s.on("/app/1/applyAnchor", r -> {
            User u = r.user();
            if (u.isAnchor == 1) throw fail("你已经是主播");
            u.application = new LinkedHashMap<>();
            for (String k : new String[]{"realname", "birth", "describe", "phone", "idnumber", "type", "imgs"}) u.application.put(k, r.need(k));
            u.application.put("qq", r.p("qq"));
            Server.log("anchor application of user " + u.id + " (" + r.p("realname") + ") stored, waiting for the operator");
            r.msg = "申请已提交";
            return null;
        });
        s.on("/app/1/couldStartLive", r -> {
            User u = r.user();
            if (u.isAnchor == 1) return Map.of();
            if (u.application != null) throw fail("你的主播申请正在审核中");
            throw new Server.Fail(10001, "请先申请成为主播", null);
        });
        s.on("/app/1/startLive", r -> {
            User u = r.user();
            if (u.isAnchor != 1) throw fail("请先申请成为主播");
            Room m = new Room(u);
            m.type = r.need("live_type");
            m.price = r.p("live_price").isEmpty() ? "0" : r.p("live_price");
            m.priPrice = r.p("pri_live_price").isEmpty() ? "0" : r.p("pri_live_price");
            JsonObject c = st.liveClass(m.type), p = c == null ? null : c.getAsJsonObject("price");
            if (c == null || !c.get("is_open").getAsBoolean()) throw fail("没有该直播类型的权限");
            int price = Integer.parseInt(m.price);
            if (!m.type.equals("topic") && (price < p.get("min").getAsInt() || price > p.get("max").getAsInt())) throw fail("价格不在允许范围内");
            m.title = r.p("live_title");
            m.logo = r.p("live_logo").isEmpty() ? u.avatar : r.p("live_logo");
            m.addr = r.p("live_addr");
            m.logId = st.token(10, "0123456789");
            Room old = st.rooms.put(u.id, m);
            if (old != null) m.seen.addAll(old.seen);
            return ApiLive.started(s, m);
        });
        s.on("/app/1/heartbeatAnchor", r -> { room(st, r.user().id); return null; });
        s.on("/app/1/stopLive", r -> {
            User u = r.user();
            Room m = room(st, u.id);
            st.rooms.remove(u.id);
            m.end = System.currentTimeMillis();
            st.replays.add(m);
            s.rooms.push(u.id, "stopLive", Map.of(), null);
            long sec = (System.currentTimeMillis() - m.start) / 1000;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("duration", Map.of("hour", String.valueOf(sec / 3600), "min", String.valueOf(sec / 60 % 60), "sec", String.valueOf(sec % 60)));
            d.put("avatar", u.avatar); d.put("watch_num", String.valueOf(m.seen.size() - (m.seen.contains(u.id) ? 1 : 0)));
            d.put("coin", String.valueOf(m.earned)); d.put("share", Map.of("title", u.nick + " " + m.title)); d.put("log_id", m.logId);
            return d;
        });
        s.on("/app/1/enterroom", r -> {
            Room m = room(st, r.need("rid"));
            User me = r.me(), a = m.anchor;
            String viewer = me != null ? me.id : r.s.guest != null ? r.s.guest : (r.s.guest = String.valueOf(st.nextGuest++));
            if (m.kicked.contains(viewer)) throw fail("你已被主播踢出直播间");
            ApiWatch.admit(st, r, m, viewer);
            Map<String, Object> room = new LinkedHashMap<>();
            room.put("notify", s.rooms.url(a.id, viewer)); room.put("live", "rtmp://127.0.0.1/live/" + a.id);
            room.put("live_device", "app"); room.put("live_type", m.type); room.put("live_price", m.price);
            room.put("pri_live_price", m.priPrice); room.put("laba_price", st.seed("laba_price").getAsInt());
            room.put("live_notice", st.seed("live_notice").getAsString()); room.put("free_watch_time", st.seed("free_watch_time").getAsInt());
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("ownerid", viewer); user.put("logintype", me != null ? "login" : "guest");
            user.put("followed", me != null && me.follows.contains(a.id)); user.put("coin", me != null ? String.valueOf(me.coin) : "0");
            user.put("richlvl", me != null ? st.richlvl(me) : "1"); user.put("avatar", me != null ? me.avatar : "");
            user.put("user_consume_coin", me != null ? st.spent(me.id, m.start, false) : 0); user.put("flower", 0);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", a.id); d.put("nick", a.nick); d.put("avatar", a.avatar); d.put("live_price", m.price);
            d.put("anchor", Map.of("id", a.id, "nick", a.nick, "avator", a.avatar, "coin", String.valueOf(a.anchorCoin), "duration", Map.of()));
            d.put("room", room); d.put("user", user);
            return d;
        });
        s.on("/app/1/leaveRoom", r -> {
            Room m = room(st, r.need("rid"));
            String viewer = r.me() != null ? r.me().id : r.s.guest;
            if (viewer == null) return null;
            m.paying.remove(viewer);
            s.rooms.leave(m.anchor.id, viewer);
            return null;
        });
        s.on("/app/1/getOnlines", r -> {
            s.rooms.onlines(room(st, r.need("rid")).anchor.id);
            return null;
        });
        s.on("/app/1/sendPubmsg", r -> {
            User u = r.user();
            Room m = room(st, r.need("rid"));
            if (m.muted.contains(u.id)) throw fail("你已被主播禁言");
            s.rooms.push(m.anchor.id, "sendpubmsg", Map.of("fuser", s.rooms.fuser(u.id), "msg", r.need("msg")), null);
            return null;
        });
        ApiLive.install(s);
        ApiWatch.install(s);
        ApiUsers.install(s);
        ApiLetters.install(s);
        ApiPosts.install(s);
        ApiReplay.install(s);
        ApiWallet.install(s);
    }

    static String pwd(String p) {
        if (p.length() < 6) throw fail("密码至少6位");
        return p;
    }

    static void captcha(Req r) {
        if (r.s.captcha == null || !r.s.captcha.equalsIgnoreCase(r.p("captcha"))) throw fail("图形验证码错误");
    }

    static Room room(Store st, String rid) {
        Room m = st.rooms.get(rid);
        if (m == null) throw fail("主播不在直播");
        return m;
    }

    /** Makes a 6-digit SMS or mail code for the session; no gateway here, so it goes to the log. */
    static void code(Req r, boolean sms, String type, String to) {
        String c = String.format("%06d", java.util.concurrent.ThreadLocalRandom.current().nextInt(1000000));
        r.s.codes.put((sms ? "sms:" : "mail:") + type, new String[]{to, c});
        Server.log((sms ? "SMS" : "MAIL") + " to " + to + " type=" + type + " code=" + c);
    }

    /** The target a code of this session was sent to, if the code matches (and the target, when given). */
    static String check(Req r, boolean sms, String type, String code, String to) {
        String[] c = r.s.codes.get((sms ? "sms:" : "mail:") + type);
        if (c == null || !c[1].equals(code) || to != null && !to.equals(c[0])) throw fail("验证码错误");
        return c[0];
    }

    static Object send(Store st, Req r, boolean sms) {
        String to = r.need(sms ? "phone" : "email"), type = r.need("type");
        User u = type.equals("forget_pwd") ? st.users.get(r.s.reset) : r.user();
        boolean bind = type.equals("bind") || type.equals("change_bind");
        if (bind ? st.owner(sms, to) != null : u == null || !st.owns(u, sms, to))
            throw fail(bind ? "已被其他账号绑定" : "与账号绑定的不一致");
        code(r, sms, type, to);
        return null;
    }

    static Object bind(Store st, Req r, boolean sms, String key, String codeKey) {
        User u = r.user();
        String to = r.need(key);
        check(r, sms, "bind", r.need(codeKey), to);
        if (st.owner(sms, to) != null) throw fail("已被其他账号绑定");
        if (sms) u.phone = to; else u.email = to;
        r.s.codes.remove((sms ? "sms:" : "mail:") + "bind");
        r.msg = "绑定成功";
        return null;
    }

    static Object change(Store st, Req r, boolean sms, String key) {
        User u = r.user();
        String to = r.need(key);
        check(r, sms, "unbind", r.need("old_code"), null);
        check(r, sms, "change_bind", r.need("code"), to);
        if (st.owner(sms, to) != null) throw fail("已被其他账号绑定");
        if (sms) u.phone = to; else u.email = to;
        r.s.codes.remove((sms ? "sms:" : "mail:") + "unbind");
        r.s.codes.remove((sms ? "sms:" : "mail:") + "change_bind");
        r.msg = "修改成功";
        return null;
    }

    static User who(Req r) { return r.p("uid").isEmpty() ? r.user() : r.target("uid"); }

    static boolean matches(User u, String key) { return u.id.equals(key) || u.nick.contains(key); }

    static List<Object> rows(Store st, Collection<String> ids, Function<User, Map<String, Object>> view) {
        List<Object> l = new ArrayList<>();
        for (String id : ids) if (st.users.containsKey(id)) l.add(view.apply(st.users.get(id)));
        return l;
    }

    static Object follows(Store st, Req r, Set<String> ids) {
        User me = r.me();
        return page(r, rows(st, ids, u -> {
            Map<String, Object> m = st.brief(u);
            m.put("is_both_follow", me != null && me.follows.contains(u.id) ? "1" : "0");
            return m;
        }));
    }

    static Object lives(Server s, Req r, Comparator<Room> order, Predicate<Room> keep) {
        List<Room> rooms = new ArrayList<>(s.store.rooms.values());
        rooms.sort(order);
        List<Object> l = new ArrayList<>();
        for (Room m : rooms) {
            if (!keep.test(m)) continue;
            Map<String, Object> i = new LinkedHashMap<>();
            User a = m.anchor;
            i.put("id", a.id); i.put("uid", a.id); i.put("avatar", a.avatar); i.put("nick", a.nick); i.put("livelogo", m.logo);
            i.put("livetitle", m.title); i.put("live_device", "app"); i.put("liveaddr", m.addr); i.put("live_type", m.type);
            i.put("liveonlines", String.valueOf(s.rooms.viewers(a.id).size())); i.put("praise", String.valueOf(m.liked.size()));
            i.put("live_type_name", s.store.liveClass(m.type).get("name").getAsString());
            l.add(i);
        }
        return page(r, l);
    }

    static Object ranks(Store st, boolean anchors) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0);
        long now = System.currentTimeMillis();
        Map<String, Object> d = new LinkedHashMap<>();
        long[] since = {c.getTimeInMillis(), now - 7 * 86400000L, Store.monthStart(), 0};
        String[] names = {"day", "week", "month", "total"};
        for (int p = 0; p < 4; p++) {
            Map<String, Long> sum = new HashMap<>();
            for (Store.Spend sp : st.spends) if (sp.time >= since[p]) sum.merge(anchors ? sp.to : sp.from, sp.coin, Long::sum);
            List<String> ids = new ArrayList<>(sum.keySet());
            ids.sort((x, y) -> Long.compare(sum.get(y), sum.get(x)));
            List<Object> l = new ArrayList<>();
            for (String id : ids) {
                Map<String, Object> m = st.brief(st.users.get(id));
                m.put("rank", String.valueOf(l.size() + 1));
                m.put("value", String.valueOf(sum.get(id)));
                l.add(m);
            }
            d.put(names[p], l);
        }
        return d;
    }

    /** Paging object {total, pagetotal, page, prev, next, pagesize, items}. */
    static Map<String, Object> page(Req r, List<?> all) {
        int size = Math.max(1, r.num("pagesize", 20)), page = Math.max(1, r.num("page", 1));
        int pages = Math.max(1, (all.size() + size - 1) / size);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("total", all.size()); d.put("pagetotal", pages); d.put("page", page);
        d.put("prev", Math.max(1, page - 1)); d.put("next", Math.min(pages, page + 1)); d.put("pagesize", size);
        d.put("items", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
        return d;
    }
}
