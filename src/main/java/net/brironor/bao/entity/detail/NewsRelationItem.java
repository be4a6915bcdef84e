/*
 * Public text fields for one related news link, including its video duration and id, with no
 * parsing of numbers or times.
 */
package net.brironor.bao.entity.detail;

public class NewsRelationItem {
    public String url;
    public String tag;
    public String title;
    public String video_duration;
    public String video_id;

    /**
     * 资讯关联 视频的封图url
     */
    public String thumbnail ;
    /**
     * 评论数
     */
    public String pinglun;

    /**
     * 创建时间
     */
    public String createtime ;
}
