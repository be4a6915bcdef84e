/*
 * Adds shared headers, common query or body parameters and an escaped User-Agent to outgoing
 * requests. intercept first copies the configured header map and header lines into a builder, then
 * rebuilds commonParams from DeviceInfo and preferences and takes a snapshot. It hands that
 * snapshot to injectParamsIntoUrl for GET or to injectParamsIntoBody for POST; other methods go on
 * with only the User-Agent changed. The add and delete methods write to the same concurrent
 * collections that intercept reads, so values set from other threads show up on later requests.
 */
package net.brironor.bao.http.interceptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.brironor.bao.entity.LikeGameBean;
import net.brironor.bao.http.DeviceInfo;
import net.brironor.bao.uitls.GsonHelper;
import net.brironor.bao.uitls.PrefHelper;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.CollectionUtils;
import unnamed.Logger;

/**
 * okhttp的拦截器 添加公共参数
 */
public class ParamsInterceptor implements Interceptor {

    /**
     * Parameters sent with GET and POST requests; generateCommonParams rebuilds them on each
     * request, and addParam, delParam and addParamsMap can change them from outside.
     */
    private Map<String, String> commonParams;
    /**
     * Header name-value pairs that are added, not set, on each request.
     */
    private Map<String, String> headerParams;
    /**
     * Raw header lines, checked for a colon when stored and appended to each request.
     */
    private List<String> headerLines;
    /**
     * Used only by the form fallback to read an old body as a JsonObject.
     */
    private Gson gson;

    /**
     * Concurrent collections let intercept iterate while other threads add parameters or headers.
     */
    public ParamsInterceptor(Context context) {
        this.commonParams = new ConcurrentHashMap<>();
        this.headerParams = new ConcurrentHashMap<>();
        this.headerLines = new CopyOnWriteArrayList<>();
        this.gson = new Gson();
    }

    /**
     * 生成公共参数
     */
    private void generateCommonParams() {
        // These values are rebuilt on every request, so preference changes apply without a new
        // interceptor. addParam skips empty values, so a value that becomes empty leaves the
        // earlier entry in place; favors, uid and _debug are therefore removed explicitly.
        addParam("appname", DeviceInfo.appId);
        addParam("platform", DeviceInfo.platform);
        addParam("_platform", DeviceInfo.clientType);
        addParam("version_code", DeviceInfo.versionCode);
        addParam("version_name", DeviceInfo.appVersionName);
        addParam("time_zone", DeviceInfo.timeZoneId);
        addParam("market", DeviceInfo.channel);
        addParam("zbb_did", DeviceInfo.encryptedDid);
        String favors = getFavorGames();
        if (TextUtils.isEmpty(favors)) {
            delParam("favors");
        } else {
            addParam("favors", favors);
        }
        // favor_selected falls back to "1" when the preference has no value.
        addParam("favor_selected", getFavorSelect());
        if (TextUtils.isEmpty(getUid())) {
            delParam("uid");
        } else {
            addParam("uid", getUid());
        }

        // _debug is sent only in debug mode, and removing it otherwise keeps an entry stored by
        // addParam from staying.
        if (DeviceInfo.isDebugMode) {
            addParam("_debug", "1");
        } else {
            delParam("_debug");
        }
    }

