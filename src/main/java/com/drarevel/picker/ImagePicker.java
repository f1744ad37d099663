/*
 * Launches the system gallery, camera and crop activities and reports the resulting image URI
 * through ResultCallback. Each static entry point attaches a fresh headless PickerFragment, which
 * stores the callback, prepares any output file and starts the activity with its own request code.
 * onActivityResult maps that request code back to a URI and passes it to onResult. onResult
 * removes the fragment, deletes any temporary copy and notifies the caller. Because attach
 * replaces any earlier instance under the same tag, only the most recently attached PickerFragment
 * stays in a given FragmentManager.
 */
package com.drarevel.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public final class ImagePicker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void pickFromGallery(@NonNull FragmentManager fragmentManager,
                                       @NonNull ResultCallback callback) {
        Object[] args = {fragmentManager, callback};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9387582)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9387582);
            return;
        }
        // Exceptions thrown while attaching or launching, such as IllegalStateException from
        // requireContext, reach the callback with success false instead of propagating.
        try {
            PickerFragment.attach(fragmentManager).pickImage(callback);
        } catch (Exception e) {
            callback.onResult(null, false, e);
        }
    }

    public static void takePhoto(@NonNull FragmentManager fragmentManager,
                                 @NonNull String authority,
                                 @NonNull ResultCallback callback) {
        Object[] args = {fragmentManager, authority, callback};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9049339)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9049339);
            return;
        }
        // authority must name a FileProvider declared by the app, because on Android N and later
        // the camera's output file is exposed through it.
        try {
            PickerFragment.attach(fragmentManager).takePhoto(authority, callback);
        } catch (Exception e) {
            callback.onResult(null, false, e);
        }
    }

    public static void cropImage(@NonNull FragmentManager fragmentManager,
                                 @NonNull Uri uri,
                                 @NonNull String authority,
                                 @NonNull ResultCallback callback) {
        Object[] args = {fragmentManager, uri, authority, callback};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1841657)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1841657);
            return;
        }
        // The values 1, 1, -1, -1 ask for a square crop with no fixed output size. startCrop adds
        // outputX and outputY to the intent only when both are positive, so -1 leaves them out.
        cropImageWithSize(fragmentManager, uri, authority, 1, 1, -1, -1, callback);
    }

    private static void cropImageWithSize(@NonNull FragmentManager fragmentManager,
                                          @NonNull Uri uri,
                                          @NonNull String authority,
                                          int aspectX,
                                          int aspectY,
                                          int outputX,
                                          int outputY,
                                          @NonNull ResultCallback callback) {
        Object[] args = {fragmentManager, uri, authority, 1, 1, -1, -1, callback};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 707426)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 707426);
            return;
        }
        try {
            PickerFragment.attach(fragmentManager)
                    .crop(uri, authority, 1, 1, -1, -1, callback);
        } catch (Exception e) {
            // Failures from crop, including a failed cache-file creation or a failed copy of the
            // input, arrive here as the checked Exception.
            callback.onResult(null, false, e);
        }
    }

    /**
     * On success the uri is set and thr is null. Every failure path in this file passes a null
     * uri, false and the cause. A non-OK activity result does not call it at all.
     */
    public interface ResultCallback {
        void onResult(Uri uri, boolean success, Throwable thr);
    }

    public static class PickerFragment extends Fragment implements ResultCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The output location handed to the camera. On the camera's request code this URI is
         * reported as the result, and the returned intent is not read.
         */
        public Uri cameraUri;
        /**
         * The location the crop activity is told to write to, set in startCrop before the activity
         * is launched.
         */
        public Uri cropOutputUri;
        /**
         * The caller's pending callback. It is set when an operation starts and cleared after
         * delivery, after a failed camera setup, or when the activity returns a non-OK result.
         */
        public ResultCallback callback;
        /**
         * A local copy of a foreign content URI, made by ensureFileUri before cropping and deleted
         * in onResult.
         */
        public File tempFile;

        @Override
        public final void onResult(Uri uri, boolean success, Throwable throwable) {
            Object[] args = {uri, success ? (byte) 1 : (byte) 0, throwable};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2151828)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2151828);
                return;
            }
            // The callback is captured first so that the fragment is removed and the temporary
            // file deleted before the caller's code runs.
            ResultCallback actual = this.callback;
            if (throwable != null) {
                throwable.printStackTrace();
            }
            FragmentManager fm = this.getFragmentManager();
            if (fm != null) {
                // commitAllowingStateLoss lets the removal go through even when the result arrives
                // after the host activity has saved its state.
                fm.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            // Deletes only an existing regular file. A null tempFile, which is the case for camera
            // and gallery results, skips this step.
            if (this.tempFile != null && this.tempFile.exists() && this.tempFile.isFile()) {
                this.tempFile.delete();
            }
            if (actual != null) {
                actual.onResult(uri, success, throwable);
                // The field is cleared only if it still holds the delivered callback, so a
                // callback stored on this fragment while the caller's code ran is kept.
                if (this.callback == actual) {
                    this.callback = null;
                }
            }
        }

        /**
         * Replaces any previously attached picker fragment with a new one.
         */
        @NonNull
        public static PickerFragment attach(@NonNull FragmentManager fragmentManager) {
            Object[] args = {fragmentManager};
            if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12718828)) {
                return (PickerFragment) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12718828);
            }
            // Any stale PickerFragment under the class-name tag is removed in the same transaction
            // that adds the new one, so the two never coexist.
            FragmentTransaction trans = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag(PickerFragment.class.getName());
            if (fragment instanceof PickerFragment) {
                trans.remove(fragment);
            }
            PickerFragment pickerFragment = new PickerFragment();
            trans.add(pickerFragment, PickerFragment.class.getName());
            trans.commitAllowingStateLoss();
            // Running the transaction at once makes the returned fragment attached, so the
            // requireContext calls in pickImage, takePhoto and crop succeed straight away instead
            // of throwing.
            fragmentManager.executePendingTransactions();
            return pickerFragment;
        }

        @Override
        public void onStart() {
            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 20404)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 20404);
                return;
            }
            super.onStart();
            // A retained instance keeps fields such as cameraUri, cropOutputUri and callback alive
            // if the host activity is recreated while the external activity is in front.
            this.setRetainInstance(true);
        }

        public final void takePhoto(@NonNull String authority, @NonNull ResultCallback callback) throws RuntimeException {
            Object[] args = {authority, callback};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9954763)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9954763);
                return;
            }
            Context context = this.requireContext();
            startCamera(context, authority, callback);
        }

        private void startCamera(@NonNull Context context,
                                 @NonNull String authority,
                                 @NonNull ResultCallback callback) throws RuntimeException {
            Object[] args = {context, authority, callback};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5137755)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5137755);
                return;
            }
            // The callback is stored before the output file is prepared, and it is cleared again
            // on the failure branch below so that no stale callback remains.
            this.callback = callback;
            // Each capture file is named after the current time in milliseconds with a .jpg
            // suffix.
            File cacheFile = CacheFiles.createCacheFile(context, System.currentTimeMillis() + ".jpg");
            if (cacheFile == null) {
                this.callback = null;
                throw new RuntimeException("ExternalFilesDir创建缓存目录失败");
            }
            cameraUri = CacheFiles.toUri(context, authority, cacheFile);
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The grant flags apply to URIs in the intent's data or ClipData, so putting the
            // output URI in ClipData gives the camera write access to it.
            captureIntent.setClipData(ClipData.newRawUri("uris", this.cameraUri));
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.cameraUri);
            // Launching from the fragment routes the result to this fragment's onActivityResult.
            // The Activity fallback delivers it to the activity instead.
            if (this.getContext() != null) {
                startActivityForResult(captureIntent, 602);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(captureIntent, 602);
            }
        }

        public final void pickImage(@NonNull ResultCallback callback) {
            Object[] args = {callback};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8137592)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8137592);
                return;
            }
            Context context = this.requireContext();
            startGalleryPick(context, callback);
        }

        /**
         * 打开图库选择图片，4.4 以下使用 GET_CONTENT
         */
        private void startGalleryPick(@NonNull Context context,
                                      @NonNull ResultCallback callback) {
            Object[] args = {context, callback};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16066692)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16066692);
                return;
            }
            this.callback = callback;
            Intent pickIntent;

            if (Build.VERSION.SDK_INT < 19) {
                pickIntent = new Intent();
                pickIntent.setType("image/*");
                pickIntent.setAction(Intent.ACTION_GET_CONTENT);
            } else {
                // ACTION_PICK queries the external image store when storage is mounted and the
                // internal store otherwise.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                } else {
                    pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                }
            }
            if (this.getContext() != null) {
                startActivityForResult(pickIntent, 603);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(pickIntent, 603);
            }
        }

        public final void crop(@NonNull Uri uri,
                               @NonNull String authority,
                               int aspectX,
                               int aspectY,
                               int outputX,
                               int outputY,
                               @NonNull ResultCallback callback) throws Exception {
            Object[] args = {uri, authority, aspectX, aspectY, outputX, outputY, callback};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15519799)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15519799);
                return;
            }
            Context context = this.requireContext();
            startCrop(context, uri, authority, aspectX, aspectY, outputX, outputY, callback);
        }

        private void startCrop(@NonNull Context context,
                               @NonNull Uri input,
                               @NonNull String authority,
                               int aspectX,
                               int aspectY,
                               int outputX,
                               int outputY,
                               @NonNull ResultCallback callback) throws Exception {
            Object[] args = {context, input, authority, aspectX, aspectY, outputX, outputY, callback};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9366921)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9366921);
                return;
            }
            this.callback = callback;

            // May replace the input with a copy under the app's own authority, so the crop
            // activity reads a URI this app can grant.
            Uri inputUri = ensureFileUri(context, input, authority);
            File cacheFile = CacheFiles.createCacheFile(context, System.currentTimeMillis() + ".jpg");
            if (cacheFile != null) {
                this.cropOutputUri = CacheFiles.toUri(context, authority, cacheFile);
            } else {
                throw new RuntimeException("ExternalFilesDir创建缓存目录失败");
            }
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cropIntent.putExtra("crop", "true");
            // aspect ratio of x, y
            aspectX = aspectX > 0 ? aspectX : 1;
            // Non-positive ratios fall back to 1; for example, aspectX 0 with aspectY 3 becomes
            // 1:3.
            aspectY = aspectY > 0 ? aspectY : 1;
            cropIntent.putExtra("aspectX", aspectX);
            cropIntent.putExtra("aspectY", aspectY);
            cropIntent.putExtra("scale", true);
            // With return-data false, the crop activity is asked to write to EXTRA_OUTPUT rather
            // than return a bitmap inside the result intent.
            cropIntent.putExtra("return-data", false);
            // output image x, y
            if (outputX > 0 && outputY > 0) {
                cropIntent.putExtra("outputX", outputX);
                cropIntent.putExtra("outputY", outputY);
            }
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            // The MIME type comes from the content resolver for the possibly copied input and can
            // be null when the resolver does not know it.
            cropIntent.setDataAndType(inputUri, context.getContentResolver().getType(inputUri));
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.cropOutputUri);
            ClipData clip = ClipData.newRawUri("uris", inputUri);
            clip.addItem(new ClipData.Item(this.cropOutputUri));
            // Both URIs go into ClipData so that the read and write grant flags cover the input
            // and the output together.
            cropIntent.setClipData(clip);

            if (this.getContext() != null) {
                startActivityForResult(cropIntent, 601);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(cropIntent, 601);
            }
        }

        private Uri ensureFileUri(@NonNull Context context,
                                  @NonNull Uri uri,
                                  @NonNull String cacheAuthority) throws Exception {
            Object[] args = {context, uri, cacheAuthority};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1143524)) {
                return (Uri) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1143524);
            }
            // On devices whose brand contains "meizu" the input URI is returned unchanged and no
            // copy is made.
            if (Build.BRAND.toLowerCase().contains("meizu")) {
                return uri;
            }

            // content Uri 且不是本应用的 Uri，先复制文件到缓存
            boolean externalFile = "content".equals(uri.getScheme()) && !uri.getAuthority().equals(cacheAuthority);
            if (externalFile) {
                File cacheFile = CacheFiles.createCacheFile(context, System.currentTimeMillis() + ".jpg");
                // The file is recorded before copying so that onResult deletes it even when the
                // copy below fails.
                this.tempFile = cacheFile;
                if (cacheFile != null) {
                    try {
                        Uri outputUri = CacheFiles.toUri(context, cacheAuthority, cacheFile);
                        ContentResolver resolver = context.getContentResolver();
                        // Both ends are opened through the content resolver: the source read-only
                        // and the destination through the app's own FileProvider URI in "rw" mode.
                        // try-with-resources closes all four handles.
                        try (ParcelFileDescriptor srcPfd = resolver.openFileDescriptor(uri, "r");
                             ParcelFileDescriptor dstPfd = resolver.openFileDescriptor(outputUri, "rw");
                             FileChannel src = new FileInputStream(srcPfd
                                     .getFileDescriptor()).getChannel();
                             FileChannel dst = new FileOutputStream(dstPfd
                                     .getFileDescriptor()).getChannel()) {
                            dst.transferFrom(src, 0, src.size());
                        }
                        return outputUri;

                    } catch (Exception e) {
                        // Any failure while resolving or copying falls back to the original URI,
                        // and the partial copy is still removed later through tempFile.
                        return uri;
                    }
                } else {
                    throw new RuntimeException("ExternalFilesDir创建缓存目录失败");
                }
            }

            return uri;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Object[] args = {requestCode, resultCode, data};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 41630)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 41630);
                return;
            }
            super.onActivityResult(requestCode, resultCode, data);

            // Every non-OK result, including cancellation, drops the callback without calling it
            // and removes the fragment.
            if (resultCode != Activity.RESULT_OK) {
                callback = null;
                try {
                    if (getFragmentManager() != null) {
                        getFragmentManager().beginTransaction().remove(PickerFragment.this).commitAllowingStateLoss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            switch (requestCode) {
                case 603:
                    // success
                    if (null == data || null == data.getData()) {
                        onResult(null, false, new NullPointerException("选择图片未获取到返回值"));
                    } else {
                        onResult(data.getData(), true, null);
                    }
                    break;

                case 602:
                    // Reported as a success as soon as the result code is OK. Whether the camera
                    // actually wrote the file is not checked.
                    onResult(PickerFragment.this.cameraUri, true, null);
                    break;

                case 601:
                    // Reports the URI prepared in startCrop, and a null field becomes a failure.
                    // Unlike the gallery case, the returned intent is not read.
                    if (PickerFragment.this.cropOutputUri != null) {
                        onResult(PickerFragment.this.cropOutputUri, true, null);
                    } else {
                        onResult(null, false, new NullPointerException("裁剪图片失败"));
                    }
                    break;

                // Any other request code is ignored. No callback is made, and the fragment stays
                // attached.
                default:
            }
        }
    }
}
