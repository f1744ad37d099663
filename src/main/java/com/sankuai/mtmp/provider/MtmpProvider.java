/*
 * A ContentProvider used as a control and info channel for MtmpService rather than for stored
 * rows. insert enables the network receiver and the service, then starts the service with a start
 * action and the given devid. delete sends a stop action, then disables both. query returns a
 * one-row cursor built from infoMap, with token and status refreshed from a new MtmpClient on each
 * call. onCreate fills in the fixed info and registers URI patterns under the package name as
 * authority.
 */
package com.sankuai.mtmp.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.sankuai.mtmp.receiver.NetworkReceiver;
import com.sankuai.mtmp.service.MtmpService;

import java.util.HashMap;

import com.sankuai.mtmp.ComponentToggler;
import com.sankuai.mtmp.MtmpClient;
import com.sankuai.mtmp.MtmpConstants;
import com.sankuai.mtmp.ReleaseInfo;

public class MtmpProvider extends ContentProvider {
    /**
     * -1 is what match returns for an unmatched URI. The matcher is static, so every provider
     * instance adds to the same one in onCreate.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(-1);
    /**
     * Column name to value. onCreate fills the fixed entries and query adds token and status, then
     * reads from the map.
     */
    private HashMap<String, String> infoMap = new HashMap<String, String>();

    public static final Uri buildTokenUri(String authority, int prodId) {
        StringBuilder builder = new StringBuilder();
        builder.append("content://" + authority + "/token");
        return Uri.parse(builder.toString());
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Context ctx = getContext();
        // Failures are printed and swallowed, and the method reports 0 rows either way.
        try {
            Intent intent = new Intent(ctx, MtmpService.class);
            // The stop intent is sent while the service is still enabled; once it is disabled it
            // can no longer be started.
            intent.setAction("com.sankuai.mtmp.service.stop");
            ctx.startService(intent);
            ComponentToggler.disableService(ctx, MtmpService.class);
            ComponentToggler.disableReceiver(ctx, NetworkReceiver.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String devId = values.getAsString("devid");
        Context ctx = getContext();
        try {
            // The service is enabled before startService, since Android will not start a disabled
            // component.
            ComponentToggler.enableReceiver(ctx, NetworkReceiver.class);
            ComponentToggler.enableService(ctx, MtmpService.class);
            Intent intent = new Intent(ctx, MtmpService.class);
            intent.setAction("com.sankuai.mtmp.service.start");
            intent.putExtra("devid", devId);
            ctx.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null rather than a URI for an inserted row.
        return null;
    }

    @Override
    public boolean onCreate() {
        String pkg = getContext().getPackageName();

        infoMap.put("mtmp_version", MtmpConstants.VERSION);
        infoMap.put("package_name", pkg);
        infoMap.put("release_time", String.valueOf(ReleaseInfo.getInstance().getReleaseTime()));
        // Codes 0, 3 and 4 are registered, with the app's package name as authority.
        uriMatcher.addURI(pkg, "mtmpinfo", 0);
        uriMatcher.addURI(pkg, "token", 3);
        uriMatcher.addURI(pkg, "status", 4);
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any exception is ignored, so the cursor still comes back with earlier or absent token
        // and status. release in finally runs even when getToken throws.
        try {
            MtmpClient client = new MtmpClient(getContext());
            infoMap.put("mtmp_token", client.getToken());
            infoMap.put("mtmp_status", client.toString());
        } catch (Exception e) {
        } finally {
            MtmpClient.release();
        }

        // A null projection selects every key in the map, in HashMap iteration order.
        if (projection == null) {
            projection = infoMap.keySet().toArray(new String[0]);
        }
        String[] strs = new String[projection.length];
        for (int i = 0; i < projection.length; i++) {
            // Unknown column names give null cells; projection {"mtmp_version","x"} yields
            // {VERSION, null}.
            strs[i] = infoMap.get(projection[i]);
        }

        // The cursor always holds exactly one row.
        MatrixCursor matrixCursor = new MatrixCursor(projection, 1);
        matrixCursor.addRow(strs);
        return matrixCursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates are not supported and report 0 rows changed.
        return 0;
    }
}
