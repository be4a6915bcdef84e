/*
 * Part of the stand-in for the app's own servers (see AppServer): the match schedule, live
 * scores, match pages and their channels, highlights and replays, text live, game statistics,
 * pre-match analysis, league filter, the data tab (tables computed from the results) and the
 * stream addresses of channels.
 */
package net.brironor.bao.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves match data computed from JSON files that the constructor loads once, where each match
 * also gets a fixed start time: start_min minutes after the load minute, or its day offset from
 * today plus its HH:mm time. register binds URL patterns to handlers, which look matches up by id
 * and build response objects. State turns the clock, a match's start and match_minutes into phase,
 * series score and kill counts. So scores, text live, game statistics, pre-match analysis and the
 * data-tab tables all change as time passes. advance moves a start earlier by whole minutes.
 */
final class Matches {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private final Content content;
    private final JsonObject data;
    private final JsonObject config;
    private final JsonObject games;
    private final List<JsonObject> leagues;
    private final JsonObject teams;
    private final List<JsonObject> matches;
    private final JsonObject textlive;
    private final JsonObject stats;
    private final JsonObject dataTables;
    private final long matchMs;
    private final Map<String, Long> starts = new java.util.concurrent.ConcurrentHashMap<>();

    Matches(Content content) {
        this.content = content;
        config = content.config();
        data = DataFiles.load("matches.json").getAsJsonObject();
        games = data.getAsJsonObject("games");
        leagues = Json.objects(data.getAsJsonArray("leagues"));
        teams = data.getAsJsonObject("teams");
        matches = Json.objects(data.getAsJsonArray("matches"));
        textlive = DataFiles.load("textlive.json").getAsJsonObject();
        stats = DataFiles.load("game_stats.json").getAsJsonObject();
        dataTables = DataFiles.load("data_tables.json").getAsJsonObject();
        matchMs = Json.num(data, "match_minutes", 150) * 60000L;
        long loaded = System.currentTimeMillis() / 60000 * 60000;
        for (JsonObject m : matches) {
            long start;
            if (m.has("start_min")) {
                start = loaded + m.get("start_min").getAsLong() * 60000L;
            } else {
                String[] hm = Json.str(m, "time", "19:00").split(":");
                start = Accounts.Day.today() + Json.num(m, "day", 0) * Accounts.Day.DAY_MS
                        + (Integer.parseInt(hm[0]) * 60L + Integer.parseInt(hm[1])) * 60000L;
            }
            starts.put(Json.str(m, "id"), start);
        }
    }

