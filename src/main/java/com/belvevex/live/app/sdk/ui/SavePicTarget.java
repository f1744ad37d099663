/*
 * Receives a downloaded picture's bytes from Glide as a SimpleTarget of the given size. It writes
 * them to a new .jpg named by the millisecond clock in the public pictures folder, then broadcasts
 * a media scan for that file. If the write fails, it deletes the partial file and shows a failure
 * toast instead.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.belvevex.live.R;
import com.belvevex.live.common.util.AppContext;
import com.belvevex.live.common.util.IoUtils;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a downloaded big picture's bytes as a new file in the shared pictures folder and has the
 * media scanner add it.
 */
final class SavePicTarget extends SimpleTarget<byte[]> {

    SavePicTarget(BigPicActivity.PhotoCheckAdapter adapter, int width, int height) {
        super(width, height);
    }

    @Override
    public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> animation) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // If the folder is missing and cannot be made, it returns without writing or showing a
        // toast.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
        } catch (IOException e) {
            IoUtils.closeQuietly(out);
            file.delete();
            ToastUtils.show(AppContext.getContext(), R.string.qiju_li_room_save_pic_fail);
            return;
        } finally {
            IoUtils.closeQuietly(out);
        }
        // This is reached only after a successful write, because the catch block returns.
        Context context = AppContext.getContext();
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
