/*
 * Holds the launch state of a portrait short-video screen. onCreate lets the base detail model
 * handle the intent first. initData then copies the label, open type, source, video list,
 * calendar, start position and url out of the intent extras and publishes the list through
 * videosLiveData.
 */
package net.brironor.bao.ui.video.model;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Calendar;

import net.brironor.bao.entity.NewsBean;
import net.brironor.bao.entity.config.CommonSectionConfigBean;
import net.brironor.bao.ui.detail.base.BaseDetailModel;

public class ShortVideoProtraitModel extends BaseDetailModel {

    public int openType;
    public String from;
    public String url;
    public ArrayList<NewsBean> videos;
    public Calendar calendar;
    public int position;
    public CommonSectionConfigBean.LabelsBean label;

    public MutableLiveData<ArrayList<NewsBean>> videosLiveData = new MutableLiveData<>();

    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
        initData(intent);
    }

    private void initData(Intent intent) {
        // Missing object extras leave their fields null, and missing int extras fall back to 0 for
        // both open type and position.
        label = (CommonSectionConfigBean.LabelsBean) intent.getSerializableExtra("entity");
        openType = intent.getIntExtra("intent_open_type", 0);
        from = intent.getStringExtra("from");
        videos = (ArrayList<NewsBean>) intent.getSerializableExtra("intent_video");
        calendar = (Calendar) intent.getSerializableExtra("intent_calendar");
        position = intent.getIntExtra("intent_video_position", 0);
        url = intent.getStringExtra("intent_url");
        // setValue requires the main thread. Observers receive null if the intent carried no video
        // list.
        videosLiveData.setValue(videos);
    }
}
