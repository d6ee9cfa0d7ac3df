/*
 * Reads an input stream to its end into a byte array, 8 KB at a time. The stream is left open for
 * the caller to close.
 */
package com.biz.adlibs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    static public byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[8 * 1024];
        while (true) {
            int read = in.read(buffer, 0, buffer.length);
            if (read == -1) {
                break;
            }

            baos.write(buffer, 0, read);
        }

        baos.flush();
        return baos.toByteArray();

    }
}
