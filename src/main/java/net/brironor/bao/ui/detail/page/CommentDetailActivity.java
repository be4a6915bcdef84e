/*
 * Shows the second-level comment page for one detail item as a list without pull-to-refresh.
 * Callers go through open, which packs a DetailParam and a ShareInfo into the intent. The refresh
 * controller's adapter later reads that DetailParam back from the same extra and hands it, with
 * the view model, to the CommentAdapter. The title bar shows a back button and the comment title.
 */
package net.brironor.bao.ui.detail.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseThemeRefreshActivity;
import net.brironor.bao.databinding.ActivityCommentDetailBinding;
import net.brironor.bao.entity.detail.DetailParam;
import net.brironor.bao.entity.detail.DiscussBean;
import net.brironor.bao.ui.detail.adapter.CommentAdapter;
import net.brironor.bao.ui.detail.model.CommentDetailModel;
import net.brironor.bao.view.dialog.share.ShareInfo;
import net.brironor.bao.view.recycleview.PinnedHeaderItemDecoration;
import net.talnemex.bao.common.base.refresh.RefreshController;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 评论查看更多二级页面
 */
public class CommentDetailActivity extends BaseThemeRefreshActivity<DiscussBean, CommentAdapter, ActivityCommentDetailBinding, CommentDetailModel> {

	/**
	 * Extra keys shared by open and generateAdapter; both must use the same key, or the adapter
	 * receives a null DetailParam from getSerializableExtra.
	 */
	public static String key_detail_param = "detail_param";
	public static String key_share_param = "share_param";

	public static void open(Context context, DetailParam detailParam, ShareInfo shareInfo) {
		// Without a discuss key there is nothing to load, so no activity is started at all; an
		// empty string is treated the same as null.
		if (detailParam == null || TextUtils.isEmpty(detailParam.getDiscussKey())) {
			return;
		}
		Intent intent = new Intent(context, CommentDetailActivity.class);
		intent.putExtra(key_detail_param, detailParam);
		intent.putExtra(key_share_param, shareInfo);
		// Starting an activity from a non-Activity context, such as an Application or a Service,
		// needs the new task flag or Android refuses the start.
		if(!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected RefreshController<DiscussBean, CommentAdapter, CommentDetailModel> createRefreshController() {
		return new RefreshController<DiscussBean, CommentAdapter, CommentDetailModel>() {
			@Override
			public CommentAdapter generateAdapter() {
				DetailParam detailParam = (DetailParam) getIntent().getSerializableExtra(key_detail_param);
				return new CommentAdapter(detailParam, viewModel);
			}

			@Override
			public boolean isEnableRefresh() {
				return false;
			}

			@Override
			public RecyclerView.ItemDecoration generateItemDecoration() {
				SectionEntity.Companion companion = SectionEntity.Companion;
				return new PinnedHeaderItemDecoration.Builder(-99).create();
			}
		};
	}

	@Override
	public int initContentView() {
		return R.layout.activity_comment_detail;
	}

	@Override
	public boolean isShowTitleBar() {
		return true;
	}

	@Override
	public boolean isDisplayBack() {
		return true;
	}

	@Override
	public void setTitleBarInfo(CommonTitleBar titleBar) {
		super.setTitleBarInfo(titleBar);
		titleBar.setCenterText(getString(R.string.comment));
	}
}
