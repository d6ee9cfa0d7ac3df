package slim.female.fitness.workout.video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import slim.female.fitness.workout.R;

/**
 * The bar over the player: an ad slot and a close button. It sits inside the player view, so it
 * moves with the player between the popup and the full-screen activity.
 */
public class VideoAdBar extends LinearLayout {
    private TextView adView;
    private TextView closeView;

    public VideoAdBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.END);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        adView = addButton(context, R.string.video_ad, 0xFFFFC107, Color.BLACK);
        closeView = addButton(context, R.string.video_close, 0xCC000000, Color.WHITE);
    }

    private TextView addButton(Context context, int textRes, int background, int textColor) {
        TextView button = new TextView(context);
        button.setText(textRes);
        button.setBackgroundColor(background);
        button.setTextColor(textColor);
        button.setPadding(24, 12, 24, 12);
        addView(button);
        return button;
    }

    /**
     * Shows the bar with its ad slot.
     */
    public void loadAd() {
        setVisibility(VISIBLE);
        adView.setVisibility(VISIBLE);
    }

    /**
     * Takes the ad out of the bar; the close button stays.
     */
    public void destroyAd() {
        adView.setVisibility(GONE);
        adView.setOnClickListener(null);
    }

    /**
     * Closes the bar.
     */
    public void cancelAd() {
        setVisibility(GONE);
    }

    public void setAdClickListener(View.OnClickListener listener) {
        adView.setOnClickListener(listener);
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }
}
