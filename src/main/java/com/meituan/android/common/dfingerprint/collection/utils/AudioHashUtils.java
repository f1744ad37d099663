/*
 * Builds a JSON summary of the device's external audio files: their total count plus, for at most
 * the five oldest by modification date, an MD5 of name, size and date stored with that date.
 * getAudioHashListStr computes this once and keeps the JSON in a static field for later calls;
 * getAudioHashList does the actual media query. Without the read-storage permission the result is
 * an empty list with count 0.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.meituan.android.common.dfingerprint.collection.models.HashInfo;
import com.meituan.android.common.fingerprint.info.HashInfoWithNumber;
import com.meituan.android.common.dfingerprint.utils.Permissions;

import java.util.ArrayList;

/**
 * 音频指纹 md5(当前音频文件名称 + 文件大小 + 文件修改日期)
 * 取按修改日期排序的前5个音频文件
 */
public class AudioHashUtils {

    // 前5条hash值及音频总数的 JSON 缓存
    public static String music_hash_cache = "";

    public static String getAudioHashListStr(Context context) {
        // The cache counts as empty only while it is the empty string; the JSON for no files is
        // still non-empty, so once set it is never recomputed in this process.
        if (music_hash_cache.equals("")) {
            HashInfoWithNumber hashInfoWithNumber = getAudioHashList(context);
            Gson gson = new Gson();
            music_hash_cache = gson.toJson(hashInfoWithNumber);
        }
        return music_hash_cache;
    }

    public static HashInfoWithNumber getAudioHashList(Context context) {
        ArrayList<HashInfo> hashList = new ArrayList<>();
        int number = 0;
        Cursor cursor = null;
        try {
            if (!Permissions.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE, context)) {
                return new HashInfoWithNumber(hashList, number);
            }
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Audio.AudioColumns.DISPLAY_NAME, MediaStore.Audio.AudioColumns.DATE_MODIFIED, MediaStore.Audio.AudioColumns.SIZE},
                    null, null,
                    MediaStore.Audio.AudioColumns.DATE_MODIFIED + " asc");
            if (cursor != null && cursor.getCount() > 0) {
                // The count is every matching row, not just the five that get hashed.
                number = cursor.getCount();
                cursor.moveToFirst();
                // Position starts at 0, so rows 0 to 4 are read; with fewer rows the moveToNext
                // check ends the loop early.
                while (cursor.getPosition() < 5) {
                    String filename = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME));
                    long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE));
                    // The date is the column value divided by 1000 with integer division, and this
                    // same value goes into both the hash input and the HashInfo.
                    long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATE_MODIFIED)) / 1000;
                    // Plain concatenation with no separator: name a.mp3, size 2048, date 1600 give
                    // the input a.mp320481600.
                    String hash_string = filename + size + date;
                    String hash = StringUtils.md5(hash_string);
                    hashList.add(new HashInfo(hash,date));

                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
        } catch (Throwable e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // An exception after counting still returns the count and whatever entries were gathered
        // before it.
        return new HashInfoWithNumber(hashList, number);
    }
}
