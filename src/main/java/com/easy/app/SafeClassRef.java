package com.easy.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a class to be used for the annotated type or field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface SafeClassRef {
    Class<?> value();

    // Defaults to true; RUNTIME retention keeps both values readable through reflection.
    boolean nullSafe() default true;
}
