// Stand-in for the video player library's progress callback (com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener,
// the int version). progress and secProgress are percentages; positions are in ms.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
