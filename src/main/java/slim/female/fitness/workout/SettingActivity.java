package slim.female.fitness.workout;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.biz.adlibs.AdInitializer;
import com.biz.adlibs.AdManager;
import com.biz.adlibs.DistanceUnitChangedEvent;
import com.biz.adlibs.HeightUnitChangedEvent;
import com.biz.adlibs.LanguageChangedEvent;
import com.biz.adlibs.WeightUnitChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.language.LanguageEnum;
import slim.female.fitness.workout.language.LanguageManager;
import slim.female.fitness.workout.util.unit.Length;
import slim.female.fitness.workout.util.unit.UnitPreferences;
import slim.female.fitness.workout.util.unit.Weight;

public class SettingActivity extends BaseActivity {

    /**
     * Stores who under the "entry" extra. Starting an activity from a non-Activity context without
     * FLAG_ACTIVITY_NEW_TASK throws, so the flag is added only in that case.
     */
    public static Intent createIntent(Context context, int who) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("entry", who);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private UnitPreferences unitSettings;
    private LanguageManager languageSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        AdInitializer.init(this, R.color.colorPrimary);
        // This pairs with the unregister in onDestroy. This screen's own dialogs post the unit and
        // language events, and they come back here to refresh the rows.
        EventBus.getDefault().register(this);

