/*
 * Base for /proc file snapshots whose constructor reads the file at once, fixing its text when the
 * object is made; path and text cross a Parcel in that order.
 */
package com.meituan.android.common.dfingerprint.collection.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * A file of /proc read whole when it is made: its path and its text (lines joined by "\n").
 */
public abstract class ProcFile implements Parcelable {
    public final String path;
    public final String content;

    protected ProcFile(String path) throws IOException {
        this.path = path;
        this.content = readFile(path);
    }

    protected ProcFile(Parcel parcel) {
        this.path = parcel.readString();
        this.content = parcel.readString();
    }

    protected static String readFile(String path) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Closed in finally, so a failed read never leaves the file open; a missing file throws
        // here, before the try.
        BufferedReader reader = new BufferedReader(new FileReader(path));
        try {
            String line = reader.readLine();
            String separator = "";
            while (line != null) {
                // Lines a and b give "a\nb", with no trailing newline, and an empty file gives "".
                sb.append(separator).append(line);
                separator = "\n";
                line = reader.readLine();
            }
        } finally {
            reader.close();
        }
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.path);
        parcel.writeString(this.content);
    }
}
