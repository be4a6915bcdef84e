/*
 * Builds a seven-column emoji grid below a text field and swaps it in and out of a container view.
 * The constructor measures the screen and calls init. init empties the container, inflates a fresh
 * panel, wires the grid to an adapter fed by the shared EmojiResourceManager lists, and binds the
 * click helper to the field. Showing hides the soft keyboard at 20 ms and attaches the panel at
 * 120 ms. Both hide methods cancel that pending attach before clearing the container, and
 * hideEmojiView also reopens the keyboard at 100 ms.
 */
package net.brironor.bao.view.emoji;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordemex.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.picture.EmojiItem;

import unnamed.KeyboardUtils2;

public class EmojiPanel {
    private int screenWidth;
    private int spacingPx;
    private int rightPadding;
    private Activity activity;
    private LayoutInflater inflater;
    private View emotionView;
    public EditText editText = null;
    private ViewGroup container;
    /**
     * Kept so the hide methods can cancel a show that has not yet attached the panel.
     */
    private Runnable pendingAttach;
    private RecyclerView recyclerView;
    private EmojiRecyclerViewAdapter adapter;
    private EmojiResourceManager emojiManager;
    private EmojiClickUtil clickUtil;
    private EmojiClickUtil.OnEmojiClickListener clickListener;

    public EmojiPanel(Activity activity, LayoutInflater inflater, EditText editText, ViewGroup container) {
        this.activity = activity;
        this.inflater = inflater;
        this.editText = editText;
        this.container = container;
        // Created before init runs, because init takes its click listener from this helper and
        // initData binds the field through it.
        this.clickUtil = new EmojiClickUtil(this.activity);
        screenWidth = DisplayUtils.getScreenWidth(this.activity);
        spacingPx = DisplayUtils.dipToPix(this.activity, 30);
        // This is the screen width left after seven cells of spacingPx, split into eight shares
        // with integer division; for a 1080 px screen and 90 px cells, (1080 - 630) / 8 = 56.
        rightPadding = (screenWidth - 7 * spacingPx) / 8;
        init();
    }

    public void init(){
        // Each call empties the container and inflates a new panel, so earlier panel views and
        // their adapters are dropped.
        container.removeAllViews();
        emojiManager = EmojiResourceManager.getInstance();
        clickListener = clickUtil.OnEmojiRecyclerClickListener();
        emotionView = inflater.inflate(R.layout.view_emoji_v2, null, false);
        recyclerView = emotionView.findViewById(R.id.rv_imgs);
        recyclerView.setPadding(0, 0, rightPadding, 0);
        adapter = new EmojiRecyclerViewAdapter(spacingPx, rightPadding, clickListener);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 7, RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter decides how many of the seven columns each position fills.
                return adapter.getSpanCount(position);
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        emotionView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    //删除按钮点击监听
                    clickListener.onClickDelete();
                }
            }
        });
        initData();
    }

    public void showEmojiView(final Runnable runnable) {
        if (container != null && emotionView != null) {
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils2.hideKeyboard(editText);
                }
            }, 20);
            pendingAttach = new Runnable() {
                @Override
                public void run() {
                    // Rebuilds the panel right before attaching, so the fresh view has no parent
                    // and the check below passes.
                    init();
                    if (emotionView.getParent() == null) {
                        container.addView(emotionView);
                        editText.requestFocus();
                    }
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            };
            // Runs 100 ms after the keyboard-hide task posted above.
            container.postDelayed(pendingAttach, 120);
        }
    }

    public void hideEmojiView() {
        if (container != null) {
            // Drops a show still waiting on its 120 ms delay, which would otherwise add the panel
            // back after this hide.
            container.removeCallbacks(pendingAttach);
            container.removeAllViews();
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils2.showKeyboard(editText);
                }
            }, 100);
        }
    }

    public void hideEmojiViewNoKeyBoard() {
        if (container != null) {
            container.removeCallbacks(pendingAttach);
            container.removeAllViews();
        }
    }

    /**
     * The common section comes first, then sport; a section with no names adds nothing, not even a
     * header.
     */
    private void initData() {
        List<EmojiItem> datas = new ArrayList<>();
        datas.addAll(getEmojiListByType("common"));
        datas.addAll(getEmojiListByType("sport"));
        adapter.setData(datas);
        attachEditText(editText);
    }

    private List<EmojiItem> getEmojiListByType(String type) {
        String title = "通用";
        List<EmojiItem> datas = new ArrayList<>();
        //初始化emoji表情
        List<String> list = emojiManager.getEmojiListByType(type, activity);
        if (list != null && list.size() > 0) {
            if ("sport".equals(type)) {
                title = "体育";
            }
            EmojiItem title_head = new EmojiItem();
            title_head.mTitle = title;
            // Header row type; each emoji row below it uses 10001.
            title_head.mType = 10000;
            datas.add(title_head);
            int index = 0;
            for (String emojiname : list) {
                EmojiItem emoji = new EmojiItem();
                emoji.mEmojiName = emojiname;
                emoji.mType = 10001;
                // True for indexes 0 to 6, the first row of seven in the section.
                emoji.mFirstLineInSectionData = index < 7;
                datas.add(emoji);
                index++;
            }
        }
        return datas;
    }

    public View getEmotionView() {
        return emotionView;
    }

    /**
     * 绑定对应的输入框
     */
    public void attachEditText(EditText editText) {
        // Replaces the stored field as well as the helper's binding, so later keyboard show and
        // hide calls act on this field.
        this.editText = editText;
        if (clickUtil != null) {
            clickUtil.attachEditText(editText);
        }
    }

    /**
     * 给对应的输入框设置key的监听
     */
    public void setEditTextOnKeyListener(View.OnKeyListener onKeyListener) {
        if (clickUtil != null) {
            clickUtil.setEditTextOnKeyListener(onKeyListener);
        }
    }
}
