/*
 * Hosts one detail page and picks its content fragment from the URL in the DetailParam held by the
 * view model. onCreate runs super first so the view model is ready. It then caches the from value
 * and fills the container with either a news fragment or a match fragment, both created with that
 * same from value.
 */
package net.brironor.bao.ui.detail.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseQuickActivity;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.ui.detail.base.DetailParamProvider;
import net.brironor.bao.ui.detail.model.DetailModel;

public class DetailActivity extends BaseQuickActivity<ViewDataBinding, DetailModel> implements DetailParamProvider {

	private String from;

	public static void open(Context context, String detailUrl, String from) {
		open(context, new DetailParam(detailUrl), from);
	}

	/**
	 * Puts the param and the origin under the keys "detail_param" and "from"; a non-Activity
	 * context gets the new task flag that Android requires to start an activity from it.
	 */
	public static void open(Context context, DetailParam detailParam, String from){
		Intent intent = new Intent(context, DetailActivity.class);
		intent.putExtra("detail_param", detailParam);
		intent.putExtra("from", from);
		if(!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	public int initContentView() {
		return R.layout.activity_detail;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		from = getOriginalFrom();
		String url = getDetailParam().getDetailUrl();
		int index = DetailParam.getTypeFromUrl(url);
		// type 2 is a news detail, everything else a match detail
		if (index == 2) {
			// replace swaps out whatever fragment the container already holds, and
			// commitAllowingStateLoss lets the transaction go through even if the activity state
			// was already saved.
			getSupportFragmentManager().beginTransaction()
							.replace(R.id.layout_container, NewsDetailFragment.getInstance(getOriginalFrom()))
							.commitAllowingStateLoss();
		} else {
			getSupportFragmentManager().beginTransaction()
							.replace(R.id.layout_container, MatchDetailFragment.getInstance(getOriginalFrom()))
							.commitAllowingStateLoss();
		}
	}

	@Override
	public DetailParam getDetailParam() {
		return viewModel.getDetailParam();
	}

	private String getOriginalFrom() {
		return viewModel.getFrom();
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}
}
