/*
 * Runtime-retained class annotation giving the SQLite table name that TableUtil and IDao read
 * reflectively.
 */
package com.milalio.jiekuanwang.jisuban.ui.dao.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DBTable {
    public String value();
}
