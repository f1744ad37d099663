/*
 * Static SQL helpers for the aidata database. One rewrites json_extract calls in a query so they
 * read from a flattened text column. The other looks up the SQLite library version and caches it.
 */
package com.meituan.android.common.aidata.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AIDataBaseUtils {

    public static final String TAG = "AIDataBaseUtils";
    public static volatile String sSqliteVersion;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将json_extract函数转换为基于 xxx_flatten 列的SQL表达式
     */
    public static String convertJsonExtractSql(String sql) {
        Object[] objArr = new Object[]{sql};
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, quickRedirect, 16695152)) {
            return (String) PatchProxy.accessDispatch(objArr, null, quickRedirect, 16695152);
        } else if (TextUtils.isEmpty(sql)) {
            return null;
        } else {
            // Flag 2 is CASE_INSENSITIVE. Group 1 is the first argument and group 2 is the path
            // after '$.', so json_extract(ext, '$.city') gives ext and city.
            Pattern pattern = Pattern.compile("json_extract\\s*\\(\\s*(.+?)\\s*,\\s*[\\'\\\"]\\$\\.(.+?)[\\'\\\"]\\s*\\)", 2);
            Matcher matcher = pattern.matcher(sql);
            StringBuffer enhancedSql = new StringBuffer();
            while (matcher.find()) {
                String columnName = matcher.group(1);
                String jsonKey = matcher.group(2);
                // Each match becomes a CASE over the column ext_flatten. It finds the marker
                // $*$ext.city#^#, skips past it, and takes the text up to the next $*$ or the end.
                // When there is no marker, the CASE has no ELSE and yields NULL. The \$ escapes
                // keep appendReplacement from reading $ as a group reference.
                matcher.appendReplacement(enhancedSql, String.format("(  CASE\n        WHEN instr(%1$s_flatten,'\\$*\\$%1$s.%2$s#^#') > 0 THEN\n        substr(            substr(%1$s_flatten,instr(%1$s_flatten,'\\$*\\$%1$s.%2$s#^#')+length('\\$*\\$%1$s.%2$s')+length('#^#')),            1,            CASE                WHEN instr(substr(%1$s_flatten,instr(%1$s_flatten,'\\$*\\$%1$s.%2$s#^#')+length('\\$*\\$%1$s.%2$s')+length('#^#')),'\\$*\\$') > 0                THEN instr(substr(%1$s_flatten,instr(%1$s_flatten,'\\$*\\$%1$s.%2$s#^#')+length('\\$*\\$%1$s.%2$s')+length('#^#')),'\\$*\\$') - 1                ELSE length(substr(%1$s_flatten,instr(%1$s_flatten,'\\$*\\$%1$s.%2$s#^#')+length('\\$*\\$%1$s.%2$s')+length('#^#')))           END          )   END)", columnName, jsonKey));
            }
            matcher.appendTail(enhancedSql);
            // The rewrite is returned only if the result looks like a SELECT ... FROM statement;
            // otherwise the input comes back unchanged.
            if (enhancedSql.length() > 0 && Pattern.compile("select[\\s\\S]*from[\\s\\S]*", 2).matcher(enhancedSql).find()) {
                return enhancedSql.toString();
            }
            return sql;
        }
    }

    public static String getSqliteVersion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, quickRedirect, 8533399)) {
            return (String) PatchProxy.accessDispatch(objArr, null, quickRedirect, 8533399);
        } else if (sSqliteVersion != null) {
            return sSqliteVersion;
        } else {
            String version = "";
            // An in-memory database is opened only to ask SQLite for its version;
            // try-with-resources closes both the cursor and the database.
            try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(":memory:", null);
                 Cursor cursor = db.rawQuery("SELECT sqlite_version() AS sqlite_version", null)) {
                if (cursor.moveToNext()) {
                    version = cursor.getString(0);
                }
            } catch (Exception e) {
                // 查询失败时返回 "-1"
            }
            if (!TextUtils.isEmpty(version)) {
                sSqliteVersion = version;
                return version;
            }
            // A failure or an empty result returns -1 without caching, so the next call queries
            // again.
            return "-1";
        }
    }
}
