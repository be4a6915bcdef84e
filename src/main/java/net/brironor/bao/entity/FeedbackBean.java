/*
 * Response for a feedback screen: status, code and message, plus a Data block with selectable
 * types, two display flags, a tip, a Log entry and a network_detect string.
 */
package net.brironor.bao.entity;

import java.io.Serializable;
import java.util.List;

public class FeedbackBean {
    public String status;
    public String code;
    public String msg;
    public Data data;

    /**
     * The only nested type that is Serializable.
     */
    public static final class TypeItem implements Serializable{
        public String name;
        public String key;
    }
    public static final class Log{
        public String button;
        public String ext;
    }
    public static final class Data {
        public List<TypeItem> types;
        public boolean is_show;
        public boolean show_type;
        public String tip;
        public Log journal_words;
        public String network_detect;
    }
}
