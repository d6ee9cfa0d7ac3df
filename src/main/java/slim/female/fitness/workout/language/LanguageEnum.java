/*
 * Lists the selectable languages, each with a numeric id, its name written in its own script, and
 * the Locale used for resource lookup.
 */
package slim.female.fitness.workout.language;

import java.util.Locale;

public enum LanguageEnum {
    English(0, "English", Locale.ENGLISH),
    /**
     * Locales built with an empty country match by language only, while Locale.KOREA, CHINA and
     * JAPAN also carry a country.
     */
    Portuguese(1, "Português", new Locale("pt", "")),
    Korean(2, "한국어", Locale.KOREA),
    Chinese(3, "繁体中文", Locale.CHINA),
    Arabic(4, "العربية", new Locale("ar", "")),
    Thai(5, "ไทย", new Locale("th", "")),
    Spanish(6, "Español", new Locale("es", "")),
    German(7, "Deutsch", Locale.GERMAN),
    French(8, "Français", Locale.FRENCH),
    Danish(9, "Dansk", new Locale("da", "")),
    Japanese(10, "日本語", Locale.JAPAN),
    Dutch(11, "Nederlands", new Locale("nl", "")),
    Russian(12, "русский", new Locale("ru", "")),
    Swedish(13, "Svenska", new Locale("sv", "")),
    Turkish(14, "Türk dili", new Locale("tr", "")),
    ;

    /**
     * Ids run 0 to 14 in declaration order, but LanguageManager keys languages by array position,
     * not by this field.
     */
    private int id;
    private String readableName;
    private Locale locale;

    private LanguageEnum(int id, String readableName, Locale locale) {
        this.id = id;
        this.readableName = readableName;
        this.locale = locale;
    }

    public int getId() {
        return id;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getReadableName() {
        return readableName;
    }

    @Override
    public String toString() {
        return String.format("[id = %s, name= %s, Locale = %s", id, readableName, locale);
    }
}
