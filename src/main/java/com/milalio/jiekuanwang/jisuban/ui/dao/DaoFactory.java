/*
 * Builds a DAO reflectively through its one-argument Context constructor; if lookup or
 * construction throws, the trace is printed and null is returned.
 */
package com.milalio.jiekuanwang.jisuban.ui.dao;

import android.content.Context;

import java.lang.reflect.Constructor;

public class DaoFactory {
    public static <D> D getDao(Class<D> clazz, Context context){
        D dao = null;
        try {
            Constructor<D> constructor = clazz.getDeclaredConstructor(Context.class);
            dao = constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dao;
    }
}
