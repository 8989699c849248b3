package com.easy.app;

import java.nio.charset.StandardCharsets;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Buffered reader for lines terminated by LF or CR LF, decoded with a single supported charset.
 */
class LineReader implements Closeable {
    private final InputStream in;
    private final Charset charset;
    /**
     * Buffered data is stored in {@code buf[pos .. end]}.
     */
    private byte[] buf;
    private int pos;
    private int end;

    /**
     * Constructs a new {@code LineReader} with the specified capacity and
     * charset.
     *
     * @param in       the {@code InputStream} to read data from.
     * @param capacity the capacity of the buffer.
     * @param charset  the charset used to decode data. Only {@link StreamCharsets#DEFAULT_CHARSET} is
     *                 supported.
     * @throws NullPointerException     if {@code in} or {@code charset} is null.
     * @throws IllegalArgumentException if {@code capacity} is negative or the charset is not supported.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.in = in;
        this.charset = charset;
        // pos and end both start at 0, so the first readLine fills the buffer.
        buf = new byte[capacity];
    }

    /**
     * Constructs a new {@code LineReader} with the specified charset and the default capacity.
     *
     * @param in      the {@code InputStream} to read data from.
     * @param charset the charset used to decode data. Only {@link StreamCharsets#DEFAULT_CHARSET} is
     *                supported.
     * @throws NullPointerException if {@code in} or {@code charset} is null.
     */
    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    /**
     * Reads new input data into the buffer. Call only with pos == end or end == -1,
     * depending on the desired outcome if the function throws.
     */
    private void fillBuf() throws IOException {
        // A short read is fine, because callers scan only up to end.
        int result = in.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }

    /**
     * Closes this reader. This implementation closes the buffered source stream
     * and releases the buffer. Nothing else can be done with this reader
     * once closed.
     *
     * @throws IOException if an error occurs while closing this reader.
     */
    @Override
    public void close() throws IOException {
        // Locks on the stream as readLine does, so close cannot run midway through a read; a
        // second close does nothing.
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    /**
     * Reads the next line of text available from this reader. A line ends with
     * {@code '\n'} or {@code "\r\n"}; the returned string does not include the
     * line terminator.
     *
     * @return the contents of the line.
     * @throws EOFException if the end of the stream is reached before a line terminator.
     * @throws IOException  if this reader is already closed or some other
     *                      I/O error occurs.
     */
    public String readLine() throws IOException {
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            // At end of stream fillBuf throws before touching pos or end, so a later call tries
            // again.
            if (pos >= end) {
                fillBuf();
            }

            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // Drops a '\r' just before the '\n' when both lie in this line; bytes "ab\r\n"
                    // give "ab".
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    // Moves past the '\n' so the next call starts on the following line.
                    pos = i + 1;
                    return res;
                }
            }

            // No '\n' in the buffer, so the line spans refills and its bytes collect here, with 80
            // bytes of spare room.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    // The trailing '\r' is stripped here because '\r' and '\n' may arrive in
                    // different fills.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            while (true) {
                out.write(buf, pos, end - pos);
                // Mark unterminated line in case fillBuf throws EOFException or IOException.
                end = -1;
                // If this throws, the partial line is discarded and end stays -1, so pos >= end
                // forces a refill on the next call.
                fillBuf();

                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        // Nothing to copy when '\n' is the first byte of the new fill.
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
