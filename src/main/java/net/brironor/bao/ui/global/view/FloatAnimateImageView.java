/*
 * Animates a copy of the image between the source view's rect and its place in a DragPhotoView,
 * then hides itself. DragPhotoView creates it in the content layout, calls attachDragPhotoView and
 * setOnAnimateListener, and posts enter or exit; each run animates x, y, layout width and height
 * and DragPhotoView's background alpha together over 300 ms. The two animator sets are built once,
 * with listeners that show this view at start and hide it at end before reporting
 * onEnterAnimateEnd or onExitAnimateEnd; the start callbacks of AnimateStateListener are not
 * called from here.
 */
package net.brironor.bao.ui.global.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

import net.brironor.bao.ui.global.bean.ImageInfo;

/**
 * @function：用来做动画的ImageView。
 */

public class FloatAnimateImageView extends AppCompatImageView {
    /**
     * Source of the display rect, size, drag offsets and scale read by enter and exit, and the
     * target of the background alpha updates.
     */
    private DragPhotoView dragPhotoView;

    private AnimatorSet enterAnimator, exitAnimator;

    /**
     * Taken from dragPhotoView in attachDragPhotoView, so DragPhotoView must hold its info by
     * then; enter and exit read the source rect from it.
     */
    private ImageInfo imageInfo;

    private AnimateStateListener animateListener;

    /**
     * Read only by initAnimation during construction, so changing it later does not affect the
     * sets.
     */
    private int duration = 300;

    public FloatAnimateImageView(Context context) {
        super(context);
        initAnimation();
    }
    public void attachDragPhotoView(DragPhotoView view){
        dragPhotoView=view;
        imageInfo=dragPhotoView.getImageInfo();
    }

