/*
 * Links emoji pickers to one EditText. attachEditText stores the field and installs a key
 * listener, and the two listener factories return click handlers that either insert an emoji name
 * at the cursor or run onDelete. Every deletion goes through onDelete, whether it comes from the
 * DEL key or from a picker's delete cell. onDelete removes a whole bracketed token such as [smile]
 * just before the cursor, or otherwise one character. attachEditText must run before the handlers
 * act, since they all use the stored field.
 */
package net.brironor.bao.view.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.brironor.bao.entity.picture.EmojiItem;

public class EmojiClickUtil {

    private EditText editText;
    /**
     * Optional outside listener. It sees every key the attached field receives, plus a synthetic
     * DEL down event for each picker delete click. Its return value is ignored for DEL down.
     */
    private View.OnKeyListener editTextOnKeyListener;

    public EmojiClickUtil(Context context) {
    }

    public void attachEditText(EditText et) {
        editText = et;
        // This replaces any key listener already on the field, so an outside listener must be
        // passed through setEditTextOnKeyListener to keep receiving keys.
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consume = false;
                if (editTextOnKeyListener != null) {
                    consume = editTextOnKeyListener.onKey(v, keyCode, event);
                }
                // DEL down is always consumed after onDelete, so the field's own one-character
                // deletion does not also run. DEL up and all other keys return whatever the
                // outside listener returned, or false when there is none.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    onDelete();
                    return true;
                }

                return consume;
            }
        });
    }

    public View.OnKeyListener getEditTextOnKeyListener() {
        return editTextOnKeyListener;
    }

    public void setEditTextOnKeyListener(View.OnKeyListener editTextOnKeyListener) {
        this.editTextOnKeyListener = editTextOnKeyListener;
    }


    /**
     * 根据位置不同，监听Viewpager上面的GridView的点击事件，插入相应的表情文字.
     */
    public AdapterView.OnItemClickListener OnGridViewItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks that arrive before attachEditText are ignored.
                if (editText == null) {
                    return;
                }
                Adapter adapter = parent.getAdapter();
                if (adapter instanceof EmojiGridAdapter) {
                    EmojiGridAdapter emojiGridAdapter = (EmojiGridAdapter) adapter;
                    String emojiName = emojiGridAdapter.getItem(position);
                    // Blank padding cells do nothing, since getItem gives null past the name list.
                    // The exception is the last cell, which is the delete button even though it
                    // has no name.
                    if (TextUtils.isEmpty(emojiName) && position != emojiGridAdapter.getCount() - 1) {
                        return;
                    }
                    // On the fixed 21-cell page, position 20 deletes. The outside listener first
                    // gets a synthetic DEL down event, then onDelete edits the text itself.
                    if (position == emojiGridAdapter.getCount() - 1) {
                        if (editTextOnKeyListener != null) {
                            getEditTextOnKeyListener().onKey(editText, KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        }
                        onDelete();
                    } else {
                        insertText(editText, emojiName);
                    }
                }
            }
        };
    }


    /*******************************************
     * new emoji view adatper
     ********************************************/

    public interface OnEmojiClickListener {
        void onItemClick(EmojiItem emojiItem);

        void onClickDelete();
    }

    /**
     * Selecting an item inserts its name at the cursor, and onClickDelete behaves the same as the
     * grid's delete cell.
     */
    public OnEmojiClickListener OnEmojiRecyclerClickListener() {
        return new OnEmojiClickListener() {

            @Override
            public void onItemClick(EmojiItem emojiItem) {
                if (TextUtils.isEmpty(emojiItem.mEmojiName))
                    return;
                insertText(editText, emojiItem.mEmojiName);
            }

            @Override
            public void onClickDelete() {
                if (editTextOnKeyListener != null) {
                    getEditTextOnKeyListener().onKey(editText, KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
                onDelete();
            }
        };
    }



    /**
     * Uses the selection start, so when a range is selected the text goes in before it and nothing
     * is replaced.
     */
    private int getEditTextCursorIndex(EditText editText) {
        return editText.getSelectionStart();
    }

    private void insertText(EditText editText, String text) {
        editText.getText().insert(getEditTextCursorIndex(editText), text);
    }

    private void deleteText(EditText editText) {
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            editText.getText().delete(getEditTextCursorIndex(editText) - 1, getEditTextCursorIndex(editText));
        }
    }

    // 该方法判断字符串中是否含有形如[表情]的表情文字
    public boolean Pattern(String text_value) {
        /*
         * 中括号内为一个或多个中文字符或单词字符（字母、数字、下划线）
         */
        Pattern pattern = Pattern.compile("\\[([\u4E00-\u9FA5\\w])+\\]");
        Matcher matcher = pattern.matcher(text_value);
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Example: with "ab[smile]" and the cursor at the end, s becomes "[smile]" and indices 2 to 9
     * are deleted in one step; with "ab", only the "b" is removed. Any exception thrown inside,
     * including when no field is attached, is caught and ignored.
     */
    public void onDelete() {
        try {
            String content = editText.getText().toString();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // When the whole text equals the object stored as the field's tag, the text is cleared
            // at once instead of losing one character.
            if (content.equals(editText.getTag())) {
                editText.setText("");
                return;
            }
            String contentBeforeCursor = content.substring(0, editText.getSelectionStart());
            if (Pattern(contentBeforeCursor) && contentBeforeCursor.endsWith("]")) {
                String s = contentBeforeCursor.substring(contentBeforeCursor.lastIndexOf("["), contentBeforeCursor.length());
                // s runs from the last "[" to the cursor. The token is removed only when its first
                // "]" is also its last character, so "[a]b]" loses just its final "]".
                if (Pattern(s) && s.indexOf("]") == s.length() - 1) {
                    // 移除整个表情符
                    editText.getText().delete(contentBeforeCursor.lastIndexOf("["), contentBeforeCursor.length());
                } else {
                    editText.getText().delete(contentBeforeCursor.length() - 1, contentBeforeCursor.length());
                }
            } else {
                // A cursor at position 0 gives an empty prefix, so nothing is deleted.
                if (!TextUtils.isEmpty(contentBeforeCursor)) {
                    editText.getText().delete(contentBeforeCursor.length() - 1, contentBeforeCursor.length());
                }
            }
        } catch (Exception e) {
        }

    }


}
