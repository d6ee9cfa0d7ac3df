package com.biz.adlibs;

import java.io.IOException;

import com.google.firebase.encoders.iiiiiiii0OiiiiiiiiiiiiiiiiO0o;
import com.google.firebase.encoders.iiiiiiii0Oiiiiiiiiiiiiiiii0o;

/**
 * Stateless, so one shared instance is handed out.
 */
final class BooleanEncoder implements iiiiiiii0Oiiiiiiiiiiiiiiii0o {
    private static final BooleanEncoder INSTANCE = new BooleanEncoder();

    private BooleanEncoder() {
    }

    public static iiiiiiii0Oiiiiiiiiiiiiiiii0o getInstance() {
        return INSTANCE;
    }

    @Override
    public void iiiiiiiiiiiiiiiiOiiiiiiiiiiiiiiiiiiiiiiiio(Object value, Object context) throws IOException {
        // A value that is not a Boolean fails the cast with ClassCastException before anything is
        // encoded.
        BooleanCodec.encode((Boolean) value, (iiiiiiii0OiiiiiiiiiiiiiiiiO0o) context);
    }
}
