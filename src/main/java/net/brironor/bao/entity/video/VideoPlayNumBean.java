/*
 * A play-count response with string status and info, plus a nested DataBean that pairs a video id
 * with its play count, both as strings.
 */
package net.brironor.bao.entity.video;

public class VideoPlayNumBean {

    /**
     * status : 0
     * info : 成功
     * data : {"video_id":"16587","play_num":"86"}
     */

    public String status;
    public String info;
    public DataBean data;

    public static class DataBean {
        /**
         * video_id : 16587
         * play_num : 86
         */

        public String video_id;
        public String play_num;
    }
}
