/*
 * Resolves hostnames to IP addresses through an HTTP DNS service, with results cached in a
 * database DAO. getIp rewrites a request URL's host to the resolved IP when the remote httpdns
 * config enables it, and falls back to the original URL otherwise. Static helpers align a URL's
 * scheme with the configured protocol and convert an OkHttp Response into a WebView
 * WebResourceResponse. A single lazily created instance is shared.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import net.brironor.bao.db.DBFactory;
import net.brironor.bao.db.DNSDomainDao;
import net.brironor.bao.entity.DNSDomain;
import net.brironor.bao.entity.config.HttpdnsConfigBean;
import net.brironor.bao.uitls.UrlUtils;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * @Description DNS查询管理类
 */
public class DnsManager {
    /**
     * A shared pool of three threads, used only when a lookup must be bounded by a timeout.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(3);
    private HttpDnsService dnsService;
    /**
     * Both values are re-read from the config on every getIp call. If parsing fails they keep
     * their previous values, starting from 0.
     */
    private int timeoutSeconds = 0;
    private int expireSeconds = 0;
    private DNSDomainDao dnsDomainDao;
    private DnsManager() {
        dnsService = HttpDns.getService(AppContext.getContext(), "YOUR_HTTPDNS_ACCOUNT_ID");
        dnsDomainDao = DBFactory.Companion.getInstance().getDNSDomainDao();
    }
    /**
     * Hands the fixed host list to the service for resolving ahead of use.
     */
    public void preLoad(){
        List<String> hosts = new ArrayList<>();
        hosts.add("pl.cdn.example");
        hosts.add("cache.cdn.example");
        hosts.add("a.cdn.example");
        hosts.add("bifen.cdn.example");
        hosts.add("fk.cdn.example");
        hosts.add("ecapi.cdn.example");
        hosts.add("svideo.cdn.example");
        hosts.add("rn.cdn.example");
        hosts.add("chat.cdn.example");
        hosts.add("pl.cdn.example");
        hosts.add("tj.cdn.example");
        hosts.add("api.cdn.example");
        hosts.add("msg.cdn.example");
        hosts.add("dt.cdn.example");
        hosts.add("dingshi2.cdn.example");
        hosts.add("guanzhu.cdn.example");
        hosts.add("m.cdn.example");
        hosts.add("stats.cdn.example");
        hosts.add("matchs.cdn.example");
        hosts.add("ns.cdn.example");
        hosts.add("nc.cdn.example");
        dnsService.setPreResolveHosts(hosts);
    }
    /**
     * The holder class is loaded on the first getInstance call, so the service and DAO are created
     * then and only once.
     */
    private static class SingletonHolder {
        private static final DnsManager INSTANCE = new DnsManager();
    }

