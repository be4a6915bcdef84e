/*
 * Builds a list of related news rows from news beans, staying hidden until a non-empty list
 * arrives. Each setUp with data clears the container and adds one fresh row per bean.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseViewModelCell;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.ui.detail.model.NewsDetailModel;

import unnamed.CollectionUtils;

public class RelationNewsView extends BaseViewModelCell<List<NewsBean>,NewsDetailModel> {

    private LinearLayout container;

    public RelationNewsView(@NonNull Context context) {
        super(context);
    }

    public RelationNewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RelationNewsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.cell_news_relation, this);
        container = findViewById(R.id.layout_news_container);
        // Hidden from the start so the section takes no space before data arrives.
        setVisibility(GONE);
    }

    @Override
    public void setUp(List<NewsBean> newsBeanList) {
        // A null or empty list hides the section without removing earlier rows.
        if (CollectionUtils.isEmpty(newsBeanList)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        container.removeAllViews();
        for (int i = 0; i < newsBeanList.size(); i++) {
            RelationNewsItemView newsItemView = new RelationNewsItemView(getContext());
            // The model goes to each row before its setUp, since the row's setUp calls the model
            // for the comment count.
            newsItemView.setModel(model);
            newsItemView.setUp(newsBeanList.get(i));
            container.addView(newsItemView);
        }
    }
}
