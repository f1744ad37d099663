/*
 * Copies the unread bytes of the first segment of an Okio Buffer by reading its private fields
 * through reflection. The constructor looks up the buffer's head field and the segment's data,
 * pos, limit and next fields once. bufferToSegment then reads those fields from a given buffer and
 * returns a fresh copy wrapped in a Segment. If any lookup fails the fields stay null and every
 * later bufferToSegment call returns null, so callers must treat null as no data.
 */
package com.squareup.picasso.progressive;

import java.lang.reflect.Field;

import okio.Buffer;

/** 通过反射读取Okio Buffer头部Segment中的数据 */
public class OkioAdaptor {
    private Field bufferHeadField;
    private Class segmentClass;
    private Field segmentDataField;
    private Field segmentPosField;
    private Field segmentLimitField;

    private Field segmentNextField;
    /**  Buffer中头部Segment的成员变量名*/
    private static final String FIELD_NAME_HEAD = "head";
    /**  Segment的类名*/
    private static final String CLASS_NAME = "okio.Segment";
    /**  Segment的数据数组的成员变量*/
    private static final String FIELD_NAME_DATA = "data";
    /**  Segment的pos的成员变量*/
    private static final String FIELD_NAME_POS = "pos";
    /**  Segment的limit的成员变量*/
    private static final String FIELD_NAME_LIMIT = "limit";
    /**  Segment的下一段的成员变量*/
    private static final String FIELD_NAME_NEXT = "next";

    public OkioAdaptor(){
        try {
            // getDeclaredField only finds fields declared on Buffer itself, so this lookup depends
            // on the name of Okio's internal field.
            bufferHeadField = Buffer.class.getDeclaredField(FIELD_NAME_HEAD);
            bufferHeadField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Without the head field nothing else can be read, so the segment lookups are skipped and
        // stay null.
        if (bufferHeadField == null) {
            return;
        }
        try {
            segmentClass = Class.forName(CLASS_NAME);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if (segmentClass == null) {
            return;
        }
        // The four lookups share one try block, so if one name is missing the later ones stay null
        // and none of the setAccessible calls is reached.
        try {
            segmentDataField = segmentClass.getDeclaredField(FIELD_NAME_DATA);
            segmentPosField = segmentClass.getDeclaredField(FIELD_NAME_POS);
            segmentLimitField = segmentClass.getDeclaredField(FIELD_NAME_LIMIT);
            segmentNextField = segmentClass.getDeclaredField(FIELD_NAME_NEXT);
            segmentDataField.setAccessible(true);
            segmentPosField.setAccessible(true);
            segmentLimitField.setAccessible(true);
            segmentNextField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

    }

    /**
     * 复制Okio Buffer头部Segment中的数据
     */
    public Segment bufferToSegment(Buffer buffer) {
        if (segmentDataField == null || segmentPosField == null
                || segmentLimitField == null || segmentNextField == null) {
            return null;
        }
        if (buffer == null) {
            return null;
        }
        Object bufferHead = null;
        try {
            bufferHead = bufferHeadField.get(buffer);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (bufferHead == null) {
            return null;
        }
        // Guards against the head field holding something other than a segment before its fields
        // are read from it.
        if (!segmentClass.isInstance(bufferHead)) {
            return null;
        }

        byte[] data = null;
        int pos = 0;
        int dataLength = 0;
        try {
            data = (byte[]) segmentDataField.get(bufferHead);
            int bufferSize = segmentLimitField.getInt(bufferHead);
            pos = segmentPosField.getInt(bufferHead);
            // Readable bytes lie between pos, the first unread byte, and limit, the end of the
            // written data; for example pos 100 and limit 612 give 512 bytes.
            dataLength = bufferSize - pos;
        } catch (IllegalAccessException e) {
            // 读取失败时长度保持为0，下面返回null
        }

        // An exhausted head segment, where pos equals limit, yields null rather than an empty
        // copy.
        if (data == null || dataLength <= 0) {
            return null;
        }

        // Copying into a new array means later changes to the buffer's own array do not alter the
        // returned data.
        byte[] newData = new byte[dataLength];
        System.arraycopy(data, pos, newData, 0, dataLength);
        return new Segment(newData, dataLength);
    }
}
