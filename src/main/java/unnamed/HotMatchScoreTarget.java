/*
 * Receives a live score for a match from DataLoader and writes it into the HotMatchBean rather
 * than the view. It copies the period text and both team scores, then notifies the callback so the
 * caller can refresh. setDefault leaves the bean unchanged while a load runs.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import net.brironor.bao.R;
import net.brironor.bao.entity.HotMatchBean;
import net.brironor.bao.entity.ScoreInfoBean;

public class HotMatchScoreTarget extends DataLoader.ViewTarget<ScoreInfoBean> {

    private HotMatchCallback callback;

    public interface HotMatchCallback {
        void onSuccess();
    }

    /**
     * Colours are resolved once per instance from the application context.
     */
    private int    grayTextColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_a3a9b8);
    private int   darkTextColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_242424);

    private HotMatchBean matchBean;
    private AppCompatTextView   secondaryTextView;
    private AppCompatTextView scoreView;

    private AppCompatImageView leftImageView;
    private AppCompatImageView rightImageView;

    /**
     * The text view passed in is the identity key DataLoader uses, so only one target per view is
     * tracked at a time.
     */
    public HotMatchScoreTarget(AppCompatTextView view, HotMatchBean bean,HotMatchCallback callback) {
        super(view);
        scoreView = view;
        secondaryTextView = secondaryTextView;
        leftImageView = leftImageView;
        rightImageView = rightImageView;
        this.matchBean = bean;
        this.callback = callback;
    }

    @Override
    public void setData(ScoreInfoBean infoBean) {
        // infoBean is never null here, because DataLoader delivers only non-null results;
        // matchBean needs both teams set.
        HotMatchBean.TeamBean leftTeam = matchBean.getLeftTeam();
        HotMatchBean.TeamBean rightTeam = matchBean.getRightTeam();
        matchBean.setPeriodCn(infoBean.getPeriod_cn());
        leftTeam.setScore(infoBean.getHome_score());
        rightTeam.setScore(infoBean.getVisit_score());
        // Runs after the bean is updated, so the callback sees the new scores.
        if(this.callback != null)
            callback.onSuccess();
    }

    @Override
    public void setDefault() {

    }
}
