/*
 * Collects a star rating and a note. When at least one of them is given, it sends them as a
 * "feedback" UploadEvent through UploadProxy, shows a thanks toast and closes.
 */
package slim.female.fitness.workout;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.biz.adlibs.ToastHelper;
import com.biz.adlibs.UploadEvent;
import com.ixbedor.UploadProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * The user rates the app and writes a note; both go out as a "feedback" report.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        final RatingBar ratingBar = findViewById(R.id.feedback_rating);
        final EditText textInput = findViewById(R.id.feedback_text);
        findViewById(R.id.feedback_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.feedback_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating is truncated to whole stars, so 3.5 becomes 3.
                int rating = (int) ratingBar.getRating();
                String text = textInput.getText().toString().trim();
                // Only both empty is refused. A rating alone or text alone is enough, and the
                // screen stays open after the toast.
                if (rating == 0 && text.length() == 0) {
                    ToastHelper.makeToast(FeedbackActivity.this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both values go out as strings, so text with no stars is sent with rating "0".
                Map<String, String> params = new HashMap<>();
                params.put("rating", String.valueOf(rating));
                params.put("text", text);
                // The application context is passed, so the report does not depend on this
                // activity, which finishes right after.
                UploadProxy.reportEvent(getApplicationContext(), new UploadEvent("feedback", params));
                ToastHelper.makeToast(FeedbackActivity.this, R.string.feedback_thanks, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
