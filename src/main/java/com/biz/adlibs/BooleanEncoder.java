/*
 * Singleton ValueEncoder that hands a Boolean and its ValueEncoderContext to BooleanCodec.encode.
 */
package com.biz.adlibs;

import java.io.IOException;

import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.ValueEncoder;

final class BooleanEncoder implements ValueEncoder {
    private static final BooleanEncoder INSTANCE = new BooleanEncoder();

    private BooleanEncoder() {
    }

    public static ValueEncoder getInstance() {
        return INSTANCE;
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        // Both casts are unchecked at compile time, so any other argument type fails with
        // ClassCastException.
        BooleanCodec.encode((Boolean) value, (ValueEncoderContext) context);
    }
}
