/*
 * Stand-in for the server's case endpoints (case/, caseAgreement/, caseCost/): each user's cases,
 * their contracts, invoices and invoice images, in memory, seeded from stubs/server/seed-cases.json.
 */
package standin.server;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class CasesApi {

    public static class Case {
        public String caseId;
        public String userId;
        public String caseName;
        public String caseNumber;
        public long approveTime;
        public long caseAcceptanceTime;
        public String handlingLawyerName;
        public String clientName;
        public String otherLitigantName;
        public int status;
    }

    public static class Contract {
        public String id;
        public String caseId;
        public String fileName;
        public String filePath;
        public long fileSize;
        public long updatedAt;
        transient String text;
    }

    public static class InvoiceImg {
        public String imgId;
        public String invoiceId;
        public String imgName;
        public String imgPath;
    }

    public static class Allocation {
        public String allocationId;
        public String costId;
        public String lawyerId;
        public String lawyerName;
        public int allocationAmount;
    }

    public static class Cost {
        public String costId;
        public String invoiceId;
        public double costAmount;
        public String time;
        public List<Allocation> allocationList = new ArrayList<>();
    }

    public static class Invoice {
        public String invoiceId;
        public String caseId;
        public String createdBy;
        public double amount;
        public long createdAt;
        public long updatedAt;
        public List<InvoiceImg> imgList = new ArrayList<>();
        public List<Cost> costList = new ArrayList<>();
    }

    static class Seed {
        List<Case> cases;
        List<Contract> contracts;
        List<Invoice> invoices;
    }

    private static final String SEED = "stubs/server/seed-cases.json";

    /** The state of the server started last, for tests. */
    private static CasesApi current;

    private final StandInServer server;
    final List<Case> cases = new ArrayList<>();
    final List<Contract> contracts = new ArrayList<>();
    final List<Invoice> invoices = new ArrayList<>();
    private int counter = 0;

    private CasesApi(StandInServer server) throws IOException {
        this.server = server;
        String text = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
        Seed seed = server.gson.fromJson(text, Seed.class);
        cases.addAll(seed.cases);
        invoices.addAll(seed.invoices);
        for (Contract contract : seed.contracts) {
            byte[] bytes = ("%PDF-1.4\n% " + contract.text + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8);
            contract.filePath = server.storeFile(contract.fileName, "application/pdf", bytes);
            contract.fileSize = bytes.length;
            contracts.add(contract);
        }
    }

    static void register(StandInServer s) {
        CasesApi api;
        try {
            api = new CasesApi(s);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
        current = api;
        s.hs("case/getCaseList", api::caseList);
        s.hs("caseAgreement/getCaseAgreementList", api::contractList);
        s.hs("caseAgreement/addCaseAgreements", api::addContracts);
        s.hs("caseAgreement/delCaseAgreement", api::deleteContract);
        s.hs("caseCost/getCaseCostList", api::invoiceList);
        s.hs("caseCost/getSum", api::sum);
        s.hs("caseCost/addInvoice", api::addInvoice);
        s.hs("caseCost/addInvoiceImg", api::addInvoiceImg);
        s.hs("caseCost/delInvoiceImg", api::deleteInvoiceImg);
    }

    private String newId(String prefix) {
        return prefix + "-" + (++counter);
    }

    private static String userIdOf(Request request) {
        String userId = request.paramOrEmpty("userId");
        return userId.isEmpty() ? request.user.userId : userId;
    }

    private Case caseById(String caseId) {
        for (Case c : cases) {
            if (c.caseId.equals(caseId)) {
                return c;
            }
        }
        return null;
    }

    private Invoice invoiceById(String invoiceId) {
        for (Invoice invoice : invoices) {
            if (invoice.invoiceId.equals(invoiceId)) {
                return invoice;
            }
        }
        return null;
    }

    private static boolean contains(String value, String part) {
        return part.isEmpty() || (value != null && value.contains(part));
    }

    /** An empty filter matches; otherwise both times fall on the same calendar day. */
    private static boolean sameDay(long time, String filter) {
        if (filter.isEmpty()) {
            return true;
        }
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(Long.parseLong(filter));
        return time > 0 && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    // ---- case list ----

    /** The user's cases, newest approval first, filtered by the query fields, paged by page (from 1) and limit. */
    private Object caseList(Request request) {
        String userId = userIdOf(request);
        boolean numbered = "1".equals(request.param("hasCaseNumber"));
        List<Case> found = new ArrayList<>();
        for (Case c : cases) {
            if (c.userId.equals(userId)
                    && (!numbered || (c.caseNumber != null && !c.caseNumber.isEmpty()))
                    && contains(c.caseNumber, request.paramOrEmpty("caseNumber"))
                    && contains(c.clientName, request.paramOrEmpty("clientName"))
                    && contains(c.otherLitigantName, request.paramOrEmpty("otherLitigantName"))
                    && sameDay(c.approveTime, request.paramOrEmpty("approveTime"))
                    && sameDay(c.caseAcceptanceTime, request.paramOrEmpty("caseAcceptanceTime"))) {
                found.add(c);
            }
        }
        found.sort(Comparator.comparingLong((Case c) -> c.approveTime).reversed());
        int page = Math.max(1, (int) request.number("page", 1));
        int limit = Math.max(1, (int) request.number("limit", 20));
        int from = Math.min(found.size(), (page - 1) * limit);
        return StandInServer.ok(new ArrayList<>(found.subList(from, Math.min(found.size(), from + limit))));
    }

    // ---- contracts ----

    private Object contractList(Request request) {
        String caseId = request.paramOrEmpty("caseId");
        if (caseById(caseId) == null) {
            return StandInServer.fail(StandInServer.ERROR, "案件不存在");
        }
        return StandInServer.ok(contractsFor(caseId));
    }

    /** cas: a JSON array of {caseId, filePath, fileName}; each file must have been uploaded. */
    private Object addContracts(Request request) {
        List<Contract> added;
        try {
            added = server.gson.fromJson(request.paramOrEmpty("cas"), new TypeToken<List<Contract>>() {}.getType());
        } catch (RuntimeException e) {
            return StandInServer.fail(StandInServer.ERROR, "参数错误");
        }
        if (added == null || added.isEmpty()) {
            return StandInServer.fail(StandInServer.ERROR, "请选择合同文件");
        }
        for (Contract contract : added) {
            if (caseById(contract.caseId) == null) {
                return StandInServer.fail(StandInServer.ERROR, "案件不存在");
            }
            if (contract.filePath == null || server.file(contract.filePath) == null) {
                return StandInServer.fail(StandInServer.ERROR, "文件不存在");
            }
        }
        long now = System.currentTimeMillis();
        for (Contract contract : added) {
            contract.id = newId("a");
            contract.fileSize = server.file(contract.filePath).length;
            contract.updatedAt = now;
            contracts.add(contract);
        }
        return StandInServer.ok("添加成功");
    }

    private Object deleteContract(Request request) {
        String id = request.paramOrEmpty("id");
        for (Contract contract : contracts) {
            if (contract.id.equals(id)) {
                contracts.remove(contract);
                return StandInServer.ok("删除成功");
            }
        }
        return StandInServer.fail(StandInServer.ERROR, "合同不存在");
    }

    // ---- costs and invoices ----

    private Object invoiceList(Request request) {
        String caseId = request.paramOrEmpty("caseId");
        if (caseById(caseId) == null) {
            return StandInServer.fail(StandInServer.ERROR, "案件不存在");
        }
        return StandInServer.ok(invoicesFor(caseId));
    }

    private Object sum(Request request) {
        String caseId = request.paramOrEmpty("caseId");
        if (caseById(caseId) == null) {
            return StandInServer.fail(StandInServer.ERROR, "案件不存在");
        }
        double total = 0;
        for (Invoice invoice : invoicesFor(caseId)) {
            total += invoice.amount;
        }
        return StandInServer.ok(total);
    }

    /** Finance staff only. Answers the new invoice's id. */
    private Object addInvoice(Request request) {
        if (!request.user.isFinance) {
            return StandInServer.fail(StandInServer.ERROR, "权限不足，无法新增");
        }
        String caseId = request.paramOrEmpty("caseId");
        if (caseById(caseId) == null) {
            return StandInServer.fail(StandInServer.ERROR, "案件不存在");
        }
        double amount;
        try {
            amount = Double.parseDouble(request.paramOrEmpty("amount"));
        } catch (NumberFormatException e) {
            return StandInServer.fail(StandInServer.ERROR, "金额格式错误");
        }
        Invoice invoice = new Invoice();
        invoice.invoiceId = newId("i");
        invoice.caseId = caseId;
        invoice.createdBy = request.user.userId;
        invoice.amount = amount;
        invoice.createdAt = System.currentTimeMillis();
        invoice.updatedAt = invoice.createdAt;
        invoices.add(invoice);
        return StandInServer.ok(invoice.invoiceId);
    }

    private Object addInvoiceImg(Request request) {
        Invoice invoice = invoiceById(request.paramOrEmpty("invoiceId"));
        if (invoice == null) {
            return StandInServer.fail(StandInServer.ERROR, "发票不存在");
        }
        String path = request.paramOrEmpty("imgPath");
        if (server.file(path) == null) {
            return StandInServer.fail(StandInServer.ERROR, "图片不存在");
        }
        InvoiceImg img = new InvoiceImg();
        img.imgId = newId("g");
        img.invoiceId = invoice.invoiceId;
        img.imgName = request.paramOrEmpty("imgName");
        img.imgPath = path;
        invoice.imgList.add(img);
        return StandInServer.ok(new ArrayList<>());
    }

    private Object deleteInvoiceImg(Request request) {
        String imgId = request.paramOrEmpty("imgId");
        for (Invoice invoice : invoices) {
            for (InvoiceImg img : invoice.imgList) {
                if (img.imgId.equals(imgId)) {
                    invoice.imgList.remove(img);
                    return StandInServer.ok(new ArrayList<>());
                }
            }
        }
        return StandInServer.fail(StandInServer.ERROR, "图片不存在");
    }

    private List<Contract> contractsFor(String caseId) {
        List<Contract> found = new ArrayList<>();
        for (Contract contract : contracts) {
            if (contract.caseId.equals(caseId)) {
                found.add(contract);
            }
        }
        found.sort(Comparator.comparingLong((Contract c) -> c.updatedAt).reversed());
        return found;
    }

    private List<Invoice> invoicesFor(String caseId) {
        List<Invoice> found = new ArrayList<>();
        for (Invoice invoice : invoices) {
            if (invoice.caseId.equals(caseId)) {
                found.add(invoice);
            }
        }
        return found;
    }

    // ---- for tests ----

    /** The contracts stored for a case, newest first. */
    public static List<Contract> contractsOf(String caseId) {
        synchronized (current.server) {
            return current.contractsFor(caseId);
        }
    }

    /** The invoices stored for a case, oldest first. */
    public static List<Invoice> invoicesOf(String caseId) {
        synchronized (current.server) {
            return current.invoicesFor(caseId);
        }
    }
}
