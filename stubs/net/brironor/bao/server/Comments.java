/*
 * Part of the stand-in for the app's own servers (see AppServer): comment threads of articles,
 * videos and match chat rooms (counts, hot list, pages, posting, replies, votes, reports,
 * danmaku slices), users' comment trends and the team support counters.
 */
package net.brironor.bao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Comments {

    /**
     * Trends come in pages of five.
     */
    private static final int TRENDS_PAGE_SIZE = 5;
    private static final String[] FILE_HOSTS = {"comment-cdn.example", "cache.cdn.example", "chat.cdn.example"};

    private final Accounts accounts;
    private final int pageSize;
    private final int wordLimit;
    private final int hotMinUp;
    private final int danmakuSlice;

    /**
     * Threads by comment key; each holds its root comments oldest first, replies inside.
     */
    private final Map<String, List<JsonObject>> threads = new HashMap<>();
    private final Map<String, String> titles = new HashMap<>();
    /**
     * The web address of the page each article or video key belongs to.
     */
    private final Map<String, String> pages = new HashMap<>();
    private final Map<String, JsonObject> byId = new HashMap<>();
    private final Map<String, JsonObject> rootOf = new HashMap<>();
    private final Map<String, String> keyOf = new HashMap<>();
    private final Map<String, Set<String>> upVoters = new HashMap<>();
    private final Map<String, Set<String>> downVoters = new HashMap<>();
    private final Set<String> reports = new LinkedHashSet<>();
    private final List<JsonObject> reportLog = new ArrayList<>();
    private final Map<String, Long> teamSupport = new LinkedHashMap<>();
    /**
     * Keys of the match chat rooms; their messages carry room "1", which the chat list requires.
     */
    private final Set<String> chatRooms = new LinkedHashSet<>();
    private int nextId = 900001;

    Comments(Accounts accounts, Content content, Matches matches) {
        this.accounts = accounts;
        JsonObject commentConfig = content.config().getAsJsonObject("comment");
        pageSize = Math.max(1, Json.num(commentConfig, "section_num", 10));
        wordLimit = Json.num(commentConfig, "word_limit", 500);
        JsonObject data = DataFiles.load("comments.json").getAsJsonObject();
        hotMinUp = Json.num(data, "hot_min_up", 2);
        danmakuSlice = Json.num(data, "danmaku_slice_seconds", 30);
        for (JsonObject item : content.items()) {
            titles.put(Content.itemKey(item), Json.str(item, "title"));
            pages.put(Content.itemKey(item), "http://news.portal.example" + Content.itemUrl(item));
        }
        for (JsonObject match : matches.matches()) {
            titles.put(matches.chatKey(match), matches.title(match));
            pages.put(matches.chatKey(match), "http://news.portal.example" + matches.page(Json.str(match, "id")));
            chatRooms.add(matches.chatKey(match));
        }
        long now = System.currentTimeMillis();
        for (JsonObject seed : Json.objects(data.getAsJsonArray("threads"))) {
            String key;
            if (seed.has("news")) {
                key = Content.itemKey(content.item(seed.get("news").getAsInt()));
            } else if (seed.has("video")) {
                key = Content.itemKey(content.item(seed.get("video").getAsInt()));
            } else {
                key = matches.chatKey(matches.match(seed.get("match").getAsString()));
            }
            for (JsonObject c : Json.objects(seed.getAsJsonArray("comments"))) {
                JsonObject root = add(key, null, c.get("_user").getAsString(), Json.str(c, "content"),
                        now - Json.num(c, "_ago_min", 60) * 60000L, Json.str(c, "_ps", null));
                root.addProperty("up", String.valueOf(Json.num(c, "_up", 0)));
                for (JsonObject r : Json.objects(c.getAsJsonArray("_replies"))) {
                    add(key, root, r.get("_user").getAsString(), Json.str(r, "content"),
                            now - Json.num(r, "_ago_min", 30) * 60000L, null);
                }
            }
        }
    }

    void register(AppServer.Router r) {
        for (String host : FILE_HOSTS) {
            r.add(host, "/json/dan/(.+)_(\\d+)\\.htm", (req, m) -> danmaku(key(m.group(1)), Integer.parseInt(m.group(2))));
            r.add(host, "/json/(.+)_count\\.(json|htm)", (req, m) -> count(key(m.group(1))));
            r.add(host, "/json/(.+)_hot\\.json", (req, m) -> hot(key(m.group(1))));
            r.add(host, "/json/(.+)_(\\d+)\\.htm", (req, m) -> page(key(m.group(1)), Integer.parseInt(m.group(2))));
        }
        r.add("/mobile/post\\.php", (req, m) -> post(req));
        r.add("/mobile/(up|revert_up|down|revert_down)\\.php", (req, m) -> vote(req, m.group(1)));
        r.add("/mobile/report\\.php", (req, m) -> report(req));
        r.add("/comment/detail\\.php", (req, m) -> detail(req));
        r.add("/api/user/recent", (req, m) -> trends(req));
        r.add("/match_(\\d+)\\.htm", (req, m) -> teamSupport(m.group(1)));
        r.add("/count/index_v2\\.php", (req, m) -> teamSupportUp(req));
    }

    /**
     * The app turns the dashes of a key into slashes in file paths; this turns them back.
     */
    private static String key(String path) {
        return path.replace('/', '-');
    }

    // ---------------------------------------------------------------- store

    private synchronized JsonObject add(String key, JsonObject parent, String userId, String content, long time, String playMs) {
        JsonObject user = accounts.user(userId);
        JsonObject c = new JsonObject();
        String id = String.valueOf(nextId++);
        c.addProperty("id", id);
        c.addProperty("userid", userId);
        c.addProperty("m_uid", userId);
        c.addProperty("username", Json.str(user, "username", "用户" + userId));
        c.addProperty("figureurl", Json.str(user, "avatar"));
        c.addProperty("content", content);
        c.addProperty("createtime", Accounts.Day.formatTime(time));
        c.addProperty("updatetime", Accounts.Day.formatTime(time));
        c.addProperty("up", "0");
        c.addProperty("down", "0");
        c.addProperty("filename", key);
        c.addProperty("status", "1");
        c.addProperty("device", "android");
        c.addProperty("type", 0);
        if (chatRooms.contains(key)) {
            c.addProperty("room", "1");
        }
        if (playMs != null) {
            c.addProperty("ps", playMs);
        }
        List<JsonObject> roots = threads.computeIfAbsent(key, k -> new ArrayList<>());
        if (parent == null) {
            c.addProperty("parentid", "0");
            c.addProperty("top_parentid", "0");
            c.addProperty("floor", String.valueOf(roots.size() + 1));
            c.addProperty("reply_num", 0);
            c.add("children", new JsonArray());
            roots.add(c);
            rootOf.put(id, c);
        } else {
            JsonObject root = rootOf.get(parent.get("id").getAsString());
            c.addProperty("parentid", parent.get("id").getAsString());
            c.addProperty("top_parentid", root.get("id").getAsString());
            JsonObject ref = new JsonObject();
            ref.addProperty("id", parent.get("id").getAsString());
            ref.addProperty("content", Json.str(parent, "content"));
            c.add("parent", ref);
            c.addProperty("floor", Json.str(root, "floor"));
            root.getAsJsonArray("children").add(c);
            root.addProperty("reply_num", root.getAsJsonArray("children").size());
            rootOf.put(id, root);
        }
        byId.put(id, c);
        keyOf.put(id, key);
        return c;
    }

    private int allNum(List<JsonObject> roots) {
        int n = 0;
        for (JsonObject root : roots) {
            n += 1 + root.getAsJsonArray("children").size();
        }
        return n;
    }

    private List<JsonObject> hotList(List<JsonObject> roots) {
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject root : roots) {
            if (Integer.parseInt(root.get("up").getAsString()) >= hotMinUp) {
                hot.add(root);
            }
        }
        hot.sort((a, b) -> Integer.parseInt(b.get("up").getAsString()) - Integer.parseInt(a.get("up").getAsString()));
        return hot.size() > 3 ? hot.subList(0, 3) : hot;
    }

    // ---------------------------------------------------------------- comment files

    /**
     * Counts of a thread; a thread nobody wrote in has no file yet (404), like on the CDN.
     */
    private synchronized Resp count(String key) {
        List<JsonObject> roots = threads.get(key);
        if (roots == null || roots.isEmpty()) {
            return Resp.notFound();
        }
        int all = allNum(roots);
        JsonObject o = new JsonObject();
        o.addProperty("root_num", roots.size());
        o.addProperty("root_normal_num", roots.size());
        o.addProperty("all_num", all);
        o.addProperty("all_short_num", all >= 10000 ? (all / 1000) / 10.0 + "万" : String.valueOf(all));
        o.addProperty("hot_num", hotList(roots).size());
        o.addProperty("time_interval", danmakuSlice);
        o.addProperty("pageno", (roots.size() - 1) / pageSize);
        o.addProperty("max_pageno", (roots.size() - 1) / pageSize);
        o.addProperty("gonggao_code", 0);
        o.addProperty("notice_code", 0);
        o.addProperty("has_tips", false);
        o.addProperty("pop_code", 0);
        return Resp.json(o);
    }

    private synchronized Resp hot(String key) {
        JsonArray out = new JsonArray();
        for (JsonObject c : hotList(threads.getOrDefault(key, new ArrayList<>()))) {
            JsonObject copy = c.deepCopy();
            copy.addProperty("is_hot", true);
            copy.addProperty("hot", "1");
            out.add(copy);
        }
        return Resp.json(out);
    }

    /**
     * Page p holds the roots p*size .. p*size+size-1 in posting order, sent newest first; the
     * highest page holds the newest comments.
     */
    private synchronized Resp page(String key, int page) {
        List<JsonObject> roots = threads.get(key);
        if (roots == null || page * pageSize >= roots.size()) {
            return Resp.notFound();
        }
        JsonArray out = new JsonArray();
        int end = Math.min(roots.size(), (page + 1) * pageSize);
        for (int i = end - 1; i >= page * pageSize; i--) {
            out.add(roots.get(i).deepCopy());
        }
        return Resp.json(out);
    }

    /**
     * The comments sent while the video played between start and start + slice seconds.
     */
    private synchronized Resp danmaku(String key, int startSecond) {
        List<JsonObject> roots = threads.getOrDefault(key, new ArrayList<>());
        JsonArray list = new JsonArray();
        for (JsonObject root : roots) {
            if (root.has("ps")) {
                long ps = (long) Double.parseDouble(root.get("ps").getAsString());
                if (ps >= startSecond * 1000L && ps < (startSecond + danmakuSlice) * 1000L) {
                    list.add(root.deepCopy());
                }
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("root_num", roots.size());
        info.addProperty("all_num", allNum(roots));
        info.addProperty("time_interval", danmakuSlice);
        JsonObject out = new JsonObject();
        out.add("info", info);
        out.add("list", list);
        return Resp.json(out);
    }

    // ---------------------------------------------------------------- posting, votes, reports

    private static Resp postResult(String status, String info, JsonObject comment) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("info", info);
        if (comment != null) {
            o.addProperty("id", comment.get("id").getAsString());
            o.addProperty("content", comment.get("content").getAsString());
            o.addProperty("u_verified", "0");
            o.add("user_icon", new JsonArray());
        }
        return Resp.json(o);
    }

    private synchronized Resp post(Req req) {
        String userId = accounts.userId(req);
        if (userId == null) {
            return postResult("error", "请先登录", null);
        }
        String key = req.param("file", "");
        String content = req.param("content", "").trim();
        if (key.isEmpty()) {
            return postResult("error", "评论对象不存在", null);
        }
        if (content.isEmpty()) {
            return postResult("error", "评论内容不能为空", null);
        }
        if (content.length() > wordLimit) {
            return postResult("error", "评论不能超过" + wordLimit + "字", null);
        }
        JsonObject parent = null;
        String parentId = req.param("parentid");
        if (parentId != null && !parentId.isEmpty() && !"0".equals(parentId)) {
            parent = byId.get(parentId);
            if (parent == null || !key.equals(keyOf.get(parentId))) {
                return postResult("error", "回复的评论不存在", null);
            }
        }
        JsonObject c = add(key, parent, userId, content, System.currentTimeMillis(), req.param("play_time"));
        if (parent != null && !userId.equals(Json.str(parent, "userid"))) {
            accounts.addMessage(Json.str(parent, "userid"),
                    Json.str(c, "username") + " 回复了你的评论：" + content,
                    "http://m.sports.example/comment/" + key + "#" + c.get("id").getAsString(),
                    "reply", Json.str(c, "username"), userId);
        }
        return postResult("success", "发表成功", c);
    }

    private synchronized Resp vote(Req req, String action) {
        String cid = req.param("cid", "");
        JsonObject c = byId.get(cid);
        JsonObject out = new JsonObject();
        if (c == null || req.param("sign") == null) {
            out.addProperty("status", "0");
            out.addProperty("info", c == null ? "评论不存在" : "参数错误");
            return Resp.json(out);
        }
        boolean up = action.endsWith("up");
        boolean revert = action.startsWith("revert");
        Set<String> voters = (up ? upVoters : downVoters).computeIfAbsent(cid, k -> new LinkedHashSet<>());
        String actor = accounts.actorKey(req);
        String field = up ? "up" : "down";
        int count = Integer.parseInt(c.get(field).getAsString());
        boolean changed = revert ? voters.remove(actor) : voters.add(actor);
        if (changed) {
            count += revert ? -1 : 1;
            c.addProperty(field, String.valueOf(Math.max(0, count)));
        }
        out.addProperty("status", changed ? "1" : "0");
        out.addProperty("info", changed ? "" : revert ? "还没有" + (up ? "顶" : "踩") + "过" : "已经" + (up ? "顶" : "踩") + "过了");
        out.addProperty("up", c.get("up").getAsString());
        return Resp.json(out);
    }

    private synchronized Resp report(Req req) {
        String cid = req.param("cid", "");
        if (!byId.containsKey(cid)) {
            return Resp.fail("评论不存在");
        }
        String actor = accounts.actorKey(req);
        if (!reports.add(actor + "|" + cid)) {
            return Resp.fail("您已经举报过这条评论");
        }
        JsonObject record = new JsonObject();
        record.addProperty("cid", cid);
        record.addProperty("from", actor);
        record.addProperty("report_type", req.param("report_type", ""));
        record.addProperty("content", req.param("content", ""));
        reportLog.add(record);
        return Resp.result(true, "举报成功，我们会尽快处理", null);
    }

    private synchronized Resp detail(Req req) {
        JsonObject root = rootOf.get(req.param("id", ""));
        if (root == null) {
            return Resp.fail("评论不存在");
        }
        JsonArray list = new JsonArray();
        list.add(root.deepCopy());
        return Resp.ok(list);
    }

    /**
     * A user's comments, newest first, paged by the id of the last one sent.
     */
    private synchronized Resp trends(Req req) {
        String userId = req.param("user_id", "");
        if (accounts.user(userId) == null) {
            return Resp.fail("用户不存在");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : byId.values()) {
            if (userId.equals(Json.str(c, "userid"))) {
                mine.add(c);
            }
        }
        mine.sort((a, b) -> Integer.parseInt(b.get("id").getAsString()) - Integer.parseInt(a.get("id").getAsString()));
        long before = Long.MAX_VALUE;
        try {
            before = Long.parseLong(req.param("next_key", ""));
        } catch (NumberFormatException ignored) {
            // first page
        }
        JsonArray list = new JsonArray();
        String nextPage = "";
        for (JsonObject c : mine) {
            if (Long.parseLong(c.get("id").getAsString()) >= before) {
                continue;
            }
            if (list.size() == TRENDS_PAGE_SIZE) {
                nextPage = Json.str(list.get(list.size() - 1).getAsJsonObject().getAsJsonObject("comment"), "id");
                break;
            }
            JsonObject t = new JsonObject();
            t.addProperty("model", req.param("type", "评论"));
            String title = titles.getOrDefault(keyOf.get(c.get("id").getAsString()), "");
            t.addProperty("content", title.isEmpty() ? "发表了评论" : "评论了《" + title + "》");
            JsonObject comment = c.deepCopy();
            comment.remove("children");
            String page = pages.get(keyOf.get(c.get("id").getAsString()));
            if (page != null) {
                // The page with the comment's floor, as a trend opens it.
                comment.addProperty("page_url", page + "#floor_" + Json.str(c, "floor") + "_" + Json.str(c, "id"));
            }
            t.add("comment", comment);
            list.add(t);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", mine.size());
        data.addProperty("next_page", nextPage);
        return Resp.ok(data);
    }

    // ---------------------------------------------------------------- team support

    private synchronized Resp teamSupport(String matchId) {
        JsonArray out = new JsonArray();
        for (String side : new String[]{"host", "visit"}) {
            String filename = "match_" + matchId + "_" + side;
            JsonObject o = new JsonObject();
            o.addProperty("filename", filename);
            o.addProperty("count", String.valueOf(teamSupport.getOrDefault(filename, 0L)));
            out.add(o);
        }
        return Resp.json(out);
    }

    private synchronized Resp teamSupportUp(Req req) {
        String filename = req.param("filename", "");
        if (!filename.matches("match_\\d+_(host|visit)") || req.param("sign") == null) {
            return Resp.text("-1", "application/json; charset=utf-8");
        }
        long count = teamSupport.merge(filename, 1L, Long::sum);
        return Resp.json(new com.google.gson.JsonPrimitive(count));
    }

    synchronized JsonArray reportsSnapshot() {
        JsonArray out = new JsonArray();
        for (JsonElement e : reportLog) {
            out.add(e.deepCopy());
        }
        return out;
    }
}
