/*
 * Copies a fetched live score into a HotMatchBean: both team scores, the period text and a loaded
 * flag, then notifies the callback. The view only supplies the identity DataLoader keys targets
 * by, and setDefault changes nothing.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

import net.brironor.bao.entity.HotMatchBean;
import net.brironor.bao.entity.ScoreInfoBean;

public class MatchScoreTarget extends DataLoader.ViewTarget<ScoreInfoBean> {

    private MatchCallback callback;

    public interface MatchCallback {
        void onSuccess();
    }

    private HotMatchBean matchBean;



    public MatchScoreTarget(AppCompatTextView view, HotMatchBean bean,MatchCallback callback) {
        super(view);
        this.matchBean = bean;
        this.callback = callback;
    }

    @Override
    public void setData(ScoreInfoBean infoBean) {
        HotMatchBean.TeamBean leftTeam = matchBean.getLeftTeam();
        HotMatchBean.TeamBean rightTeam = matchBean.getRightTeam();
        leftTeam.setScore(infoBean.getHome_score());
        rightTeam.setScore(infoBean.getVisit_score());
        matchBean.setPeriodCn(infoBean.getPeriod_cn());
        // Marks the bean as loaded only after the score fields are set.
        matchBean.setHasLoad(true);
        if(this.callback != null)
            callback.onSuccess();
    }

    @Override
    public void setDefault() {

    }

}
