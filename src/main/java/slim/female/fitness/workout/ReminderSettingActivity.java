/*
 * Lets the user choose which weekdays a reminder fires, the time it fires and whether reminders
 * are on at all, and shows ads to users who are not premium. Settings are read from
 * SharedPreferences once in onCreate into the days list and the hour and minute fields. Each click
 * handler then updates those fields, writes them back to the preferences and sets or cancels
 * alarms through WeekdayAlarmScheduler. Ad results arrive asynchronously over EventBus, so the
 * activity registers in onCreate and unregisters in onDestroy.
 */
package slim.female.fitness.workout;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.adlibs.AdConfig;
import com.biz.adlibs.AdContext;
import com.biz.adlibs.AdLoadedEvent;
import com.biz.adlibs.AdResult;
import com.biz.adlibs.NativeAdBinder;
import com.google.android.gms.ads.AdView;
import com.obbetix.base.PrefsHelper;
import com.robust.adsource.ad.loader.composed.ComposedAdLoader;
import com.robust.adsource.ad.loader.composed.ComposedAdStrategy;
import com.robust.adsource.adsource.AdType;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.reminder.notification.WeekdayAlarmScheduler;

public class ReminderSettingActivity extends BaseActivity implements View.OnClickListener {
  public static final String TAG = ReminderSettingActivity.class.getSimpleName();

  private TextView timeText;
  private ImageView alarmToggle;
  private View adContainer;
  private ViewGroup bannerContainer;

  /**
   * One entry per weekday, with enabled and value kept in step ('1' when enabled, '0' otherwise)
   * so the stored string can be rebuilt by joining every value; day is the 1..7 number handed to
   * WeekdayAlarmScheduler.
   */
  private static class RepeatDay {
    public boolean enabled;
    public char value;
    public int day;

    public RepeatDay(boolean enabled, char value, int day) {
      this.enabled = enabled;
      this.value = value;
      this.day = day;
    }
  }

  private boolean reminderOn;
  /**
   * Both lists share the Monday-to-Sunday index order; refreshDayViews indexes days by dayViews
   * position, so days must hold seven entries before it runs.
   */
  private ArrayList<TextView> dayViews = new ArrayList<>();
  private ArrayList<RepeatDay> days = new ArrayList<>();

  /**
   * Hour on a 24-hour clock plus minute, defaulting to 20:00 and changed only by the time picker.
   */
  private int alarmHour;
  private int alarmMinute;
  private SharedPreferences prefs;

  /**
   * Appends to days rather than replacing it, so calling it a second time would leave fourteen
   * entries; onCreate calls it once.
   */
  private void loadSettings() {
    String repeatDays = prefs.getString("reminder_repeat_days", "1111100");
    // A stored value of the wrong length, such as "11111", falls back to "1111100", which turns on
    // Monday through Friday and leaves the weekend off.
    if (repeatDays.trim().length() != 7) {
      repeatDays = "1111100";
    }

    // Each character maps to one day, index 0 = Monday through 6 = Sunday, matching the dayViews
    // order. Any character other than '1' counts as off. Day numbers passed to WeekdayAlarmScheduler are
    // index + 1, so 1..7.
    for (int i = 0; i < repeatDays.length(); i++) {
      boolean enabled = repeatDays.charAt(i) == '1';
      days.add(new RepeatDay(enabled, enabled ? '1' : '0', i + 1));
    }

    // On first run these defaults give an 8 PM reminder that is switched on.
    alarmHour = prefs.getInt("reminder_alarm_hour", 20);
    alarmMinute = prefs.getInt("reminder_alarm_minute", 00);
    reminderOn = prefs.getBoolean("reminder_alarm_on", true);
  }

  /**
   * Cancels and then re-sets the alarm for every enabled day at the current alarmHour:alarmMinute;
   * used when the master switch turns on and after the time changes.
   */
  private void scheduleAlarms() {
    cancelReminders();
    for (RepeatDay day : days) {
      if (day.enabled) {
        WeekdayAlarmScheduler.setReminder(this, day.day, alarmHour, alarmMinute);
      }
    }
  }

  /**
   * Cancels only days that are currently enabled; a day switched off while reminders are on has
   * its alarm cancelled at that moment in onClick.
   */
  private void cancelReminders() {
    for (RepeatDay day : days) {
      if (day.enabled) {
        WeekdayAlarmScheduler.cancelReminder(this, day.day);
      }
    }
  }

