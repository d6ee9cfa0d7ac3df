/*
 * Immutable holder for one boolean flag fixed at construction.
 */
package com.biz.adlibs;

public class FeatureFlag {

    public final boolean enabled;

    public FeatureFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
