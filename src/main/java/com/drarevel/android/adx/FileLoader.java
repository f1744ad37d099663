/*
 * Declares loading a URL at a width and height into an Observable File.
 */
package com.drarevel.android.adx;

import java.io.File;

import rx.Observable;

public interface FileLoader {
    Observable<File> loadFile(String url, int width, int height);
}
