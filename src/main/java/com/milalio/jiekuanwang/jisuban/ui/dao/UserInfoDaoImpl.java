/*
 * Stores and reads PersonInfoBean.Datas rows in the userinfo table, building column values with
 * TableUtil.parseEntityClassField and reading rows through IDao.selectEntity. Reflection failures
 * are printed and swallowed, so callers see nothing for writes and null for reads.
 */
package com.milalio.jiekuanwang.jisuban.ui.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.milalio.jiekuanwang.jisuban.ui.entity.PersonInfoBean;

import java.util.List;

public class UserInfoDaoImpl extends IDao<PersonInfoBean.Datas> implements UserInfoDao{

    public UserInfoDaoImpl(Context context) {
        super(context);
    }

    @Override
    protected Class<PersonInfoBean.Datas> getTableClass() {
        return PersonInfoBean.Datas.class;
    }

    @Override
    public void addUserInfo(PersonInfoBean.Datas data) {
        SQLiteDatabase sdb = getWritableDatabase();
        try {
            ContentValues contentValues = TableUtil.parseEntityClassField(data);
            // SQLiteDatabase.insert catches SQL errors and returns -1, so a row whose userid
            // already exists, rejected by the column's UNIQUE constraint, is dropped without an
            // exception.
            sdb.insert(getTableName(), null, contentValues);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /***
     * Based on the user_Id check the data
     * @param userId
     * @return
     */
    @Override
    public PersonInfoBean.Datas findUserInfoById(int userId) {
        try {
            String sql = "userid=?";
            List<PersonInfoBean.Datas> pds = selectEntity(sql, new String[]{String.valueOf(userId)});
            // userid is UNIQUE, so at most one row matches; no match returns null.
            if(pds.size() > 0){
                return pds.get(0);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rows are matched on the userid column. Every non-null String field and every int field
     * overwrites the stored values.
     */
    @Override
    public void updateUserInfo(PersonInfoBean.Datas data, int userId) {
        SQLiteDatabase database = getWritableDatabase();
        try {
            ContentValues contentValues = TableUtil.parseEntityClassField(data);
            // The userid field inside data is written too, so if it differs from userId the
            // matched row's userid changes to data's value.
            database.update(getTableName(), contentValues, "userid=?", new String[]{String.valueOf(userId)});
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<PersonInfoBean.Datas> getUserInfo() {
        List<PersonInfoBean.Datas> datases = null;
        try {
            // Yields an empty list when the table has no rows and null only when reflection fails.
            datases = selectAll();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return datases;
    }
}
