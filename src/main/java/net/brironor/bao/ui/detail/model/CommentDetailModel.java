/*
 * View model for the full comment screen, fed by the DetailParam and ShareInfo extras stored under
 * CommentDetailActivity's keys. onCreate must run before getDiscussKey, which reads its key from
 * that DetailParam. Refreshing reloads the comment count and the support state, and loading more
 * fetches further comments.
 */
package net.brironor.bao.ui.detail.model;

import android.content.Intent;
import android.view.View;

import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.ui.detail.page.CommentDetailActivity;
import net.brironor.bao.uitls.ActivityUtils;
import net.brironor.bao.view.dialog.share.ShareInfo;

public class CommentDetailModel extends CommentModel {

    private DetailParam detailParam;
    private ShareInfo shareInfo;

    @Override
    public void onCreate(Intent dataIntent) {
        super.onCreate(dataIntent);
        // The DetailParam is taken straight from the intent and getDetailParam returns it as
        // stored, including null when the extra is absent.
        detailParam = (DetailParam) dataIntent.getSerializableExtra(CommentDetailActivity.key_detail_param);
        shareInfo = (ShareInfo) dataIntent.getSerializableExtra(CommentDetailActivity.key_share_param);
    }

    @Override
    protected String getDiscussKey() {
        return detailParam.getDiscussKey();
    }

    @Override
    public void onRefresh() {
        loadDiscussNum();
        getSupportContent();
    }

    @Override
    public void onLoadMore() {
        refreshDiscuss(false);
    }

    public void onClickMoreComment(View view) {
        ActivityUtils.finishActivity(view);
    }

    @Override
    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    @Override
    public DetailParam getDetailParam() {
        return detailParam;
    }
}
