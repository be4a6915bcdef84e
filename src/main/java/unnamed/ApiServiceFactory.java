package unnamed;

import net.brironor.bao.http.HttpManager;

/**
 * 接口服务入口。服务通过 HttpManager 创建，因此共用它的 OkHttpClient：IP 回退、公共参数、加密拦截器和
 * AppCookieJar 都作用于这里发出的每个请求。
 */
public class ApiServiceFactory {

    /**
     * Base URL of the few methods with a relative path (getComplexDetailInfo, getData,
     * getCallApkList); every other method is called with a full URL.
     */
    private static final String BASE_URL = "https://api.service.example/";

    private static volatile PromoteApiService apiService;

    private ApiServiceFactory() {
    }

    /**
     * The service is mapped and created on the first call and reused after that.
     */
    public static PromoteApiService getApiService() {
        if (apiService == null) {
            synchronized (ApiServiceFactory.class) {
                if (apiService == null) {
                    HttpManager.getInstance().mappingUrlClass(BASE_URL, PromoteApiService.class);
                    apiService = HttpManager.getInstance().create(PromoteApiService.class);
                }
            }
        }
        return apiService;
    }
}
