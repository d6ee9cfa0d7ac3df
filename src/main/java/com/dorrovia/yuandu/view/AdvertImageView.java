/*
 * An ImageView whose height is always derived from its width and an aspect ratio, ignoring the
 * height spec.
 */
package com.dorrovia.yuandu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AdvertImageView extends ImageView {
    private float aspectRatio = 0.5204545f;//默认的宽高比


    public AdvertImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdvertImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec size is used whatever the mode, so a width of 0 gives a height of 0.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 440 gives 440 × 0.5204545 ≈ 228.99998, which truncates to 228.
        int height = (int) (width * aspectRatio);
        setMeasuredDimension(width, height);
    }

    public void setAspectRatio(float scale){
        this.aspectRatio=scale;
        // A new measure pass is needed for the ratio to change the height.
        requestLayout();
    }
}
