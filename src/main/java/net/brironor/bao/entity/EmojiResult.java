/*
 * A named, versioned emoji set that holds its list of EmojiBean entries.
 */
package net.brironor.bao.entity;

import java.util.List;

public class EmojiResult {
    public String name;
    public String name_cn;
    public String version;
    public List<EmojiBean> list;
}