    /**
     * 获取喜欢的游戏 游戏ID " favors": "1,2,3"
     */
    private String getFavorGames() {
        // Builds a comma list of the ids of selected items. For example, items 1, 2 and 3 with
        // only 1 and 3 selected give "1,3". A missing preference, an empty list or malformed JSON
        // gives "", which removes the entry.
        StringBuffer buffer = new StringBuffer();
        try {
            String cacheHistory = PrefHelper.SETTING.getString("favors_json");
            List<LikeGameBean.Item> list = GsonHelper.getDefaultGson().fromJson(cacheHistory, new TypeToken<List<LikeGameBean.Item>>() {
            }.getType());
            if (CollectionUtils.isEmpty(list)) {
                return "";
            }
            for (int i = 0; i < list.size(); i++) {
                LikeGameBean.Item item = list.get(i);
                // Only items marked as selected contribute; an unselected item is skipped whatever
                // its id.
                if (item.getSelect()) {
                    buffer.append(item.id + ",");
                }
            }
            // Removes the trailing comma; an empty buffer means nothing was selected, and it stays
            // empty.
            if (!TextUtils.isEmpty(buffer)) {
                buffer.delete(buffer.length() - 1, buffer.length());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    private String getFavorSelect() {
        return PrefHelper.SETTING.getString("favor_selected", "1");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //注入Header
        Request.Builder builder = newInjectHeaderBuilder(request);
        //每次请求都重新生成参数
        generateCommonParams();
        // The snapshot keeps this request's parameter set fixed even if another request or an add
        // call changes commonParams while it is being injected.
        Map<String, String> copyMap = new HashMap<>(commonParams);
        switch (request.method()) {
            case "GET":
                request = injectParamsIntoUrl(request.url().newBuilder(), builder, copyMap);
                break;
            case "POST":
                request = injectParamsIntoBody(request, builder, copyMap);
                break;
            // Other methods keep the original request, so neither the injected headers nor the
            // common parameters apply; only the User-Agent changes below.
            default:
                break;
        }
        //User-Agent 加编码
        Request build = request.newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent())
                .build();
        return chain.proceed(build);

    }

    public static String getUserAgent() {
        String userAgent;
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                userAgent = android.webkit.WebSettings.getDefaultUserAgent(AppContext.getContext());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private Request.Builder newInjectHeaderBuilder(Request originalRequest) {
        Request.Builder builder = originalRequest.newBuilder();
        Headers.Builder headersbuilder = originalRequest.headers().newBuilder();
        // Entries are added, so a header the request already has is sent twice, once with each
        // value.
        if (headerParams.size() > 0) {
            for (Map.Entry<String, String> params : headerParams.entrySet()) {
                headersbuilder.add(params.getKey(), params.getValue());
            }
        }
        if (headerLines.size() > 0) {
            for (String line : headerLines) {
                // Headers.Builder splits each stored line at its colon; addHeaderLine and
                // addHeaderLinesList have already rejected lines without one.
                headersbuilder.add(line);
            }
        }
        builder.headers(headersbuilder.build());
        return builder;
    }

    /**
     * True only for a POST whose body declares an x-www-form-urlencoded content type; a null
     * request, a missing body or a missing content type gives false.
     */
    private boolean canInjectIntoBody(Request request) {
        if (request == null) {
            return false;
        }
        if (!TextUtils.equals(request.method(), "POST")) {
            return false;
        }
        RequestBody body = request.body();
        if (body == null) {
            return false;
        }
        MediaType mediaType = body.contentType();
        if (mediaType == null) {
            return false;
        }
        if (!TextUtils.equals(mediaType.subtype(), "x-www-form-urlencoded")) {
            return false;
        }
        return true;
    }

    private Request injectParamsIntoUrl(HttpUrl.Builder httpUrlBuilder, Request.Builder requestBuilder, Map<String, String> paramsMap) {
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            // addQueryParameter encodes the pair and appends it, so a name already in the query is
            // sent a second time rather than replaced.
            httpUrlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        requestBuilder.url(httpUrlBuilder.build());
        return requestBuilder.build();
    }

    private Request injectParamsIntoBody(Request request, Request.Builder requestBuilder, Map<String, String> paramsMap) throws IOException {

        RequestBody requestBody = request.body();
        // Four cases follow: multipart, JSON, any other non-form body, and a form body or no body
        // at all.
        if (requestBody != null && !(requestBody instanceof FormBody)) {
            if (requestBody instanceof MultipartBody) {
                // The rebuilt body always uses the form type and a new boundary; the common fields
                // come first, then every original part.
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (TextUtils.isEmpty(key) || value == null) {
                        continue;
                    }
                    multipartBuilder.addFormDataPart(key, String.valueOf(value));
                }
                MultipartBody multipartBody = (MultipartBody) requestBody;
                List<MultipartBody.Part> parts = multipartBody.parts();
                if (parts != null && parts.size() > 0) {
                    for (MultipartBody.Part p : parts) {
                        multipartBuilder.addPart(p);
                    }
                }
                requestBuilder.post(multipartBuilder.build());
            } else {
                MediaType currentMediaType = requestBody.contentType();
                if (currentMediaType != null
                        && TextUtils.equals(currentMediaType.type(), "application")
                        && TextUtils.equals(currentMediaType.subtype(), "json")) {
                    String json;
                    try {

                        String oldParamsJson = bodyToString(requestBody);//将RequestBody转为字符串
                        // The old body must be a JSON object; an array or invalid text throws, is
                        // logged below, and the original body stays, because requestBuilder was
                        // made from the original request.
                        JSONObject oldParams = new JSONObject(oldParamsJson);
                        if (paramsMap != null) {
                            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                                String k = entry.getKey();
                                String v = entry.getValue();
                                if (!TextUtils.isEmpty(k) && !TextUtils.isEmpty(v)) {
                                    // put overwrites, so a common parameter replaces a body field
                                    // of the same name; {"uid":"5"} with common uid 7 sends "7".
                                    oldParams.put(k, v);
                                }
                            }
                        }
                        json = oldParams.toString();
                        // The constructor declares Throwable, which is why this block catches
                        // Throwable.
                        RequestBody newRequestBody = new StringRequestBody(json, currentMediaType);
                        requestBuilder.post(newRequestBody);
                    } catch (Throwable e) {
                        Logger.w("BasicParamsInterceptor 无法附加公共参数 \n mediaType:"
                                + currentMediaType + " \n url:" + request.url(), e);
                    }
                } else {
                    // For any other content type the body text is parsed as JSON and sent again as
                    // a form, with the common parameters before the old fields, so the content
                    // type becomes form-urlencoded.
                    FormBody.Builder fbBuilder = new FormBody.Builder();
                    // 公共参数
                    append(fbBuilder, paramsMap);
                    try {
                        String oldParamsJson = bodyToString(requestBody);//将RequestBody转为字符串
                        // 旧的请求参数
                        JsonObject oldParams = gson.fromJson(oldParamsJson, JsonObject.class);
                        append(fbBuilder, toStringMap(oldParams));
                        requestBuilder.post(fbBuilder.build());
                    } catch (Throwable e) {
                        Logger.w("BasicParamsInterceptor 无法附加公共参数 \n url:"
                                + request.url(), e);
                    }
                }
            }
        } else {
            // A form body, or a POST without a body, gets a new form: the common parameters first,
            // then every original field, duplicates included.
            FormBody.Builder newFormBody = new FormBody.Builder();
            // 公共参数
            append(newFormBody, paramsMap);
            if (requestBody != null) {
                // 旧的请求参数
                FormBody oldFormBody = (FormBody) requestBody;
                int paramSize = oldFormBody.size();
                for (int i = 0; i < paramSize; i++) {
                    newFormBody.add(oldFormBody.name(i), oldFormBody.value(i));
                }
            }
            requestBuilder.post(newFormBody.build());
        }
        return requestBuilder.build();
    }

    private static void append(FormBody.Builder fbBuilder, Map<String, String> mapParams) {
        if (mapParams == null) {
            return;
        }
        for (Map.Entry<String, String> entry : mapParams.entrySet()) {
            String k = entry.getKey();
            // String.valueOf turns a null value into the text "null", which is not empty and is
            // therefore sent.
            String v = String.valueOf(entry.getValue());
            if (!TextUtils.isEmpty(k) && !TextUtils.isEmpty(v)) {
                fbBuilder.add(k, v);
            }
        }
    }

    private static Map<String, String> toStringMap(JsonObject object) {
        if (object == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement e = entry.getValue();
            // Primitives give their plain text, so the string "x" loses its quotes and 3 stays 3;
            // objects, arrays and JSON null keep their JSON text, such as [1,2] or null.
            map.put(entry.getKey(), e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
        return map;
    }

    /**
     * 添加参数
     */
    public void addParam(String key, String value) {
        // Null or empty keys and values are ignored, and any earlier value for the key stays.
        if (commonParams != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            commonParams.put(key, value);
        }
    }

    public void delParam(String key) {
        if (commonParams != null && !TextUtils.isEmpty(key) && contains(key)) {
            commonParams.remove(key);
        }
    }

    public boolean contains(String key) {
        return commonParams.containsKey(key);
    }

    /**
     * 添加参数
     */
    public void addParamsMap(Map<String, String> params) {
        // Unlike addParam, this does not skip empty values, and a null key or value makes the
        // ConcurrentHashMap throw NullPointerException; generateCommonParams overwrites any key it
        // also sets.
        commonParams.putAll(params);
    }

    /**
     * 添加Header
     */
    public void addHeaderParam(String key, String value) {
        // A null or empty value is ignored; a null key reaches the ConcurrentHashMap and throws
        // NullPointerException.
        if (!TextUtils.isEmpty(value))
            headerParams.put(key, value);
    }

    /**
     * 添加Header参数
     */
    public void addHeaderParamsMap(Map<String, String> map) {
        if (map != null) {
            // A null key or value inside the map throws NullPointerException from the
            // ConcurrentHashMap.
            headerParams.putAll(map);
        }
    }

    /**
     * 添加Header
     */
    public void addHeaderLine(String line) {
        // Only the presence of a colon is checked; the line is stored and added to every later
        // request, and nothing here removes it.
        int index = line.indexOf(":");
        if (index == -1) {
            throw new IllegalArgumentException("Unexpected header: " + line);
        }
        headerLines.add(line);
    }

    /**
     * 添加Header列表
     */
    public void addHeaderLinesList(List<String> headerLinesList) {
        // Lines before the first one without a colon are already stored when the exception is
        // thrown.
        for (String line : headerLinesList) {
            int index = line.indexOf(":");
            if (index == -1) {
                throw new IllegalArgumentException("Unexpected header: " + line);
            }
            headerLines.add(line);
        }
    }

    /**
     * 以字符串为内容的请求体
     */
    private class StringRequestBody extends RequestBody {

        private String content;
        private MediaType mediaType;

        public StringRequestBody(String content, MediaType mediaType) throws Throwable {
            this.content = content;
            this.mediaType = mediaType;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            writeOrCountBytes(sink, false);
        }

        @Override
        public long contentLength() throws IOException {
            return writeOrCountBytes(null, true);
        }

        @Override
        public MediaType contentType() {
            return mediaType;
        }

        /**
         * When counting, the text goes into a scratch buffer whose size is the UTF-8 length, for
         * example 2 for "é", and the buffer is then cleared. When writing, the text goes into the
         * sink's buffer and 0 is returned, which writeTo ignores. Empty content writes nothing and
         * counts 0.
         */
        private long writeOrCountBytes(BufferedSink sink, boolean isImformational) {
            okio.Buffer buffer;
            if (isImformational) {
                buffer = new okio.Buffer();
            } else {
                buffer = sink.buffer();
            }

            if (!TextUtils.isEmpty(content)) {
                buffer.writeUtf8(content);
            }

            long byteCount = 0L;
            if (isImformational) {
                byteCount = buffer.size();
                buffer.clear();
            }

            return byteCount;
        }
    }

    private String bodyToString(final RequestBody request) throws IOException {
        final RequestBody copy = request;
        final okio.Buffer buffer = new okio.Buffer();
        if (copy == null) {
            return "";
        } else {
            // Writes the whole body into memory and decodes it as UTF-8; a null body yields "".
            copy.writeTo(buffer);
            return buffer.readUtf8();
        }
    }

    /**
     * 返回经过安全处理的"User-Agent"
     *
     * @return http request header "User-Agent"
     */
    public static String getUserAgent(Context context) {
        // Unlike getUserAgent(), an empty WebView result also falls back to http.agent, and a
        // failure is printed before the fallback.
        String userAgent = "";
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return safeHeaderValue(TextUtils.isEmpty(userAgent) ? System.getProperty("http.agent") : userAgent);
    }

    public static String safeHeaderValue(String value) {
        if (TextUtils.isEmpty(value)) {
            // Null or empty input is returned unchanged.
            return value;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String getUid() {
        // An unset user id gives "", which makes generateCommonParams remove uid.
        return PrefHelper.USER.getString(PrefHelper.UserKeys.userId, "");
    }
}
