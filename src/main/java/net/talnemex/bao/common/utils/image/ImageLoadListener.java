/*
 * Callbacks for an image load's start, completion, failure and percentage progress.
 */
package net.talnemex.bao.common.utils.image;

public interface ImageLoadListener{
    void onLoadStart();
    void onLoadComplete();
    void onLoadFailed();
    void onLoadProgress(int progress);
}