  /**
   * @param d day of week from 0 -> 6
   */
  private void setDayEnabled(int d, Boolean enabled) {
    if (enabled) {
      days.get(d).enabled = true;
      days.get(d).value = '1';
    } else {
      days.get(d).enabled = false;
      days.get(d).value = '0';
    }

    // Rewrites the whole seven-character string from every day, e.g. turning Friday off in
    // "1111100" stores "1111000".
    StringBuilder builder = new StringBuilder();
    for (RepeatDay day : days) {
      builder.append(day.value);
    }
    prefs.edit().putString("reminder_repeat_days", builder.toString()).apply();
  }

  /**
   * Enabled days get the solid background with white text, disabled days the light background with
   * grey text.
   */
  private void refreshDayViews() {
    for (int i = 0; i < dayViews.size(); i++) {
      if (days.get(i).enabled) {
        dayViews.get(i).setBackgroundResource(R.drawable.green_round_right_angle);
        dayViews.get(i).setTextColor(0xffffffff);
      } else {
        dayViews.get(i).setBackgroundResource(R.drawable.light_green_round_right_angle);
        dayViews.get(i).setTextColor(0xffBDC4CD);
      }
    }
  }

  private void setupToolbar() {
    View backButton = findViewById(R.id.btn_back);
    TextView title = findViewById(R.id.title);

    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    title.setText(getString(R.string.set_reminder));
  }

  /**
   * AdContext is initialised before the load starts; the result is delivered later through
   * onAdLoaded.
   */
  private void setupAds() {
    adContainer = findViewById(R.id.container_ad);

    AdContext.init(this);

    ComposedAdLoader.forStrategy(ComposedAdStrategy.AUTO_DECIDE)
        .load(18, 17, true);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAdLoaded(AdLoadedEvent event) {
    int placement = event.getPlacementId();

    AdResult result = event.getAdResult();
    AdType adType = result.getAdType();

    if (placement == 18) {
      if (adType == AdType.FB_NATIVE_BANNER) {
        bannerContainer.setVisibility(View.VISIBLE);
        adContainer.setVisibility(View.VISIBLE);

        new NativeAdBinder().bind(result.getNativeBannerAd(), adContainer);
      } else if (adType == AdType.ADMOB_BANNER) {
        adContainer.setVisibility(View.GONE);
        AdView view = result.getAdView();
        bannerContainer.setVisibility(View.VISIBLE);
        // Clears any earlier banner so repeated events do not stack several AdViews in the
        // container.
        bannerContainer.removeAllViews();
        bannerContainer.addView(view);
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Called before the superclass call, so it runs before the activity finishes.
    AdHelper.loadAdsIfEnabled();
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Each day case follows the same steps: flip that day, persist the string, redraw, and if
      // the master switch is on, set or cancel only that day's alarm using day number index + 1
      // (Monday = 1).
      case R.id.day_Mon:
        setDayEnabled(0, !days.get(0).enabled);
        refreshDayViews();
        if (reminderOn) {
          if (days.get(0).enabled) {
            WeekdayAlarmScheduler.setReminder(this, 1, alarmHour, alarmMinute);
          } else {
            WeekdayAlarmScheduler.cancelReminder(this, 1);
          }
        }
        break;
      case R.id.day_Tue:
        setDayEnabled(1, !days.get(1).enabled);
        refreshDayViews();
        if (reminderOn) {
          if (days.get(1).enabled) {
            WeekdayAlarmScheduler.setReminder(this, 2, alarmHour, alarmMinute);
          } else {
            WeekdayAlarmScheduler.cancelReminder(this, 2);
          }
        }
        break;
      case R.id.day_Wed:
        setDayEnabled(2, !days.get(2).enabled);
        refreshDayViews();
        if (reminderOn) {
          if (days.get(2).enabled) {
            WeekdayAlarmScheduler.setReminder(this, 3, alarmHour, alarmMinute);
          } else {
            WeekdayAlarmScheduler.cancelReminder(this, 3);
          }
        }
        break;
      case R.id.day_Thu:
        setDayEnabled(3, !days.get(3).enabled);
        refreshDayViews();
        if (reminderOn) {
          if (days.get(3).enabled) {
            WeekdayAlarmScheduler.setReminder(this, 4, alarmHour, alarmMinute);
          } else {
            WeekdayAlarmScheduler.cancelReminder(this, 4);
          }
        }
        break;
      case R.id.day_Fri:
        setDayEnabled(4, !days.get(4).enabled);
        refreshDayViews();
        if (reminderOn) {
          if (days.get(4).enabled) {
            WeekdayAlarmScheduler.setReminder(this, 5, alarmHour, alarmMinute);
          } else {
            WeekdayAlarmScheduler.cancelReminder(this, 5);
          }
        }
        break;
      case R.id.day_Sat:
        setDayEnabled(5, !days.get(5).enabled);
        refreshDayViews();
        if (reminderOn) {
          if (days.get(5).enabled) {
            WeekdayAlarmScheduler.setReminder(this, 6, alarmHour, alarmMinute);
          } else {
            WeekdayAlarmScheduler.cancelReminder(this, 6);
          }
        }
        break;
      case R.id.day_Sun:
        setDayEnabled(6, !days.get(6).enabled);
        refreshDayViews();
        if (reminderOn) {
          if (days.get(6).enabled) {
            WeekdayAlarmScheduler.setReminder(this, 7, alarmHour, alarmMinute);
          } else {
            WeekdayAlarmScheduler.cancelReminder(this, 7);
          }
        }

        break;
      // Flipping the master switch keeps the day selections; turning it on schedules every enabled
      // day, turning it off cancels them, and the new state is persisted either way.
      case R.id.btn_alarm_toggle:
        reminderOn = (!reminderOn);
        if (reminderOn) {
          alarmToggle.setImageResource(R.drawable.btn_on);
          scheduleAlarms();
        } else {
          cancelReminders();
          alarmToggle.setImageResource(R.drawable.btn_off);
        }
        prefs.edit().putBoolean("reminder_alarm_on", reminderOn).apply();
        break;
      case R.id.text_time:
        // Get Current Time
        final Calendar c = Calendar.getInstance();
        TimePickerDialog tpd =
            TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
              @Override
              public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                Log.e(TAG, "h: " + hourOfDay + " m: " + minute + " s: " + second);
                alarmHour = hourOfDay;
                alarmMinute = minute;
                // Pads both parts to two digits, e.g. hour 7 and minute 5 display as "07:05".
                timeText.setText(String.format(Locale.US, "%02d", alarmHour)
                    + ":"
                    + String.format(Locale.US, "%02d", alarmMinute));
                prefs.edit().putInt("reminder_alarm_hour", alarmHour).apply();
                prefs.edit().putInt("reminder_alarm_minute", alarmMinute).apply();

                // When reminders are off, the new time is only saved, and it takes effect the next
                // time the switch is turned on.
                if (reminderOn) {
                  scheduleAlarms();
                }
              }
            }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        tpd.setAccentColor(0xFD1970);
        tpd.show(getFragmentManager(), "timePickerDialog");
        break;
      default:
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_reminder);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Colouring the status bar requires API 21 or later, hence the version check.
      getWindow().setStatusBarColor(getResources().getColor(R.color.md_blue_500));
    }
    // Registers before the ad load starts in setupAds, so an early AdLoadedEvent is not missed.
    EventBus.getDefault().register(this);

