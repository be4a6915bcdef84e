/*
 * Two string lists, domains and names, each created empty.
 */
package net.brironor.bao.entity.detail;

import java.util.ArrayList;

public class ChannelExtendInfoBean {
    public ArrayList<String> domains = new ArrayList<>();
    public ArrayList<String> names = new ArrayList<>();
}
