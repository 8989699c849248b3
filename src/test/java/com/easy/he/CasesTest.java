package com.easy.he;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easy.he.ui.app.main.MainActivity;
import com.easy.he.ui.app.settings.cases.CaseListActivity;
import com.easy.he.ui.app.webview.CaseWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CasesTest extends AppTestBase {

    private static BaseQuickAdapter<?, ?> adapter(Activity activity, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    /** The texts shown in a row of a list, in view order. */
    private static List<String> row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        collect(list.findViewHolderForAdapterPosition(position).itemView, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || (root instanceof TextView
                && text.equals(((TextView) root).getText().toString())))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static CaseListActivity openCaseList(String mobile) {
        loginAs(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_case).performClick();
        CaseListActivity list = Robolectric.buildActivity(CaseListActivity.class, nextStarted()).setup().get();
        idleUntil(() -> adapter(list, R.id.rv_content).getData().size() > 0);
        return list;
    }

    private static List<String> caseNumbers(CaseListActivity list) {
        List<String> numbers = new ArrayList<>();
        for (Object bean : adapter(list, R.id.rv_content).getData()) {
            numbers.add(((com.easy.he.bean.CaseListBean) bean).getCaseNumber());
        }
        return numbers;
    }

    @Test
    public void myNumberedCasesAreListedNewestFirstAndOpenTheirPage() {
        CaseListActivity list = openCaseList("13800000001");
        assertEquals(List.of("(2024)京0101民初0021号", "(2023)京0108民初5678号", "(2023)京0105民初1234号"), caseNumbers(list));
        List<String> first = row(list, R.id.rv_content, 0);
        assertEquals(List.of("审批中", "案件名称", "宏达建筑工程施工合同纠纷", "案号", "(2024)京0101民初0021号",
                "收案时间", first.get(6), "承办律师", "张明", "委托人", "宏达建筑有限公司"), first);

        ((RecyclerView) list.findViewById(R.id.rv_content)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = nextStarted();
        assertEquals(CaseWebActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertTrue(url, url.endsWith("/mobile?caseId=c103&userId=u1001"));
        CaseWebActivity web = Robolectric.buildActivity(CaseWebActivity.class, page).setup().get();
        assertEquals(url, Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    private static void pickDate(CaseListActivity list, int rowId, int year, int month, int day) {
        list.findViewById(rowId).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), DatePicker.class, null).updateDate(year, month, day);
        find(picker.getWindow().getDecorView(), TextView.class, "确定").performClick();
    }

    @Test
    public void queryFormFiltersTheListByDateAndText() {
        CaseListActivity list = openCaseList("13800000001");
        list.findViewById(R.id.tv_right_btn).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        list.findViewById(R.id.queryBtn).performClick();
        assertEquals("查询条件不能为空", ShadowToast.getTextOfLatestToast());

        pickDate(list, R.id.layout_approveTime, 2023, 5, 30);
        assertTrue(((TextView) list.findViewById(R.id.layout_approveTime).findViewById(R.id.tv_content))
                .getText().toString().startsWith("2023-06-30"));
        list.findViewById(R.id.queryBtn).performClick();
        idleUntil(() -> caseNumbers(list).equals(List.of("(2023)京0108民初5678号")));
        assertTrue(list.findViewById(R.id.queryBtn) == null || !shown(list.findViewById(R.id.queryBtn)));

        list.findViewById(R.id.tv_right_btn).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) list.findViewById(R.id.layout_client).findViewById(R.id.edit_content)).setText("宏达");
        ((EditText) list.findViewById(R.id.layout_caseNumber).findViewById(R.id.edit_content)).setText("2024");
        list.findViewById(R.id.queryBtn).performClick();
        idleUntil(() -> caseNumbers(list).equals(List.of("(2024)京0101民初0021号")));

        list.findViewById(R.id.tv_right_btn).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        pickDate(list, R.id.layout_acceptTime, 2023, 0, 1);
        list.findViewById(R.id.queryBtn).performClick();
        idleUntil(() -> caseNumbers(list).isEmpty());
        assertNotNull(find(list.findViewById(R.id.rv_content), TextView.class, "暂无数据"));
    }
}
