/*
 * Turns a map of named parameters into one query string.
 */
package com.biz.adlibs;

import java.util.Map;

public interface QueryBuilder {
    String build(Map<String, Object> params);
}
