/*
 * Copies a fetched support count and up state into the NewsBean, then passes the updated bean to
 * the callback; the view serves only as DataLoader's identity key.
 */
package unnamed;

import android.widget.TextView;

import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.comment.SupportContentBean;

/**
 * 新闻点赞目标
 */
public class SupportCountTarget extends DataLoader.ViewTarget<SupportContentBean> {

    private NewsBean newsBean;
    private NewsSuccessCallback callback;

    public interface NewsSuccessCallback {
        void onSuccess(NewsBean newsBean);
    }

    public SupportCountTarget(TextView view,NewsBean newsBean,NewsSuccessCallback callback) {
        super(view);
        this.newsBean = newsBean;
        this.callback = callback;
    }

    @Override
    public void setData(SupportContentBean supportContentBean) {
        // Null data leaves the bean unchanged and skips the callback.
        if(supportContentBean == null)
            return;
        newsBean.setSupportNum(supportContentBean.getNum());
        newsBean.setIsUp(supportContentBean.isIs_up());
        if(callback!=null)
            callback.onSuccess(newsBean);
    }

    /**
     * Nothing is reset while loading, so the bean keeps its previous values.
     */
    @Override
    public void setDefault() {

    }

}
