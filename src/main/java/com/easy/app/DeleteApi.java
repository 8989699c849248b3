/*
 * Declares a single asynchronous delete by case id that reports back through a callback.
 */
package com.easy.app;

public abstract class DeleteApi extends OkGoModel{

    public abstract void deleteXG(String caseId, DataCallback<String> callback);
}
