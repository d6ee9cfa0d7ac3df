package com.biz.adlibs;

/**
 * Maps a class to the converter used for objects of that class.
 */
public interface ConverterLookup {

    DateTimeConverter selectConverter(Class<?> clazz);
}