    /**
     * 获取单例对象
     *
     * @return DnsManager 单例对象
     */
    public static DnsManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 根据url获取host的ip
     */
    public HttpUrl getIp(HttpUrl url) throws Exception {
        HttpdnsConfigBean config = ConfigManager.getConfig().getHttpdns();
        // Any enable value other than "enable", including null, leaves the URL untouched.
        if (!TextUtils.equals("enable", config.getEnable())) {
            return url;
        }
        try {
            timeoutSeconds = Integer.parseInt(config.getTimeout());
            expireSeconds = Integer.parseInt(config.getExpire());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String host = url.host();
        // The cached IP from the DAO is used first; the DNS service is queried only when there is
        // none.
        String ipAddress = dnsDomainDao.getCacheDnsIps(host);
        if (TextUtils.isEmpty(ipAddress)) {
            DnsResolveTask callable = new DnsResolveTask(dnsService, host);
            // With a positive timeout the lookup runs on the pool, and future.get throws a
            // TimeoutException to the caller once the wait expires. With a timeout of 0 the lookup
            // runs on the calling thread without a limit.
            if (timeoutSeconds > 0) {
                Future<String> future = executor.submit(callable);
                ipAddress = future.get(timeoutSeconds, TimeUnit.SECONDS);
            } else {
                ipAddress = callable.call();
            }
        }
        if (!TextUtils.isEmpty(ipAddress)) {
            // Only the host is replaced with the IP; the scheme, path and query are kept.
            HttpUrl.Builder builder = url.newBuilder().host(ipAddress);
            // For an expiry of 60 seconds the deadline is the current time plus 60000 ms.
            long deadline = System.currentTimeMillis() + expireSeconds * 1000;
            DNSDomain domain = new DNSDomain();
            domain.setDomain(host);
            domain.setDeadline(deadline);
            domain.setIp(ipAddress);
            // With an expiry of 0 or less, the IP is used for this request but not cached.
            if (expireSeconds > 0) {
                dnsDomainDao.insertOrUpdateDNSDomain(domain,deadline,ipAddress);
            }
            return builder.build();
        }
        return url;
    }

    /**
     * Only hosts accepted by UrlUtils.isZhibo8Host are changed. A URL whose scheme already matches
     * the configured protocol is returned as is. Otherwise the scheme becomes https when the
     * protocol is "https" and http for any other value, so a null protocol turns an https URL into
     * http.
     */
    public static HttpUrl getSecureHttpUrl(HttpUrl url) {
        if(UrlUtils.isZhibo8Host(url.host())){
            String protocol = ConfigManager.getConfig().getConnect().getProtocol();
            if (TextUtils.equals(protocol, "https") && url.isHttps()) {
                return url;
            } else if (TextUtils.equals(protocol, "http") && !url.isHttps()) {
                return url;
            } else {
                HttpUrl.Builder builder = url.newBuilder();
                builder.scheme(TextUtils.equals(protocol, "https") ? "https" : "http");
                return builder.build();
            }
        }
        return url;
    }

    /**
     * Hands the response body stream to WebView without reading or closing it here. The MIME type
     * drops any parameters, so "text/html; charset=utf-8" becomes "text/html".
     */
    public static WebResourceResponse getWebResourceResponse(Response response) throws Exception {
        Headers headers = response.headers();
        String mimeType = getHttpMimeType(headers.get("Content-Type"));
        String encoding = headers.get("Content-Encoding");
        InputStream inputStream = response.body().byteStream();
        String message = response.message();
        if (TextUtils.isEmpty(message)) {
            message = "OK";//IllegalArgumentException: Unable to create response: reason must not be empty if the provided status code is in the range of [200-299]
        }

        // Only the newer constructor carries the status code, reason and headers. A header with
        // several values keeps only its last one, because each put overwrites the previous value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Map<String, String> finHeaders = new HashMap<>();
            for (String key : headers.toMultimap().keySet()) {
                for (String value : headers.toMultimap().get(key)) {
                    finHeaders.put(key, value);
                }
            }
            return new WebResourceResponse(mimeType, encoding, response.code(), message, finHeaders, inputStream);
        } else {
            // The type is already stripped above, so applying getHttpMimeType again leaves it
            // unchanged.
            return new WebResourceResponse(getHttpMimeType(mimeType), encoding, inputStream);
        }
    }

    /**
     * Returns the part before the first ';', or "" for a null or empty input.
     */
    public static String getHttpMimeType(String contentType) {
        if (TextUtils.isEmpty(contentType)) {
            return "";
        }
        String[] types = contentType.split(";");
        if (types == null || types.length < 1) {
            return "";
        }
        return types[0];
    }
    /**
     * Asks the service directly, skipping the config check and the database cache.
     */
    public String getIp(String host) {
        return dnsService.getIpByHostAsync(host);
    }

    /**
     * 多线程异步Dns解析的任务，可设置超时时间，防止卡顿阻塞
     */
    private static final class DnsResolveTask implements Callable<String> {
        private String host;
        private HttpDnsService dnsService;

        public DnsResolveTask(HttpDnsService service, String host) {
            this.host = host;
            this.dnsService = service;
        }

        @Override
        public String call() throws Exception {
            // Returns null for an empty host or a missing service, which getIp treats as
            // unresolved and answers with the original URL.
            if (!TextUtils.isEmpty(host) && dnsService != null) {
                return dnsService.getIpByHostAsync(host);
            }
            return null;
        }
    }
}
