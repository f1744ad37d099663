/*
 * Mutable holder for one raw image: byte data, dimensions, stride, pitches, format code,
 * orientation and mirror flag, plus a readiness flag that lets one instance be shared between
 * producer and consumer.
 */
package com.meituan.android.edfu.edfucamera.argorithm;

public class RawImage {

    public static final int IMAGE_FORMAT_NONE = -1;
    public static final int IMAGE_FORMAT_RGBA = 0;
    public static final int IMAGE_FORMAT_RGB = 3;

    public static final int IMAGE_FORMAT_NV21 = 1;
    public static final int IMAGE_FORMAT_NV12 = 2;

    public static final int IMAGE_FORMAT_BGRA = 4;
    public static final int IMAGE_FORMAT_BGR = 5;


    public static final int IMAGE_FORMAT_RGB_NORM_FLOAT = 8;
    public static final int IMAGE_FORMAT_BGR_NORM_FLOAT = 9;
    public static final int IMAGE_FORMAT_YUV0 = 10;


    public static final int IMAGE_FORMAT_GREY = 6;
    public static final int IMAGE_FORMAT_GREY_NORM_FLOAT = 7;

    /**
     * Each rotation value combines bit 8 with a quarter-turn count in the low bits, e.g. 270CW is
     * 3 | 256 = 259. The mask covers bits 0 to 3 and bit 8.
     */
    public static final int RAWDATA_ORIENTATION_90CW = 1 | (1 << 8);
    public static final int RAWDATA_ORIENTATION_180CW = 2 | (1 << 8);
    public static final int RAWDATA_ORIENTATION_270CW = 3 | (1 << 8);
    public static final int RAWDATA_CWROTATE_BIT_MASK = 0xF | (1 << 8);

    public static final int RAWDATA_HMIRROR_BIT_MASK = 0x200;
    public static final int RAWDATA_VMIRROR_BIT_MASK = 0x400;

    public byte[] m_jDataObj;

    public int m_nDataYPitch;
    public int m_nDataUVPitch;

    public int m_nStride;
    public long mTimeStamp;

    public int m_imageFormat = IMAGE_FORMAT_NONE;
    public int m_nImgHeight;
    public int m_nImgWidth;
    public int m_nOrientation;
    public boolean mMirror;
    public boolean readyToUse;

    public int imageWidth() {
        return m_nImgWidth;
    }

    public int imageHeight() {
        return m_nImgHeight;
    }

    /**
     * New images start ready so the first frame can be written into them.
     */
    public RawImage() {
        readyToUse = true;
    }

    /**
     * Afterwards imageWidth and imageHeight read 0, so fillImage treats the image as having no
     * buffer to compare against.
     */
    public void destroyData() {
        m_jDataObj = null;
        m_nDataUVPitch = 0;
        m_nDataYPitch = 0;
        m_nImgHeight = 0;
        m_nImgWidth = 0;
        m_imageFormat = IMAGE_FORMAT_NONE;
        readyToUse = false;
    }
}
