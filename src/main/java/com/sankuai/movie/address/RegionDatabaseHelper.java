/*
 * Opens "region.db" through the DAO master and, on first creation, fills it from the raw regions
 * resource. Each valid line adds a RegionDef (id, name) and a RegionLink from its parent id to its
 * id. All inserts share one transaction, so an unreadable file or a bad number commits none of
 * them. onUpgrade drops every table and rebuilds from the same resource.
 */
package com.sankuai.movie.address;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.movie.model.dao.region.DaoMaster;
import com.meituan.movie.model.dao.region.DaoSession;
import com.meituan.movie.model.dao.region.RegionDef;
import com.meituan.movie.model.dao.region.RegionLink;
import com.sankuai.movie.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The region database: created on first use and filled from res/raw/regions, one region a line
 * as "id, parent id, name" separated by tabs (provinces have parent 0).
 */
public class RegionDatabaseHelper extends DaoMaster.OpenHelper {
    private final Context context;

    public RegionDatabaseHelper(Context context) {
        super(context, "region.db", null);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // The superclass creates the tables before anything is inserted into them.
        super.onCreate(database);
        DaoSession session = new DaoMaster(database).newSession();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                this.context.getResources().openRawResource(R.raw.regions), StandardCharsets.UTF_8))) {
            database.beginTransaction();
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split("\t");
                // Lines with fewer than three tab-separated fields, such as blank lines, are
                // skipped. A non-numeric id or parent throws out of the loop, uncaught, and the
                // finally block then rolls back.
                if (fields.length < 3) {
                    continue;
                }
                long id = Long.parseLong(fields[0]);
                session.getRegionDefDao().insert(new RegionDef(id, fields[2]));
                // The line "12\t1\tname" links parent 1 to child 12. The link's own key is passed
                // as null.
                session.getRegionLinkDao().insert(new RegionLink(null, Long.parseLong(fields[1]), id));
            }
            database.setTransactionSuccessful();
        } catch (IOException e) {
            throw new IllegalStateException("region data unreadable", e);
        } finally {
            // Ending without setTransactionSuccessful rolls the inserts back. The check covers a
            // failure while the resource is opened, which happens before beginTransaction runs.
            if (database.inTransaction()) {
                database.endTransaction();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(database, true);
        onCreate(database);
    }
}
