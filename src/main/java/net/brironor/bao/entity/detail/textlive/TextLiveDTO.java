/*
 * Groups three holders: a pair of message lists for a loop refresh, a list of StickLiveMessage
 * entries with update, top_code and count, and a counter box with update, gif_code, top_code and a
 * maximum sid.
 */
package net.brironor.bao.entity.detail.textlive;

import java.util.List;

public class TextLiveDTO {

    public static class TextLiveLoopRefreshDTO {

        public List<LiveMessage> mLiveMessages;

        public List<StickLiveMessage> mStickLiveMessages;

        /**
         * Stores both lists as given, without copying, and either one may be null.
         */
        public TextLiveLoopRefreshDTO(List<LiveMessage> mLiveMessages, List<StickLiveMessage> mStickLiveMessages) {
            this.mLiveMessages = mLiveMessages;
            this.mStickLiveMessages = mStickLiveMessages;
        }
    }

    public static class StickLiveMessageDTO {
        public String update;
        public int top_code;
        public int count;

        public List<StickLiveMessage> list;
    }

    public static class CountBoxDTO {
        public String update;
        public String gif_code;
        public int top_code;

        /**
         * 最大的sid
         */
        public int max_sid;
    }
}
