/*
 * Watches the media volume by registering a receiver for the framework's volume broadcast and
 * reporting the new music-stream volume to a single listener. Callers set the listener with
 * setVolumeChangeListener and start watching with registerReceiver. Changes to other streams, and
 * changes that arrive while no listener is set, are dropped.
 */
package net.brironor.bao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * 监听系统媒体音量的变化
 */
public class VolumeChangeObserver {

    /**
     * Hidden framework broadcast sent whenever a stream volume changes.
     */
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    private final Context context;
    private final AudioManager audioManager;
    private VolumeChangeListener volumeChangeListener;
    private VolumeBroadcastReceiver volumeBroadcastReceiver;

    public VolumeChangeObserver(Context context) {
        // Keeps the application context when there is one, so the registered receiver does not
        // hold on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // getSystemService can return null, which is why every use of audioManager is
        // null-checked.
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 当前媒体音量，取不到时为 -1
     */
    public int getCurrentMusicVolume() {
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    public void setVolumeChangeListener(VolumeChangeListener volumeChangeListener) {
        this.volumeChangeListener = volumeChangeListener;
    }

    /**
     * 注册音量广播，重复调用只注册一次
     */
    public void registerReceiver() {
        // The non-null receiver doubles as the registered flag; without this check a second call
        // would register a second receiver and report each change twice.
        if (volumeBroadcastReceiver != null) {
            return;
        }
        volumeBroadcastReceiver = new VolumeBroadcastReceiver();
        context.registerReceiver(volumeBroadcastReceiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public interface VolumeChangeListener {
        /**
         * 媒体音量变化
         *
         * @param volume 新的媒体音量
         */
        void onVolumeChanged(int volume);
    }

    private class VolumeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only changes of the music (media) stream matter.
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())
                    && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC
                    && volumeChangeListener != null) {
                // Reads the volume from AudioManager rather than from the intent, and a result of
                // -1 (no AudioManager) is not passed on.
                int volume = getCurrentMusicVolume();
                if (volume >= 0) {
                    volumeChangeListener.onVolumeChanged(volume);
                }
            }
        }
    }
}
