/*
 * Base class for reflective DAOs: a subclass names its entity class, the table name comes from
 * that class's DBTable annotation, and query results are turned back into entity objects field by
 * field. Database handles come from the shared DbHelper singleton, so all subclasses read and
 * write the same appdata.db file.
 */
package com.milalio.jiekuanwang.jisuban.ui.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.milalio.jiekuanwang.jisuban.ui.dao.annotation.DBTable;
import com.milalio.jiekuanwang.jisuban.ui.dao.annotation.TableColumn;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class IDao<T> {
    private DbHelper dbHelper;

    public IDao(Context context){
        this.dbHelper = DbHelper.getInstance(context);
    }
    protected SQLiteDatabase getWritableDatabase(){
        return dbHelper.getWritableDatabase();
    }
    protected SQLiteDatabase getReadableDatabase(){
        return dbHelper.getReadableDatabase();
    }
    protected abstract Class<T> getTableClass();
    protected void insertEntity(T t){

    }

    /***
     * 数据库表名
     * @return
     */
    protected String getTableName(){
        // Returns null when the entity class lacks DBTable, so query would then receive a null
        // table name.
        return getTableClass().isAnnotationPresent(DBTable.class)?
                getTableClass().getAnnotation(DBTable.class).value() : null;
    }
    /***
     *  带有TableColumn注解的Field返回其名称作为列名
     *  否则返回null
     * @param field
     * @return
     */
    private String parseField(Field field) {
        return field.isAnnotationPresent(TableColumn.class) ? field.getName() : null;
    }

    protected List<T> selectAll() throws IllegalAccessException, InstantiationException {
        return selectEntity(null,null);
    }

    protected List<T> selectEntity(String sel, String[] selArgs) throws IllegalAccessException, InstantiationException {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        // sel is a WHERE clause with ? placeholders filled from selArgs in order; passing null for
        // both returns every row, which is what selectAll relies on.
        Cursor cursor = sqLiteDatabase.query(getTableName(), null, sel, selArgs, null, null, null);
        List<T> datas = new ArrayList<>();
        T t;
        Field[] fields = getTableClass().getDeclaredFields();
        String fieldName;
        int cursorIndex;
        int cellType;
        while (cursor.moveToNext()) {
            // Each row gets a fresh instance via the no-argument constructor, so fields keep their
            // declared initialisers unless the row overwrites them.
            t = getTableClass().newInstance();
            for (Field field : fields) {
                fieldName = parseField(field);
                if (fieldName != null) {
                    cursorIndex = cursor.getColumnIndex(fieldName);
                    cellType = cursor.getType(cursorIndex);

                    field.setAccessible(true);
                    // Only TEXT and INTEGER cells are copied; a NULL, REAL or BLOB cell leaves the
                    // field at its initialiser, e.g. an int column holding NULL stays 100 in
                    // PersonInfoBean.Datas.
                    if (cellType == Cursor.FIELD_TYPE_STRING) {
                        field.set(t, cursor.getString(cursorIndex));
                    } else if (cellType == Cursor.FIELD_TYPE_INTEGER) {
                        field.setInt(t, cursor.getInt(cursorIndex));
                    }
                }
            }
            datas.add(t);
        }
        cursor.close();

        return datas;
    }
}
