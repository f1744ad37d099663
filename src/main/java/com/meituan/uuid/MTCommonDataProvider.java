/*
 * Serves a UUID to other processes through a content provider whose authority is the package name
 * plus ".UUIDprovider". Callers receive the UUID as a one-row cursor, and they send a UUID to
 * store through update. onCreate fills the shared static matcher, query and update then branch on
 * the matched code, and getUri builds the same URIs for callers. The delegate query tries local,
 * file, other-app, SD card and server sources in turn, and whichever source first yields a UUID
 * has it saved into this app before it is returned.
 */
package com.meituan.uuid;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 提供UUID的跨进程读取与保存,允许其他应用跨应用读取数据
 */
public class MTCommonDataProvider extends ContentProvider {

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Appended to a package name to form the authority; for example, package "a.b" gives
	 * "a.b.UUIDprovider".
	 */
	public static final String AUTHORITY = ".UUIDprovider";
	/**
	 * The matcher is filled only in onCreate, so before that every match returns NO_MATCH, and
	 * query and update then fall through to null or 0.
	 */
	public static final UriMatcher mUriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);
	/**
	 * Match codes; the delegate route uses the literal 10 in getUri, onCreate and query.
	 */
	private static final int BASE_UUID = 0;
	private static final int QUERY = 1;
	private static final int BASE_SAVE = 2;
	private static final int BASE_SAVE_SELF = 3;
	private static final int BASE_SAVE_ALL = 4;
	private static final int BASE_REGISTER = 5;
	private static final int BASE_UUID_NEW = 6;

	//根据类型返回对应的Uri
	public static final Uri getUri(String packageName, int type) {
		if (PatchProxy.isSupport(new Object[]{packageName, type}, null, changeQuickRedirect, true, "620b6c0fb9048c66872d53357bc109b2", 4611686018427387904L)) {
			return (Uri) PatchProxy.accessDispatch(new Object[]{packageName, type}, null, changeQuickRedirect, true, "620b6c0fb9048c66872d53357bc109b2");
		}
		String pathString = "/query";
		switch (type) {
		case QUERY:
			pathString = "/query";
			break;
		case BASE_SAVE:
			pathString = "/save";
			break;
		case BASE_SAVE_SELF:
			pathString = "/saveself";
			break;
		case BASE_SAVE_ALL:
			pathString = "/saveall";
			break;
		case BASE_UUID:
			pathString = "/uuid";
			break;
		case BASE_UUID_NEW:
			pathString = "/uuid_new";
			break;
		case 10:
			pathString = "/delegate";
			break;
		}

		return Uri.parse("content://" + packageName + AUTHORITY + pathString);
	}

	//把UUID结果装在游标中便于其他应用读取
	public static Cursor createCursor(String uuid) {
		if (PatchProxy.isSupport(new Object[]{uuid}, null, changeQuickRedirect, true, "09dfacf3fe11894ab860931d9384616d", 4611686018427387904L)) {
			return (Cursor) PatchProxy.accessDispatch(new Object[]{uuid}, null, changeQuickRedirect, true, "09dfacf3fe11894ab860931d9384616d");
		}
		// A single column named "uuid" with one row, so readers take column 0 of the first row; a
		// null uuid still produces a row holding null.
		String[] sColumnNames = { "uuid" };
		MatrixCursor matrixCursor = new MatrixCursor(sColumnNames);
		matrixCursor.addRow(new String[] { uuid });
		return matrixCursor;
	}

	@Override
	public boolean onCreate() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0577d163b537cc41bfb1d93fd003af06", 4611686018427387904L)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0577d163b537cc41bfb1d93fd003af06")).booleanValue();
		}

		// Paths are registered under this app's own package name, so they match what getUri builds
		// when called with that package.
		String authority = getContext().getPackageName();
		try {
			mUriMatcher
					.addURI(authority + AUTHORITY, "uuid_new", BASE_UUID_NEW);
			mUriMatcher.addURI(authority + AUTHORITY, "uuid", BASE_UUID);
			mUriMatcher.addURI(authority + AUTHORITY, "query", QUERY);
			mUriMatcher.addURI(authority + AUTHORITY, "save", BASE_SAVE);
			mUriMatcher.addURI(authority + AUTHORITY, "saveself", BASE_SAVE_SELF);
			mUriMatcher.addURI(authority + AUTHORITY, "saveall", BASE_SAVE_ALL);
			mUriMatcher.addURI(authority + AUTHORITY, "register", BASE_REGISTER);
			mUriMatcher.addURI(authority + AUTHORITY, "delegate", 10);
			return true;
		} catch (Exception e) {
		}
		// Reached only if registration throws, reporting that the provider failed to start.
		return false;
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		if (PatchProxy.isSupport(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, "1db2709461faf1dcd45a24fb2179b2e7", 4611686018427387904L)) {
			return (Cursor) PatchProxy.accessDispatch(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, "1db2709461faf1dcd45a24fb2179b2e7");
		}

		// The method is synchronized on the provider, so concurrent queries run one at a time,
		// including the long delegate walk that may contact the server twice.
		Context context = UUIDUtils.getAppContext(getContext());
		String uuid = null;
		Cursor matrixCursor = null;
		// This initial value is always replaced by match; if match throws, query returns null at
		// once instead of using it.
		int matchCode = BASE_UUID;
		try {
			matchCode = mUriMatcher.match(uri);
		} catch (Exception e) {
			return null;
		}
		switch (matchCode) {
		case BASE_REGISTER:
			// Register goes straight to the server without checking local sources, and only a
			// non-empty UUID is saved to this app and returned.
			Pair<String, String> registerResult = UUIDHelper.registerFromServer(context, null, null);
			uuid = registerResult == null ? null : registerResult.first;
			if (TextUtils.isEmpty(uuid)) {
				return null;
			}
			UUIDSaveManager.getInstance().saveToCurrentApp(context, uuid);
			matrixCursor = createCursor(uuid);
			return matrixCursor;
		case 10:
			// 依次从本地、全局只读文件、其他应用、SD卡、服务端获取UUID
			uuid = UUIDHelper.getFromPreference(context);
			if (UUIDHelper.checkUUIDValid(uuid)) {
				UUIDSaveManager.getInstance().saveToCurrentApp(context, uuid);
				return createCursor(uuid);
			}
			uuid = UUIDHelper.getFromGlobalReadOnlyFile(getContext().getPackageName());
			if (UUIDHelper.checkUUIDValid(uuid)) {
				UUIDSaveManager.getInstance().saveToCurrentApp(context, uuid);
				return createCursor(uuid);
			}
			// Removing this app's own package keeps the walk from querying itself; if nothing is
			// left, the default list is used, again without this package.
			List<String> packages = PackageHelper.sortPackagesByPriority(context,
					PackageHelper.getPackageNameList(getContext()));
			String selfPackage = context.getPackageName();
			packages.remove(selfPackage);
			if (packages.size() == 0) {
				packages.addAll(PackageHelper.DEFAULT_PACKAGES);
				packages.remove(selfPackage);
			}
			// Every package's read-only file is tried before any content-provider call is made on
			// the same ordered list.
			for (String pkg : packages) {
				uuid = UUIDHelper.getFromGlobalReadOnlyFile(pkg);
				if (UUIDHelper.checkUUIDValid(uuid)) {
					UUIDSaveManager.getInstance().saveToCurrentApp(context, uuid);
					return createCursor(uuid);
				}
			}
			for (String pkg : packages) {
				uuid = UUIDHelper.getFromOtherAppByContentProvider(context, pkg);
				if (UUIDHelper.checkUUIDValid(uuid)) {
					UUIDSaveManager.getInstance().saveToCurrentApp(context, uuid);
					return createCursor(uuid);
				}
			}
			uuid = UUIDHelper.getFromSdcardEncrypted(context);
			if (UUIDHelper.checkUUIDValid(uuid)) {
				UUIDSaveManager.getInstance().saveToCurrentApp(context, uuid);
				return createCursor(uuid);
			}
			registerResult = UUIDHelper.registerFromServer(context, null, null);
			// The first server result must pass checkUUIDValid, while the retry below only
			// requires a non-empty value, so the second attempt accepts what the first would
			// reject.
			if (registerResult != null && UUIDHelper.checkUUIDValid(registerResult.first)) {
				UUIDSaveManager.getInstance().saveToCurrentApp(context, registerResult.first);
				return createCursor(registerResult.first);
			}
			// 首次注册未得到有效UUID时再注册一次
			registerResult = UUIDHelper.registerFromServer(context, null, null);
			if (registerResult != null && !TextUtils.isEmpty(registerResult.first)) {
				UUIDSaveManager.getInstance().saveToCurrentApp(context, registerResult.first);
				return createCursor(registerResult.first);
			}
			return null;
		case BASE_UUID_NEW:
		case BASE_UUID:
		case QUERY:
			// These three paths share one branch that returns the locally stored UUID; when it is
			// empty, control falls into default and returns null.
			uuid = UUIDHelper.getUUIDFromLocal(context);
			if (!TextUtils.isEmpty(uuid)) {
				matrixCursor = createCursor(uuid);
				return matrixCursor;
			}
		default:
			return null;
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		if (PatchProxy.isSupport(new Object[]{uri, values, selection, selectionArgs}, this, changeQuickRedirect, false, "650e1193967349d2a2932ceeb41dfda9", 4611686018427387904L)) {
			return ((Integer) PatchProxy.accessDispatch(new Object[]{uri, values, selection, selectionArgs}, this, changeQuickRedirect, false, "650e1193967349d2a2932ceeb41dfda9")).intValue();
		}

		// Returned when a save succeeds; 0 tells the caller nothing was stored.
		int authority = 1;
		Context context = UUIDUtils.getAppContext(getContext());
		switch (mUriMatcher.match(uri)) {
		case BASE_SAVE_ALL:
			// saveall accepts null values and returns 0 for them, and it saves only a UUID that
			// passes checkUUIDValid.
			String uuidToAll = values == null ? null : values.getAsString("uuid");
			if (UUIDHelper.checkUUIDValid(uuidToAll)) {
				UUIDHelper.saveToAll(context, uuidToAll);
				return authority;
			}
			return 0;
		case BASE_SAVE_SELF:
			// saveself also requires the calling package to pass checkCallingPackageValid; if
			// either check fails, control leaves the switch and returns 0.
			String uuid = values.getAsString("uuid");
			if (UUIDHelper.checkUUIDValid(uuid)
					&& UUIDHelper.checkCallingPackageValid(MTCommonDataProvider.this)) {
				UUIDHelper.saveToSelf(context, uuid);
				return authority;
			}
		}
		// Any path other than saveall or saveself, including no match, stores nothing.
		return 0;
	}
}
