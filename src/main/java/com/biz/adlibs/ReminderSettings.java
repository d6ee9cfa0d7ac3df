package com.biz.adlibs;

/**
 * The saved settings of one reminder type: the weekdays it is due on (index 0 = Monday), the time
 * of day in milliseconds after midnight, the reminder switch and whether its day is picked.
 */
public class ReminderSettings {

    private final boolean[] days;
    private final long timeOfDay;
    private final boolean enabled;
    private final boolean active;

    public ReminderSettings(boolean[] days, long timeOfDay, boolean enabled, boolean active) {
        this.days = days;
        this.timeOfDay = timeOfDay;
        this.enabled = enabled;
        this.active = active;
    }

    public boolean[] getDays() {
        return days;
    }

    public long getTimeOfDay() {
        return timeOfDay;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return active;
    }
}
