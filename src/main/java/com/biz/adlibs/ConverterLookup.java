/*
 * Picks a Joda-Time Converter to handle objects of a given class.
 */
package com.biz.adlibs;

import org.joda.time.convert.Converter;

public interface ConverterLookup {

    Converter selectConverter(Class<?> clazz);
}
