/*
 * Callbacks for the start and end of the enter zoom and exit shrink animations, so the owner can
 * act when each one starts or finishes.
 */
package net.brironor.bao.ui.global.view;

/**
 * @function：DragPhotoView的进入放大和退出缩小动画的监听。供上层继续执行动画结束的回调
 */

public interface AnimateStateListener {
    void onEnterAnimateEnd();
    void onExitAnimateEnd();
    void onEnterAnimateStart();
    void onExitAnimateStart();
}
