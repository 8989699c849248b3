/*
 * Runtime-retained annotation for fields and methods. It carries one primary name and an optional
 * list of alternate names, which is empty when none are given.
 */
package com.easy.app;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Alias {
    /**
     * Returns the primary name.
     */
    String value();

    /**
     * Returns alternate names.
     */
    String[] alternate() default {};
}
