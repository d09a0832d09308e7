/*
 * Runtime-retained field marker without values; TableUtil takes primary keys from
 * TableColumn.PRIMARYKEY instead.
 */
package com.milalio.jiekuanwang.jisuban.ui.dao.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PrimaryKey {
}
