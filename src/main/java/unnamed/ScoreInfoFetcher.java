/*
 * Fetches live score data for a match. The constructor picks the base URL, using the configured
 * score domain when one is set. execute builds /json/<sDate>/<id>.htm under that base and returns
 * the response body.
 */
package unnamed;

import android.text.TextUtils;

import net.brironor.bao.entity.HotMatchBean;
import net.brironor.bao.entity.ScoreInfoBean;
import net.brironor.bao.uitls.UrlBuilder;

import retrofit2.Response;

/**
 * 实时比分数据获取器
 */
public class ScoreInfoFetcher implements DataLoader.DataTask<HotMatchBean, ScoreInfoBean> {

    private String baseUrl = "http://bifen.cdn.example/";

    public ScoreInfoFetcher() {
        if(ConfigManager.getConfig().getBifen()!= null && !TextUtils.isEmpty(ConfigManager.getConfig().getBifen().getDomain()))
            baseUrl = ConfigManager.getConfig().getBifen().getDomain();
    }

    @Override
    public ScoreInfoBean execute(HotMatchBean param) throws Exception {
        try {
            // sDate X and id 55 give /json/X/55.htm.
            String requestUrl = "/json/" + param.getsDate() + "/" + param.getId() + ".htm";
            String url = UrlBuilder.combineRequestUrl(baseUrl,requestUrl);
            Response<ScoreInfoBean> response = ApiServiceFactory.getApiService().getMatchScoreInfo(url).execute();
            return response.body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
