/*
 * Exposes a Drawable's alpha as an Integer property through the single DRAWABLE_ALPHA instance. On
 * KitKat and later, get and set go straight to the drawable; on older versions, set records each
 * value in a weak map, which get reads back.
 */
package com.biz.adlibs;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {

    /**
     * Weak keys let a drawable be garbage-collected even while its cached alpha is still held
     * here.
     */
    private final WeakHashMap<Drawable, Integer> alphaCache;

    public final static Property<Drawable, Integer> DRAWABLE_ALPHA = new DrawableAlphaProperty();

    /**
     * The constructor is private, so DRAWABLE_ALPHA is the only instance and every caller shares
     * one cache.
     */
    private DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
        alphaCache = new WeakHashMap<>();
    }

    @Override
    public void set(Drawable drawable, Integer value) {
        // Drawable.getAlpha() is unavailable before KitKat, so remember the value
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alphaCache.put(drawable, value);
        }
        drawable.setAlpha(value);
    }

    @Override
    public Integer get(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return drawable.getAlpha();
        }

        if (alphaCache.containsKey(drawable)) {
            return alphaCache.get(drawable);
        } else {
            // On pre-KitKat devices, a drawable never set through this property reports 255, fully
            // opaque, whatever its real alpha is.
            return 255;
        }
    }
}
