/*
 * A checked Throwable that carries only a detail message, passed to Throwable's constructor.
 */
package com.easy.he.callback.exception;

/**异常*/
public class HeStatusErrorThrowable extends Throwable {
    public HeStatusErrorThrowable(String detailMessage) {
        super(detailMessage);
    }
}
