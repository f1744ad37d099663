// Stand-in for the maker's util SDK (com.dianping.util): an input stream over a stream that a subclass opens on first read.
package com.dianping.util;

import java.io.IOException;
import java.io.InputStream;

public abstract class WrappedInputStream extends InputStream {
    private InputStream in;

    public abstract InputStream openStream() throws IOException;

    private InputStream stream() throws IOException {
        if (in == null) {
            in = openStream();
        }
        return in;
    }

    @Override
    public int read() throws IOException {
        return stream().read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return stream().read(b, off, len);
    }

    @Override
    public int available() throws IOException {
        return stream().available();
    }

    @Override
    public void close() throws IOException {
        if (in != null) {
            in.close();
        }
    }
}
