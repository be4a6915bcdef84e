/*
 * Shows a full-screen zoomable photo that can be dragged to shrink and dismiss it, with animated
 * entry from and exit back to the view it was opened from. getImageViewInfo captures a source
 * view's screen rect and image size as an ImageInfo; attachInfo takes that info and adds a
 * FloatAnimateImageView to the activity's content layout, and this view listens to it through
 * AnimateStateListener. While entering or exiting is set, onDraw paints only the background and
 * dispatchTouchEvent swallows touches, so the float view alone shows the image. Drags change
 * translateX, translateY and imageScale, which onDraw applies to the canvas; on release the image
 * springs back or animateExit runs, ending with the host Activity finished.
 */
package net.brironor.bao.ui.global.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.todddavies.components.progressbar.ProgressWheel;

import java.lang.reflect.Field;

import net.brironor.bao.R;
import net.brironor.bao.ui.global.bean.ImageInfo;
import net.talnemex.bao.common.utils.image.ImageLoadListener;
import net.talnemex.bao.common.utils.image.ImageLoader2;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import unnamed.AppContext;

/**
 * @function：支持放大缩小拖动等的 ImageView
 */

public class DragPhotoView extends PhotoView implements AnimateStateListener {

    /**
     * Paint for the full-view black background rectangle drawn under the image; its alpha is set
     * again on every onDraw.
     */
    private Paint paint;
    //原背景透明度，255完全不透明，0完全透明
    private int bgAlpha = 255;
    //View的高宽
    private int viewWidth, viewHeight;
    //图像当前的X,Y坐标
    private int translateX, translateY;
    //图像当前的放大缩小值
    private float imageScale = 1;
    /**
     * Fed from dispatchTouchEvent; its GestureListener drives dragging and the single-tap exit.
     */
    private GestureDetector gestureDetector;
    //反弹初始化动画
    private AnimatorSet backAnimator;
    //外部传入的ImageView 的信息
    private ImageInfo imageInfo;
    //图像手势触发后的被缩小比例
    private float downScale;
    //判断是否是图像移动中
    private boolean touchMoving;
    //判断是否是单击拖动后抬起
    private boolean touchDown;
    //进入和退出动画的多动画集合
    private FloatAnimateImageView animateView;
    //进入动画的状态
    private boolean entering;
    //退出动画的状态
    private boolean exiting;
    //外部的手势监听
    private View.OnTouchListener targetListener;
    //退出动画监听
    private StartExitListener exitListener;
    /**
     * True from loadUrl until the load completes or fails; onEnterAnimateEnd reads it to decide
     * whether the progress wheel should reappear.
     */
    private boolean loading;
    /**
     * Set by loadUrl; the load callbacks use it without a null check, while the animation
     * callbacks check for null first.
     */
    private ProgressWheel progressWheel;
    /**
     * When non-null and Animatable, it is started after the enter animation and on attach, and
     * stopped on detach.
     */
    private Drawable drawable;

