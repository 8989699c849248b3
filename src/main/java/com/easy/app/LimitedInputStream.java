/*
 * Wraps a stream so that after mark(n) at most n bytes can be read or skipped until reset, which
 * removes the limit again.
 */
package com.easy.app;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
    /**
     * Bytes still allowed since the last mark; Integer.MIN_VALUE means no mark is active and
     * nothing is limited.
     */
    private int markLimit = Integer.MIN_VALUE;

    public LimitedInputStream(InputStream in) {
        super(in);
    }

    private long clampToLimit(long n) {
        // A returned -1 means the limit is used up: read then reports end of stream and skip
        // reports 0.
        if (markLimit == 0) {
            return -1;
        }
        if(markLimit != Integer.MIN_VALUE) {
            if(n > markLimit){
                return markLimit;
            }
        }
        return n;
    }

    private void consumeLimit(long n) {
        // A -1 end-of-stream result must not be subtracted, or it would raise the remaining limit
        // by one.
        if (markLimit != Integer.MIN_VALUE && n != -1) {
            markLimit -= n;
        }
    }

    @Override
    public int available() throws IOException {
        // Never reports more bytes than the remaining limit allows.
        return markLimit == Integer.MIN_VALUE ? super.available() : Math.min(markLimit, super.available());
    }

    @Override
    public void mark(int readlimit) {
        super.mark(readlimit);
        markLimit = readlimit;
    }

    @Override
    public int read() throws IOException {
        long clamped = clampToLimit(1);
        if (clamped == -1) {
            return -1;
        }
        int result = super.read();
        consumeLimit(1);
        return result;
    }


    @Override
    public void reset() throws IOException {
        super.reset();
        markLimit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long n) throws IOException {
        long clamped = clampToLimit(n);
        if (clamped == -1) {
            return 0;
        }
        long skipped = super.skip(clamped);
        consumeLimit(skipped);
        return skipped;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        //noinspection SuspiciousNameCombination
        int clamped = (int) clampToLimit(len);
        // Example: after mark(10) and 4 bytes read, a request for 100 is cut to 6, and once those
        // are read the next call returns -1.
        if (clamped == -1) {
            return -1;
        }
        int result = super.read(b, off, clamped);
        consumeLimit(result);
        return result;
    }
}
