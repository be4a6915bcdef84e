/*
 * A full-screen dialog base for writing text with @-mentions: subclasses supply the layout and a
 * DiscussEditText, and this class adds keyboard handling, back-key dismissal and mention insertion
 * around them. onCreateView asks the subclass for its view and edit text, opens the soft keyboard
 * with retries, and registers itself as the edit text's back-key and text-change listener.
 * onEditTextAddAtUserName appends a mention span and records the name. getAtUserNameList later
 * drops recorded names that are no longer in the text. A main-looper handler delivers the delayed
 * keyboard request, and its pending messages are cleared when the view is destroyed.
 */
package net.brironor.bao.view.discuss;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.brironor.bao.R;

import unnamed.KeyboardUtils2;
import unnamed.ScreenUtils;

public abstract class BaseAtDialogFragment extends DialogFragment implements TextWatcher, DiscussEditText.OnEditTextBackListener {
	/**
	 * Set in onCreateView from onDiscussEditText; the methods used after that dereference it
	 * without a null check, except dismissWithKeyboardHidden, which throws.
	 */
	private DiscussEditText editText;

	/**
	 * Names in the order added, duplicates kept; getAtUserNameList prunes this same list in place.
	 */
	private List<String> atUserNames = new ArrayList<>();
	/**
	 * Bound to the main looper so it may touch views; message 1 is the delayed keyboard request
	 * queued by scheduleShowKeyboard.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
            if (msg.what == 1) {
                editText.requestFocus();
               KeyboardUtils2.showKeyboard(editText);
            }
		}
	};

	/**
	 * Consecutive failed show attempts in showKeyboardWhenReady, reset to 0 on success; from 0
	 * with a limit of 5, one call makes at most 6 attempts.
	 */
	private int keyboardRetryCount = 0;
	private static int maxKeyboardRetries = 5;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No action bar; the window background is made transparent in onCreateView and the size is
		// stretched in onResume.
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Built before onDiscussEditText is called, so the subclass can return an edit text from
		// the view it has just inflated.
		View atView = onCreateAtView(inflater, container, savedInstanceState);
		Dialog dialog = getDialog();
		Window window = dialog.getWindow();
		window.setBackgroundDrawableResource(R.color.color_00000000);
		editText = onDiscussEditText();
		if (editText == null) {
			throw new IllegalArgumentException("at editText cant be null!");
		}
		if (!(editText instanceof DiscussEditText)) {
			throw new IllegalArgumentException("editText type is error!");
		}

		// showSoft默认为true，为false时不弹键盘
		Bundle args = getArguments();
		// The keyboard opens unless "showSoft" is explicitly false. With no arguments at all it
		// opens.
		if (args == null || args.getBoolean("showSoft", true)) {
			showKeyboardWhenReady();
		}
		// These registrations route the back key to onEditTextBack and each edit to
		// afterTextChanged and then onEditTextAfterTextChanged.
		editText.setOnEditTextKeyBackListener(this);
		editText.addTextChangedListener(this);
		return atView;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// An IllegalStateException from FragmentManager, such as one thrown after the host saved
		// its state, is swallowed, and the dialog simply does not appear.
		try {
			super.show(manager, tag);
		} catch (IllegalStateException ignored) {
		}
	}

	@Override
	public void dismiss() {
		// Does nothing when there is no activity or it is finishing; the state-loss variant avoids
		// the exception a normal dismiss throws after state is saved.
		if (getActivity() != null && !getActivity().isFinishing()) {
			super.dismissAllowingStateLoss();
		}
	}

	public abstract View onCreateAtView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

	/**
	 * Must return non-null, otherwise onCreateView throws IllegalArgumentException.
	 */
	public abstract DiscussEditText onDiscussEditText();

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only this callback is forwarded; the before and on callbacks above do nothing.
		onEditTextAfterTextChanged(s);
	}

	public void onEditTextAddAtUserName(String userName) {
		scheduleShowKeyboard();// 防止@之后不弹出键盘

		if (TextUtils.isEmpty(userName)) {
			return;
		}
		atUserNames.add(userName);
		String temp = " @" + userName + " ";
		SpannableString spanStr = new SpannableString(temp);
		// A single span covers the whole " @name " string, sized from the edit text's current text
		// size.
		spanStr.setSpan(ScreenUtils.getImageSpan(getActivity(), spanStr, editText.getTextSize()), 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		SpannableStringBuilder ssb = new SpannableStringBuilder(editText.getText());

		// Removes one trailing "@", the character typed to start the mention, so it is not left
		// before the inserted span; an empty field is skipped.
		if (ssb.length() - 1 >= 0
				&& TextUtils.equals(ssb.subSequence(ssb.length() - 1, ssb.length()), "@")) {
			ssb.delete(ssb.length() - 1, ssb.length());
		}
		ssb.insert(ssb.length(), spanStr);
		// Replacing the text fires afterTextChanged again; the selection is then moved after the
		// inserted mention.
		editText.setText(ssb);
		editText.setSelection(ssb.length());
	}

	public void onEditTextAfterTextChanged(Editable s) {

	}

	public List<String> getAtUserNameList() {
		if (editText == null || editText.length() == 0) {
			return null;
		}
		String content = editText.getText().toString();
		Iterator<String> it = atUserNames.iterator();
		while (it.hasNext()) {
			String x = it.next();
			if (!content.contains(x)) {
				it.remove();
			}
		}
		return atUserNames;
	}

	/**
	 * 实现@页面，按退隐退功能
	 */
	@Override
	public void onEditTextBack() {
		// Hides the keyboard and then dismisses; this runs after the edit text has passed on the
		// back key release.
		dismissWithKeyboardHidden();
	}

	protected void scheduleShowKeyboard() {
		// Each call queues another message, so several quick mentions give several show attempts
		// 300 ms later.
		handler.sendEmptyMessageDelayed(1, 300);
	}

	protected void showKeyboardWhenReady() {
		// Posted so the first attempt runs after the edit text is attached; a failed attempt
		// reposts this same runnable until the retry limit is reached.
		editText.post(new Runnable() {
			@Override
			public void run() {
				editText.requestFocus();
				boolean showKeyboard = KeyboardUtils2.showKeyboard(editText);
				if (!showKeyboard && keyboardRetryCount < maxKeyboardRetries) {
					keyboardRetryCount++;
					editText.post(this);
				}
				if(showKeyboard) {
					keyboardRetryCount = 0;
				}
			}
		});
	}

	protected void dismissWithKeyboardHidden() {
		if (editText == null) {
			throw new IllegalArgumentException("at editText cant be null!");
		}
		KeyboardUtils2.hideKeyboard(editText);
		// Calls dismissAllowingStateLoss directly, so the activity checks in the overridden
		// dismiss do not apply here.
		dismissAllowingStateLoss();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume; with the transparent background set in onCreateView, MATCH_PARENT
		// makes the dialog cover the whole screen.
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = getDialog().getWindow();
			if (window != null) {
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				lp.height = WindowManager.LayoutParams.MATCH_PARENT;
				window.setAttributes(lp);
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Drops a queued keyboard message so the handler does not focus an edit text whose view
		// has been destroyed.
		handler.removeMessages(1);
		super.onDestroyView();
	}

}
