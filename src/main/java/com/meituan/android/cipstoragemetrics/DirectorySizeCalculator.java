/*
 * Measures how much space a directory tree uses and returns a tree of FileInfo nodes, each holding
 * a byte total and a megabyte size rounded to two decimals. calculateSize creates the root, and
 * walkTree runs Files.walkFileTree. The walk adds a child node for each directory it enters. It
 * records each file either as its own node or in the folder's small-file total, and it pushes the
 * bytes up to every ancestor. When the walk leaves a folder below the threshold, that folder's
 * node is removed and its bytes are folded into the parent through addToOthers. Failures go into
 * the static errors map.
 */
package com.meituan.android.cipstoragemetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DirectorySizeCalculator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps a failing path string to the IOException message. It is shared by all calls, and
     * entries accumulate because this class never removes any.
     */
    public static final Map<String, String> errors = new HashMap();

    /**
     * Node of the size tree. size is in megabytes and is the value compared with the threshold,
     * while originSize holds the exact byte total.
     */
    public static class FileInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<FileInfo> files;
        public String name;
        /**
         * Back-link that addOriginSize follows upward. It is transient, so Java serialization
         * skips it and does not walk back up the tree.
         */
        public transient FileInfo parent;
        public double size;
        public transient long originSize = 0;
        /**
         * Bytes folded in from children below the threshold. It is kept apart from originSize.
         */
        public transient long smallFileSize = 0;
        /**
         * Marks the "others" child made by addToOthers.
         */
        transient boolean isOthers = false;

        /**
         * size and originSize are stored as given, without checking one against the other.
         * Directories start at 0 and 0, while recordFile passes the rounded megabytes together
         * with the byte count.
         */
        public FileInfo(String name, double size, long originSize) {
            ChangeQuickRedirect changeQuickRedirect = FileInfo.changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[]{name, new Double(size), new Long(originSize)}, this, changeQuickRedirect, 2270854)) {
                PatchProxy.accessDispatch(new Object[]{name, new Double(size), new Long(originSize)}, this, changeQuickRedirect, 2270854);
                return;
            }
            this.name = name;
            this.size = size;
            this.originSize = originSize;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Creates the child list on the first add and sets the child's parent link. files stays
         * null for a node without children.
         */
        public void addFile(FileInfo fileInfo) {
            ChangeQuickRedirect changeQuickRedirect = FileInfo.changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[]{fileInfo}, this, changeQuickRedirect, 4654173)) {
                PatchProxy.accessDispatch(new Object[]{fileInfo}, this, changeQuickRedirect, 4654173);
                return;
            }
            if (this.files == null) {
                this.files = new ArrayList();
            }
            this.files.add(fileInfo);
            fileInfo.setParent(this);
        }

        public long getOriginSize() {
            return this.originSize;
        }

        public long getSmallFileSize() {
            return this.smallFileSize;
        }

        // Adds the bytes to this entry and to every ancestor.
        public void addOriginSize(long bytes) {
            ChangeQuickRedirect changeQuickRedirect = FileInfo.changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[]{new Long(bytes)}, this, changeQuickRedirect, 3409488)) {
                PatchProxy.accessDispatch(new Object[]{new Long(bytes)}, this, changeQuickRedirect, 3409488);
                return;
            }
            long newSize = this.originSize + bytes;
            this.originSize = newSize;
            // size is recomputed from the new byte total rather than summed, so rounding errors do
            // not build up: adding 600000 bytes twice gives 1200000 bytes and 1.14 MB.
            this.size = DirectorySizeCalculator.toMegabytes(newSize);
            FileInfo parentInfo = this.parent;
            if (parentInfo != null) {
                parentInfo.addOriginSize(bytes);
            }
        }

        /**
         * Stops at this node. addToOthers uses it for the "others" node because the same bytes
         * already reach the folder and its ancestors through the folder's own addOriginSize call.
         */
        public void addOriginSizeForCurrentFolder(long bytes) {
            ChangeQuickRedirect changeQuickRedirect = FileInfo.changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[]{new Long(bytes)}, this, changeQuickRedirect, 8496833)) {
                PatchProxy.accessDispatch(new Object[]{new Long(bytes)}, this, changeQuickRedirect, 8496833);
                return;
            }
            long newSize = this.originSize + bytes;
            this.originSize = newSize;
            this.size = DirectorySizeCalculator.toMegabytes(newSize);
        }

        /**
         * Changes neither size nor originSize; addToOthers reads this total to decide when to
         * create an "others" node.
         */
        public void addSmallFileSize(long bytes) {
            ChangeQuickRedirect changeQuickRedirect = FileInfo.changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[]{new Long(bytes)}, this, changeQuickRedirect, 3607810)) {
                PatchProxy.accessDispatch(new Object[]{new Long(bytes)}, this, changeQuickRedirect, 3607810);
                return;
            }
            this.smallFileSize += bytes;
        }

        public String getName() {
            return this.name;
        }

        public double getSize() {
            return this.size;
        }

        public List<FileInfo> getFiles() {
            return this.files;
        }

        public FileInfo getParent() {
            return this.parent;
        }

        public void setParent(FileInfo parent) {
            this.parent = parent;
        }
    }

    public static void accumulateSmallFile(FileInfo fileInfo, long bytes, double threshold) {
        addToOthers(fileInfo, bytes, threshold);
    }

    // Bytes to megabytes, rounded to two decimals.
    private static double roundMegabytes(double bytes) {
        ChangeQuickRedirect changeQuickRedirect = DirectorySizeCalculator.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Double(bytes)}, null, changeQuickRedirect, 1696207)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{new Double(bytes)}, null, changeQuickRedirect, 1696207)).doubleValue();
        }
        // Examples: 1048576 bytes gives 1.0; 1500000 bytes gives 143.05 per hundred, rounded to
        // 143, so 1.43.
        return ((double) Math.round((bytes * 100.0d) / 1048576.0d)) / 100.0d;
    }

    public static double toMegabytes(double bytes) {
        return roundMegabytes(bytes);
    }

    /**
     * A null path, or one with no file name such as a filesystem root, returns an empty root named
     * "" without walking. Otherwise the first preVisitDirectory is for the path itself, so the
     * returned root gets one child with the same name that holds the tree. threshold is in
     * megabytes.
     */
    public static FileInfo calculateSize(Path path, double threshold) {
        ChangeQuickRedirect changeQuickRedirect = DirectorySizeCalculator.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{path, new Double(threshold)}, null, changeQuickRedirect, 9131145)) {
            return (FileInfo) PatchProxy.accessDispatch(new Object[]{path, new Double(threshold)}, null, changeQuickRedirect, 9131145);
        }
        if (path != null && path.getFileName() != null) {
            FileInfo fileInfo = new FileInfo(path.getFileName().toString(), 0.0d, 0L);
            walkTree(path, fileInfo, threshold);
            return fileInfo;
        }
        return new FileInfo("", 0.0d, 0L);
    }

    // Builds the size tree; files and folders below the threshold are folded into an "others" entry.
    private static void walkTree(Path path, FileInfo fileInfo, double threshold) {
        ChangeQuickRedirect changeQuickRedirect = DirectorySizeCalculator.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{path, fileInfo, new Double(threshold)}, null, changeQuickRedirect, 15930986)) {
            PatchProxy.accessDispatch(new Object[]{path, fileInfo, new Double(threshold)}, null, changeQuickRedirect, 15930986);
            return;
        }
        try {
            Files.walkFileTree(path, new FileVisitor<Path>() {
                // Node that receives files and new subfolders. It moves down when the walk enters
                // a directory and back to the parent when it leaves, following the depth-first
                // walk.
                public FileInfo currentFolder = fileInfo;

                @Override
                public final FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attributes) throws IOException {
                    return enterDirectory(dir, attributes);
                }

                private FileVisitResult enterDirectory(Path dir, BasicFileAttributes attributes) {
                    // A directory whose getFileName is null gets no node of its own.
                    if (dir != null && dir.getFileName() != null) {
                        FileInfo folderInfo = new FileInfo(dir.getFileName().toString(), 0.0d, 0L);
                        this.currentFolder.addFile(folderInfo);
                        this.currentFolder = folderInfo;
                        return FileVisitResult.CONTINUE;
                    }
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public final FileVisitResult visitFile(Path file, BasicFileAttributes attributes) throws IOException {
                    return recordFile(file, attributes);
                }

                private FileVisitResult recordFile(Path file, BasicFileAttributes attributes) {
                    if (file == null) {
                        return FileVisitResult.CONTINUE;
                    }
                    if (file.getFileName() == null) {
                        return FileVisitResult.CONTINUE;
                    }
                    // For threshold 1.0, a 300000-byte file (0.29 MB) goes into the folder's
                    // small-file total, while a 2097152-byte file becomes a 2.0 MB child. Either
                    // way, the bytes then reach this folder and every ancestor.
                    long size = attributes.size();
                    double megabytes = DirectorySizeCalculator.toMegabytes(size);
                    if (megabytes < threshold) {
                        DirectorySizeCalculator.accumulateSmallFile(this.currentFolder, size, threshold);
                    } else {
                        this.currentFolder.addFile(new FileInfo(file.getFileName().toString(), megabytes, size));
                    }
                    this.currentFolder.addOriginSize(size);
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public final FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
                    return exitDirectory(dir, exc);
                }

                private FileVisitResult exitDirectory(Path dir, IOException exc) {
                    // The error is recorded, but the folder is still closed normally and keeps its
                    // partial size.
                    if (exc != null) {
                        DirectorySizeCalculator.getErrorMap().put(dir.toString(), exc.getMessage());
                    }
                    FileInfo smallFolder;
                    // The comparison uses the rounded megabytes, so a 1.0 MB folder with threshold
                    // 1.0 is kept.
                    if (this.currentFolder.getSize() < threshold) {
                        smallFolder = this.currentFolder;
                    } else {
                        smallFolder = null;
                    }
                    FileInfo parent = this.currentFolder.getParent();
                    this.currentFolder = parent;
                    // The folder's bytes already reached the parent while its files were visited.
                    // accumulateSmallFile therefore adds them only to the small-file total and the
                    // "others" entry, and then the folder node and its subtree are dropped from
                    // the parent's list.
                    if (smallFolder != null) {
                        DirectorySizeCalculator.accumulateSmallFile(parent, smallFolder.getOriginSize(), threshold);
                        this.currentFolder.getFiles().remove(smallFolder);
                    }
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public final FileVisitResult visitFileFailed(Path file, IOException exc) throws IOException {
                    return recordWalkError(file, exc);
                }

                // A file that cannot be visited is recorded and skipped, and no size is added for
                // it.
                private FileVisitResult recordWalkError(Path file, IOException exc) {
                    DirectorySizeCalculator.getErrorMap().put(file.toString(), exc.getMessage());
                    return FileVisitResult.CONTINUE;
                }
            });
        } catch (IOException e) {
            errors.put(path.toString(), e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Adds the bytes to the folder's small-file total and, if an "others" child exists, to that
     * child alone. The child is created only when the total first reaches the threshold, and it
     * starts with the whole total. With threshold 1.0, files of 0.6 MB and then 0.5 MB create no
     * node after the first file and a 1.1 MB "others" node after the second. From then on its
     * originSize matches smallFileSize. Below-threshold bytes that never reach the threshold
     * appear in no child at all.
     */
    private static void addToOthers(FileInfo fileInfo, long bytes, double threshold) {
        ChangeQuickRedirect changeQuickRedirect = DirectorySizeCalculator.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{fileInfo, new Long(bytes), new Double(threshold)}, null, changeQuickRedirect, 11184858)) {
            PatchProxy.accessDispatch(new Object[]{fileInfo, new Long(bytes), new Double(threshold)}, null, changeQuickRedirect, 11184858);
            return;
        }
        boolean foundOthers = false;
        if (fileInfo.getFiles() != null) {
            Iterator<FileInfo> it = fileInfo.getFiles().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                FileInfo child = it.next();
                // Only the node created here as "others" receives these bytes.
                if (child.isOthers) {
                    child.addOriginSizeForCurrentFolder(bytes);
                    foundOthers = true;
                    break;
                }
            }
        }
        fileInfo.addSmallFileSize(bytes);
        if (!foundOthers && roundMegabytes(fileInfo.getSmallFileSize()) >= threshold) {
            FileInfo othersInfo = new FileInfo("others", roundMegabytes(fileInfo.getSmallFileSize()), fileInfo.getSmallFileSize());
            othersInfo.isOthers = true;
            fileInfo.addFile(othersInfo);
        }
    }

    public static Map<String, String> getErrors() {
        return errors;
    }

    /**
     * Same map as getErrors, returned as a raw Map for the walk's visitor.
     */
    public static Map getErrorMap() {
        return errors;
    }
}
