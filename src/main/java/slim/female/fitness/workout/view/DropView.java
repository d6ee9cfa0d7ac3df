/*
 * Animates drop bitmaps falling across the view. An endlessly repeating ValueAnimator, started on
 * attach and cancelled on detach, moves every sprite by its speed and drift scaled by the real
 * time since the last frame. It wraps any sprite that passes the bottom back above the top at a
 * random x, then invalidates so onDraw paints each sprite rotated about its own centre. Sprites
 * are built from dropCount only once the view has a width, either in setDropCount or at a later
 * size change.
 */
package slim.female.fitness.workout.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import slim.female.fitness.workout.R;

/**
 * Drops that fall over the dim overlay of the main screen while its ad is asked for. Each drop is
 * a FallingSprite; one that has left the bottom starts again above the top.
 */
public class DropView extends View {
    private final List<FallingSprite> sprites = new ArrayList<>();
    private final Matrix matrix = new Matrix();
    /**
     * The animated 0 to 1 value is never read; the animator only supplies a callback per frame,
     * and its INFINITE repeat keeps that going until cancel().
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private Bitmap dropBitmap;
    private int dropCount;
    /**
     * Zero means no frame has run yet, so the first update moves sprites by 0 seconds instead of
     * by the whole time since the epoch.
     */
    private long lastFrameTime;

    public DropView(Context context) {
        super(context);
        dropBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_drop);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long now = System.currentTimeMillis();
                // For example, 16 ms between frames gives 0.016 s, so a sprite with speed 500
                // moves down 8 pixels.
                float seconds = lastFrameTime == 0 ? 0f : (now - lastFrameTime) / 1000f;
                lastFrameTime = now;
                for (FallingSprite sprite : sprites) {
                    sprite.y += sprite.speed * seconds;
                    sprite.x += sprite.drift * seconds;
                    if (sprite.y > getHeight()) {
                        sprite.y = -sprite.height;
                        // The new x lies between 0 and the view width minus the sprite width, so a
                        // sprite narrower than the view starts fully inside it.
                        sprite.x = (float) Math.random() * (getWidth() - sprite.width);
                    }
                }
                invalidate();
            }
        });
    }

    public void setDropCount(int count) {
        dropCount = count;
        sprites.clear();
        // Before layout the width is 0 and no x range exists, so onSizeChanged adds the sprites
        // later.
        if (getWidth() > 0) {
            addSprites();
        }
    }

    private void addSprites() {
        for (int i = 0; i < dropCount; i++) {
            sprites.add(FallingSprite.createRandom(getWidth(), dropBitmap, getContext(), R.drawable.ic_drop));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The empty check keeps a resize from adding a second set after setDropCount has already
        // filled the list.
        if (sprites.isEmpty() && w > 0) {
            addSprites();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reset so the first frame after reattaching does not count the time spent detached.
        lastFrameTime = 0;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (FallingSprite sprite : sprites) {
            // Moving the centre to the origin, rotating, then moving it back turns each bitmap
            // about its own centre rather than its corner.
            matrix.setTranslate(-sprite.width / 2f, -sprite.height / 2f);
            matrix.postRotate(sprite.angle);
            matrix.postTranslate(sprite.x + sprite.width / 2f, sprite.y + sprite.height / 2f);
            canvas.drawBitmap(sprite.bitmap, matrix, null);
        }
    }
}
