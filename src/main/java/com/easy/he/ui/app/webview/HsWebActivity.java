/*
 * Web screen that loads the URL it is given as is, setting it as the referrer first; getIntent
 * stores that URL under the url key.
 */
package com.easy.he.ui.app.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.easy.he.ui.app.webview.base.BaseWebActivity;

public class HsWebActivity extends BaseWebActivity {
    public static Intent getIntent(Context context, String url) {
        Intent intent = new Intent(context, HsWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void loadContent() {
        referrer = currentUrl;
        loadUrl(referrer);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
