/*
 * Wraps an image input stream in an okio source that reports read progress for key str against
 * expected length j. For data that ProgressiveDecode identifies as JPEG, it also hands each read
 * buffer to a parser whose segments feed progressive decoding. The result is a buffered
 * InputStream, or the original stream when str is empty or wrapping fails.
 */
package com.squareup.picasso;

import android.text.TextUtils;

import com.squareup.picasso.progressive.OkioAdaptor;
import com.squareup.picasso.progressive.ProgressiveDecode;
import com.squareup.picasso.progressive.Segment;

import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class InputStreamWrapperImpl implements InputStreamWrapper {
    /**
     * One parser instance serves every wrapper this class creates.
     */
    private static OkioAdaptor sourceParser = new OkioAdaptor();

    @Override
    public final InputStream a(String str, long j, InputStream inputStream) {
        if (TextUtils.isEmpty(str)) {
            return inputStream;
        }
        try {
            return Okio.buffer(wrapSource(Okio.source(inputStream), str, j)).inputStream();
        } catch (Throwable e) {
            return inputStream;
        }
    }

    // Reports read progress and feeds every read chunk to the parser
    private Source wrapSource(Source source, final String str, final long j) {
        final ProgressiveDecode helper = new ProgressiveDecode(str, j);
        final Progress.ProgressListener progressListener = Progress.a();
        // An initial report of 0 bytes, not finished, comes before the first read.
        progressListener.a(str, 0L, j, false);
        return new ForwardingSource(source) {
            long bytesRead = 0;

            @Override
            public long read(Buffer buffer, long byteCount) throws IOException {
                long read = super.read(buffer, byteCount);
                // -1 marks the end of the stream and is not counted; the final report passes true
                // as its last argument.
                this.bytesRead += read != -1L ? read : 0L;
                progressListener.a(str, this.bytesRead, j, read == -1L);
                // The buffer handed to the parser is the caller's sink, which may also hold bytes
                // from earlier reads. After an OutOfMemoryError, helper.setFileDecode() runs and the parse is
                // retried once; a second error propagates.
                if (helper != null && helper.isJpeg()) {
                    Segment parsed;
                    try {
                        parsed = InputStreamWrapperImpl.sourceParser.bufferToSegment(buffer);
                    } catch (OutOfMemoryError e) {
                        helper.setFileDecode();
                        parsed = InputStreamWrapperImpl.sourceParser.bufferToSegment(buffer);
                    }
                    if (helper != null && parsed != null) {
                        helper.decode(parsed);
                    }
                }
                return read;
            }
        };
    }
}
