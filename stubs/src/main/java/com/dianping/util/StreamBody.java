// Stand-in for the maker's util SDK (com.dianping.util): a request body read from a stream that a subclass opens on first read (a WrappedInputStream).
package com.dianping.util;

public abstract class StreamBody extends WrappedInputStream {
}
