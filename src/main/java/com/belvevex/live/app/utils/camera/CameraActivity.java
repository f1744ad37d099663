package com.belvevex.live.app.utils.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.belvevex.live.support.util.MediaUtils;

import java.io.File;

/**
 * The live pages' own photo taking: the camera writes a photo into the picture folder, and the
 * page that opened this one gets the photo's file URI as the result's data (no result when the
 * camera was left).
 */
public class CameraActivity extends Activity {

    private static final String PHOTO_PATH = "photo_path";
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(PHOTO_PATH);
            return;
        }
        String dir = MediaUtils.getImageDir(getApplicationContext());
        String filename = System.currentTimeMillis() + ".png";
        photoPath = dir + File.separator + filename;
        MediaUtils.startCamera(this, dir, filename);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PHOTO_PATH, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MediaUtils.REQUESTCODE_CAPTURE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(photoPath))));
        }
        finish();
    }
}
