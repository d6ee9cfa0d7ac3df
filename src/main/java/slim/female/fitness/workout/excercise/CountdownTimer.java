/*
 * Runs a fixed number of ticks on the main thread, one interval apart, and reports each tick and
 * the final completion to subclass callbacks. start posts the first tick, and each tick reposts
 * itself until the count reaches the total; then it marks the timer finished and calls onFinish.
 * cancel and stop drop pending posts but keep the count, so a later start resumes from there.
 */
package slim.female.fitness.workout.excercise;

import android.os.Handler;
import android.os.Looper;

public abstract class CountdownTimer {

    private int tickCount;
    private int totalTicks;
    private long intervalMillis;

    private boolean scheduled;
    private boolean finished;
    private Handler handler;

    public CountdownTimer(int totalTicks, long intervalMillis) {
        this.handler = new Handler(Looper.getMainLooper());
        this.totalTicks = totalTicks;
        this.intervalMillis = intervalMillis;
    }

    public void cancel() {
        scheduled = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isFinished() {
        return finished;
    }

    public void stop() {
        cancel();
    }

    public void start() {
        if (!scheduled) {
            scheduleTick();
        }
    }

    public abstract void onTick(int tick, int ticksRemain);

    public abstract void onFinish();

    // Posts one tick per interval on the main thread until totalTicks is reached.
    public void scheduleTick() {
        if (tickCount < totalTicks) {
            scheduled = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With totalTicks 3 and interval 1000, ticks arrive at 1s (1,2), 2s (2,1) and
                    // 3s (3,0), then onFinish.
                    onTick(++tickCount, totalTicks - tickCount);
                    if (tickCount < totalTicks) {
                        handler.postDelayed(this, intervalMillis);
                    } else {
                        finished = true;
                        onFinish();
                    }
                }
            }, intervalMillis);
        }
    }

}
