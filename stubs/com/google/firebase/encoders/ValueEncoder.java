/* Stand-in for Firebase encoders (com.google.firebase.encoders), with the names the app's pieces call: a value encoder. */
package com.google.firebase.encoders;

import java.io.IOException;

public interface ValueEncoder {

    /** Encodes the value into the context. */
    void encode(Object value, Object context) throws IOException;
}