    void register(AppServer.Router r) {
        r.add("/feed/hot\\.json", (req, m) -> hotFeed(req));
        r.add("/feed/schedule\\.json", (req, m) -> schedule(req));
        for (String host : new String[]{"bifen.", "matchs."}) {
            r.add(host, "/json/list_code\\.htm", (req, m) -> listCode());
            r.add(host, "/json/list\\.htm", (req, m) -> scoreList());
            r.add(host, "/json/[^/]+/(\\d+)_code\\.htm", (req, m) -> matchCode(m.group(1)));
            r.add(host, "/json/[^/]+/(\\d+)\\.htm", (req, m) -> matchScore(m.group(1)));
        }
        r.add("/api/match/leagues", (req, m) -> leagueFilter());
        r.add("/m/android/json/zhibo/.*match(\\d+)v.*", (req, m) -> detailInfo(m.group(1)));
        r.add("/m/android/json/(jijin|luxiang)/match(\\d+)\\.htm", (req, m) -> videoChannels(m.group(2), m.group(1)));
        r.add("/api/match/complex_detail", (req, m) -> complexDetail(req.param("match_id", "")));
        r.add("/m/android/channel_rule\\.php", (req, m) -> channelRule(req));
        r.add("/api/play/stream", (req, m) -> stream(req));
        r.add("/api/play/call_apk", (req, m) -> callApk());
        r.add("/livetext/(\\d+)/\\w+/max_sid\\.htm", (req, m) -> textLiveMax(m.group(1)));
        r.add("/livetext/(\\d+)/\\w+/(?:lit_)?page_(\\d+)/(\\d+)\\.htm",
                (req, m) -> textLivePage(m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))));
        r.add("/dc/matchs/data/[^/]+/(game|dota|kog)_stats_(\\d+)(_code)?\\.htm",
                (req, m) -> gameStats(m.group(1), m.group(2), m.group(3) != null));
        r.add("/pre_match_data/v1/[^/]+/(\\d+)\\.htm", (req, m) -> preAnalysis(m.group(1)));
        r.add("/data/menu\\.json", (req, m) -> dataMenu());
        r.add("/data/standings\\.json", (req, m) -> standings(req.param("league", ""), req.param("year", "")));
        r.add("/data/teams\\.json", (req, m) -> teamTable(req.param("league", ""), req.param("year", "")));
        r.add("/data/results\\.json", (req, m) -> results(req.param("league", ""), req.param("team", ""), req.param("year", "")));
        r.add("/data/rules\\.html", (req, m) -> rulesPage(req.param("league", ""), req.param("year", "")));
        r.add("/data/team\\.html", (req, m) -> teamPage(req.param("team", "")));
    }

    // ---------------------------------------------------------------- match model

    List<JsonObject> matches() {
        return matches;
    }

    JsonObject match(String id) {
        for (JsonObject m : matches) {
            if (Json.str(m, "id").equals(id)) {
                return m;
            }
        }
        return null;
    }

    private JsonObject league(JsonObject m) {
        for (JsonObject l : leagues) {
            if (Json.str(l, "id").equals(Json.str(m, "league"))) {
                return l;
            }
        }
        return new JsonObject();
    }

    private String game(JsonObject m) {
        return Json.str(league(m), "game");
    }

    private JsonObject team(String id) {
        JsonObject t = teams.getAsJsonObject(id);
        return t == null ? new JsonObject() : t;
    }

    boolean advance(String id, int minutes) {
        return starts.computeIfPresent(id, (k, start) -> start - minutes * 60000L) != null;
    }

    long start(JsonObject m) {
        return starts.get(Json.str(m, "id"));
    }

    String title(JsonObject m) {
        return Json.str(league(m), "name") + " " + Json.str(team(Json.str(m, "home")), "name")
                + " vs " + Json.str(team(Json.str(m, "visit")), "name");
    }

    /**
     * The chat room key; like every comment key its dashes become slashes in file paths.
     */
    String chatKey(JsonObject m) {
        return Accounts.Day.format(start(m)) + "-m" + Json.str(m, "id");
    }

    String score(String id) {
        JsonObject m = match(id);
        if (m == null) {
            return null;
        }
        State s = new State(m);
        return s.homeScore + ":" + s.visitScore;
    }

    String page(String id) {
        JsonObject m = match(id);
        return m == null ? null : detailUrl(m);
    }

    private String detailUrl(JsonObject m) {
        return "/zhibo/game/" + Accounts.Day.format(start(m)) + "/match" + Json.str(m, "id") + "v.htm";
    }

    /**
     * Where a match stands now. A series takes match_minutes; its games ("winners", one letter
     * per game: h home, v visit) share that time evenly, and the kills of the running game grow
     * with its elapsed minutes.
     */
    final class State {
        final int phase; // 0 not started, 1 running, 2 over
        final int game; // running game (1-based), or the last one
        final int homeScore;
        final int visitScore;
        final int homeKill;
        final int visitKill;
        final long elapsedMs;

        State(JsonObject m) {
            String winners = Json.str(m, "winners");
            JsonArray kills = m.getAsJsonArray("kills");
            long now = System.currentTimeMillis();
            long elapsed = now - start(m);
            int games = winners.length();
            long gameMs = matchMs / Math.max(1, games);
            int finished;
            double fraction;
            if (elapsed < 0) {
                phase = 0;
                finished = 0;
                fraction = 0;
            } else if (elapsed >= matchMs) {
                phase = 2;
                finished = games;
                fraction = 1;
            } else {
                phase = 1;
                finished = (int) Math.min(games - 1, elapsed / gameMs);
                fraction = (elapsed - finished * gameMs) / (double) gameMs;
            }
            int h = 0;
            int v = 0;
            for (int i = 0; i < finished; i++) {
                if (winners.charAt(i) == 'h') {
                    h++;
                } else {
                    v++;
                }
            }
            homeScore = h;
            visitScore = v;
            game = phase == 1 ? finished + 1 : Math.max(1, finished);
            JsonArray k = phase == 0 ? null : kills.get(game - 1).getAsJsonArray();
            double f = phase == 1 ? fraction : 1;
            homeKill = k == null ? 0 : (int) Math.floor(k.get(0).getAsInt() * f);
            visitKill = k == null ? 0 : (int) Math.floor(k.get(1).getAsInt() * f);
            elapsedMs = Math.max(0, elapsed);
        }

        String periodCn() {
            return phase == 0 ? "未开始" : phase == 1 ? "第" + game + "局" : "完赛";
        }

        String code() {
            return Json.code(phase + "/" + game + "/" + homeScore + ":" + visitScore + "/" + homeKill + ":" + visitKill);
        }

        /**
         * Kills of an already played or running game (1-based).
         */
        int[] kills(JsonObject m, int g) {
            JsonArray k = m.getAsJsonArray("kills").get(g - 1).getAsJsonArray();
            double f = phase == 1 && g == game ? (elapsedMs - (g - 1) * (matchMs / Json.str(m, "winners").length()))
                    / (double) (matchMs / Json.str(m, "winners").length()) : 1;
            return new int[]{(int) Math.floor(k.get(0).getAsInt() * f), (int) Math.floor(k.get(1).getAsInt() * f)};
        }

        int playedGames() {
            return phase == 0 ? 0 : game;
        }
    }

    private JsonObject teamBean(String teamId, Integer score) {
        JsonObject t = team(teamId);
        JsonObject bean = new JsonObject();
        bean.addProperty("name", Json.str(t, "name"));
        bean.addProperty("logo", Json.str(t, "logo"));
        if (score != null) {
            bean.addProperty("score", String.valueOf(score));
        }
        return bean;
    }

    private JsonObject hotMatchBean(JsonObject m) {
        State s = new State(m);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", Json.str(m, "id"));
        bean.addProperty("title", title(m));
        bean.addProperty("url", detailUrl(m));
        JsonObject league = new JsonObject();
        league.addProperty("nameCn", Json.str(league(m), "name"));
        bean.add("league", league);
        bean.addProperty("gameIcon", Json.str(games.getAsJsonObject(game(m)), "icon"));
        bean.addProperty("sDate", Accounts.Day.format(start(m)));
        bean.addProperty("sTime", Accounts.Day.format("HH:mm", start(m)));
        bean.addProperty("matchDate", start(m));
        bean.addProperty("periodCn", s.periodCn());
        bean.addProperty("status", s.phase == 2 ? "archive" : s.phase == 1 ? "playing" : "");
        bean.addProperty("boTxt", "BO" + Json.num(m, "bo", 1));
        if (s.phase == 1) {
            long gameMs = matchMs / Json.str(m, "winners").length();
            bean.addProperty("currentOnGoingTime", String.valueOf((s.elapsedMs - (s.game - 1) * gameMs) / 60000) + "'");
        }
        bean.addProperty("homeKill", String.valueOf(s.homeKill));
        bean.addProperty("visitKill", String.valueOf(s.visitKill));
        bean.add("leftTeam", teamBean(Json.str(m, "home"), s.phase == 0 ? null : s.homeScore));
        bean.add("rightTeam", teamBean(Json.str(m, "visit"), s.phase == 0 ? null : s.visitScore));
        bean.addProperty("label", Json.str(games.getAsJsonObject(game(m)), "name"));
        return bean;
    }

    /**
     * The matches a schedule label covers: "重要" or "推荐" all games, a game's name that game;
     * restricted to the league ids sent, if any.
     */
    private List<JsonObject> labelMatches(String label, String leagueIds) {
        Set<String> wanted = new LinkedHashSet<>();
        for (String id : leagueIds.split(",")) {
            if (!id.trim().isEmpty()) {
                wanted.add(id.trim());
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : matches) {
            String g = game(m);
            boolean inLabel = "重要".equals(label) || "推荐".equals(label)
                    || label.equals(Json.str(games.getAsJsonObject(g), "name"));
            if (inLabel && (wanted.isEmpty() || wanted.contains(Json.str(m, "league")))) {
                out.add(m);
            }
        }
        out.sort((a, b) -> Long.compare(start(a), start(b)));
        return out;
    }

    /**
     * Home page header: the label's matches of the given day and the day after.
     */
    private Resp hotFeed(Req req) {
        long day = Accounts.Day.parse(req.param("date", ""));
        if (day < 0) {
            day = Accounts.Day.today();
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : labelMatches(req.param("label", ""), "")) {
            long s = start(m);
            if (s >= day && s < day + 2 * Accounts.Day.DAY_MS && list.size() < 6) {
                list.add(hotMatchBean(m));
            }
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return Resp.ok(out);
    }

    /**
     * One schedule day, with the nearest earlier and later days that have matches ("" when there
     * are none).
     */
    private Resp schedule(Req req) {
        long day = Accounts.Day.parse(req.param("date", ""));
        if (day < 0) {
            day = Accounts.Day.today();
        }
        List<JsonObject> all = labelMatches(req.param("label", ""), req.param("leagues", ""));
        JsonArray list = new JsonArray();
        JsonArray dayMatches = new JsonArray();
        long prev = -1;
        long next = -1;
        for (JsonObject m : all) {
            long s = start(m);
            long d = Accounts.Day.parse(Accounts.Day.format(s));
            if (d == day) {
                dayMatches.add(hotMatchBean(m));
            } else if (d < day) {
                prev = Math.max(prev, d);
            } else if (next < 0 || d < next) {
                next = d;
            }
        }
        if (dayMatches.size() > 0) {
            JsonObject section = new JsonObject();
            String weekday = WEEK[java.time.Instant.ofEpochMilli(day + 12 * 3600 * 1000L)
                    .atZone(Accounts.Day.ZONE.toZoneId()).getDayOfWeek().getValue() % 7];
            section.addProperty("date", Accounts.Day.format("MM月dd日", day) + " " + weekday);
            section.addProperty("formatDate", Accounts.Day.format(day));
            section.add("list", dayMatches);
            list.add(section);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("prev_date", prev < 0 ? "" : Accounts.Day.format(prev));
        out.addProperty("next_date", next < 0 ? "" : Accounts.Day.format(next));
        out.addProperty("empty_text", all.isEmpty() ? "暂无赛事" : "");
        return Resp.ok(out);
    }

    // ---------------------------------------------------------------- scores

    private JsonObject scoreInfo(JsonObject m) {
        State s = new State(m);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", Json.str(m, "id"));
        bean.addProperty("code", s.code());
        bean.addProperty("status", String.valueOf(s.phase));
        bean.addProperty("period_cn", s.periodCn());
        bean.addProperty("quarter_period", s.phase == 0 ? "" : "第" + s.game + "局");
        // no score until the match starts
        bean.addProperty("home_score", s.phase == 0 ? "" : String.valueOf(s.homeScore));
        bean.addProperty("visit_score", s.phase == 0 ? "" : String.valueOf(s.visitScore));
        bean.addProperty("home_kill", String.valueOf(s.homeKill));
        bean.addProperty("visit_kill", String.valueOf(s.visitKill));
        bean.addProperty("default_label", s.phase == 0 ? "" : "第" + s.game + "局");
        JsonArray gameList = new JsonArray();
        String winners = Json.str(m, "winners");
        for (int g = 1; g <= s.playedGames(); g++) {
            int[] k = s.kills(m, g);
            boolean over = s.phase == 2 || g < s.game;
            JsonObject home = teamBean(Json.str(m, "home"), null);
            home.addProperty("kh", String.valueOf(k[0]));
            JsonObject visit = teamBean(Json.str(m, "visit"), null);
            visit.addProperty("kh", String.valueOf(k[1]));
            JsonObject result = new JsonObject();
            long gameMs = matchMs / winners.length();
            result.addProperty("time", (over ? gameMs : s.elapsedMs - (g - 1) * gameMs) / 60000 + "'");
            result.addProperty("win", over ? (winners.charAt(g - 1) == 'h' ? "home" : "visit") : "");
            JsonObject gameData = new JsonObject();
            gameData.add("home", home);
            gameData.add("visit", visit);
            gameData.add("match", result);
            JsonObject liveGame = new JsonObject();
            liveGame.addProperty("label", "第" + g + "局");
            liveGame.add("data", gameData);
            gameList.add(liveGame);
        }
        bean.add("games", gameList);
        bean.addProperty("realtime_event_code", "");
        bean.add("realtime_event", new JsonArray());
        return bean;
    }

    /**
     * The matches whose scores the lists poll: those of today and yesterday.
     */
    private List<JsonObject> scoredMatches() {
        List<JsonObject> out = new ArrayList<>();
        long today = Accounts.Day.today();
        for (JsonObject m : matches) {
            long s = start(m);
            if (s >= today - Accounts.Day.DAY_MS && s < today + Accounts.Day.DAY_MS) {
                out.add(m);
            }
        }
        return out;
    }

    private Resp listCode() {
        StringBuilder all = new StringBuilder();
        for (JsonObject m : scoredMatches()) {
            all.append(Json.str(m, "id")).append(new State(m).code());
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", Json.code(all.toString()));
        return Resp.json(o);
    }

    private Resp scoreList() {
        StringBuilder all = new StringBuilder();
        JsonArray list = new JsonArray();
        for (JsonObject m : scoredMatches()) {
            JsonObject info = scoreInfo(m);
            all.append(Json.str(m, "id")).append(Json.str(info, "code"));
            list.add(info);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", Json.code(all.toString()));
        o.add("list", list);
        return Resp.json(o);
    }

    private Resp matchCode(String id) {
        JsonObject m = match(id);
        if (m == null) {
            return Resp.notFound();
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", new State(m).code());
        return Resp.json(o);
    }

    private Resp matchScore(String id) {
        JsonObject m = match(id);
        return m == null ? Resp.notFound() : Resp.json(scoreInfo(m));
    }

    private Resp leagueFilter() {
        JsonArray out = new JsonArray();
        for (String g : games.keySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("name", Json.str(games.getAsJsonObject(g), "name"));
            JsonArray list = new JsonArray();
            for (JsonObject l : leagues) {
                if (g.equals(Json.str(l, "game"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", Json.str(l, "id"));
                    item.addProperty("name", Json.str(l, "name"));
                    item.addProperty("icon", Json.str(l, "icon"));
                    item.addProperty("select", true);
                    list.add(item);
                }
            }
            group.add("list", list);
            out.add(group);
        }
        return Resp.ok(out);
    }

    // ---------------------------------------------------------------- match page

    private List<JsonObject> channels(JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray list = data.getAsJsonObject("channels").getAsJsonArray(game(m));
        for (JsonObject c : Json.objects(list)) {
            JsonObject copy = Json.publicCopy(c);
            copy.addProperty("url", Json.str(c, "url").replace("[[ID]]", Json.str(m, "id")));
            copy.addProperty("front", false);
            out.add(copy);
        }
        return out;
    }

    private JsonObject teamInfo(String teamId) {
        JsonObject t = teamBean(teamId, null);
        t.addProperty("url", "http://m.sports.example/team/" + teamId + ".htm");
        return t;
    }

    private Resp detailInfo(String id) {
        JsonObject m = match(id);
        if (m == null) {
            return Resp.notFound();
        }
        State s = new State(m);
        JsonObject game = games.getAsJsonObject(game(m));
        JsonObject bean = new JsonObject();
        bean.addProperty("title", title(m));
        bean.addProperty("match_title", title(m));
        bean.addProperty("stitle", Json.str(league(m), "name"));
        bean.addProperty("labels", Json.str(game, "name") + "," + Json.str(league(m), "name") + ","
                + Json.str(team(Json.str(m, "home")), "name") + "," + Json.str(team(Json.str(m, "visit")), "name"));
        bean.addProperty("match_id", Integer.parseInt(id));
        bean.addProperty("match_date", Accounts.Day.format(start(m)));
        bean.addProperty("match_time", Accounts.Day.format("HH:mm", start(m)));
        bean.addProperty("match_format_date", Accounts.Day.format("MM月dd日 HH:mm", start(m)));
        bean.addProperty("start_time", start(m) / 1000);
        bean.addProperty("match_type", game(m));
        // a show match is a video match: its page has only 直播 and 聊天, with its stream inline
        bean.addProperty("detail_type", m.has("video") ? "video" : "match");
        bean.addProperty("nav_info", title(m));
        bean.addProperty("filename", chatKey(m));
        bean.addProperty("createtime", Accounts.Day.formatTime(start(m)));
        bean.addProperty("txt_live", 1);
        bean.addProperty("default_tab", s.phase == 2 ? "集锦" : s.phase == 1 ? "直播" : "聊天");
        bean.addProperty("time_status", s.periodCn());
        bean.addProperty("total_score_h", String.valueOf(s.homeScore));
        bean.addProperty("total_score_v", String.valueOf(s.visitScore));
        bean.addProperty("data_domain", "");
        bean.addProperty("host_logo", Json.str(team(Json.str(m, "home")), "logo"));
        bean.addProperty("visit_logo", Json.str(team(Json.str(m, "visit")), "logo"));
        bean.add("left_team", teamInfo(Json.str(m, "home")));
        bean.add("right_team", teamInfo(Json.str(m, "visit")));
        JsonObject tab = new JsonObject();
        tab.addProperty("type", Json.str(game, "data_tab"));
        bean.add("data_tab", tab);
        bean.add("channel", Json.array(channels(m)));
        return Resp.json(bean);
    }

    private Resp complexDetail(String id) {
        JsonObject m = match(id);
        if (m == null) {
            return Resp.notFound();
        }
        State s = new State(m);
        String home = Json.str(m, "home");
        String visit = Json.str(m, "visit");
        JsonObject bean = new JsonObject();
        bean.addProperty("match_id", id);
        bean.addProperty("title", title(m));
        bean.addProperty("type", game(m));
        bean.addProperty("start_time", start(m) / 1000);
        bean.addProperty("home_team", Json.str(team(home), "name"));
        bean.addProperty("visit_team", Json.str(team(visit), "name"));
        bean.addProperty("home_id", home);
        bean.addProperty("visit_id", visit);
        bean.addProperty("home_logo", Json.str(team(home), "logo"));
        bean.addProperty("visit_logo", Json.str(team(visit), "logo"));
        bean.addProperty("match_time", Accounts.Day.format("HH:mm", start(m)));
        bean.addProperty("match_date", Accounts.Day.format(start(m)));
        bean.addProperty("zhibo_url", detailUrl(m));
        bean.addProperty("jijin_url", s.phase == 2 ? "/jijin/match" + id + ".htm" : "");
        bean.addProperty("luxiang_url", s.phase == 2 ? "/luxiang/match" + id + ".htm" : "");
        bean.addProperty("pinglun", chatKey(m));
        bean.addProperty("show_textlive", true);
        bean.addProperty("show_reward", false);
        bean.add("left_team", teamInfo(home));
        bean.add("right_team", teamInfo(visit));
        return Resp.json(bean);
    }

    /**
     * Highlights (jijin) and replays (luxiang) of a finished match, one entry per game (played in
     * the app's own player); the highlights also list the other sources of video_channels.
     */
    private Resp videoChannels(String id, String kind) {
        JsonObject m = match(id);
        if (m == null || new State(m).phase != 2) {
            return Resp.notFound();
        }
        JsonArray list = new JsonArray();
        int played = Json.str(m, "winners").length();
        for (int g = 1; g <= played; g++) {
            JsonObject c = new JsonObject();
            c.addProperty("name", "第" + g + "局" + ("jijin".equals(kind) ? "集锦" : "录像"));
            c.addProperty("url", "http://video.cdn.example/" + kind + "/" + id + "_" + g + ".mp4");
            c.addProperty("img", Json.str(games.getAsJsonObject(game(m)), "icon"));
            c.addProperty("video_id", kind + id + "_" + g);
            c.addProperty("front", false);
            list.add(c);
        }
        if ("jijin".equals(kind)) {
            for (JsonObject v : Json.objects(data.getAsJsonArray("video_channels"))) {
                JsonObject copy = Json.publicCopy(v);
                copy.addProperty("url", Json.str(v, "url").replace("[[ID]]", id));
                copy.addProperty("front", false);
                list.add(copy);
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("title", title(m));
        bean.addProperty("filename", chatKey(m));
        bean.addProperty("detail_type", "video");
        bean.add("channel", list);
        return Resp.json(bean);
    }

    /**
     * Extra and hidden channels for the labels of a page, from the rules whose label the page
     * carries.
     */
    private Resp channelRule(Req req) {
        Set<String> labels = new LinkedHashSet<>(Arrays.asList(req.param("labels", "").split(",")));
        JsonArray add = new JsonArray();
        JsonArray hideNames = new JsonArray();
        JsonArray hideDomains = new JsonArray();
        boolean matched = false;
        for (JsonObject rule : Json.objects(data.getAsJsonArray("channel_rules"))) {
            if (labels.contains(Json.str(rule, "label"))) {
                matched = true;
                for (JsonObject c : Json.objects(rule.getAsJsonArray("add"))) {
                    add.add(Json.publicCopy(c));
                }
                for (JsonElement e : rule.getAsJsonArray("hide_names")) {
                    hideNames.add(e.deepCopy());
                }
                for (JsonElement e : rule.getAsJsonArray("hide_domains")) {
                    hideDomains.add(e.deepCopy());
                }
            }
        }
        JsonObject hide = new JsonObject();
        hide.add("domains", hideDomains);
        hide.add("names", hideNames);
        JsonObject onlyShow = new JsonObject();
        onlyShow.add("domains", new JsonArray());
        onlyShow.add("names", new JsonArray());
        JsonObject bean = new JsonObject();
        bean.addProperty("kaiguan", matched ? "on" : "off");
        bean.add("add", add);
        bean.add("hide", hide);
        bean.add("onlyshow", onlyShow);
        return Resp.json(bean);
    }

    /**
     * How to play a channel: the channel's play type and its stream address.
     */
    private Resp stream(Req req) {
        String ourl = req.param("ourl", "");
        for (JsonObject m : matches) {
            JsonArray list = data.getAsJsonObject("channels").getAsJsonArray(game(m));
            for (JsonObject c : Json.objects(list)) {
                if (Json.str(c, "url").replace("[[ID]]", Json.str(m, "id")).equals(ourl)) {
                    State s = new State(m);
                    JsonObject bean = new JsonObject();
                    String type = Json.str(c, "_play", "explorer");
                    bean.addProperty("type", type);
                    bean.addProperty("channel", Json.str(c, "name"));
                    bean.addProperty("screen", "horizontal");
                    bean.addProperty("force", "0");
                    bean.addProperty("url", "live".equals(type) || "stream".equals(type)
                            ? "http://live.cdn.example/hls/" + Json.str(m, "id") + ".m3u8" : ourl);
                    if (s.phase != 1) {
                        bean.addProperty("alert", s.phase == 0 ? "比赛尚未开始" : "比赛已结束");
                    }
                    return Resp.json(bean);
                }
            }
        }
        for (JsonObject rule : Json.objects(data.getAsJsonArray("channel_rules"))) {
            for (JsonObject c : Json.objects(rule.getAsJsonArray("add"))) {
                if (Json.str(c, "url").equals(ourl)) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("type", Json.str(c, "_play", "explorer"));
                    bean.addProperty("channel", Json.str(c, "name"));
                    bean.addProperty("screen", "horizontal");
                    bean.addProperty("force", "0");
                    bean.addProperty("url", ourl);
                    return Resp.json(bean);
                }
            }
        }
        for (JsonObject m : matches) {
            if (new State(m).phase == 2) {
                for (int g = 1; g <= Json.str(m, "winners").length(); g++) {
                    for (String kind : new String[]{"jijin", "luxiang"}) {
                        String url = "http://video.cdn.example/" + kind + "/" + Json.str(m, "id") + "_" + g + ".mp4";
                        if (url.equals(ourl)) {
                            JsonObject bean = new JsonObject();
                            bean.addProperty("type", "stream");
                            bean.addProperty("channel", "第" + g + "局");
                            bean.addProperty("screen", "horizontal");
                            bean.addProperty("force", "0");
                            bean.addProperty("url", url);
                            return Resp.json(bean);
                        }
                    }
                }
            }
        }
        for (JsonObject m : matches) {
            for (JsonObject v : Json.objects(data.getAsJsonArray("video_channels"))) {
                if (Json.str(v, "url").replace("[[ID]]", Json.str(m, "id")).equals(ourl)) {
                    JsonObject bean = new JsonObject();
                    String type = Json.str(v, "_play", "explorer");
                    bean.addProperty("type", type);
                    bean.addProperty("channel", Json.str(v, "name"));
                    bean.addProperty("screen", "horizontal");
                    bean.addProperty("force", "0");
                    bean.addProperty("url", ourl);
                    if ("client".equals(type)) {
                        bean.addProperty("app", Json.str(v, "_app"));
                        JsonArray args = new JsonArray();
                        args.add(ourl);
                        bean.add("data", args);
                        bean.addProperty("play_tip", "正在打开" + Json.str(v, "_app"));
                    }
                    return Resp.json(bean);
                }
            }
        }
        return Resp.notFound();
    }

    /**
     * The list of helper apps, as the text the app then hands to its decryption routine (sent plain:
     * the stand-in of that routine passes it through).
     */
    private Resp callApk() {
        JsonObject body = new JsonObject();
        body.addProperty("version", Json.str(config, "client_data_version", "1"));
        body.add("list", data.getAsJsonArray("call_apk"));
        return Resp.text(Resp.GSON.toJson(body), "text/plain; charset=utf-8");
    }

    // ---------------------------------------------------------------- text live

    /**
     * The play-by-play lines published so far: each game's script up to its elapsed minute, and a
     * result line for each finished game. Line n has sid n.
     */
    private List<JsonObject> liveLines(JsonObject m) {
        State s = new State(m);
        List<JsonObject> lines = new ArrayList<>();
        if (s.phase == 0) {
            return lines;
        }
        String winners = Json.str(m, "winners");
        long gameMs = matchMs / winners.length();
        List<JsonObject> script = Json.objects(textlive.getAsJsonObject("scripts").getAsJsonArray(game(m)));
        String homeName = Json.str(team(Json.str(m, "home")), "name");
        String visitName = Json.str(team(Json.str(m, "visit")), "name");
        int h = 0;
        int v = 0;
        for (int g = 1; g <= s.playedGames(); g++) {
            long gameStart = start(m) + (g - 1) * gameMs;
            long gameElapsed = s.phase == 2 || g < s.game ? gameMs : s.elapsedMs - (g - 1) * gameMs;
            for (JsonObject line : script) {
                long at = Json.num(line, "min", 0) * 60000L;
                if (at <= gameElapsed && at < gameMs) {
                    String text = Json.str(line, "text").replace("[[HOME]]", homeName).replace("[[VISIT]]", visitName);
                    JsonObject live = liveLine(lines.size() + 1, gameStart + at, Json.str(line, "user"), text, g, h, v);
                    for (String key : new String[]{"event", "img_url", "img_url_thumb", "img_op", "uid", "user_name",
                            "user_live_text", "reply_text"}) {
                        if (line.has(key)) {
                            live.addProperty(key, Json.str(line, key));
                        }
                    }
                    lines.add(live);
                }
            }
            if (s.phase == 2 || g < s.game) {
                if (winners.charAt(g - 1) == 'h') {
                    h++;
                } else {
                    v++;
                }
                String winner = winners.charAt(g - 1) == 'h' ? homeName : visitName;
                lines.add(liveLine(lines.size() + 1, gameStart + gameMs, Json.str(textlive, "host"),
                        "第" + g + "局结束，" + winner + "获胜，大比分 " + h + ":" + v, g, h, v));
            }
        }
        return lines;
    }

    private static JsonObject liveLine(int sid, long time, String user, String text, int game, int h, int v) {
        JsonObject o = new JsonObject();
        o.addProperty("live_id", String.valueOf(sid));
        o.addProperty("live_sid", String.valueOf(sid));
        o.addProperty("live_pid", game);
        o.addProperty("pid_text", "第" + game + "局");
        o.addProperty("live_text", text);
        o.addProperty("user_chn", user);
        o.addProperty("user_name", user);
        o.addProperty("live_time", Accounts.Day.formatTime(time));
        o.addProperty("live_ptime", Accounts.Day.format("HH:mm", time));
        o.addProperty("home_score", String.valueOf(h));
        o.addProperty("visit_score", String.valueOf(v));
        return o;
    }

    private Resp textLiveMax(String id) {
        JsonObject m = match(id);
        if (m == null) {
            return Resp.notFound();
        }
        List<JsonObject> lines = liveLines(m);
        JsonObject o = new JsonObject();
        o.addProperty("max_sid", lines.size());
        o.addProperty("update", lines.isEmpty() ? "" : Json.str(lines.get(lines.size() - 1), "live_time"));
        o.addProperty("top_code", 0);
        o.addProperty("gif_code", "");
        return Resp.json(o);
    }

    /**
     * Page "page" of size "size" holds the lines with sid in (page - size, page], oldest first.
     */
    private Resp textLivePage(String id, int size, int page) {
        JsonObject m = match(id);
        if (m == null || size <= 0) {
            return Resp.notFound();
        }
        JsonArray out = new JsonArray();
        for (JsonObject line : liveLines(m)) {
            int sid = Integer.parseInt(Json.str(line, "live_sid"));
            if (sid > page - size && sid <= page) {
                out.add(line);
            }
        }
        return Resp.json(out);
    }

    // ---------------------------------------------------------------- game statistics

    private JsonArray roster(String teamId) {
        return team(teamId).getAsJsonArray("players");
    }

    private JsonObject sideTeam(String teamId, boolean win) {
        JsonObject t = teamBean(teamId, null);
        t.addProperty("id", teamId);
        t.addProperty("win", win);
        return t;
    }

    private static JsonObject compare(String label, Object left, Object right) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("left", String.valueOf(left));
        o.addProperty("right", String.valueOf(right));
        return o;
    }

    /**
     * A player's kills/deaths/assists in one game: the team's kills spread over the lineup
     * by position, the other team's kills as deaths.
     */
    private static String kda(int teamKills, int enemyKills, int position) {
        int[] share = {30, 25, 20, 15, 10};
        int k = teamKills * share[position] / 100;
        int d = enemyKills * share[4 - position] / 100;
        int a = teamKills - k;
        return k + "/" + d + "/" + a;
    }

    private Resp gameStats(String kind, String id, boolean codeOnly) {
        JsonObject m = match(id);
        String expected = Json.str(games.getAsJsonObject(m == null ? "" : game(m)), "stats");
        if (m == null || !expected.equals(kind + "_stats") || new State(m).phase == 0) {
            return Resp.notFound();
        }
        State s = new State(m);
        if (codeOnly) {
            return Resp.json(new JsonPrimitive(s.code()));
        }
        String home = Json.str(m, "home");
        String visit = Json.str(m, "visit");
        String winners = Json.str(m, "winners");
        JsonArray heroes = stats.getAsJsonArray("heroes");
        JsonArray list = new JsonArray();
        for (int g = 1; g <= s.playedGames(); g++) {
            int[] k = s.kills(m, g);
            boolean over = s.phase == 2 || g < s.game;
            boolean homeWin = over && winners.charAt(g - 1) == 'h';
            boolean visitWin = over && winners.charAt(g - 1) == 'v';
            JsonObject bean = new JsonObject();
            bean.addProperty("label", "第" + g + "局");
            // DOTA2's sides are green and red; LOL's and KOG's blue and red
            bean.addProperty("left_color", kind.equals("dota") ? Json.str(stats, "left_color") : "blue");
            bean.addProperty("right_color", Json.str(stats, "right_color"));
            JsonObject team = new JsonObject();
            JsonObject left = sideTeam(home, homeWin);
            JsonObject right = sideTeam(visit, visitWin);
            left.addProperty("score", String.valueOf(k[0]));
            right.addProperty("score", String.valueOf(k[1]));
            left.addProperty("kda", k[0] + "/" + k[1]);
            right.addProperty("kda", k[1] + "/" + k[0]);
            team.add("left", left);
            team.add("right", right);
            bean.add("team", team);
            JsonArray compares = new JsonArray();
            compares.add(compare("击杀", k[0], k[1]));
            compares.add(compare("经济", (k[0] * 300 + 30000) + "", (k[1] * 300 + 30000) + ""));
            bean.add(kind.equals("kog") ? "vs" : "compare", compares);
            JsonObject ban = new JsonObject();
            JsonObject pick = new JsonObject();
            JsonArray banL = new JsonArray();
            JsonArray banR = new JsonArray();
            JsonArray pickL = new JsonArray();
            JsonArray pickR = new JsonArray();
            JsonArray players = new JsonArray();
            for (int p = 0; p < 5; p++) {
                JsonObject hl = heroes.get((g * 3 + p) % heroes.size()).getAsJsonObject();
                JsonObject hr = heroes.get((g * 3 + p + 5) % heroes.size()).getAsJsonObject();
                pickL.add(heroRef(hl));
                pickR.add(heroRef(hr));
                if (p < 3) {
                    banL.add(heroRef(heroes.get((g + p + 10) % heroes.size()).getAsJsonObject()));
                    banR.add(heroRef(heroes.get((g + p + 13) % heroes.size()).getAsJsonObject()));
                }
                JsonObject row = new JsonObject();
                row.add("left", player(home, p, hl, kda(k[0], k[1], p)));
                row.add("right", player(visit, p, hr, kda(k[1], k[0], p)));
                row.add("compare", new JsonArray());
                if (kind.equals("dota")) {
                    row.addProperty("label", Json.str(stats.getAsJsonArray("positions").get(p).getAsJsonObject(), "name"));
                }
                players.add(row);
            }
            ban.add("left", banL);
            ban.add("right", banR);
            pick.add("left", pickL);
            pick.add("right", pickR);
            bean.add("ban", ban);
            bean.add("pick", pick);
            bean.add("player", players);
            bean.addProperty("period_cn", over ? "已结束" : "进行中");
            if (kind.equals("game")) {
                bean.add("vs", new JsonArray());
                bean.add("vs_tower", compare("推塔", k[0] / 4, k[1] / 4));
                bean.add("vs_ext", new JsonArray());
                JsonObject app = new JsonObject();
                app.add("list", new JsonArray());
                app.add("items", new JsonArray());
                bean.add("vs_game_app", app);
            } else if (kind.equals("kog")) {
                bean.add("vs_tower", compare("推塔", k[0] / 4, k[1] / 4));
                JsonObject app = new JsonObject();
                app.add("items", new JsonArray());
                bean.add("vs_game_app", app);
            } else {
                JsonObject tag = new JsonObject();
                tag.add("left", new JsonArray());
                tag.add("right", new JsonArray());
                bean.add("tag", tag);
            }
            list.add(bean);
        }
        JsonObject redirect = Json.publicCopy(stats.getAsJsonObject("redirect"));
        JsonObject result = new JsonObject();
        result.add("redirect", redirect);
        result.add("list", list);
        if (kind.equals("dota")) {
            JsonObject define = new JsonObject();
            define.addProperty("left_color", Json.str(stats, "left_color"));
            define.addProperty("green", Json.str(stats, "green"));
            define.addProperty("red", Json.str(stats, "red"));
            result.add("define", define);
        } else {
            result.addProperty("default_label", "第" + s.game + "局");
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", s.code());
        out.add("data", result);
        return Resp.json(out);
    }

    private static JsonObject heroRef(JsonObject hero) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.str(hero, "id"));
        o.addProperty("avatar", Json.str(hero, "avatar"));
        return o;
    }

    private JsonObject player(String teamId, int position, JsonObject hero, String kda) {
        JsonObject o = new JsonObject();
        String name = roster(teamId).get(position).getAsString();
        o.addProperty("player_id", teamId + "_" + position);
        o.addProperty("player_name", name);
        o.addProperty("player_avatar", "http://static.cdn.example/player/" + teamId + "_" + position + ".png");
        o.addProperty("hero_id", Json.str(hero, "id"));
        o.addProperty("hero_name", Json.str(hero, "name"));
        o.addProperty("hero_avatar", Json.str(hero, "avatar"));
        o.addProperty("kda", kda);
        o.add("equip", new JsonArray());
        o.add("skill", new JsonArray());
        return o;
    }

    // ---------------------------------------------------------------- pre-match analysis

    private List<JsonObject> finishedOf(String teamId, long before) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : matches) {
            boolean plays = teamId.equals(Json.str(m, "home")) || teamId.equals(Json.str(m, "visit"));
            if (plays && start(m) < before && new State(m).phase == 2) {
                out.add(m);
            }
        }
        out.sort((a, b) -> Long.compare(start(b), start(a)));
        return out;
    }

    private boolean won(JsonObject m, String teamId) {
        State s = new State(m);
        boolean homeWon = s.homeScore > s.visitScore;
        return teamId.equals(Json.str(m, "home")) == homeWon;
    }

    private String winRate(List<JsonObject> played, String teamId) {
        if (played.isEmpty()) {
            return "0";
        }
        int w = 0;
        for (JsonObject m : played) {
            if (won(m, teamId)) {
                w++;
            }
        }
        return String.valueOf(w * 100 / played.size());
    }

    private JsonObject matchVs(JsonObject m) {
        State s = new State(m);
        JsonObject o = new JsonObject();
        o.addProperty("url", detailUrl(m));
        o.addProperty("title", Json.str(league(m), "name") + " " + Accounts.Day.format(start(m)));
        JsonObject l = teamBean(Json.str(m, "home"), s.homeScore);
        l.addProperty("id", Json.str(m, "home"));
        JsonObject r = teamBean(Json.str(m, "visit"), s.visitScore);
        r.addProperty("id", Json.str(m, "visit"));
        o.add("left", l);
        o.add("right", r);
        return o;
    }

    /**
     * Each game the team has played in these matches, as {its kills, the other team's kills}.
     */
    private List<int[]> gameKills(String teamId, List<JsonObject> played) {
        List<int[]> games = new ArrayList<>();
        for (JsonObject m : played) {
            boolean home = teamId.equals(Json.str(m, "home"));
            State s = new State(m);
            for (int g = 1; g <= s.playedGames(); g++) {
                int[] k = s.kills(m, g);
                games.add(home ? k : new int[]{k[1], k[0]});
            }
        }
        return games;
    }

    /**
     * A team's average kills and deaths per game over its finished matches.
     */
    private int[] averages(String teamId, List<JsonObject> played) {
        int kills = 0;
        int deaths = 0;
        List<int[]> games = gameKills(teamId, played);
        for (int[] k : games) {
            kills += k[0];
            deaths += k[1];
        }
        return new int[]{kills / Math.max(1, games.size()), deaths / Math.max(1, games.size())};
    }

    /**
     * A player's record at a position over the team's finished matches: average kills, deaths and
     * assists of its games, the results, the heroes picked most, and radar values on a 0-100 scale.
     */
    private JsonObject vsPlayer(String teamId, int position, List<JsonObject> played) {
        int k = 0;
        int d = 0;
        int a = 0;
        List<int[]> gameKills = gameKills(teamId, played);
        for (int[] kills : gameKills) {
            String[] kda = kda(kills[0], kills[1], position).split("/");
            k += Integer.parseInt(kda[0]);
            d += Integer.parseInt(kda[1]);
            a += Integer.parseInt(kda[2]);
        }
        int games = gameKills.size();
        int wins = 0;
        JsonArray results = new JsonArray();
        for (JsonObject m : played) {
            boolean won = won(m, teamId);
            wins += won ? 1 : 0;
            results.add(won ? "胜" : "负");
        }
        int n = Math.max(1, games);
        JsonObject o = new JsonObject();
        o.addProperty("player_id", teamId + "_" + position);
        o.addProperty("player", roster(teamId).get(position).getAsString());
        o.addProperty("player_logo", "http://static.cdn.example/player/" + teamId + "_" + position + ".png");
        o.add("vs", Json.strArray(Arrays.asList(String.valueOf(k / n), String.valueOf(d / n), String.valueOf(a / n))));
        int rate = played.isEmpty() ? 0 : wins * 100 / played.size();
        o.add("map", Json.strArray(Arrays.asList(String.valueOf(Math.min(100, k * 10 / n)),
                String.valueOf(Math.max(0, 100 - d * 10 / n)), String.valueOf(Math.min(100, (k + a) * 5 / n)),
                String.valueOf(rate), String.valueOf(Math.min(100, games * 20)))));
        o.addProperty("kda", k / n + "/" + d / n + "/" + a / n);
        o.addProperty("rate", rate + "%");
        o.add("result", results);
        JsonArray heroes = new JsonArray();
        JsonObject hero = heroRef(stats.getAsJsonArray("heroes").get(position).getAsJsonObject());
        hero.addProperty("win", String.valueOf(wins));
        hero.addProperty("lose", String.valueOf(played.size() - wins));
        heroes.add(hero);
        o.add("hero", heroes);
        o.addProperty("status", "1");
        o.addProperty("last_time", played.isEmpty() ? "" : Accounts.Day.formatTime(start(played.get(0))));
        return o;
    }

    /**
     * Recent form of both teams and their meetings, from the finished matches before this one.
     */
    private Resp preAnalysis(String id) {
        JsonObject m = match(id);
        if (m == null) {
            return Resp.notFound();
        }
        String home = Json.str(m, "home");
        String visit = Json.str(m, "visit");
        List<JsonObject> homePlayed = finishedOf(home, start(m));
        List<JsonObject> visitPlayed = finishedOf(visit, start(m));
        if (homePlayed.isEmpty() && visitPlayed.isEmpty()) {
            return Resp.notFound();
        }
        JsonArray vs = new JsonArray();
        JsonArray homeRecent = new JsonArray();
        JsonArray visitRecent = new JsonArray();
        for (JsonObject p : homePlayed) {
            homeRecent.add(matchVs(p));
            if (visit.equals(Json.str(p, "home")) || visit.equals(Json.str(p, "visit"))) {
                vs.add(matchVs(p));
            }
        }
        for (JsonObject p : visitPlayed) {
            visitRecent.add(matchVs(p));
        }
        String homeRate = winRate(homePlayed, home);
        String visitRate = winRate(visitPlayed, visit);
        JsonObject redirect = Json.publicCopy(stats.getAsJsonObject("redirect"));
        if ("dota2".equals(game(m))) {
            JsonObject team = new JsonObject();
            team.addProperty("desc", "近期战绩");
            team.addProperty("sub_desc", "近" + Math.max(homePlayed.size(), visitPlayed.size()) + "场");
            JsonObject l = sideTeam(home, false);
            l.addProperty("score", homeRate + "%");
            JsonObject r = sideTeam(visit, false);
            r.addProperty("score", visitRate + "%");
            team.add("left", l);
            team.add("right", r);
            JsonArray compares = new JsonArray();
            compares.add(compare("胜率", homeRate + "%", visitRate + "%"));
            compares.add(compare("场次", homePlayed.size(), visitPlayed.size()));
            team.add("compare", compares);
            team.add("histogram", new JsonArray());
            JsonObject player = new JsonObject();
            player.addProperty("desc", "选手");
            player.addProperty("sub_desc", "");
            player.add("left", sideTeam(home, false));
            player.add("right", sideTeam(visit, false));
            player.add("list", new JsonArray());
            JsonObject define = new JsonObject();
            define.addProperty("left_color", Json.str(stats, "left_color"));
            define.addProperty("green", Json.str(stats, "green"));
            define.addProperty("red", Json.str(stats, "red"));
            JsonObject out = new JsonObject();
            out.add("team", team);
            out.add("player", player);
            out.add("define", define);
            out.add("redirect", redirect);
            return Resp.json(out);
        }
        JsonObject matchVs = new JsonObject();
        matchVs.addProperty("nav", "交锋");
        matchVs.addProperty("left_label", Json.str(team(home), "name") + "近期比赛");
        matchVs.add("left_matches", homeRecent);
        matchVs.addProperty("vs_label", "历史交锋");
        matchVs.add("vs_matches", vs);
        matchVs.addProperty("right_label", Json.str(team(visit), "name") + "近期比赛");
        matchVs.add("right_matches", visitRecent);
        JsonObject playerVs = new JsonObject();
        playerVs.addProperty("nav", "选手");
        JsonArray positions = new JsonArray();
        for (int p = 0; p < 5; p++) {
            JsonObject position = new JsonObject();
            position.addProperty("pos", Json.str(stats.getAsJsonArray("positions").get(p).getAsJsonObject(), "name"));
            JsonArray left = new JsonArray();
            left.add(vsPlayer(home, p, homePlayed));
            JsonArray right = new JsonArray();
            right.add(vsPlayer(visit, p, visitPlayed));
            position.add("left", left);
            position.add("right", right);
            positions.add(position);
        }
        playerVs.add("list", positions);
        playerVs.add("player_vs_cn", Json.strArray(Arrays.asList("场均击杀", "场均死亡", "场均助攻")));
        playerVs.add("player_vs_map", Json.strArray(Arrays.asList("输出", "生存", "团战", "胜率", "场次")));
        JsonObject more = new JsonObject();
        more.add("win_rate", compare("胜率", homeRate, visitRate));
        more.add("kda", compare("场次", homePlayed.size(), visitPlayed.size()));
        JsonObject teamObj = new JsonObject();
        teamObj.add("left", sideTeam(home, false));
        teamObj.add("right", sideTeam(visit, false));
        more.add("team", teamObj);
        int[] homeAvg = averages(home, homePlayed);
        int[] visitAvg = averages(visit, visitPlayed);
        JsonArray topCompare = new JsonArray();
        topCompare.add(compare("胜率", homeRate + "%", visitRate + "%"));
        JsonArray compares = new JsonArray();
        compares.add(compare("场均击杀", homeAvg[0], visitAvg[0]));
        compares.add(compare("场均死亡", homeAvg[1], visitAvg[1]));
        compares.add(compare("场次", homePlayed.size(), visitPlayed.size()));
        JsonArray histogram = new JsonArray();
        histogram.add(compare("场均击杀", homeAvg[0], visitAvg[0]));
        histogram.add(compare("场均死亡", homeAvg[1], visitAvg[1]));
        JsonArray pie = new JsonArray();
        pie.add(compare("胜率", homeRate, visitRate));
        more.add("top_compare", topCompare);
        more.add("compare", compares);
        more.add("histogram", histogram);
        more.add("pie", pie);
        JsonObject recent = new JsonObject();
        recent.addProperty("nav", "近期");
        recent.add("histogram", histogram.deepCopy());
        recent.add("pie", pie.deepCopy());
        JsonObject out = new JsonObject();
        out.add("match_vs", matchVs);
        out.add("player_vs", playerVs);
        out.add("redirect", redirect);
        out.add("more", more);
        out.add("recent", recent);
        return Resp.json(out);
    }

    // ---------------------------------------------------------------- data tab

    private Resp dataMenu() {
        String domain = Json.str(config.getAsJsonObject("match_data"), "domain");
        JsonArray list = new JsonArray();
        int position = 0;
        for (JsonObject l : leagues) {
            JsonObject league = new JsonObject();
            league.addProperty("name", Json.str(l, "name"));
            league.addProperty("label", Json.str(l, "name"));
            league.addProperty("type", Json.str(l, "game"));
            league.addProperty("position", position++);
            String id = Json.str(l, "id");
            JsonArray years = new JsonArray();
            for (String season : seasons(id)) {
                JsonObject year = new JsonObject();
                year.addProperty("year", season);
                year.addProperty("fullYear", season + "赛季");
                year.addProperty("displayYear", season);
                years.add(year);
            }
            league.add("year_list", years);
            JsonArray modules = new JsonArray();
            JsonObject table = new JsonObject();
            table.addProperty("name", "积分榜");
            table.addProperty("model", "group");
            table.addProperty("url", domain + "/data/standings.json?league=" + id + "&year=[year]");
            modules.add(table);
            JsonObject teamList = new JsonObject();
            teamList.addProperty("name", "战队数据");
            teamList.addProperty("model", "list");
            teamList.addProperty("url", domain + "/data/teams.json?league=" + id + "&year=[year]");
            modules.add(teamList);
            // 赛果: one sidebar entry per team, each a list of that team's results
            JsonObject results = new JsonObject();
            results.addProperty("name", "赛果");
            results.addProperty("model", "sidebar");
            JsonArray perTeam = new JsonArray();
            List<String> teamIds = new ArrayList<>();
            for (JsonObject m : matches) {
                for (String side : new String[]{"home", "visit"}) {
                    if (id.equals(Json.str(m, "league")) && !teamIds.contains(Json.str(m, side))) {
                        teamIds.add(Json.str(m, side));
                    }
                }
            }
            for (String t : teamIds) {
                JsonObject entry = new JsonObject();
                entry.addProperty("name", Json.str(team(t), "name"));
                entry.addProperty("model", "list");
                entry.addProperty("url", domain + "/data/results.json?league=" + id + "&team=" + t + "&year=[year]");
                perTeam.add(entry);
            }
            results.add("data", perTeam);
            modules.add(results);
            JsonObject rules = new JsonObject();
            rules.addProperty("name", "赛制");
            rules.addProperty("type", "web");
            rules.addProperty("url", domain + "/data/rules.html?league=" + id + "&year=[year]");
            modules.add(rules);
            league.add("list", modules);
            list.add(league);
        }
        JsonObject out = new JsonObject();
        out.add("league", list);
        out.addProperty("important", 0);
        JsonObject redDot = new JsonObject();
        redDot.add("label", new JsonArray());
        redDot.addProperty("version", 0);
        out.add("red_dot", redDot);
        return Resp.json(out);
    }

    /**
     * Series and game records of a league's teams from its finished matches, best first.
     */
    private List<int[]> records(String leagueId, String year, List<String> order) {
        String season = season(year);
        JsonObject archived = archived(leagueId, season);
        if (archived != null) {
            List<int[]> out = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : archived.getAsJsonObject("records").entrySet()) {
                order.add(e.getKey());
                JsonArray r = e.getValue().getAsJsonArray();
                out.add(new int[]{r.get(0).getAsInt(), r.get(1).getAsInt(), r.get(2).getAsInt(), r.get(3).getAsInt(), r.get(4).getAsInt()});
            }
            return out;
        }
        Map<String, int[]> rec = new LinkedHashMap<>();
        for (JsonObject m : matches) {
            if (!leagueId.equals(Json.str(m, "league")) || !season.equals(Accounts.Day.format("yyyy", start(m)))) {
                continue;
            }
            State s = new State(m);
            int[] h = rec.computeIfAbsent(Json.str(m, "home"), k -> new int[5]);
            int[] v = rec.computeIfAbsent(Json.str(m, "visit"), k -> new int[5]);
            if (s.phase != 2) {
                continue;
            }
            boolean homeWon = s.homeScore > s.visitScore;
            h[homeWon ? 0 : 1]++;
            v[homeWon ? 1 : 0]++;
            h[2] += s.homeScore;
            h[3] += s.visitScore;
            v[2] += s.visitScore;
            v[3] += s.homeScore;
            for (int g = 1; g <= s.playedGames(); g++) {
                int[] k = s.kills(m, g);
                h[4] += k[0];
                v[4] += k[1];
            }
        }
        order.addAll(rec.keySet());
        order.sort((a, b) -> {
            int[] x = rec.get(a);
            int[] y = rec.get(b);
            return x[0] != y[0] ? y[0] - x[0] : (y[2] - y[3]) - (x[2] - x[3]);
        });
        List<int[]> out = new ArrayList<>();
        for (String t : order) {
            out.add(rec.get(t));
        }
        return out;
    }

    private Resp standings(String leagueId, String year) {
        List<String> order = new ArrayList<>();
        List<int[]> rec = records(leagueId, year, order);
        if (order.isEmpty()) {
            return Resp.notFound();
        }
        JsonObject out = new JsonObject();
        out.add("items", Json.strArray(Arrays.asList("排名", "战队", "胜", "负", "小局净胜")));
        JsonArray rows = new JsonArray();
        for (int i = 0; i < order.size(); i++) {
            JsonObject row = new JsonObject();
            row.addProperty("排名", String.valueOf(i + 1));
            row.addProperty("战队", Json.str(team(order.get(i)), "name"));
            row.addProperty("胜", String.valueOf(rec.get(i)[0]));
            row.addProperty("负", String.valueOf(rec.get(i)[1]));
            row.addProperty("小局净胜", String.valueOf(rec.get(i)[2] - rec.get(i)[3]));
            rows.add(row);
        }
        JsonObject group = new JsonObject();
        JsonObject archived = archived(leagueId, season(year));
        group.addProperty("title", archived != null ? Json.str(archived, "title") : "常规赛");
        group.add("list", rows);
        JsonObject tips = new JsonObject();
        tips.addProperty("title", "说明");
        tips.addProperty("content", "按大场胜场排序，胜场相同时比较小局净胜");
        group.add("tips", tips);
        JsonArray groups = new JsonArray();
        groups.add(group);
        out.add("data", groups);
        out.addProperty("type", "group");
        out.addProperty("name", "积分榜");
        return Resp.json(out);
    }

    private Resp teamTable(String leagueId, String year) {
        List<String> order = new ArrayList<>();
        List<int[]> rec = records(leagueId, year, order);
        if (order.isEmpty()) {
            return Resp.notFound();
        }
        JsonObject out = new JsonObject();
        out.add("items", Json.strArray(Arrays.asList("战队", "场次", "小局胜", "小局负", "总击杀")));
        JsonArray rows = new JsonArray();
        for (int i = 0; i < order.size(); i++) {
            int[] r = rec.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("战队", Json.str(team(order.get(i)), "name"));
            row.addProperty("场次", String.valueOf(r[0] + r[1]));
            row.addProperty("小局胜", String.valueOf(r[2]));
            row.addProperty("小局负", String.valueOf(r[3]));
            row.addProperty("总击杀", String.valueOf(r[4]));
            row.addProperty("战队ID", order.get(i));
            rows.add(row);
        }
        out.add("data", rows);
        // a team's cell opens its page on the web
        JsonObject link = new JsonObject();
        link.addProperty("key", "战队");
        link.addProperty("url", Json.str(config.getAsJsonObject("match_data"), "domain") + "/data/team.html?team=战队ID");
        link.add("update", Json.strArray(Arrays.asList("战队ID")));
        JsonArray redirect = new JsonArray();
        redirect.add(link);
        out.add("redirect", redirect);
        out.addProperty("type", "list");
        out.addProperty("name", "战队数据");
        return Resp.json(out);
    }

    /**
     * The seasons (years) the data tab offers for a league, newest first: those of its matches and
     * its archived tables.
     */
    private List<String> seasons(String leagueId) {
        Set<String> years = new java.util.TreeSet<>(java.util.Collections.reverseOrder());
        for (JsonObject m : matches) {
            if (leagueId.equals(Json.str(m, "league"))) {
                years.add(Accounts.Day.format("yyyy", start(m)));
            }
        }
        for (JsonObject a : Json.objects(dataTables.getAsJsonArray("archive"))) {
            if (leagueId.equals(Json.str(a, "league"))) {
                years.add(season(String.valueOf(Integer.parseInt(season("")) - Json.num(a, "years_ago", 1))));
            }
        }
        return new ArrayList<>(years);
    }

    /**
     * The season a year parameter names; anything but a year (none, or the unfilled "[year]")
     * means the current one.
     */
    private static String season(String year) {
        return year != null && year.matches("\\d{4}") ? year : Accounts.Day.format("yyyy", System.currentTimeMillis());
    }

    private JsonObject archived(String leagueId, String season) {
        int current = Integer.parseInt(season(""));
        for (JsonObject a : Json.objects(dataTables.getAsJsonArray("archive"))) {
            if (leagueId.equals(Json.str(a, "league"))
                    && season.equals(String.valueOf(current - Json.num(a, "years_ago", 1)))) {
                return a;
            }
        }
        return null;
    }

    /**
     * A team's finished matches of a league season, oldest first; each row links to the match
     * page.
     */
    private Resp results(String leagueId, String teamId, String year) {
        if (teams.getAsJsonObject(teamId) == null) {
            return Resp.notFound();
        }
        String season = season(year);
        List<JsonObject> played = new ArrayList<>();
        for (JsonObject m : matches) {
            boolean plays = teamId.equals(Json.str(m, "home")) || teamId.equals(Json.str(m, "visit"));
            if (plays && leagueId.equals(Json.str(m, "league")) && new State(m).phase == 2
                    && season.equals(Accounts.Day.format("yyyy", start(m)))) {
                played.add(m);
            }
        }
        played.sort((a, b) -> Long.compare(start(a), start(b)));
        JsonArray rows = new JsonArray();
        for (JsonObject m : played) {
            State s = new State(m);
            boolean home = teamId.equals(Json.str(m, "home"));
            int own = home ? s.homeScore : s.visitScore;
            int other = home ? s.visitScore : s.homeScore;
            JsonObject row = new JsonObject();
            row.addProperty("日期", Accounts.Day.format("MM-dd", start(m)));
            row.addProperty("对手", Json.str(team(Json.str(m, home ? "visit" : "home")), "name"));
            row.addProperty("比分", own + ":" + other);
            row.addProperty("结果", own > other ? "胜" : "负");
            row.addProperty("比赛日期", Accounts.Day.format(start(m)));
            row.addProperty("比赛ID", Json.str(m, "id"));
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("items", Json.strArray(Arrays.asList("日期", "对手", "比分", "结果")));
        out.add("data", rows);
        JsonObject link = new JsonObject();
        link.addProperty("key", "比分");
        link.addProperty("isRowAction", "1");
        link.addProperty("url", "/zhibo/game/比赛日期/match比赛IDv.htm");
        link.add("update", Json.strArray(Arrays.asList("比赛日期", "比赛ID")));
        JsonArray redirect = new JsonArray();
        redirect.add(link);
        out.add("redirect", redirect);
        out.addProperty("type", "list");
        out.addProperty("name", "赛果");
        return Resp.json(out);
    }

    private Resp rulesPage(String leagueId, String year) {
        JsonObject league = null;
        for (JsonObject l : leagues) {
            if (Json.str(l, "id").equals(leagueId)) {
                league = l;
            }
        }
        if (league == null) {
            return Resp.notFound();
        }
        String html = "<html><body><h3>" + Json.str(league, "name") + " " + season(year) + "赛季赛制</h3><p>"
                + Json.str(dataTables.getAsJsonObject("rules"), leagueId) + "</p></body></html>";
        return Resp.text(html, "text/html; charset=utf-8");
    }

    private Resp teamPage(String teamId) {
        JsonObject t = teams.getAsJsonObject(teamId);
        if (t == null) {
            return Resp.notFound();
        }
        String html = "<html><body><h3>" + Json.str(t, "name") + "</h3><p>"
                + String.join("、", Json.strings(t.getAsJsonArray("players"))) + "</p></body></html>";
        return Resp.text(html, "text/html; charset=utf-8");
    }
}
