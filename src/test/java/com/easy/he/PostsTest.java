/*
 * Robolectric tests of the forum screens: the main screen's boards, a post's detail page with its
 * comments and replies, the reply thread, sharing, and deleting. Each test logs in, builds an
 * activity, and then waits with idleUntil for the asynchronous loads before it acts, because the
 * views fill only as the main looper runs the server replies. The helper row finds a laid-out
 * comment row by its text, and choose taps an item in the newest dialog. openPost builds whichever
 * BasePostInfoActivity subclass the post's intent names. Results are checked on screen and also
 * through PostsApi, which reads back what the server stored.
 */
package com.easy.he;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.easy.he.ui.app.main.MainActivity;
import com.easy.he.ui.app.settings.post.BasePostInfoActivity;
import com.easy.he.ui.app.settings.post.PragmaticResearchInfoActivity;
import com.easy.he.ui.app.settings.post.ReplyActivity;

import org.junit.Test;

import standin.server.PostsApi;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The tall screen lets the comment and board lists lay out many rows at once, so row can find them
 * among the RecyclerView's children without scrolling.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class PostsTest extends AppTestBase {

    /** The row of the post's comment list that shows this text. */
    private static View row(BasePostInfoActivity post, String text) {
        // Only children that are laid out are searched, so a comment placed beyond the laid-out
        // area is not found.
        RecyclerView list = post.findViewById(R.id.rvComment);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        // Returning null lets callers wait with idleUntil for a row to appear or to disappear.
        return null;
    }

    /** Taps the item with this text in the dialog shown last. */
    private static void choose(String text) {
        // The wait comes first because the dialog can open after a posted step. The lambda calls
        // getLatestDialog again on each try, so a newly shown dialog is seen.
        idleUntil(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    /**
     * Asks BasePostInfoActivity for the intent it would use for this post id and type, so the test
     * runs the subclass that the type maps to. It returns only once the title appears somewhere on
     * screen, which marks the post as loaded.
     */
    private static BasePostInfoActivity openPost(String mobile, String postsId, String type, String title) throws Exception {
        loginAs(mobile);
        Intent intent = BasePostInfoActivity.getPostInfoIntent(context(), postsId, type);
        // asSubclass throws ClassCastException if the intent names a class outside the
        // BasePostInfoActivity hierarchy.
        Class<? extends BasePostInfoActivity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(BasePostInfoActivity.class);
        BasePostInfoActivity post = Robolectric.buildActivity(screen, intent).setup().get();
        idleUntil(() -> texts(post.getWindow().getDecorView()).contains(title));
        return post;
    }

    private static int rows(RecyclerView list) {
        // Counts adapter items, unlike getChildCount, so rows that are not laid out and any footer
        // row are included.
        return list.getAdapter().getItemCount();
    }

    @Test
    public void eachBoardShowsItsOwnTypePagesOnScrollAndOpensAPost() {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // section, type, a post of the type, a post of another type of the section
        String[][] boards = {{"审判指导", "求指导", "民间借贷利率上限的适用", "庭审发问的技巧"},
                {"审判指导", "庭审实务", "庭审发问的技巧", "电子证据如何调取"},
                {"审判指导", "求取证", "电子证据如何调取", "合同纠纷中违约金过高如何调整"},
                {"实务研究", "求探讨", "公司人格否认的举证责任", "实务问答第1期"},
                {"资源市场", "求资源", "求资源：破产管理人经验", "求合作：建设工程款纠纷"},
                {"资源市场", "求合作", "求合作：建设工程款纠纷", "求资源：破产管理人经验"}};
        // For each board, the post of that type must appear and a post of another type in the same
        // section must not, which shows the list is filtered by type and not only by section.
        for (String[] board : boards) {
            RecyclerView list = showBoard(main, board[0], board[1]);
            idleUntil(() -> texts(list).contains(board[2]));
            assertFalse(texts(list).contains(board[3]));
        }
        // A board without types is selected with a null type, and its sub-tab strip stays hidden.
        showBoard(main, "招聘", null);
        assertFalse(shown(main.findViewById(R.id.sub_tabs)));
        showBoard(main, "审判指导", "求取证");
        main.findViewById(R.id.fab_add).performClick();
        // On this board the add button starts no screen, while the 问答 board used in PublishTest
        // does start one.
        assertNull(Shadows.shadowOf(main).getNextStartedActivityForResult());

        RecyclerView list = showBoard(main, "实务研究", "问答");
        idleUntil(() -> texts(list).contains("实务问答第1期"));

        // Scrolling to the last item loads the next page. A second scroll after 第21期 appears
        // reaches the row with the end-of-list text.
        list.scrollToPosition(rows(list) - 1);
        idleUntil(() -> texts(list).contains("实务问答第21期"));
        list.scrollToPosition(rows(list) - 1);
        idleUntil(() -> texts(list).contains("没有更多了"));
        // Twenty-two counts the loaded posts plus the row that shows the end text.
        assertEquals(22, rows(list));

        list.scrollToPosition(0);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // code waits for the scroll back to finish before it clicks.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = nextStarted();
        assertEquals(PragmaticResearchInfoActivity.class.getName(), open.getComponent().getClassName());
        // The first row opens post p10-1, whose id travels in the intent_post_id extra.
        assertEquals("p10-1", open.getStringExtra("intent_post_id"));
    }

    @Test
    public void postShowsItsContentSelectedAndLatestComments() throws Exception {
        BasePostInfoActivity post = openPost("13800000003", "p2-1", "2", "公司人格否认的举证责任");
        // Waiting for a comment row means the comment lists have loaded before the whole screen is
        // read.
        idleUntil(() -> row(post, "审计报告是关键证据。") != null);
        List<String> shown = texts(post.getWindow().getDecorView());
        assertTrue(shown.contains("一人公司股东应证明公司财产独立于股东自己的财产。"));
        assertTrue(shown.contains("张明"));
        assertTrue(shown.contains("精选评论"));
        assertTrue(shown.contains("可以参考公司法第六十三条。"));
        assertTrue(shown.contains("最新评论"));

        BasePostInfoActivity rich = openPost("13800000003", "p1-2", "1", "民间借贷利率上限的适用");
        // The sentence is matched as a substring of all the texts joined together, so the check
        // passes when it sits inside a longer text view.
        assertTrue(String.join("\n", texts(rich.getWindow().getDecorView())).contains("利率上限以 LPR 四倍为限。"));
    }

    @Test
    public void commentIsSentAsChosenAndItsAuthorDeletesIt() throws Exception {
        BasePostInfoActivity post = openPost("13800000002", "p2-2", "2", "劳动仲裁时效的起算");
        assertFalse(shown(post.findViewById(R.id.cb_select)));
        ((EditText) post.findViewById(R.id.et_content)).setText("需要注意中断的情形");
        // The left send button posts the comment with an isOpen of 0. The row then shows the
        // anonymous label, while the right button in the thread test gives 1.
        post.findViewById(R.id.btn_left_send).performClick();
        idleUntil(() -> row(post, "需要注意中断的情形") != null);
        // The box is shown again for the next comment.
        assertTrue(post.findViewById(R.id.et_content).isShown());
        assertEquals(0, PostsApi.commentIsOpen("需要注意中断的情形"));
        assertTrue(texts(row(post, "需要注意中断的情形")).contains("匿名用户"));

        // A long click on the user's own comment offers 删除. The waits then cover the asynchronous
        // delete, on screen and in storage.
        row(post, "需要注意中断的情形").performLongClick();
        choose("删除");
        idleUntil(() -> row(post, "需要注意中断的情形") == null);
        assertFalse(PostsApi.commentTexts("p2-2").contains("需要注意中断的情形"));
    }

    @Test
    public void othersCommentsAndPostsOfferNoDeleteOrEdit() throws Exception {
        BasePostInfoActivity post = openPost("13800000002", "p2-2", "2", "劳动仲裁时效的起算");
        idleUntil(() -> row(post, "从劳动关系终止之日起算。") != null);
        // This comment belongs to another user, so its menu offers copying but not deleting.
        row(post, "从劳动关系终止之日起算。").performLongClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("复制"));
        assertNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));

        BasePostInfoActivity other = openPost("13800000003", "p2-2", "2", "劳动仲裁时效的起算");
        assertFalse(shown(other.findViewById(R.id.img_right_btn)));
        // The same post shows img_right_btn, the post menu, to the first login but not to the
        // second.
        assertTrue(shown(post.findViewById(R.id.img_right_btn)));

        idleUntil(() -> row(other, "从劳动关系终止之日起算。") != null);
        // A viewer who does not own the post gets no adopt button on a comment.
        assertNull(withText(row(other, "从劳动关系终止之日起算。"), "采纳"));
    }

    @Test
    public void ownerAdoptsAComment() throws Exception {
        BasePostInfoActivity post = openPost("13800000001", "p2-1", "2", "公司人格否认的举证责任");
        idleUntil(() -> row(post, "审计报告是关键证据。") != null);
        // The row's 采纳 button opens a confirmation dialog that has its own 采纳 item.
        withText(row(post, "审计报告是关键证据。"), "采纳").performClick();
        choose("采纳");
        idleUntil(() -> texts(post.getWindow().getDecorView()).contains("采纳回复"));
        // c2 is the id of the comment with that text, and the server now records it as accepted.
        assertEquals("c2", PostsApi.acceptedComment("p2-1"));
        // Once a comment is adopted, no row offers 采纳 any more.
        idleUntil(() -> withText(post.findViewById(R.id.rvComment), "采纳") == null);
    }

    @Test
    public void aReplyToACommentShowsUnderItAndItsAuthorDeletesIt() throws Exception {
        BasePostInfoActivity post = openPost("13800000002", "p2-1", "2", "公司人格否认的举证责任");
        idleUntil(() -> row(post, "审计报告是关键证据。") != null);
        // A reply shows under its comment as the replier's name, 回复, the comment author's name,
        // and then the text.
        assertTrue(texts(row(post, "审计报告是关键证据。")).contains("张明 回复 王磊：谢谢，审计报告怎么申请？"));
        // Tapping the row's 回复 aims the next message at that comment, so the right send button
        // posts a reply under it.
        withText(row(post, "审计报告是关键证据。"), "回复").performClick();
        ((EditText) post.findViewById(R.id.et_content)).setText("可以申请法院委托审计");
        post.findViewById(R.id.btn_right_send).performClick();
        idleUntil(() -> texts(row(post, "审计报告是关键证据。")).contains("李娟 回复 王磊：可以申请法院委托审计"));

        // A new screen loads the post again from the server, which shows that the reply was stored
        // and not only drawn.
        BasePostInfoActivity again = openPost("13800000002", "p2-1", "2", "公司人格否认的举证责任");
        // The null check comes first so that texts is never called before the row exists.
        idleUntil(() -> row(again, "审计报告是关键证据。") != null
                && texts(row(again, "审计报告是关键证据。")).contains("李娟 回复 王磊：可以申请法院委托审计"));
        withText(row(again, "审计报告是关键证据。"), "李娟 回复 王磊：可以申请法院委托审计").performLongClick();
        choose("删除");
        idleUntil(() -> !texts(row(again, "审计报告是关键证据。")).contains("李娟 回复 王磊：可以申请法院委托审计"));
        assertFalse(PostsApi.commentTexts("p2-1").contains("可以申请法院委托审计"));
        // Deleting one reply leaves the other replies to the same comment in place.
        assertTrue(texts(row(again, "审计报告是关键证据。")).contains("张明 回复 王磊：谢谢，审计报告怎么申请？"));
    }

    @Test
    public void shareHandsThePostToWeChat() throws Exception {
        BasePostInfoActivity post = openPost("13800000003", "p2-1", "2", "公司人格否认的举证责任");
        post.findViewById(R.id.tv_right_btn).performClick();
        // The share button ends in this toast because no messaging app is installed under
        // Robolectric.
        idleUntil(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ownerDeletesThePost() throws Exception {
        BasePostInfoActivity post = openPost("13800000002", "p7-2", "7", "庭审质证的要点");
        // The post menu's 删除帖子 opens a confirmation, and its 删除 item deletes the post and finishes
        // the screen.
        post.findViewById(R.id.img_right_btn).performClick();
        choose("删除帖子");
        choose("删除");
        idleUntil(post::isFinishing);
        assertFalse(PostsApi.hasPost("p7-2"));
    }

    @Test
    public void threadShowsRepliesTakesALikeAndAReply() {
        loginAs("13800000002");
        // The thread screen is opened directly by the comment id c2.
        ReplyActivity thread = Robolectric.buildActivity(ReplyActivity.class, ReplyActivity.getReplyIntent(context(), "c2")).setup().get();
        View screen = thread.getWindow().getDecorView();
        // Here the reply text is its own view that starts with 回复, unlike the one-line form on the
        // post screen.
        idleUntil(() -> texts(screen).contains("回复 王磊：谢谢，审计报告怎么申请？"));
        assertTrue(texts(screen).contains("审计报告是关键证据。"));

        thread.findViewById(R.id.tv_like).performClick();
        // One tap makes the like counter read 1.
        idleUntil(() -> "1".equals(text(thread, R.id.tv_like)));

        ((EditText) thread.findViewById(R.id.et_content)).setText("向法院申请司法审计");
        thread.findViewById(R.id.btn_right_send).performClick();
        idleUntil(() -> texts(screen).contains("回复 王磊：向法院申请司法审计"));
        assertTrue(PostsApi.commentTexts("p2-1").contains("向法院申请司法审计"));
        // A reply sent from the thread's right button is stored with an isOpen of 1.
        assertEquals(1, PostsApi.commentIsOpen("向法院申请司法审计"));
    }

    @Test
    public void commentCarriesAPickedImageUploadedFirst() throws Exception {
        BasePostInfoActivity post = openPost("13800000003", "p1-1", "1", "合同纠纷中违约金过高如何调整");
        // A server image is copied into the cache so the picker result can point to a real file,
        // and the upload can be compared byte for byte.
        File picture = new File(post.getCacheDir(), "evidence.png");
        Files.write(picture.toPath(), server.file("/files/head/2.png"));
        // Sent as the original picture, then as the picker's compressed one.
        for (boolean original : new boolean[]{true, false}) {
            String text = original ? "附上判决书截图" : "附上证据目录";
            ((CheckBox) post.findViewById(R.id.cb_select)).setChecked(original);
            // The album button takes no second tap within 500 ms.
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            post.findViewById(R.id.btn_album).performClick();
            // The album button starts a picker for a result. Answering it with the file Uri acts
            // as the user's choice.
            Intent pick = Shadows.shadowOf(post).getNextStartedActivityForResult().intent;
            Shadows.shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

            ((EditText) post.findViewById(R.id.et_content)).setText(text);
            post.findViewById(R.id.btn_right_send).performClick();
            // Exactly one image must end up attached to the comment with this text. In both passes
            // the stored file must equal the source bytes.
            idleUntil(() -> PostsApi.commentImages(text).size() == 1);
            assertArrayEquals(server.file("/files/head/2.png"), server.file(PostsApi.commentImages(text).get(0)));
        }
    }
}
