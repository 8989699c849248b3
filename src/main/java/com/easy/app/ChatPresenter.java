/*
 * Declares loading a ChatBean list for a user and center into a DataCallback.
 */
package com.easy.app;

import com.easy.he.bean.ChatBean;

import java.util.List;

public abstract class ChatPresenter extends OkGoModel {
    public abstract void loadResponse(String user, String center, DataCallback<List<ChatBean>> callback);
}