        unitSettings = UnitPreferences.getInstance();
        languageSettings = LanguageManager.getInstance();

        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering drops the bus's reference to this instance, so events no longer reach a
        // destroyed activity's views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before super finishes the screen. Only the back key does
        // this; the close button finishes without it.
        AdManager.showInterstitialAD();
        super.onBackPressed();
    }

    /**
     * MAIN delivery is needed because the handlers write to views, whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeightUnitChanged(HeightUnitChangedEvent event) {
        setupHeightRow();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDistanceUnitChanged(DistanceUnitChangedEvent event) {
        setupDistanceRow();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeightUnitChanged(WeightUnitChangedEvent event) {
        setupWeightRow();
    }


    /**
     * Every label comes from a string resource, so all rows are rebuilt to re-read them after a
     * language change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChanged(LanguageChangedEvent event) {
        setupViews();
    }

    /**
     * Each step only sets texts and replaces a click listener, so calling this again does not
     * stack listeners.
     */
    private void setupViews() {
        setupCloseButton();
        setupTitles();
        setupHeightRow();
        setupWeightRow();
        setupDistanceRow();
        setupLanguageRow();
        setupAboutRow();
    }

    private void setupTitles() {
        TextView textView = findViewById(R.id.tv_common_unit);
        TextView subtitleView = findViewById(R.id.tv_common_unit_desc);


        textView.setText(R.string.setl_units_header);
        subtitleView.setText(R.string.setl_units_desc);
    }

    private void setupWeightRow() {
        View rowContainer = findViewById(R.id.rl_weight);
        TextView textView = findViewById(R.id.tv_weight);

        textView.setText(R.string.weight);

        Weight.Unit unit = unitSettings.getWeightUnit();
        TextView mark = findViewById(R.id.tv_weight_mark);
        mark.setText(unit.getMark());
        rowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeightDialog();
            }
        });
    }

    private void setupHeightRow() {
        View rowContainer = findViewById(R.id.rl_height);
        TextView textView = findViewById(R.id.tv_height);
        textView.setText(R.string.height);
        Length.Unit unit = unitSettings.getHeightUnit();
        TextView mark = findViewById(R.id.tv_height_mark);
        mark.setText(unit.getMark());
        rowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHeightDialog();
            }
        });
    }

    private void setupDistanceRow() {
        View rowContainer = findViewById(R.id.rl_distance);
        TextView textView = findViewById(R.id.tv_distance);
        textView.setText(R.string.distance);
        Length.Unit unit = unitSettings.getDistanceUnit();
        TextView mark = findViewById(R.id.tv_distance_mark);
        mark.setText(unit.getMark());
        rowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDistanceDialog();
            }
        });
    }

    private void setupLanguageRow() {
        View rowContainer = findViewById(R.id.rl_language);
        TextView titleView = findViewById(R.id.tv_language);

        titleView.setText(R.string.language);

        // The stored id is used both to look up the display name and as the checked index in
        // showLanguageDialog.
        int id = languageSettings.getSelectedId();
        String name = languageSettings.getLanguageName(id);
        TextView detailView = findViewById(R.id.tv_language_mark);
        detailView.setText(name);

        rowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageDialog();
            }
        });
    }

    private void setupCloseButton() {
        TextView textView = findViewById(R.id.tv_title);
        textView.setText(R.string.settings);
        View anchorView = findViewById(R.id.rl_back);
        anchorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void showHeightDialog() {
        // This is captured when the dialog opens. Picking the already-checked item only dismisses,
        // with no save and no event.
        final boolean metric = unitSettings.isHeightMetric();

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setTitle(R.string.height);
        // Item 0 is the metric unit, item 1 the imperial one
        builder.setSingleChoiceItems(
                R.array.height_units,
                metric ? 0 : 1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean useMetrics = which == 0;
                        if (useMetrics != metric) {
                            unitSettings.setHeightMetric(useMetrics);
                            // The value is saved before posting, so onHeightUnitChanged reads the
                            // new unit when it rebuilds the row.
                            EventBus.getDefault().post(HeightUnitChangedEvent.create(useMetrics));
                        }
                        dialog.dismiss();

                    }
                });

        builder.create().show();
    }

    private void showDistanceDialog() {
        final boolean metric = unitSettings.isDistanceMetric();

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setTitle(R.string.distance);
        // Item order follows the height dialog: 0 is metric, any other index is imperial.
        builder.setSingleChoiceItems(
                R.array.distance_units,
                metric ? 0 : 1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean useMetrics = which == 0;
                        if (useMetrics != metric) {
                            unitSettings.setDistanceMetric(useMetrics);
                            EventBus.getDefault().post(DistanceUnitChangedEvent.create(useMetrics));
                        }
                        dialog.dismiss();

                    }
                });

        builder.create().show();
    }

    private void showWeightDialog() {
        final boolean metric = unitSettings.isWeightMetric();

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setTitle(R.string.weight);
        // Index 0 means metric. Any other index, including out-of-range values, is treated as
        // imperial.
        builder.setSingleChoiceItems(
                R.array.weight_units,
                metric ? 0 : 1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean useMetrics = which == 0;
                        if (useMetrics != metric) {
                            unitSettings.setWeightMetric(useMetrics);
                            EventBus.getDefault().post(WeightUnitChangedEvent.create(useMetrics));
                        }
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    private void showLanguageDialog() {
        // This serves as the checked position in items, so the saved id must equal the language's
        // index in getReadableNames().
        final int selectedId = languageSettings.getSelectedId();
        final CharSequence[] items = languageSettings.getReadableNames();

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setTitle(R.string.language);
        builder.setSingleChoiceItems(
                items,
                selectedId,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean selectionChanged = which != selectedId;
                        if (selectionChanged) {
                            // The order is save, look up, refresh context, apply legacy locale,
                            // then post. Posting last means subscribers, including setupViews
                            // here, run only after the new id is stored and both locale calls are
                            // made.
                            languageSettings.saveSelectedId(which);
                            LanguageEnum language = languageSettings.getLanguage(which);
                            languageSettings.refreshContext();
                            languageSettings.applyLegacyLocale(which);
                            EventBus.getDefault().post(new LanguageChangedEvent(language));
                        }
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }


    private void setupAboutRow() {
        View rowContainer = findViewById(R.id.rl_about_us);
        TextView textView = findViewById(R.id.tv_about_us);
        textView.setText(R.string.flurry_event_misc_click_about);
        rowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from this activity's context, so no NEW_TASK flag is required.
                Intent intent = new Intent(SettingActivity.this, AboutUsActivity.class);
                startActivity(intent);
            }
        });
    }
}
