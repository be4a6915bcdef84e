/*
 * Holds the app-wide emoji tables as static state and turns emoji names into bitmaps. A static
 * block maps each bracketed name to a drawable id. initLoaclEmoji reads the asset emoji.txt into
 * per-section name lists and a version map, and initEmoji then fills the active image map and
 * section lists from them. getImgByName and getEmojiListByType read that state, and
 * getEmojiListByType first runs both loaders when a section has no names yet. The one lazily
 * created instance adds an LRU cache of scaled bitmaps keyed by name plus pixel size.
 */
package net.brironor.bao.view.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.LruCache;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.brironor.bao.R;
import net.brironor.bao.entity.EmojiBean;
import net.brironor.bao.entity.EmojiResult;
import net.brironor.bao.uitls.ShareCacheUtils;
import net.brironor.bao.uitls.IOUtils;

/**
 * 描述：资源管理器
 */
public class EmojiResourceManager {
    private static EmojiResourceManager instance;
    /**
     * Built-in table mapping each bracketed name to a drawable resource id, filled by the static
     * block.
     */
    public static ArrayMap<String, Object> emojiResIds = new ArrayMap<>();
    public static ArrayMap<String, Object> emojiVersions = new ArrayMap<>();
    public static List<String> commonEmojiNames = new ArrayList<>();
    public static List<String> sportEmojiNames = new ArrayList<>();
    /**
     * Active table read by getImgByName; each value is either an Integer drawable id or a String
     * file base name under the emoji cache directory, loaded as that name plus .jpg.
     */
    public static ArrayMap<String, Object> emojiImageMap = new ArrayMap<>();
    /**
     * Active section lists; getEmojiListByType prefers these over commonEmojiNames and
     * sportEmojiNames.
     */
    public static List<String> commonEmojiList = new ArrayList<>();
    public static List<String> sportEmojiList = new ArrayList<>();

    private LruCache<String, Bitmap> bitmapCache;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static EmojiResourceManager getInstance() {
        if (instance == null) {
            synchronized (EmojiResourceManager.class) {
                if (instance == null) {
                    instance = new EmojiResourceManager();
                }
            }
        }
        return instance;
    }

    public EmojiResourceManager() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Cache budget in kilobytes is one forty-eighth of the heap limit, so a 256 MB limit
        // (262144 KB) gives 5461 KB.
        int cacheKb = maxKb / 48;
        bitmapCache = new LruCache<String, Bitmap>(cacheKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmapSizeKb(key, bitmap);
            }

            protected int bitmapSizeKb(String key, Bitmap bitmap) {
                // Measured in kilobytes to match the budget; a bitmap under 1 KB counts as 0.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    static {
        emojiResIds.put("[背锅]", R.drawable.ic_emoji_beiguo);
        emojiResIds.put("[黑锅]", R.drawable.ic_emoji_heiguo);
        emojiResIds.put("[哨子]", R.drawable.ic_emoji_shaozi);
        emojiResIds.put("[红牌]", R.drawable.ic_emoji_hongpai);
        emojiResIds.put("[黄牌]", R.drawable.ic_emoji_huangpai);
        emojiResIds.put("[篮球]", R.drawable.ic_emoji_lanqiu);
        emojiResIds.put("[足球]", R.drawable.ic_emoji_zuqiu);
        emojiResIds.put("[xjbt]", R.drawable.ic_emoji_xjbt);
        emojiResIds.put("[xjbd]", R.drawable.ic_emoji_xjbd);
        emojiResIds.put("[助威]", R.drawable.ic_emoji_zhuwei);
        emojiResIds.put("[下课]", R.drawable.ic_emoji_xiake);
        emojiResIds.put("[mvp]", R.drawable.ic_emoji_mvp);
        emojiResIds.put("[饮水机]", R.drawable.ic_emoji_yinshuiji);
        emojiResIds.put("[奖杯]", R.drawable.ic_emoji_jiangbei);
        emojiResIds.put("[投降]", R.drawable.ic_emoji_touxiang);
        emojiResIds.put("[金牌]", R.drawable.ic_emoji_jinpai);
        emojiResIds.put("[啤酒]", R.drawable.ic_emoji_pijiu);
        emojiResIds.put("[战术板]", R.drawable.ic_emoji_zhanshuban);
        emojiResIds.put("[撸串]", R.drawable.ic_emoji_luchuan);
        emojiResIds.put("[击掌]", R.drawable.ic_emoji_jizhang);
        emojiResIds.put("[微笑]", R.drawable.ic_emoji_weixiao);
        emojiResIds.put("[再见]", R.drawable.ic_emoji_zaijian);
        emojiResIds.put("[笑哭]", R.drawable.ic_emoji_xiaoku);
        emojiResIds.put("[爱慕]", R.drawable.ic_emoji_aimu);
        emojiResIds.put("[捂脸]", R.drawable.ic_emoji_wulian);
        emojiResIds.put("[睡觉]", R.drawable.ic_emoji_shuijiao);
        emojiResIds.put("[衰]", R.drawable.ic_emoji_hei);
        emojiResIds.put("[呕吐]", R.drawable.ic_emoji_outu);
        emojiResIds.put("[震惊]", R.drawable.ic_emoji_zhenjing);
        emojiResIds.put("[眩晕]", R.drawable.ic_emoji_xuanyun);
        emojiResIds.put("[流汗]", R.drawable.ic_emoji_liuhan);
        emojiResIds.put("[厉害]", R.drawable.ic_emoji_lihai);
        emojiResIds.put("[酷]", R.drawable.ic_emoji_cool);
        emojiResIds.put("[可怜]", R.drawable.ic_emoji_kelian);
        emojiResIds.put("[滑稽]", R.drawable.ic_emoji_huaji);
        emojiResIds.put("[哈哈]", R.drawable.ic_emoji_haha);
        emojiResIds.put("[愤怒]", R.drawable.ic_emoji_fennu);
        emojiResIds.put("[大哭]", R.drawable.ic_emoji_daku);
        emojiResIds.put("[加油]", R.drawable.ic_emoji_jiayou);
        emojiResIds.put("[祈祷]", R.drawable.ic_emoji_qidao);
        emojiResIds.put("[吃瓜]", R.drawable.ic_emoji_chigua);
        emojiResIds.put("[盖被子]", R.drawable.ic_emoji_gaibeizi);
        emojiResIds.put("[狗头]", R.drawable.ic_emoji_goutou);
        emojiResIds.put("[二哈]", R.drawable.ic_emoji_erha);
        emojiResIds.put("[惊恐]", R.drawable.ic_emoji_jingkong);
    }

