/*
 * Creates a portrait video page whose behaviour lives in BaseVideoPortraitFragment; this class
 * adds only the argument bundle and the model class. getInstance packs the label, the video list,
 * a calendar, the starting index and a source name under fixed keys, and the reading side must use
 * the same keys and value types.
 */
package net.brironor.bao.ui.home.page;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Calendar;

import net.brironor.bao.databinding.FragmentShortVideoPortraitBinding;
import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.ui.home.model.BaseVideoPortraitFragment;
import net.brironor.bao.ui.home.model.CommonVideoProtraitModel;

public class CommonVideoProtraitFragment extends BaseVideoPortraitFragment<FragmentShortVideoPortraitBinding, CommonVideoProtraitModel> {


    /**
     * index selects the starting video in videoDatas. The list and the calendar are stored as
     * Serializable values, not as a parcelable list.
     */
    public static CommonVideoProtraitFragment getInstance(ArrayList<NewsBean> videoDatas, String videoName, int index, CommonSectionConfigBean.LabelsBean label, Calendar calendar) {
        CommonVideoProtraitFragment shortVideoProtraitFragment = new CommonVideoProtraitFragment();
        Bundle args = new Bundle();
        args.putSerializable("entity", label);
        args.putSerializable("intent_video", videoDatas);
        args.putSerializable("intent_calendar", calendar);
        args.putInt("intent_video_position", index);
        args.putString("from", videoName);
        shortVideoProtraitFragment.setArguments(args);
        return shortVideoProtraitFragment;
    }

    @Override
    protected Class<CommonVideoProtraitModel> getModelClass() {
        return CommonVideoProtraitModel.class;
    }
}
