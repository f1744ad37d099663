/*
 * Hosts a web page in a WebView and serves the page's image requests from the gallery or the
 * camera. onImage stores the request data and listener, asks for permissions, and then starts a
 * gallery pick (code 5) or a camera capture (code 4). onActivityResult reads those stored fields
 * back, packs the files into ImageTaskParams and hands them to ImageProcessTask. That task decodes
 * each file off the main thread, and may scale it, turn it upright and encode it. It then passes
 * an ImageResponse to the stored listener. Request code 3 works differently: the picked URIs go
 * straight to whichever file chooser callback is set, with no processing.
 */
package com.sankuai.movie.order;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.webkit.ValueCallback;

import com.drarevel.utils.MovieIntents;
import com.meituan.android.mtnb.media.ImageCommand;
import com.meituan.android.mtnb.util.LocalIdUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.FileUtils;
import com.sankuai.common.views.ActionSheetBuilder;
import com.sankuai.movie.R;
import com.sankuai.movie.order.machine.BaseWebActivity;
import com.sankuai.movie.permission.BasePermissionHelper;
import com.sankuai.movie.permission.CameraPermissionHelper;
import com.sankuai.movie.permission.StoragePermissionHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MovieQuestionActivity extends BaseWebActivity implements ImageCommand.ViewListener {
    /**
     * Checked at the top of most methods. When it is set and PatchProxy reports support for that
     * method's index, the call is dispatched there and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Resolved once, when the class loads. openCamera writes photos into this directory, and
     * onActivityResult rebuilds the photo's file from it using cameraFileName.
     */
    private static final File cameraDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");

    /**
     * Set by onImage and read in onActivityResult, so a result is processed with the options of
     * the latest request. A newer request replaces both this field and imageListener before the
     * earlier result arrives.
     */
    private ImageCommand.ImageData imageData;
    private ImageCommand.Listener imageListener;
    /**
     * Target of the file-provider camera flow. openCameraToFile sets it, while a result from the
     * openCamera flow overwrites it with a file under cameraDir.
     */
    private File photoFile;
    /**
     * Non-null only after openCamera, because openCameraToFile clears it. onActivityResult uses it
     * to tell the two camera flows apart.
     */
    private String cameraFileName;
    /**
     * Pending web file chooser callbacks for request code 3. Each is cleared after one delivery so
     * it is never answered twice, and the single-URI callback wins if both are set.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> filesCallback;
    /**
     * Index 0 labels the gallery option and index 1 the camera option in the action sheet that
     * onImage builds.
     */
    private String[] pickOptions = {"选择本地图片", "拍照"};
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirect, false, 165)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, redirect, false, 165);
            return;
        }
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // JavaScript is needed for the page bridge that onBackPressed calls, and file access is
        // turned off. The user agent gets /MTNB appended with no separator, so a base agent X
        // becomes X/MTNB.
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "/MTNB");
        }
    }

    @Override
    public void onBackPressed() {
        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 166)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false, 166);
            return;
        }
        if (webView != null) {
            // Builds the message with handlerName beforeClose and injects it through the page
            // bridge before the activity closes. With no webView the activity simply closes.
            HashMap hashMap = new HashMap();
            hashMap.put("data", "data");
            hashMap.put("handlerName", "beforeClose");
            webView.loadUrl(String.format("javascript:WebViewJavascriptBridge._handleMessageFromJava('%s')", new JSONObject(hashMap).toString()));
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{menuItem}, this, redirect, false, 167)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, redirect, false, 167)).booleanValue();
        } else if (menuItem.getItemId() == 16908332) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onResume() {
        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 168)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false, 168);
            return;
        }
        super.onResume();
    }

    /**
     * Builds an in-app VIEW intent whose URI carries the page address as the url parameter, and
     * setPackage keeps it inside this app. A null address is passed as the text null, via
     * String.valueOf.
     */
    public static Intent buildIntent(Context context, String str) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{context, str}, null, redirect, true, 169)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, str}, null, redirect, true, 169);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(MovieIntents.buildUri("question", new String[]{"url", String.valueOf(str)}));
        intent.setPackage(context.getPackageName());
        return intent;
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        String stringExtra;
        if (redirect != null && PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, redirect, false, 170)) {
            PatchProxy.accessDispatchVoid(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, redirect, false, 170);
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Code 3 answers a web file chooser: the URIs go back to the page as they are, without
        // image processing.
        if (i == 3) {
            Uri data;
            if (this.fileCallback != null) {
                // A cancelled pick or a missing intent still calls the callback, with null, so the
                // pending chooser always gets an answer.
                if (intent == null || i2 != Activity.RESULT_OK) {
                    data = null;
                } else {
                    data = intent.getData();
                }
                this.fileCallback.onReceiveValue(data);
                this.fileCallback = null;
            } else if (this.filesCallback != null) {
                Uri[] uriArr;
                if (i2 == Activity.RESULT_OK && intent != null) {
                    Uri[] uriArr2;
                    // When the single data string is present it replaces the clip data list. For
                    // example, a result with both a data URI and three clip items yields a
                    // one-element array.
                    stringExtra = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        Uri[] uriArr3 = new Uri[clipData.getItemCount()];
                        for (int i3 = 0; i3 < clipData.getItemCount(); i3++) {
                            uriArr3[i3] = clipData.getItemAt(i3).getUri();
                        }
                        uriArr2 = uriArr3;
                    } else {
                        uriArr2 = null;
                    }
                    if (stringExtra != null) {
                        uriArr2 = new Uri[]{Uri.parse(stringExtra)};
                    }
                    uriArr = uriArr2;
                } else {
                    uriArr = null;
                }
                this.filesCallback.onReceiveValue(uriArr);
                this.filesCallback = null;
            }
        } else if (i == 4 && i2 == Activity.RESULT_OK) {
            ImageProcessTask.ImageTaskParams imageTaskParams = new ImageProcessTask.ImageTaskParams();
            // The file-provider camera flow sets photoFile directly and leaves no file name
            if (this.cameraFileName != null) {
                this.photoFile = new File(cameraDir, this.cameraFileName);
            }
            // With no file an empty list is sent. When imageData is set, the listener still
            // receives a status 0 response with no photos.
            imageTaskParams.files = this.photoFile != null ? Arrays.asList(new File[]{this.photoFile}) : new ArrayList<File>();
            imageTaskParams.imageData = this.imageData;
            new ImageProcessTask(this.imageListener).execute(new ImageProcessTask.ImageTaskParams[]{imageTaskParams});
        } else if (i == 5 && i2 == Activity.RESULT_OK) {
            String path;
            ImageProcessTask.ImageTaskParams imageTaskParams = new ImageProcessTask.ImageTaskParams();
            imageTaskParams.files = new ArrayList();
            // With no data URI the list stays empty, which leads to an empty response.
            if (intent.getData() != null) {
                path = intent.getData().getPath();
                File file = new File(path);
                // When the URI path is not an existing file, as with a content URI, the _data
                // column is queried for a real path. If that finds nothing, the URI path is kept,
                // and processImages later skips it because no such file exists.
                if (!file.exists() || !file.isFile()) {
                    String[] strArr = new String[]{"_data"};
                    Cursor query = getContentResolver().query(intent.getData(), strArr, null, null, null);
                    if (query != null) {
                        try {
                            int columnIndex = query.getColumnIndex(strArr[0]);
                            if (query.moveToFirst() && columnIndex >= 0) {
                                stringExtra = query.getString(columnIndex);
                                if (stringExtra != null) {
                                    path = stringExtra;
                                }
                            }
                        } finally {
                            // Closed in finally so the cursor is released even when reading it
                            // throws.
                            query.close();
                        }
                    }
                }
                imageTaskParams.files.add(new File(path));
            }
            imageTaskParams.imageData = this.imageData;
            new ImageProcessTask(this.imageListener).execute(new ImageProcessTask.ImageTaskParams[]{imageTaskParams});
        }
    }

    @Override
    public void onImage(ImageCommand.ImageData imageData, ImageCommand.Listener listener) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{imageData, listener}, this, redirect, false, 171)) {
            PatchProxy.accessDispatchVoid(new Object[]{imageData, listener}, this, redirect, false, 171);
            return;
        }
        // Stored first so the activity result can find them later. A null imageData is stored too,
        // but then nothing starts and the listener is not answered.
        this.imageData = imageData;
        this.imageListener = listener;
        if (imageData != null) {
            // Any type other than camera, compared case-insensitively and including an empty type,
            // offers both gallery and camera in an action sheet. Each option first asks for its
            // permission through a helper and continues only on grant.
            if (TextUtils.isEmpty(imageData.getType()) || !imageData.getType().equalsIgnoreCase("camera")) {
                new ActionSheetBuilder(this).setTitle(getString(R.string.movie_order_question_image_tip)).addOption(this.pickOptions[0], new Runnable() {
                    public static ChangeQuickRedirect redirect;

                    @Override
                    public final void run() {
                        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 217)) {
                            PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false, 217);
                            return;
                        }
                        new StoragePermissionHelper(new BasePermissionHelper.Callback() {
                            public static ChangeQuickRedirect redirect;

                            @Override
                            public final void onGranted() {
                                if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 662)) {
                                    PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false, 662);
                                    return;
                                }
                                MovieQuestionActivity.this.openGallery();
                            }
                        }).request(MovieQuestionActivity.this);
                    }
                }).addOption(this.pickOptions[1], new Runnable() {
                    public static ChangeQuickRedirect redirect;

                    @Override
                    public final void run() {
                        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 177)) {
                            PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false, 177);
                            return;
                        }
                        new CameraPermissionHelper(new BasePermissionHelper.Callback() {
                            public static ChangeQuickRedirect redirect;

                            @Override
                            public final void onGranted() {
                                if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 653)) {
                                    PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false, 653);
                                    return;
                                }
                                MovieQuestionActivity.this.openCamera();
                            }
                        }).request(MovieQuestionActivity.this);
                    }
                }).addButton(R.string.button_cancel, null).show();
            } else if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
                // Reached only for the camera type, with storage read, storage write and camera
                // permissions all held.
                openCameraToFile();
            } else {
                // Request code 6 lets onRequestPermissionsResult resume the capture once the user
                // answers.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 6);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the current permission state again rather than grantResults, so the capture starts
        // only when all three permissions are held. A partial grant does nothing, and the stored
        // listener gets no reply.
        if (requestCode == 6 && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            openCameraToFile();
        }
    }

    private void openCamera() {
        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 172)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false, 172);
            return;
        }
        // Plain file-URI flow: the photo goes under cameraDir with a fresh name kept in
        // cameraFileName. Without a valid card no output extra is set.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (FileUtils.isSdcardValid()) {
            if (!cameraDir.exists()) {
                cameraDir.mkdirs();
            }
            this.cameraFileName = createImageFileName();
            intent.putExtra("output", Uri.fromFile(new File(cameraDir, this.cameraFileName)));
        }
        startActivityForResult(intent, 4);
    }

    private void openGallery() {
        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 173)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false, 173);
            return;
        }
        Intent intent = new Intent();
        // Below API 19 any image is requested through GET_CONTENT. From 19 on, PICK opens the
        // external media store images directly. Both return under code 5.
        if (Build.VERSION.SDK_INT < 19) {
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
        } else {
            intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, 5);
    }

    private String createImageFileName() {
        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 174)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 174);
        }
        // The quoted IMG is kept as literal text, so the name is IMG_, then the date and time to
        // the second, then .jpg. Two calls within the same second produce the same name.
        return new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
    }

    private void openCameraToFile() {
        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 175)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false, 175);
            return;
        }
        // Uses a subfolder of the public Pictures directory. If it neither exists nor can be
        // created, no camera starts and the listener is never answered.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "meituan");
        if (file.exists() || file.mkdirs()) {
            // The file name is the date and time to the second followed by .jpg.
            File file2 = new File(file.getPath() + File.separator + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // From API 24 the output is given as a FileProvider content URI for the configured
            // authority. Older versions get a plain file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent.putExtra("output", FileProvider.getUriForFile(getApplicationContext(), "com.meituan.android.base.knb.file-provider", file2));
            } else {
                intent.putExtra("output", Uri.fromFile(file2));
            }
            startActivityForResult(intent, 4);
            // Set right after starting the capture, and before its result can be delivered on the
            // main thread. Clearing cameraFileName makes onActivityResult use this file as it is.
            this.photoFile = file2;
            this.cameraFileName = null;
        }
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees: 3 gives 180, 6 gives 90 and 8 gives 270.
     * A missing tag, any other value, or a read or parse error gives 0.
     */
    public static int getExifRotation(String str) {
        int i = 0;
        if (redirect != null && PatchProxy.isSupport(new Object[]{str}, null, redirect, true, 176)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{str}, null, redirect, true, 176)).intValue();
        }
        try {
            str = new ExifInterface(str).getAttribute("Orientation");
            if (TextUtils.isEmpty(str)) {
                return 0;
            }
            switch (Integer.parseInt(str)) {
                case 3:
                    return 180;
                case 6:
                    return 90;
                case 8:
                    return 270;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Static nested task, so it holds only the listener and no reference to the activity.
     * processImages runs on a background thread, and deliverResult runs on the main thread with
     * its return value.
     */
    protected static final class ImageProcessTask extends AsyncTask {
        public static ChangeQuickRedirect redirect;
        private ImageCommand.Listener listener;

        @Override
        protected final Object doInBackground(Object[] params) {
            return processImages((ImageTaskParams[]) params);
        }

        @Override
        protected final void onPostExecute(Object result) {
            deliverResult((ImageCommand.ImageResponse) result);
        }

        public ImageProcessTask(ImageCommand.Listener listener) {
            this.listener = listener;
        }

        /**
         * Only the first params element is used. Each existing file is decoded in full, which also
         * fills the source size in options. Missing paths and directories are skipped and leave no
         * entry in the response.
         */
        private ImageCommand.ImageResponse processImages(ImageTaskParams... paramsArr) {
            if (redirect != null && PatchProxy.isSupport(new Object[]{paramsArr}, this, redirect, false, 209)) {
                return (ImageCommand.ImageResponse) PatchProxy.accessDispatch(new Object[]{paramsArr}, this, redirect, false, 209);
            }
            // Empty or null params, or a null file list or imageData, give null. deliverResult
            // drops that, so the listener is not called.
            if (paramsArr.length <= 0 || paramsArr[0] == null) {
                return null;
            }
            List<File> files = paramsArr[0].files;
            ImageCommand.ImageData imageData = paramsArr[0].imageData;
            if (files == null || imageData == null) {
                return null;
            }
            List<ImageCommand.PhotoInfo> photoInfos = new ArrayList<>();
            for (File file : files) {
                if (file.exists() && file.isFile()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    int outWidth = options.outWidth;
                    int outHeight = options.outHeight;
                    // Scaling and upright rotation apply only to the base64 return type. Other
                    // types keep the decoded size and are described by a local id instead.
                    if (TextUtils.equals("base64", imageData.getReturnType())) {
                        // The larger of the exact and the max value (the max capped at the source
                        // size) becomes the target, so either one alone is enough to trigger scaling.
                        int targetWidth = Math.max(imageData.getWidth(), outWidth > 0 ? Math.min(imageData.getMaxWidth(), outWidth) : imageData.getMaxWidth());
                        // The height follows the same rule as the width. For example, a maxWidth
                        // of 5000 on a 4000-wide source is capped at 4000, giving a ratio of 1. A
                        // non-positive source size, as after a failed decode, leaves the max
                        // uncapped.
                        int targetHeight = Math.max(imageData.getHeight(), outHeight > 0 ? Math.min(imageData.getMaxHeight(), outHeight) : imageData.getMaxHeight());
                        // With neither target positive, the image keeps its decoded size.
                        if (targetHeight > 0 || targetWidth > 0) {
                            // Each side's ratio is target/source, and a side with no target gets
                            // Double.MAX_VALUE so the other side decides; the smaller ratio keeps
                            // the aspect. Example: 4000x3000 with target width 1000 and no height
                            // gives 0.25, so 1000x750. An exact target above the source size gives a
                            // ratio over 1 and enlarges the image.
                            double scale = Math.min(targetWidth <= 0 ? Double.MAX_VALUE : (double) targetWidth / outWidth,
                                    targetHeight <= 0 ? Double.MAX_VALUE : (double) targetHeight / outHeight);
                            // The cast truncates toward zero; for example, 1001x751 at a scale of
                            // 0.5 becomes 500x375.
                            outWidth = (int) (outWidth * scale);
                            outHeight = (int) (scale * outHeight);
                            // When decoding failed, the response still gets the scaled sizes, but
                            // there is no bitmap to resize.
                            if (bitmap != null) {
                                bitmap = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, true);
                            }
                        }
                        if (imageData.isEnsureUpright()) {
                            // Undo the EXIF orientation so the bitmap is upright
                            Matrix matrix = new Matrix();
                            try {
                                // A missing tag reads as 0; it, 1 and any unlisted value take the
                                // default branch, so no rotated copy is made. Mirrored values
                                // combine a flip with a rotation; for example, 5 flips vertically
                                // and then rotates 90.
                                switch (new ExifInterface(file.getAbsolutePath()).getAttributeInt("Orientation", 0)) {
                                    case 2:
                                        matrix.preScale(-1.0F, 1.0F);
                                        break;
                                    case 3:
                                        matrix.postRotate(180.0F);
                                        break;
                                    case 4:
                                        matrix.preScale(1.0F, -1.0F);
                                        break;
                                    case 5:
                                        matrix.postRotate(90.0F);
                                        matrix.preScale(1.0F, -1.0F);
                                        break;
                                    case 6:
                                        matrix.postRotate(90.0F);
                                        break;
                                    case 7:
                                        matrix.postRotate(-90.0F);
                                        matrix.preScale(1.0F, -1.0F);
                                        break;
                                    case 8:
                                        matrix.postRotate(270.0F);
                                        break;
                                    default:
                                        matrix = null;
                                        break;
                                }
                            } catch (IOException e) {
                            }
                            // After an EXIF read error the matrix is still the identity rather
                            // than null, so the bitmap goes through createBitmap with its
                            // orientation unchanged.
                            if (matrix != null && bitmap != null) {
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            }
                        }
                    }
                    // The reported width and height are the scaled sizes before any rotation, so a
                    // 90-degree turn does not swap them.
                    ImageCommand.PhotoInfo photoInfo = new ImageCommand.PhotoInfo();
                    photoInfo.setHeight(outHeight);
                    photoInfo.setWidth(outWidth);
                    // Base64 output is a JPEG at the requested quality, or at 100 when the value
                    // is outside 1 to 100, wrapped as a data URI.
                    if (TextUtils.equals("base64", imageData.getReturnType()) && bitmap != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG,
                                imageData.getQuality() > 0 && imageData.getQuality() <= 100 ? imageData.getQuality() : 100, stream);
                        photoInfo.setLocalId(String.format("data:image/jpeg;base64,%s", Base64.encodeToString(stream.toByteArray(), 0)));
                    } else {
                        // Other cases get a local id for the file. A maxHeight or maxWidth query
                        // is added only for a side whose size differs from the decoded one, which
                        // can happen only for a base64 request whose decode failed. Quality is
                        // added whenever it is positive, with no upper cap.
                        LocalIdUtils.Builder builder = new LocalIdUtils.Builder(file);
                        if (outHeight != options.outHeight) {
                            builder.appendQuery("maxHeight", String.valueOf(outHeight));
                        }
                        if (outWidth != options.outWidth) {
                            builder.appendQuery("maxWidth", String.valueOf(outWidth));
                        }
                        if (imageData.getQuality() > 0) {
                            builder.appendQuery("quality", String.valueOf(imageData.getQuality()));
                        }
                        photoInfo.setLocalId(builder.build());
                    }
                    // Orientation is reported even when the bitmap was already turned upright; for
                    // example, tag 6 still reports 90.
                    photoInfo.setOrientation(String.valueOf(MovieQuestionActivity.getExifRotation(file.getPath())));
                    photoInfos.add(photoInfo);
                }
            }
            ImageCommand.ImageInfoResponse infoResponse = new ImageCommand.ImageInfoResponse();
            infoResponse.setPhotoInfos(photoInfos);
            ImageCommand.ImageResponse response = new ImageCommand.ImageResponse();
            // Status 0 and ok are sent even when no file produced a photo.
            response.setStatus(0);
            response.setMessage("ok");
            response.setData(infoResponse);
            return response;
        }

        /**
         * Runs on the main thread. A null response, which comes from missing params, is dropped,
         * so the listener never hears back.
         */
        private void deliverResult(ImageCommand.ImageResponse response) {
            if (redirect != null && PatchProxy.isSupport(new Object[]{response}, this, redirect, false, 210)) {
                PatchProxy.accessDispatchVoid(new Object[]{response}, this, redirect, false, 210);
                return;
            }
            if (response != null) {
                listener.onImageResult(response);
            }
        }

        /**
         * Carries the picked files and the request options from onActivityResult into the task.
         */
        protected static final class ImageTaskParams {
            public List<File> files;
            public ImageCommand.ImageData imageData;
        }
    }
}
