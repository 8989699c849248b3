package com.easy.app;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 长宽比
 */
@Target({ElementType.TYPE,ElementType.FIELD})//用于类,字段上的注解
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Ratio {
    /**
     * 长宽比。
     */
    double value();
}
