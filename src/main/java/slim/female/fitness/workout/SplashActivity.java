package slim.female.fitness.workout;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.biz.adlibs.GeoVpnPrefs;
import com.dorrovia.yuandu.YdAppApplication;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.WorkoutFitFemale);
        setContentView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_splash, null));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // This runs 1000 ms later, after the splash has already finished. It uses the application
        // context so it holds no reference to this activity.
        YdAppApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                GeoVpnPrefs.fetchGeoInBackground();
                new SplashAdLoader().loadAds(getApplicationContext());
            }
        }, 1000L);

        openMainActivity();
    }


    private void openMainActivity() {
        // finish() removes the splash, so back from the main screen does not return here.
        Intent intent = MainActivity.createIntent(WorkoutApplication.getAppContext(), 0);
        WorkoutApplication.getAppContext().startActivity(intent);
        finish();
    }
}
