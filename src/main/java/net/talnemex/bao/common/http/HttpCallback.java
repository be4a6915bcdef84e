package net.talnemex.bao.common.http;

/**
 * 直接返回数据实体的请求回调
 */
public interface HttpCallback<T> {

    void onSuccess(T data);

    /**
     * @param data 失败时能拿到的数据，网络或解析错误时为 null
     * @param e    错误，服务端返回失败时为 null
     */
    void onFail(T data, Throwable e);
}
