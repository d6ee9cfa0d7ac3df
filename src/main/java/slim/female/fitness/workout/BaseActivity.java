/*
 * Serves as the base for the app's activities. It takes resources from a language-specific context
 * when one exists, and in onCreate creates an AdHelper whose home-press callback finishes the
 * activity. A recent-apps press makes the next home press be skipped once, and onDestroy
 * unregisters the helper.
 */
package slim.female.fitness.workout;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.biz.adlibs.AdHelper;
import slim.female.fitness.workout.language.LanguageManager;

public class BaseActivity extends AppCompatActivity {

    private AdHelper adHelper = null;
    /**
     * Set by a recent-apps press so that the following home-press callback clears it instead of
     * finishing the activity.
     */
    private boolean ignoreNextClose = false;

    private void initAdHelper() {
        try {
            // Any exception from constructing the helper is swallowed, leaving adHelper null,
            // which onDestroy checks for.
            adHelper = new AdHelper(this, new AdHelper.AdCallback() {
                @Override public void onHomePressed() {
                    try {
                        if (ignoreNextClose) {
                            ignoreNextClose = false;
                        } else {
                            finish();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override public void onRecentAppsPressed() {
                    ignoreNextClose = true;
                }

                @Override public void onLockPressed() {

                }
            });
        }catch (Exception e){

        }
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public Resources getResources() {
        // Try to get the current context of the preset language
        Context context = LanguageManager.getInstance().getContext();
        
        // If the context is not available, use the application context
        if (context == null) {
            context = WorkoutApplication.getAppContext();
        }
        
        // If the application context is also unavailable, use the activity's own resources
        if (context == null) {
            return super.getResources();
        }
        
        return context.getResources();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdHelper();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        try {
            // adHelper is null when construction failed in initAdHelper.
            if (null != adHelper) {
                adHelper.unregister();
            }
        } catch (Exception e) {
        }
    }

}
