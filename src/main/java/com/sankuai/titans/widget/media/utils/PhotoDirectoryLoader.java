/*
 * Configures a CursorLoader that queries the device MediaStore for the album list. It returns
 * either videos only or images, and GIFs are left out unless asked for. The options come from the
 * Bundle keys SHOW_GIF and SHOW_VIDEO_ONLY, and both default to false. Rows are sorted with the
 * most recently modified first.
 */
package com.sankuai.titans.widget.media.utils;

import android.content.Context;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * 相册列表加载器
 */
public class PhotoDirectoryLoader extends CursorLoader {

    public String[] IMAGE_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.MediaColumns.SIZE,
            MediaStore.Files.FileColumns.MIME_TYPE

    };
    /**
     * DURATION sits between DATE_ADDED and SIZE, so from that point on the column indexes differ
     * from IMAGE_PROJECTION.
     */
    public String[] VIDEO_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE,
            MediaStore.Files.FileColumns.MIME_TYPE
    };

    /**
     * bundle must be non-null, because getBoolean is called on it directly.
     */
    public PhotoDirectoryLoader(Context context, Bundle bundle) {
        super(context);

        boolean showGif = bundle.getBoolean("SHOW_GIF", false);
        boolean isVideo = bundle.getBoolean("SHOW_VIDEO_ONLY", false);

        // When modification dates are equal, rows are ordered by display name and then by id, both
        // descending.
        String orderBy = MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
                + ",_display_name DESC"
                + ",_id DESC";
        // In video mode SHOW_GIF has no effect and no selection is set.
        if (isVideo) {
            //只加载视频
            setProjection(VIDEO_PROJECTION);
            setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            setSortOrder(orderBy);
        } else {
            //加载图片
            setProjection(IMAGE_PROJECTION);
            setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            setSortOrder(orderBy);
            StringBuffer selection = new StringBuffer();
            if (!showGif) {
                selection.append(MediaStore.MediaColumns.MIME_TYPE)
                        .append("!=")
                        .append("'image/gif'");
            }

            // With showGif true nothing is appended and the selection stays empty. Otherwise rows
            // whose MIME type is image/gif are excluded.
            setSelection(selection.toString());
        }
    }

}
