/*
 * Part of the stand-in for the app's own servers (see AppServer): accounts, login by SMS code or
 * one-click token, registration, sessions (cookie Example_auth), user pages, messages, favourite
 * games and staff ("jianzhi") account switching.
 */
package net.brironor.bao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Accounts {

    static final String AUTH_COOKIE = "Example_auth";
    /**
     * The login cookie covers every *.service.example host (api, follow, feedback). Hosts on other
     * domains cannot receive it; there the user is known by the "uid" parameter the app sends
     * with every request.
     */
    static final String COOKIE_DOMAIN = "service.example";
    static final long SMS_CODE_TTL = 5 * 60 * 1000L;
    static final long SMS_RESEND_GAP = 60 * 1000L;
    static final long VERIFIED_PHONE_TTL = 30 * 60 * 1000L;
    static final int MESSAGE_PAGE_SIZE = 5;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, long[]> smsIssued = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> verifiedPhones = new HashMap<>();
    private final Set<String> uploadTokens = new LinkedHashSet<>();
    private final List<String> defaultAvatars = new ArrayList<>();
    private final JsonArray welcomeMessages;
    private final Map<String, List<JsonObject>> messages = new HashMap<>();
    private final Map<String, Long> messageClickTime = new HashMap<>();
    private final Map<String, JsonObject> signIns = new HashMap<>();
    private final JsonArray games;
    private final Map<String, Set<String>> favorSelected = new HashMap<>();
    private int nextUserId;
    private int nextMessageId = 1;
    private int uploadCount;

    Accounts() {
        JsonObject data = DataFiles.load("users.json").getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            users.put(user.get("id").getAsString(), user);
            nextUserId = Math.max(nextUserId, Integer.parseInt(user.get("id").getAsString()) + 1);
        }
        for (JsonElement e : data.getAsJsonArray("default_avatars")) {
            defaultAvatars.add(e.getAsString());
        }
        welcomeMessages = data.getAsJsonArray("welcome_messages");
        for (String id : users.keySet()) {
            for (JsonElement m : welcomeMessages) {
                JsonObject msg = m.getAsJsonObject();
                addMessage(id, msg.get("title").getAsString(), msg.get("url").getAsString(),
                        msg.get("type").getAsString(), msg.get("author").getAsString(), null);
            }
        }
        games = DataFiles.load("games.json").getAsJsonObject().getAsJsonArray("games");
    }

    void register(AppServer.Router r) {
        r.add("/api/passport/sms_code", (req, m) -> smsCode(req));
        r.add("/api/passport/login", (req, m) -> loginByCode(req));
        r.add("/api/passport/login_token", (req, m) -> loginByToken(req));
        r.add("/api/passport/check_name", (req, m) -> checkName(req));
        r.add("/api/passport/avatars", (req, m) -> avatars(req));
        r.add("/api/passport/upload_avatar", (req, m) -> uploadAvatar(req));
        r.add("/api/passport/register", (req, m) -> register(req));
        r.add("/api/user/sign_in", (req, m) -> signIn(req));
        r.add("/api/user/sign_out", (req, m) -> signOut(req));
        r.add("/api/user/index", (req, m) -> userIndex(req));
        r.add("/api/user/base", (req, m) -> userBase(req));
        r.add("/api/user/avatar", (req, m) -> changeAvatar(req));
        r.add("/api/user/home", (req, m) -> messageHome(req));
        r.add("/message/click", (req, m) -> messageClick(req));
        r.add("/api/message/list/(\\d+)", (req, m) -> messageList(req, m.group(1)));
        r.add("/api/message/read", (req, m) -> messageRead(req));
        r.add("/api/jianzhi/list", (req, m) -> jianzhiList(req));
        r.add("/api/jianzhi/change", (req, m) -> jianzhiChange(req));
        r.add("/api/favor/index", (req, m) -> Resp.ok(likeGame(actorKey(req))));
        r.add("/api/favor/submit", (req, m) -> favorSubmit(req));
        r.add("/api/favor/save", (req, m) -> favorSave(req));
    }

    // ---------------------------------------------------------------- who is asking

    /**
     * The logged-in user of a request: the session named by the login cookie, else the "uid"
     * parameter the app adds to every request once logged in. Null for guests.
     */
    synchronized String userId(Req req) {
        String token = req.cookies.get(AUTH_COOKIE);
        if (token != null && sessions.containsKey(token)) {
            return sessions.get(token);
        }
        String uid = req.param("uid");
        return uid != null && users.containsKey(uid) ? uid : null;
    }

    /**
     * Who a vote or like is counted for: the user, else the device id the app sends.
     */
    String actorKey(Req req) {
        String userId = userId(req);
        if (userId != null) {
            return "user:" + userId;
        }
        return "device:" + req.param("zbb_did", "guest");
    }

    synchronized JsonObject user(String id) {
        return id == null ? null : users.get(id);
    }

    synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    // ---------------------------------------------------------------- login, registration

    private synchronized Resp smsCode(Req req) {
        JsonObject out = new JsonObject();
        String phone = req.param("phone_no", "");
        long now = System.currentTimeMillis();
        if (!phone.matches("\\d{5,15}") || req.param("chk") == null) {
            out.addProperty("status", "fail");
            out.addProperty("info1", "手机号格式不正确");
            return Resp.json(out);
        }
        long[] issued = smsIssued.get(phone);
        if (issued != null && now - issued[0] < SMS_RESEND_GAP) {
            out.addProperty("status", "fail");
            out.addProperty("info1", "验证码发送过于频繁，请稍后再试");
            return Resp.json(out);
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        smsIssued.put(phone, new long[]{now});
        // No text message is sent here: the code only goes to standard output, unlike a real SMS
        // login service, which delivers it to the phone. lastSmsCode hands the same code to other
        // code in this program.
        System.out.println("[app server] SMS code for " + req.param("zone_code", "") + " " + phone + ": " + code);
        out.addProperty("status", "success");
        out.addProperty("info1", "验证码已发送");
        return Resp.json(out);
    }

    private synchronized Resp loginByCode(Req req) {
        String phone = req.param("phone_no", "");
        String code = smsCodes.get(phone);
        long[] issued = smsIssued.get(phone);
        JsonObject out = new JsonObject();
        if (code == null || issued == null || System.currentTimeMillis() - issued[0] > SMS_CODE_TTL) {
            out.addProperty("status", "fail");
            out.addProperty("info", "验证码已失效，请重新获取");
            return Resp.json(out);
        }
        if (!code.equals(req.param("vcode", "").trim())) {
            out.addProperty("status", "fail");
            out.addProperty("info", "验证码错误");
            return Resp.json(out);
        }
        smsCodes.remove(phone);
        return loginPhone(phone);
    }

    /**
     * The one-click token stands for the phone number the carrier confirmed. This stand-in has no
     * carrier to ask, so it accepts a token that carries the number itself.
     */
    private synchronized Resp loginByToken(Req req) {
        Matcher m = Pattern.compile("1\\d{10}").matcher(req.param("login_token", ""));
        if (!m.find()) {
            JsonObject out = new JsonObject();
            out.addProperty("status", "fail");
            out.addProperty("info", "一键登录校验失败，请使用验证码登录");
            return Resp.json(out);
        }
        return loginPhone(m.group());
    }

    private Resp loginPhone(String phone) {
        verifiedPhones.put(phone, System.currentTimeMillis());
        JsonObject user = userByPhone(phone);
        if (user == null) {
            JsonObject out = new JsonObject();
            out.addProperty("status", "success");
            out.addProperty("info", "该手机号尚未注册，请完成注册");
            out.addProperty("act", "unregistered");
            out.addProperty("phone", phone);
            return Resp.json(out);
        }
        return startSession(user, "登录成功", "login");
    }

    private Resp startSession(JsonObject user, String info, String act) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        String id = user.get("id").getAsString();
        sessions.put(token, id);
        JsonObject out = new JsonObject();
        out.addProperty("status", "success");
        out.addProperty("info", info);
        out.addProperty("act", act);
        out.addProperty("phone", user.get("phone").getAsString());
        out.addProperty("userid", id);
        out.addProperty("username", user.get("username").getAsString());
        out.addProperty("pic", user.get("avatar").getAsString());
        out.addProperty("isJianZhi", user.has("staff_group") ? "1" : "0");
        return Resp.json(out).cookie(AUTH_COOKIE + "=" + token + "; Domain=" + COOKIE_DOMAIN
                + "; Path=/; Max-Age=" + (30 * 24 * 3600));
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject user : users.values()) {
            if (phone.equals(user.get("phone").getAsString())) {
                return user;
            }
        }
        return null;
    }

    private JsonObject userByName(String name) {
        for (JsonObject user : users.values()) {
            if (name.equalsIgnoreCase(user.get("username").getAsString())) {
                return user;
            }
        }
        return null;
    }

    private String nameProblem(String name) {
        if (name.length() < 2 || name.length() > 12) {
            return "昵称需为2到12个字符";
        }
        if (!name.matches("[\\p{L}\\p{N}_]+")) {
            return "昵称只能包含文字、数字和下划线";
        }
        if (userByName(name) != null) {
            return "该昵称已被使用";
        }
        return null;
    }

    private synchronized Resp checkName(Req req) {
        String name = req.param("username", "").trim();
        String problem = nameProblem(name);
        JsonObject out = new JsonObject();
        out.addProperty("status", problem == null ? "success" : "fail");
        out.addProperty("info", problem == null ? "昵称可以使用" : problem);
        out.addProperty("username", name);
        return Resp.json(out);
    }

    private synchronized Resp avatars(Req req) {
        String token = Long.toHexString(random.nextLong());
        uploadTokens.add(token);
        JsonArray pics = new JsonArray();
        for (int i = 0; i < defaultAvatars.size(); i++) {
            JsonObject pic = new JsonObject();
            pic.addProperty("showPic", i == defaultAvatars.size() - 1 ? 1 : 0);
            pic.addProperty("url", defaultAvatars.get(i));
            pics.add(pic);
        }
        JsonObject data = new JsonObject();
        data.add("pic_arr", pics);
        data.addProperty("upload_img_token", token);
        return Resp.ok(data);
    }

    private synchronized Resp uploadAvatar(Req req) {
        String token = req.param("upload_img_token");
        Req.Upload file = req.files.get("filedata");
        if (token == null || !uploadTokens.contains(token)) {
            return Resp.fail("上传凭证无效");
        }
        if (file == null || file.size == 0) {
            return Resp.fail("请选择图片");
        }
        JsonObject data = new JsonObject();
        data.addProperty("avatar", storeImage("avatar", file));
        return Resp.result(true, "上传成功", data);
    }

    /**
     * The upload's bytes are never written anywhere. Only a URL under static.cdn.example is made
     * up from a running counter and the file's extension (or .jpg when the name has no dot), so
     * unlike a real image host, nothing is served at that address.
     */
    String storeImage(String kind, Req.Upload file) {
        synchronized (this) {
            uploadCount++;
            String ext = file.fileName.contains(".") ? file.fileName.substring(file.fileName.lastIndexOf('.')) : ".jpg";
            return "http://static.cdn.example/upload/" + kind + "/" + uploadCount + ext;
        }
    }

    private synchronized Resp register(Req req) {
        String phone = req.param("phone_no", "");
        String name = req.param("username", "").trim();
        String pic = req.param("pic", "");
        JsonObject out = new JsonObject();
        Long verified = verifiedPhones.get(phone);
        String problem = null;
        if (verified == null || System.currentTimeMillis() - verified > VERIFIED_PHONE_TTL) {
            problem = "手机号验证已过期，请重新登录";
        } else if (userByPhone(phone) != null) {
            problem = "该手机号已注册";
        } else if (!pic.startsWith("http")) {
            problem = "请选择头像";
        } else {
            problem = nameProblem(name);
        }
        if (problem != null) {
            out.addProperty("status", "fail");
            out.addProperty("info", problem);
            return Resp.json(out);
        }
        JsonObject user = new JsonObject();
        String id = String.valueOf(nextUserId++);
        user.addProperty("id", id);
        user.addProperty("phone", phone);
        user.addProperty("username", name);
        user.addProperty("avatar", pic);
        user.addProperty("joined", Day.format(System.currentTimeMillis()));
        users.put(id, user);
        verifiedPhones.remove(phone);
        for (JsonElement m : welcomeMessages) {
            JsonObject msg = m.getAsJsonObject();
            addMessage(id, msg.get("title").getAsString(), msg.get("url").getAsString(),
                    msg.get("type").getAsString(), msg.get("author").getAsString(), null);
        }
        return startSession(user, "注册成功", "register");
    }

    private synchronized Resp signIn(Req req) {
        String id = userId(req);
        JsonObject record = new JsonObject();
        for (String key : new String[]{"label", "push_token", "push_channel", "push_platform", "device_token", "time"}) {
            record.addProperty(key, req.param(key, ""));
        }
        signIns.put(id != null ? "user:" + id : actorKey(req), record);
        return Resp.ok(null);
    }

    private synchronized Resp signOut(Req req) {
        String token = req.cookies.get(AUTH_COOKIE);
        if (token != null) {
            sessions.remove(token);
        }
        String id = userId(req);
        signIns.remove(id != null ? "user:" + id : actorKey(req));
        return Resp.ok(null).cookie(AUTH_COOKIE + "=deleted; Domain=" + COOKIE_DOMAIN + "; Path=/; Max-Age=0");
    }

    // ---------------------------------------------------------------- user pages

    private synchronized JsonObject userBean(String id) {
        JsonObject user = users.get(id);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", id);
        bean.addProperty("usercode", id);
        bean.addProperty("nickname", user.get("username").getAsString());
        bean.addProperty("avatar", user.get("avatar").getAsString());
        long joined = Day.parse(user.get("joined").getAsString());
        bean.addProperty("join_days", String.valueOf(Math.max(1, (System.currentTimeMillis() - joined) / (24 * 3600 * 1000L) + 1)));
        bean.addProperty("msg_count", String.valueOf(unreadCount(id)));
        JsonArray favors = new JsonArray();
        for (JsonElement item : likeGame("user:" + id).getAsJsonArray("list")) {
            if (item.getAsJsonObject().get("selected").getAsInt() == 1) {
                favors.add(item);
            }
        }
        bean.add("favor_list", favors);
        return bean;
    }

    private synchronized Resp userIndex(Req req) {
        String id = userId(req);
        return id == null ? Resp.fail("请先登录") : Resp.ok(userBean(id));
    }

    private synchronized Resp userBase(Req req) {
        String id = req.param("user_id");
        return users.containsKey(id) ? Resp.ok(userBean(id)) : Resp.fail("用户不存在");
    }

    private synchronized Resp changeAvatar(Req req) {
        String id = userId(req);
        JsonObject out = new JsonObject();
        JsonObject data = new JsonObject();
        Req.Upload file = req.files.get("filedata");
        if (id == null || file == null || file.size == 0) {
            out.addProperty("status", 0);
            out.addProperty("mesg", id == null ? "请先登录" : "请选择图片");
            out.add("data", data);
            return Resp.json(out);
        }
        String url = storeImage("avatar", file);
        users.get(id).addProperty("avatar", url);
        data.addProperty("avatar", url);
        out.addProperty("status", 1);
        out.addProperty("mesg", "头像修改成功");
        out.add("data", data);
        return Resp.json(out);
    }

    // ---------------------------------------------------------------- messages

    /**
     * Adds a message to a user's box, newest first.
     */
    synchronized void addMessage(String userId, String title, String url, String type, String author, String authorUid) {
        List<JsonObject> box = messages.computeIfAbsent(userId, k -> new ArrayList<>());
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(nextMessageId++));
        m.addProperty("title", title);
        m.addProperty("short_title", title.length() > 16 ? title.substring(0, 16) + "…" : title);
        m.addProperty("url", url);
        m.addProperty("type", type);
        m.addProperty("author", author);
        if (authorUid != null) {
            m.addProperty("author_uid", authorUid);
            m.addProperty("usercode", authorUid);
        }
        m.addProperty("platform", "mobile");
        m.addProperty("createtime", Day.formatTime(System.currentTimeMillis()));
        m.addProperty("readtime", "");
        m.addProperty("isRead", false);
        m.addProperty("is_top", false);
        m.addProperty("created_ms", System.currentTimeMillis());
        box.add(0, m);
    }

    private int unreadCount(String userId) {
        int n = 0;
        for (JsonObject m : messages.getOrDefault(userId, new ArrayList<>())) {
            if (!m.get("isRead").getAsBoolean()) {
                n++;
            }
        }
        return n;
    }

    private synchronized Resp messageHome(Req req) {
        String id = userId(req);
        if (id == null) {
            return Resp.fail("请先登录");
        }
        long clicked = messageClickTime.getOrDefault(id, 0L);
        boolean fresh = false;
        for (JsonObject m : messages.getOrDefault(id, new ArrayList<>())) {
            if (!m.get("isRead").getAsBoolean() && m.get("created_ms").getAsLong() > clicked) {
                fresh = true;
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("flag", fresh);
        msg.addProperty("count", unreadCount(id));
        msg.addProperty("readed", unreadCount(id) == 0);
        msg.add("list", new JsonArray());
        JsonObject data = new JsonObject();
        data.add("msg", msg);
        return Resp.ok(data);
    }

    private synchronized Resp messageClick(Req req) {
        String id = userId(req);
        if (id == null) {
            return Resp.fail("请先登录");
        }
        messageClickTime.put(id, System.currentTimeMillis());
        return Resp.ok(null);
    }

    /**
     * One page of messages older than lastId ("0" starts at the newest); count is the number on
     * this page, so an empty page ends paging.
     */
    private synchronized Resp messageList(Req req, String lastId) {
        String id = userId(req);
        if (id == null) {
            return Resp.fail("请先登录");
        }
        long last = Long.parseLong(lastId);
        JsonArray list = new JsonArray();
        for (JsonObject m : messages.getOrDefault(id, new ArrayList<>())) {
            long mid = m.get("id").getAsLong();
            if ((last == 0 || mid < last) && list.size() < MESSAGE_PAGE_SIZE) {
                JsonObject copy = m.deepCopy();
                copy.remove("created_ms");
                list.add(copy);
            }
        }
        JsonObject msg = new JsonObject();
        msg.add("list", list);
        msg.addProperty("count", list.size());
        msg.addProperty("flag", unreadCount(id) > 0);
        msg.addProperty("readed", unreadCount(id) == 0);
        JsonObject data = new JsonObject();
        data.add("msg", msg);
        return Resp.ok(data);
    }

    private synchronized Resp messageRead(Req req) {
        String id = userId(req);
        if (id == null) {
            return Resp.fail("请先登录");
        }
        boolean all = "1".equals(req.param("is_all"));
        String mid = req.param("mid");
        int changed = 0;
        for (JsonObject m : messages.getOrDefault(id, new ArrayList<>())) {
            if ((all || m.get("id").getAsString().equals(mid)) && !m.get("isRead").getAsBoolean()) {
                m.addProperty("isRead", true);
                m.addProperty("readtime", Day.formatTime(System.currentTimeMillis()));
                changed++;
            }
        }
        return all || changed > 0 ? Resp.result(true, "已读", null) : Resp.fail("消息不存在");
    }

    // ---------------------------------------------------------------- staff accounts

    private List<JsonObject> staffMates(String id) {
        List<JsonObject> mates = new ArrayList<>();
        JsonObject me = users.get(id);
        if (me == null || !me.has("staff_group")) {
            return mates;
        }
        String group = me.get("staff_group").getAsString();
        for (JsonObject user : users.values()) {
            if (user != me && user.has("staff_group") && group.equals(user.get("staff_group").getAsString())) {
                mates.add(user);
            }
        }
        return mates;
    }

    private static JsonObject jianzhiBean(JsonObject user) {
        JsonObject bean = new JsonObject();
        bean.addProperty("uid", user.get("id").getAsString());
        bean.addProperty("username", user.get("username").getAsString());
        bean.addProperty("avatar", user.get("avatar").getAsString());
        bean.addProperty("is_jianzhi", "1");
        return bean;
    }

    private synchronized Resp jianzhiList(Req req) {
        String id = userId(req);
        if (id == null) {
            return Resp.fail("请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonObject mate : staffMates(id)) {
            list.add(jianzhiBean(mate));
        }
        return Resp.ok(list);
    }

    private synchronized Resp jianzhiChange(Req req) {
        String id = userId(req);
        if (id == null) {
            return Resp.fail("请先登录");
        }
        String target = req.param("usercode", "");
        for (JsonObject mate : staffMates(id)) {
            if (target.equals(mate.get("id").getAsString())) {
                Resp session = startSession(mate, "", "login");
                Resp out = Resp.result(true, "已切换到" + mate.get("username").getAsString(), jianzhiBean(mate));
                out.setCookies.addAll(session.setCookies);
                return out;
            }
        }
        return Resp.fail("不能切换到该账号");
    }

    // ---------------------------------------------------------------- favourite games

    synchronized JsonObject likeGame(String actor) {
        Set<String> selected = favorSelected.get(actor);
        JsonArray list = new JsonArray();
        for (JsonElement e : games) {
            JsonObject game = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", game.get("id").getAsString());
            item.addProperty("name", game.get("name").getAsString());
            item.addProperty("logo", game.get("logo").getAsString());
            item.addProperty("desc", game.get("desc").getAsString());
            item.addProperty("selected", selected != null && selected.contains(game.get("id").getAsString()) ? 1 : 0);
            list.add(item);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("is_selected", selected != null && !selected.isEmpty() ? "1" : "0");
        bean.add("list", list);
        return bean;
    }

    /**
     * The game ids a request's user (or device) picked; empty when nothing was picked.
     */
    synchronized Set<String> favorGames(Req req) {
        Set<String> selected = favorSelected.get(actorKey(req));
        return selected == null ? new LinkedHashSet<>() : new LinkedHashSet<>(selected);
    }

    private boolean isGame(String id) {
        for (JsonElement e : games) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private synchronized Resp favorSubmit(Req req) {
        String actor = actorKey(req);
        String gameId = req.param("game_id", "");
        if (!isGame(gameId)) {
            return Resp.fail("游戏不存在");
        }
        Set<String> selected = favorSelected.computeIfAbsent(actor, k -> new LinkedHashSet<>());
        if ("1".equals(req.param("is_selected"))) {
            selected.add(gameId);
        } else {
            selected.remove(gameId);
        }
        return Resp.ok(likeGame(actor));
    }

    private synchronized Resp favorSave(Req req) {
        String actor = actorKey(req);
        Set<String> selected = new LinkedHashSet<>();
        if ("1".equals(req.param("is_selected"))) {
            for (String id : req.param("selected_ids", "").split(",")) {
                if (isGame(id.trim())) {
                    selected.add(id.trim());
                }
            }
        }
        favorSelected.put(actor, selected);
        return Resp.ok(likeGame(actor));
    }

    /**
     * Dates as the app shows them, in the app's time zone (GMT+8).
     */
    static final class Day {
        static final TimeZone ZONE = TimeZone.getTimeZone("GMT+08");
        static final long DAY_MS = 24 * 3600 * 1000L;

        private Day() {
        }

        private static SimpleDateFormat format(String pattern) {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
            f.setTimeZone(ZONE);
            return f;
        }

        static String format(long ms) {
            return format("yyyy-MM-dd").format(new Date(ms));
        }

        static String formatTime(long ms) {
            return format("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
        }

        static String format(String pattern, long ms) {
            return format(pattern).format(new Date(ms));
        }

        /**
         * Midnight (GMT+8) of a yyyy-MM-dd date, or -1.
         */
        static long parse(String day) {
            try {
                return format("yyyy-MM-dd").parse(day).getTime();
            } catch (Exception e) {
                return -1;
            }
        }

        static long today() {
            return parse(format(System.currentTimeMillis()));
        }
    }
}
