/*
 * Robolectric tests that drive the approval screens as a user would and then check the records
 * held by ApprovalApi. Each test logs in, opens the approval list from the main screen and waits
 * for its three tabs. It then works through rows, filters, dialogs and detail screens. Helpers
 * find views by their shown text, climb to a clickable parent, and lay views out so RecyclerViews
 * bind their rows. Tests change process, task, case and customer data, so the data is reloaded
 * before each test.
 */
package com.easy.he;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easy.he.ui.app.main.MainActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;
import com.easy.he.ui.app.settings.approval.ApprovalListActivity;
import com.easy.he.ui.app.settings.approval.ApprovalListFragment;
import com.easy.he.ui.app.settings.approval.CaseApprovalActivity;
import com.easy.he.ui.app.settings.approval.CaseDetailActivity;
import com.easy.he.ui.app.settings.approval.ConflictCustomerDetailActivity;
import com.easy.he.ui.app.settings.approval.ConflictCustomerFragment;
import com.easy.he.ui.app.settings.approval.ConflictFragment;
import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.server.ApprovalApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApprovalTest extends AppTestBase {

    @Before
    public void seededApprovals() throws Exception {
        // Tests change processes, cases and customers in this shared instance, so each one starts
        // from a fresh reload.
        ApprovalApi.instance.reload();
    }

    private static ApprovalApi api() {
        return ApprovalApi.instance;
    }

    /** Lays the view out on a phone-sized screen so lists bind their rows. */
    private static void layout(View view) {
        // Exact specs of 1080 by 4000 give an area tall enough for rows further down to be bound
        // without scrolling.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    private static View findText(View root, String text) {
        // Only shown views match, so hidden copies of a text are skipped; the search is depth
        // first and returns the first match.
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
        // A menu item reacts in its own performClick, an action button through its listener.
        while (!view.hasOnClickListeners() && !(view instanceof QMUIDialogMenuItemView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static List<ApprovalListFragment> tabs(ApprovalListActivity activity) {
        List<ApprovalListFragment> tabs = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Each fragment is cast, so any other fragment type fails the test; the list order
            // gives tab indexes 0 to 2.
            tabs.add((ApprovalListFragment) f);
        }
        return tabs;
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rv_content);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> rows(RecyclerView list) {
        // Reads the adapter's data rather than its views, so counts also cover rows that are not
        // laid out.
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
        // The whole window is laid out first, because findViewHolderForAdapterPosition only finds
        // holders of rows already bound.
        layout(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static ApprovalListActivity openApprovals() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_approval).performClick();
        // The click only records the started Intent; the test builds the activity from that Intent
        // itself.
        Intent intent = nextStarted();
        assertEquals(ApprovalListActivity.class.getName(), intent.getComponent().getClassName());
        ApprovalListActivity activity = Robolectric.buildActivity(ApprovalListActivity.class, intent).setup().visible().get();
        // Waits until all three tabs are attached and have views, because later steps read each
        // tab's list.
        idleUntil(() -> tabs(activity).size() == 3 && tabs(activity).stream().allMatch(f -> f.getView() != null));
        return activity;
    }

    @Test
    public void listsMyApprovalsAndCancelsMyOwnApplication() {
        loginAs("13800000001");
        ApprovalListActivity activity = openApprovals();
        List<ApprovalListFragment> tabs = tabs(activity);
        // With the reloaded data, tab 0 holds 3 rows and tab 1 holds 1; tab 2 is checked
        // separately for 4.
        idleUntil(() -> rows(list(tabs.get(0))).size() == 3 && rows(list(tabs.get(1))).size() == 1);
        assertTrue(caseNames(list(tabs.get(0))).contains("北方建设股权转让纠纷"));
        idleUntil(() -> rows(list(tabs.get(2))).size() == 4);

        RecyclerView mine = list(tabs.get(1));
        assertEquals("刘芳离婚纠纷", caseNames(mine).get(0));
        // In tab 1 the row's itemapproval_agree_qmb button is expected to carry the cancel label.
        View cancel = row(mine, 0).findViewById(R.id.itemapproval_agree_qmb);
        assertEquals("取消申请", ((TextView) cancel).getText().toString());
        cancel.performClick();
        clickInDialog("确定");
        idleUntil(() -> "取消申请成功".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> rows(mine).isEmpty());
        // After the cancellation, process p4 holds status 3.
        assertEquals(3, api().processes.get("p4").status);
    }

    @Test
    public void filtersByStatusTypeStepAndKeyword() {
        loginAs("13800000001");
        ApprovalListActivity activity = openApprovals();
        RecyclerView pending = list(tabs(activity).get(0));
        idleUntil(() -> rows(pending).size() == 3);

        // Each filter view opens a menu dialog, and the test waits for tab 0 to show the filtered
        // rows.
        activity.findViewById(R.id.tvFilterOne).performClick();
        clickInDialog("已审批");
        idleUntil(() -> caseNames(pending).equals(java.util.Arrays.asList("宏远贸易买卖合同纠纷")));
        activity.findViewById(R.id.tvFilterOne).performClick();
        // The status filter is reset before narrowing by type, which drops the 3 pending rows to
        // 2.
        clickInDialog("待审批");
        activity.findViewById(R.id.tvFilterTwo).performClick();
        clickInDialog("收案申请");
        idleUntil(() -> rows(pending).size() == 2);
        activity.findViewById(R.id.tvFilterThree).performClick();
        clickInDialog("待利冲律师豁免");
        idleUntil(() -> caseNames(pending).equals(java.util.Arrays.asList("陈志强诉刘芳民间借贷纠纷")));

        // Clearing the step filter leaves the type filter in place, which the assertion on
        // tvFilterTwo confirms.
        activity.findViewById(R.id.tvFilterThree).performClick();
        clickInDialog("全部");
        activity.findViewById(R.id.searchBtn).performClick();
        TextView search = activity.findViewById(R.id.searchEdit);
        search.setText("合同");
        // Fires the search action directly, as the keyboard's search key would.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> caseNames(pending).equals(java.util.Arrays.asList("宏远贸易诉北方建设合同纠纷")));
        assertEquals("收案申请", text(activity, R.id.tvFilterTwo));
    }

    /** Opens the row of this case in the tab and returns the screen it starts. */
    private static <A extends Activity> A openRow(ApprovalListFragment tab, String caseName, Class<A> screen) {
        RecyclerView list = list(tab);
        idleUntil(() -> caseNames(list).contains(caseName));
        // The row's position comes from the adapter data, matched by case name.
        row(list, caseNames(list).indexOf(caseName)).performClick();
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    private static void giveOpinion(String opinion) {
        // Waits until the latest dialog holds et_suggestion, then fills it, confirms, and accepts
        // the confirmation dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_suggestion) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.et_suggestion)).setText(opinion);
        dialog.findViewById(R.id.btn_confirm).performClick();
        clickInDialog("确定");
    }

    @Test
    public void reviewsTheCaseConfirmsItsFileAndApprovesTheTask() {
        loginAs("13800000001");
        ApprovalListActivity approvals = openApprovals();
        CaseDetailActivity detail = openRow(tabs(approvals).get(0), "北方建设股权转让纠纷", CaseDetailActivity.class);
        RecyclerView sections = detail.findViewById(R.id.rv_detail);
        // Four detail sections: section 2 holds the attachment list and section 3 the confirm
        // button.
        idleUntil(() -> rows(sections).size() == 4);

        RecyclerView attachment = row(sections, 2).findViewById(R.id.rv_info);
        layout(attachment);
        attachment.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_value).performClick();
        // nextStarted consumes one Intent per call, so polling skips any other started Intents
        // until an ACTION_VIEW one appears.
        idleUntil(() -> {
            Intent view = nextStarted();
            return view != null && Intent.ACTION_VIEW.equals(view.getAction());
        });

        row(sections, 3).findViewById(R.id.confirmBtn).performClick();
        clickInDialog("确定");
        // The confirmation is read back from case c3.
        idleUntil(() -> api().cases.get("c3").confirmed);

        TextView archive = detail.findViewById(R.id.rightBtn);
        assertEquals("归档", archive.getText().toString());
        archive.performClick();
        giveOpinion("材料齐全，同意归档");
        // Submitting the opinion finishes the screen; process p3 then holds status 1 and the
        // opinion on its first task.
        idleUntil(detail::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        ApprovalApi.Process p3 = api().processes.get("p3");
        assertEquals(1, p3.status);
        assertEquals("材料齐全，同意归档", p3.tasks.get(0).comment);
    }

    @Test
    public void aTaskAlreadyDoneClosesItsScreen() {
        loginAs("13800000001");
        ApprovalListActivity approvals = openApprovals();
        // This row of tab 2 belongs to a task already completed, so the screen closes at once with
        // a toast.
        CaseApprovalActivity screen = openRow(tabs(approvals).get(2), "宏远贸易买卖合同纠纷", CaseApprovalActivity.class);
        idleUntil(screen::isFinishing);
        assertEquals("当前环节已经操作完毕", ShadowToast.getTextOfLatestToast());
    }

    private static <F extends Fragment> F page(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void click(View root, String text) {
        layout(root.getRootView());
        View view = findText(root, text);
        assertNotNull(text, view);
        view.performClick();
    }

    @Test
    public void judgesConflictsThenPassesTheScreening() {
        loginAs("13800000001");
        ApprovalListActivity approvals = openApprovals();
        CaseApprovalActivity screen = openRow(tabs(approvals).get(0), "宏远贸易诉北方建设合同纠纷", CaseApprovalActivity.class);
        ConflictFragment conflicts = page(screen, ConflictFragment.class);
        RecyclerView list = list(conflicts);
        // Waits for the three conflict rows and for rlTag to be shown before its buttons are
        // clicked.
        idleUntil(() -> rows(list).size() == 3 && conflicts.getView().findViewById(R.id.rlTag).isShown());
        // A live reference to case c1's conflicts, so the later checks see each update.
        List<ApprovalApi.Conflict> held = api().cases.get("c1").conflicts;

        click(conflicts.getView(), "全部无利冲");
        clickInDialog("是");
        // Marking all as free of conflict sets isExist to 0 on every conflict.
        idleUntil(() -> held.stream().allMatch(c -> Integer.valueOf(0).equals(c.isExist)));

        click(conflicts.getView(), "有利冲");
        row(list, 0).findViewById(R.id.checkbox).performClick();
        click(conflicts.getView(), "确认");
        // Checking only the first row and confirming sets that conflict to 1 while the second
        // stays 0.
        idleUntil(() -> Integer.valueOf(1).equals(held.get(0).isExist));
        assertEquals(Integer.valueOf(0), held.get(1).isExist);

        // The submit button is looked for again, since the test only clicks it once it is shown.
        idleUntil(() -> findText(conflicts.getView(), "提交") != null);
        click(conflicts.getView(), "提交");
        giveOpinion("与北方建设集团存在利冲");
        idleUntil(screen::isFinishing);
        ApprovalApi.Process p1 = api().processes.get("p1");
        // The submission adds a task keyed conflict at index 1 that is still at status 0.
        assertEquals("conflict", p1.tasks.get(1).taskKey);
        assertEquals(0, p1.tasks.get(1).status);
    }

    /** The conflict dialog's current step, once it shows this text. */
    private static View conflictDialog(FragmentActivity activity, String text) {
        View[] step = new View[1];
        idleUntil(() -> {
            // The dialog fragment is found by its tag; steps are added to fl_content, so its last
            // child is the current step.
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ConflictDialogFragment");
            if (dialog == null || dialog.getDialog() == null) {
                return false;
            }
            View root = dialog.getDialog().getWindow().getDecorView();
            layout(root);
            ViewGroup steps = root.findViewById(R.id.fl_content);
            step[0] = steps.getChildCount() == 0 ? null : steps.getChildAt(steps.getChildCount() - 1);
            return step[0] != null && findText(step[0], text) != null;
        });
        return step[0];
    }

    private static void choose(View selection, String item) {
        // Each selection row opens a menu from tvContent, and the item is then picked in the
        // latest dialog.
        selection.findViewById(R.id.tvContent).performClick();
        clickInDialog(item);
    }

    @Test
    public void handlesConflictedCustomersUntilTheStepIsDone() throws Exception {
        loginAs("13800000001");
        ApprovalListActivity approvals = openApprovals();
        CaseApprovalActivity screen = openRow(tabs(approvals).get(0), "陈志强诉刘芳民间借贷纠纷", CaseApprovalActivity.class);
        RecyclerView customers = list(page(screen, ConflictCustomerFragment.class));
        idleUntil(() -> rows(customers).size() == 2);

        row(customers, 0).performClick();
        // Tapping the row starts the customer's case list, built here from the recorded Intent.
        ConflictCustomerDetailActivity cases = Robolectric.buildActivity(ConflictCustomerDetailActivity.class, nextStarted()).setup().get();
        RecyclerView caseList = cases.findViewById(R.id.rv_content);
        idleUntil(() -> rows(caseList).size() == 1);
        assertEquals("陈志强劳动争议", ((com.easy.he.bean.CaseListBean) rows(caseList).get(0)).getCaseName());

        // 陈志强: the conflict is a case of ours already ended in fact, which is closed first.
        row(customers, 0).findViewById(R.id.btn_handle).performClick();
        View dialog = conflictDialog(screen, "判断类型");
        choose(dialog.findViewById(R.id.typeView), "已事实结案");
        dialog.findViewById(R.id.confirmBtn).performClick();
        dialog = conflictDialog(screen, "结案");
        click(dialog, "结案");
        dialog = conflictDialog(screen, "结案报告");
        click(dialog.findViewById(R.id.confirmBtn), "确定");
        // Confirming without a close time is refused with a toast, so the time is picked next.
        assertEquals("请选择结案时间", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.timeView).findViewById(R.id.tvContent).performClick();
        clickInDialog("确定");
        choose(dialog.findViewById(R.id.detailResultView), "判决");
        ((TextView) dialog.findViewById(R.id.reportView).findViewById(R.id.etContent)).setText("已判决结案");
        // Runs 600 ms of delayed main-thread work after the report text is set, before confirming.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        dialog.findViewById(R.id.confirmBtn).performClick();
        // Case c5 reaching status 9 while task 1 of p2 stays at 0 shows one customer handled but
        // the step still open.
        idleUntil(() -> api().cases.get("c5").status == 9);
        idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, api().processes.get("p2").tasks.get(1).status);

        // 刘芳: the client's exemption letter is picked and uploaded; that ends the step.
        File letter = new File(Environment.getExternalStorageDirectory(), "exemption.pdf");
        // The file is written to external storage and read permission is granted, so the file
        // picker can list it.
        Files.write(letter.toPath(), "%PDF-1.4 exemption".getBytes());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(row(customers, 1), "利冲处理");
        dialog = conflictDialog(screen, "判断类型");
        choose(dialog.findViewById(R.id.typeView), "同意豁免");
        choose(dialog.findViewById(R.id.typeDetailView), "上传当事人豁免函");
        dialog.findViewById(R.id.confirmBtn).performClick();
        conflictDialog(screen, "上传豁免函").findViewById(R.id.btn_handle).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(picker);
        ListView files = picker.findViewById(R.id.fileList);
        // Clicks the list item whose view shows the file name, then confirms the choice with
        // select.
        for (int i = 0; i < files.getChildCount(); i++) {
            if (findText(files.getChildAt(i), "exemption.pdf") != null) {
                files.performItemClick(files.getChildAt(i), i, i);
            }
        }
        picker.findViewById(R.id.select).performClick();
        idleUntil(screen::isFinishing);
        ApprovalApi.Process p2 = api().processes.get("p2");
        assertEquals(1, p2.tasks.get(1).status);
        assertEquals("conflictApprove", p2.tasks.get(2).taskKey);
        assertEquals("同意豁免：上传当事人豁免函", api().cases.get("c2").opinions.get("k3"));
        // The uploaded bytes are read back from the server through the path stored for customer
        // k3.
        assertEquals("%PDF-1.4 exemption", new String(server.file(api().cases.get("c2").exemptionPaths.get("k3"))));
    }

    @Test
    public void completingACustomerRefusesANumberAnotherCustomerHolds() {
        // 陈志强 is handled already, so completing 刘芳 ends the step.
        api().cases.get("c2").opinions.put("k2", "同意豁免");
        loginAs("13800000001");
        ApprovalListActivity approvals = openApprovals();
        CaseApprovalActivity screen = openRow(tabs(approvals).get(0), "陈志强诉刘芳民间借贷纠纷", CaseApprovalActivity.class);
        RecyclerView customers = list(page(screen, ConflictCustomerFragment.class));
        idleUntil(() -> rows(customers).size() == 2);
        click(row(customers, 1), "利冲处理");
        View dialog = conflictDialog(screen, "判断类型");
        choose(dialog.findViewById(R.id.typeView), "非同一当事人");
        dialog.findViewById(R.id.confirmBtn).performClick();
        conflictDialog(screen, "补全信息").findViewById(R.id.btn_handle).performClick();
        dialog = conflictDialog(screen, "证件类型");
        choose(dialog.findViewById(R.id.cardTypeView), "身份证");
        TextView number = dialog.findViewById(R.id.idView).findViewById(R.id.etContent);
        number.setText("110101198001011234");
        dialog.findViewById(R.id.confirmBtn).performClick();
        idleUntil(() -> "已存在相同证号的客户，请去PC端修改".equals(ShadowToast.getTextOfLatestToast()));

        number.setText("110101199002023456");
        // Runs 600 ms of delayed main-thread work after the number changes, before confirming
        // again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        dialog.findViewById(R.id.confirmBtn).performClick();
        idleUntil(() -> "信息上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The accepted number is stored on customer k3, and with both customers done, task 1 of p2
        // ends at status 1.
        assertEquals("110101199002023456", api().customers.get("k3").customerIDNumber);
        assertEquals("非同一当事人", api().cases.get("c2").opinions.get("k3"));
        idleUntil(screen::isFinishing);
        assertEquals(1, api().processes.get("p2").tasks.get(1).status);
    }
}
