/*
 * Base for matchers testing a character sequence against the stored pattern.
 */
package com.biz.adlibs;

public abstract class PatternMatcher {

    protected String pattern;

    public String getPattern() {
        return pattern;
    }

    public abstract boolean matches(CharSequence evaluatedItem, boolean includeSearch);
}
