package net.talnemex.bao.common.http;

/**
 * 返回 BaseResult 包装结构的请求回调
 */
public abstract class ResultCallback<T> {

    /**
     * status 为成功时回调
     */
    public abstract void onSuccess(BaseResult<T> result);

    /**
     * @param result 服务端返回的失败结果，网络或解析错误时为 null
     * @param e      错误，服务端返回失败时为 null
     */
    public abstract void onFail(BaseResult<T> result, Throwable e);
}
