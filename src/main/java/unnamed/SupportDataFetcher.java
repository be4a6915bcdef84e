/*
 * Fetches support data for one content item. It sends the param as the filename field to the
 * content endpoint synchronously and unwraps the data from the BaseResult.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import net.brironor.bao.entity.comment.SupportContentBean;
import net.talnemex.bao.common.http.BaseResult;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 点赞数数据获取
 */
public class SupportDataFetcher implements DataLoader.DataTask<String, SupportContentBean> {

    @Override
    public SupportContentBean execute(String param) throws Exception {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("filename", param);
            Call<BaseResult<SupportContentBean>> supportCall = ApiServiceFactory.getApiService().getContentSupportDataCall(ApiUrls.contentGetUrl,map);
            Response<BaseResult<SupportContentBean>> supportResponse = supportCall.execute();
            // A missing response, body or data yields null, as does any exception, so DataLoader
            // skips caching and delivery.
            if(supportResponse == null)
                return null;
            BaseResult<SupportContentBean> result = supportResponse.body();
            if(result == null || result.getData() == null)
                return null;
            return result.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
