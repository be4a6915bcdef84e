/*
 * Derives a mute state from the system music volume through a registered VolumeChangeObserver.
 * Each change is saved as the short-video voice setting and sent to the registered MuteListeners.
 * setMute feeds the same path with a synthetic volume.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.receiver.VolumeChangeObserver;
import net.brironor.bao.uitls.PrefHelper;

public class VolumeManager implements VolumeChangeObserver.VolumeChangeListener {
    private static VolumeManager INSTANCE = new VolumeManager();
    private VolumeChangeObserver volumeObserver;
    private List<MuteListener> listeners = new ArrayList<>();
    private boolean muted;

    private VolumeManager() {
        volumeObserver = new VolumeChangeObserver(AppContext.getContext());
        volumeObserver.setVolumeChangeListener(this);
        volumeObserver.registerReceiver();
        boolean save = PrefHelper.SETTING.getBoolean("setting_default_short_video_open_voice",true);
        // The saved setting gives the starting state, which is then reconciled with the current
        // volume; a volume of 0 means muted.
        muted = !save;
        onVolumeChanged(volumeObserver.getCurrentMusicVolume());
    }

    public static VolumeManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void onVolumeChanged(int volume) {
        final boolean newMute = volume <= 0;
        // Only real transitions are saved and broadcast, and the preference stores the inverse,
        // sound on.
        if (newMute == muted) {
            return;
        }
        muted = newMute;
        PrefHelper.SETTING.put("setting_default_short_video_open_voice",!muted);
        for (MuteListener listener : listeners) {
            listener.onVolumeChanged(muted);
        }
    }

    public boolean isMute() {
        return muted;
    }

    public interface MuteListener {
        void onVolumeChanged(boolean mute);
    }

    /**
     * A listener that is already registered is not added twice.
     */
    public void addListener(MuteListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(MuteListener listener) {
        listeners.remove(listener);
    }

    public void setMute(boolean mute) {
        // Maps the request to volume 0 or 1 so it follows the same path as a real volume change.
        // The shown code does not change the system volume.
        onVolumeChanged(mute ? 0 : 1);
    }

}
