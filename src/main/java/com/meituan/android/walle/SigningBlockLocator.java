/*
 * Finds the APK Signing Block in two steps: it scans the end of the file for the ZIP
 * end-of-central-directory record to get the central directory offset, then reads the 24-byte
 * footer just before that offset. findBlock checks the footer's magic and that both size fields
 * agree, then returns the pairs section as a little-endian slice along with the block's start
 * offset. parseBlocks walks that slice as length-prefixed id-value pairs and never touches the
 * file, so it needs findBlock's buffer.
 */
package com.meituan.android.walle;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Finds the APK Signing Block (the block just before the ZIP central directory) and splits it
 * into its id-value pairs.
 */
public final class SigningBlockLocator {
    /**
     * The end-of-central-directory record is 22 bytes without its trailing comment; the central
     * directory offset sits at offset 16 and the comment length at offset 20.
     */
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private SigningBlockLocator() {
    }

    /** One located block: its bytes (the pairs section) and its start in the file. */
    public static final class Block {
        private final ByteBuffer buffer;
        private final long offset;

        Block(ByteBuffer buffer, long offset) {
            this.buffer = buffer;
            this.offset = offset;
        }

        public Object getBuffer() {
            return buffer;
        }

        public long getOffset() {
            return offset;
        }
    }

    public static Block findBlock(FileChannel channel) throws IOException, SignatureNotFoundException {
        long centralDirOffset = findCentralDirectoryOffset(channel);
        // A block needs at least its 8-byte leading size plus the 24-byte footer, so at least 32
        // bytes must come before the central directory.
        if (centralDirOffset < 32) {
            throw new SignatureNotFoundException("central directory too close to the start");
        }
        ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        channel.read(footer, centralDirOffset - 24);
        footer.flip();
        long sizeInFooter = footer.getLong(0);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new SignatureNotFoundException("no APK Signing Block before the central directory");
        }
        // The footer's size counts every byte after the leading size field, so those 8 bytes are
        // added back: a footer size of 4096 gives a 4104-byte block that starts 4104 bytes before
        // the central directory.
        long totalSize = sizeInFooter + 8;
        long blockOffset = centralDirOffset - totalSize;
        if (sizeInFooter < 24 || blockOffset < 0 || totalSize > Integer.MAX_VALUE) {
            throw new SignatureNotFoundException("APK Signing Block size out of range: " + sizeInFooter);
        }
        ByteBuffer block = ByteBuffer.allocate((int) totalSize).order(ByteOrder.LITTLE_ENDIAN);
        channel.read(block, blockOffset);
        block.flip();
        if (block.getLong(0) != sizeInFooter) {
            throw new SignatureNotFoundException("APK Signing Block sizes differ");
        }
        // The pairs lie between the leading size field and the footer (size and magic).
        block.position(8);
        // With totalSize 4104, the pairs run from byte 8 up to byte 4080, which is 4072 bytes.
        block.limit((int) totalSize - 24);
        return new Block(block.slice().order(ByteOrder.LITTLE_ENDIAN), blockOffset);
    }

    public static Map<Integer, ByteBuffer> parseBlocks(ByteBuffer pairs) throws SignatureNotFoundException {
        Map<Integer, ByteBuffer> result = new LinkedHashMap<>();
        ByteBuffer buffer = pairs.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() >= 8) {
            long length = buffer.getLong();
            // Each length covers the 4-byte id plus the value, so it must be at least 4 and fit in
            // what remains; fewer than 8 leftover bytes end the loop. A repeated id replaces the
            // earlier value but keeps its first position in the map.
            if (length < 4 || length > buffer.remaining()) {
                throw new SignatureNotFoundException("bad pair length: " + length);
            }
            int id = buffer.getInt();
            int valueLength = (int) (length - 4);
            byte[] value = new byte[valueLength];
            buffer.get(value);
            result.put(id, ByteBuffer.wrap(value));
        }
        return result;
    }

    private static long findCentralDirectoryOffset(FileChannel channel) throws IOException, SignatureNotFoundException {
        long fileSize = channel.size();
        if (fileSize < EOCD_MIN_SIZE) {
            throw new SignatureNotFoundException("file too small for a ZIP archive");
        }
        int maxCommentSize = (int) Math.min(0xffff, fileSize - EOCD_MIN_SIZE);
        ByteBuffer tail = ByteBuffer.allocate(EOCD_MIN_SIZE + maxCommentSize).order(ByteOrder.LITTLE_ENDIAN);
        long tailStart = fileSize - tail.capacity();
        channel.read(tail, tailStart);
        tail.flip();
        // Comment lengths are tried from 0 upward, so the match nearest the end wins; for a
        // 1000-byte file with no comment, the record is found at 978.
        for (int comment = 0; comment <= maxCommentSize; comment++) {
            int pos = tail.capacity() - EOCD_MIN_SIZE - comment;
            if (tail.getInt(pos) == EOCD_SIGNATURE && (tail.getShort(pos + 20) & 0xffff) == comment) {
                return tail.getInt(pos + 16) & 0xffffffffL;
            }
        }
        throw new SignatureNotFoundException("no ZIP end of central directory");
    }
}
