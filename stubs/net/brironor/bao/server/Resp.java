/*
 * Part of the stand-in for the app's own servers (see AppServer): one HTTP answer.
 */
package net.brironor.bao.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Resp {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;
    final List<String> setCookies = new ArrayList<>();

    private Resp(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Resp json(JsonElement element) {
        return new Resp(200, "application/json; charset=utf-8",
                GSON.toJson(element).getBytes(StandardCharsets.UTF_8));
    }

    static Resp text(String text, String contentType) {
        return new Resp(200, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    static Resp bytes(byte[] body, String contentType) {
        return new Resp(200, contentType, body);
    }

    static Resp notFound() {
        return new Resp(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    static Resp error(String text) {
        return new Resp(500, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The wrapper the app's BaseResult reads: status "success" or "fail", info and data.
     */
    static Resp result(boolean success, String info, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", success ? "success" : "fail");
        o.addProperty("info", info == null ? "" : info);
        o.addProperty("msg", info == null ? "" : info);
        if (data != null) {
            o.add("data", data);
        }
        return json(o);
    }

    static Resp ok(JsonElement data) {
        return result(true, "", data);
    }

    static Resp fail(String info) {
        return result(false, info, null);
    }

    Resp cookie(String setCookie) {
        setCookies.add(setCookie);
        return this;
    }
}
