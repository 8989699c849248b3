/*
 * Robolectric tests of how notices lead into the app: the notice list reached from the main
 * screen, push notifications delivered through the XG push broadcasts, and hsapp deep links
 * handled by SchemeActivity. Each test checks which screen is started and with which extras,
 * reading started intents through nextStarted. Notices and pushes carry an actionType that selects
 * the target screen and an actionParam JSON string whose relationId becomes that screen's id
 * extra.
 */
package com.easy.he;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.he.ui.app.chat.WhisperChatActivity;
import com.easy.he.ui.app.login.LoginActivity;
import com.easy.he.ui.app.main.MainActivity;
import com.easy.he.ui.app.notice.NoticeActivity;
import com.easy.he.ui.app.scheme.SchemeActivity;
import com.easy.he.ui.app.settings.post.PragmaticResearchInfoActivity;
import com.easy.he.ui.app.settings.post.ReplyActivity;
import com.easy.he.ui.app.settings.post.TrialGuidanceInfoActivity;
import com.easy.he.ui.app.settings.resource.PostResponseListActivity;
import com.easy.he.ui.app.settings.room.MyOrderRoomActivity;
import com.easy.he.ui.app.settings.room.OrderRoomActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NoticeTest extends AppTestBase {

    @Test
    public void noticeCentreListsSystemNoticesAndEachRoutesByItsActionType() {
        loginAs("13800000003");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idleUntil(() -> main.findViewById(R.id.mv_count).getVisibility() == View.VISIBLE);
        // This user has 7 unread notices, the same 7 that the list shows below.
        assertEquals("7", text(main, R.id.mv_count));

        main.findViewById(R.id.rl_notice).performClick();
        Intent started = nextStarted();
        assertEquals(NoticeActivity.class.getName(), started.getComponent().getClassName());
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, started).setup().get();
        RecyclerView list = (RecyclerView) notices.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.rv_content);
        idleUntil(() -> list.getAdapter().getItemCount() == 7);
        // Measuring and laying out the list at a tall fixed size binds all 7 rows, since
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);

        // Newest first: text, toWorkplace, toAppointmen, toCommentInfo, toPostsInfo, toChatList, toChat.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("系统维护", ((android.widget.TextView) first.findViewById(R.id.tvNoticeTitle)).getText().toString());
        List<String> routes = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent intent = nextStarted();
            // A notice that starts nothing is recorded as stays; otherwise the class name is cut
            // after its last dot to give the simple name.
            routes.add(intent == null ? "stays" : intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            // The routed screens get their ids as extras: a comment id, a post id and a chat id.
            if (intent != null && i == 3) assertEquals("c2", intent.getStringExtra("intent_comment_id"));
            if (intent != null && i == 4) assertEquals("p2-1", intent.getStringExtra("intent_post_id"));
            if (intent != null && i == 6) assertEquals("chat0", intent.getStringExtra("bundle_key_chat_id"));
        }
        assertEquals(List.of("stays", OrderRoomActivity.class.getSimpleName(), MyOrderRoomActivity.class.getSimpleName(),
                ReplyActivity.class.getSimpleName(), PragmaticResearchInfoActivity.class.getSimpleName(),
                PostResponseListActivity.class.getSimpleName(), WhisperChatActivity.class.getSimpleName()), routes);

        // The listed notices are read: back on the main screen the badge goes.
        controller.pause().resume();
        idleUntil(() -> main.findViewById(R.id.mv_count).getVisibility() == View.GONE);
    }

    @Test
    public void tappedPushOpensItsPostAndShownChatPushRefreshesTheChat() {
        loginAs("13800000001");
        Context context = context();
        // The custom content is JSON whose actionParam is itself a JSON string, hence the doubly
        // escaped quotes.
        Intent click = new Intent(XGPushBaseReceiver.ACTION_CLICKED).setPackage(context.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT,
                        "{\"actionType\":\"toPostsInfo\",\"actionParam\":\"{\\\"relationId\\\":\\\"p2\\\"}\"}");
        context.sendBroadcast(click);
        idleUntil(() -> true);
        Intent started = nextStarted();
        assertEquals(PragmaticResearchInfoActivity.class.getName(), started.getComponent().getClassName());
        // A clicked toPostsInfo push opens the post screen with relationId as its post id.
        assertEquals("p2", started.getStringExtra("intent_post_id"));
        // A push for my bookings needs no relationId.
        context.sendBroadcast(new Intent(click).putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT,
                "{\"actionType\":\"toAppointmen\",\"actionParam\":\"{}\"}"));
        idleUntil(() -> true);
        assertEquals(MyOrderRoomActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Captures the local refresh broadcast that a shown chat push sends.
        List<Intent> refreshes = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                refreshes.add(intent);
            }
        }, new IntentFilter("refresh_chatList"));
        // A shown toChat push broadcasts refresh_chatList, with relationId as chatId and the
        // refresh flags passed on.
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_SHOWED).setPackage(context.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"actionType\":\"toChat\",\"actionParam\":"
                        + "\"{\\\"relationId\\\":\\\"c1\\\",\\\"refreshChat\\\":\\\"1\\\",\\\"refreshMessage\\\":\\\"2\\\"}\"}"));
        idleUntil(() -> refreshes.size() == 1);
        assertEquals("c1", refreshes.get(0).getStringExtra("chatId"));
        assertEquals("2", refreshes.get(0).getStringExtra("refreshMessage"));
    }

    @Test
    public void deepLinkOpensThePostWhenLoggedInAndLoginOtherwise() {
        // The param is URL-encoded JSON naming a posts link with content type 1 and postsId p1.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hsapp://scheme?param="
                + Uri.encode("{\"type\":\"posts\",\"content\":{\"type\":\"1\",\"postsId\":\"p1\"}}")));
        link.setPackage(context().getPackageName());
        // The link must resolve to SchemeActivity through the app's intent filters.
        assertEquals(SchemeActivity.class.getName(),
                context().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // When no one is logged in, the link starts login and nothing else.
        Robolectric.buildActivity(SchemeActivity.class, link).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());

        loginAs("13800000001");
        // Once logged in, the link opens the trial guidance post screen with p1, and
        // SchemeActivity finishes itself.
        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        Intent started = nextStarted();
        assertEquals(TrialGuidanceInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("p1", started.getStringExtra("intent_post_id"));
        assertTrue(scheme.isFinishing());
    }
}
