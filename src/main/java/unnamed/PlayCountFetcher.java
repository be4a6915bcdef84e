/*
 * Fetches a video's play count as text. It appends the param to the play count URL, calls the API
 * synchronously and returns play_num only when status is "1".
 */
package unnamed;

import net.brironor.bao.entity.video.VideoPlayNumBean;

import retrofit2.Response;

/**
 * 视频播放数数据获取器
 */
public class PlayCountFetcher implements DataLoader.DataTask<String, String> {

    @Override
    public String execute(String param) throws Exception {
        try {
            Response<VideoPlayNumBean> response = ApiServiceFactory.getApiService().getVideoPlayCount(ApiUrls.playCountUrl + param).execute();
            VideoPlayNumBean  bean = response.body();
            if("1".equals(bean.status)) {
                return String.valueOf(bean.data.play_num);
            }
            // Any other status, and any failure including a null body, gives "0", so this task
            // never returns null.
            return "0";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

}
