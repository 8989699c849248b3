/*
 * Robolectric tests drive the case screens the way a user would and check the results against the
 * case, contract and invoice data that CasesApi exposes. They cover the case list and its query
 * form, a case's contracts, adding contracts from a picked file and merged pictures, and invoice
 * amounts and photos. Each test logs in by mobile number, builds each activity from the intent the
 * previous screen started, and clicks views found by id or by visible text. It then waits on the
 * main looper until the adapter data matches. Helpers lay out RecyclerViews so their rows exist,
 * collect row texts, search view trees and write PNG fixtures.
 */
package com.easy.he;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easy.he.bean.CaseCostBean;
import com.easy.he.bean.CaseContractBean;
import com.easy.he.bean.CaseListBean;
import com.easy.he.ui.app.main.MainActivity;
import com.easy.he.ui.app.other.PicActivity;
import com.easy.he.ui.app.settings.cases.AddContractActivity;
import com.easy.he.ui.app.settings.cases.CaseContractActivity;
import com.easy.he.ui.app.settings.cases.CaseCostActivity;
import com.easy.he.ui.app.settings.cases.CaseListActivity;
import com.easy.he.ui.app.webview.CaseWebActivity;
import com.github.angads25.filepicker.model.FileListItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import standin.server.CasesApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CasesTest extends AppTestBase {

    /** FileProvider keeps its roots across tests, but each test has its own folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider keeps resolved path strategies in a static map keyed by authority, so paths
        // resolved from one test's folders would be reused by the next test unless the map is
        // emptied before each test.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Reads the BaseQuickAdapter behind the RecyclerView with the given id; the cast fails if that
     * view is not a RecyclerView with such an adapter.
     */
    private static BaseQuickAdapter<?, ?> adapter(Activity activity, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    /** The texts shown in a row of a list, in view order. */
    private static List<String> row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // A RecyclerView creates view holders only during layout, so it is measured and laid out
        // at 1080 by 5000 first; a row left outside that area would make
        // findViewHolderForAdapterPosition return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        collect(list.findViewHolderForAdapterPosition(position).itemView, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // The view tree is walked depth first in child order, and only visible TextViews
        // (EditTexts included) add their text, so hidden labels do not shift the indexes the tests
        // assert on.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Pre-order search that returns the first view of the type, checking the node before its
     * children; a null text matches any view of that type, otherwise only a TextView whose text
     * equals it exactly.
     */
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
        // Null when nothing in the subtree matches.
        return null;
    }

    private static CaseListActivity openCaseList(String mobile) {
        loginAs(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the list goes through the main screen's click, and the intent it starts builds
        // the list activity; the helper returns only once the first page has loaded at least one
        // case.
        main.findViewById(R.id.tv_case).performClick();
        CaseListActivity list = Robolectric.buildActivity(CaseListActivity.class, nextStarted()).setup().get();
        idleUntil(() -> adapter(list, R.id.rv_content).getData().size() > 0);
        return list;
    }

    private static List<String> caseNumbers(CaseListActivity list) {
        List<String> numbers = new ArrayList<>();
        for (Object bean : adapter(list, R.id.rv_content).getData()) {
            numbers.add(((CaseListBean) bean).getCaseNumber());
        }
        return numbers;
    }

    @Test
    public void myNumberedCasesAreListedNewestFirstAndOpenTheirPage() {
        CaseListActivity list = openCaseList("13800000001");
        // The expected order puts the 2024 case before the two 2023 cases, and within 2023 case
        // 5678 before case 1234.
        assertEquals(List.of("(2024)京0101民初0021号", "(2023)京0108民初5678号", "(2023)京0105民初1234号"), caseNumbers(list));
        List<String> first = row(list, R.id.rv_content, 0);
        // The accept-time cell is compared with its own value, so only its position among the
        // labels is checked, not its formatted text.
        assertEquals(List.of("审批中", "案件名称", "宏达建筑工程施工合同纠纷", "案号", "(2024)京0101民初0021号",
                "收案时间", first.get(6), "承办律师", "张明", "委托人", "宏达建筑有限公司"), first);

        ((RecyclerView) list.findViewById(R.id.rv_content)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the row starts the web page for case c103 with the logged-in user's id in the
        // URL. The WebView must load exactly that URL and register the JavaScript interface named
        // hsapp.
        Intent page = nextStarted();
        assertEquals(CaseWebActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertTrue(url, url.endsWith("/mobile?caseId=c103&userId=u1001"));
        CaseWebActivity web = Robolectric.buildActivity(CaseWebActivity.class, page).setup().get();
        assertEquals(url, Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertNotNull(Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("hsapp"));
    }

    private static void pickDate(CaseListActivity list, int rowId, int year, int month, int day) {
        list.findViewById(rowId).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2023, 5, 30 is shown as 2023-06-30; the dialog is
        // then confirmed through its button found by text.
        find(picker.getWindow().getDecorView(), DatePicker.class, null).updateDate(year, month, day);
        find(picker.getWindow().getDecorView(), TextView.class, "确定").performClick();
    }

    @Test
    public void queryFormFiltersTheListByDateAndText() {
        CaseListActivity list = openCaseList("13800000001");
        list.findViewById(R.id.tv_right_btn).performClick();
        idle();
        // With every field empty the query is refused with a toast and the list keeps its data.
        list.findViewById(R.id.queryBtn).performClick();
        assertEquals("查询条件不能为空", ShadowToast.getTextOfLatestToast());

        pickDate(list, R.id.layout_approveTime, 2023, 5, 30);
        assertTrue(((TextView) list.findViewById(R.id.layout_approveTime).findViewById(R.id.tv_content))
                .getText().toString().equals("2023-06-30"));
        list.findViewById(R.id.queryBtn).performClick();
        // The approve-time filter leaves one case, and the form is expected to be gone or hidden
        // once the query runs.
        idleUntil(() -> caseNumbers(list).equals(List.of("(2023)京0108民初5678号")));
        assertTrue(list.findViewById(R.id.queryBtn) == null || !shown(list.findViewById(R.id.queryBtn)));

        list.findViewById(R.id.tv_right_btn).performClick();
        idle();
        ((EditText) list.findViewById(R.id.layout_client).findViewById(R.id.edit_content)).setText("宏达");
        ((EditText) list.findViewById(R.id.layout_caseNumber).findViewById(R.id.edit_content)).setText("2024");
        list.findViewById(R.id.queryBtn).performClick();
        // Client and case-number text combine to match only the 2024 case.
        idleUntil(() -> caseNumbers(list).equals(List.of("(2024)京0101民初0021号")));

        list.findViewById(R.id.tv_right_btn).performClick();
        idle();
        pickDate(list, R.id.layout_acceptTime, 2023, 0, 1);
        list.findViewById(R.id.queryBtn).performClick();
        // An accept time of 2023-01-01 matches nothing, and the empty list shows its placeholder
        // text inside the RecyclerView.
        idleUntil(() -> caseNumbers(list).isEmpty());
        assertNotNull(find(list.findViewById(R.id.rv_content), TextView.class, "暂无数据"));
    }

    private static CaseContractActivity openContracts(String mobile, String caseId, String caseName) {
        loginAs(mobile);
        CaseContractActivity contracts = Robolectric.buildActivity(CaseContractActivity.class,
                CaseContractActivity.getIntent(context(), caseId, caseName)).setup().get();
        // Waits until the adapter holds as many rows as CasesApi has contracts for the case, so
        // later row indexes refer to loaded data.
        idleUntil(() -> adapter(contracts, R.id.rv_content).getData().size() == CasesApi.contractsOf(caseId).size());
        return contracts;
    }

    private static void idle() {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing the text, or the clickable row holding it. */
    private static void clickInLatestDialog(String text) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, text) != null);
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, text);
        // A dialog list row often takes the click on the row rather than on its label, so the walk
        // climbs to the nearest clickable ancestor; this needs some ancestor to be clickable.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the work that the click posted to the main looper before the caller checks any
        // result.
        idle();
    }

    @Test
    public void contractsAreListedDownloadedOpenedAndDeleted() {
        CaseContractActivity contracts = openContracts("13800000001", "c101", "华远贸易诉华通科技买卖合同纠纷");
        assertEquals("案件名称：华远贸易诉华通科技买卖合同纠纷", text(contracts, R.id.tv_case_name));
        assertEquals("补充协议.pdf", row(contracts, R.id.rv_content, 0).get(0));

        RecyclerView list = contracts.findViewById(R.id.rv_content);
        // Tapping the second contract's file name downloads it into the app's external Downloads
        // folder and then starts an ACTION_VIEW intent with the PDF type; the saved bytes must
        // equal the server copy byte for byte.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.case_filename).performClick();
        idleUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        File saved = new File(contracts.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "委托代理合同.pdf");
        assertArrayEquals(server.file(CasesApi.contractsOf("c101").get(1).filePath), read(saved));

        // A long press on the first row asks for confirmation; after confirming, both the list and
        // the server data drop to one contract and the remaining row is the other file.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        clickInLatestDialog("确定");
        idleUntil(() -> adapter(contracts, R.id.rv_content).getData().size() == 1);
        assertEquals(1, CasesApi.contractsOf("c101").size());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("委托代理合同.pdf", row(contracts, R.id.rv_content, 0).get(0));
    }

    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            // Wrapping the checked IOException in an AssertionError fails the calling test at that
            // point.
            throw new AssertionError(e);
        }
    }

    private static File png(String name, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 80; y++) {
                // Each column adds its x to the base colour, so pixels differ across the 120-wide
                // image; for 0x204080, column 119 becomes 0x2040F7.
                image.setRGB(x, y, rgb + x);
            }
        }
        File file = new File(context().getCacheDir(), name);
        // The file goes into the app cache dir under the given name, so a second call with the
        // same name overwrites it.
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void picturesAreMergedIntoOnePdfAndUploadedWithAPickedFile() throws Exception {
        // The picker reads external storage, so the permission is granted before the docx is
        // written there.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File doc = new File(Environment.getExternalStorageDirectory(), "代理意见.docx");
        Files.write(doc.toPath(), "代理意见书".getBytes(StandardCharsets.UTF_8));
        CaseContractActivity contracts = openContracts("13800000002", "c202", "顺丰源租赁合同纠纷");
        contracts.findViewById(R.id.tv_right_btn).performClick();
        Intent addIntent = Shadows.shadowOf(contracts).getNextStartedActivityForResult().intent;
        AddContractActivity add = Robolectric.buildActivity(AddContractActivity.class, addIntent).setup().get();

        add.findViewById(R.id.tv_upload).performClick();
        // Uploading with an empty list is refused with a toast.
        assertEquals("当前没有可上传的文件", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.tv_right_btn).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        clickInLatestDialog("文件");
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView files = find(picker.getWindow().getDecorView(), ListView.class, null);
        files.measure(0, 0);
        files.layout(0, 0, 1080, 2000);
        for (int i = 0; i < files.getCount(); i++) {
            // Only the docx row is selected. getChildAt uses position i, which holds because the
            // list was laid out from its first item in a 2000-high area.
            if (((FileListItem) files.getItemAtPosition(i)).getFilename().equals("代理意见.docx")) {
                files.performItemClick(files.getChildAt(i), i, i);
            }
        }
        picker.findViewById(com.github.angads25.filepicker.R.id.select).performClick();

        add.findViewById(R.id.tv_right_btn).performClick();
        idle();
        clickInLatestDialog("图片");
        Intent pick = Shadows.shadowOf(add).getNextStartedActivityForResult().intent;
        // Two PNGs come back as ClipData items in one picker result, and the list then shows the
        // docx first and the pictures after it in the order they were picked.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(png("scan1.png", 0x204080)));
        clip.addItem(new ClipData.Item(Uri.fromFile(png("scan2.png", 0x806020))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        Shadows.shadowOf(add).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals(List.of("代理意见.docx", "scan1.png", "scan2.png"), fileNames(add));

        // Runs main-looper work delayed by up to 600 ms before upload is pressed.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        add.findViewById(R.id.tv_upload).performClick();
        idleUntil(add::isFinishing);
        assertEquals("添加合同成功", ShadowToast.getTextOfLatestToast());
        List<CasesApi.Contract> stored = CasesApi.contractsOf("c202");
        assertEquals(2, stored.size());
        // The server does not fix the order of the two stored contracts, so the PDF is told apart
        // from the docx by its extension.
        CasesApi.Contract pdf = stored.get(0).fileName.endsWith(".pdf") ? stored.get(0) : stored.get(1);
        CasesApi.Contract word = stored.get(0) == pdf ? stored.get(1) : stored.get(0);
        assertEquals("代理意见.docx", word.fileName);
        assertArrayEquals(read(doc), server.file(word.filePath));
        String pdfText = new String(server.file(pdf.filePath), StandardCharsets.ISO_8859_1);
        assertTrue(pdfText.startsWith("%PDF-"));
        // Splitting on the image subtype gives one more piece than there are matches; two embedded
        // pictures give three pieces, which shows both pictures went into the single PDF.
        assertEquals(2, pdfText.split("/Subtype/Image").length - 1);

        // Returning RESULT_OK to the contract screen makes it reload, after which it lists the two
        // new contracts.
        Shadows.shadowOf(contracts).receiveResult(addIntent, Activity.RESULT_OK, null);
        idleUntil(() -> adapter(contracts, R.id.rv_content).getData().size() == 2);
    }

    private static List<String> fileNames(AddContractActivity add) {
        List<String> names = new ArrayList<>();
        for (Object bean : adapter(add, R.id.rv_content).getData()) {
            names.add(((CaseContractBean) bean).getFileName());
        }
        return names;
    }

    private static CaseCostActivity openCosts(String mobile, String userId, String caseId, String total) {
        loginAs(mobile);
        Robolectric.buildActivity(MainActivity.class).setup();
        CaseCostActivity cost = Robolectric.buildActivity(CaseCostActivity.class,
                CaseCostActivity.newIntent(context(), userId, caseId, "案件")).setup().get();
        // Waits until both the total label and the invoice list reflect the server data for the
        // case.
        idleUntil(() -> total.equals(text(cost, R.id.tv_allcost))
                && adapter(cost, R.id.rv_InvoiceList).getData().size() == CasesApi.invoicesOf(caseId).size());
        return cost;
    }

    @Test
    public void financeAddsAnAmountAndAttachesViewsAndDeletesAnInvoicePhoto() throws Exception {
        CaseCostActivity cost = openCosts("13800000002", "u1002", "c201", "总金额:12000.0 元");
        cost.findViewById(R.id.Bt_add).performClick();
        EditText amount = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, null);
        // A lone decimal point is no amount: nothing is sent.
        amount.setText(".");
        clickInLatestDialog("确定");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        amount.setText("2500.5");
        clickInLatestDialog("确定");
        idleUntil(() -> "总金额:14500.5 元".equals(text(cost, R.id.tv_allcost)));
        // The new amount is added to the existing 12000.0, giving 14500.5, and it is stored as the
        // case's second invoice.
        assertEquals(2500.5, CasesApi.invoicesOf("c201").get(1).amount, 0);
        idleUntil(() -> adapter(cost, R.id.rv_InvoiceList).getData().size() == 2);
        assertEquals("发票金额:2500.5元", row(cost, R.id.rv_InvoiceList, 1).get(0));

        // A photo attached to the new amount registers, and can be deleted at once.
        RecyclerView invoices = cost.findViewById(R.id.rv_InvoiceList);
        invoices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_camera).performClick();
        clickInLatestDialog("相册");
        File photo = png("invoice.png", 0x30a050);
        // The gallery result carries the photo as the intent's data URI; its bytes must reach the
        // server attached to the new invoice.
        Shadows.shadowOf(cost).receiveResult(Shadows.shadowOf(cost).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idleUntil(() -> CasesApi.invoicesOf("c201").get(1).imgList.size() == 1);
        assertArrayEquals(read(photo), server.file(CasesApi.invoicesOf("c201").get(1).imgList.get(0).imgPath));
        // A locally added image has no id until the server reply fills it in; deleting before that
        // point would have no id to send.
        idleUntil(() -> ((CaseCostBean) adapter(cost, R.id.rv_InvoiceList).getData().get(1)).getImgList().get(0).getImgId() != null);

        // Laying the list out again rebinds the row, so its nested image list shows the current
        // data.
        row(cost, R.id.rv_InvoiceList, 1);
        RecyclerView photos = invoices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_image);
        // Tapping the thumbnail opens the picture viewer activity.
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img).performClick();
        Intent viewer = nextStarted();
        assertEquals(PicActivity.class.getName(), viewer.getComponent().getClassName());

        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        clickInLatestDialog("确定");
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, CasesApi.invoicesOf("c201").get(1).imgList.size());
        // Deleting touches only the new invoice; the first invoice keeps its one image.
        assertEquals(1, CasesApi.invoicesOf("c201").get(0).imgList.size());
        idle();
        // The row is laid out again so the nested adapter reflects the deletion before its count
        // is read.
        row(cost, R.id.rv_InvoiceList, 1);
        assertEquals(0, ((RecyclerView) invoices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_image))
                .getAdapter().getItemCount());
    }

    @Test
    public void onlyFinanceMayAddAnAmount() {
        // This login lacks finance rights. The first row lists the amount and date, then the share
        // header, then each lawyer's name followed by that lawyer's share.
        CaseCostActivity cost = openCosts("13800000001", "u1001", "c101", "总金额:8000.0 元");
        assertEquals(List.of("发票金额:5000.0元", "时间:2023年03月28日", "分摊律师", "分摊金额(元)", "张明", "3000", "王磊", "2000"),
                row(cost, R.id.rv_InvoiceList, 0));
        cost.findViewById(R.id.Bt_add).performClick();
        // The add button only shows a toast and opens no dialog.
        assertEquals("权限不足，无法新增", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
