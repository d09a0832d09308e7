/*
 * Turns annotated entity classes into SQLite schema and row data: createTable and dropTable read
 * the class-level DBTable name, while createTable and parseEntityClassField walk the TableColumn
 * fields gathered by getAnnotationField. DbHelper calls createTable and dropTable when the
 * database is created or upgraded, and the DAO calls parseEntityClassField to build ContentValues
 * for insert and update. Only fields declared on the class itself are considered, never inherited
 * ones.
 */
package com.milalio.jiekuanwang.jisuban.ui.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.milalio.jiekuanwang.jisuban.ui.dao.annotation.DBTable;
import com.milalio.jiekuanwang.jisuban.ui.dao.annotation.TableColumn;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TableUtil {
    /**
     * Table_Column For Category
     * eg:CREATE TABLE temp (id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(20)) ;
     * Table_Column 分类 按类的属性
     * Column functions as follows:
     *          SIZE choose of size tableColumn;
     *          PRIMARYKEY choose of primarysKey tableColumn;
     *          isUnique choose of UNIQUE tableColumn;
     * @param clazz
     * @param db
     * @param <T>
     */
    public static <T> void createTable (Class<T> clazz, SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        if(clazz.isAnnotationPresent(DBTable.class)){
            builder.append("CREATE TABLE IF NOT EXISTS ");
            String table_name = clazz.getAnnotation(DBTable.class).value();
            builder.append(table_name);
            builder.append(" (");
            List<Field> tableColumnField = getAnnotationField(clazz, TableColumn.class);
            String fieldName;
            String fieldType;
            TableColumn tableColumn;
            int tableColumnSize;
            boolean tableColumnIsPrimaryKey;
            boolean tableColumnIsUnique;
            int index = 0;
            int number = tableColumnField.size();
            // For PersonInfoBean.Datas this yields 'CREATE TABLE IF NOT EXISTS userinfo (tid
            // INTEGER PRIMARY KEY AUTOINCREMENT,urgent_tel VARCHAR(11),income
            // INTEGER(9),...,userid INTEGER UNIQUE)', columns in reflection order; SQLite accepts
            // a length in a type name but does not enforce it.
            for (Field field : tableColumnField) {
                fieldName = field.getName();
                fieldType = field.getType().getName();
                tableColumn = field.getAnnotation(TableColumn.class);
                tableColumnSize = tableColumn.SIZE();
                tableColumnIsPrimaryKey = tableColumn.PRIMARYKEY();
                tableColumnIsUnique = tableColumn.isUnique();

                builder.append(fieldName);
                // Mapping is by the field's type name: java.lang.String becomes VARCHAR, the
                // primitive int becomes INTEGER, and any other type, including Integer, falls back
                // to VARCHAR; SIZE above zero appends (SIZE).
                if (fieldType.equals("java.lang.String")) {
                    builder.append(" VARCHAR");
                    builder.append(tableColumnSize > 0 ? "(" + tableColumnSize + ")" : "");
                } else if (fieldType.equals("int")) {
                    builder.append(" INTEGER");
                    builder.append(tableColumnSize > 0 ? "(" + tableColumnSize + ")" : "");
                } else {
                    builder.append(" VARCHAR");
                    builder.append(tableColumnSize > 0 ? "(" + tableColumnSize + ")" : "");
                }
                // PRIMARYKEY works only on int fields, because SQLite accepts AUTOINCREMENT only
                // on an INTEGER PRIMARY KEY column.
                builder.append(tableColumnIsPrimaryKey ? " PRIMARY KEY AUTOINCREMENT" : "");
                builder.append(tableColumnIsUnique ? " UNIQUE" : "");
                // A comma separates columns and the closing parenthesis follows the last one,
                // found by comparing index with the column count.
                builder.append(index == number - 1 ? ")" : ",");
                index++;
            }
        }
        db.execSQL(builder.toString());
    }
    /***
     * 将实体中带有TableColumn注解的非空字段(tid除外)转换为ContentValues
     * @param t
     * @return
     */
    public static ContentValues parseEntityClassField(Object t) throws IllegalAccessException {
        ContentValues cv = new ContentValues();
        Class<?> clazz = t.getClass();
        List<Field> fields = getAnnotationField(clazz, TableColumn.class);
        String key;
        Object object;
        String type;
        for (Field field : fields) {
            key = field.getName();
            object = field.get(t);
            type = field.getType().getName();
            // Null values are skipped so they never overwrite or insert NULL, and tid is left out
            // so SQLite assigns it on insert; int fields box to non-null, so they are always
            // written, e.g. an unset Datas contributes income=0 and userid=-1.
            if(object != null && !key.equals("tid")){
                // Fields of any type other than String or int are not put into the ContentValues.
                if (type.equals("java.lang.String")){
                    cv.put(key, String.valueOf(object));
                }else if (type.equals("int")){
                    cv.put(key, Integer.parseInt(String.valueOf(object)));
                }
            }
        }
        return cv;
    }
    public static void dropTable(Class<?> clazz, SQLiteDatabase db){
        if(clazz.isAnnotationPresent(DBTable.class)){
            String table_name = clazz.getAnnotation(DBTable.class).value();
            // Plain DROP TABLE, so the table must exist when this runs.
            String drop = "DROP TABLE " + table_name;
            db.execSQL(drop);
        }
    }
    /***
     * 进行筛选
     * @param c
     * @param clazz
     * @return
     */
    private static List<Field> getAnnotationField(Class<?> c, Class<? extends Annotation> clazz) {
        List<Field> fields = new ArrayList<>();
        Field[] declaredFields = c.getDeclaredFields();
        for (Field declaredField : declaredFields) {
            if(declaredField.isAnnotationPresent(clazz)){
                // setAccessible lets callers read the private entity fields with field.get.
                declaredField.setAccessible(true);
                fields.add(declaredField);
            }
        }
        return fields;
    }
}
