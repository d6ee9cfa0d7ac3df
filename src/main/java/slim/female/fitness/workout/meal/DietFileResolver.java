package slim.female.fitness.workout.meal;

import java.util.Arrays;
import java.util.List;

/**
 * Names the diet assets for a language. A language without its own files gets the English ones.
 */
public class DietFileResolver {
    private static final String DEFAULT_LANGUAGE = "en";
    // Languages that have diet files in assets/diet
    private static final List<String> LANGUAGES = Arrays.asList(DEFAULT_LANGUAGE);

    private String language = DEFAULT_LANGUAGE;
    private String fallbackLanguage = DEFAULT_LANGUAGE;

    private static String resolve(String language) {
        return LANGUAGES.contains(language) ? language : DEFAULT_LANGUAGE;
    }

    public void setLanguage(String language) {
        this.language = resolve(language);
    }

    /**
     * The vegetarian plan of the language set by setLanguage.
     */
    public String getFileName() {
        return "diet/vegetarian_" + language + ".json";
    }

    public void setFallbackLanguage(String language) {
        this.fallbackLanguage = resolve(language);
    }

    /**
     * The regular plan of the language set by setFallbackLanguage.
     */
    public String getFallbackFileName() {
        return "diet/regular_" + fallbackLanguage + ".json";
    }
}
