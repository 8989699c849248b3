/*
 * Robolectric tests of publishing posts and resources, the related-post picker, the lists of my
 * posts and my resources, and search. publishFrom selects a board on MainActivity, presses its add
 * button, and builds the publish screen that was started. That screen first shows a hint dialog
 * naming the board, and its publish button checks the fields before identityDialog finds the
 * identity question. Saved records are read back with PublishApi.post by title as a string array,
 * and dropPublished removes what each test added. In the array, index 1 holds the board's type,
 * and index 4 reads 1 after the real-name option and 0 after the other option.
 */
package com.easy.he;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.easy.he.ui.app.main.MainActivity;
import com.easy.he.ui.app.publish.PublishPostActivity;
import com.easy.he.ui.app.publish.PublishResActivity;
import com.easy.he.ui.app.publish.SelectPostFragment;
import com.easy.he.ui.app.publish.SelectRelationActivity;
import com.easy.he.ui.app.search.MainSearchPostActivity;
import com.easy.he.ui.app.search.PostSearchFragment;
import com.easy.he.ui.app.settings.post.MyPostActivity;
import com.easy.he.ui.app.settings.post.MyPostListFragment;
import com.easy.he.ui.app.settings.resource.MyResourceActivity;
import com.easy.he.ui.app.settings.resource.MyResourceFragment;
import com.easy.he.ui.app.settings.resource.PRActivity;
import com.easy.he.ui.app.settings.resource.PostResponseListActivity;
import com.easy.he.ui.app.settings.resource.ResourceFragment;
import com.easy.he.ui.app.settings.resource.ResourceInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.server.PublishApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A tall screen lets the lists lay out their rows, so row can find them among the RecyclerView's
 * children.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class PublishTest extends AppTestBase {

    /**
     * A field such as et_title is a compound view, and its text goes into the inner edit_content.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id).findViewById(R.id.edit_content)).setText(text);
    }

    private static Dialog identityDialog() {
        // The identity dialog is recognized by its ll_true_option, because the board hint dialog
        // may still be the newest dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_true_option) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the publish screen of a board from the main screen's button. */
    private static <T extends Activity> ActivityController<T> publishFrom(MainActivity main, String section, String type, Class<T> screen) {
        showBoard(main, section, type);
        main.findViewById(R.id.fab_add).performClick();
        // peek leaves the intent in the queue, so a test can take it later and hand the result
        // back to MainActivity.
        Intent intent = Shadows.shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    @After
    public void dropPublished() {
        PublishApi.removeNew();
    }

    @Test
    public void publishAPostWithAPictureUnderRealNameShowsOnItsBoard() throws Exception {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<PublishPostActivity> screen = publishFrom(main, "实务研究", "问答", PublishPostActivity.class);
        PublishPostActivity publish = screen.get();
        // The taken intent is kept so the publish result can be delivered to MainActivity at the
        // end.
        Intent started = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您发布的板块为：\"实务研究\" - \"问答\""));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();

        File picture = new File(publish.getCacheDir(), "scan.png");
        Files.write(picture.toPath(), server.file("/files/head/2.png"));
        ViewGroup grid = publish.findViewById(R.id.pgv_pic);
        // The grid's first cell opens the source dialog, and choosing the album starts a picker.
        grid.getChildAt(0).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        Intent pick = Shadows.shadowOf(publish).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        type(publish, R.id.et_title, "仲裁裁决的撤销期限");
        ((EditText) publish.findViewById(R.id.et_content)).setText("六个月内向中级法院申请。");
        // Publishing shows the identity dialog, whose real-name option carries the user's name.
        publish.findViewById(R.id.cv_publish).performClick();
        Dialog identity = identityDialog();
        assertEquals("您想以何种身份发布", ((TextView) identity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("张明", ((TextView) identity.findViewById(R.id.tv_name)).getText().toString());
        identity.findViewById(R.id.ll_true_option).performClick();
        idleUntil(publish::isFinishing);
        screen.pause().stop().destroy();

        String[] saved = PublishApi.post("仲裁裁决的撤销期限");
        // Index 1 holds the board type: 10 here, 3 for 求合作 and 9 for 求资源 in the later tests. Index
        // 4 reads 1 after the real-name option.
        assertEquals("10", saved[1]);
        assertEquals("1", saved[4]);
        // Index 3 holds the uploaded image's path, and its bytes must equal the picked file.
        assertArrayEquals(server.file("/files/head/2.png"), server.file(saved[3]));
        // Delivering RESULT_OK to MainActivity by hand lets the board reload and show the new
        // post.
        Shadows.shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        RecyclerView board = showBoard(main, "实务研究", "问答");
        idleUntil(() -> texts(board).contains("仲裁裁决的撤销期限"));
    }

    @Test
    public void publishChecksTitleContentAndAmountsBeforeAskingTheIdentity() {
        loginAs("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PublishResActivity publish = publishFrom(main, "资源市场", "求合作", PublishResActivity.class).get();
        // The board hint dialog is kept to show later that no other dialog replaced it.
        Dialog hint = ShadowDialog.getLatestDialog();
        View button = publish.findViewById(R.id.cv_publish);

        button.performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // Replacing the NUL characters of a 51-char array gives 51 copies of one character, one
        // more than the 50 allowed.
        type(publish, R.id.et_title, new String(new char[51]).replace('\0', '案'));
        button.performClick();
        assertEquals("标题不能超过50个字", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.et_title, "求合作：股权转让纠纷");
        type(publish, R.id.et_money, new String(new char[51]).replace('\0', '9'));
        button.performClick();
        assertEquals("合作费用不能超过50个字", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.et_money, "面议");
        button.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Validation errors only show toasts. The newest dialog is still the hint, and nothing has
        // been saved.
        assertEquals(hint, ShadowDialog.getLatestDialog());
        assertNull(PublishApi.post("求合作：股权转让纠纷"));

        // An amount of 120 is saved at index 5 as 120万元.
        type(publish, R.id.et_biao, "120");
        ((EditText) publish.findViewById(R.id.et_content)).setText("标的一百二十万元。");
        button.performClick();
        // The other identity option saves 0 at index 4.
        identityDialog().findViewById(R.id.ll_false_option).performClick();
        idleUntil(() -> PublishApi.post("求合作：股权转让纠纷") != null);
        String[] saved = PublishApi.post("求合作：股权转让纠纷");
        assertEquals("3", saved[1]);
        assertEquals("0", saved[4]);
        assertEquals("120万元", saved[5]);
    }

    @Test
    public void aWantedResourceLinksOneOfMyPostsChosenInThePicker() {
        loginAs("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PublishResActivity publish = publishFrom(main, "资源市场", "求资源", PublishResActivity.class).get();
        // The related-post row starts the picker for a result.
        publish.findViewById(R.id.ll_res_post).performClick();
        Intent pick = Shadows.shadowOf(publish).getNextStartedActivityForResult().intent;
        SelectRelationActivity picker = Robolectric.buildActivity(SelectRelationActivity.class, pick).setup().get();
        // Tapping a post in the picker finishes it at once with that post as its result.
        row(list(picker, SelectPostFragment.class), "实务问答第2期").performClick();
        assertTrue(picker.isFinishing());
        // The picker's result intent is passed to the publish screen by hand.
        Shadows.shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        assertEquals("实务问答第2期", text(publish, R.id.tv_res_post_content));

        type(publish, R.id.et_title, "求资源：问答里的仲裁案");
        ((EditText) publish.findViewById(R.id.et_content)).setText("见关联的问答。");
        publish.findViewById(R.id.cv_publish).performClick();
        identityDialog().findViewById(R.id.ll_true_option).performClick();
        idleUntil(() -> PublishApi.post("求资源：问答里的仲裁案") != null);
        assertEquals("9", PublishApi.post("求资源：问答里的仲裁案")[1]);
        // Index 7 holds the linked post's id, p10-2.
        assertEquals("p10-2", PublishApi.post("求资源：问答里的仲裁案")[7]);
    }

    @Test
    public void myPostsListsOnlyMyForumPostsAndOpensOne() {
        loginAs("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_my_post).performClick();
        MyPostActivity mine = Robolectric.buildActivity(MyPostActivity.class, nextStarted()).setup().get();
        RecyclerView list = list(mine, MyPostListFragment.class);
        idleUntil(() -> texts(list).contains("实务问答第2期"));
        // Rows end with the section and the type, joined by a dot.
        assertTrue(texts(list).stream().anyMatch(t -> t.endsWith(" 实务研究·问答")));
        // Posts from other users are left out of my posts.
        assertTrue(texts(list).stream().noneMatch(t -> t.equals("庭审发问的技巧") || t.equals("劳动仲裁时效的起算")));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = Shadows.shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals("p10-2", open.getStringExtra("intent_post_id"));
    }

    @Test
    public void searchFindsPostsOfTheChosenKindAndPagesFromZero() {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_searech).performClick();
        MainSearchPostActivity search = Robolectric.buildActivity(MainSearchPostActivity.class, nextStarted()).setup().get();
        com.google.android.material.tabs.TabLayout tabs = search.findViewById(R.id.tabs);
        assertEquals("资源市场", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(1).select();
        EditText box = search.findViewById(R.id.search_edit);
        box.setText("实务问答");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> texts(search.getWindow().getDecorView()).contains("实务问答第1期"));
        // Fragment index 1 is taken as the list of tab 1. The adapter counts one row beyond the 20
        // posts of the first page.
        RecyclerView list = search.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_content);
        assertEquals(20, list.getAdapter().getItemCount() - 1);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling to the end loads the next page, bringing the count to 22 and adding 第21期.
        idleUntil(() -> list.getAdapter().getItemCount() == 22);
        assertTrue(texts(list).contains("实务问答第21期"));

        tabs.getTabAt(2).select();
        // The tab's search for the earlier keyword has answered before the next one is typed.
        idleUntil(() -> search.getSupportFragmentManager().getFragments().size() == 3
                && !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) search.getSupportFragmentManager().getFragments().get(2)
                .getView().findViewById(R.id.swipe_refresh_layout)).isRefreshing()
                && texts(search.getWindow().getDecorView()).contains("暂无数据"));
        box.setText("建设工程");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> texts(search.getWindow().getDecorView()).contains("求合作：建设工程款纠纷"));
        // The resource tab shows only resource results, with no 实务问答 post.
        assertTrue(texts(search.getWindow().getDecorView()).stream().noneMatch(t -> t.startsWith("实务问答")));
    }

    private static View row(RecyclerView list, String title) {
        // Waits until the title appears, then returns the laid-out child that holds it. If no
        // child holds it, an AssertionError naming the title is thrown.
        idleUntil(() -> texts(list).contains(title));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void myResourcesListWhatIPublishedAndWhatIRespondedTo() {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_publish).performClick();
        PRActivity published = Robolectric.buildActivity(PRActivity.class, nextStarted()).setup().get();
        assertTrue(texts(published.getWindow().getDecorView()).contains("我发布的"));
        // The published list shows the user's own resources, and forum posts are left out.
        View mine = row(list(published, MyResourceFragment.class), "求资源：破产管理人经验");
        assertTrue(texts(list(published, MyResourceFragment.class)).stream().noneMatch(t -> t.startsWith("实务问答")));
        // tvDemo opens the list of responses to this resource, and tvPostInfo opens the resource's
        // details.
        mine.findViewById(R.id.tvDemo).performClick();
        Intent responses = nextStarted();
        assertEquals(PostResponseListActivity.class.getName(), responses.getComponent().getClassName());
        mine.findViewById(R.id.tvPostInfo).performClick();
        assertEquals(ResourceInfoActivity.class.getName(), nextStarted().getComponent().getClassName());

        main.findViewById(R.id.tv_response).performClick();
        // The same PRActivity, started from the response entry, shows the resources the user
        // responded to.
        PRActivity responded = Robolectric.buildActivity(PRActivity.class, nextStarted()).setup().get();
        assertTrue(texts(responded.getWindow().getDecorView()).contains("我响应的"));
        RecyclerView list = list(responded, ResourceFragment.class);
        row(list, "求合作：建设工程款纠纷").performClick();
        Intent open = nextStarted();
        assertEquals("p3-1", open.getStringExtra("intent_post_id"));
        // The user's own resource is not among the ones they responded to.
        assertTrue(texts(list).stream().noneMatch(t -> t.equals("求资源：破产管理人经验")));
    }

    @Test
    public void aResourceEditedFromMyResourcesShowsItsNewTitleAndDeletingDropsIt() {
        loginAs("13800000001");
        // The resource is created through the app's publish model with no screen involved, as type
        // 9 with an isOpen of 1.
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("userId", "u1001");
        params.put("type", "9");
        params.put("title", "求资源：涉外仲裁");
        params.put("content", "需要涉外仲裁经验。");
        params.put("isOpen", "1");
        // The array lets the anonymous callback set a flag that the wait below reads.
        boolean[] saved = new boolean[1];
        new com.easy.app.PublishModel().publish(params, new com.easy.app.DataCallback<com.easy.mvp.base.model.BaseObjectBean<com.easy.he.bean.PostBean>>() {
            @Override
            public void onSuccessed(com.easy.mvp.base.model.BaseObjectBean<com.easy.he.bean.PostBean> bean) {
                saved[0] = true;
            }

            @Override
            public void onError(int errorCode, String message) {
                // Any error from the server fails the test.
                throw new AssertionError(message);
            }
        });
        idleUntil(() -> saved[0]);

        ActivityController<MyResourceActivity> screen = Robolectric.buildActivity(MyResourceActivity.class).setup();
        RecyclerView list = list(screen.get(), MyResourceFragment.class);
        row(list, "求资源：涉外仲裁").findViewById(R.id.tvEdit).performClick();
        Intent edit = nextStarted();
        assertEquals(PublishResActivity.class.getName(), edit.getComponent().getClassName());
        // The list screen is paused and stopped while the edit screen runs on top of it.
        screen.pause().stop();
        ActivityController<PublishResActivity> editing = Robolectric.buildActivity(PublishResActivity.class, edit).setup();
        type(editing.get(), R.id.et_title, "求资源：涉外仲裁（已更新）");
        editing.get().findViewById(R.id.cv_publish).performClick();
        identityDialog().findViewById(R.id.ll_true_option).performClick();
        idleUntil(editing.get()::isFinishing);
        editing.pause().stop().destroy();

        // After restart, start and resume, the same list must show the edited title.
        screen.restart().start().resume();
        row(list, "求资源：涉外仲裁（已更新）").findViewById(R.id.tvDelete).performClick();
        // Deleting takes a confirmation, and success is reported by a toast.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        idleUntil(() -> "删除资源成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(list).stream().noneMatch(t -> t.startsWith("求资源：涉外仲裁")));
        // The record is gone on the server as well as from the list.
        assertNull(PublishApi.post("求资源：涉外仲裁（已更新）"));
    }
}
