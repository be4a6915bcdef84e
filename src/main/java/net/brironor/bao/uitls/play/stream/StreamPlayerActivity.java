/*
 * Plays a live stream url full screen in an in-app player built in code. open passes a
 * PlayParameter as an extra. onCreate validates it, fixes the orientation, builds the view and
 * starts playback. The resume, pause and destroy callbacks forward to the player and guard against
 * a null player.
 */
package net.brironor.bao.uitls.play.stream;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import net.brironor.bao.entity.video.ZhiboStream;
import net.brironor.bao.uitls.play.explorer.PlayParameter;
import net.brironor.bao.view.video.SampleLiveVideo;

import unnamed.ToastUtils;

/**
 * 拉流播放页：用应用内的播放器直接播放直播流地址（PlayParameter.httpUrl），屏幕方向按直播源的
 * screen 设置（同 PlayActivity）。
 */
public class StreamPlayerActivity extends AppCompatActivity {

    /**
     * The key under which open stores the parameter and onCreate reads it back.
     */
    private static final String EXTRA_PLAY = "extra_play";

    private SampleLiveVideo videoPlayer;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context.
     */
    public static void open(Context context, PlayParameter parameter) {
        Intent intent = new Intent(context, StreamPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_PLAY, parameter);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayParameter parameter = (PlayParameter) getIntent().getSerializableExtra(EXTRA_PLAY);
        // A missing parameter or an empty url ends the screen before any view exists, so
        // videoPlayer stays null; this is why the lifecycle methods check for null.
        if (parameter == null || TextUtils.isEmpty(parameter.getHttpUrl())) {
            ToastUtils.showShort("参数错误！");
            finish();
            return;
        }
        // Keeps the display on during playback; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        applyScreenOrientation(parameter.getZhiboStream());

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xff000000);
        videoPlayer = new SampleLiveVideo(this);
        root.addView(videoPlayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        ZhiboStream stream = parameter.getZhiboStream();
        // Gestures, caching and auto-rotation are off because orientation was already fixed. The
        // title is the channel name, or empty when there is none.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setUrl(parameter.getHttpUrl())
                .setNeedShowWifiTip(false)
                .setVideoTitle(stream != null && !TextUtils.isEmpty(stream.channel) ? stream.channel : "")
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .build(videoPlayer);
        // Playback starts only after build has applied the url and options to the player.
        videoPlayer.startPlayLogic();
    }

    /**
     * horizontal: 横屏, vertical: 竖屏, auto 或没有设置: 跟随传感器
     */
    private void applyScreenOrientation(ZhiboStream stream) {
        // A null stream or an unknown value falls through to the sensor-driven orientation.
        String screen = stream != null ? stream.screen : null;
        if (TextUtils.equals(screen, ZhiboStream.SCREEN_HORIZONTAL)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (TextUtils.equals(screen, ZhiboStream.SCREEN_VERTICAL)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onPaused();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy tears down the activity.
        if (videoPlayer != null) {
            videoPlayer.onDestroy();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }
}
