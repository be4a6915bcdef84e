/*
 * Describes one emoji: its image source, position, type, version and names.
 */
package net.brironor.bao.entity;

public class EmojiBean {
    public int position;
    public String src;
    public String type;
    public String version;
    public String name;
    public String name_cn;

}
