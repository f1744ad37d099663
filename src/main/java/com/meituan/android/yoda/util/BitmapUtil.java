/*
 * Tints bitmaps and drawables, copies drawables, decodes Base64 pictures, loads network pictures
 * into image views through a shared in-memory cache, and writes a JPEG-compressed,
 * AES-GCM-encrypted picture to a cache file. The cache is a static field that stays null until
 * initBitMapCache runs and goes back to null after resetBitMapCache, so getBitmap only reads from
 * it and stores into it between those two calls. Every public method other than the two cache
 * methods first asks PatchProxy whether to dispatch the call elsewhere; if so, it hands over its
 * arguments and returns the dispatched result, when there is one, without running its own body.
 */
package com.meituan.android.yoda.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;

import androidx.collection.LruCache;
import androidx.core.graphics.drawable.DrawableCompat;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.yoda.bean.AESKeys;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.android.yoda.xxtea.AESGCMEncryption;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

//图像处理和缓存逻辑
public class BitmapUtil {
    //热修复重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The heap limit in kilobytes, divided by 16; a 268435456-byte limit gives
     * 268435456 / 1024 / 16 = 16384.
     */
    public static int mCacheSize = (int) (Runtime.getRuntime().maxMemory()/1024/16);
    /**
     * Shared by all callers; null means no cache is active, and each getBitmap path checks for
     * null before using it.
     */
    public static LruCache<String, Bitmap> mCache = null;

    //为着色图像生成 Bitmap 的方法
    public static Bitmap tintBitmap(Bitmap bitmap, int tintColor) {
        // When PatchProxy reports support for this call, the arguments go to accessDispatch and
        // its value is returned in place of the code below; the same guard opens the other patched
        // methods.
        if (PatchProxy.isSupport(new Object[]{bitmap, new Integer(tintColor)}, null, changeQuickRedirect, 11238129)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{bitmap, new Integer(tintColor)}, null, changeQuickRedirect, 11238129);
        }

        if (bitmap == null) {
            return null;
        }

