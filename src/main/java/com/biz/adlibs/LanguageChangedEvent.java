package com.biz.adlibs;

import slim.female.fitness.workout.language.LanguageEnum;

/**
 * Posted when the user picks another language.
 */
public class LanguageChangedEvent {
    private final LanguageEnum language;

    public LanguageChangedEvent(LanguageEnum language) {
        this.language = language;
    }
}
