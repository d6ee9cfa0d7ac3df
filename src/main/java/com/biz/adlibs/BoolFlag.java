/*
 * Wraps one boolean, read through isEnabled, and offers two shared instances for true and false.
 */
package com.biz.adlibs;

public class BoolFlag {
    public static final BoolFlag TRUE_FLAG = new BoolFlag(true);
    public static final BoolFlag FALSE_FLAG = new BoolFlag(false);
    private boolean enabled;

    public BoolFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
