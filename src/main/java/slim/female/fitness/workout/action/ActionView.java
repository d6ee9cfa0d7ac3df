package slim.female.fitness.workout.action;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the pose images of an exercise. setFrame picks one (the frame number wraps around the
 * poses) and start() plays them in turn, one a second, until stop().
 */
public class ActionView extends ImageView {

    private static final long FRAME_MILLIS = 1000;

    private int[] poseResIds;
    private int frame;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            setFrame(frame + 1);
            postDelayed(this, FRAME_MILLIS);
        }
    };

    public ActionView(Context context) {
        super(context);
    }

    public ActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActionPoseResIds(int[] poseResIds) {
        this.poseResIds = poseResIds;
        setFrame(0);
    }

    public void setFrame(int frame) {
        this.frame = frame;
        if (poseResIds != null && poseResIds.length > 0) {
            setImageResource(poseResIds[frame % poseResIds.length]);
        }
    }

    public void start() {
        stop();
        postDelayed(nextFrame, FRAME_MILLIS);
    }

    public void stop() {
        removeCallbacks(nextFrame);
    }

    public void release() {
        stop();
        setImageDrawable(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
