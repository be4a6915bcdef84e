/*
 * Wraps a Message that holds a list of MessageBean items with a count and two flags.
 */
package net.brironor.bao.entity;

import java.util.List;

public class MessageEntity {
    public Message msg;

    public static final class Message{
        public List<MessageBean> list;
        public int count;
        public boolean flag;
        public boolean readed;
    }
}