    private void initAnimation(){
        // Each set keeps its listener across runs; enter and exit add their animators with
        // playTogether.
        enterAnimator=new AnimatorSet();
        exitAnimator=new AnimatorSet();
        enterAnimator.setDuration(duration);
        exitAnimator.setDuration(duration);
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //给进入放大动画添加一个结束监听回调，监听的回调之后需要向使用本View的DragPhotoView反馈一个动画结束的状态
                //由DragPhotoView来做View的显示/隐藏，而动画监听由插入在布局中的FloatAnimateImageView来生成接收
                setVisibility(GONE);
                if(animateListener!=null)
                    animateListener.onEnterAnimateEnd();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The float view becomes visible only once the animation actually begins.
                setVisibility(VISIBLE);
            }
        });
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
                if(animateListener!=null)
                    animateListener.onExitAnimateEnd();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setVisibility(VISIBLE);
            }
        });
    }

    public void enter(){
        //执行进入放大动画
        //获得放大拖动时图像的显示区域
        RectF targetRect = dragPhotoView.getDisplayRect();
        int width,height;
        float targetTop, targetLeft;
        if(targetRect==null){
            //显示区域还未得到时，根据图片高宽计算出显示尺寸，并居中
            int[] result=calcuteImageSize(imageInfo.getmBitmapHeight(),imageInfo.getmBitmapWidth());
            height=result[1];
            width=result[0];
            // Centres the fitted size: a 1080 px tall fit in a 1920 px tall view gives targetTop
            // 420.
            targetTop=(dragPhotoView.getHeight() -height)/2;
            targetLeft=(dragPhotoView.getWidth() -width)/2;
        }else{
            targetLeft=targetRect.left;
            targetTop=targetRect.top;
            // The display rect's size is truncated to int for the layout params.
            width= (int) targetRect.width();
            height= (int) targetRect.height();
        }

        //图片X坐标修改动画
        ValueAnimator animateLeft=ValueAnimator.ofFloat(imageInfo.getLeft(),targetLeft);
        animateLeft.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setX((float) animation.getAnimatedValue());
            }
        });
        //图片Y坐标修改动画
        ValueAnimator animateTop=ValueAnimator.ofFloat(imageInfo.getTop(),targetTop);
        animateTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setY((float) animation.getAnimatedValue());
            }
        });
        //图片width修改动画
        ValueAnimator animateWidth=ValueAnimator.ofInt(imageInfo.getWidth(),width);
        animateWidth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Layout params change on every frame with requestLayout, so the view is
                // re-measured at each size rather than scaled.
                getLayoutParams().width= (int) animation.getAnimatedValue();
                requestLayout();
            }
        });
        //图片height修改动画
        ValueAnimator animateHeight=ValueAnimator.ofInt(imageInfo.getHeight(),height);
        animateHeight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getLayoutParams().height= (int) animation.getAnimatedValue();
                requestLayout();
            }
        });
        //DragPhotoView背景图Alpha值动画
        ValueAnimator bgAnimator=ValueAnimator.ofInt(0,255);
        bgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dragPhotoView.updateBgroundAlpah((int)animation.getAnimatedValue());
            }
        });
        enterAnimator.playTogether(animateLeft,animateTop,animateWidth,animateHeight,bgAnimator);
        enterAnimator.start();
    }
    public void exit(){
        //执行退出缩小动画
        //获得当前图像的拖动和缩放信息来补偿动画执行。
        RectF targetRect=dragPhotoView.getDisplayRect();
        if(targetRect==null){
            //如果绘图的矩形区域为null，此时图片还是初始位置。直接调用回调结束动画。主Activity结束
            if(animateListener!=null)
                animateListener.onExitAnimateEnd();
            return;
        }
        // The starting size is the displayed rect shrunk by the drag scale, e.g. 1080x1080 at 0.75
        // gives 810x810.
        getLayoutParams().height= (int) (targetRect.height()*dragPhotoView.getImageScale());
        getLayoutParams().width= (int) (targetRect.width()*dragPhotoView.getImageScale());
        // Scaling is about the centre, so half the shrink is added to left and top along with the
        // drag offset: left 0, translateX 40, width 1080, scale 0.75 gives 0 + 40 + 135 = 175.
        float targetLeft = targetRect.left+dragPhotoView.getTranslateX() + targetRect.width()*(1 - dragPhotoView.getImageScale())/2;
        float targetTop = targetRect.top + dragPhotoView.getTranslateY() + targetRect.height()*(1 - dragPhotoView.getImageScale())/2;
        // Placed at the dragged position first so getX and getY below start the animation exactly
        // where the image was seen.
        setY(targetTop);
        setX(targetLeft);
        //图片X坐标修改动画
        ValueAnimator animateLeft=ValueAnimator.ofFloat(getX(),imageInfo.getLeft());
        animateLeft.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setX((float) animation.getAnimatedValue());
            }
        });
        //图片Y坐标修改动画
        ValueAnimator animateTop=ValueAnimator.ofFloat(getY(),imageInfo.getTop());
        animateTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setY((float) animation.getAnimatedValue());
            }
        });
        //图片width修改动画
        ValueAnimator animateWidth = ValueAnimator.ofInt(getLayoutParams().width, imageInfo.getWidth());
        animateWidth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getLayoutParams().width= (int) animation.getAnimatedValue();
                requestLayout();
            }
        });
        //图片height修改动画
        ValueAnimator animateHeight=ValueAnimator.ofInt(getLayoutParams().height,imageInfo.getHeight());
        animateHeight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getLayoutParams().height= (int) animation.getAnimatedValue();
                requestLayout();
            }
        });
        //DragPhotoView背景图Alpha值动画
        ValueAnimator bgAnimator=ValueAnimator.ofInt((int) (255*dragPhotoView.getImageScale()),0);
        bgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dragPhotoView.updateBgroundAlpah((int)animation.getAnimatedValue());
            }
        });
        exitAnimator.playTogether(animateLeft,animateTop,animateWidth,animateHeight,bgAnimator);
        exitAnimator.start();
    }
    /**
     * Fits the bitmap inside dragPhotoView keeping its aspect ratio: an image relatively taller
     * than the view fits its height, otherwise its width. Example: 500x500 in 1080x1920 has ratio
     * 1 below 1.78, so scale 2.16 gives 1080x1080.
     */
    private int[] calcuteImageSize(int bitmapH,int bitmapW){
        //根据图片高宽，算出原始显示的图片尺寸
        int[] result = new int[2];
        float imageHWRatio=1;
        float viewWHRatio=dragPhotoView.getHeight()*1.0f/ dragPhotoView.getWidth();
        imageHWRatio=bitmapH*1.0f/bitmapW;
        float scaleRation;
        if(imageHWRatio>viewWHRatio){
            //fit height
            scaleRation=dragPhotoView.getHeight()*1.0f/bitmapH;
            result[1]= dragPhotoView.getHeight();
            result[0]=(int)(scaleRation * bitmapW);
        }else{
            //fit width
            scaleRation=dragPhotoView.getWidth()*1.0f/bitmapW;
            result[1]=(int)(bitmapH *scaleRation);
            result[0]= dragPhotoView.getWidth();
        }
        return result;
    }
    public void setOnAnimateListener(AnimateStateListener animateListener) {
        this.animateListener = animateListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Exceptions from super are ignored, and any running set is cancelled once the view is
        // detached.
        try{
            super.onDetachedFromWindow();
        }catch (Exception ex){}
        if(enterAnimator!=null)
            enterAnimator.cancel();
        if(exitAnimator!=null)
            exitAnimator.cancel();
    }
}
