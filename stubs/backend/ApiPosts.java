// Backend replacement used in place of the real server: posts (topics), their likes and comments, training articles.
package backend;

import backend.Server.Req;
import backend.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.*;

import static backend.Server.fail;

class ApiPosts {
    static class Topic {
        final String id, content; final User author; final List<String> images;
        final long time = System.currentTimeMillis();
        final Set<String> likes = new HashSet<>();
        final List<Reply> replies = new ArrayList<>();
        Topic(String id, User author, String content, List<String> images) { this.id = id; this.author = author; this.content = content; this.images = images; }
    }

    static class Reply {
        final String id, content; final User user, parent; final long time = System.currentTimeMillis();
        Reply(String id, User user, User parent, String content) { this.id = id; this.user = user; this.parent = parent; this.content = content; }
    }

    /** Posts state kept in the store: topics by id, and the paid articles each reader bought (uid/article id → page key). */
    static class Posts {
        final Map<String, Topic> topics = new LinkedHashMap<>();
        final Map<String, String> bought = new HashMap<>();
        int nextId = 1;
    }

    static void install(Server s) {
        Store st = s.store;
        Posts p = st.posts;
        s.on("/app/1/topicList", r -> {
            String type = r.need("type");
            User me = r.me(), u = type.equals("2") || type.equals("3") ? r.user() : type.equals("1") ? r.target("user_id") : null;
            if (u == null && !type.equals("0")) throw fail("类型错误");
            List<Topic> l = new ArrayList<>();
            for (Topic t : p.topics.values())
                if (type.equals("0") || (type.equals("3") ? u.follows.contains(t.author.id) : t.author == u)) l.add(t);
            Collections.reverse(l);
            if (type.equals("0")) l.sort(Comparator.comparingInt((Topic t) -> -t.likes.size() - t.replies.size()));
            List<Object> rows = new ArrayList<>();
            for (Topic t : l) rows.add(row(me, t));
            return Api.page(r, rows);
        });
        s.on("/app/1/addTopic", r -> {
            User u = r.user();
            List<String> imgs = new ArrayList<>();
            for (String n : r.p("imgs").split(",")) {
                if (n.trim().isEmpty()) continue;
                File f = new File(s.uploads, n.trim());
                if (!s.uploads.equals(f.getParentFile()) || !f.isFile()) throw fail("图片不存在");
                imgs.add(n.trim());
            }
            if (r.p("content").isEmpty() && imgs.isEmpty()) throw fail("请输入内容或添加图片");
            Topic t = new Topic(String.valueOf(p.nextId++), u, r.p("content"), imgs);
            p.topics.put(t.id, t);
            r.msg = "发布成功";
            return Map.of("topic_id", t.id);
        });
        s.on("/app/1/deleteTopic", r -> {
            User u = r.user();
            if (topic(p, r).author != u) throw fail("只能删除自己的动态");
            p.topics.remove(r.p("topic_id"));
            return null;
        });
        s.on("/app/1/likeTopic", r -> {
            User u = r.user();
            if (!topic(p, r).likes.add(u.id)) throw fail("已经赞过了");
            return null;
        });
        s.on("/app/1/replyList", r -> {
            List<Object> l = new ArrayList<>();
            List<Reply> all = topic(p, r).replies;
            for (int i = all.size() - 1; i >= 0; i--) l.add(reply(r.p("topic_id"), all.get(i)));
            return Api.page(r, l).get("items");
        });
        s.on("/app/1/topicReply", r -> {
            User u = r.user(), to = null;
            Topic t = topic(p, r);
            if (!r.p("parent_id").isEmpty()) {
                to = r.target("parent_id");
                boolean commented = false;
                for (Reply x : t.replies) commented |= x.user == to;
                if (!commented) throw fail("回复的评论不存在");
            }
            Reply x = new Reply(String.valueOf(p.nextId++), u, to, r.need("content"));
            t.replies.add(x);
            r.msg = "评论成功";
            return reply(t.id, x);
        });
        s.on("/app/2/article-list", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement a : st.seed("articles").getAsJsonArray())
                if (a.getAsJsonObject().get("class").getAsString().equals(r.p("class"))) l.add(a);
            return Api.page(r, l).get("items");
        });
        s.on("/app/2/article-detail", r -> {
            User u = r.user();
            JsonObject a = article(st, r.need("article_id"));
            long fee = a.get("fee").getAsLong();
            String k = u.id + "/" + r.p("article_id");
            if (fee > 0 && !p.bought.containsKey(k)) {
                if (u.coin < fee) throw new Server.Fail(20000, "余额不足，请先充值", null);
                u.coin -= fee;
                p.bought.put(k, st.token(16, "abcdefghijklmnopqrstuvwxyz0123456789"));
            }
            return Map.of("h5_url", "/app/1/articleDetail?id=" + r.p("article_id") + (fee > 0 ? "&key=" + p.bought.get(k) : ""));
        });
        s.page("/app/1/articleDetail", q -> {
            JsonObject a = article(st, q.getOrDefault("id", ""));
            String id = a.get("id").getAsString();
            boolean open = a.get("fee").getAsLong() <= 0;
            for (Map.Entry<String, String> e : p.bought.entrySet())
                open |= e.getKey().endsWith("/" + id) && e.getValue().equals(q.get("key"));
            if (!open) return "<p>付费文章，请在应用内购买后阅读</p>";
            StringBuilder b = new StringBuilder("<h3>" + a.get("title").getAsString() + "</h3><p>" + a.get("word_content").getAsString() + "</p>");
            for (JsonElement i : a.getAsJsonArray("img_content")) b.append("<img src=\"/upload/").append(i.getAsJsonObject().get("img").getAsString()).append("\">");
            return b.toString();
        });
    }

    static Topic topic(Posts p, Req r) {
        Topic t = p.topics.get(r.need("topic_id"));
        if (t == null) throw fail("动态不存在");
        return t;
    }

    static JsonObject article(Store st, String id) {
        for (JsonElement a : st.seed("articles").getAsJsonArray())
            if (a.getAsJsonObject().get("id").getAsString().equals(id)) return a.getAsJsonObject();
        throw fail("文章不存在");
    }

    static Map<String, Object> row(User me, Topic t) {
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("topic_id", t.id); topic.put("user_id", t.author.id);
        topic.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t.time)));
        topic.put("topic_content", t.content); topic.put("topic_reply_count", String.valueOf(t.replies.size()));
        topic.put("like_count", String.valueOf(t.likes.size()));
        List<Object> imgs = new ArrayList<>();
        for (String i : t.images) imgs.add(Map.of("image_url", i));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avatar", t.author.avatar); m.put("nick", t.author.nick);
        m.put("is_like", me != null && t.likes.contains(me.id) ? "1" : "0");
        m.put("is_followed", me == null ? null : me.follows.contains(t.author.id) ? "1" : "0");
        m.put("topic", topic); m.put("images", imgs);
        return m;
    }

    static Map<String, Object> reply(String topicId, Reply x) {
        Map<String, Object> tr = new LinkedHashMap<>();
        tr.put("reply_id", x.id); tr.put("topic_id", topicId); tr.put("parent_id", x.parent == null ? "0" : x.parent.id);
        tr.put("user_id", x.user.id); tr.put("reply_content", x.content);
        tr.put("add_time", String.valueOf(x.time / 1000)); tr.put("is_read", "0");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avatar", x.user.avatar); m.put("user_nick", x.user.nick); m.put("parent_nick", x.parent == null ? "" : x.parent.nick);
        m.put("topicReply", tr);
        return m;
    }
}
