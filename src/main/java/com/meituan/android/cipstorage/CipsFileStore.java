/*
 * Keeps one FileHandle per path string in a static map and routes every read and write for that
 * path through it, using android.util.AtomicFile for disk access. readFile and writeFile check
 * their arguments, get or create the handle under the class lock, and delegate to it. Each handle
 * records the most recent write request in pendingContent and a writeInProgress flag, and reads
 * consult those first. Writing null content deletes the file instead of writing it.
 */
package com.meituan.android.cipstorage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AtomicFile;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;

/**
 * Reads and writes UTF-8 string content of files, one shared handle per path.
 */
public final class CipsFileStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keyed by the exact path string, so two spellings of the same file get separate handles and
     * separate pending state; nothing in this class removes entries.
     */
    public static final HashMap<String, FileHandle> instances = new HashMap<>();

    public static String readFile(Context context, String path) {
        if (PatchProxy.isSupport(new Object[]{context, path}, null, changeQuickRedirect, 812518)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, path}, null, changeQuickRedirect, 812518);
        } else if (context != null && !TextUtils.isEmpty(path)) {
            return FileHandle.readContent(getOrCreateHandle(context, path));
        } else {
            return null;
        }
    }

    public static boolean writeFile(Context context, String path, String content) {
        if (PatchProxy.isSupport(new Object[]{context, path, content}, null, changeQuickRedirect, 12894851)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context, path, content}, null, changeQuickRedirect, 12894851);
        } else if (context != null && !TextUtils.isEmpty(path)) {
            return FileHandle.writeContent(getOrCreateHandle(context, path), content);
        } else {
            return false;
        }
    }

    /**
     * Class-level lock, so concurrent first calls for one path share a single handle. Only the
     * first caller's context is used; later contexts for the same path are ignored.
     */
    private static synchronized FileHandle getOrCreateHandle(Context context, String path) {
        if (PatchProxy.isSupport(new Object[]{context, path}, null, changeQuickRedirect, 6865972)) {
            return (FileHandle) PatchProxy.accessDispatch(new Object[]{context, path}, null, changeQuickRedirect, 6865972);
        } else {
            if (!instances.containsKey(path)) {
                FileHandle fileHandle = new FileHandle(context, path);
                instances.put(path, fileHandle);
            }
            return instances.get(path);
        }
    }

    static final class FileHandle {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context appContext;
        public String path;
        /**
         * Latest content accepted by doWrite and not yet taken for writing; it is null both when
         * nothing is pending and for a delete request.
         */
        public volatile String pendingContent;
        /**
         * Set when a null-content write, a delete, is accepted; cleared when that delete proceeds
         * or when a non-null write replaces it.
         */
        public volatile boolean writeInProgress;

        public static String readContent(FileHandle handle) {
            return handle.readContent();
        }

        public static boolean writeContent(FileHandle handle, String content) {
            return handle.writeContent(content);
        }

        private FileHandle(Context context, String path) {
            if (PatchProxy.isSupport(new Object[]{context, path}, this, changeQuickRedirect, 14065771)) {
                PatchProxy.accessDispatch(new Object[]{context, path}, this, changeQuickRedirect, 14065771);
                return;
            }

            // Keeps the application context when one is available, otherwise the context that was
            // passed in.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.path = path;
        }

        private static void closeQuietly(Closeable resource) {
            if (PatchProxy.isSupport(new Object[]{resource}, null, changeQuickRedirect, 14083896)) {
                PatchProxy.accessDispatch(new Object[]{resource}, null, changeQuickRedirect, 14083896);
                return;
            }
            if (resource != null) {
                try {
                    // Close failures are swallowed so that cleanup in finally blocks never
                    // replaces the method's own result.
                    resource.close();
                } catch (IOException closeError) {
                }
            }
        }

        private String readContent() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11188479)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11188479);
            } else if (appContext != null && !TextUtils.isEmpty(path)) {
                // Content not yet written to disk is served from memory
                synchronized (this) {
                    // When only writeInProgress is set, pendingContent is null here and the read
                    // returns null without opening the file. Because doWrite holds this monitor
                    // for its whole run, a read arriving during a write waits here until it
                    // finishes.
                    if (writeInProgress || pendingContent != null) {
                        return pendingContent;
                    }
                }

                AtomicFile fileManager = null;
                FileInputStream inputStream = null;
                InputStreamReader inputReader = null;
                try {
                    File target = new File(path);
                    // A missing file reads as null, the same result as a failed read.
                    if (!target.exists()) {
                        return null;
                    }
                    fileManager = new AtomicFile(target);
                    inputStream = fileManager.openRead();
                    inputReader = new InputStreamReader(inputStream, "UTF-8");

                    StringBuilder builder = new StringBuilder();
                    // Reads up to 16,384 chars per pass until read returns -1, appending only the
                    // count actually read each time.
                    char[] chunk = new char[16 * 1024];
                    int readCount;
                    while ((readCount = inputReader.read(chunk)) != -1) {
                        builder.append(chunk, 0, readCount);
                    }
                    return builder.toString();
                } catch (IOException readError) {
                } finally {
                    // The reader is closed before the stream it wraps; both closes ignore errors.
                    closeQuietly(inputReader);
                    closeQuietly(inputStream);
                }

                // Reached only after an IOException; any partly built text is discarded.
                return null;
            } else {
                return null;
            }
        }

        private boolean writeContent(String content) {
            if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, 11595706)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, 11595706);
            } else {
                return doWrite(content, false);
            }
        }

        /**
         * Example: writing "a" while idle fails the null check at the first branch, sees
         * pendingContent null and not equal to "a", and records "a". The second block finds
         * pendingContent still "a", clears it, and writes the file.
         */
        private synchronized boolean doWrite(String content, boolean runNext) {
            if (PatchProxy.isSupport(new Object[]{content, (byte) 0}, this, changeQuickRedirect, 5559062)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{content, (byte) 0}, this, changeQuickRedirect, 5559062);
            } else if (appContext != null && !TextUtils.isEmpty(path)) {
                boolean handled;
                // Record the latest request; a request equal to the pending one needs no disk work
                synchronized (this) {
                    // A null write with no delete pending becomes a delete. Content identical by
                    // reference to pendingContent is skipped. Anything else replaces the request
                    // and cancels a pending delete. The == check compares references, so equal
                    // strings held in different objects still count as new.
                    if (content == null && !writeInProgress) {
                        handled = true;
                        writeInProgress = true;
                    } else if (pendingContent == content) {
                        handled = false;
                    } else {
                        writeInProgress = false;
                        handled = true;
                    }
                    pendingContent = content;
                }

                // A skipped request reports success without touching the file.
                if (!handled) {
                    return true;
                }

                AtomicFile fileManager = null;
                FileOutputStream outputStream = null;
                OutputStreamWriter outputWriter = null;
                // Only the request that is still the latest one goes on to touch the file
                synchronized (this) {
                    // A delete clears its flag and proceeds. A call whose content is no longer the
                    // pending one returns true without disk work. Otherwise pendingContent is
                    // cleared, because this call now owns the write, and reads made after it
                    // finishes go to the file.
                    if (pendingContent == null && content == null && writeInProgress) {
                        writeInProgress = false;
                    } else if (pendingContent != content) {
                        return true;
                    } else {
                        pendingContent = null;
                    }
                }

                try {
                    File target = new File(path);
                    boolean exists = target.exists();
                    if (!exists) {
                        // Deleting a file that does not exist counts as success.
                        if (content == null) {
                            return true;
                        }
                        // Missing parent directories are created first, then an empty file; if
                        // either step fails, the write returns false at the next check.
                        exists = (target.getParentFile().exists() || target.getParentFile().mkdirs()) && target.createNewFile();
                    }
                    if (!exists) {
                        return false;
                    }
                    fileManager = new AtomicFile(target);
                    if (content == null) {
                        // AtomicFile.delete removes both the base file and its backup.
                        fileManager.delete();
                    } else {
                        // startWrite opens a separate output, and finishWrite syncs and commits
                        // it, so the file's earlier content stays in place until the new text is
                        // fully written.
                        outputStream = fileManager.startWrite();
                        outputWriter = new OutputStreamWriter(outputStream, "UTF-8");
                        outputWriter.write(content);
                        outputWriter.flush();
                        fileManager.finishWrite(outputStream);
                    }
                    return true;
                } catch (IOException e) {
                    if (fileManager != null) {
                        // failWrite discards the partial output so the previous committed content
                        // remains.
                        fileManager.failWrite(outputStream);
                    }
                    return false;
                } finally {
                    // finishWrite has already closed the stream on success, so any error from
                    // closing again is swallowed here.
                    closeQuietly(outputWriter);
                    closeQuietly(outputStream);
                }
            } else {
                return false;
            }
        }
    }
}
