/*
 * Is the result of getPlayerSchemaResult and carries an h5 schema string and an app schema string.
 */
package com.drarevel.android.domain.repository.onlinemovie.model;

import com.meituan.robust.ChangeQuickRedirect;

public class PlayerSchemaResult {

    public String h5Schema;
    public String appSchema;
    public static ChangeQuickRedirect changeQuickRedirect;
}