    prefs = PrefsHelper.getPrefs();

    setupToolbar();
    timeText = findViewById(R.id.text_time);
    alarmToggle = findViewById(R.id.btn_alarm_toggle);

    dayViews.add((TextView) findViewById(R.id.day_Mon));
    dayViews.add((TextView) findViewById(R.id.day_Tue));
    dayViews.add((TextView) findViewById(R.id.day_Wed));
    dayViews.add((TextView) findViewById(R.id.day_Thu));
    dayViews.add((TextView) findViewById(R.id.day_Fri));
    dayViews.add((TextView) findViewById(R.id.day_Sat));
    dayViews.add((TextView) findViewById(R.id.day_Sun));

    timeText.setOnClickListener(this);
    alarmToggle.setOnClickListener(this);

    for (View v : dayViews) {
      v.setOnClickListener(this);
    }

    // Must run before refreshDayViews and the time text below, because both read days, alarmHour
    // and alarmMinute.
    loadSettings();
    refreshDayViews();

    timeText.setText(String.format(Locale.US, "%02d", alarmHour)
        + ":"
        + String.format(Locale.US, "%02d", alarmMinute));

    if (reminderOn) {
      alarmToggle.setImageResource(R.drawable.btn_on);
    } else {
      alarmToggle.setImageResource(R.drawable.btn_off);
    }

    bannerContainer = findViewById(R.id.container_banner);
    // Hidden until onAdLoaded receives a banner; for premium users no load starts, so it stays
    // hidden.
    bannerContainer.setVisibility(View.GONE);

    if (!AdConfig.isPremium()) {
      setupAds();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in onCreate so the bus stops delivering events to a destroyed
    // activity.
    EventBus.getDefault().unregister(this);
  }
}
