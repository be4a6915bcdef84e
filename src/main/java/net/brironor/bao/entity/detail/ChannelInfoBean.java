/*
 * Serializable, read-only description of one signal: name and url, thumbnail, uploader fields and
 * several video attributes kept as strings. front is the only boolean and decides where an
 * appended signal goes. The ratio, background type, size and stream fields stay raw text for
 * callers to interpret.
 */
package net.brironor.bao.entity.detail;

import java.io.Serializable;

/**
 * 直播 / 视频信号（DetailInfoBean 的 channel、link，以及频道规则里要追加的信号）
 */
public class ChannelInfoBean implements Serializable {
    private String name;
    private String url;
    /**
     * 追加信号时是否排在最前
     */
    private boolean front;
    private String img;
    private String video_id;
    private String user_name;
    private String m_uid;
    private String thumb_handle;
    private String description;
    private String video_ratio;
    private String show_ratio;
    private String background_type;
    private String video_size;
    private String video_stream;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Defaults to false, so a signal without the flag is not placed first.
     */
    public boolean isFront() {
        return front;
    }

    public String getImg() {
        return img;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getM_uid() {
        return m_uid;
    }

    public String getThumb_handle() {
        return thumb_handle;
    }

    public String getDescription() {
        return description;
    }

    public String getVideo_ratio() {
        return video_ratio;
    }

    public String getShow_ratio() {
        return show_ratio;
    }

    public String getBackground_type() {
        return background_type;
    }

    public String getVideo_size() {
        return video_size;
    }

    public String getVideo_stream() {
        return video_stream;
    }
}
