/*
 * Pages through the user's messages and marks them read, both through signed requests. Paging uses
 * a cursor: refresh resets it to "0", each successful page moves it to the id of that page's last
 * message, and load-more requests from that cursor appended to the message URL. Every request is
 * signed from the stored user name and a time value. A successful page resets the unread count to
 * zero and fires dataLoadedEvent. readOneOrAll reports one message or all of them as read and, on
 * success, has the list adapter update its rows.
 */
package net.brironor.bao.ui.menu.model;

import android.text.TextUtils;
import android.zhibo8.secret.Zhibo8SecretUtils;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.bao.base.BaseRefreshModelImp;
import net.brironor.bao.entity.MessageBean;
import net.brironor.bao.entity.MessageEntity;
import net.brironor.bao.entity.UserInfo;
import net.brironor.bao.ui.menu.adater.MessageAdapter;
import net.brironor.bao.uitls.PrefHelper;
import net.talnemex.bao.common.http.BaseResult;
import net.talnemex.bao.common.http.ResultCallback;

import unnamed.ApiServiceFactory;
import unnamed.ApiUrls;
import unnamed.ConfigManager;
import unnamed.JsonUtils;
import unnamed.UserManager;

/**
 * 消息列表
 */
public class MessageModel extends BaseRefreshModelImp<MessageBean> {

    /**
     * Posted with true only after a page loads successfully; failures do not post to it.
     */
    public MutableLiveData<Object> dataLoadedEvent = new MutableLiveData<>();

    /**
     * 刷新时，参数为‘0’
     */
    private String lastMessageId; //下一页消息的起始id，即下一页消息用
    /**
     * Starts true so the first load-more is allowed; each success recomputes it from the response
     * count.
     */
    private boolean hasMoreData = true;

    @Override
    public void onRefresh() {
        lastMessageId = "0";
        getData(lastMessageId);
    }

    @Override
    public void onLoadMore() {
        getData(lastMessageId);
    }

    @Override
    public boolean hasMore() {
        return hasMoreData;
    }

    /**
     * Returns null when the stored user info is missing or cannot be parsed, because any exception
     * is caught; the sign is then built with a null name.
     */
    private String getUserName() {
        try {
            UserInfo userInfo = JsonUtils.fromJson(
                    PrefHelper.USER.getString(PrefHelper.UserKeys.userInfo), UserInfo.class);
            return userInfo.getUserName();
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private void getData(String lastId) {
        // A null or empty cursor stops the request before anything is sent, for example when the
        // last message of a page had no id.
        if (TextUtils.isEmpty(lastId)) {
            return;
        }
        HashMap params = new HashMap<>();
        // The same value, the standard time divided by 1000, goes into both the time parameter and
        // the sign, so both must come from this one reading.
        long standCurrentTime = ConfigManager.getStandCurrentTime() / 1000;
        String sign = Zhibo8SecretUtils.getMsgMd5(getContext(), getUserName(), standCurrentTime);
        params.put("time", standCurrentTime);
        params.put("sign", sign);
        Observable<BaseResult<MessageEntity>> observable =
                ApiServiceFactory.getApiService().getMessage(ApiUrls.userMessageUrl + lastId, params);
        fetchData(observable, new ResultCallback<MessageEntity>() {
            @Override
            public void onSuccess(BaseResult<MessageEntity> result) {
                //请求成功后，未读消息数量置0
                UserManager.getInstance().updateUserMsgCount(0);

                // More pages are expected only while msg.count is positive; a missing result, data
                // or msg block ends paging.
                hasMoreData = result != null && result.getData() != null
                        && result.getData().msg != null && result.getData().msg.count > 0;

                List<MessageBean> list =
                        result != null && result.getData() != null && result.getData().msg != null
                                ? result.getData().msg.list : null;
                if (list != null && list.size() > 0) {
                    // The last message's id becomes the next cursor; an empty page leaves the
                    // previous cursor in place.
                    MessageBean bean = list.get(list.size() - 1); //取下一页消息的起始id
                    lastMessageId = bean.id;
                }
                notifyDataChanged(list);
                dataLoadedEvent.postValue(true);
            }

            @Override
            public void onFail(BaseResult<MessageEntity> result, Throwable e) {
                // On failure neither the cursor nor hasMoreData changes; only whatever list the
                // result still carries, or null, is passed on.
                List<MessageBean> list =
                        result != null && result.getData() != null && result.getData().msg != null
                                ? result.getData().msg.list : null;
                notifyDataChanged(list);
            }
        });
    }

    /**
     * 阅读消息 通知服务器
     *
     * @param messageId id
     * @param isRead    是否全部标记为已读
     */
    public void readOneOrAll(final String messageId, final boolean isRead) {
        // An empty id is allowed only when marking all; a single-message call without an id sends
        // nothing.
        if (TextUtils.isEmpty(messageId) && !isRead) {
            return;
        }
        Map<String, Object> params = new HashMap<>();

        String userName = getUserName();
        long standCurrentTime = ConfigManager.getStandCurrentTime() / 1000;
        String sign = Zhibo8SecretUtils.getMsgMd5(getContext(), userName, standCurrentTime);

        params.put("time", standCurrentTime);
        params.put("sign", sign);
        // Mark-all sends is_all=1 and no mid, so messageId is not sent in that case.
        if (isRead) {
            params.put("is_all", "1");
        } else {
            params.put("mid", messageId);
        }
        Observable<BaseResult<Object>> observable =
                ApiServiceFactory.getApiService().postReadMessage(ApiUrls.modifyAsReadUrl, params);
        fetchData(observable, new ResultCallback<Object>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                // The refresh controller's adapter is cast to MessageAdapter, so this model needs
                // that adapter. The adapter is told which message, or whether all messages, should
                // show as read.
                MessageAdapter adapter = (MessageAdapter) getRefreshController().getAdapter();
                adapter.noticeAllDataRead(messageId, isRead);
            }

            @Override
            public void onFail(BaseResult<Object> result, Throwable e) {
                //请求失败
            }
        });
    }
}
