/*
 * Reads and persists the copy-text bean by combining a stream source with a serializer, and both
 * must be set through the fluent setters before load or save. setCacheKey chooses what load reads.
 * save first loads the stored bean, merges the new one into it, writes the result and records the
 * merged version with the helper. load reports any failure as a null result instead of throwing.
 */
package com.drarevel.android.base.copywriter.serializer;

import android.content.Context;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.base.copywriter.model.MovieCopyWriterBean;
import com.drarevel.android.base.stream.StreamLoader;
import com.drarevel.android.base.stream.StreamResult;
import com.drarevel.android.base.util.RequireUtils;
import com.drarevel.android.base.util.StorageUtils;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * NameSpace: com.drarevel.android.base.copywriter.serializer
 */
public final class CopyWriterLoader {

    public String cacheKey;

    public StreamLoader source;

    public BeanSerializer serializer;

    public final CopyWriterLoader setSource(StreamLoader source) {
        this.source = RequireUtils.requireNonNull(source);
        return this;
    }

    public final CopyWriterLoader setSerializer(BeanSerializer serializer) {
        this.serializer = RequireUtils.requireNonNull(serializer);
        return this;
    }

    /**
     * This key is not checked, so a null key goes straight to the source on load.
     */
    public final CopyWriterLoader setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    /**
     * Merges the stored bean with the given one, writes it back, then records the merged version.
     * Returns the merged bean even if persisting fails, and null if merging throws.
     */
    public final MovieCopyWriterBean save(Context context, MovieCopyWriterBean bean) {
        MovieCopyWriterBean result = null;
        OutputStream os = null;
        try {

            // load reads this.cacheKey, but the write below targets the helper's cache key. The
            // merge therefore starts from the file being overwritten only when setCacheKey was
            // given that same key.
            MovieCopyWriterBean target = load();
            result = StorageUtils.mergeCopyWriter(target, bean);
            os = source.openOutputStream(
                    CopyWriterHelper.getInstance(context).getCacheKey()
            );

            this.serializer.write(os, result);
            // update version
            CopyWriterHelper.getInstance(context)
                    .saveVersion(result.versionId);

        } catch (Throwable t) {
            StorageUtils.logError(t);
        } finally {
            // This runs on every path. os is still null if the failure came before the stream was
            // opened.
            StorageUtils.closeQuietly(os);
        }
        return result;
    }

    public final MovieCopyWriterBean load() {
        MovieCopyWriterBean result = null;
        StreamResult<InputStream> inputStreamResult = null;
        try {

            inputStreamResult = this.source.load(this.cacheKey);
            // An empty result means nothing is cached, so load returns null without calling the
            // serializer.
            if (!inputStreamResult.isEmpty()) {
                InputStream is = inputStreamResult.getData();
                result = this.serializer.read(is);
            }

        } catch (Throwable t) {
            StorageUtils.logError(t);
        } finally {
            // The stream is closed only when one was obtained. With GsonSerializer the reader has
            // already closed it, so on that path this is a second close.
            if (inputStreamResult != null && !inputStreamResult.isEmpty()) {
                StorageUtils.closeQuietly(inputStreamResult.getData());
            }
        }
        return result;
    }

}
