/* Stand-in for the Firebase JSON encoder's boolean encoding, which the app's pieces carry in com.biz.adlibs. */
package com.biz.adlibs;

import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

final class BooleanCodec {

    private BooleanCodec() {
    }

    static void encode(Boolean value, ValueEncoderContext context) throws IOException {
        context.add(value);
    }
}
