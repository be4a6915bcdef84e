/*
 * Lets the user report a comment or post. open() packs the item's details into intent extras, and
 * initData reads them back. initData also sets otherReasonIndex to the "其他" row: 2 for report type
 * 2, whose list has three reasons, and 6 for every other type, whose list has seven. Choosing that
 * row reveals a free-text reason box. The send button checks the selection and text, then passes a
 * 1-based reason number to the model. The screen finishes when sendSuccess posts true.
 */
package net.brironor.bao.ui.detail.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.base.view.BaseThemeActivity;
import net.brironor.bao.databinding.ActivityReportBinding;
import net.brironor.bao.ui.detail.adapter.ReportAdapter;
import net.brironor.bao.ui.detail.model.ReportModel;
import net.talnemex.bao.common.widget.titlebar.widget.CommonTitleBar;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.KeyboardUtils2;
import unnamed.ToastUtils;

public class ReportActivity extends BaseThemeActivity<ActivityReportBinding, ReportModel> {
	/**
	 * Static, so it is shared by every instance and rewritten on each initData; the click handler
	 * and the send button both compare against it.
	 */
	public static int otherReasonIndex = 6;
	private ReportAdapter adapter;

	private int reportType;
	private String content;
	private String discussId;
	private String forumPid;
	private String userName;
	private String time;

	public static void open(Context context, int reportType, String content, String discussId,
							String forumPid, String userName, String time) {
		// A null context makes the call do nothing.
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, ReportActivity.class);
		intent.putExtra("intent_int_report_type", reportType);
		intent.putExtra("intent_String_content", content);
		intent.putExtra("intent_String_discussId", discussId);
		intent.putExtra("intent_string_forum_pid", forumPid);
		intent.putExtra("intent_String_userName", userName);
		intent.putExtra("intent_String_time", time);

		// A non-activity context needs a new task to start an activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		context.startActivity(intent);
	}


	@Override
	protected Class<ReportModel> getModelClass() {
		return ReportModel.class;
	}

	@Override
	public void initViewObservable() {
		super.initViewObservable();
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		// Change animations are turned off so changing the selection redraws rows without a
		// cross-fade.
		RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
		if (itemAnimator instanceof SimpleItemAnimator) {
			((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
		}
		binding.recyclerView.getItemAnimator().setChangeDuration(0);
		adapter = new ReportAdapter();
		adapter.setHasStableIds(true);
		binding.recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
									@NonNull View view, int position) {
				// The selection is recorded first; only the "other" row shows the reason box and
				// keyboard, and any other row hides them again.
				ReportActivity.this.adapter.setSelectItem(position);
				if (position == otherReasonIndex) {
					binding.reasonEditText.setVisibility(View.VISIBLE);
					binding.reasonTextView.setVisibility(View.VISIBLE);
					binding.reasonEditText.requestFocus();
					KeyboardUtils2.showKeyboard(binding.reasonEditText);
				} else {
					binding.reasonEditText.setVisibility(View.GONE);
					binding.reasonTextView.setVisibility(View.GONE);
					KeyboardUtils2.hideKeyboard(binding.reasonEditText);
				}
			}
		});
		// The screen closes only on a true value; a false value leaves it open.
		viewModel.sendSuccess.observe(this, (ready)->{
			if (ready){
				finish();
			}
		});
	}

	@Override
	public void initData() {
		super.initData();
		final Intent intent = getIntent();
		if (intent != null) {
			// A missing type defaults to 0, which gets the seven-reason list.
			reportType = intent.getIntExtra("intent_int_report_type", 0);
			content = intent.getStringExtra("intent_String_content");
			discussId = intent.getStringExtra("intent_String_discussId");
			forumPid = intent.getStringExtra("intent_string_forum_pid");
			userName = intent.getStringExtra("intent_String_userName");
			time = intent.getStringExtra("intent_String_time");
		}
		if (reportType == 2) {
			otherReasonIndex = 2;
		} else {
			otherReasonIndex = 6;
		}
	}

	@Override
	public void finish() {
		// Hides the keyboard after finishing; the binding check covers a finish before the layout
		// is bound.
		super.finish();
		if (binding != null) {
			KeyboardUtils2.hideKeyboard(binding.reasonEditText);
		}
	}

	@Override
	public void setData() {
		super.setData();
		List<String> list = new ArrayList<>();
		// Row order must match otherReasonIndex and the 1-based number sent, so reordering means
		// updating both.
		if (reportType == 2) {
			list.add("广告");
			list.add("抄袭");
			list.add("其他");
		} else {
			list.add("粉丝攻击、地域攻击、挑衅谩骂");
			list.add("广告、宣传QQ群、垃圾信息");
			list.add("诱导点赞、刷屏刷赞、无关回复、刷段子");
			list.add("乱报比分");
			list.add("政治、色情等敏感信息");
			list.add("昵称、头像违规");
			list.add("其他");
		}

		adapter.setList(list);

		String showName = this.userName;
		String showTime = this.time;
		String content = this.content;
		// Name, time and content are joined into three HTML lines; a missing extra appears as the
		// text "null".
		binding.titleHtmlView.setHtml(showName +
				"<br/>" + showTime + "<br/>" + content);
	}

	@Override
	public boolean isDisplayBack() {
		return true;
	}

	@Override
	public int initContentView() {
		return R.layout.activity_report;
	}

	@Override
	public boolean isShowTitleBar() {
		return true;
	}

	@Override
	public void setTitleBarInfo(CommonTitleBar bar) {
		super.setTitleBarInfo(bar);
		bar.setCenterText("举报");
		bar.removeBottomLine();

		View view = LayoutInflater.from(this).inflate(R.layout.layout_report_send, bar, false);
		bar.setRightView(view);
		view.setOnClickListener((v) -> {
			// A negative position means no reason has been chosen yet.
			if (adapter.getSelectPos() < 0) {
				ToastUtils.showShort("请选择举报类型");
			} else {
				String reason;
				if (adapter.getSelectPos() == otherReasonIndex) {
					Editable et = binding.reasonEditText.getText();
					int len = et.length();
					// An empty "other" text shows the field's hint as a toast and sends nothing.
					if (len == 0) {
						ToastUtils.showShort(binding.reasonEditText.getHint());
						return;
					} else {
						// Free text is prefixed, e.g. typing "spam" sends "其他-spam".
						reason = "其他-" + et;
					}
				} else {
					reason = adapter.getReason();
				}
				KeyboardUtils2.hideKeyboard(binding.reasonEditText);
				// The reason number is 1-based: the first row sends 1, and "其他" sends 3 for type 2
				// or 7 otherwise.
				viewModel.send(reportType, adapter.getSelectPos() + 1, discussId, forumPid, userName, reason, content);
			}
		});
	}

	@Override
	public boolean isKeyboardEnable() {
		return true;
	}
}
