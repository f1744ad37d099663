/*
 * Forwards each call unchanged to the ContentResolver taken from the context at construction.
 * Results, nulls and exceptions such as FileNotFoundException come straight from the system. The
 * scene token is only stored. The context must be non-null, or the constructor throws.
 */
package com.meituan.android.privacy.interfaces.def;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import com.meituan.android.privacy.interfaces.ContentResolverProxy;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Used when no privacy implementation is registered: every call goes straight to the context's
 * ContentResolver.
 */
public class DefaultContentResolverProxy implements ContentResolverProxy {
    public final ContentResolver resolver;
    public final String sceneToken;

    public DefaultContentResolverProxy(Context context, String sceneToken) {
        // Taken once; later calls do not consult the context again.
        this.resolver = context.getContentResolver();
        this.sceneToken = sceneToken;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // May return null, and the caller must close the Cursor.
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        // The platform's Bundle-based query, available from API 26.
        return resolver.query(uri, projection, queryArgs, cancellationSignal);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Returns a descriptor the caller must close. Mode is the platform's string, such as "r"
        // or "rw".
        return resolver.openFileDescriptor(uri, mode);
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        resolver.unregisterContentObserver(observer);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Returns the new row's Uri, or null if the provider refuses the insert.
        return resolver.insert(uri, values);
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] selectionArgs) {
        // Returns the number of rows the provider changed.
        return resolver.update(uri, values, where, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String where, String[] selectionArgs) {
        // Returns the number of rows the provider deleted.
        return resolver.delete(uri, where, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Null when the provider does not know the type.
        return resolver.getType(uri);
    }

    @Override
    public Bundle call(Uri uri, String method, String arg, Bundle extras) {
        return resolver.call(uri, method, arg, extras);
    }

    @Override
    public void registerContentObserver(Uri uri, boolean notifyForDescendants, ContentObserver observer) {
        // With notifyForDescendants true, changes to URIs under this one also notify the observer.
        resolver.registerContentObserver(uri, notifyForDescendants, observer);
    }

    @Override
    public void registerContentObserver(Uri uri, ContentObserver observer) {
        // Passes false, so only changes to this exact URI notify the observer.
        resolver.registerContentObserver(uri, false, observer);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Opens an asset-backed descriptor, which may cover only part of a file. The caller closes
        // it.
        return resolver.openAssetFileDescriptor(uri, mode);
    }

    @Override
    public InputStream openInputStream(Uri uri) throws FileNotFoundException {
        // The caller must close the returned stream.
        return resolver.openInputStream(uri);
    }

    @Override
    public OutputStream openOutputStream(Uri uri) throws FileNotFoundException {
        // The caller must close the returned stream so that written data is flushed.
        return resolver.openOutputStream(uri);
    }
}
