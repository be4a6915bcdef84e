// Stand-in for the HttpDNS SDK's entry point (com.alibaba.sdk.android.httpdns.HttpDns), which no registry serves.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class HttpDns {

    private static final Map<String, HttpDnsService> SERVICES = new HashMap<>();

    private HttpDns() {
    }

    /** One service per account id, as the SDK hands out. */
    public static synchronized HttpDnsService getService(Context context, String accountId) {
        HttpDnsService service = SERVICES.get(accountId);
        if (service == null) {
            service = new HttpDnsService(accountId);
            SERVICES.put(accountId, service);
        }
        return service;
    }
}
