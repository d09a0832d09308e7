/*
 * Marks a field as a table column; SIZE above zero adds a length to the type, PRIMARYKEY and
 * isUnique add constraints.
 */
package com.milalio.jiekuanwang.jisuban.ui.dao.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TableColumn {
    int SIZE() default 0;
    boolean PRIMARYKEY() default false;
    boolean isUnique() default false;
}
