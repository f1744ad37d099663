/*
 * Result bean for image-info requests: path, type, byte size, pixel dimensions, orientation,
 * decoded bitmap size and an optional _mt block of EXIF metadata. ExtraInfo builds that block from
 * a file or an ExifInterface. It returns null when the EXIF data cannot be opened and copies GPS
 * coordinates only when the caller asks for them.
 */
package com.meituan.msi.api.image;

import android.media.ExifInterface;
import android.os.Build;

import com.meituan.msi.annotations.MsiSupport;

import java.io.File;
import java.io.IOException;

@MsiSupport
public class ImageInfoApiResponse {

    /**
     * 文件路径
     */
    public String path;

    /**
     * 文件类型
     */
    public String type;
    /**
     * 文件大小
     */
    public long size;

    /**
     * 图片高度
     */
    public int height;

    /**
     * 图片宽度
     */
    public int width;

    /**
     * 方向
     */
    public String orientation;

    /**
     * 扩展信息
     */
    public ExtraInfo _mt;

    /**
     * 图片解码后的 Bitmap 大小
     */
    public long bitmapByteCount;

    @MsiSupport
    static class ExtraInfo {
        //纬度
        public Float latitude;
        //经度
        public Float longitude;
        //经度参考
        public String longitudeRef;
        //纬度参考
        public String latitudeRef;
        //拍摄器材
        public String camera;
        //时间
        public String datetime;
        //原始拍摄时间
        public String dateTimeOriginal;

        public ExtraInfo() {}

        /**
         * EXIF is opened by absolute path. An IOException is printed and leaves exifInterface
         * null, so the method returns null instead of throwing.
         */
        public static ExtraInfo convertByFile(File file, boolean includeLocation) {
            ExifInterface exifInterface = null;
            try {
                exifInterface = new ExifInterface(file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return convertByExifInterface(exifInterface, includeLocation);
        }

        public static ExtraInfo convertByExifInterface(ExifInterface exifInterface, boolean includeLocation) {
            if (exifInterface == null) {
                return null;
            }

            ExtraInfo extraInfo = new ExtraInfo();
            if (includeLocation) {
                // getLatLong puts latitude at index 0 and longitude at index 1, and returns false
                // when the GPS tags are absent. In that case, or when includeLocation is false,
                // both fields stay null.
                float[] latlong = new float[2];
                if (exifInterface.getLatLong(latlong)) {
                    extraInfo.latitude = latlong[0];
                    extraInfo.longitude = latlong[1];
                }
            }

            // Make and model are joined with ';', so make "X" and model "Y" give "X;Y". A missing
            // tag shows up as the text "null" through string concatenation, so camera is never
            // null.
            extraInfo.camera = exifInterface.getAttribute(ExifInterface.TAG_MAKE) + ";" +
                    exifInterface.getAttribute(ExifInterface.TAG_MODEL);
            // The GPS reference tags are read whether or not includeLocation is set.
            extraInfo.latitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            extraInfo.longitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

            // The original capture time is read only on API 24 and above; on older versions the
            // field stays null.
            if (Build.VERSION.SDK_INT >= 24) {
                extraInfo.dateTimeOriginal = exifInterface.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            }

            extraInfo.datetime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            return extraInfo;
        }
    }
}
