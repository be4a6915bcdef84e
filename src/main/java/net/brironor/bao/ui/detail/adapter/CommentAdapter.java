/*
 * Binds discussion entries in a sectioned list. Header rows show a title, and comment rows are
 * drawn by a DiscussBeanView wired to a CommentModel. Every item, header or not, is treated as a
 * DiscussBean. Taps on a comment and on its "more" area go to the model along with the bean; a
 * "more" tap also passes the adapter's current data.
 */
package net.brironor.bao.ui.detail.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import net.brironor.bao.R;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.ui.detail.model.CommentModel;
import net.brironor.bao.view.discuss.DiscussBeanView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.entity.SectionEntity;

public class CommentAdapter extends BaseSectionQuickAdapter implements LoadMoreModule {

    private boolean showReplyText;
    private CommentModel commentModel;
    private DetailParam detailParam;
    private boolean smallSize;

    public CommentAdapter(DetailParam detailParam, CommentModel commentModel) {
        // Starts with no data; header rows use item_head, comment rows use adapter_news_comment,
        // and reply text stays hidden.
        super(R.layout.item_head, R.layout.adapter_news_comment, null);
        this.detailParam = detailParam;
        this.commentModel = commentModel;
    }

    public CommentAdapter(int layoutResID, DetailParam detailParam, CommentModel commentModel, boolean showReplyText) {
        super(layoutResID, R.layout.adapter_news_comment, null);
        this.detailParam = detailParam;
        this.commentModel = commentModel;
        this.showReplyText = showReplyText;
    }

    /**
     * Can only turn small size on; the flag is read at bind time, so rows bound earlier keep their
     * size until they are bound again.
     */
    public void setSmallSize() {
        smallSize = true;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object obj) {
        DiscussBean bean = (DiscussBean) obj;
        convertComment(baseViewHolder, bean);
    }

    @Override
    protected void convertHeader(BaseViewHolder baseViewHolder, SectionEntity entry) {
        DiscussBean bean = (DiscussBean) entry;
        convertHeader(baseViewHolder, bean);
    }

    protected void convertHeader(BaseViewHolder helper, DiscussBean bean) {
        helper.setText(R.id.tv_item_head, bean.getHeaderTitle());
    }

    protected void convertComment(BaseViewHolder helper, final DiscussBean bean) {
        DiscussBeanView view = helper.getView(R.id.layout_discuss);
        view.setSmallSize(smallSize);
        view.setShowReplyText(showReplyText);
        view.setOnDiscusssListenner(commentModel);
        view.setDiscussBean(bean, detailParam, true);
        view.setBackGroundHightLight(false);
        // Listeners are set on every bind because views are recycled and each click must capture
        // the bean now shown; the same bean fills both bean arguments.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentModel.onClickReplyListener(null, bean, bean);
            }
        });

        final View moreView = helper.getView(R.id.layout_more);
        // The more row is GONE rather than invisible when the bean has nothing more to show, so it
        // takes no space.
        int visibility = bean.isShowMore() ? View.VISIBLE : View.GONE;
        moreView.setVisibility(visibility);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes getData() itself, the adapter's live list, together with the tapped view.
                commentModel.requestPreMoreComment(bean, getData(), moreView);
            }
        });

    }


}
