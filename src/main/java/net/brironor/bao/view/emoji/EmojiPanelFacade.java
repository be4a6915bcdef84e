/*
 * Wraps one EmojiPanel created in the constructor and forwards each call to it; the no-argument
 * showEmojiView passes null, so no callback runs after the panel is attached.
 */
package net.brironor.bao.view.emoji;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class EmojiPanelFacade {
    private EmojiPanel panel;

    /**
     * Constructing the panel runs its init at once, which clears the container and inflates the
     * emoji view.
     */
    public EmojiPanelFacade(Activity activity, LayoutInflater inflater, EditText editText, ViewGroup container) {
        panel = new EmojiPanel(activity, inflater, editText, container);
    }

    public void showEmojiView() {
        panel.showEmojiView(null);
    }

    public void showEmojiView(Runnable runnable) {
        panel.showEmojiView(runnable);
    }

    public void hideEmojiView() {
        panel.hideEmojiView();
    }

    public void hideEmojiViewNoKeyBoard(){
        panel.hideEmojiViewNoKeyBoard();
    }

    public View getEmotionView() {
        return panel.getEmotionView();
    }

    /**
     * 绑定对应的输入框
     */
    public void attachEditText(EditText editText) {
        panel.attachEditText(editText);
    }

    /**
     * 给对应的输入框设置key的监听
     */
    public void setEditTextOnKeyListener(View.OnKeyListener onKeyListener) {
        panel.setEditTextOnKeyListener(onKeyListener);
    }
}
