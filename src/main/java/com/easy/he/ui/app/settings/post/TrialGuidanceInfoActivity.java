/*
 * Shows a post's detail through the inherited detail screen, hiding the avatar, author and
 * linked-posts views when content is bound.
 */
package com.easy.he.ui.app.settings.post;

import android.view.View;

import com.easy.he.bean.PostBean;

public class TrialGuidanceInfoActivity extends BasePostInfoActivity {

    @Override
    protected void bindExtraInfo(PostBean data) {

    }

    @Override
    protected void bindContent(PostBean data) {
        avatarView.setVisibility(View.GONE);
        authorView.setVisibility(View.GONE);
        toPostsLayout.setVisibility(View.GONE);
    }
}
