/* Stand-in for Firebase encoders (com.google.firebase.encoders), with the names the app's pieces call: the context a value is encoded into. */
package com.google.firebase.encoders;

import java.io.IOException;

public interface ValueEncoderContext {

    ValueEncoderContext add(boolean value) throws IOException;
}
