/*
 * Wraps an input stream and decodes it byte by byte, xoring each byte with a keystream derived
 * from a string key.
 */
package com.pritemex.firingskull;

import a.a.b.d;
import a.a.b.g;

import java.io.IOException;
import java.io.InputStream;

public final class KeyedInputStream extends InputStream {

    static {
        g.a(KeyedInputStream.class);
    }

    private final InputStream source;
    private long keyState;

    @Override
    public int read() throws IOException {
        int b = this.source.read();
        // End of stream (-1) passes through and leaves the key state alone, so the keystream stays
        // aligned with data bytes; the & 255 keeps results in 0..255.
        if (b != -1) {
            // Advances a linear congruential keystream seeded with the key's hash and xors its low byte in
            this.keyState = this.keyState * 214013L + 2531011L & 4294967295L;
            b = (b ^ (int) this.keyState) & 255;
        }

        return b;
    }

    public KeyedInputStream(InputStream istream, String key) {
        d.b(istream, "istream");
        d.b(key, "key");
        this.source = istream;
        this.keyState = key.hashCode();
    }
}
