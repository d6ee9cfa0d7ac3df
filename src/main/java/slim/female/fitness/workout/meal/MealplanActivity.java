/*
 * Shows the days of the meal plan in a two-column grid and opens one day's meals when a cell is
 * clicked. On creation it builds the list and its adapter, sets up the header and fills the diet
 * values from the results table. It then schedules the interstitial ad setup to run 100 ms later.
 * Tapping a day starts DailyDietActivity with that day as the "diet_day" extra. Pressing back
 * shows an interstitial if one is ready and then closes the screen, while ad start and click
 * events are reported through UploadProxy and load errors are logged.
 */
package slim.female.fitness.workout.meal;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.adlibs.AdError;
import com.biz.adlibs.AdInfo;
import com.biz.adlibs.AdManager;
import com.biz.adlibs.AdStateListener;
import com.dorrovia.yuandu.YdAppApplication;
import com.robust.adsource.adsource.AdType;
import com.ixbedor.UploadProxy;
import com.verizon.ads.interstitialplacement.InterstitialAd;

import java.util.ArrayList;

import slim.female.fitness.workout.BaseActivity;
import slim.female.fitness.workout.R;

public class MealplanActivity extends BaseActivity implements DietAdapter.OnDayClickListener {

    private View backButton;
    private RecyclerView dietList;
    private InterstitialAd interstitialAd = null;
    /**
     * Holds the diet column of each results row in query order.
     */
    private ArrayList<Integer> dietValues = new ArrayList<>();

    /**
     * Reads every row of the results table with no filter or ordering and appends its diet value;
     * an empty table adds nothing.
     */
    private void loadDietValues() {
        SQLiteDatabase mDb = ResultsDatabaseHelper.openReadableDatabase(this);
        Cursor result = mDb.query("results", null, null, null, null, null, null);

        if (result.moveToFirst()) {
            int columnIndex = result.getColumnIndex("diet");
            do {
                dietValues.add(result.getInt(columnIndex));
            } while (result.moveToNext());
        }
        // The cursor is closed before the shared database, and closeDatabase clears the helper's
        // static handle so the next open fetches a new one.
        result.close();
        ResultsDatabaseHelper.closeDatabase();
    }

    private void setupHeader() {
        backButton = findViewById(R.id.header_action_back);
        TextView titleView = (TextView) findViewById(R.id.header_title);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MealplanActivity.this.onBackPressed();
            }
        });
        titleView.setText(getString(R.string.meal_plan_header));
    }



    private AdManager adManager = null;

    /**
     * Runs from the delayed task in onCreate, so adManager stays null until that task has run.
     */
    private void initAds() {
        adManager = new AdManager(this, "YOUR_PLACEMENT_ID");
        adManager.setAdStateListener(new AdStateListener(){

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.e("MealplanActivity","onInterstitialAdVideoError:" + adError.getMessage());
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e("MealplanActivity","onInterstitialAdLoadFail:" + adError.getMessage());
            }

            // Ad starts and clicks are reported with the same arguments as the showAd report
            // below, and only the method called differs.
            @Override
            public void onInterstitialAdStart(AdInfo adInfo) {
                UploadProxy.getInstance(YdAppApplication.getContext()).logAdStart(YdAppApplication.getContext(),"123",5, AdType.ANYTHINK_INTERSTITIAL.toString());
            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(AdInfo adInfo) {
            }

            @Override
            public void onInterstitialAdClick(AdInfo adInfo) {
                UploadProxy.getInstance(YdAppApplication.getContext()).clickAd(YdAppApplication.getContext(),"123",5, AdType.ANYTHINK_INTERSTITIAL.toString());
            }

            @Override
            public void onInterstitialAdLoaded() {
                Log.e("MealplanActivity","onInterstitialAdLoaded:");
            }

            @Override
            public void onInterstitialAdDismissed(AdInfo adInfo) {
            }
        });
        // The show event is reported here, before load is requested.
        UploadProxy.getInstance(this).showAd(YdAppApplication.getContext(),"123",5, AdType.ANYTHINK_INTERSTITIAL.toString());
        adManager.load();
    }


    @Override
    public void onDayClick(int day) {
        Intent intent = new Intent(this, DailyDietActivity.class);
        intent.putExtra("diet_day", day);
        // Passes the clicked day unchanged as the "diet_day" extra, which DailyDietActivity uses
        // as a zero-based plan index and shows plus one in its title.
        startActivityForResult(intent, 11);


    }


    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }

        // The ad manager is created with a delay after onCreate
        if (adManager != null && adManager.isInterstitialReady()) {
            adManager.showInterstitial(this);
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.semi_transparent_statusBar));
        }
        setContentView(R.layout.activity_mealplan);

        dietList = (RecyclerView) findViewById(R.id.mealplan_list);
        dietList.setHasFixedSize(true);
        ViewCompat.setNestedScrollingEnabled(dietList, false);
        dietList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));

        // The adapter gets dietValues while it is still empty; loadDietValues fills the list
        // passed here later in onCreate.
        DietAdapter adapter = new DietAdapter(this, dietValues);
        dietList.setAdapter(adapter);
        adapter.setOnDayClickListener(this);

        setupHeader();
        loadDietValues();
        // Ad setup is deferred by 100 ms through the application's postDelayed.
        YdAppApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                initAds();
            }
        },100L);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
