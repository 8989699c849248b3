/*
 * Cancels requests by tag through OkGo's shared instance for all subclasses.
 */
package com.easy.app;

import com.lzy.okgo.OkGo;

public abstract class OkGoModel extends BaseTagFragment {

    @Override
    public void cancelTag(String tag) {
        OkGo.getInstance().cancelTag(tag);
    }
}
