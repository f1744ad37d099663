/*
 * Open helper whose schema upgrade handles only the step from version 1 to 2; every other pair of
 * versions leaves the database untouched.
 */
package com.belvevex.live.app.sdk.room.green;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belvevex.live.app.sdk.room.greendao.DaoMaster;
import com.belvevex.live.app.sdk.room.greendao.MSGDao;
import com.belvevex.live.app.sdk.room.greendao.NowChatListDao;

import org.greenrobot.greendao.database.Database;

public class THDevOpenHelper extends DaoMaster.OpenHelper {

    public THDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }


    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        //如果从 版本 1升级到 版本 2 ，那么在这里进行 对应的版本管理操作
        if(newVersion == 2 && oldVersion == 1){


            // Dropping with the if-exists flag means a missing table is no error. Recreating the
            // MSG and chat list tables discards their rows, while other tables keep their data.
            MSGDao.dropTable(db, true);
            NowChatListDao.dropTable(db, true);


            MSGDao.createTable(db, false);
            NowChatListDao.createTable(db, false);
        }

    }
}
