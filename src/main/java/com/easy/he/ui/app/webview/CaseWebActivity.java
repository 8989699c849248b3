/*
 * Web screen for a case page, opened through getIntent with the page URL plus case id and name,
 * which loads that URL unchanged as both referrer and page.
 */
package com.easy.he.ui.app.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.easy.he.ui.app.webview.base.BaseWebActivity;

public class CaseWebActivity extends BaseWebActivity {
    /**
     * Puts url, caseId and caseName into one Bundle of extras; initParams reads the two case keys
     * back under the same names.
     */
    public static Intent getIntent(Context context, String url, String caseId, String caseName) {
        Intent intent = new Intent(context, CaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("caseId", caseId);
        bundle.putString("caseName", caseName);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void initParams() {
        super.initParams();

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            String caseId = intent.getStringExtra("caseId");
            String caseName = intent.getStringExtra("caseName");
        }
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();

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
