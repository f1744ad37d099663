/*
 * Keeps a downloaded main.js current in app-private storage. getInstance builds one shared manager
 * whose constructor opens the picassoJs preferences and sets the static paths. updateCoreJs
 * compares the caller's md5 with the saved one and, only when they differ, fetches the URL on an
 * OkHttp worker thread. The body goes to tem_main.js, is checked with getJSMd5, then is renamed to
 * main.js, and the md5 is saved only after that rename succeeds.
 */
package com.dianping.picasso.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dianping.util.HashUtil;
import com.dianping.util.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 核心 main.js 的下载与本地缓存管理
 */
public class PicassoCoreJSManager {
    /**
     * Used both as the preferences file name and, through JS_PATH, as the subdirectory under the
     * app files directory.
     */
    public static final String PRE_TAG = "picassoJs";
    /**
     * Preferences key for the md5 of the installed main.js; it is absent before the first
     * successful update.
     */
    public static final String PRE_MD5_KEY ="mainJsMd5" ;
    public static final String MAIN_FILE = "main.js";
    public static final String TEM_MAIN_FILE = "tem_main.js";
    public static final String JS_PATH = PRE_TAG + File.separator;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static PicassoCoreJSManager instance = null;
    public SharedPreferences preferences;
    public OkHttpClient mOkHttpClient;
    public Context mContext;
    public Request request;
    /**
     * Static but set only by the constructor, so it is null until an instance exists; jsfile ends
     * in a separator, giving paths such as <filesDir>/picassoJs/tem_main.js.
     */
    public static String fileDir;
    public static String jsfile;

    public PicassoCoreJSManager(Context context){
        // If PatchProxy supports this method, accessDispatch handles the call and the body is
        // skipped; each method below opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4cd6101c74b6dc53e64b49ecaa3dca16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4cd6101c74b6dc53e64b49ecaa3dca16");
            return;
        }
        mOkHttpClient= new OkHttpClient();
        mContext = context;
        preferences =  mContext.getSharedPreferences(PRE_TAG, Context.MODE_PRIVATE);
        fileDir = context.getFilesDir()+File.separator;
        jsfile = fileDir + JS_PATH;
    }

    public static PicassoCoreJSManager getInstance(Context context){
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "02f4dddce989ef7419aa934cea2e1a9b", 4611686018427387904L)) {
            return (PicassoCoreJSManager) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "02f4dddce989ef7419aa934cea2e1a9b");
        }
        // Double-checked locking: the inner test stops two racing threads from each building an
        // instance, and the first caller's context is the one kept.
        if(instance == null){
            synchronized (PicassoCoreJSManager.class){
                if(instance == null){
                    instance = new PicassoCoreJSManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * md5 与本地记录不同时下载新的 main.js，校验通过后替换本地文件
     */
    public void updateCoreJs(String url,String md5) {
        if (PatchProxy.isSupport(new Object[]{url, md5}, this, changeQuickRedirect, false, "4d8d05064bd7bbbe516e7f043e755df2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, md5}, this, changeQuickRedirect, false, "4d8d05064bd7bbbe516e7f043e755df2");
            return;
        }
        //取出原来
        String oldMd5 = preferences.getString(PRE_MD5_KEY,null);
        // Downloads only for a non-empty md5 that differs, ignoring case, from the saved one. A
        // null saved value on first run always differs, while "AB12" against a saved "ab12" skips
        // the download.
        if(!TextUtils.isEmpty(md5)&&!md5.equalsIgnoreCase(oldMd5)){
            request = new Request.Builder().url(url).build();
            // enqueue returns at once and the callback runs on an OkHttp thread, so callers get no
            // signal of when or whether main.js changed.
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, "3967f4d43cd7a8609807748af61f1dd1", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, "3967f4d43cd7a8609807748af61f1dd1");
                        return;
                    }
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    FileOutputStream fos = null;
                    //创建目录
                    File file = new File(jsfile);
                    if(!file.exists()){
                        file.mkdir();
                    }
                    //临时main路径
                    String temMainPath = jsfile + TEM_MAIN_FILE;
                    try {
                        is = response.body().byteStream();
                        File updatefile = new File(temMainPath);
                        fos = new FileOutputStream(updatefile);
                        int len ;
                        while ((len = is.read(buf))!=-1){
                            fos.write(buf,0,len);
                        }
                        // The expected md5 must equal, ignoring case, the 16-character prefix
                        // returned by getJSMd5; a null hash fails the check.
                        fos.flush();
                        Logger.log(getClass().getName(), "文件下载成功" + md5);
                        //校验下载的文件是否完好
                        if(md5.equalsIgnoreCase(getJSMd5(temMainPath))){
                            //替换
                            boolean isRename = updatefile.renameTo(new File(jsfile,MAIN_FILE));
                            // The md5 is saved only after the rename, so a failed rename lets the
                            // next call retry the download.
                            if(isRename){
                                preferences.edit().putString(PRE_MD5_KEY,md5).apply();
                                Logger.log(getClass().getName(), "文件更新成功" + md5);
                            }else{
                                Logger.log(getClass().getName(), "文件重命名失败" + md5);
                            }
                        }else{
                            Logger.log(getClass().getName(), "文件校验失败" + md5);
                        }
                        //删除临时文件
                        if(updatefile.exists()){
                            // After a successful rename the temp path is gone, so this removes
                            // only a file that failed verification or renaming.
                            updatefile.delete();
                        }
                    } catch (Exception e) {
                        // Any exception, including a null response body, ends here with the saved
                        // md5 untouched, so the next call retries.
                        Logger.log(getClass().getName(), "文件下载失败" + md5);
                        e.printStackTrace();
                    } finally {
                        if (is != null) try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                        if (fos != null) try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Cuts HashUtil's file hash to its first 16 characters, so a 32-character hash becomes its
     * first half; a null or empty hash gives null.
     */
    public String getJSMd5(String path){
       if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, "8af4ec6d04c99c94e5aec4eca51c326b", 4611686018427387904L)) {
           return (String) PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, "8af4ec6d04c99c94e5aec4eca51c326b");
       }
       String hash = HashUtil.getFileMd5(path);
       if(!TextUtils.isEmpty(hash)){
           return hash.substring(0, 16);
       }else{
           return null;
       }
    }
}
