/*
 * Implements the bean serializer as UTF-8 JSON using a single Gson instance built by create. read
 * turns I/O errors into a null result, while write wraps them in a RuntimeException so that the
 * caller sees the failure. Both methods close the stream they were given through the reader or
 * writer wrapped around it.
 */
package com.drarevel.android.base.copywriter.serializer;

import com.google.gson.Gson;
import com.drarevel.android.base.copywriter.model.MovieCopyWriterBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * NameSpace: com.drarevel.android.base.copywriter.serializer
 */
public final class GsonSerializer implements BeanSerializer {

    public Gson gson;

    private GsonSerializer(Gson gson) {
        this.gson = gson;
    }

    /**
     * The constructor is private, so this is the only way to build one, and it uses a
     * default-configured Gson.
     */
    public final static GsonSerializer create() {
        return new GsonSerializer(new Gson());
    }

    /**
     * 反序列化
     *
     * @param is InputStream
     * @return bean
     */
    @Override
    public final MovieCopyWriterBean read(InputStream is) {
        Reader reader = null;
        MovieCopyWriterBean result = null;
        try {

            reader = new InputStreamReader(is, "UTF-8");
            // Only IOException is caught here, so Gson's own runtime parse errors propagate to the
            // caller.
            result = gson.fromJson(reader, MovieCopyWriterBean.class);

        } catch (IOException e) {
            e.getMessage();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }
        return result;
    }

    /**
     * 序列化
     *
     * @param bean 数据
     */
    @Override
    public final void write(OutputStream os, MovieCopyWriterBean bean) {
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(os, "UTF-8");
            gson.toJson(bean, MovieCopyWriterBean.class, writer);
            // The flush pushes the encoder's buffered characters into os before the writer and os
            // are closed.
            writer.flush();

        } catch (IOException e) {
            // The error is rethrown unchecked, so CopyWriterLoader.save skips recording the
            // version for a write that failed.
            throw new RuntimeException(e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }
    }
}
