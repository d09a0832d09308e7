/*
 * Opens the local SQLite file appdata.db through one shared helper and creates the userinfo table
 * from the annotations on PersonInfoBean.Datas. A version bump drops and rebuilds that table,
 * discarding its rows.
 */
package com.milalio.jiekuanwang.jisuban.ui.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.milalio.jiekuanwang.jisuban.ui.entity.PersonInfoBean;

public class DbHelper extends SQLiteOpenHelper {

    private static final String TABLE_USER = "users";
    private static final String DB_NAME = "appdata.db";
    private static final int DB_VERSION = 1;
    private static DbHelper instance;

    private DbHelper(Context context){
        super(context,DB_NAME,null,DB_VERSION);
    }
    /**
     * Created on the first call and reused afterwards, so every IDao shares one helper; the
     * context passed to later calls is ignored.
     */
    public static DbHelper getInstance(Context context){
        if(instance == null){
            instance = new DbHelper(context);
        }

        return instance;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        TableUtil.createTable(PersonInfoBean.Datas.class,db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        TableUtil.dropTable(PersonInfoBean.Datas.class,db);
        onCreate(db);
    }
}
