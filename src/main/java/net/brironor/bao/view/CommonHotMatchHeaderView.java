/*
 * A header cell that lists hot matches and keeps their scores current from the model's shared
 * score map. initView inflates the layout and hides the header. setUp shows it only for a
 * non-empty list. It uses a single-column list adapter for one match or a two-column grid adapter
 * for several, then calls observeData. The observer copies home and visit scores from the map onto
 * the bound beans and refreshes the adapter. For a match that has no map entry and is not yet
 * loaded, it asks the model for the score once.
 */
package net.brironor.bao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Map;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseViewModelCell;
import net.brironor.bao.entity.HotMatchBean;
import net.brironor.bao.entity.ScoreInfoBean;
import net.brironor.bao.ui.home.adapter.HotMatchAdapter;
import net.brironor.bao.ui.home.adapter.HotMatchAdapter2;
import net.brironor.bao.ui.home.model.CommonNewsModel;

import unnamed.MatchScoreTarget;

public class CommonHotMatchHeaderView extends BaseViewModelCell<List<HotMatchBean>, CommonNewsModel> {

    private RecyclerView recyclerView;
    /**
     * The observer reads this field when it fires, so it always works on the list from the latest
     * setUp.
     */
    private List<HotMatchBean> matchList;
    private BaseQuickAdapter adapter;
    private Observer<Map<String, ScoreInfoBean>> scoreObserver;

    public CommonHotMatchHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public CommonHotMatchHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonHotMatchHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_hot_match_view, this);
        recyclerView = contentView.findViewById(R.id.mRecyclerView);
        // The header stays hidden until setUp gets a non-empty list.
        setVisibility(GONE);
    }

    @Override
    public void setUp(List<HotMatchBean> matchBeans) {
        // A null or empty list hides the header and leaves the previous adapter and observer in
        // place.
        if (matchBeans == null || matchBeans.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        matchList = matchBeans;
        setVisibility(VISIBLE);
        // A new adapter is built on every call, and the observer's notifyDataSetChanged goes to
        // the adapter most recently attached.
        if (matchList.size() == 1) {
            adapter = new HotMatchAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            adapter.setList(matchList);
        } else {
            adapter = new HotMatchAdapter2();
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.setAdapter(adapter);
            adapter.setList(matchBeans);
        }
        observeData();
    }

    private void observeData() {
        // Without a model, or when the model's context is not a LifecycleOwner, no observer is
        // registered and scores stay as first bound.
        if (model == null) {
            return;
        }
        Context context = model.getContext();
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            // Removing the previous observer keeps repeated setUp calls from stacking one observer
            // per call on the same LiveData.
            if (scoreObserver != null) {
                model.scoreMap.removeObserver(scoreObserver);
            }
            scoreObserver = new Observer<Map<String, ScoreInfoBean>>() {
                @Override
                public void onChanged(Map<String, ScoreInfoBean> scoreInfoBeanMap) {
                    if (scoreInfoBeanMap == null)
                        return;
                    if (matchList != null) {
                        for (int i = 0; i < matchList.size(); i++) {
                            HotMatchBean match = matchList.get(i);
                            // The map is keyed by match id; a missing key means no score has
                            // arrived for that match.
                            ScoreInfoBean scoreInfo = scoreInfoBeanMap.get(match.getId());
                            if (scoreInfo != null) {
                                HotMatchBean.TeamBean leftTeam = match.getLeftTeam();
                                HotMatchBean.TeamBean rightTeam = match.getRightTeam();
                                //只取用比分
                                leftTeam.setScore(scoreInfo.getHome_score());
                                rightTeam.setScore(scoreInfo.getVisit_score());
                            } else if (!match.isHasLoad()) {
                                // A new text view is created only as the target getScoreOnce
                                // takes; its callback refreshes the whole list when the score
                                // arrives.
                                model.getScoreOnce(new AppCompatTextView(getContext()), match, new MatchScoreTarget.MatchCallback() {
                                    @Override
                                    public void onSuccess() {
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            };
            // Because the observer is tied to the lifecycle owner, LiveData removes it when that
            // owner is destroyed.
            model.scoreMap.observe(lifecycleOwner, scoreObserver);
        }
    }

}
