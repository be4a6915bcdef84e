/*
 * Plain holder for one emoji-list entry: a type code, title, emoji name and first-in-section flag,
 * plus four constants from 10000 to 10003.
 */
package net.brironor.bao.entity.picture;

public class EmojiItem {
    public static final int TYPE_TITLE = 10000;
    public static final int TYPE_DATA = 10001;
    public static final int TYPE_RECYCLER_OBJECT_DATA = 10002;
    public static final int TYPE_DATA_EMPTY = 10003;
    public boolean mFirstLineInSectionData;
    /**
     * 根据type区分显示
     */
    public int mType;
    public String mTitle;
    public String mEmojiName;
}
