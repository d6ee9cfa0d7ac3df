/*
 * Shows the user's stored weight, height and BMI, places a BMI marker along a scale, and plots the
 * weight history as a line chart, with banner and native ad slots. onCreateView looks up the
 * views, fills in weight and height, and waits for a layout pass to measure the BMI scale before
 * placing the marker. It then sets up the chart axes and loads the records. EventBus events
 * registered for the fragment's whole lifetime drive later refreshes: unit changes, a language
 * change, a new weight and a loaded ad. Dialogs opened from onClick call back into updateHeight,
 * updateWeight or loadRecords.
 */
package slim.female.fitness.workout;

import android.content.Intent;
import android.graphics.DashPathEffect;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.anythink.banner.api.ATBannerView;
import com.biz.adlibs.AdConfig;
import com.biz.adlibs.AdGate;
import com.biz.adlibs.AdError;
import com.biz.adlibs.AdInfo;
import com.biz.adlibs.AdLoadedEvent;
import com.biz.adlibs.AdResult;
import com.biz.adlibs.HeightEntryDialog;
import com.biz.adlibs.HeightUnitChangedEvent;
import com.biz.adlibs.LanguageChangedEvent;
import com.biz.adlibs.NativeAdBinder;
import com.biz.adlibs.ResetDialog;
import com.biz.adlibs.WeightEntryDialog;
import com.biz.adlibs.WeightPreferences;
import com.biz.adlibs.WeightRecord;
import com.biz.adlibs.WeightUnitChangedEvent;
import com.biz.adlibs.WorkoutDbHelper;
import com.facebook.ads.NativeAd;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.dorrovia.yuandu.YdAppApplication;
import com.robust.adsource.adsource.AdType;
import com.ixbedor.UploadProxy;
import com.verizon.ads.inlineplacement.InlineAdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import slim.female.fitness.workout.util.unit.Length;
import slim.female.fitness.workout.util.unit.UnitPreferences;
import slim.female.fitness.workout.util.unit.Weight;

