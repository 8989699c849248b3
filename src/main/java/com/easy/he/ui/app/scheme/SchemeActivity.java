/*
 * Handles an incoming link. If no user id is stored, it closes every activity and opens the login
 * screen. Otherwise it reads a JSON "param" value from the query of the intent's data URI, and
 * when its type is "posts" it opens the post detail screen for the given post id and content type.
 * All work happens in initViews, which then finishes the activity, so a bad link is only logged
 * and dropped.
 */
package com.easy.he.ui.app.scheme;

import android.content.Intent;
import android.net.Uri;

import com.easy.app.LogUtils;
import com.easy.app.R;
import com.easy.app.StringUtils;
import com.easy.he.global.HeGlobal;
import com.easy.he.ui.app.login.LoginActivity;
import com.easy.he.ui.app.settings.post.BasePostInfoActivity;
import com.easy.he.base.BaseCActivity;
import com.easy.mvp.base.app.BaseApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 内部链接Activity
 */

public class SchemeActivity extends BaseCActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scheme;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        // Every activity, this one included, is finished first, so login starts from the
        // application context with FLAG_ACTIVITY_NEW_TASK. The return skips the finish() call
        // below.
        if (StringUtils.isEmpty(HeGlobal.getLoginBean().getUser().getUserId())) {// 未登录时跳转登录页
            BaseApplication.getAppManager().finishAllActivity();
            Intent mIntent = new Intent(BaseApplication.contextRef.get(), LoginActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.contextRef.get().startActivity(mIntent);
            return;
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            try {
                // Spaces are removed before parsing. If the query has no "param",
                // getQueryParameter returns null, this call throws, and the catch below logs it.
                String param = uri.getQueryParameter("param").replaceAll(" ", "");
                LogUtils.e(param);
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(param).getAsJsonObject();
                String type = StringUtils.removeEmpty(jsonObject.get("type").getAsString());

                // Only "posts" is handled; any other type falls through to finish() without
                // opening anything.
                switch (type) {
                    case "posts":
                        JsonObject content = jsonObject.get("content").getAsJsonObject();
                        final String contentType = StringUtils.removeEmpty(content.get("type").getAsString());
                        final String postsId = StringUtils.removeEmpty(content.get("postsId").getAsString());
                        // Both values must be non-empty, otherwise no screen opens.
                        if (!StringUtils.isEmpty(contentType) && !StringUtils.isEmpty(postsId)) {
                            getActivity();
                            Intent intent = BasePostInfoActivity.getPostInfoIntent(SchemeActivity.this, postsId, contentType);
                            startActivity(intent);
                        }
                        break;
                }

            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
        // Runs for a null URI, an unknown type or a caught exception alike, so this activity never
        // stays on screen after handling a link.
        finish();
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initRecyclerView() {

    }

    @Override
    protected void releaseResources() {

    }


    @Override
    protected void initParams() {

    }
}
