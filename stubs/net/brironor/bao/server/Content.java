/*
 * Part of the stand-in for the app's own servers (see AppServer): the app config and clock,
 * news and video feeds, article pages and their versions, related news, search, share texts,
 * likes, media and game follows, activities, feedback, update info and statistics.
 */
package net.brironor.bao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Content {

    private static final Pattern ITEM_ID = Pattern.compile("/[nv](\\d+)(?:[_.-]|$)");

    private final Accounts accounts;
    private final JsonObject config;
    private final JsonObject app;
    private final JsonObject newsData;
    private final List<JsonObject> items;
    private final int pageSize;
    private final JsonArray followCatalog;
    private final JsonObject activities;
    private final JsonObject feedbackTypes;

    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Set<String>> mediaFollows = new HashMap<>();
    private final Map<String, Set<String>> follows = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, List<String>> pendingUploads = new HashMap<>();
    private final Map<String, Integer> statistics = new HashMap<>();
    private final Map<String, Integer> plays = new HashMap<>();

    Content(Accounts accounts) {
        this.accounts = accounts;
        config = DataFiles.load("config.json").getAsJsonObject();
        app = DataFiles.load("app.json").getAsJsonObject();
        newsData = DataFiles.load("news.json").getAsJsonObject();
        items = Json.objects(newsData.getAsJsonArray("items"));
        pageSize = Json.num(newsData, "page_size", 4);
        followCatalog = DataFiles.load("games.json").getAsJsonObject().getAsJsonArray("follow_catalog");
        activities = DataFiles.load("activities.json").getAsJsonObject();
        feedbackTypes = app.getAsJsonObject("feedback");
    }

    /**
     * Sets the code of the latest version and whether updating to it is forced.
     */
    synchronized void setLatestVersion(String code, boolean force) {
        JsonObject latest = app.getAsJsonObject("latest_version");
        latest.addProperty("code", code);
        latest.addProperty("force", String.valueOf(force));
    }

    void register(AppServer.Router r) {
        r.add("/ecgame/config/android\\.php", (req, m) -> Resp.ok(config));
        r.add("/clock/?", (req, m) -> clock());
        r.add("/api/app/version", (req, m) -> latestVersion());
        r.add("/api/statis/add", (req, m) -> statistics(req));
        r.add("/feed/list\\.json", (req, m) -> feed(req));
        r.add("/news/android/json/.*", (req, m) -> article(req.path));
        r.add("/news/android/version/.*", (req, m) -> article(req.path));
        r.add("/news/version\\.php", (req, m) -> version(req));
        r.add("/news/relation\\.php", (req, m) -> related(req));
        r.add("/application/search", (req, m) -> search(req));
        r.add("/api/share/info", (req, m) -> share(req));
        r.add("/usercenter/media_follow\\.php", (req, m) -> mediaFollowState(req));
        r.add("/usercenter/follow\\.php", (req, m) -> mediaFollow(req));
        r.add("/content/count\\.php", (req, m) -> like(req));
        r.add("/content/get\\.php", (req, m) -> likeState(req));
        r.add("/ec_follow/list", (req, m) -> followList(req));
        r.add("/ec_follow/add", (req, m) -> follow(req, true));
        r.add("/ec_follow/cancel", (req, m) -> follow(req, false));
        r.add("/api/activity/tags", (req, m) -> Resp.ok(activities.get("tags")));
        r.add("/api/activity/list", (req, m) -> activityList(req));
        r.add("/api/feedback/types", (req, m) -> feedbackTypes());
        r.add("/api/feedback/add", (req, m) -> feedbackAdd(req));
        r.add("/api/feedback/upload_img", (req, m) -> feedbackImage(req));
        r.add("/api/feedback/uploadfile", (req, m) -> feedbackFile(req));
        r.add("/m/android/json/game/svideo/.*", (req, m) -> videoDetail(req.path));
        r.add("/video/relation", (req, m) -> relatedVideos(req));
        r.add("/video/play_num", (req, m) -> playCount(req.param("video_id", "")));
        r.add("/(agreement|account)/[\\w-]+\\.html", (req, m) -> page(req.path));
        r.add("static.cdn.example", "/.+\\.(jpg|png|gif)", (req, m) -> image(req.path));
        r.add("static.cdn.example", "/apk/[\\w.-]+\\.apk", (req, m) -> apk(req.path));
    }

    // ---------------------------------------------------------------- config, clock, statistics

    private static Resp clock() {
        JsonObject o = new JsonObject();
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return Resp.json(o);
    }

    private synchronized Resp statistics(Req req) {
        String v = req.param("v");
        if (v == null || v.isEmpty()) {
            return Resp.text("{\"status\":\"fail\"}", "application/json; charset=utf-8");
        }
        statistics.merge(accounts.actorKey(req), 1, Integer::sum);
        return Resp.text("{\"status\":\"success\"}", "application/json; charset=utf-8");
    }

    /**
     * An update package: the stand-in has none to offer, so it serves a small file in its place.
     */
    private static Resp apk(String path) {
        return Resp.text("update package " + path.substring(path.lastIndexOf('/') + 1) + "\n",
                "application/vnd.android.package-archive");
    }

    private synchronized Resp latestVersion() {
        return Resp.ok(app.get("latest_version").deepCopy());
    }

    /**
     * An image of the static host: a small PNG whose colour follows from the path, so every path
     * answers with its own picture.
     */
    private static Resp image(String path) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() & 0xffffff;
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return Resp.bytes(out.toByteArray(), "image/png");
    }

    private Resp page(String path) {
        JsonObject pages = app.getAsJsonObject("pages");
        String html = Json.str(pages, path, null);
        return html == null ? Resp.notFound() : Resp.text(html, "text/html; charset=utf-8");
    }

    // ---------------------------------------------------------------- news items

    /**
     * The publication day of an item: today plus its "day" offset (0 or negative).
     */
    private static long itemTime(JsonObject item) {
        String[] hm = Json.str(item, "time", "08:00").split(":");
        return Accounts.Day.today() + Json.num(item, "day", 0) * Accounts.Day.DAY_MS
                + (Integer.parseInt(hm[0]) * 60L + Integer.parseInt(hm[1])) * 60 * 1000;
    }

    private static boolean isVideo(JsonObject item) {
        return "video".equals(Json.str(item, "model"));
    }

    static String itemUrl(JsonObject item) {
        String date = Accounts.Day.format(itemTime(item));
        int id = Json.num(item, "id", 0);
        return isVideo(item) ? "/game/svideo/" + date + "/v" + id + "-svideo.htm" : "/game/" + date + "/n" + id + ".htm";
    }

    /**
     * The comment key of an item; its dashes become slashes in the comment file paths.
     */
    static String itemKey(JsonObject item) {
        return Accounts.Day.format(itemTime(item)) + (isVideo(item) ? "-v" : "-n") + Json.num(item, "id", 0);
    }

    /**
     * Article versions are named after their content, so a changed article gets a new version
     * path.
     */
    private static String versionUrl(JsonObject item) {
        return "/game/" + Accounts.Day.format(itemTime(item)) + "/n" + Json.num(item, "id", 0)
                + "_" + Json.code(Json.str(item, "content")) + ".htm";
    }

    List<JsonObject> items() {
        return items;
    }

    JsonObject item(int id) {
        for (JsonObject item : items) {
            if (Json.num(item, "id", -1) == id) {
                return item;
            }
        }
        return null;
    }

    private JsonObject itemIn(String path) {
        Matcher m = ITEM_ID.matcher(path);
        return m.find() ? item(Integer.parseInt(m.group(1))) : null;
    }

    /**
     * Items that are published by now, newest first.
     */
    private List<JsonObject> published() {
        List<JsonObject> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject item : items) {
            if (itemTime(item) <= now) {
                list.add(item);
            }
        }
        list.sort((a, b) -> Long.compare(itemTime(b), itemTime(a)));
        return list;
    }

    synchronized JsonObject newsBean(JsonObject item, Req req) {
        JsonObject bean = new JsonObject();
        String key = itemKey(item);
        bean.addProperty("title", Json.str(item, "title"));
        bean.addProperty("url", itemUrl(item));
        if (!isVideo(item)) {
            bean.addProperty("version_url", versionUrl(item));
        }
        bean.addProperty("model", Json.str(item, "model"));
        bean.addProperty("type", Json.str(item, "model"));
        bean.addProperty("label", Json.str(item, "labels").split(",")[0]);
        bean.addProperty("tag", Json.str(item, "tag"));
        bean.addProperty("thumbnail", Json.str(item, "thumbnail"));
        JsonArray images = new JsonArray();
        for (String image : Json.strings(item.getAsJsonArray("images"))) {
            JsonObject img = new JsonObject();
            img.addProperty("thumbnailUrl", image);
            images.add(img);
        }
        bean.add("imgList", images);
        JsonObject media = item.getAsJsonObject("media");
        bean.addProperty("icon", Json.str(media, "logo"));
        bean.addProperty("mediaUserName", Json.str(media, "name"));
        bean.addProperty("mediaUserAvatar", Json.str(media, "logo"));
        bean.addProperty("createTime", Accounts.Day.formatTime(itemTime(item)));
        bean.addProperty("pinglun", key);
        Set<String> likedBy = likes.getOrDefault(key, new LinkedHashSet<>());
        bean.addProperty("supportNum", String.valueOf(likedBy.size()));
        bean.addProperty("isUp", req != null && likedBy.contains(accounts.actorKey(req)));
        JsonObject video = item.getAsJsonObject("video");
        if (video != null) {
            bean.addProperty("videoId", Json.str(video, "video_id"));
            bean.addProperty("videoUrl", Json.str(video, "url"));
            bean.addProperty("screen", Json.str(video, "screen"));
            bean.addProperty("videoRatio", Json.str(video, "ratio"));
            bean.addProperty("jumpPortrait", "vertical".equals(Json.str(video, "screen")));
            bean.addProperty("backgroundType", Json.str(video, "background_type"));
            bean.addProperty("bigTitle", Json.str(item, "big_title"));
            bean.addProperty("bigTitleColor", Json.str(item, "big_title_color"));
        }
        return bean;
    }

    /**
     * The games and teams a request's user (or device) follows, by follow key.
     */
    synchronized Set<String> followedKeys(Req req) {
        return new LinkedHashSet<>(follows.getOrDefault(accounts.actorKey(req), new LinkedHashSet<>()));
    }

    private boolean inLabel(JsonObject item, JsonObject rule, Set<String> followed) {
        if (rule.has("game") && !rule.get("game").getAsString().equals(Json.str(item, "game"))) {
            return false;
        }
        if (rule.has("model") && !rule.get("model").getAsString().equals(Json.str(item, "model"))) {
            return false;
        }
        if (rule.has("follow")) {
            Set<String> keys = new LinkedHashSet<>(Json.strings(item.getAsJsonArray("follow_keys")));
            keys.add(Json.str(item, "game"));
            keys.retainAll(followed);
            return !keys.isEmpty();
        }
        return true;
    }

    /**
     * The items that follow the one with the given id; all of them when the id is not in the list
     * (the app's "[[LAST_ID]]" placeholder or nothing starts at the newest).
     */
    private static List<JsonObject> pageAfter(List<JsonObject> ordered, String lastId) {
        for (int i = 0; i < ordered.size(); i++) {
            if (String.valueOf(Json.num(ordered.get(i), "id", 0)).equals(lastId)) {
                return ordered.subList(i + 1, ordered.size());
            }
        }
        return ordered;
    }

    /**
     * One feed page: the newest items of a label after last_id. lastid is "" on the last page.
     */
    private Resp feed(Req req) {
        String label = req.param("label", "");
        JsonObject rule = newsData.getAsJsonObject("labels").getAsJsonObject(label);
        if (rule == null) {
            return Resp.notFound();
        }
        Set<String> followed = followedKeys(req);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject item : published()) {
            if (inLabel(item, rule, followed)) {
                matching.add(item);
            }
        }
        List<JsonObject> page = pageAfter(matching, req.param("last_id", ""));
        JsonArray list = new JsonArray();
        JsonObject last = null;
        for (JsonObject item : page.subList(0, Math.min(pageSize, page.size()))) {
            list.add(newsBean(item, req));
            last = item;
        }
        int remaining = page.size() - list.size();
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("lastid", last == null || remaining == 0 ? "" : String.valueOf(Json.num(last, "id", 0)));
        data.addProperty("prev_date", last == null ? Accounts.Day.format(System.currentTimeMillis()) : Accounts.Day.format(itemTime(last)));
        if (rule.has("follow")) {
            data.addProperty("is_follow", String.valueOf(!followed.isEmpty()));
            data.addProperty("empty_text", followed.isEmpty() ? "关注感兴趣的游戏和战队，这里会有它们的最新资讯" : "关注的内容暂时没有新资讯");
        }
        return Resp.ok(data);
    }

    private Resp article(String path) {
        JsonObject item = itemIn(path);
        if (item == null || isVideo(item) || itemTime(item) > System.currentTimeMillis()) {
            return Resp.notFound();
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("title", Json.str(item, "title"));
        // The item's pictures follow its text and make up the article's gallery.
        StringBuilder content = new StringBuilder(Json.str(item, "content"));
        JsonArray gallery = new JsonArray();
        for (String image : Json.strings(item.getAsJsonArray("images"))) {
            content.append("<p><img src=\"").append(image).append("\"></p>");
            JsonObject img = new JsonObject();
            img.addProperty("url", image);
            img.addProperty("thumbnail", image);
            img.addProperty("position", gallery.size());
            gallery.add(img);
        }
        bean.addProperty("content", content.toString());
        if (gallery.size() > 0) {
            JsonObject galleryInfo = new JsonObject();
            galleryInfo.add("images", gallery);
            galleryInfo.addProperty("count", gallery.size());
            bean.add("gallery_info", galleryInfo);
        }
        bean.addProperty("createtime", Accounts.Day.formatTime(itemTime(item)));
        bean.addProperty("from_name", Json.str(item.getAsJsonObject("media"), "name"));
        bean.addProperty("labels", Json.str(item, "labels"));
        bean.addProperty("thumbnail", Json.str(item, "thumbnail"));
        bean.addProperty("filename", itemKey(item));
        bean.add("media", item.getAsJsonObject("media").deepCopy());
        return Resp.json(bean);
    }

    private Resp version(Req req) {
        JsonObject item = itemIn(req.param("url", ""));
        JsonObject info = new JsonObject();
        if (item == null || isVideo(item)) {
            info.addProperty("is_deleted", "1");
            info.addProperty("url", "");
            return Resp.result(false, "文章不存在", info);
        }
        info.addProperty("is_deleted", "0");
        info.addProperty("url", versionUrl(item));
        return Resp.ok(info);
    }

    /**
     * News sharing a label with the given one, newest first, without the article itself.
     */
    private Resp related(Req req) {
        Set<String> labels = new LinkedHashSet<>();
        for (String l : req.param("labels", "").split(",")) {
            if (!l.trim().isEmpty()) {
                labels.add(l.trim());
            }
        }
        String title = req.param("title", "");
        JsonArray list = new JsonArray();
        for (JsonObject item : published()) {
            if (isVideo(item) || title.equals(Json.str(item, "title")) || list.size() >= 4) {
                continue;
            }
            for (String l : Json.str(item, "labels").split(",")) {
                if (labels.contains(l.trim())) {
                    list.add(newsBean(item, req));
                    break;
                }
            }
        }
        return Resp.ok(list);
    }

    private Resp search(Req req) {
        String keyword = req.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        String nextId = "";
        if (!keyword.isEmpty()) {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject item : published()) {
                String text = (Json.str(item, "title") + " " + Json.str(item, "labels")).toLowerCase(Locale.ROOT);
                if (text.contains(keyword)) {
                    hits.add(item);
                }
            }
            hits = pageAfter(hits, req.param("next_id", ""));
            for (int i = 0; i < hits.size() && i < pageSize; i++) {
                list.add(newsBean(hits.get(i), req));
            }
            if (hits.size() > pageSize) {
                nextId = String.valueOf(Json.num(hits.get(pageSize - 1), "id", 0));
            }
        }
        out.addProperty("status", "success");
        out.add("list", list);
        out.addProperty("next_id", nextId);
        return Resp.json(out);
    }

    private Resp share(Req req) {
        String url = req.param("url", "");
        JsonObject out = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("shareUrl", url);
        data.addProperty("smallAppShare", false);
        data.addProperty("shareTicket", false);
        for (JsonObject item : items) {
            if (!url.isEmpty() && url.endsWith(itemUrl(item))) {
                data.addProperty("shareTitle", Json.str(item, "title"));
                data.addProperty("shareContent", Json.str(item, "summary"));
                data.addProperty("shareLogo", Json.str(item, "thumbnail"));
            }
        }
        out.addProperty("status", url.isEmpty() ? 0 : 1);
        out.addProperty("message", url.isEmpty() ? "分享链接为空" : "");
        out.add("data", data);
        return Resp.json(out);
    }

    // ---------------------------------------------------------------- videos

    /**
     * A video page; opening it counts one play.
     */
    private synchronized Resp videoDetail(String path) {
        JsonObject item = itemIn(path);
        if (item == null || !isVideo(item) || itemTime(item) > System.currentTimeMillis()) {
            return Resp.notFound();
        }
        JsonObject video = item.getAsJsonObject("video");
        plays.merge(Json.str(video, "video_id"), 1, Integer::sum);
        JsonObject channel = new JsonObject();
        channel.addProperty("name", Json.str(item, "title"));
        channel.addProperty("url", Json.str(video, "url"));
        // the stream the player gets, sent plain (the app's decryption stand-in passes it through)
        channel.addProperty("video_stream", Json.str(video, "url"));
        channel.addProperty("img", Json.str(item, "thumbnail"));
        channel.addProperty("video_id", Json.str(video, "video_id"));
        channel.addProperty("user_name", Json.str(item.getAsJsonObject("media"), "name"));
        channel.addProperty("m_uid", Json.str(item.getAsJsonObject("media"), "userid"));
        channel.addProperty("description", Json.str(item, "summary"));
        channel.addProperty("video_ratio", Json.str(video, "ratio"));
        channel.addProperty("show_ratio", Json.str(video, "ratio"));
        channel.addProperty("background_type", Json.str(video, "background_type"));
        channel.addProperty("video_size", Json.str(video, "size"));
        channel.addProperty("front", false);
        JsonObject bean = new JsonObject();
        bean.addProperty("title", Json.str(item, "title"));
        bean.addProperty("createtime", Accounts.Day.formatTime(itemTime(item)));
        bean.addProperty("filename", itemKey(item));
        bean.addProperty("labels", Json.str(item, "labels"));
        bean.addProperty("detail_type", "video");
        bean.addProperty("is_shortvideo", "1");
        JsonArray channels = new JsonArray();
        channels.add(channel);
        bean.add("channel", channels);
        return Resp.json(bean);
    }

    /**
     * Other videos sharing a label with the one shown, newest first.
     */
    private synchronized Resp relatedVideos(Req req) {
        Set<String> labels = new LinkedHashSet<>();
        for (String l : req.param("labels", "").split(",")) {
            if (!l.trim().isEmpty()) {
                labels.add(l.trim());
            }
        }
        String key = req.param("filename", "");
        JsonArray list = new JsonArray();
        for (JsonObject item : published()) {
            if (!isVideo(item) || key.equals(itemKey(item)) || list.size() >= 4) {
                continue;
            }
            boolean shared = false;
            for (String l : Json.str(item, "labels").split(",")) {
                shared |= labels.contains(l.trim());
            }
            if (!shared) {
                continue;
            }
            JsonObject video = item.getAsJsonObject("video");
            JsonObject bean = new JsonObject();
            bean.addProperty("id", String.valueOf(Json.num(item, "id", 0)));
            bean.addProperty("title", Json.str(item, "title"));
            bean.addProperty("url", itemUrl(item));
            bean.addProperty("pinglun", itemKey(item));
            bean.addProperty("filename", itemKey(item));
            bean.addProperty("thumbnail", Json.str(item, "thumbnail"));
            bean.addProperty("createtime", Accounts.Day.formatTime(itemTime(item)));
            bean.addProperty("label", Json.str(item, "labels"));
            bean.addProperty("video_id", Json.str(video, "video_id"));
            bean.addProperty("video_url", Json.str(video, "url"));
            bean.addProperty("video_duration", Json.str(video, "duration"));
            bean.addProperty("views", String.valueOf(plays.getOrDefault(Json.str(video, "video_id"), 0)));
            bean.addProperty("user_name", Json.str(item.getAsJsonObject("media"), "name"));
            bean.addProperty("user_avatar", Json.str(item.getAsJsonObject("media"), "logo"));
            list.add(bean);
        }
        return Resp.ok(list);
    }

    private synchronized Resp playCount(String videoId) {
        JsonObject out = new JsonObject();
        boolean known = false;
        for (JsonObject item : items) {
            known |= isVideo(item) && videoId.equals(Json.str(item.getAsJsonObject("video"), "video_id"));
        }
        out.addProperty("status", known ? "1" : "0");
        out.addProperty("info", known ? "" : "视频不存在");
        JsonObject data = new JsonObject();
        data.addProperty("video_id", videoId);
        data.addProperty("play_num", String.valueOf(plays.getOrDefault(videoId, 0)));
        out.add("data", data);
        return Resp.json(out);
    }

    // ---------------------------------------------------------------- likes and follows

    private synchronized Resp like(Req req) {
        String key = req.param("filename", "");
        if (key.isEmpty() || req.param("sign") == null) {
            return Resp.fail("参数错误");
        }
        Set<String> likedBy = likes.computeIfAbsent(key, k -> new LinkedHashSet<>());
        String actor = accounts.actorKey(req);
        if ("1".equals(req.param("is_cancel"))) {
            return likedBy.remove(actor) ? Resp.result(true, "已取消点赞", null) : Resp.fail("还没有点赞");
        }
        return likedBy.add(actor) ? Resp.result(true, "点赞成功", null) : Resp.fail("已经点过赞了");
    }

    private synchronized Resp likeState(Req req) {
        Set<String> likedBy = likes.getOrDefault(req.param("filename", ""), new LinkedHashSet<>());
        JsonObject data = new JsonObject();
        data.addProperty("num", String.valueOf(likedBy.size()));
        data.addProperty("is_up", likedBy.contains(accounts.actorKey(req)));
        return Resp.ok(data);
    }

    private synchronized Resp mediaFollowState(Req req) {
        String user = accounts.userId(req);
        JsonObject data = new JsonObject();
        boolean following = user != null && mediaFollows.getOrDefault(user, new LinkedHashSet<>()).contains(req.param("usercode", ""));
        data.addProperty("isfollow", following ? "1" : "0");
        return Resp.ok(data);
    }

    private synchronized Resp mediaFollow(Req req) {
        String user = accounts.userId(req);
        if (user == null) {
            return Resp.fail("请先登录");
        }
        String media = req.param("usercode", "");
        if (media.isEmpty()) {
            return Resp.fail("参数错误");
        }
        Set<String> set = mediaFollows.computeIfAbsent(user, k -> new LinkedHashSet<>());
        if ("unfollow".equals(req.param("type"))) {
            set.remove(media);
            return Resp.result(true, "已取消关注", null);
        }
        set.add(media);
        return Resp.result(true, "关注成功", null);
    }

    private JsonObject followItem(JsonObject entry, Set<String> followed) {
        JsonObject item = Json.publicCopy(entry);
        item.addProperty("is_follow", followed.contains(Json.str(entry, "key")) ? 1 : 0);
        return item;
    }

    private synchronized Resp followList(Req req) {
        Set<String> followed = follows.getOrDefault(accounts.actorKey(req), new LinkedHashSet<>());
        JsonArray all = new JsonArray();
        JsonArray mine = new JsonArray();
        for (JsonObject group : Json.objects(followCatalog)) {
            JsonObject bean = new JsonObject();
            bean.addProperty("name", Json.str(group, "name"));
            JsonArray list = new JsonArray();
            for (JsonObject entry : Json.objects(group.getAsJsonArray("list"))) {
                list.add(followItem(entry, followed));
            }
            bean.add("list", list);
            bean.addProperty("select", false);
            all.add(bean);
        }
        for (String key : followed) {
            JsonObject entry = catalogEntry(key);
            if (entry != null) {
                mine.add(followItem(entry, followed));
            }
        }
        JsonObject myGroup = new JsonObject();
        myGroup.addProperty("name", "我的关注");
        myGroup.add("list", mine);
        myGroup.addProperty("select", true);
        JsonObject data = new JsonObject();
        data.add("all_list", all);
        data.add("follow_list", myGroup);
        data.addProperty("all_list_sort_label", "全部");
        data.addProperty("follow_list_sort_label", "我的关注");
        return Resp.ok(data);
    }

    private JsonObject catalogEntry(String key) {
        for (JsonObject group : Json.objects(followCatalog)) {
            for (JsonObject entry : Json.objects(group.getAsJsonArray("list"))) {
                if (key.equals(Json.str(entry, "key"))) {
                    return entry;
                }
            }
        }
        return null;
    }

    private synchronized Resp follow(Req req, boolean add) {
        String key = req.param("keyid", "");
        if (catalogEntry(key) == null) {
            return Resp.fail("关注对象不存在");
        }
        Set<String> set = follows.computeIfAbsent(accounts.actorKey(req), k -> new LinkedHashSet<>());
        if (add) {
            return set.add(key) ? Resp.result(true, "关注成功", null) : Resp.fail("已经关注过了");
        }
        return set.remove(key) ? Resp.result(true, "已取消关注", null) : Resp.fail("还没有关注");
    }

    // ---------------------------------------------------------------- activities

    /**
     * Activities of a game tag, split by today's date into running and coming ones; ended ones
     * are left out.
     */
    private Resp activityList(Req req) {
        String tag = req.param("game_tag", "");
        long today = Accounts.Day.today();
        JsonArray underway = new JsonArray();
        JsonArray waiting = new JsonArray();
        boolean known = false;
        for (JsonObject tagBean : Json.objects(activities.getAsJsonArray("tags"))) {
            known |= tag.equals(Json.str(tagBean, "game_tag"));
        }
        if (!known) {
            return Resp.fail("活动分类不存在");
        }
        for (JsonObject a : Json.objects(activities.getAsJsonArray("items"))) {
            if (!tag.equals(Json.str(a, "_tag"))) {
                continue;
            }
            long start = today + Json.num(a, "_start_day", 0) * Accounts.Day.DAY_MS;
            long end = today + Json.num(a, "_end_day", 0) * Accounts.Day.DAY_MS;
            JsonObject bean = Json.publicCopy(a);
            bean.addProperty("sub_title", Accounts.Day.format("MM月dd日", start) + " - " + Accounts.Day.format("MM月dd日", end));
            if (start <= today && today <= end) {
                underway.add(bean);
            } else if (start > today) {
                waiting.add(bean);
            }
        }
        JsonObject data = new JsonObject();
        data.add("underway_list", underway);
        data.add("wait_list", waiting);
        return Resp.ok(data);
    }

    // ---------------------------------------------------------------- feedback

    private Resp feedbackTypes() {
        JsonObject out = new JsonObject();
        out.addProperty("status", "true");
        out.addProperty("code", "200");
        out.addProperty("msg", "");
        out.add("data", feedbackTypes);
        return Resp.json(out);
    }

    private static Resp feedbackResult(boolean ok, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("status", ok ? "true" : "false");
        out.addProperty("code", ok ? "200" : "400");
        out.addProperty("msg", msg);
        return Resp.json(out);
    }

    private synchronized Resp feedbackAdd(Req req) {
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return feedbackResult(false, "请输入反馈内容");
        }
        String actor = accounts.actorKey(req);
        JsonObject record = new JsonObject();
        record.addProperty("from", actor);
        record.addProperty("content", content);
        record.addProperty("fktype", req.param("fktype", ""));
        record.addProperty("version_name", req.param("version_name", ""));
        record.addProperty("time", Accounts.Day.formatTime(System.currentTimeMillis()));
        record.add("images", Json.strArray(pendingUploads.getOrDefault(actor + "/img", new ArrayList<>())));
        record.add("files", Json.strArray(pendingUploads.getOrDefault(actor + "/file", new ArrayList<>())));
        pendingUploads.remove(actor + "/img");
        pendingUploads.remove(actor + "/file");
        record.addProperty("_ms", System.currentTimeMillis());
        feedback.add(record);
        return feedbackResult(true, "感谢您的反馈");
    }

    /**
     * Attaches an upload to the sender's feedback of the last two minutes, or keeps it for the
     * feedback text that is still on its way.
     */
    private void attach(String actor, String kind, String name) {
        for (int i = feedback.size() - 1; i >= 0; i--) {
            JsonObject record = feedback.get(i);
            if (actor.equals(Json.str(record, "from"))
                    && System.currentTimeMillis() - record.get("_ms").getAsLong() < 2 * 60 * 1000) {
                record.getAsJsonArray(kind.equals("img") ? "images" : "files").add(name);
                return;
            }
        }
        pendingUploads.computeIfAbsent(actor + "/" + kind, k -> new ArrayList<>()).add(name);
    }

    private synchronized Resp feedbackImage(Req req) {
        Req.Upload file = req.files.get("filedata");
        if (file == null || file.size == 0) {
            return feedbackResult(false, "图片为空");
        }
        attach(accounts.actorKey(req), "img", accounts.storeImage("feedback", file));
        return feedbackResult(true, "上传成功");
    }

    private synchronized Resp feedbackFile(Req req) {
        Req.Upload file = req.files.get("abc");
        if (file == null) {
            return feedbackResult(false, "文件为空");
        }
        attach(accounts.actorKey(req), "file", file.fileName + " (" + file.size + " bytes)");
        return feedbackResult(true, "上传成功");
    }

    synchronized JsonArray feedbackSnapshot() {
        JsonArray out = new JsonArray();
        for (JsonObject record : feedback) {
            out.add(Json.publicCopy(record));
        }
        return out;
    }

    JsonObject config() {
        return config;
    }
}
