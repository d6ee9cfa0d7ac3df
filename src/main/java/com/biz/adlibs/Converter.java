/*
 * Converts a value of one type to another; the conversion may throw IOException.
 */
package com.biz.adlibs;

import java.io.IOException;

public interface Converter<In, Out> {
    Out convert(In sourceObject) throws IOException;
}