public class WeightBmiFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = WeightBmiFragment.class.getSimpleName();
    /**
     * Static, so every instance shares it; onDestroy of any instance destroys it when it is
     * non-null.
     */
    public static UnifiedNativeAd nativeAd;
    private View rootView;
    private TextView weightText;
    private TextView heightText;
    private TextView bmiValueText;
    private TextView bmiLabel;
    private View bmiIndicator;
    private TextView unitText;
    private LineChart chart;
    private List<WeightRecord> records;
    /**
     * Pixel width of the BMI indicator. It stays 0 until the runnable posted in onCreateView has
     * run; updateBmi maps BMI onto it.
     */
    private int viewWidth;
    private ViewGroup adContainer;
    private FrameLayout bannerContainer;
    private InlineAdView inlineAd;
    /**
     * Set by a language change and consumed once by onResume, which then restarts the activity.
     */
    private boolean pendingRecreate = false;

    /**
     * A null ad leaves the container in its current visibility, so the slot appears only once a
     * real ad is bound.
     */
    private void showNativeAd(NativeAd nativeAd) {
        if (nativeAd != null) {
            adContainer.setVisibility(View.VISIBLE);
            new NativeAdBinder().bind(nativeAd, adContainer);
        }
    }

    private void destroyInlineAd(InlineAdView inlineAd) {
        if (inlineAd != null) {
            inlineAd.destroy();
        }
    }

    /**
     * Reads the stored records, pads them with placeholder points, rebuilds the chart data and
     * scrolls to the date of the last element. The padding gives the chart a full window of days
     * even with few real records. Records are handled by day number, meaning whole days since the
     * epoch.
     */
    private void loadRecords() {
        records = WorkoutDbHelper.getInstance().getWeightRecords();
        // Integer division drops the time of day, so any moment inside one UTC day maps to the
        // same day number.
        long date = System.currentTimeMillis() / (24 * 60 * 60 * 1000);
        if (records.isEmpty()) {
            // With i running from 8 down to 1, the points fall on days date-8 through date-1, so
            // today gets no placeholder. Each point has weight 30, the metric axis minimum. The
            // points are appended to the list the helper returned.
            for (int i = 8; i > 0; i--) {
                records.add(new WeightRecord(30F, date - i));
            }
        } else {
            // For example, if element 0 is dated day 19000, seven points of weight 20 are made for
            // days 18993 through 18999 and placed before the stored records.
            WeightRecord firstRecord = records.get(0);
            List<WeightRecord> newRecords = new ArrayList<>();
            for (int i = 7; i > 0; i--) {
                newRecords.add(new WeightRecord(20F, firstRecord.getDate() - i));
            }
            newRecords.addAll(records);
            records = newRecords;
        }

        // The data is set first, because the visible range and moveViewToX are computed against
        // the x range that the new data gives the chart.
        updateChartData();
        // The x unit is one day, so at most seven days show at once and the rest are reached by
        // dragging.
        chart.setVisibleXRangeMaximum(7);
        chart.moveViewToX(records.get(records.size() - 1).getDate());
    }

    /**
     * Writes the BMI value, moves its badge along the indicator, tints the badge and colours the
     * category label, then puts the label beside the badge. A negative BMI from preferences shows
     * 0.0 with an empty label and leaves the badge where it was.
     */
    private void updateBmi() {
        float bmi = WeightPreferences.getInstance().getBmi();
        if (bmi < 0) {
            bmiValueText.setText("0.0");
            bmiLabel.setText("");
            return;
        }

        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        String value = String.format(Locale.US, "%.1f", bmi);
        bmiValueText.setText(value);

        int valueSize = AdGate.dpToPx(35); //px
        int padding = AdGate.dpToPx(15); //px
        // BMI 13 to 43 maps linearly onto the indicator width. For example, a width of 900 px and
        // a BMI of 22 give 900 * 9 / 30 = 270. If viewWidth is still 0, x is 0 and the clamp below
        // lifts it to padding.
        float x = this.viewWidth * ((bmi - 13) / 30F);
        if (x < padding) {
            x = padding;
        } else if (x > this.viewWidth - valueSize + padding) {
            x = this.viewWidth - valueSize + padding;
        }
        Log.e(TAG, "bmi: " + bmi + " fit x: " + x);

        bmiValueText.setX(x);

        int color;
        String healthCate;
        // <18.5 Thiếu cân && >= 18.5 và <= 25 Bình thường && > 25 và <= 30 Thừa cân && > 30 và <= 35 Béo phì độ I && > 35 và <= 40 Béo phì độ II && > 40 Béo phì độ III
        if (bmi < 18.5) {
            // Every upper bound is inclusive, so exactly 25.0 is normal and 30.0 overweight.
            // getActivity() must be non-null here, so the fragment must be attached.
            color = 0xFF38DBE8;
            healthCate = getActivity().getString(R.string.title_underweight);
        } else if (bmi <= 25) {
            color = 0xFF89E5AF;
            healthCate = getActivity().getString(R.string.title_normal);
        } else if (bmi <= 30) {
            color = 0xFFF2E565;
            healthCate = getActivity().getString(R.string.title_overweight);
        } else if (bmi <= 35) {
            color = 0xFFFDA65E;
            healthCate = getActivity().getString(R.string.title_obesity1);
        } else if (bmi <= 40) {
            color = 0xFFFD8263;
            healthCate = getActivity().getString(R.string.title_obesity2);
        } else {
            color = 0xFFFC6B68;
            healthCate = getActivity().getString(R.string.title_obesity3);
        }

        bmiLabel.setText(healthCate);
        bmiLabel.setTextColor(color);
        // SRC_IN keeps the badge background's shape and replaces its colour with the category
        // colour.
        bmiValueText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);

        float marginValueDp = AdGate.dpToPx(2);

        // A badge past roughly the middle gets its label on its left, otherwise on its right. With
        // a density of 1, valueSize is 35 and padding is 15, so the threshold is 450 + 15 - 17 =
        // 448 for a width of 900. The division valueSize / 2 is an integer division. An x of 270
        // therefore puts the label at 270 + 35 + 2 = 307.
        if (x > (this.viewWidth / 2) + padding - valueSize / 2) {
            float finalX = x;
            // The label is placed in a posted runnable because its width for the new text is only
            // known after the next layout.
            bmiLabel.post(new Runnable() {
                @Override
                public void run() {
                    bmiLabel.setX(finalX - bmiLabel.getWidth() - marginValueDp);
                }
            });
        } else {
            float finalX = x;
            bmiLabel.post(new Runnable() {
                @Override
                public void run() {
                    bmiLabel.setX(finalX + valueSize + marginValueDp);
                }
            });
        }
    }

    /**
     * The stored height is in centimetres. The metric form is the value rounded to one decimal
     * plus the unit mark. The other form comes from Length.convert as two parts: the first is
     * truncated by the int cast, the second is rounded to one decimal. With no height set, only
     * the unit mark shows.
     */
    private void updateHeight(boolean force) {
        if (WeightPreferences.getInstance().getHeight() > 0) {
            float height = WeightPreferences.getInstance().getHeight();
            if (UnitPreferences.getInstance().isHeightMetric()) {
                heightText.setText(AdGate.round(height, 1) + " " + UnitPreferences.getInstance().getHeightUnit().getMark());
            } else {
                Length length = new Length(height, Length.Unit.CM);
                Length[] converted = length.convert();
                StringBuilder sb = new StringBuilder();
                sb.append((int) converted[0].getValue()).append(" ").append(converted[0].getUnit().getMark()).append(" ")
                        .append(AdGate.round(converted[1].getValue(), 1)).append(" ").append(converted[1].getUnit().getMark());
                heightText.setText(sb);
            }
            // The BMI is recomputed only when force is true and a weight exists. The dialog
            // callbacks pass true; the initial fill and unit changes pass false.
            if (WeightPreferences.getInstance().getWeight() > 0 && force) {
                updateBmi();
            }
        } else {
            heightText.setText(UnitPreferences.getInstance().getHeightUnit().getMark());
        }
    }

    /**
     * The stored weight is in kilograms and is converted to pounds for display when the weight
     * unit is not metric. It follows the same force rule as updateHeight, so the BMI is refreshed
     * only when a height is also set.
     */
    private void updateWeight(boolean force) {
        float weight = WeightPreferences.getInstance().getWeight();
        if (weight > 0) {
            if (UnitPreferences.getInstance().isWeightMetric()) {
                weightText.setText(AdGate.round(weight, 1) + " " + UnitPreferences.getInstance().getWeightUnit().getMark());
            } else {
                Weight w = new Weight(weight, Weight.Unit.KG).convert(Weight.Unit.LB);
                weightText.setText(AdGate.round(w.getValue(), 1) + " " + w.getUnit().getMark());
            }
            if (WeightPreferences.getInstance().getHeight() > 0 && force) {
                updateBmi();
            }
        } else {
            weightText.setText(UnitPreferences.getInstance().getWeightUnit().getMark());
        }
    }

    /**
     * Builds one line whose x is the record's day number and whose y is its weight in the current
     * display unit. It also relabels the y axis unit and sets the axis floor before the data
     * replaces whatever the chart held.
     */
    private void updateChartData() {
        ArrayList<Entry> entries = new ArrayList<>();
        unitText.setText(UnitPreferences.getInstance().getWeightUnit().getMark());
        if (!UnitPreferences.getInstance().isWeightMetric()) {
            for (WeightRecord rec : records) {
                float pounds = new Weight(rec.getWeight(), Weight.Unit.KG).convert(Weight.Unit.LB).getValue();
                if (pounds < 66.1387 && pounds > 66.1386) { // values at the converted axis minimum snap to 66
                    pounds = 66;
                }
                entries.add(new Entry(rec.getDate(), AdGate.round(pounds, 1)));
            }
            // The floor is 66 for pounds and 30 for kilograms. Both are set before setData, so the
            // axis range is computed against the new floor.
            chart.getAxisLeft().setAxisMinimum(66);
        } else {
            for (WeightRecord rec : records) {
                entries.add(new Entry(rec.getDate(), rec.getWeight()));
            }
            chart.getAxisLeft().setAxisMinimum(30);
        }

        // Circles, value labels and highlighting are switched off, so only a smoothed, filled line
        // is drawn.
        LineDataSet ds = new LineDataSet(entries, "Weight");
        ds.setDrawCircles(false);
        ds.setColor(0xFFF37177);
        ds.setCircleColor(0xFFF37177);
        ds.setLineWidth(2f);
        ds.setCircleRadius(3f);
        ds.setDrawValues(false);
        ds.setValueTextSize(9f);
        ds.setDrawFilled(true);
        ds.setFormLineWidth(1f);
        ds.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        ds.setFormSize(15.f);
        ds.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        ds.setHighlightEnabled(false);
        ds.setDrawCircleHole(false);
        // On API 18 and above the area under the line is filled with the bg_fade drawable. Below
        // that a flat colour at alpha 60 out of 255 is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_fade);
            ds.setFillDrawable(drawable);
        } else {
            ds.setFillColor(0xFC7D86);
            ds.setFillAlpha(60);
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(ds);


        LineData data = new LineData(dataSets);
        chart.setData(data);
    }

    /**
     * Creates a banner as wide as the screen and adds it to the container. It then attaches the
     * listener, reports the show through UploadProxy and only then calls loadAd. Every UploadProxy
     * call here passes the same identifiers and ad type string.
     */
    private void loadBannerAd() {
        ATBannerView atBannerView = new ATBannerView(getActivity());
        atBannerView.setPlacementId("YOUR_ANYTHINK_PLACEMENT_ID");
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        atBannerView.setLayoutParams(new FrameLayout.LayoutParams(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerContainer.addView(atBannerView);
        atBannerView.setBannerAdListener(new com.anythink.banner.api.ATBannerListener() {
            @Override
            public void onBannerShow(AdInfo adInfo) {
                UploadProxy.getInstance(YdAppApplication.getInstance())
                        .logAdStart(YdAppApplication.getInstance(), "123", 5, AdType.ANYTHINK_BANNER.toString());
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.e(TAG,"onBannerFailed:"+adError.getMessage());
            }

            @Override
            public void onBannerClicked(AdInfo adInfo) {
                UploadProxy.getInstance(YdAppApplication.getInstance())
                        .clickAd(YdAppApplication.getInstance(), "123", 5, AdType.ANYTHINK_BANNER.toString());
            }

            @Override
            public void onBannerClose(AdInfo adInfo) {
                // Detaches the banner from whichever parent holds it, if any, so a closed banner
                // leaves the layout.
                if (atBannerView != null && atBannerView.getParent() != null) {
                    ((ViewGroup) atBannerView.getParent()).removeView(atBannerView);
                }
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e(TAG,"onBannerAutoRefreshFail:"+adError.getMessage());
            }

            @Override
            public void onBannerAutoRefreshed(AdInfo adInfo) {

            }

            @Override
            public void onBannerLoaded() {

            }
        });

        UploadProxy.getInstance(YdAppApplication.getInstance())
                .showAd(YdAppApplication.getInstance(), "123", 5, AdType.ANYTHINK_BANNER.toString());
        atBannerView.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the subscribers below receive events for as long
        // as the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bdb_fragment_weight_bmi, container, false);
        rootView.findViewById(R.id.heightBtn).setOnClickListener(this);
        rootView.findViewById(R.id.weightBtn).setOnClickListener(this);
        rootView.findViewById(R.id.resetBtn).setOnClickListener(this);

        weightText = rootView.findViewById(R.id.weightText);
        heightText = rootView.findViewById(R.id.heightText);
        bmiValueText = rootView.findViewById(R.id.bmiValueText);
        bmiLabel = rootView.findViewById(R.id.bmiHealthText);
        bmiIndicator = rootView.findViewById(R.id.bmiIndicator);
        unitText = rootView.findViewById(R.id.yAxisUnit);
        chart = rootView.findViewById(R.id.chart);
        chart.setScaleEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.setDragYEnabled(false);

        // false keeps the BMI from being computed here, because viewWidth is still 0 until layout;
        // the posted runnable below places it instead.
        updateWeight(false);
        updateHeight(false);
        // post runs after the indicator has been measured, so getWidth returns its real pixel
        // width.
        bmiIndicator.post(new Runnable() {
            @Override
            public void run() {
                viewWidth = bmiIndicator.getWidth(); //px
                updateBmi();
            }
        });

        adContainer = rootView.findViewById(R.id.adContainer);
        bannerContainer = rootView.findViewById(R.id.bannerContainer);

        chart.getAxisRight().setEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(0x88B3B3B3);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextSize(12);
        leftAxis.setTextColor(0xFFB3B3B3);
        leftAxis.setAxisLineWidth(2f);
        leftAxis.setAxisLineColor(0x77B3B3B3);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setLabelCount(7);
        xAxis.setTextSize(12);
        xAxis.setTextColor(0xFFB3B3B3);
        xAxis.setAxisLineWidth(2f);
        xAxis.setAxisLineColor(0x77B3B3B3);
        xAxis.setGridColor(0x88B3B3B3);
        // Turns day-number x values back into day/month labels.
        xAxis.setValueFormatter(new DateAxisFormatter());

        chart.getLegend().setEnabled(false);

        // Needs chart and unitText to be assigned, and runs after the axes are configured so the
        // first data uses that setup.
        loadRecords();
        chart.setExtraBottomOffset(2f);

        // The cast requires the inflated root to be a ScrollView; any other root throws
        // ClassCastException here. On each scroll the shared ScrollState.instance gets the negated
        // scroll Y and flag 2 and is posted on the bus.
        final ScrollView scrollView = (ScrollView) rootView;
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                ScrollState.instance.scrollOffset = -scrollView.getScrollY();
                ScrollState.instance.scrollFlag = 2;
                EventBus.getDefault().post(ScrollState.instance);
            }
        });
        // The banner is created only when ads have not been removed.
        if (!AdConfig.isAdsRemoved()) {
            loadBannerAd();
        }
        return rootView;
    }

    /**
     * Unregisters first so no event reaches the fragment while its ads are being destroyed.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        destroyInlineAd(inlineAd);
        super.onDestroy();
    }

    /**
     * Only events with placement id 8 and type FB_NATIVE are shown; all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFbAdLoaded(AdLoadedEvent event) {
        int eventType = event.getPlacementId();
        AdResult adResult = event.getAdResult();
        AdType adType = adResult.getAdType();
        if (eventType == 8 && adType == AdType.FB_NATIVE) {
            showNativeAd(adResult.getNativeAd());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeightUnitChange(HeightUnitChangedEvent event) {
        updateHeight(false);
    }

    /**
     * Updates the two static labels right away and defers a full restart to onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChange(LanguageChangedEvent event) {
        ((TextView) rootView.findViewById(R.id.labelBmi)).setText(R.string.title_bmi);
        ((TextView) rootView.findViewById(R.id.labelBmiHealth)).setText(R.string.bdb_label_health);
        pendingRecreate = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the restart so it happens only once. Finishing the activity
        // and starting its own intent rebuilds every screen with the new language.
        if (pendingRecreate) {
            pendingRecreate = false;
            updateBmi();
            Intent intent = getActivity().getIntent();
            getActivity().finish();
            startActivity(intent);
        }
    }

    /**
     * Saves the new weight under today's day number, worked out the same way as in loadRecords,
     * then rebuilds the chart from storage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeightAdded(WeightAddedEvent event) {
        long date = new DateTime().getMillis() / (24 * 60 * 60 * 1000);
        WorkoutDbHelper.getInstance().saveWeightRecord(new WeightRecord(event.weight, date));
        loadRecords();
    }

    /**
     * Both the text and the chart are refreshed, since the chart's y values and axis floor depend
     * on the weight unit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeightUnitChange(WeightUnitChangedEvent event) {
        updateWeight(false);
        loadRecords();
    }

    /**
     * Each button opens a dialog whose confirm callback refreshes the matching view. Height and
     * weight pass true, so the BMI is recomputed once both values exist. Reset reloads only the
     * chart and leaves the BMI and the texts untouched.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.heightBtn:
                new HeightEntryDialog(getContext(), new HeightEntryDialog.OnHeightConfirmedListener() {
                    @Override
                    public void onConfirm() {
                        updateHeight(true);
                    }
                }).show();
                break;
            case R.id.weightBtn:
                new WeightEntryDialog(getContext(), new WeightEntryDialog.OnWeightConfirmedListener() {
                    @Override
                    public void onConfirm() {
                        updateWeight(true);
                    }
                }).show();
                break;
            case R.id.resetBtn:
                new ResetDialog(getContext(), new ResetDialog.OnResetListener() {
                    @Override
                    public void onReset() {
                        loadRecords();
                    }
                }).show();
                break;
        }
    }

    /**
     * Carries a weight over EventBus to onWeightAdded, which stores the value as given; the chart
     * code treats record weights as kilograms.
     */
    public static class WeightAddedEvent {
        public float weight;

        public WeightAddedEvent(float weight) {
            this.weight = weight;
        }
    }

    /**
     * Formats x-axis values, which are day numbers, as dd/MM labels. It is an inner class, so each
     * instance is tied to this fragment.
     */
    public class DateAxisFormatter implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                // Reverses the day number, in whole days. The multiplication is done in long, so it
                // is exact and cannot overflow int.
                long date = (long) value * (24L * 60 * 60 * 1000);
                // Formats in UTC, the zone the day number counts in, and the device's locale. A
                // new formatter is made per call.
                SimpleDateFormat sf = new SimpleDateFormat("dd/MM");
                sf.setTimeZone(TimeZone.getTimeZone("UTC"));
                return sf.format(new Date(date));
            } catch (Exception e) {
                // Any exception during formatting gives an empty label instead of failing the axis
                // drawing.
                return "";
            }
        }
    }
}
