/*
 * Reads a list of segments as one continuous byte sequence. index selects the current segment and
 * pos the next byte in it, and each segment supplies getLength() bytes from the start of its data
 * array. Reads and skips move forward only. The list is read in place, so segments appended after
 * construction also become readable.
 */
package com.squareup.picasso.progressive;

import java.io.IOException;
import java.util.List;

class SegmentBuffer {
    private List<Segment> segmentList;

    private int pos;

    private int index;

    SegmentBuffer(List<Segment> segmentList){
        this.segmentList = segmentList;
    }

    int read() throws IOException {
        if (segmentList.size() == 0 || index >= segmentList.size())
            return -1;
        Segment segment = segmentList.get(index);
        if (segment == null)
            return -1;
        byte[] data = segment.getData();
        if (data == null)
            return -1;
        // Reading the last byte of a segment moves on to the next one: with length 4, pos becomes
        // 4 after reading position 3, so index advances and pos resets to 0.
        int byteVal = data[pos++] & 0xff;
        if(pos >= segment.getLength()){
            index++;
            pos = 0;
        }
        return byteVal;
    }

    long skip(long byteCount) throws IOException {
        if (segmentList.size() == 0)
            return 0;
        long skipCount  =  0;
        while (byteCount>0) {
            if (index>=segmentList.size())
                return skipCount;
            Segment segment = segmentList.get(index);
            if (segment == null)
                return skipCount;
            // Bytes still unread in the current segment.
            long needSkipCount = segment.getLength() - pos ;

            //小于需要读取的数字
            if(byteCount<needSkipCount){
                pos += byteCount;
                skipCount += byteCount;
                return  skipCount;
            }else{
                index ++;
                pos = 0;
                skipCount += needSkipCount;
                byteCount -= needSkipCount;
            }
        }

        return  skipCount;
    }

    int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        if (segmentList.size() == 0)
            return 0;
        int readCount  =  0;
        // Copies across segment boundaries. It returns a short count when segments run out, -1
        // when none were left to read, and 0 for an empty list.
        while (byteCount>0){
            if (index>=segmentList.size())
               return readCount == 0 ? -1 : readCount;
            Segment segment = segmentList.get(index);
            if (segment == null)
                return readCount == 0 ? -1 : readCount;

            int needReadCount = segment.getLength() - pos ;
            byte[] data = segment.getData();

            //小于需要读取的数字
            if(byteCount<needReadCount){
                // The request ends inside this segment, so pos stays within it.
                System.arraycopy(data,pos,buffer,byteOffset,byteCount);
                pos += byteCount;
                readCount += byteCount;
                return  readCount;
            }else{
                // When the request equals what is left, this branch takes the rest and moves on,
                // so pos never stays at the segment length.
                System.arraycopy(data,pos,buffer,byteOffset,needReadCount);
                byteOffset+=needReadCount;
                index ++;
                pos = 0;
                byteCount -= needReadCount;
                readCount += needReadCount;
            }
        }

        return readCount;
    }

    int available() throws IOException {
        throw new RuntimeException("Stub!");
    }

    
}
