/*
 * Stores the chosen language as an int under "language_selected_id", where -1 means none, and maps
 * it to a Locale. The singleton builds a position-to-language map and a name array from the
 * languages array. init reads the stored id, then refreshContext builds the context. Below API 17,
 * applyLegacyLocale also rewrites the application Resources configuration. From API 17, the locale
 * is applied only through createConfigurationContext.
 */
package slim.female.fitness.workout.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.obbetix.base.PrefsHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import slim.female.fitness.workout.WorkoutApplication;

public class LanguageManager {

    /**
     * Positions here are the ids saved in preferences and the indexes of readableNames, so
     * reordering changes what a saved id means.
     */
    private final LanguageEnum languages[] = {
            LanguageEnum.English,
            LanguageEnum.Portuguese,
            LanguageEnum.Korean,
            LanguageEnum.Chinese,
            LanguageEnum.Arabic,
            LanguageEnum.Thai,
            LanguageEnum.Spanish,
            LanguageEnum.German,
            LanguageEnum.French,
            LanguageEnum.Danish,
            LanguageEnum.Japanese,
            LanguageEnum.Dutch,
            LanguageEnum.Russian,
            LanguageEnum.Swedish,
            LanguageEnum.Turkish,
    };

    /**
     * Sized from languages, which works only because languages is declared and initialized first.
     */
    private final CharSequence[] readableNames = new CharSequence[languages.length];
    private Map<Integer, LanguageEnum> languageMap = new HashMap<>();
    private Context context;

    private LanguageManager() {
        languageMap.clear();
        for (int i = 0; i < languages.length; i++) {
            LanguageEnum lang = languages[i];
            readableNames[i] = lang.getReadableName();
            languageMap.put(i, lang);
        }
    }

    public void applyLanguage(int langInt) {
        // An id with no entry, such as -1, gives null here and getLocale then throws
        // NullPointerException.
        LanguageEnum lang = languageMap.get(langInt);
        Locale locale = lang.getLocale();
        updateLocale(locale);
    }

    public Context createLocalizedContext(Context context) {
        Locale locale = getLanguage(getSelectedId()).getLocale();
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public void applyLegacyLocale(int langInt) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            applyLanguage(langInt);
        }
    }

    public LanguageEnum getLanguage(int index) {
        return languageMap.get(index);
    }

    public String getLanguageName(int langId) {
        // Unknown ids give an empty string rather than null.
        String name = "";
        LanguageEnum language = languageMap.get(langId);
        if (language == null) {
            return name;
        }
        return language.getReadableName();
    }

    public CharSequence[] getReadableNames() {
        return readableNames;
    }

    public int getSelectedId() {
        return PrefsHelper.getPrefs()
                .getInt("language_selected_id", -1);
    }

    public Context getContext() {
        return context;
    }

    public void init(Context context) {
        int langId = getSelectedId();
        // The context is rebuilt before the legacy locale is applied, and the legacy step is
        // skipped when no language is saved.
        refreshContext();
        if (langId != -1) {
            applyLegacyLocale(langId);
        }
    }

    public void saveSelectedId(int langInt) {
        PrefsHelper.getPrefs().edit()
                .putInt("language_selected_id", langInt).apply();
    }

    public void refreshContext() {
        Context base = WorkoutApplication.getAppContext();
        // With no saved choice, the plain application context is used and createLocalizedContext
        // is never reached with -1.
        if (getSelectedId() == -1) {
            context = base;
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            context = base;
        } else {
            // getInstance() is this same singleton, so this is equivalent to calling
            // createLocalizedContext directly.
            context = getInstance().createLocalizedContext(base);
        }
    }

    public void updateLocale(Locale loc) {
        // prepare resources
        Context appContext = WorkoutApplication.getAppContext();
        Resources resources = appContext.getResources();
        Configuration configuration = resources.getConfiguration();
        // Changes the locale on the application's shared Resources, so later lookups through it
        // use loc.
        configuration.locale = loc;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static LanguageManager getInstance() {
        return Holder.instance;
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates the instance once.
     */
    private static final class Holder {

        private static LanguageManager instance = new LanguageManager();
    }

}
