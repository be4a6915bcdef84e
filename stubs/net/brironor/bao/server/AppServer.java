/*
 * Stand-in for the app's own servers, which cannot be reached from here: the API, CDN, comment,
 * score, chat and feedback hosts (all on *.example). It is a small JDK HTTP server that the app
 * reaches as an HTTP proxy (the JVM settings http.proxyHost / http.proxyPort, which OkHttp follows
 * through ProxySelector). Requests therefore arrive with absolute URIs and are routed by host and
 * path. It answers from its data files (data/*.json) and keeps what the app posts (comments,
 * votes, likes, follows, users, messages read, feedback) in memory until it is stopped.
 */
package net.brironor.bao.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@code AppServer.start(port)} (0 picks a free port; the bound port is returned) and
 * point the app at it with {@code -Dhttp.proxyHost=<loopback host> -Dhttp.proxyPort=<port>}. The
 * app's config must say connect.protocol "http", so that the app sends its own https addresses as
 * http through that proxy. {@code main} starts it on the port given as first argument (default
 * 18080) until the process ends.
 */
public final class AppServer {

    static final int DEFAULT_PORT = 18080;

    private static HttpServer server;
    private static ExecutorService executor;
    private static World world;
    /** The parameters of the last request to each path, for tests to read. */
    private static final Map<String, Map<String, String>> lastParams = new ConcurrentHashMap<>();
    /** Paths whose answers are held back, in milliseconds (a server too slow to answer). */
    private static final Map<String, Long> delays = new ConcurrentHashMap<>();
    private static final Map<String, java.util.concurrent.atomic.AtomicInteger> hits = new ConcurrentHashMap<>();

    private AppServer() {
    }

    /**
     * Starts the server on the loopback interface with fresh data. Returns the bound port.
     */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        world = new World();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        s.setExecutor(executor);
        s.createContext("/", AppServer::handle);
        s.start();
        server = s;
        return s.getAddress().getPort();
    }

    /**
     * Stops the server; everything posted to it is forgotten.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
            world = null;
        }
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    public static synchronized int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /**
     * The last SMS code issued to a phone number (the stand-in sends no SMS), or null.
     */
    public static synchronized String lastSmsCode(String phone) {
        return world == null ? null : world.accounts.lastSmsCode(phone);
    }

    /**
     * Feedback received so far, as JSON text (content, type, images and uploaded file names).
     */
    public static synchronized String feedbackJson() {
        return world == null ? "[]" : Resp.GSON.toJson(world.content.feedbackSnapshot());
    }

    /**
     * Comment reports received so far, as JSON text (cid, from, report_type, content).
     */
    public static synchronized String reportsJson() {
        return world == null ? "[]" : Resp.GSON.toJson(world.comments.reportsSnapshot());
    }

    /**
     * The parameters (query, form and multipart text fields) of the last request to a path such as
     * "/api/favor/save", or null when none came.
     */
    public static Map<String, String> lastParams(String path) {
        return lastParams.get(path);
    }

    /**
     * How many requests to a path such as "/json/list_code.htm" came so far.
     */
    public static int requests(String path) {
        java.util.concurrent.atomic.AtomicInteger n = hits.get(path);
        return n == null ? 0 : n.get();
    }

    /**
     * Holds back the answers to a path by the given time; 0 answers at once again.
     */
    public static void delay(String path, long millis) {
        if (millis <= 0) {
            delays.remove(path);
        } else {
            delays.put(path, millis);
        }
    }

    /**
     * The score of a match as "home:visit", or null when there is no such match.
     */
    public static synchronized String matchScore(String id) {
        return world == null ? null : world.matches.score(id);
    }

    /**
     * The detail page path of a match, or null when there is no such match.
     */
    public static synchronized String matchPage(String id) {
        return world == null ? null : world.matches.page(id);
    }

    /**
     * Lets a match's clock run the given minutes on (back when negative), as if that time had
     * passed. False when there is no such match.
     */
    public static synchronized boolean advanceMatch(String id, int minutes) {
        return world != null && world.matches.advance(id, minutes);
    }

    /**
     * Sets the version the update check reports: its code and whether the update is forced.
     */
    public static synchronized void setLatestVersion(String code, boolean force) {
        if (world != null) {
            world.content.setLatestVersion(code, force);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        int bound = start(port);
        System.out.println("App server stand-in on port " + bound + " (use it as the HTTP proxy: "
                + "-Dhttp.proxyHost=localhost -Dhttp.proxyPort=" + bound + ")");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Resp resp;
        try {
            World w;
            synchronized (AppServer.class) {
                w = world;
            }
            Req req = Req.parse(exchange);
            lastParams.put(req.path, new java.util.LinkedHashMap<>(req.params));
            hits.computeIfAbsent(req.path, k -> new java.util.concurrent.atomic.AtomicInteger()).incrementAndGet();
            Long delay = delays.get(req.path);
            if (delay != null) {
                Thread.sleep(delay);
            }
            resp = w == null ? Resp.notFound() : w.router.dispatch(req);
        } catch (Exception e) {
            resp = Resp.error("server error: " + e);
            e.printStackTrace();
        }
        exchange.getResponseHeaders().set("Content-Type", resp.contentType);
        for (String cookie : resp.setCookies) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(resp.body);
        }
    }

    /**
     * All data of one run, and the routes into it.
     */
    static final class World {
        final Router router = new Router();
        final Accounts accounts;
        final Content content;
        final Comments comments;
        final Matches matches;

        World() {
            accounts = new Accounts();
            content = new Content(accounts);
            matches = new Matches(content);
            comments = new Comments(accounts, content, matches);
            accounts.register(router);
            comments.register(router);
            content.register(router);
            matches.register(router);
        }
    }

    interface Handler {
        Resp handle(Req req, Matcher m) throws Exception;
    }

    /**
     * Routes by path pattern, optionally only for hosts containing a given part. The first match
     * wins.
     */
    static final class Router {
        private final List<Object[]> routes = new ArrayList<>();

        void add(String regex, Handler handler) {
            add(null, regex, handler);
        }

        void add(String hostPart, String regex, Handler handler) {
            routes.add(new Object[]{hostPart, Pattern.compile(regex), handler});
        }

        Resp dispatch(Req req) throws Exception {
            for (Object[] route : routes) {
                String hostPart = (String) route[0];
                if (hostPart != null && !req.host.contains(hostPart)) {
                    continue;
                }
                Matcher m = ((Pattern) route[1]).matcher(req.path);
                if (m.matches()) {
                    return ((Handler) route[2]).handle(req, m);
                }
            }
            return Resp.notFound();
        }
    }
}
