package com.belvevex.live.app.sdk.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the photo picker page for a result ({@link #REQUEST_CODE}): the photos chosen come back
 * as an {@code ArrayList<PhotoItem>} under {@link #KEY_SELECTED_PHOTOS} in the bundle
 * {@link #KEY_BUNDLE}. The page offers no camera cell: a caller takes photos itself.
 */
public final class PhotoPicker {

    public static final int REQUEST_CODE = 233;
    public static final String KEY_BUNDLE = "PHOTO";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_PHOTO_COUNT = "PHOTO_COUNT";
    static final String EXTRA_COLUMN_COUNT = "COLUMN_COUNT";

    private PhotoPicker() {
    }

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private final Intent intent = new Intent();

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        /** The most photos that can be chosen. */
        public PhotoPickerBuilder setPhotoCount(int count) {
            intent.putExtra(EXTRA_PHOTO_COUNT, count);
            return this;
        }

        public PhotoPickerBuilder setColumnCount(int count) {
            intent.putExtra(EXTRA_COLUMN_COUNT, count);
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, PhotoPickerActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