    /**
     * Keeps the first bitmap stored for a key; a later bitmap under the same key is not stored.
     */
    public void addBitmap(String key, Bitmap bitmap) {
        Bitmap bitmap_cache = getBitmap(key);
        if (bitmap_cache == null) {
            bitmapCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmap(String key) {
        return bitmapCache.get(key);
    }

    public Bitmap getBitmap(Context context, String name, int size) {
        // The key joins name and size, so "[微笑]" at 64 px is cached as "[微笑]64" and each size gets
        // its own entry.
        Bitmap bitmap = bitmapCache.get(name + size);
        if (bitmap == null) {
            Object obj = getImgByName(name);
            if (obj == null) {
                // Null when getImgByName finds no entry for the name.
                return null;
            }
            // An Integer is decoded as a drawable; any other value is treated as a file base name
            // in the emoji cache directory.
            if (obj instanceof Integer) {
                Bitmap bitmap_init = BitmapFactory.decodeResource(context.getResources(), (int) obj);
                bitmap = Bitmap.createScaledBitmap(bitmap_init, size, size, true);
            } else {
                Bitmap bitmap_init = BitmapFactory.decodeFile(ShareCacheUtils.getFileEmojiDir(context) + "/" + obj + ".jpg");
                bitmap = Bitmap.createScaledBitmap(bitmap_init, size, size, true);
            }
            addBitmap(name + size, bitmap);
        } else {
            bitmap = bitmapCache.get(name + size);
        }
        return bitmap;
    }

    public static SpannableString getEmotionContent(Context context, TextView tv, String src) {
        SpannableString spannableString = new SpannableString(src);
        Resources res = context.getResources();
        // Matches a bracketed run of one or more CJK ideographs or word characters, such as [微笑]
        // or [mvp]; bracketed text not in the tables is skipped below.
        String regexp = "\\[([\u4E00-\u9FA5\\w])+\\]";
        Pattern p = Pattern.compile(regexp);
        Matcher m = p.matcher(spannableString);
        // The text size is truncated to int before it is scaled by 1.3 with integer math, so 42.5
        // px gives 42 * 13 / 10 = 54.
        int size = (int) tv.getTextSize() * 13 / 10;
        while (m.find()) {
            String tempText = m.group();
            int start = m.start();
            Object obj = getImgByName(tempText);
            if (obj == null) {//不是已知表情的文本保持原样
                continue;
            }
            Bitmap bitmap;
            if (obj instanceof Integer) {
                // Unlike getBitmap, each match decodes and scales again without using the cache.
                Bitmap bitmap_init = BitmapFactory.decodeResource(res, (int) obj);
                bitmap = Bitmap.createScaledBitmap(bitmap_init, size, size, true);
            } else {
                Bitmap bitmap_init = BitmapFactory.decodeFile(ShareCacheUtils.getFileEmojiDir(context) + "/" + obj + ".jpg");
                bitmap = Bitmap.createScaledBitmap(bitmap_init, size, size, true);
            }
            ImageSpan span = new ImageSpan(context, bitmap);
            // Exclusive on both ends, so text typed at the edges of the span is not drawn as part
            // of the image.
            spannableString.setSpan(span, start, start + tempText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * The asset lists must be loaded first, since initEmoji copies them.
     */
    public static void init(Context context) {
        initLoaclEmoji(context);
        initEmoji(context);
    }

    public static void initLoaclEmoji(Context context) {
        Gson gson = new Gson();
        try {
            // Expects a JSON array of sections, each with a name and a list of entries carrying
            // name_cn and version.
            List<EmojiResult> list = (List<EmojiResult>) gson.fromJson(IOUtils.getText(context.getAssets().open("emoji.txt"), "utf-8"), new TypeToken<List<EmojiResult>>() {
            }.getType());
            // Cleared only after the asset parses, so if reading fails the previous lists and
            // versions are kept.
            commonEmojiNames.clear();
            sportEmojiNames.clear();
            emojiVersions.clear();
            for (EmojiResult result : list) {
                // Null sections and sections with no entries are skipped; section names other than
                // common and sport are ignored.
                if (result == null || result.list == null || result.list.size() <= 0) {
                    continue;
                }
                if (result.name.equals("common")) {//添加通用表情数据列表
                    if (result != null) {
                        for (EmojiBean bean : result.list) {
                            commonEmojiNames.add(bean.name_cn);
                            // A name that appears in both sections keeps the version of the later
                            // entry.
                            emojiVersions.put(bean.name_cn, bean.version);
                        }
                    }
                } else if (result.name.equals("sport")) {//添加体育表情数据列表
                    if (result != null) {
                        for (EmojiBean bean : result.list) {
                            sportEmojiNames.add(bean.name_cn);
                            emojiVersions.put(bean.name_cn, bean.version);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化表情，优先匹配下载的表情列表
     */
    public static void initEmoji(Context context) {
        emojiImageMap.clear();
        commonEmojiList.clear();
        sportEmojiList.clear();
        List<EmojiBean> emojis = new ArrayList<>();
        // With no entries, the built-in drawable table and the asset name lists become the active
        // set as they are.
        if (emojis.size() <= 0) {
            emojiImageMap.putAll((SimpleArrayMap<String, Object>) emojiResIds);
            commonEmojiList.addAll(commonEmojiNames);
            sportEmojiList.addAll(sportEmojiNames);
            return;
        }
        for (EmojiBean bean : emojis) {
            // Each entry takes the bundled drawable when its version matches the asset version,
            // else a cached file named name plus version, else the bundled drawable of any
            // version. A name with none of these is left out of both section lists.
            if (emojiVersions.get(bean.name_cn) != null && emojiVersions.get(bean.name_cn).equals(bean.version)
                    && emojiResIds.get(bean.name_cn) != null) {//1、初始化资源文件中的表情
                emojiImageMap.put(bean.name_cn, emojiResIds.get(bean.name_cn));
            } else if (new File(ShareCacheUtils.getFileEmojiDir(context) + "/" + bean.name + bean.version + ".jpg").exists()) {//2、初始化缓存的表情文件
                emojiImageMap.put(bean.name_cn, bean.name + bean.version);
            } else if (emojiResIds.get(bean.name_cn) != null) {//初始化默认的资源文件中的老表情（如果没有缓存新资源就使用老资源）
                emojiImageMap.put(bean.name_cn, emojiResIds.get(bean.name_cn));
            }

            if ("common".equals(bean.type) && emojiImageMap.get(bean.name_cn) != null) {//通用表情列表
                commonEmojiList.add(bean.name_cn);
            } else if ("sport".equals(bean.type) && emojiImageMap.get(bean.name_cn) != null) {//体育表情列表
                sportEmojiList.add(bean.name_cn);
            }
        }
    }

    public static Object getImgByName(String name) {
        // Falls back to the built-in table only while the active table is empty.
        if (emojiImageMap.size() > 0) {
            return emojiImageMap.get(name);
        } else {
            return emojiResIds.get(name);
        }
    }

    public static List<String> getEmojiListByType(String type, Context context) {
        List<String> datas = new ArrayList<>();
        switch (type) {
            case "common":
                // Loads both sources when the section has no names in either list; a section still
                // empty after loading triggers the load again on each call.
                if (commonEmojiList.size() == 0 && commonEmojiNames.size() == 0) {//初始化本地表情
                    initLoaclEmoji(context);
                    initEmoji(context);
                }
                if (commonEmojiList.size() > 0) {//优先读取下载的表情数据列表
                    // Returns the static list itself, so callers see later clears and refills; any
                    // type other than common or sport returns a new empty list.
                    datas = commonEmojiList;
                } else {
                    datas = commonEmojiNames;
                }
                break;
            case "sport":
                if (sportEmojiList.size() == 0 && sportEmojiNames.size() == 0) {//初始化本地表情
                    initLoaclEmoji(context);
                    initEmoji(context);
                }
                if (sportEmojiList.size() > 0) {//优先读取下载的表情数据列表
                    datas = sportEmojiList;
                } else {
                    datas = sportEmojiNames;
                }
                break;
        }
        return datas;
    }

}
