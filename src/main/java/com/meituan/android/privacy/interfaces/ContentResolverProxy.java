/*
 * Stands in for the platform ContentResolver, covering queries, row changes, provider calls,
 * observer registration and file or stream opens on content Uris. PrivacyApi.getContentResolver
 * returns one for a context and a requester name.
 */
package com.meituan.android.privacy.interfaces;

import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ContentResolverProxy {
    Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    /**
     * A query variant that takes its query arguments as a Bundle plus a CancellationSignal, in
     * place of separate selection and sort-order strings.
     */
    Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal);

    ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException;

    void unregisterContentObserver(ContentObserver observer);

    Uri insert(Uri uri, ContentValues values);

    int update(Uri uri, ContentValues values, String where,  String[] selectionArgs) ;

    int delete(Uri uri, String where, String[] selectionArgs);

    String getType(Uri uri);

    Bundle call(Uri uri, String method, String arg, Bundle extras);

    /**
     * Pairs with unregisterContentObserver, which takes the same observer object to stop
     * notifications.
     */
    void registerContentObserver(Uri uri, boolean notifyForDescendants, ContentObserver observer);

    void registerContentObserver(Uri uri, ContentObserver observer);

    AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException;

    InputStream openInputStream(Uri uri) throws FileNotFoundException;

    OutputStream openOutputStream(Uri uri) throws FileNotFoundException;
}
