package com.easy.he;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.he.ui.app.main.GridPostListFragment;
import com.easy.he.ui.app.main.MainActivity;
import com.easy.he.ui.app.settings.post.PragmaticResearchInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PostsTest extends AppTestBase {

    /** Every text shown under the view, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static RecyclerView boardList(FragmentActivity main, Class<? extends Fragment> board) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (board.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.rv_content);
            }
        }
        throw new AssertionError("no " + board.getSimpleName());
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void boardShowsItsPostsPagesOnScrollAndOpensAPost() {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = boardList(main, GridPostListFragment.class);
        idleUntil(() -> texts(list).contains("实务问答第1期"));
        assertTrue(texts(main.findViewById(R.id.tab_segment)).contains("实务研究·问答"));

        list.scrollToPosition(rows(list) - 1);
        idleUntil(() -> texts(list).contains("实务问答第21期"));

        list.scrollToPosition(0);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = nextStarted();
        assertEquals(PragmaticResearchInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("p10-1", open.getStringExtra("intent_post_id"));
    }
}