        // 创建原始位图相同尺寸的新 Bitmap
        Bitmap coloredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        // 创建画布将其连接到创建的 Bitmap
        Canvas canvas = new Canvas(coloredBitmap);
        // 在要绘制到画布中的位图上创建画笔
        Paint paint = new Paint();
        // 设置 ColorFilter，它将应用着色
        paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        // 将源 Bitmap 绘制到用着色画笔创建的画布中
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return coloredBitmap;
    }

    //图像着色工具方法
    public static Drawable tint(Drawable drawable, int tintColor) {
        if (PatchProxy.isSupport(new Object[]{drawable, new Integer(tintColor)}, null, changeQuickRedirect, 1732291)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{drawable, new Integer(tintColor)}, null, changeQuickRedirect, 1732291);
        }
        // Wrapping the single color in a ColorStateList gives every drawable state the same tint,
        // then the call passes down the overload chain to the four-argument tint.
        return tint(drawable, ColorStateList.valueOf(tintColor));
    }

    public static Drawable tint(Drawable drawable, int tintColor, PorterDuff.Mode tintMode) {
        if (PatchProxy.isSupport(new Object[]{drawable, new Integer(tintColor), tintMode}, null, changeQuickRedirect, 4336949)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{drawable, new Integer(tintColor), tintMode}, null, changeQuickRedirect, 4336949);
        }
        return tint(drawable, ColorStateList.valueOf(tintColor), tintMode);
    }


    public static Drawable tint(Drawable drawable, ColorStateList tintList) {
        if (PatchProxy.isSupport(new Object[]{drawable, tintList}, null, changeQuickRedirect, 10080603)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{drawable, tintList}, null, changeQuickRedirect, 10080603);
        }
        // A null mode makes the final overload skip setTintMode, which leaves the drawable's
        // current tint mode in place.
        return tint(drawable, tintList, null);
    }

    public static Drawable tint(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode) {
        if (PatchProxy.isSupport(new Object[]{drawable, tintList, tintMode}, null, changeQuickRedirect, 2751794)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{drawable, tintList, tintMode}, null, changeQuickRedirect, 2751794);
        }
        if (drawable == null) {
            return null;
        }
        try {
            // wrap may return a different object than the one passed in, so callers must keep
            // using the returned drawable rather than their original reference.
            drawable = DrawableCompat.wrap(drawable);
            if (tintMode != null) {
                DrawableCompat.setTintMode(drawable, tintMode);
            }
            DrawableCompat.setTintList(drawable, tintList);
            return drawable;
        } catch (Throwable ex) {
            // Any failure while wrapping or tinting yields null instead of a partly tinted
            // drawable.
            return null;
        }
    }

    //复制一个新drawabled的处理
    public static Drawable copyDrawable(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, null, changeQuickRedirect, 12579352)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{drawable}, null, changeQuickRedirect, 12579352);
        }
        if (drawable != null) {
            // Drawables without a constant state cannot be copied this way and fall through to
            // null.
            Drawable.ConstantState cs = drawable.getConstantState();
            if (cs != null) {
                Drawable d = cs.newDrawable();
                if (d != null) {
                    // mutate gives the copy its own state, so tinting or changing it does not
                    // affect other drawables built from the same constant state.
                    return d.mutate();
                }
            }
        }
        return null;
    }

    /**
     * Starts the picture cache of a page that shows pictures (mCacheSize kilobytes); a running cache
     * is kept.
     */
    public static void initBitMapCache() {
        if (mCache == null) {
            mCache = new LruCache<String, Bitmap>(mCacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // Entries are weighed in kilobytes to match mCacheSize; a 100x100 ARGB_8888
                    // bitmap of 40000 bytes counts 39, and the 1x1 ALPHA_8 placeholder of 1 byte
                    // would count 0, so the floor of 1 keeps every entry costing something.
                    return Math.max(1, value.getByteCount() / 1024);
                }
            };
        }
    }

    /** Drops the picture cache when its page goes: pictures are fetched again after this. */
    public static void resetBitMapCache() {
        if (mCache != null) {
            mCache.evictAll();
            // Nulling the field after evicting lets a later initBitMapCache build a fresh cache.
            mCache = null;
        }
    }

    //获取网络图片，优先从缓存读取
    public static void getBitmap(final String url, final WeakReference<ImageView> imageViewRef) {
        if (PatchProxy.isSupport(new Object[]{url, imageViewRef}, null, changeQuickRedirect, 13315508)) {
            PatchProxy.accessDispatch(new Object[]{url, imageViewRef}, null, changeQuickRedirect, 13315508);
            return;
        }
                // The weak reference lets the image view be collected while a request is pending,
                // so it is read again before each use.
                if (url == null || imageViewRef == null) {
                    return;
                }

                //先从缓存查找
                if (mCache != null && mCache.get(url) != null) {//从缓存中获取
                    if (imageViewRef.get() != null) {
                        imageViewRef.get().setImageBitmap(mCache.get(url));
                    }
                    return;
                }
                NetworkHelper.instance().getBitmap(url, new IRequestListener<NetworkHelper.BitmapInfo>() {

                    @Override
                    public void onSuccess(final String tag, final NetworkHelper.BitmapInfo bitmap) {
                        // If the view has been collected by the time the response arrives, the
                        // bitmap is neither shown nor cached.
                        if (imageViewRef.get() != null) {
                            if (bitmap != null) {
                                imageViewRef.get().setImageBitmap(bitmap.bitmap);
                                // The cache is checked again here because resetBitMapCache may
                                // have run while the request was in flight.
                                if (mCache != null && url != null && bitmap.bitmap != null) {
                                    mCache.put(url, bitmap.bitmap);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(final String tag, final com.meituan.android.yoda.retrofit.Error error) {
                        if (mCache != null && url != null) {
                            // On failure a 1x1 alpha-only bitmap is cached under the url as a
                            // marker, so the next getBitmap call for it hits the cache; nothing is
                            // shown in the view here.
                            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                            if (bitmap != null) {
                                mCache.put(url, bitmap);
                            }
                        }
                    }
                });
            }

    public static Bitmap base64ToBitmap(String photoData) {
        if (PatchProxy.isSupport(new Object[]{photoData}, null, changeQuickRedirect, 6214209)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{photoData}, null, changeQuickRedirect, 6214209);
        }
        // Base64.decode throws IllegalArgumentException for malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] decode = Base64.decode(photoData, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    //将图片加密后写入文件
    public static File bitmapToEncodeFile(Context context, Bitmap bitmap, String fileName, AESKeys aesKey) {
        if (PatchProxy.isSupport(new Object[]{context, bitmap, fileName, aesKey}, null, changeQuickRedirect, 9398504)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context, bitmap, fileName, aesKey}, null, changeQuickRedirect, 9398504);
        }
        File imgFile = null;
        File picFile = null;
        try{
            // The directory comes from CIPStorageCenter in the primary cache area, and the file
            // inside it reuses fileName; any failure in getting it returns null before anything is
            // written.
            File picDir = CIPStorageCenter.requestFilePath(context, fileName, null, StorageConfig.PRIMARY_CACHE);
            if(!picDir.exists()){
                picDir.mkdirs();
            }
            picFile = new File(picDir,fileName);
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
        try {
            // An existing file of the same name is removed first so the new content replaces it
            // completely.
            if (picFile.exists()) {
                picFile.delete();
            }
            picFile.createNewFile();
            if (!picFile.exists()) {
                return null;
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The JPEG bytes at quality 70 are what gets encrypted; the bitmap itself is not
            // changed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            byte[] data = baos.toByteArray();
            //这里需要做加密
            AESGCMEncryption aesgcmEncryption = new AESGCMEncryption();
            try {
                // Encryption takes the two key parts from aesKey; if it fails, data becomes null,
                // the write below throws, the file is deleted and the method ends up returning
                // null.
                data = aesgcmEncryption.encryptAppMode(data, aesKey.getEdk(), aesKey.getDk());
            } catch (Throwable e) {
                e.printStackTrace();
                data = null;
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(picFile);
                fos.write(data);
                fos.flush();
                // picFile is returned only after the write and flush succeed, and the finally
                // block still closes the stream first.
                return picFile;
            } catch (Exception e) {
                e.printStackTrace();
                picFile.delete();
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (picFile != null) {
                picFile.delete();
            }
        }
        // imgFile is never assigned, so every path that reaches this line returns null.
        return imgFile;
    }




}
