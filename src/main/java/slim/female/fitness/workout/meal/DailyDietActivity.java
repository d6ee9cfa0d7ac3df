/*
 * Shows the four meals of one day of a diet plan and lets the user switch between vegetarian and
 * non-vegetarian plans. The day arrives as a zero-based extra on the launching intent. setupHeader
 * reads it and binds the views, and then showDiet loads the matching plan through loadDiet.
 * showDiet writes each meal list, bulleted by formatItems, into its own text view. The radio group
 * listener updates the vegetarian flag and reloads the same day, so each change of button swaps
 * the plan shown.
 */
package slim.female.fitness.workout.meal;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obbetix.base.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import slim.female.fitness.workout.BaseActivity;
import slim.female.fitness.workout.R;

public class DailyDietActivity extends BaseActivity {
    private TextView mealOneView;
    private TextView mealTwoView;
    private TextView mealThreeView;
    private TextView mealFourView;
    private RadioGroup dietTypeGroup;
    /**
     * Starts false, so the plan first shown on creation is the non-vegetarian one until a radio
     * button is checked.
     */
    boolean vegetarian = false;

    /**
     * Zero-based day taken from the "diet_day" extra, defaulting to 0; it indexes the parsed plan
     * list and is shown plus one in the title.
     */
    private int dayIndex;

    /**
     * Opens the diet asset chosen by device language and diet type, parses it with Gson, and
     * returns the plan at index day, which is zero-based. Returns null when the asset cannot be
     * opened.
     */
    public static DietPlan loadDiet(Context context, boolean vegetarian, int day) throws IOException {

        InputStream is = null;
        String lang = Locale.getDefault().getLanguage();
        DietFileResolver fileResolver = new DietFileResolver();
        Gson gson = new Gson();
        String json;

        // The vegetarian choice opens the resolver's primary file name and the other choice its
        // fallback file name, both keyed on the device language code.
        if(vegetarian) {
            try {
                fileResolver.setLanguage(lang);
                is = context.getAssets().open(fileResolver.getFileName());
                LogUtil.logWithTag("diet", fileResolver.getFileName());
                LogUtil.logWithTag("country", lang);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        else {
            try {
                fileResolver.setFallbackLanguage(lang);
                is = context.getAssets().open(fileResolver.getFallbackFileName());
                LogUtil.logWithTag("diet", fileResolver.getFallbackFileName());
                LogUtil.logWithTag("country", lang);
            }catch (IOException e) {
                e.printStackTrace();
                return null;
            }

        }
        // The whole asset is read in one call into a buffer sized by available(), then decoded as
        // UTF-8 text for Gson.
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();
        json = new String(buffer, "UTF-8");
        DietItem item = gson.fromJson(json, DietItem.class);
        // Only the plan at index day is returned, so day 0 gives the first entry of the parsed
        // plans.
        return item.getPlans().get(day);
    }

    /**
     * Puts a triangle marker before each item and a blank line before every item after the first,
     * so ["eggs", "toast"] yields "▸ eggs\n\n▸ toast\n".
     */
    private String formatItems(ArrayList<String> items) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i == 0) {
                sb.append("\u25B8 " + items.get(i) + "\n");
            } else if (i == items.size()) {
                sb.append("\u25B8 " + items.get(i));
            } else {
                sb.append("\n" + "\u25B8 " + items.get(i) + "\n");
            }
        }
        return sb.toString();
    }

    private void showDiet(boolean isVeges) {
        DietPlan dietPlan = null;
        // A read failure and a missing asset both leave dietPlan null, and then the meal views
        // keep whatever text they held before.
        try {
            dietPlan = loadDiet(this, isVeges, dayIndex);
        }catch (IOException e) {
            e.printStackTrace();
        }
        if (dietPlan == null) {
            return;
        }
        mealOneView.setText(formatItems(dietPlan.getMealOne()));
        mealTwoView.setText(formatItems(dietPlan.getMealTwo()));
        mealThreeView.setText(formatItems(dietPlan.getMealThree()));
        mealFourView.setText(formatItems(dietPlan.getMealFour()));
    }

    private void setupHeader() {
        View btnBack = findViewById(R.id.header_action_back);
        TextView titleView = (TextView) findViewById(R.id.header_title);
        Intent intent = getIntent();

        // Read before the title is set, because the title shows this index plus one; an extra of 4
        // gives the day label followed by 5.
        dayIndex = intent.getIntExtra("diet_day", 0);

        titleView.setText(getString(R.string.day) + " " + Integer.toString(dayIndex + 1));

        // Binds the meal views and the radio listener here, so they exist before onCreate calls
        // showDiet.
        bindViews();


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void bindViews() {
        mealOneView = (TextView) findViewById(R.id.meal_one);
        mealTwoView = (TextView) findViewById(R.id.meal_two);
        mealThreeView = (TextView) findViewById(R.id.meal_three);
        mealFourView = (TextView) findViewById(R.id.meal_four);
        dietTypeGroup = (RadioGroup) findViewById(R.id.type_group);

        dietTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(checkedId);
                // The diet type is chosen by comparing the checked button's label with the
                // vegetarian string, so changing either text changes which plan loads.
                if(rb.getText().equals(getString(R.string.vegetarian))) {
                    vegetarian = true;
                }
                else {
                    vegetarian = false;
                }
                // Reloads the current dayIndex with the newly chosen diet type.
                showDiet(vegetarian);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.semi_transparent_statusBar));
        }
        setContentView(R.layout.activity_daily_diet);

        // Must run before showDiet, which needs dayIndex and the bound meal views.
        setupHeader();
        showDiet(vegetarian);


        String lang = Locale.getDefault().getLanguage();

    }
}
