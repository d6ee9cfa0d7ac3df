/*
 * Builds one falling sprite at a random spot above the top edge, with a random speed and tilt. All
 * sprites share one scaled bitmap per drawable id through a static cache.
 */
package slim.female.fitness.workout.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.util.HashMap;

public class FallingSprite {
    public Bitmap bitmap;
    public float x;
    public float y;
    public float speed;
    public float drift;
    public float angle;
    public int width, height;

    static HashMap<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();

    public static FallingSprite createRandom(float maxX, Bitmap sourceBitmap,
                                             Context context, int drawable) {
        FallingSprite sprite = new FallingSprite();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // On either branch the sprite takes the source bitmap's own width and height.
        if (width >= 1080) {
            sprite.width = sourceBitmap.getWidth();
            int rate = sourceBitmap.getHeight() / sourceBitmap.getWidth();
            sprite.height = sourceBitmap.getHeight();
        } else {
            sprite.width = sourceBitmap.getWidth();
            int rate = sourceBitmap.getHeight() / sourceBitmap.getWidth();
            sprite.height = sourceBitmap.getHeight();
        }
        // x lies in [0, maxX - width). For maxX 1080 and width 80 it falls in [0, 1000), so the
        // whole sprite fits horizontally.
        sprite.x = (float) Math.random() * (maxX - sprite.width);
        // start above the visible area
        sprite.y = 0f - (sprite.height + (float) Math.random() * sprite.height);
        // Speed falls in [60, 160), drift starts at 0, and angle falls in [-45, 45).
        sprite.speed = (float) Math.random() * 100f + 60f;
        sprite.drift = 0f;
        sprite.angle = (float) Math.random() * 90f - 45f;

        // A cached bitmap is reused even when a different sourceBitmap comes with the same
        // drawable id.
        sprite.bitmap = bitmapCache.get(drawable);
        if (sprite.bitmap == null) {
            sprite.bitmap = Bitmap.createScaledBitmap(sourceBitmap,
                    sprite.width, sprite.height, true);
            bitmapCache.put(drawable, sprite.bitmap);
        }

        return sprite;
    }
}
