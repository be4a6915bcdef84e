/*
 * Backs a popup that shows one comment and its replies as a single flat list. onRefresh fetches
 * the comment by its id in one request, so hasMore is false and onLoadMore does nothing. Replies
 * go to the DiscussActions passed in, or to the model's own reply handling when none is given.
 */
package net.brironor.bao.ui.detail.model;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.ui.home.model.DiscussActions;
import net.talnemex.bao.common.http.BaseResult;
import net.talnemex.bao.common.http.HttpCallback;

import unnamed.ApiServiceFactory;
import unnamed.CollectionUtils;

public class CommentPopDetailModel extends CommentModel {

    public CommentPopDetailModel(String discussKey, DiscussBean discussBean, DiscussActions mReplyListener) {
        initData();
        this.discussKey = discussKey;
        this.discussBean = discussBean;
        this.replyListener = mReplyListener;
    }

    private DiscussActions replyListener;

    private final String discussKey;
    private final DiscussBean discussBean;

    @Override
    public void onRefresh() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", discussBean.id);

        fetchDataCustom(ApiServiceFactory.getApiService().getCommentDetail("http://pl.comment-host.example/comment/detail.php", params), new HttpCallback<BaseResult<List<DiscussBean>>>() {
            @Override
            public void onSuccess(BaseResult<List<DiscussBean>> response) {
                // An empty result leaves the shown list unchanged, and failures are ignored in the
                // same way.
                if (!CollectionUtils.isEmpty(response.getData())) {
                    List<DiscussBean> newList = new ArrayList<>();
                    DiscussBean responseDiscussBean = response.getData().get(0);

                    // The fetched copy keeps the hasUp flag known locally, so the like state shown
                    // before the refresh stays after it.
                    responseDiscussBean.hasUp = discussBean.hasUp;
                    newList.add(responseDiscussBean);

                    // Replies move out of the parent into the flat list behind a label row and are
                    // then cleared from the parent, so each appears once. For example, a comment
                    // with two replies yields [comment, label, reply1, reply2].
                    if (!CollectionUtils.isEmpty(responseDiscussBean.children)) {

                        newList.add(new DiscussBean("全部回复"));

                        newList.addAll(responseDiscussBean.children);
                        responseDiscussBean.children = new ArrayList<>();
                    }

                    notifyDataChanged(newList);
                }
            }

            @Override
            public void onFail(BaseResult<List<DiscussBean>> response, Throwable t) {
            }
        });
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected String getDiscussKey() {
        return discussKey;
    }

    public boolean isSupport(String id) {
        return supportIds.contains(id);
    }

    @Override
    public void onChildDiscussClickListener(TextView view, DiscussBean topBean, DiscussBean discussBean) {
        onClickReplyListener(view, topBean, discussBean);
    }

    /**
     * Taps on a reply row and taps on the comment both arrive here. An external listener takes the
     * reply if set; otherwise the model replies itself.
     */
    @Override
    public void onClickReplyListener(TextView view, DiscussBean replyId, DiscussBean console_origin) {
        if (replyListener != null) {
            replyListener.reply(replyId);
        } else {
            reply(replyId);
        }
    }
}
