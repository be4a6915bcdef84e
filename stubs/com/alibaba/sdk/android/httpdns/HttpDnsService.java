// Stand-in for the HttpDNS SDK's resolver service (com.alibaba.sdk.android.httpdns.HttpDnsService), which no
// registry serves. It asks no DNS server: it records the hosts it was given and answers a host only from the
// system property "httpdns.hosts" (a map "host=ip,host2=ip2"), else null, which callers treat as "not resolved".
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HttpDnsService {

    /** System property holding the host-to-ip answers, as "host=ip" pairs separated by commas. */
    public static final String HOSTS_PROPERTY = "httpdns.hosts";

    private final String accountId;
    private final List<String> preResolveHosts = new ArrayList<>();
    private final List<String> askedHosts = new ArrayList<>();

    HttpDnsService(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }

    public synchronized void setPreResolveHosts(List<String> hosts) {
        preResolveHosts.clear();
        if (hosts != null) {
            preResolveHosts.addAll(hosts);
        }
    }

    /** The ip set for host in {@link #HOSTS_PROPERTY}, or null when none is set. */
    public String getIpByHostAsync(String host) {
        synchronized (this) {
            askedHosts.add(host);
        }
        if (host == null) {
            return null;
        }
        String map = System.getProperty(HOSTS_PROPERTY);
        if (map == null || map.isEmpty()) {
            return null;
        }
        for (String pair : map.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equalsIgnoreCase(host)) {
                String ip = pair.substring(eq + 1).trim();
                return ip.isEmpty() ? null : ip;
            }
        }
        return null;
    }

    /** Hosts handed to setPreResolveHosts, in order. */
    public synchronized List<String> getPreResolveHosts() {
        return Collections.unmodifiableList(new ArrayList<>(preResolveHosts));
    }

    /** Hosts asked through getIpByHostAsync, in order. */
    public synchronized List<String> getAskedHosts() {
        return Collections.unmodifiableList(new ArrayList<>(askedHosts));
    }
}
