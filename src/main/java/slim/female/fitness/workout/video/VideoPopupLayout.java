/*
 * Keeps an overlay window that the user can drag and pinch-resize, attaching itself to the
 * WindowManager as soon as it is constructed. Its initial size is 321×180 dp, centred horizontally
 * and 79 dp from the top. Touch interception feeds every event to a scale detector. A down event
 * records the start positions and a move event drags the window, but only while no pinch is in
 * progress. A pinch builds a cumulative factor that is applied once, through setSize, when the
 * gesture ends. Both dragging and resizing clamp the window to the screen. After dismiss() the
 * window manager is null and interception does nothing.
 */
package slim.female.fitness.workout.video;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.biz.adlibs.AdGate;

public class VideoPopupLayout extends RelativeLayout implements ScaleGestureDetector.OnScaleGestureListener {
    private int defaultHeight;
    private int defaultWidth;
    /**
     * The window's own params, read back after addView. Position and size changes mutate this
     * object and are pushed with updateViewLayout.
     */
    WindowManager.LayoutParams layoutParams;
    private ScaleGestureDetector scaleDetector;
    /**
     * Factor for the pinch in progress, reset to 1 when each gesture ends.
     */
    private double scaleFactor = 1.0d;
    private int screenHeight;
    private int screenWidth;
    private int startX;
    private int startY;
    private float touchStartRawX;
    private float touchStartRawY;
    private WindowManager windowManager;

    public VideoPopupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWindow(context);
    }

    public VideoPopupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWindow(context);
    }

    /**
     * Clamps left and top first, then right and bottom, so the far edge wins when the window is
     * wider than the screen. For example, with screen width 1080, width 963 and x 200, 200+963 =
     * 1163 exceeds 1080, so x becomes 117.
     */
    private void keepInsideScreen(int width, int height) {
        this.layoutParams.x = Math.max(this.layoutParams.x, 0);
        this.layoutParams.y = Math.max(this.layoutParams.y, 0);
        if (this.layoutParams.x + width > this.screenWidth) {
            this.layoutParams.x = this.screenWidth - width;
        }
        if (this.layoutParams.y + height > this.screenHeight) {
            this.layoutParams.y = this.screenHeight - height;
        }
    }

    private void initWindow(Context context) {
        this.windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        this.defaultWidth = AdGate.dpToPx(321.0f);
        this.defaultHeight = AdGate.dpToPx(180.0f);
        WindowManager.LayoutParams params;
        // Overlay window: application overlay type on O and later, phone type before
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params = new WindowManager.LayoutParams(defaultWidth, defaultHeight,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.OPAQUE);
        } else {
            params = new WindowManager.LayoutParams(defaultWidth, defaultHeight,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.OPAQUE);
        }
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = (AdGate.getScreenWidth() - this.defaultWidth) / 2;
        params.y = AdGate.dpToPx(79.0f);
        this.scaleDetector = new ScaleGestureDetector(context, this);
        // The view is added as its own window here, so constructing the layout shows it
        // immediately.
        this.windowManager.addView(this, params);
        this.layoutParams = (WindowManager.LayoutParams) getLayoutParams();
        // Screen size is read again on each down event, so a rotation takes effect at the next
        // touch.
        readScreenSize();
    }

    private void readScreenSize() {
        Point size = new Point();
        this.windowManager.getDefaultDisplay().getSize(size);
        this.screenWidth = size.x;
        this.screenHeight = size.y;
    }

    /**
     * Scales an oversized request down while keeping its aspect ratio, using truncating integer
     * division. For example, on a 1080×1920 screen, 1620×910 becomes 1080×606. The position is
     * clamped before the new size is applied.
     */
    public void setSize(int width, int height) {
        if (width > this.screenWidth) {
            height = (this.screenWidth * height) / width;
            width = this.screenWidth;
        }
        if (height > this.screenHeight) {
            width = (this.screenHeight * width) / height;
            height = this.screenHeight;
        }
        keepInsideScreen(width, height);
        this.layoutParams.width = width;
        this.layoutParams.height = height;
        this.windowManager.updateViewLayout(this, this.layoutParams);
    }

    /**
     * top is in dp and is converted to pixels; unlike dragging, the result is not clamped to the
     * screen.
     */
    public void setMarginTop(int top) {
        this.layoutParams.y = AdGate.dpToPx(top);
        this.windowManager.updateViewLayout(this, this.layoutParams);
    }

    public void dismiss() {
        setKeepScreenOn(false);
        this.windowManager.removeView(this);
        this.windowManager = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.windowManager == null) {
            return false;
        }
        if (this.scaleDetector != null) {
            this.scaleDetector.onTouchEvent(ev);
        }
        // Every branch returns false, so child views still receive the touches while the window
        // moves.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.startX = this.layoutParams.x;
                this.startY = this.layoutParams.y;
                this.touchStartRawX = ev.getRawX();
                this.touchStartRawY = ev.getRawY();
                readScreenSize();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (this.scaleDetector == null || !this.scaleDetector.isInProgress()) {
                    // Offsets are measured in raw screen coordinates from the down event. For
                    // example, start x 100, down rawX 500 and move rawX 560 give x 160.
                    this.layoutParams.x = this.startX + ((int) (ev.getRawX() - this.touchStartRawX));
                    this.layoutParams.y = this.startY + ((int) (ev.getRawY() - this.touchStartRawY));
                    keepInsideScreen(this.layoutParams.width, this.layoutParams.height);
                    this.windowManager.updateViewLayout(this, this.layoutParams);
                    return false;
                }
            // A move during a pinch falls through to here and leaves the position unchanged.
            default:
                return false;
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The factor multiplies up across the gesture, while getWidth() stays at the pre-gesture
        // size until onScaleEnd. For example, steps of 1.2 and then 1.1 on a width of 963 give
        // 1.32 and a target width of 1271.
        this.scaleFactor *= detector.getScaleFactor();
        this.scaleFactor = Math.max(0.1d, Math.min(this.scaleFactor, 5.0d));
        this.defaultWidth = (int) (getWidth() * this.scaleFactor);
        this.defaultHeight = (int) (getHeight() * this.scaleFactor);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true accepts the gesture, so the detector goes on to deliver onScale events.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Applies the accumulated target through setSize, which fits it to the screen. The reset
        // lets the next pinch start from the new size.
        setSize(this.defaultWidth, this.defaultHeight);
        this.scaleFactor = 1.0d;
    }
}