    public DragPhotoView(Context context) {
        super(context);
        initData();
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    /**
     * With a null info no float view is made, so animateEnter and animateExit fall back to alpha
     * fades; addAnimateView walks getParent, so the view should already be in a layout here.
     */
    public void attachInfo(ImageInfo info) {
        imageInfo = info;
        if (imageInfo != null)
            addAnimateView();
    }

    //初始化相关
    private void initData() {
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
        paint = new Paint();
        paint.setColor(Color.BLACK);
        // Reads, through reflection, whatever touch listener is set while the constructor is still
        // running.
        targetListener = getTargetListener();
        initAnimation();
    }

    //重写绘制方法。先绘制背景，根据缩放值控制透明度。缩放图片。
    @Override
    protected void onDraw(Canvas canvas) {
        // Background alpha follows the drag scale: with bgAlpha 255 and imageScale 0.6 the black
        // fills at alpha 153, so what lies behind shows through as the image shrinks.
        paint.setAlpha((int) (bgAlpha * imageScale));
        canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
        if ((entering || exiting) && animateView != null) {
            //如果是正在执行进出动画的，此时绘制内容交给FloatAnimateImageView来完成，不需要自己实现。等动画正常结束。本View设为可见时，接着更新View
            return;
        }
        // Both the translate and the scale pivoted on the view centre are applied to the canvas,
        // so they also move the image PhotoView draws in super.onDraw.
        canvas.translate(translateX, translateY);
        canvas.scale(imageScale, imageScale, viewWidth / 2f, viewHeight / 2f);
        super.onDraw(canvas);
    }

    /**
     * 正常点击放大图片时焦点肯定不会被拦截。所以直接在dispatchTouchEvent方法里处理手势事件。
     * 更新View重绘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // During an enter or exit animation every event is consumed here and the parent is told
        // not to intercept, so no swipe can start mid-animation.
        if (entering || exiting) {
            setEnabled(false);
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        setEnabled(true);
        // Puts the saved outer touch listener back on each event, since onScroll clears it once a
        // drag starts.
        addTargetListener();
        gestureDetector.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Resetting both flags means the next gesture must again pass onDown and the slop test
            // in onScroll before it can drag.
            touchMoving = false;
            touchDown = false;
            // Exit is taken only on ACTION_UP; a cancel with the same small scale falls to the
            // spring-back branch.
            if (ev.getActionMasked() == MotionEvent.ACTION_UP && isFinishPager()) {
                //如果拖动后松手，判断是否拖动结束
                animateExit();
            } else if (translateX != 0 || translateY != 0) {
                //拖动后松手，反弹回初始位置
                startBackInitPosAnimation();
            }
        }
        // super then hands the event to the touch listener currently set and to onTouchEvent.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        //在此获取View的高宽
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached for the background rect, the canvas scale pivot and calcuteImageMoveScale; until
        // the first layout they are 0.
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public void onEnterAnimateEnd() {
        // Clearing entering lets onDraw paint the image again now that the float view has hidden
        // itself.
        entering = false;
        invalidate();
        if (progressWheel != null) {
            // The wheel was hidden when the animation started; it comes back only if the load is
            // still running.
            progressWheel.setVisibility(loading ? VISIBLE : GONE);
        }
        if (drawable != null) {
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
            drawable.setVisible(true, true);
        }
    }

    /**
     * Casts the context to Activity, so this view has to be created with an Activity context.
     */
    @Override
    public void onExitAnimateEnd() {
        //退出动画end，关闭Activity释放
        ((Activity) getContext()).finish();
    }

    @Override
    public void onEnterAnimateStart() {
        entering = true;
        if (progressWheel != null) {
            progressWheel.setVisibility(GONE);
        }
    }

    @Override
    public void onExitAnimateStart() {
        exiting = true;
        if (progressWheel != null) {
            progressWheel.setVisibility(GONE);
        }
    }

    private void initAnimation() {
        // A new set with a 100 ms duration that applies to every child later added with
        // playTogether.
        backAnimator = new AnimatorSet();
        backAnimator.setDuration(100);
    }

    //拖动结束后X,Y,Scale都返回初始状态，让用户看上去好像没有拖动过一样
    private void startBackInitPosAnimation() {
        // Cancelling stops a bounce still running so two sets do not write translateX and
        // translateY at once; a fresh set is built because playTogether adds to the existing
        // children.
        backAnimator.cancel();
        initAnimation();
        //当前X坐标值归零动画
        ValueAnimator animatorx = ValueAnimator.ofInt(translateX, 0);
        //当前Y坐标值归零动画
        ValueAnimator animatory = ValueAnimator.ofInt(translateY, 0);
        //当前缩放值复原动画
        ValueAnimator animatorScale = ValueAnimator.ofFloat(imageScale, downScale);
        // downScale is captured in onDown only when no bounce is running, so a drag started
        // mid-bounce still springs back to the earlier scale rather than a half-restored one.
        animatorScale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                imageScale = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animatorx.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                translateX = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animatory.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                translateY = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        // Example: released at translateY 200 with imageScale 0.9 and downScale 1, all three
        // values return together over 100 ms.
        backAnimator.playTogether(animatorx, animatory, animatorScale);
        backAnimator.start();
    }

    //如果本DragPhotoView单机想给MainVeiw设置一个单击监听。通过反射得到外部设置的监听。在这里备用
    private View.OnTouchListener getTargetListener() {
        View.OnTouchListener listener = null;
        try {
            // Reads View's private mListenerInfo and then its mOnTouchListener; any failure, such
            // as no listener info existing yet, is printed and yields null.
            Field field = View.class.getDeclaredField("mListenerInfo");
            field.setAccessible(true);
            Object listenerInfo = field.get(this);
            Field onTouchListenerField = Class.forName("android.view.View$ListenerInfo").getDeclaredField("mOnTouchListener");
            onTouchListenerField.setAccessible(true);
            listener = (View.OnTouchListener) onTouchListenerField.get(listenerInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return listener;
    }

    private void addTargetListener() {
        setOnTouchListener(targetListener);
    }

    /**
     * 当前图像缩放值是否小于0.8
     *
     * @return 过小就关闭整个PhotoView
     */
    private boolean isFinishPager() {
        // Together with calcuteImageMoveScale this closes the viewer on a release after dragging
        // more than 20% of the view height, e.g. over 384 px on a 1920 px tall view.
        return imageScale < 0.8f;
    }

    /**
     * 计算出要放大的图片的信息并保存。例如图片的坐标高宽值。scaleType。
     *
     * @param view 触发放大图片查看的ImageView
     */
    public static ImageInfo getImageViewInfo(View view) {
        int[] location = new int[2];
        // Screen coordinates, shifted up by the status bar height; getStatusBarHeight returns 0
        // from KitKat on.
        view.getLocationOnScreen(location);
        location[1] -= getStatusBarHeight(view.getContext());
        Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        // Image size comes from the drawable's intrinsic size, each side falling back to the
        // view's size when there is no drawable or the value is not positive (a colour drawable
        // reports -1).
        int width, height;
        if (drawable == null) {
            width = view.getWidth();
            height = view.getHeight();
        } else {
            if (drawable.getIntrinsicWidth() <= 0) {
                width = view.getWidth();
            } else {
                width = drawable.getIntrinsicWidth();
            }
            if (drawable.getIntrinsicHeight() <= 0) {
                height = view.getHeight();
            } else {
                height = drawable.getIntrinsicHeight();
            }
        }
        // Only ImageViews supply a scale type; other views use the constructor without one.
        return view instanceof ImageView
                ? new ImageInfo(location[0], location[1], view.getWidth(), view.getHeight(), width, height, ((ImageView) view).getScaleType())
                : new ImageInfo(location[0], location[1], view.getWidth(), view.getHeight(), width, height);
    }

    //获取状态栏高度
    private static int getStatusBarHeight(Context context) {
        // From API 19 the offset is 0; below that the platform's status_bar_height dimension is
        // read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return 0;
        } else {
            int resourceID = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            return context.getResources().getDimensionPixelSize(resourceID);
        }
    }

    public void animateEnter() {
        // A call during either animation does nothing.
        if (exiting || entering) return;
        entering = true;
        if (animateView == null) {
            // With no float view the whole view fades in instead. onDraw still paints the image,
            // as there is no float view to draw it.
            translateEnter();
            return;
        }
        // The background starts fully transparent; the float view's enter animation raises it to
        // 255 through updateBgroundAlpah.
        bgAlpha = 0;
        // Posted rather than run now, so enter reads this view's size and display rect after
        // pending work on the main thread.
        post(new Runnable() {
            @Override
            public void run() {
                invalidate();
                animateView.enter();
            }
        });
    }

    private void translateEnter() {
        // Fades this whole view from 0 to 1 over 300 ms; its end calls onEnterAnimateEnd directly,
        // which clears entering.
        ObjectAnimator anim = ObjectAnimator.ofFloat(DragPhotoView.this, "alpha", 0, 1);
        anim.setDuration(300);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onEnterAnimateEnd();
            }
        });
        anim.start();
    }

    public void animateExit() {
        // exiting is not reset afterwards, so once started the exit runs a single time.
        if (exiting || entering) return;
        exiting = true;
        // The listener hears of the exit before either exit path begins.
        if (exitListener != null)
            exitListener.onStartExitAnimation();
        if (animateView == null) {
            // Without a float view the view fades out and finishes the Activity itself, without
            // going through onExitAnimateEnd.
            finishActivity();
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                invalidate();
                animateView.exit();
            }
        });
    }

    private void finishActivity() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(DragPhotoView.this, "alpha", 1, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((Activity) getContext()).finish();
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    //在WindowView中动态加载添加用于做动画的ImageView
    private void addAnimateView() {
        // Climbs from the parent to the view with id android.R.id.content; if none is found the
        // loop ends on a non-View parent or null and the float view is created but never added.
        ViewParent parent = getParent();
        while (parent instanceof View) {
            if (((View) parent).getId() == android.R.id.content)
                break;
            parent = ((View) parent).getParent();
        }
        animateView = new FloatAnimateImageView(getContext());
        // Starts at the source view's size and screen position, so the enter animation begins
        // exactly over the source image.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(imageInfo.getWidth(), imageInfo.getHeight());
        animateView.setLayoutParams(params);
        if (parent instanceof FrameLayout)
            ((FrameLayout) parent).addView(animateView);
        animateView.setTranslationX(imageInfo.getLeft());
        animateView.setTranslationY(imageInfo.getTop());
        animateView.attachDragPhotoView(this);
        animateView.setOnAnimateListener(this);
        // Hidden until one of its animators' onAnimationStart shows it.
        animateView.setVisibility(GONE);
        animateView.setScaleType(imageInfo.getmImageScaleType());
    }

    public int getTranslateX() {
        return translateX;
    }

    public int getTranslateY() {
        return translateY;
    }

    public float getImageScale() {
        return imageScale;
    }

    /**
     * Called on each frame by the float view's animators; onDraw multiplies the value by
     * imageScale.
     */
    public void updateBgroundAlpah(int alpha) {
        bgAlpha = alpha;
        invalidate();
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Dragging applies only with one finger, PhotoView at base zoom 1.0 and after onDown;
            // returning false leaves the scroll to PhotoView.
            if (e2.getPointerCount() > 1 || getScale() != 1.0f || !touchDown) {
                return false;
            }
            // distanceY is the last Y minus the new Y, so it is positive when the finger moves up;
            // such a step larger than the slop made before a drag has started is not taken.
            int moveMax = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (distanceY > moveMax && !touchMoving) {
                return false;
                //如果手势向下已经超过最大移动值，就触发外部的手势回调了。而不是在这继续修改图像位置
            }
            // Once set, touchMoving stays true until ACTION_UP or ACTION_CANCEL, so later small
            // moves keep dragging.
            if (Math.abs(distanceY) > moveMax) {
                touchMoving = true;
            }
            if (touchMoving) {
                // Subtracting the step accumulates finger movement: a finger moving down 30 px
                // gives distanceY -30, raising translateY by 30.
                translateX -= distanceX;
                translateY -= distanceY;
                imageScale = calcuteImageMoveScale();
                invalidate();
                // Drops the outer touch listener while dragging so it does not act on the same
                // gesture; dispatchTouchEvent restores it on the next event.
                removeTargetListener();
                return true;
            }

            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // touchDown gates onScroll, and downScale is saved only when no bounce is running.
            touchDown = true;
            if (!backAnimator.isRunning()) {
                downScale = imageScale;
            }
            // Returning true lets the detector keep tracking the rest of the gesture.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Any confirmed single tap closes the viewer.
            animateExit();
            return true;
        }

        //根据当前Y坐标的变化，计算出所占百分比。如果手势向下移动了一半，返回缩小到0.5。一整屏的高度就是1。
        private float calcuteImageMoveScale() {
            // Example: translateY 480 on a 1920 px tall view gives 1 - 0.25 = 0.75; the absolute
            // value is used, so dragging up shrinks the image as well.
            return 1 - Math.abs(translateY) * 1.0f / viewHeight;
        }

        private void removeTargetListener() {
            setOnTouchListener(null);
        }
    }

    /**
     * Notified from animateExit before the exit animation or fade begins.
     */
    public interface StartExitListener {
        void onStartExitAnimation();
    }

    public void loadUrl(String imageUrl, String thumbnailUrl, int placeDrawableId, ProgressWheel progressWheel) {
        this.progressWheel = progressWheel;
        loading = true;
        Drawable dra;
        try {
            // Falls back to the default placeholder when the given id cannot be loaded.
            dra = getResources().getDrawable(placeDrawableId);
        } catch (Exception ex) {
            dra = getResources().getDrawable(R.drawable.loadimage_default);
        }
        // The float view gets the same image so the enter animation shows it.
        if (animateView != null) {
            ImageLoader2.create().setUrl(imageUrl).setPlaceholderDrawable(dra).show(animateView);
        }
        // Main load into this view; its listener toggles the wheel and clears loading on
        // completion or failure.
        ImageLoader2.create().setUrl(imageUrl).setPlaceholderDrawable(dra)
                .setImageProgressListener(new ImageLoadListener() {
                    @Override
                    public void onLoadProgress(int total) {
                        DragPhotoView.this.progressWheel.setVisibility(VISIBLE);
                        // total is taken as a percentage: 45 becomes 0.45, shown as "45%" and
                        // passed to percentToAngle for the wheel's progress.
                        float progress = total * 1.0f / 100;
                        try {
                            DragPhotoView.this.progressWheel.setProgress((int) AppContext.percentToAngle(progress));
                            DragPhotoView.this.progressWheel.setText((int) (progress * 100) + "%");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadFailed() {
                        // Clearing loading on failure too keeps the wheel hidden after the enter
                        // animation ends.
                        loading = false;
                        DragPhotoView.this.progressWheel.setVisibility(GONE);
                    }

                    @Override
                    public void onLoadStart() {
                        DragPhotoView.this.progressWheel.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onLoadComplete() {
                        loading = false;
                        DragPhotoView.this.progressWheel.setVisibility(GONE);
                    }
                }).show(this);
    }

    /**
     * Handles tall images: only when the drawable's height-to-width ratio exceeds the view's does
     * it zoom to fill the width and shift toward the top; any exception is printed and ignored.
     */
    private void onSetResource(@NonNull final Drawable resource) {
        try {
            if (resource instanceof Animatable) {
                ((Animatable) resource).start();
            }
            float dwidth = resource.getIntrinsicWidth();
            float dheight = resource.getIntrinsicHeight();
            float width = getMeasuredWidth();
            float height = getMeasuredHeight();
            if (width != 0 && dwidth != 0) {
                //长图：按宽度放大铺满，并限制在Canvas可绘制的最大Bitmap高度以内
                if (dheight / dwidth > height / width) {
                    final Canvas canvas = new Canvas();
                    // Caps the zoom at the canvas's maximum bitmap height divided by the view
                    // height, minus 3.
                    int maxBitmapSize = (int) (canvas.getMaximumBitmapHeight() / height - 3);
                    // Example: view 1080x1920, image 1000x5000; k1 = 1920*1000/5000 = 384 px, the
                    // width when fitted to height, so k2 = 1080/384 = 2.8125 fills the width.
                    float k1 = height * dwidth / dheight;
                    float k2 = width / k1;
                    if (k2 > maxBitmapSize) {
                        k2 = maxBitmapSize;
                    }
                    // The maximum zoom is kept 3 above the starting scale so the user can still
                    // zoom in further.
                    setMaximumScale(k2 + 3);
                    setScale(k2, false);
                    if (getIPhotoViewImplementation() instanceof PhotoViewAttacher) {
                        final PhotoViewAttacher photoViewImpl = (PhotoViewAttacher) getIPhotoViewImplementation();
                        final float scale = k2;
                        // After 100 ms, drags vertically by scale*height/2 (2.8125*960 = 2700 px
                        // in the example) to bring the upper part into view, skipped once the view
                        // has no parent.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (photoViewImpl != null &&
                                        photoViewImpl.getImageView() != null &&
                                        photoViewImpl.getImageView().getParent() != null) {
                                    photoViewImpl.onDrag(0, scale * height / 2);
                                }
                            }
                        }, 100);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAnimateDrawable(Drawable d) {
        if (animateView != null) {
            animateView.setImageDrawable(d);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts an animatable drawable on re-attach, matching the stop done on detach.
        if (drawable != null) {
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
            drawable.setVisible(true, true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Any exception here is swallowed; if super throws, the drawable is also not stopped.
        try {
            super.onDetachedFromWindow();
            if (drawable != null) {
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).stop();
                }
            }
        } catch (Exception ex) {

        }
    }

    public boolean isTouchMove() {
        return touchMoving;
    }

    public void setOnStartExitAnimation(StartExitListener listener) {
        exitListener = listener;
    }
}
