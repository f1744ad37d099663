/*
 * Converts the copy-text bean to and from byte streams. Any exception thrown here is caught and
 * logged by CopyWriterLoader.
 */
package com.drarevel.android.base.copywriter.serializer;

import com.drarevel.android.base.copywriter.model.MovieCopyWriterBean;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * NameSpace: com.drarevel.android.base.copywriter.serializer
 */
public interface BeanSerializer {

    MovieCopyWriterBean read(InputStream is) throws Exception;

    void write(OutputStream os, MovieCopyWriterBean bean) throws Exception;

}
