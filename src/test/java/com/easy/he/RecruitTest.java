/*
 * Robolectric tests that drive the recruit list, the tender list, the search screen, the comment
 * screen and the post web page through real fragments and activities. They then check both what
 * the screen shows and what the server recorded through RecruitApi.current(). The helpers host a
 * fragment in a bare FragmentActivity, fetch its list by R.id.rv_content and find rows by their
 * visible text. They wait through idleUntil because rows, toasts and dialogs all arrive after
 * asynchronous loads. Each test calls loginAs first, and the server ids it asserts on follow that
 * login: 13800000001 books as u1001, and 13800000003 loads tenders as u1003.
 */
package com.easy.he;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.easy.app.DataCallback;
import com.easy.app.WebDownloadInterface;
import com.easy.he.global.UrlConfig;
import com.easy.he.ui.app.main.TenderListFragment;
import com.easy.he.ui.app.main.TrickListFragment;
import com.easy.he.ui.app.settings.post.CommentActivity;
import com.easy.he.ui.app.webview.PostInfoWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.server.RecruitApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RecruitTest extends AppTestBase {

    /**
     * commitNow runs the add transaction before returning, so the fragment's views exist as soon
     * as this method hands back the activity; a plain commit would leave findViewById returning
     * null until the looper ran.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * Returns null until the hosted fragment has inflated a layout carrying rv_content, so callers
     * look rows up through row(), which waits.
     */
    private static RecyclerView list(FragmentActivity activity) {
        return activity.findViewById(R.id.rv_content);
    }

    /** The row showing the given text, once the list shows it. */
    private static View row(RecyclerView list, int textId, String text) {
        // A one-element array, because the lambda may only capture effectively final locals; it
        // carries the matching row out of the wait.
        View[] found = new View[1];
        idleUntil(() -> {
            // Only attached children are scanned, meaning rows currently laid out, not the whole
            // adapter data, so a row scrolled out of view is never matched.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView view = list.getChildAt(i).findViewById(textId);
                if (view != null && text.equals(view.getText().toString())) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Throws if the row has no view with this id, or if that view is not a TextView.
     */
    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView in pre-order whose text equals the given
     * text exactly, or null; it is used to look inside dialogs, whose views have no known ids
     * here.
     */
    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bookingAndCancellingAnAppointmentShowTheNewState() {
        loginAs("13800000001");
        FragmentActivity activity = host(new TrickListFragment());
        View row = row(list(activity), R.id.tv_name, "刘洋");
        assertEquals("加入预约", rowText(row, R.id.tv_employ));
        assertEquals("0人", rowText(row, R.id.tv_interviewer));
        // The second recruit's row must not offer a booking button at all, while the first offers
        // one labelled for joining.
        assertTrue(row(list(activity), R.id.tv_name, "赵琳").findViewById(R.id.tv_employ).getVisibility() != View.VISIBLE);

        // Rows are looked up again after every click because the adapter rebinds them once the
        // server answers; the held view may no longer show the current state.
        row.findViewById(R.id.tv_employ).performClick();
        // Booking flips the label to the cancel text, and the counter beside it goes from 0人 to
        // 1人.
        idleUntil(() -> "取消预约".equals(rowText(row(list(activity), R.id.tv_name, "刘洋"), R.id.tv_employ)));
        assertEquals("1人", rowText(row(list(activity), R.id.tv_name, "刘洋"), R.id.tv_interviewer));
        assertTrue(RecruitApi.current().appointments("r2").contains("u1001"));

        row(list(activity), R.id.tv_name, "刘洋").findViewById(R.id.tv_employ).performClick();
        idleUntil(() -> "加入预约".equals(rowText(row(list(activity), R.id.tv_name, "刘洋"), R.id.tv_employ)));
        assertFalse(RecruitApi.current().appointments("r2").contains("u1001"));

        // Tapping the interviewer counter opens a dialog that lists who booked, checked here by
        // finding one name inside it.
        row(list(activity), R.id.tv_name, "赵琳").findViewById(R.id.tv_interviewer).performClick();
        Dialog names = ShadowDialog.getLatestDialog();
        assertTrue(names.isShowing());
        assertTrue(viewWithText(names.getWindow().getDecorView(), "张明") != null);
        names.dismiss();

        row(list(activity), R.id.tv_name, "刘洋").performClick();
        // Tapping the row itself starts a page whose url is zpMobileUrl plus this recruit's id,
        // showing that the first recruit's row is r2.
        assertEquals(UrlConfig.MobileUrls.zpMobileUrl + "?recruitId=r2", nextStarted().getStringExtra("url"));
    }

    /** Books or cancels as the user from elsewhere (another device), through the app's own model. */
    private static void elsewhere(boolean book, String userId, String recruitId) {
        // The callback sets the flag, and the wait below polls it, so the helper returns only
        // after the server has answered.
        boolean[] done = new boolean[1];
        DataCallback<String> callback = new DataCallback<String>() {
            @Override
            public void onSuccessed(String s) {
                done[0] = true;
            }

            @Override
            public void onError(int code, String msg) {
                // Any error fails the test at once, since the scenario depends on this side
                // booking taking effect.
                throw new AssertionError(msg);
            }
        };
        if (book) {
            // This is the app's client RecruitApi, fully qualified because the imported RecruitApi
            // is the server's.
            new com.easy.app.RecruitApi().appoint(userId, recruitId, callback);
        } else {
            new com.easy.app.RecruitApi().cancelAppoint(userId, recruitId, callback);
        }
        idleUntil(() -> done[0]);
    }

    @Test
    public void bookingTwiceOrCancellingWithoutABookingShowsTheServersAnswer() {
        loginAs("13800000002");
        FragmentActivity activity = host(new TrickListFragment());
        assertEquals("加入预约", rowText(row(list(activity), R.id.tv_name, "陈晓"), R.id.tv_employ));
        // Booking through the server behind the list's back leaves the row's label stale, still
        // offering to join.
        elsewhere(true, "u1002", "r1");
        row(list(activity), R.id.tv_name, "陈晓").findViewById(R.id.tv_employ).performClick();
        // Clicking the stale button surfaces the server's refusal as a toast, and the next line
        // checks that the label is not changed by the refusal.
        idleUntil(() -> "您已预约".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加入预约", rowText(row(list(activity), R.id.tv_name, "陈晓"), R.id.tv_employ));

        ((TrickListFragment) activity.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        idleUntil(() -> "取消预约".equals(rowText(row(list(activity), R.id.tv_name, "陈晓"), R.id.tv_employ)));
        elsewhere(false, "u1002", "r1");
        row(list(activity), R.id.tv_name, "陈晓").findViewById(R.id.tv_employ).performClick();
        idleUntil(() -> "您尚未预约".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消预约", rowText(row(list(activity), R.id.tv_name, "陈晓"), R.id.tv_employ));
        // The server still holds no booking for u1002 after the refused cancel.
        assertFalse(RecruitApi.current().appointments("r1").contains("u1002"));
    }

    @Test
    public void tendersAreListedAndFilteredByKeywords() {
        loginAs("13800000003");
        FragmentActivity activity = host(new TenderListFragment());
        View row = row(list(activity), R.id.tv_title, "市政府法律顾问服务采购");
        // The browse counter shows the server's figure for that tender.
        assertEquals("36", rowText(row, R.id.tv_tender_browse));
        row(list(activity), R.id.tv_title, "区教育局合同审查服务");

        TenderListFragment fragment = (TenderListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // onTabChange with a keyword reloads the list filtered by it, leaving two matching
        // tenders.
        fragment.onTabChange("法律顾问");
        idleUntil(() -> list(activity).getAdapter().getItemCount() == 2);
        row(list(activity), R.id.tv_title, "国有企业常年法律顾问招标");
    }

    @Test
    public void theSearchScreensRecruitAndTenderTabsSearchTheTypedText() throws Exception {
        loginAs("13800000003");
        com.easy.he.ui.app.main.MainActivity main = Robolectric.buildActivity(com.easy.he.ui.app.main.MainActivity.class).setup().get();
        main.findViewById(R.id.ll_searech).performClick();
        com.easy.he.ui.app.search.MainSearchPostActivity search = Robolectric.buildActivity(
                com.easy.he.ui.app.search.MainSearchPostActivity.class, nextStarted()).setup().get();
        com.google.android.material.tabs.TabLayout tabs = search.findViewById(R.id.tabs);
        EditText box = search.findViewById(R.id.search_edit);
        box.setText("政法");
        // Pressing the search action on the keyboard runs the search with the typed text, just as
        // a real submit would.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);

        // Typed on the first tab. The server holds its answers until the recruit tab has its
        // keyword, as a slow network would; its first, unfiltered load must never show.
        synchronized (server) {
            tabs.getTabAt(3).select();
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        RecyclerView recruits = list(search, TrickListFragment.class);
        // Tracks the largest item count seen on any full onChanged notification; an unfiltered
        // load would push it above the filtered count of 3.
        int[] most = new int[1];
        recruits.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                most[0] = Math.max(most[0], recruits.getAdapter().getItemCount());
            }
        });
        row(recruits, R.id.tv_name, "孙浩");
        idleUntil(() -> recruits.getAdapter().getItemCount() == 3);
        // Twenty-five rounds of 40 ms, on both the looper clock and real time, give a late
        // unfiltered answer about a second to arrive and be counted before the assertion.
        for (int i = 0; i < 25; i++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(40));
            Thread.sleep(40);
        }
        assertEquals(3, most[0]);

        // The keyword typed after switching tabs must reach this tab too, leaving the two matching
        // tenders.
        tabs.getTabAt(4).select();
        box.setText("法律顾问");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView tenders = list(search, TenderListFragment.class);
        row(tenders, R.id.tv_title, "国有企业常年法律顾问招标");
        idleUntil(() -> tenders.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aTendersPageTakesCommentsAndShares() {
        loginAs("13800000003");
        FragmentActivity activity = host(new TenderListFragment());
        row(list(activity), R.id.tv_title, "区教育局合同审查服务").performClick();
        Intent intent = nextStarted();
        assertEquals(PostInfoWebActivity.class.getName(), intent.getComponent().getClassName());
        PostInfoWebActivity page = Robolectric.buildActivity(PostInfoWebActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // The page url is zbMobileUrl carrying the tapped tender's id t3 and the logged-in user's
        // id u1003.
        idleUntil(() -> (UrlConfig.MobileUrls.zbMobileUrl + "?tenderingId=t3&userId=u1003")
                .equals(Shadows.shadowOf(web).getLastLoadedUrl()));
        // msgView holds the comment count, which starts at 0 and reaches 1 once the sent comment
        // is accepted.
        assertEquals("0", text(page, R.id.msgView));

        ((EditText) page.findViewById(R.id.et_content)).setText("请问需要哪些资质？");
        page.findViewById(R.id.btn_right_send).performClick();
        idleUntil(() -> "1".equals(text(page, R.id.msgView)));
        // The server stores the comment under the type tendering and the tender's id.
        assertEquals("请问需要哪些资质？", RecruitApi.current().comments("tendering", "t3").get(0));

        ((TextView) page.findViewById(R.id.tv_right_btn)).performClick();
        // Sharing needs an app that is absent under Robolectric, so the screen answers with that
        // toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.rl_comment).performClick();
        Intent comments = nextStarted();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        CommentActivity list = Robolectric.buildActivity(CommentActivity.class, comments).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvComment);
        row(rv, R.id.tv_content, "请问需要哪些资质？");
    }

    @Test
    public void ownRecruitCommentsCanBeAddedAndDeletedOthersOnlyCopied() {
        loginAs("13800000001");
        // Opens the comments of recruit r1 directly, without going through the page.
        Intent intent = CommentActivity.getIntent(context(), "r1", 1);
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvComment);
        View others = row(rv, R.id.tv_content, "基础扎实，建议面试。");
        assertEquals("王磊", rowText(others, R.id.tv_name));
        // A long press on another user's comment opens a menu without the delete entry.
        others.performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(viewWithText(menu.getWindow().getDecorView(), "删除") == null);
        menu.dismiss();

        ((EditText) activity.findViewById(R.id.et_content)).setText("同意，安排周三面试");
        activity.findViewById(R.id.btn_right_send).performClick();
        View mine = row(rv, R.id.tv_content, "同意，安排周三面试");
        // The server now holds the existing comment plus the one just sent, giving two.
        assertEquals(2, RecruitApi.current().comments("recruit", "r1").size());

        mine.performLongClick();
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        // Deleting is checked on the server first and then in the list, since the list updates
        // only after the server's answer.
        idleUntil(() -> RecruitApi.current().comments("recruit", "r1").size() == 1);
        idleUntil(() -> rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aFileOfferedByThePageIsDownloadedAndOpened() throws Exception {
        loginAs("13800000002");
        Intent intent = PostInfoWebActivity.getTenderIntent(context(),
                UrlConfig.MobileUrls.zbMobileUrl + "?tenderingId=t1", "t1", "市政府法律顾问服务采购", 1);
        PostInfoWebActivity page = Robolectric.buildActivity(PostInfoWebActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // The page registers this bridge under the name hsapp; calling downloadFile on it directly
        // acts as the page's script would.
        WebDownloadInterface bridge = (WebDownloadInterface) Shadows.shadowOf(web).getJavascriptInterface("hsapp");
        String path = RecruitApi.current().downloadPath;
        // The url joins the he.obsHost system property with the path the server advertises for the
        // file.
        bridge.downloadFile("http://" + System.getProperty("he.obsHost") + path);

        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "下载完成".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        MaterialDialog done = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog text is the prefix 下载地址:\n followed by the saved path, so cutting off the
        // prefix's length leaves the path alone.
        File file = new File(done.getContentView().getText().toString().substring("下载地址:\n".length()));
        assertEquals("%PDF-1.4 招标公告 stand-in file", new String(Files.readAllBytes(file.toPath()), "UTF-8"));

        // The dialog's positive button opens the downloaded file in a viewer, asked for as
        // ACTION_VIEW with the PDF type.
        done.getActionButton(DialogAction.POSITIVE).performClick();
        Intent open = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
    }
}
