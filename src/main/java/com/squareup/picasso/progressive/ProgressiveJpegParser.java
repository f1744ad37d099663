package com.squareup.picasso.progressive;

import java.io.IOException;
import java.io.InputStream;

/**
 * Follows the markers of a JPEG as its bytes arrive, chunk by chunk, and notes where the last
 * complete scan ends: the bytes before that offset, closed with an EOI marker, decode to the best
 * image the data so far allows.
 */
class ProgressiveJpegParser {
    private static final int MARKER_FIRST_BYTE = 0xFF;
    private static final int SOI = 0xD8;
    private static final int EOI = 0xD9;
    private static final int SOS = 0xDA;
    private static final int RST0 = 0xD0;
    private static final int RST7 = 0xD7;
    private static final int TEM = 0x01;

    private static final int READ_FIRST_JPEG_BYTE = 0;
    private static final int READ_SECOND_JPEG_BYTE = 1;
    private static final int READ_MARKER_FIRST_BYTE_OR_ENTROPY_DATA = 2;
    private static final int READ_MARKER_SECOND_BYTE = 3;
    private static final int READ_SIZE_FIRST_BYTE = 4;
    private static final int READ_SIZE_SECOND_BYTE = 5;
    private static final int SKIP_BYTES = 6;
    private static final int NOT_A_JPEG = 7;

    private int state = READ_FIRST_JPEG_BYTE;
    private int lastByte;
    private int bytesToSkip;
    /** Offset in the whole image of the next byte to be read. */
    private int bytesParsed;
    private int sosCount;
    private int bestScanNumber;
    private int bestScanEndOffset;

    /**
     * Reads what the stream holds now. Returns true when that completed a scan beyond the best one
     * seen before.
     */
    boolean parseMoreData(InputStream inputStream) throws IOException {
        if (state == NOT_A_JPEG) {
            return false;
        }
        int oldBestScanNumber = bestScanNumber;
        int nextByte;
        while (state != NOT_A_JPEG && (nextByte = inputStream.read()) != -1) {
            switch (state) {
                case READ_FIRST_JPEG_BYTE:
                    state = nextByte == MARKER_FIRST_BYTE ? READ_SECOND_JPEG_BYTE : NOT_A_JPEG;
                    break;
                case READ_SECOND_JPEG_BYTE:
                    state = nextByte == SOI ? READ_MARKER_FIRST_BYTE_OR_ENTROPY_DATA : NOT_A_JPEG;
                    break;
                case READ_MARKER_FIRST_BYTE_OR_ENTROPY_DATA:
                    if (nextByte == MARKER_FIRST_BYTE) {
                        state = READ_MARKER_SECOND_BYTE;
                    }
                    break;
                case READ_MARKER_SECOND_BYTE:
                    if (nextByte == MARKER_FIRST_BYTE) {
                        // a fill byte: the marker code is still to come
                    } else if (nextByte == 0 || nextByte == TEM || (nextByte >= RST0 && nextByte <= RST7)) {
                        // a stuffed 0xFF in entropy data, or a marker without a length
                        state = READ_MARKER_FIRST_BYTE_OR_ENTROPY_DATA;
                    } else {
                        if (nextByte == SOS || nextByte == EOI) {
                            // a scan that started earlier ends just before this marker
                            newScanOrImageEnd(bytesParsed - 1);
                        }
                        if (nextByte == SOS) {
                            sosCount++;
                        }
                        state = nextByte == EOI ? READ_MARKER_FIRST_BYTE_OR_ENTROPY_DATA : READ_SIZE_FIRST_BYTE;
                    }
                    break;
                case READ_SIZE_FIRST_BYTE:
                    state = READ_SIZE_SECOND_BYTE;
                    break;
                case READ_SIZE_SECOND_BYTE:
                    // the size counts its own two bytes
                    bytesToSkip = ((lastByte << 8) | nextByte) - 2;
                    state = bytesToSkip > 0 ? SKIP_BYTES : READ_MARKER_FIRST_BYTE_OR_ENTROPY_DATA;
                    break;
                case SKIP_BYTES:
                    if (--bytesToSkip <= 0) {
                        state = READ_MARKER_FIRST_BYTE_OR_ENTROPY_DATA;
                    }
                    break;
                default:
                    break;
            }
            lastByte = nextByte;
            bytesParsed++;
        }
        return state != NOT_A_JPEG && bestScanNumber != oldBestScanNumber;
    }

    /**
     * markerOffset is where the 0xFF of the marker stands, so exactly the bytes before it hold the
     * finished scans.
     */
    private void newScanOrImageEnd(int markerOffset) {
        if (sosCount > 0) {
            bestScanEndOffset = markerOffset;
            bestScanNumber = sosCount;
        }
    }

    /**
     * False once the first bytes showed another format; true before that.
     */
    boolean isJpeg() {
        return state != NOT_A_JPEG;
    }

    int getBestScanEndOffset() {
        return bestScanEndOffset;
    }

    int getBestScanNumber() {
        return bestScanNumber;
    }
}
