package com.easy.he;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easy.he.ui.app.main.MainActivity;
import com.easy.he.ui.app.settings.approval.ApprovalListActivity;
import com.easy.he.ui.app.settings.approval.ApprovalListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.ApprovalApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ApprovalTest extends AppTestBase {

    private static ApprovalApi api() {
        return ApprovalApi.instance;
    }

    /** Lays the view out on a phone-sized screen so lists bind their rows. */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    private static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing this text in the latest dialog. */
    private static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
    }

    private static List<ApprovalListFragment> tabs(ApprovalListActivity activity) {
        List<ApprovalListFragment> tabs = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            tabs.add((ApprovalListFragment) f);
        }
        return tabs;
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rv_content);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> rows(RecyclerView list) {
        return ((BaseQuickAdapter<Object, ?>) list.getAdapter()).getData();
    }

    private static List<String> caseNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object row : rows(list)) {
            names.add(((com.easy.he.bean.ApprovalBean) row).getCaseName());
        }
        return names;
    }

    /** The row's view at this position, laid out. */
    private static View row(RecyclerView list, int position) {
        layout(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static ApprovalListActivity openApprovals() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_approval).performClick();
        Intent intent = nextStarted();
        assertEquals(ApprovalListActivity.class.getName(), intent.getComponent().getClassName());
        ApprovalListActivity activity = Robolectric.buildActivity(ApprovalListActivity.class, intent).setup().visible().get();
        idleUntil(() -> tabs(activity).size() == 3 && tabs(activity).stream().allMatch(f -> f.getView() != null));
        return activity;
    }

    @Test
    public void listsMyApprovalsAndCancelsMyOwnApplication() {
        loginAs("13800000001");
        ApprovalListActivity activity = openApprovals();
        List<ApprovalListFragment> tabs = tabs(activity);
        idleUntil(() -> rows(list(tabs.get(0))).size() == 3 && rows(list(tabs.get(1))).size() == 1);
        assertTrue(caseNames(list(tabs.get(0))).contains("北方建设股权转让纠纷"));
        idleUntil(() -> rows(list(tabs.get(2))).size() == 4);

        RecyclerView mine = list(tabs.get(1));
        assertEquals("刘芳离婚纠纷", caseNames(mine).get(0));
        View cancel = row(mine, 0).findViewById(R.id.itemapproval_agree_qmb);
        assertEquals("取消申请", ((TextView) cancel).getText().toString());
        cancel.performClick();
        clickInDialog("确定");
        idleUntil(() -> "取消申请成功".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> rows(mine).isEmpty());
        assertEquals(3, api().processes.get("p4").status);
    }
}
