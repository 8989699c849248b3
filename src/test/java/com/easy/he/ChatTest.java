/*
 * Robolectric tests of the post response chat: opening a resource post and entering its chat under
 * a chosen identity, the owner's and responders' views of the response list, sending text, images
 * and files, revealing identity, confirming and cancelling cooperation, and burn-after-reading
 * messages. Each test logs in as one of three users with loginAs, builds screens with Robolectric,
 * drives them by clicks, and waits for server answers with idleUntil. Assertions check both what
 * the views show and the server state read back through ChatApi. The helpers below open a resource
 * or chat screen, tap past the click debounce, send a message and confirm dialogs.
 */
package com.easy.he;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.easy.he.ui.app.chat.WhisperChatActivity;
import com.easy.he.ui.app.main.MainActivity;
import com.easy.he.ui.app.settings.post.BasePostInfoActivity;
import com.easy.he.ui.app.settings.resource.PostResponseListActivity;
import com.easy.he.ui.app.settings.resource.ResourceInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.server.ChatApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A 2000dp tall screen lets the short lists lay out all their rows, which tapMessage needs because
 * it searches only child views attached to the RecyclerView.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class ChatTest extends AppTestBase {

    /**
     * Login mobiles of the three users; the chat server keys ZHANG's chats as u1001, LI's as u1002
     * and WANG's as u1003.
     */
    private static final String ZHANG = "13800000001";
    private static final String LI = "13800000002";
    private static final String WANG = "13800000003";

    /** FileProvider keeps the folders of the first test that used it; each test has its own. */
    @After
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Goes through the app's own routing, so post type "3" must resolve to ResourceInfoActivity,
     * then waits for the title to load so that callers click chatBtn on filled-in data.
     */
    private static ResourceInfoActivity openResource(String mobile, String postsId, String title) {
        loginAs(mobile);
        Intent intent = BasePostInfoActivity.getPostInfoIntent(context(), postsId, "3");
        assertEquals(ResourceInfoActivity.class.getName(), intent.getComponent().getClassName());
        ResourceInfoActivity info = Robolectric.buildActivity(ResourceInfoActivity.class, intent).setup().get();
        idleUntil(() -> title.equals(text(info, R.id.tvPostTitle)));
        return info;
    }

    private static WhisperChatActivity openChat(String mobile, Intent intent) {
        return openChatScreen(mobile, intent).get();
    }

    /**
     * Returns the controller rather than the activity so that a test can later pause and resume
     * the screen; the wait ends once tv_cancel has text, which is taken as the sign that the chat
     * has loaded.
     */
    private static ActivityController<WhisperChatActivity> openChatScreen(String mobile, Intent intent) {
        loginAs(mobile);
        ActivityController<WhisperChatActivity> screen = Robolectric.buildActivity(WhisperChatActivity.class, intent).setup();
        idleUntil(() -> !text(screen.get(), R.id.tv_cancel).isEmpty());
        return screen;
    }

    private static List<String> messages(WhisperChatActivity chat) {
        return texts(chat.findViewById(R.id.rvContent));
    }

    /** Clicks after the debounce time of the app's click listeners. */
    private static void tap(View view) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        view.performClick();
    }

    /**
     * Sends through the given button, btn_right_send for a plain message and btn_left_send for a
     * burn-after-reading one, and returns only after the text is listed, so that a following
     * server check sees the message.
     */
    private static void send(WhisperChatActivity chat, String text, int button) {
        ((EditText) chat.findViewById(R.id.et_content)).setText(text);
        tap(chat.findViewById(button));
        idleUntil(() -> messages(chat).contains(text));
    }

    /** Taps the row of the chat's list that shows this text. */
    private static void tapMessage(WhisperChatActivity chat, String text) {
        RecyclerView list = chat.findViewById(R.id.rvContent);
        // Only rows attached to the RecyclerView are searched, so the message must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                // The click goes to the message bubble inside the row rather than to the row
                // itself.
                list.getChildAt(i).findViewById(R.id.itemcase_mine_msg_rl).performClick();
                return;
            }
        }
        throw new AssertionError("no message " + text);
    }

    /** Taps the button of the confirm dialog that carries out the action. */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
    }

    @Test
    public void resourceShowsItsTermsAndAChatStartsUnderTheChosenIdentityThenResumes() {
        loginAs(ZHANG);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the named tab and section of the main screen's board.
        RecyclerView board = showBoard(main, "资源市场", "求合作");
        idleUntil(() -> texts(board).contains("求合作：建设工程款纠纷"));
        for (int i = 0; i < board.getChildCount(); i++) {
            if (withText(board.getChildAt(i), "求合作：建设工程款纠纷") != null) {
                board.getChildAt(i).performClick();
            }
        }
        // The row click starts the detail screen, which is rebuilt here from that intent, since
        // Robolectric does not launch started activities by itself.
        Intent open = nextStarted();
        assertEquals(ResourceInfoActivity.class.getName(), open.getComponent().getClassName());
        ResourceInfoActivity info = Robolectric.buildActivity(ResourceInfoActivity.class, open).setup().get();
        idleUntil(() -> "求合作：建设工程款纠纷".equals(text(info, R.id.tvPostTitle)));
        assertEquals("案件标的额：300万元  合作费用：面议", text(info, R.id.tvCost));
        assertEquals("王磊", text(info, R.id.tvName));

        // chatBtn asks which identity to use; the dialog counts as ready once its option rows
        // exist.
        info.findViewById(R.id.chatBtn).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_false_option) != null);
        Dialog identity = ShadowDialog.getLatestDialog();
        assertEquals("您想以何种身份进入密谈", ((TextView) identity.findViewById(R.id.tv_title)).getText().toString());
        // With the false option, the chat that opens records flag index 1 as 0, as checked below.
        identity.findViewById(R.id.ll_false_option).performClick();
        // The identity choice starts the chat for a result; that intent is replayed here as ZHANG.
        WhisperChatActivity chat = openChat(ZHANG, Shadows.shadowOf(info).getNextStartedActivityForResult().intent);
        assertEquals("撤销响应", text(chat, R.id.tv_cancel));
        assertEquals("待确认合作...", text(chat, R.id.tv_cooperation));
        // chatIdOf looks a chat up by post and responder; a non-empty id shows that the response
        // was stored.
        String chatId = ChatApi.chatIdOf("p3-1", "u1001");
        assertFalse(chatId.isEmpty());
        assertEquals(0, ChatApi.flags("p3-1", "u1001")[1]);

        // Opening the same post again and tapping chatBtn starts the chat directly, with the
        // stored chat id as an extra, so the earlier chat is resumed.
        ResourceInfoActivity again = openResource(ZHANG, "p3-1", "求合作：建设工程款纠纷");
        again.findViewById(R.id.chatBtn).performClick();
        Intent resume = Shadows.shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(chatId, resume.getStringExtra("bundle_key_chat_id"));
    }

    @Test
    public void ownerSeesEveryResponderAndOpensTheirChatWhileAResponderSeesOnlyTheirOwn() {
        // ZHANG enters with true and WANG with false; the owner's list then shows ZHANG by name
        // and WANG under the anonymous label.
        WhisperChatActivity zhang = openChat(ZHANG, WhisperChatActivity.newIntentByFirst(context(), "p3-2", true));
        send(zhang, "愿意合作", R.id.btn_right_send);
        openChat(WANG, WhisperChatActivity.newIntentByFirst(context(), "p3-2", false));

        // LI owns p3-2, so chatBtn opens the response list instead of a chat.
        ResourceInfoActivity info = openResource(LI, "p3-2", "求合作：知识产权侵权");
        info.findViewById(R.id.chatBtn).performClick();
        Intent responses = Shadows.shadowOf(info).getNextStartedActivity();
        assertEquals(PostResponseListActivity.class.getName(), responses.getComponent().getClassName());
        PostResponseListActivity list = Robolectric.buildActivity(PostResponseListActivity.class, responses).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_content);
        // Waits for both the count of 2 and the name text, so that the rows are bound before they
        // are read.
        idleUntil(() -> rows.getAdapter().getItemCount() == 2 && texts(rows).contains("张明"));
        assertTrue(texts(rows).contains("匿名用户"));
        // ZHANG's message appears in the list as the preview of that response.
        assertTrue(texts(rows).contains("愿意合作"));
        // Picks the row that holds the name: if the name is the first text of the flattened list
        // it is row 0, otherwise row 1, since there are just two rows.
        rows.findViewHolderForAdapterPosition(texts(rows).indexOf("张明") == 0 ? 0 : 1).itemView.performClick();
        Intent open = nextStarted();
        // Tapping a responder's row starts that responder's own chat.
        assertEquals(ChatApi.chatIdOf("p3-2", "u1001"), open.getStringExtra("bundle_key_chat_id"));

        // As a responder, WANG sees only one row, the anonymous one.
        loginAs(WANG);
        PostResponseListActivity own = Robolectric.buildActivity(PostResponseListActivity.class,
                PostResponseListActivity.newIntent(context(), "p3-2")).setup().get();
        RecyclerView mine = own.findViewById(R.id.rv_content);
        idleUntil(() -> mine.getAdapter().getItemCount() == 1 && texts(mine).contains("匿名用户"));
    }

    @Test
    public void chatSendsTextImageAndFileAndAFileMessageDownloadsAndOpens() throws Exception {
        // LI responds to p9-1, ZHANG's post, so contents("p9-1", "u1002") is this chat.
        WhisperChatActivity chat = openChat(LI, WhisperChatActivity.newIntentByFirst(context(), "p9-1", true));
        send(chat, "我办过三件破产案", R.id.btn_right_send);
        // The box is shown again, and taking focus shows the album button for the next message.
        assertTrue(chat.findViewById(R.id.et_content).isShown());
        chat.findViewById(R.id.et_content).requestFocus();
        assertTrue(chat.findViewById(R.id.btn_album).isShown());

        // The picture is copied from the server's file store so the upload can be compared byte
        // for byte.
        File picture = new File(chat.getCacheDir(), "cert.png");
        Files.write(picture.toPath(), server.file("/files/head/2.png"));
        ((CheckBox) chat.findViewById(R.id.cb_select)).setChecked(true);
        // The album button starts a picker for a result; the result is fed back with the local
        // file's Uri and then sent.
        chat.findViewById(R.id.btn_album).performClick();
        Intent pick = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        tap(chat.findViewById(R.id.btn_right_send));
        // The text message is entry 0 and the image entry 1, which holds the server path of the
        // uploaded file.
        idleUntil(() -> ChatApi.contents("p9-1", "u1002").size() == 2);
        assertArrayEquals(server.file("/files/head/2.png"), server.file(ChatApi.contents("p9-1", "u1002").get(1)));

        File document = new File(chat.getCacheDir(), "resume.pdf");
        Files.write(document.toPath(), "%PDF-1.4 resume".getBytes("UTF-8"));
        // Granted before btn_file is tapped; the test then waits for the ACTION_GET_CONTENT picker
        // to be started for a result.
        Shadows.shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        chat.findViewById(R.id.btn_file).performClick();
        idleUntil(() -> Shadows.shadowOf(chat).peekNextStartedActivityForResult() != null);
        Intent files = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, files.getAction());
        Shadows.shadowOf(chat).receiveResult(files, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        // Choosing a file opens a dialog whose send button, found by its label, posts the message;
        // the list then shows the file name behind a fixed prefix.
        idleUntil(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送") != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送").performClick();
        idleUntil(() -> messages(chat).contains("[文件名] resume.pdf"));

        // Drops the pickers started above, so the next started screen is the file's viewer.
        while (nextStarted() != null) {
        }
        // Tapping the file message downloads it and starts an ACTION_VIEW through the application,
        // so the wait watches the application's started activities.
        tapMessage(chat, "[文件名] resume.pdf");
        idleUntil(() -> Shadows.shadowOf(chat.getApplication()).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        // The file is saved under its own name in the app's external Downloads folder and must
        // match the bytes that were sent.
        File downloaded = new File(chat.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "resume.pdf");
        assertArrayEquals(Files.readAllBytes(document.toPath()), Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void chatRevealsIdentityConfirmsCooperationRefreshesOnBroadcastAndIsCancelled() {
        // WANG responds to p9-1 without showing identity; tv_open reveals it after the confirm
        // dialog.
        WhisperChatActivity responder = openChat(WANG, WhisperChatActivity.newIntentByFirst(context(), "p9-1", false));
        String chatId = ChatApi.chatIdOf("p9-1", "u1003");
        responder.findViewById(R.id.tv_open).performClick();
        confirm();
        // tv_open is disabled once the identity is revealed, and flag index 1 turns from 0 to 1.
        idleUntil(() -> !responder.findViewById(R.id.tv_open).isEnabled());
        assertEquals(1, ChatApi.flags("p9-1", "u1003")[1]);

        // The owner opens the chat by its id, and the reveal shows there as a system line naming
        // the responder.
        ActivityController<WhisperChatActivity> ownerScreen = openChatScreen(ZHANG, WhisperChatActivity.newIntentByResponse(context(), chatId));
        WhisperChatActivity owner = ownerScreen.get();
        idleUntil(() -> messages(owner).contains("响应者已公开身份：王磊"));
        // Confirming cooperation posts a system line, changes the tv_cooperation text and sets
        // flag index 2 to 1.
        owner.findViewById(R.id.tv_cooperation).performClick();
        confirm();
        idleUntil(() -> messages(owner).contains("发布者已确认合作"));
        assertEquals("已确认合作", text(owner, R.id.tv_cooperation));
        assertEquals(1, ChatApi.flags("p9-1", "u1003")[2]);

        // The login is switched so that each screen's requests run as its own user; the owner's
        // screen is expected to show the message only after the refresh broadcast.
        loginAs(WANG);
        send(responder, "什么时候见面？", R.id.btn_right_send);
        loginAs(ZHANG);
        // A permission prompt pauses the screen without stopping it; the refresh still runs once.
        ownerScreen.pause().resume();
        // The same refresh intent, which names the chat and asks for both chat and messages, is
        // sent twice.
        Intent refresh = new Intent("refresh_chatList").putExtra("chatId", chatId)
                .putExtra("refreshChat", "1").putExtra("refreshMessage", "1");
        LocalBroadcastManager.getInstance(context()).sendBroadcast(refresh);
        idleUntil(() -> messages(owner).contains("什么时候见面？"));
        loginAs(WANG);
        send(responder, "好的", R.id.btn_right_send);
        loginAs(ZHANG);
        LocalBroadcastManager.getInstance(context()).sendBroadcast(refresh);
        idleUntil(() -> messages(owner).contains("好的"));
        // After the second refresh the first message is still listed once, so a refresh does not
        // add messages that are already shown.
        assertEquals(1, Collections.frequency(messages(owner), "什么时候见面？"));

        // Cancelling as owner finishes the screen and removes the chat, so chatIdOf then returns
        // the empty string.
        owner.findViewById(R.id.tv_cancel).performClick();
        confirm();
        idleUntil(owner::isFinishing);
        assertEquals("", ChatApi.chatIdOf("p9-1", "u1003"));
    }

    @Test
    public void aBurnAfterReadingMessageIsHiddenUntilOpenedAndGoneOnceItsTimeRunsOut() {
        // btn_left_send sends the message as burn-after-reading.
        WhisperChatActivity responder = openChat(WANG, WhisperChatActivity.newIntentByFirst(context(), "p3-2", false));
        send(responder, "对方当事人是甲公司", R.id.btn_left_send);
        String chatId = ChatApi.chatIdOf("p3-2", "u1003");

        WhisperChatActivity owner = openChat(LI, WhisperChatActivity.newIntentByResponse(context(), chatId));
        // The owner sees only a placeholder line until that row is tapped.
        idleUntil(() -> messages(owner).contains("[阅后即焚] 点击查看"));
        assertFalse(messages(owner).contains("对方当事人是甲公司"));
        tapMessage(owner, "[阅后即焚] 点击查看");
        idleUntil(() -> messages(owner).contains("对方当事人是甲公司"));
        // Once opened, a one-minute countdown is shown; 00:59 is accepted in case a second has
        // already ticked.
        assertTrue(messages(owner).contains("01:00") || messages(owner).contains("00:59"));

        // passMinutes(1) moves the server past the minute and removes the content there; idling
        // the looper for 61 seconds lets the screen's countdown run out and remove it too.
        ChatApi.passMinutes(1);
        assertFalse(ChatApi.contents("p3-2", "u1003").contains("对方当事人是甲公司"));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertFalse(messages(owner).contains("对方当事人是甲公司"));
    }
}
