/*
 * Stores copy data in an OkHttp DiskLruCache and exposes it through the StreamLoader interface.
 * Each entry has two values: value 1 holds the payload and value 0 holds text written when an edit
 * stream closes. Writers get an EditOutputStream whose close writes value 0, commits the edit and
 * flushes the cache. Readers get a SnapshotInputStream whose close releases the snapshot. Callers
 * must close both kinds of stream, because the entry is committed, and the snapshot released, only
 * on close.
 */
package com.sankuai.movie.trade.cache;

import com.drarevel.android.base.stream.StreamLoader;
import com.drarevel.android.base.stream.StreamResult;
import com.meituan.android.movie.cache.KeyNotFoundException;
import com.meituan.android.movie.tradebase.util.optional.StreamOptional;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.internal.DiskLruCache;
import com.squareup.okhttp.internal.Util;
import com.squareup.okhttp.internal.io.FileSystem;

import java.io.File;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okio.Okio;

public final class DiskCopyWriterCache implements StreamLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Opened in the constructor and shut by close.
     */
    public DiskLruCache cache;

    // A missing key gives an empty result instead of an error
    private StreamOptional<InputStream> openInputStream2(String str) throws IOException {
        // Only KeyNotFoundException becomes an empty result; other IOExceptions from
        // openInputStream still propagate.
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15646898)) {
            return (StreamOptional) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15646898);
        }
        InputStream inputStream;
        try {
            inputStream = openInputStream(str);
        } catch (KeyNotFoundException e) {
            return StreamOptional.empty();
        }
        return StreamOptional.of(inputStream);
    }

    public DiskCopyWriterCache(File file, int i, long j) throws IOException {
        Object[] objArr = {file, new Integer(i), 16777216L};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13313062)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13313062);
        } else {
            // create opens the cache in the directory, or builds a new one. i is the app version
            // the entries belong to, and 2 is the number of values per entry.
            this.cache = DiskLruCache.create(FileSystem.SYSTEM, file, i, 2, 16777216L);
        }
    }

    @Override // com.drarevel.android.base.stream.StreamLoader
    public StreamResult load(String str) throws IOException {
        // The StreamResult wraps an open SnapshotInputStream, which the caller must close to
        // release the snapshot.
        return openInputStream2(str);
    }

    @Override // com.drarevel.android.base.stream.StreamLoader
    public OutputStream openOutputStream(String str) throws IOException {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15086283)) {
            return (OutputStream) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15086283);
        }
        // edit returns null while another edit of the same key is still open, and that case
        // becomes an IOException here.
        DiskLruCache.Editor edit = this.cache.edit(str);
        if (edit == null) {
            throw new IOException("Cache is unavailable for editing.");
        }
        // Entry 1 holds the data, entry 0 the time of the last write
        return new EditOutputStream(Okio.buffer(edit.newSink(1)).outputStream(), edit);
    }

    @Override // com.drarevel.android.base.stream.StreamLoader
    public InputStream openInputStream(String str) throws IOException {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 740642)) {
            return (InputStream) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 740642);
        }
        // The snapshot stays open until the returned stream is closed. An absent key throws
        // KeyNotFoundException, which openInputStream2 turns into an empty result.
        DiskLruCache.Snapshot snapshot = this.cache.get(str);
        if (snapshot == null) {
            throw new KeyNotFoundException();
        }
        // Only value 1, the payload, is read. Keeping the snapshot with the stream lets the
        // stream's close release it.
        return new SnapshotInputStream(Okio.buffer(snapshot.getSource(1)).inputStream(), snapshot);
    }

    @Override // com.drarevel.android.base.stream.StreamLoader
    public long getSize(String str) throws IOException {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13670035)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13670035)).longValue();
        }
        DiskLruCache.Snapshot snapshot = null;
        try {
            // Reads value 0 and parses its UTF-8 text as a long; for example, text "42" gives 42.
            // A missing key throws KeyNotFoundException, and non-numeric text throws
            // NumberFormatException.
            snapshot = this.cache.get(str);
            if (snapshot != null) {
                return Long.parseLong(Okio.buffer(snapshot.getSource(0)).readUtf8());
            }
            throw new KeyNotFoundException();
        } finally {
            // Runs on every path, including the throw; closeQuietly skips a null snapshot.
            Util.closeQuietly(snapshot);
        }
    }

    @Override // com.drarevel.android.base.stream.StreamLoader
    public void close() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12984793)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12984793);
        } else {
            // Errors raised while closing the cache are swallowed.
            Util.closeQuietly(this.cache);
        }
    }

    /**
     * Output stream for a single cache edit, which is committed only when the stream is closed.
     */
    final class EditOutputStream extends FilterOutputStream {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set once close has run its commit step, which makes later close calls return at once.
         */
        public boolean committed;
        public DiskLruCache.Editor editor;

        private EditOutputStream(OutputStream outputStream, DiskLruCache.Editor editor) {
            super(outputStream);
            Object[] objArr = {DiskCopyWriterCache.this, outputStream, editor};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1038082)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1038082);
                return;
            }
            this.committed = false;
            this.editor = editor;
        }

        @Override // java.io.FilterOutputStream, java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
        public void close() throws IOException {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7035800)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7035800);
                return;
            }
            // Locking on the class object serialises close across all EditOutputStream instances,
            // not just this one, so two closes cannot both pass the committed check.
            synchronized (EditOutputStream.class) {
                if (this.committed) {
                    return;
                }
                try {
                    // super.close flushes and closes the buffered sink of value 1 before value 0
                    // is written and the edit committed.
                    super.close();
                } finally {
                    // Stamp the entry with the write time and commit it
                    try {
                        // An IOException from writing value 0, committing or flushing is dropped,
                        // and committed is still set afterwards. An exception from super.close
                        // still propagates once this block ends.
                        Okio.buffer(this.editor.newSink(0)).writeUtf8(String.valueOf(System.currentTimeMillis())).close();
                        this.editor.commit();
                        DiskCopyWriterCache.this.cache.flush();
                    } catch (IOException unused) {
                    }
                    this.committed = true;
                }
            }
        }
    }

    /**
     * Input stream over value 1 of a snapshot that also closes the snapshot when it closes.
     */
    static final class SnapshotInputStream extends FilterInputStream {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean closed;
        public DiskLruCache.Snapshot snapshot;

        private SnapshotInputStream(InputStream inputStream, DiskLruCache.Snapshot snapshot) {
            super(inputStream);
            Object[] objArr = {inputStream, snapshot};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7345272)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7345272);
                return;
            }
            this.closed = false;
            this.snapshot = snapshot;
        }

        @Override // java.io.FilterInputStream, java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
        public void close() throws IOException {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14768025)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14768025);
                return;
            }
            // Repeat calls return here, so the snapshot is closed at most once; closed is set even
            // if super.close throws.
            if (this.closed) {
                return;
            }
            try {
                super.close();
            } finally {
                Util.closeQuietly(this.snapshot);
                this.closed = true;
            }
        }
    }
}
