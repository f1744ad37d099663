/*
 * A React Native native module that gives JavaScript helpers for images, QR codes and request
 * parameters. It can snapshot an on-screen view, and crop or downscale image files to Base64
 * strings. It can render a QR code to an image file in app storage, and collect common request
 * parameters from environment and login services. Each image method checks that an Activity exists
 * before it does any work, and the file-based methods first run isPathAllowed. scaleImage asks
 * OpenGL for its texture size limit, and createQRImage removes old QR files before it writes a new
 * one.
 */
package com.drarevel.android.mrn.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.drarevel.android.mrn.utils.BitmapUtils;
import com.drarevel.android.mrn.utils.JsonUtils2;
import com.drarevel.android.mrn.utils.NumberUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.mrn.config.ConfigManager2;
import com.meituan.android.mrn.config.AppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = MRNMovieUtilsModule.TAG)
public class MRNMovieUtilsModule extends ReactContextBaseJavaModule {
    public static final String TAG = "MAYNativeUtils";

    /**
     * A single shared Gson instance that cropImage and qrCode use to turn their option maps, after
     * conversion to JSON text, into ImageSize and QrCodeParam objects.
     */
    public static Gson GSON = new Gson();

    /**
     * 允许的图片格式白名单（安全限制）
     */
    public static final Set<String> ALLOWED_IMAGE_FORMATS = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "webp")));

    /**
     * Kept so that commonParam can pass the React context to ServiceLoaderFacade when it looks up
     * the environment and login services.
     */
    public ReactApplicationContext reactContext;

    /**
     * 校验文件路径是否在应用的合法存储目录内（安全限制）
     */
    private boolean isPathAllowed(String filePath) {
        // Canonicalizing resolves "..", "." and symlinks before the prefix test, so a path such as
        // "<allowed>/../other/x" is judged by where it really points and not by how it is spelled.
        try {
            java.io.File targetFile = new java.io.File(filePath);
            String canonicalPath = targetFile.getCanonicalPath();

            // 收集允许的存储目录
            ReactApplicationContext ctx = getReactApplicationContext();
            // There are four candidate roots, internal and external storage, each in a default and
            // a cache flavor; any that CIPStorageCenter returns as null are skipped below.
            java.io.File[] allowedDirs = new java.io.File[]{
                    CIPStorageCenter.requestFilePath(ctx, "drarevel", null, StorageConfig.DEFAULT),
                    CIPStorageCenter.requestFilePath(ctx, "drarevel", null, StorageConfig.CACHE),
                    CIPStorageCenter.requestExternalFilePath(ctx, "drarevel", null, StorageConfig.DEFAULT),
                    CIPStorageCenter.requestExternalFilePath(ctx, "drarevel", null, StorageConfig.CACHE)
            };

            for (java.io.File allowedDir : allowedDirs) {
                if (allowedDir != null) {
                    String allowedCanonical = allowedDir.getCanonicalPath();
                    // The separator is appended so a sibling such as ".../drarevel2/x" fails the
                    // prefix test against ".../drarevel", and the allowed directory itself never
                    // matches; only entries strictly inside one pass.
                    if (canonicalPath.startsWith(allowedCanonical + java.io.File.separator)) {
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            // 路径解析失败视为不允许
        }
        // Reached when no root contains the path, or when canonicalization threw IOException; both
        // count as not allowed.
        return false;
    }

    public MRNMovieUtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * 截图
     */
    @ReactMethod
    public void captureView(int tag, Promise promise) {
        // The tag from JavaScript is looked up as an Android view id in the current Activity. A
        // missing Activity, a missing view or a zero-sized view all reject with the same message.
        try {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                promise.reject("error", "Failed to snapshot view tag " + tag);
                return;
            }

            View view = activity.findViewById(tag);
            if (view == null) {
                promise.reject("error", "Failed to snapshot view tag " + tag);
                return;
            }

            int width = view.getWidth();
            int height = view.getHeight();
            if (width <= 0 || height <= 0) {
                promise.reject("error", "Failed to snapshot view tag " + tag);
                return;
            }

            // The snapshot comes from a separate BitmapUtils class in com.drarevel.utils, not from
            // the one imported for Base64 encoding.
            Bitmap bitmap= com.drarevel.utils.BitmapUtils.screenshotView(view);
            // Crops the snapshot to the view's own width and height from the top-left corner; if
            // the snapshot is smaller, createBitmap throws and the catch below rejects.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);

            // Quality 0 is passed for a snapshot, while cropImage passes the caller's quality.
            String base64 = BitmapUtils.bitmapToBase64(activity, bitmap, 0);
            promise.resolve(base64);
        } catch (Throwable ex) {
            promise.reject("error", "Failed to snapshot view tag " + tag);
        }
    }

    /**
     * 检查文件是否存在
     */
    @ReactMethod
    public void fileExistsAtPath(String filePath, Promise promise) {
        try {
            java.io.File file = new java.io.File(filePath);
            boolean exist = file.exists();
            // An existing file resolves true; a missing one rejects rather than resolving false,
            // so JavaScript callers must treat rejection as "not found".
            if (!exist) {
                promise.reject("error", "file is not exit");
            } else {
                promise.resolve(exist);
            }

        } catch (Throwable ex) {
            promise.reject("error", "file is not exit");
        }
    }

    /**
     * 裁剪图片
     */
    @ReactMethod
    public void cropImage(String filePath, ReadableMap cropOption, Promise promise) {
        // 参数信息
        try {
            Activity activity = getCurrentActivity();
            if(activity == null) {
                promise.reject("error", "cannot crop image");
                return;
            }

            if (TextUtils.isEmpty(filePath)){
                promise.reject("error", "cannot crop image");
                return;
            }

            // 安全校验：限制文件路径必须在应用的合法存储目录内
            if (!isPathAllowed(filePath)) {
                promise.reject("INVALID_PATH", "Access to the specified path is not allowed");
                return;
            }

            // The options go from ReadableMap to JSONObject to a JSON string to ImageSize, so keys
            // must be named width, height and quality to be picked up.
            JSONObject jsonObject = JsonUtils2.toJSONObject(cropOption);
            String jsonStr = jsonObject.toString();

            ImageSize imageSize = GSON.fromJson(jsonStr, ImageSize.class);
            // decodeFile yields null for an unreadable or non-image file; the getWidth call below
            // then throws, and the generic catch rejects.
            Bitmap fileBitmap = BitmapFactory.decodeFile(filePath);

            // The crop always starts at (0,0) and is clamped to the bitmap size. For example, a
            // request of 500x800 on a 400x600 image gives 400x600, and 300x200 on the same image
            // gives 300x200. Float sizes are converted to int by NumberUtils.toInt.
            int width = Math.min(NumberUtils.toInt(imageSize.width), fileBitmap.getWidth());
            int height = Math.min(NumberUtils.toInt(imageSize.height), fileBitmap.getHeight());
            fileBitmap = Bitmap.createBitmap(fileBitmap, 0, 0, width, height);

            String base64 = BitmapUtils.bitmapToBase64(activity, fileBitmap, imageSize != null ? imageSize.quality : 0);
            promise.resolve(base64);

        } catch (JSONException joxE) {
            joxE.printStackTrace();
            promise.reject("error", "cannot crop image");
        } catch (Exception ex) {
            promise.reject("error", "cannot crop image");
        }
    }

    /**
     * 压缩图片，使图片高度不超过 OpenGL 渲染限制
     */
    @ReactMethod
    public void scaleImage(String filePath, Promise promise) {
        try {
            Activity activity = getCurrentActivity();
            if(activity == null) {
                promise.reject("error", "cannot scale image");
                return;
            }

            if (TextUtils.isEmpty(filePath)) {
                promise.reject("error", "cannot scale image");
                return;
            }

            // 安全校验：限制文件路径必须在应用的合法存储目录内
            if (!isPathAllowed(filePath)) {
                promise.reject("INVALID_PATH", "Access to the specified path is not allowed");
                return;
            }

            // 缩放前图片尺寸
            Bitmap fileBitmap = BitmapFactory.decodeFile(filePath);
            int beforeWidth = fileBitmap.getWidth();
            int beforeHeight = fileBitmap.getHeight();

            // 缩放后图片尺寸
            int window = getOpenglRenderLimitValue();
            int afterHeight = beforeHeight;

            // Width and height are scaled by the same factor, so the aspect ratio is kept. For
            // example, with a limit of 4096 and an image of 3000x8000, scale is 0.512 and the
            // result is about 1536x4096. Images no taller than the limit are encoded unchanged.
            if (window < beforeHeight) {
                afterHeight = window;
                Matrix matrix = new Matrix();
                float scale = ((float) afterHeight) / beforeHeight;
                matrix.postScale(scale, scale);
                fileBitmap = Bitmap.createBitmap(fileBitmap, 0, 0, beforeWidth, beforeHeight, matrix, true);
            }

            String base64 = BitmapUtils.bitmapToBase64(activity, fileBitmap, 0);
            promise.resolve(base64);

        } catch (Exception ex) {
            promise.reject("error", "cannot scale image");
        }
    }

    /**
     * 生成 Qrcode
     */
    @ReactMethod
    public void qrCode(final String text, ReadableMap qrCodeOption, Promise promise) {
        // 参数信息
        try {
            Activity activity = getCurrentActivity();
            JSONObject jsonObject = JsonUtils2.toJSONObject(qrCodeOption);
            String jsonStr = jsonObject.toString();
            // The QR options are parsed before the Activity check, so a failure in parsing rejects
            // through the catch blocks rather than the null check.
            QrCodeParam param = GSON.fromJson(jsonStr, QrCodeParam.class);
            if (activity == null || param == null) {
                promise.reject("error", "cannot create qrCode");
                return;
            }

            if (TextUtils.isEmpty(text)) {
                promise.reject("error", "cannot create qrCode");
                return;
            }

            // 验证输出格式，防止path traversal（安全限制）
            String safeFormat = param.format != null ? param.format.toLowerCase().trim() : "";
            if (!ALLOWED_IMAGE_FORMATS.contains(safeFormat)) {
                promise.reject("INVALID_FORMAT", "Invalid image format: " + param.format);
                return;
            }

            // createQRImage returns null on any failure it catches, so the promise can resolve
            // with null instead of rejecting.
            String path = createQRImage(
                    activity,
                    text,
                    NumberUtils.toInt(param.width),
                    NumberUtils.toInt(param.height),
                    safeFormat);
            promise.resolve(path);
        } catch (JSONException joxE) {
            joxE.printStackTrace();
            promise.reject("error", "cannot create qrCode");
        } catch (Exception ex) {
            promise.reject("error", "cannot create qrCode");
        }
    }

    /**
     * 生成公共参数
     */
    @ReactMethod
    public void commonParam(Promise promise) {
        // Both services are looked up on every call. Errors thrown here or in the getters below
        // happen outside the try and are not turned into a rejection.
        IEnvironment environmentService = ServiceLoaderFacade.load(this.reactContext, IEnvironment.class);
        ILoginSession loginSessionService = ServiceLoaderFacade.load(this.reactContext, ILoginSession.class);

        WritableNativeMap params = new WritableNativeMap();
        AppInfo appInfo = ConfigManager2.getInstance().getInnerConfig();

        params.putString("cityId", environmentService.getCityId());
        params.putString("version_name", appInfo.getVersionName());
        params.putString("utm_term", appInfo.getVersionName());
        params.putString("uuid", environmentService.getUuid());
        params.putString("f", "android");
        params.putString("token", loginSessionService.getToken());
        params.putString("userid", String.valueOf(loginSessionService.getUserId()));
        params.putString("utm_source", environmentService.getChannel());
        params.putString("utm_medium", "android");
        params.putString("utm_content", environmentService.getDeviceId());
        params.putString("movieBundleVersion", String.valueOf(appInfo.getBundleVersion()));
        // The campaign code is inserted twice, followed by an empty C part and "-1" for D; a code
        // of "X" gives "AXBXCD-1".
        params.putString("utm_campaign", String.format("A%sB%sC%sD%s", appInfo.getCampaignCode(), appInfo.getCampaignCode(), "", "-1"));
        params.putString("pushToken", environmentService.getPushToken());
        params.putString("uuid", environmentService.getUuid());
        params.putString("deviceId", environmentService.getDeviceId());
        try {
            promise.resolve(params);
        } catch (Exception ex) {
            promise.reject("0", ex);
        }
    }

    /**
     * 获取 OpenGL 渲染限制值
     */
    private static int getOpenglRenderLimitValue() {
        int openglRenderLimitValue;
        // API 21 and above query the limit through a private EGL context; older versions read it
        // from whatever GL context is current on the calling thread.
        if (Build.VERSION.SDK_INT >= 21) {
            openglRenderLimitValue = getOpenglRenderLimitEqualAboveLollipop();
        } else {
            openglRenderLimitValue = getOpenglRenderLimitBelowLollipop();
        }

        // Zero means the query failed or returned nothing, so 4096 pixels is used as the limit.
        if (openglRenderLimitValue == 0) {
            openglRenderLimitValue = 4096;
        }
        return openglRenderLimitValue;
    }

    /**
     * 版本小于 Lollipop
     */
    private static int getOpenglRenderLimitBelowLollipop() {
        // Starts at 0 so that a failed query, or one that writes nothing to the array, reaches the
        // caller's 4096 fallback.
        int openglRenderLimitValue = 0;
        try {
            int[] maxTextureSize = new int[1];
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
            openglRenderLimitValue = maxTextureSize[0];
        } catch (Exception e) {
            // 获取失败时返回 0
        }
        return openglRenderLimitValue;
    }

    /**
     * 版本大于等于 Lollipop
     */
    private static int getOpenglRenderLimitEqualAboveLollipop() {
        // Builds a throwaway display, 64x64 pbuffer surface and GLES 1 context only so that
        // glGetIntegerv has a current context, then tears them all down.
        int openglRenderLimitValue = 0;
        try {
            final EGL10 egl = (EGL10) EGLContext.getEGL();

            final EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

            final int[] version = new int[2];
            egl.eglInitialize(display, version);

            // Asks for an RGB color buffer at the main layer that can back a pbuffer surface,
            // which needs no window.
            final int[] configAttributes =
                    {
                            EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                            EGL10.EGL_LEVEL, 0,
                            EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                            EGL10.EGL_NONE
                    };

            final EGLConfig[] configs = new EGLConfig[1];
            final int[] numConfigs = new int[1];

            egl.eglChooseConfig(display, configAttributes, configs, configs.length, numConfigs);
            // Only the first matching config is requested and used.
            final EGLConfig config = configs[0];

            final int[] surfaceAttributes = {EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64, EGL10.EGL_NONE};
            final EGLSurface surface = egl.eglCreatePbufferSurface(display, config, surfaceAttributes);

            // Client version 1 matches the GLES10 call used for the query below.
            final int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE};
            final EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttributes);

            egl.eglMakeCurrent(display, surface, surface, context);

            final int[] maxSize = new int[1];
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);

            // The context is released before the surface and context are destroyed and the display
            // terminated, so each query leaves no EGL objects behind.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(display, surface);
            egl.eglDestroyContext(display, context);
            egl.eglTerminate(display);

            // An exception at any EGL step skips this assignment, and 0 is returned.
            openglRenderLimitValue = maxSize[0];
        } catch (Exception e) {
            // 获取失败时返回 0
        }
        return openglRenderLimitValue;
    }

    /**
     * 创建 QRImage
     *
     * @param format 文件扩展名，如 jpg、png、webp
     * @return 图片路径，失败时为 null
     */
    public static String createQRImage(Context context, String content, int width, int height, String format) {
        try {
            // Returns null at once for a missing context or empty content, without touching
            // storage.
            if (context == null || TextUtils.isEmpty(content)) return null;
            //配置参数
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // The text is encoded as UTF-8 with the highest error-correction level and a
            // one-module quiet zone.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            //设置空白边距的宽度
            hints.put(EncodeHintType.MARGIN, 1);
            //生成二维码
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The pixel array is row-major, indexed y*width+x: set modules become opaque black and
            // unset ones opaque white. A 200x200 code therefore needs 40,000 ints.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // 保存对应的二维码
            java.io.File filePath = CIPStorageCenter.requestExternalFilePath(context, "drarevel", "qrcode");
            if (filePath == null) {
                filePath = CIPStorageCenter.requestFilePath(context, "drarevel", "qrcode");
            }

            if (filePath == null) {
                return null;
            }

            if (filePath.exists()) {
                // Files older than 300*60000 ms, that is 18,000,000 ms or five hours, are pruned
                // before each write, so the qrcode directory does not keep growing.
                removeExceedChild(filePath, 300 * 60000);
            }

            // mkdirs is needed after pruning because removeExceedChild deletes the directory
            // itself when it is empty.
            if (!filePath.exists() || !filePath.isDirectory()) {
                filePath.mkdirs();
            }
            // The file name is the current time in milliseconds plus the extension, so two calls
            // in the same millisecond with the same format write to the same file.
            java.io.File file = new File(filePath, System.currentTimeMillis() + "." + format);

            if (bitmap != null) {
                // try-with-resources closes the stream even if compress throws. The path is
                // returned only when compress reports success.
                try (FileOutputStream outputStream = new FileOutputStream(file)) {
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                        return file.getAbsolutePath();
                    }
                }
            }
        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除无效数据
     *
     * @param expire  过期时间(毫秒)
     */
    private static void removeExceedChild(File dirFile, long expire) {
        // Works recursively. An empty directory deletes itself and returns, which can remove the
        // top-level qrcode directory. A subdirectory emptied during this pass is removed only on a
        // later call.
        if ((dirFile != null && dirFile.exists() && dirFile.isDirectory())) {
            File[] files = dirFile.listFiles();
            if (files == null || files.length == 0) {
                dirFile.delete();
                return;
            }
            for (File file : files) {
                // 文件夹
                if (file.isDirectory()) {
                    removeExceedChild(file, expire);
                } else if ((System.currentTimeMillis() - file.lastModified()) > expire) {
                    file.delete();
                }
            }
        }
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under the name "MAYNativeUtils", the same string given in
        // the @ReactModule annotation.
        return MRNMovieUtilsModule.TAG;
    }

    /**
     * 图片尺寸
     */
    class ImageSize {
        /**
         * Width and height arrive as JavaScript numbers held as floats and are truncated to int
         * when used; quality goes straight to bitmapToBase64.
         */
        public float width;
        public float height;
        public int quality;
    }

    /**
     * 二维码参数
     */
    class QrCodeParam {
        /**
         * Width and height are truncated to int before encoding; format must pass the whitelist
         * check in qrCode before it is used.
         */
        public float width;
        public float height;
        public String format;
    }
}
