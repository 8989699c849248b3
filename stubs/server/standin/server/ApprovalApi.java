/*
 * Stand-in for the server's approval and conflict-of-interest endpoints (process/, conflict/,
 * customer/ and the approval ones of case/): processes with their tasks, cases with their
 * customers, conflict candidates and other cases, in memory, seeded from
 * stubs/server/seed-approval.json.
 */
package standin.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ApprovalApi {

    public static class Customer {
        public String customerId;
        public String customerName;
        public String customerIDNumber;
        public String customerCreditCode;
        public String customerOtherDocuments;
        public int customerIdentityType;
        public int cardType;
    }

    /** A case: the case under approval, or another case of a conflicting customer. */
    public static class Case {
        public String caseId;
        public String caseName;
        public String caseNumber;
        public String clientName;
        public String otherLitigantName;
        public String handlingLawyerName;
        public String lawyerOfficeName;
        public int status;
        public long filingTime;
        public long closingTime;
        public String closingReport;
        public int judgeResult;
        public boolean confirmed;
        public List<String> customerIds = new ArrayList<>();
        public List<String[]> attachments = new ArrayList<>();
        public List<Conflict> conflicts = new ArrayList<>();
        /** Customers of this case that other cases of the firm are in conflict with. */
        public List<String> conflictCustomerIds = new ArrayList<>();
        public Map<String, String> opinions = new LinkedHashMap<>();
        public Map<String, String> ourOpinions = new LinkedHashMap<>();
        public Map<String, String> exemptionPaths = new LinkedHashMap<>();
    }

    public static class Conflict {
        public String conflictId;
        public String caseId;
        public String caseName;
        public String conflictCustomerName;
        public String conflictCaseName;
        public String clientName;
        public String caseNumber;
        public int caseStatus;
        public String handlingLawyerName;
        public Integer isExist;
    }

    public static class Task {
        public String taskId;
        public String taskKey;
        public String assignee;
        public int status;
        public String comment;
        public long endTime;
    }

    public static class Process {
        public String processId;
        public String processKey;
        public String caseId;
        public String owner;
        public int status;
        public long startTime;
        public List<Task> tasks = new ArrayList<>();
    }

    static class Seed {
        List<Customer> customers;
        List<Case> cases;
        List<Process> processes;
        Map<String, String> assignees;
    }

    static final Map<String, String> PROCESS_NAMES = new LinkedHashMap<>();
    static final Map<String, String> TASK_NAMES = new LinkedHashMap<>();

    static {
        PROCESS_NAMES.put("collectCase", "收案申请");
        PROCESS_NAMES.put("editCase", "案件变更");
        PROCESS_NAMES.put("cancelCase", "撤案申请");
        PROCESS_NAMES.put("borrowingCase", "卷宗借阅");
        PROCESS_NAMES.put("closingCase", "归档申请");
        TASK_NAMES.put("manualScreening", "待判断是否存在利冲");
        TASK_NAMES.put("conflictAgain", "利冲复核");
        TASK_NAMES.put("conflictApprove", "待最终审核");
        TASK_NAMES.put("conflict", "待利冲律师豁免");
        TASK_NAMES.put("ourConflict", "收案申请人豁免");
        TASK_NAMES.put("cancelCase", "撤案审批");
        TASK_NAMES.put("borrowingCase", "借阅审批");
        TASK_NAMES.put("closingCase", "归档审批");
    }

    private static final String SEED = "stubs/server/seed-approval.json";

    /** The registered instance, for tests to read what the server holds. */
    public static ApprovalApi instance;
    private static final List<Integer> CLOSED = Arrays.asList(4, 7, 9);

    public final Map<String, Customer> customers = new LinkedHashMap<>();
    public final Map<String, Case> cases = new LinkedHashMap<>();
    public final Map<String, Process> processes = new LinkedHashMap<>();
    /** Who takes each step (task key -> userId). */
    Map<String, String> assignees;
    private final StandInServer server;
    private int taskCounter = 100;

    private ApprovalApi(StandInServer server) throws IOException {
        this.server = server;
        load();
    }

    /** Back to the seeded processes, cases and customers. */
    public void reload() throws IOException {
        synchronized (server) {
            customers.clear();
            cases.clear();
            processes.clear();
            load();
        }
    }

    private void load() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
        Seed seed = server.gson.fromJson(text, Seed.class);
        seed.customers.forEach(c -> customers.put(c.customerId, c));
        seed.cases.forEach(c -> cases.put(c.caseId, c));
        seed.processes.forEach(p -> processes.put(p.processId, p));
        assignees = seed.assignees;
        server.files.put("/files/approval/report.txt",
                new StandInServer.StoredFile("结案报告：案件已审结。".getBytes(StandardCharsets.UTF_8), "text/plain"));
    }

    static ApprovalApi register(StandInServer s) {
        ApprovalApi api;
        try {
            api = new ApprovalApi(s);
        } catch (IOException e) {
            throw new IllegalStateException("no " + SEED, e);
        }
        instance = api;
        s.hs("process/getGoingTable", r -> api.table(r, p -> api.openTaskOf(p, r.user.userId) != null));
        s.hs("process/getHistoryTable", r -> api.table(r, p -> api.doneTaskOf(p, r.user.userId) != null
                && api.openTaskOf(p, r.user.userId) == null));
        s.hs("process/getHandingTable", r -> api.table(r, p -> p.owner.equals(r.user.userId) && api.statusMatches(p, r)));
        s.hs("process/getAssistTable", r -> api.table(r, p -> !p.owner.equals(r.user.userId)
                && p.tasks.stream().anyMatch(t -> t.assignee.equals(r.user.userId)) && api.statusMatches(p, r)));
        s.hs("process/cancelProcess", api::cancelProcess);
        s.hs("process/getProcessTasks", api::processTasks);
        s.hs("process/approve", api::approve);
        s.hs("case/getApproveCaseInfo", api::caseInfo);
        s.hs("case/confirmCase", api::confirmCase);
        s.hs("case/getConflictList", api::conflictList);
        s.hs("conflict/editExist", api::editExist);
        s.hs("conflict/getConflictCustomer", api::conflictCustomers);
        s.hs("conflict/getConflictCustomerCaseTable", api::customerCases);
        s.hs("conflict/solveConflict", r -> api.solve(r, false));
        s.hs("conflict/solveOurConflict", r -> api.solve(r, true));
        s.hs("conflict/checkConflict", api::checkConflict);
        s.hs("case/forceCloseCase", api::forceClose);
        s.hs("customer/verificateCustomer", api::verificate);
        s.hs("customer/modifyCustomer", api::modifyCustomer);
        return api;
    }

    // ---- state helpers ----

    Task openTask(Process p) {
        return p.status != 0 ? null : p.tasks.stream().filter(t -> t.status == 0).findFirst().orElse(null);
    }

    Task openTaskOf(Process p, String userId) {
        Task task = openTask(p);
        return task != null && task.assignee.equals(userId) ? task : null;
    }

    Task doneTaskOf(Process p, String userId) {
        return p.tasks.stream().filter(t -> t.status == 1 && t.assignee.equals(userId)).findFirst().orElse(null);
    }

    /** status 0: still being approved; 1: approved, rejected or cancelled. */
    private boolean statusMatches(Process p, Request r) {
        return "1".equals(r.param("status")) ? p.status != 0 : p.status == 0;
    }

    private Process runningProcessOf(String caseId) {
        return processes.values().stream().filter(p -> p.caseId.equals(caseId) && p.status == 0).findFirst().orElse(null);
    }

    private Task lastTask(Process p) {
        return p.tasks.isEmpty() ? null : p.tasks.get(p.tasks.size() - 1);
    }

    private Task addTask(Process p, String taskKey) {
        Task task = new Task();
        task.taskId = "t" + (++taskCounter);
        task.taskKey = taskKey;
        task.assignee = assignees.get(taskKey);
        p.tasks.add(task);
        return task;
    }

    private Map<String, Object> bean(Process p) {
        Case c = cases.get(p.caseId);
        Task task = openTask(p) != null ? openTask(p) : lastTask(p);
        StandInServer.User owner = server.users.get(p.owner);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("processId", p.processId);
        bean.put("processKey", p.processKey);
        bean.put("processName", PROCESS_NAMES.get(p.processKey));
        bean.put("caseId", c.caseId);
        bean.put("caseName", c.caseName);
        bean.put("caseNumber", c.caseNumber);
        bean.put("lawyerOfficeName", c.lawyerOfficeName);
        bean.put("owner", p.owner);
        bean.put("updatedName", owner.userName);
        bean.put("updatedImg", owner.userImg);
        bean.put("startTime", p.startTime);
        bean.put("status", p.status);
        bean.put("isConfirm", c.confirmed ? 1 : 0);
        bean.put("taskId", task == null ? "" : task.taskId);
        bean.put("taskKey", task == null ? "" : task.taskKey);
        bean.put("taskName", task == null ? "" : TASK_NAMES.get(task.taskKey));
        return bean;
    }

    private static <T> List<T> page(List<T> all, Request r) {
        int page = (int) r.number("page", 1);
        int limit = (int) r.number("limit", 20);
        int from = Math.min(all.size(), (page - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private static List<String> ids(Request r, String name) {
        List<String> ids = new ArrayList<>();
        for (String id : r.paramOrEmpty(name).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    // ---- process tables ----

    /** Filtered by processKey, taskKey (the step the process stands at) and key (case name or number). */
    private Object table(Request r, Predicate<Process> mine) {
        String processKey = r.paramOrEmpty("processKey");
        String taskKey = r.paramOrEmpty("taskKey");
        String key = r.paramOrEmpty("key");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Process p : processes.values()) {
            Case c = cases.get(p.caseId);
            Task task = openTask(p);
            if (!mine.test(p)
                    || !processKey.isEmpty() && !processKey.equals(p.processKey)
                    || !taskKey.isEmpty() && (task == null || !taskKey.equals(task.taskKey))
                    || !key.isEmpty() && !c.caseName.contains(key) && !c.caseNumber.contains(key)) {
                continue;
            }
            rows.add(bean(p));
        }
        rows.sort((a, b) -> Long.compare((Long) b.get("startTime"), (Long) a.get("startTime")));
        return StandInServer.ok(page(rows, r));
    }

    private Object cancelProcess(Request r) {
        Process p = processes.get(r.paramOrEmpty("processId"));
        if (p == null || !p.caseId.equals(r.param("caseId"))) {
            return StandInServer.fail(StandInServer.ERROR, "申请不存在");
        }
        if (!p.owner.equals(r.user.userId)) {
            return StandInServer.fail(StandInServer.ERROR, "只能取消自己的申请");
        }
        if (p.status != 0) {
            return StandInServer.fail(StandInServer.ERROR, "该申请已结束");
        }
        p.tasks.removeIf(t -> t.status == 0);
        p.status = 3;
        return StandInServer.ok("取消成功");
    }

    private Object processTasks(Request r) {
        Process p = processes.get(r.paramOrEmpty("processId"));
        if (p == null) {
            return StandInServer.fail(StandInServer.ERROR, "流程不存在");
        }
        List<Map<String, Object>> records = new ArrayList<>();
        for (Task t : p.tasks) {
            if (t.status == 1) {
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("assigneeName", server.users.get(t.assignee).userName);
                record.put("taskName", TASK_NAMES.get(t.taskKey));
                record.put("endTime", t.endTime);
                record.put("comment", t.comment);
                records.add(record);
            }
        }
        return StandInServer.ok(records);
    }

    /** Closes the task; a pass moves the process to its next step, a rejection ends it. */
    private Object approve(Request r) {
        Process p = null;
        Task task = null;
        for (Process candidate : processes.values()) {
            for (Task t : candidate.tasks) {
                if (t.taskId.equals(r.param("taskId"))) {
                    p = candidate;
                    task = t;
                }
            }
        }
        if (task == null) {
            return StandInServer.fail(StandInServer.ERROR, "任务不存在");
        }
        if (task.status != 0 || p.status != 0) {
            return StandInServer.fail(StandInServer.ERROR, "当前环节已经操作完毕");
        }
        if (!task.assignee.equals(r.user.userId)) {
            return StandInServer.fail(StandInServer.ERROR, "您不是该环节的审批人");
        }
        boolean pass = "1".equals(r.param("ispass"));
        finish(p, task, r.paramOrEmpty("comment"));
        if (!pass) {
            p.status = 2;
        } else {
            advance(p, task);
        }
        return StandInServer.ok("提交成功");
    }

    private void finish(Process p, Task task, String comment) {
        task.status = 1;
        task.comment = comment;
        task.endTime = System.currentTimeMillis();
    }

    private void advance(Process p, Task done) {
        Case c = cases.get(p.caseId);
        switch (done.taskKey) {
            case "manualScreening":
                boolean conflicted = c.conflicts.stream().anyMatch(x -> Integer.valueOf(1).equals(x.isExist));
                addTask(p, conflicted ? "conflict" : "conflictApprove");
                break;
            case "conflict":
            case "ourConflict":
            case "conflictAgain":
                addTask(p, "conflictApprove");
                break;
            default:
                p.status = 1;
                break;
        }
    }

    // ---- case detail ----

    private static Map<String, Object> row(String subTitle, String value, String actionData) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("subTitle", subTitle);
        row.put("ajlx", value);
        row.put("gmc", "");
        row.put("actiondata", actionData);
        return row;
    }

    private static Map<String, Object> section(String title, List<Map<String, Object>> rows) {
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("title", title);
        section.put("data", rows);
        return section;
    }

    private Object caseInfo(Request r) {
        Case c = cases.get(r.paramOrEmpty("caseId"));
        Process p = processes.get(r.paramOrEmpty("processId"));
        if (c == null || p == null) {
            return StandInServer.fail(StandInServer.ERROR, "案件不存在");
        }
        List<Map<String, Object>> sections = new ArrayList<>();
        sections.add(section("发起申请基本信息", Arrays.asList(
                row("申请类型", PROCESS_NAMES.get(p.processKey), ""),
                row("申请人", server.users.get(p.owner).userName, ""))));
        sections.add(section("基本信息", Arrays.asList(
                row("案件名称", c.caseName, ""),
                row("案件编号", c.caseNumber, ""),
                row("委托人", c.clientName, ""),
                row("对方当事人", c.otherLitigantName, ""),
                row("承办律师", c.handlingLawyerName, ""))));
        if (!c.attachments.isEmpty()) {
            List<Map<String, Object>> files = new ArrayList<>();
            for (String[] file : c.attachments) {
                files.add(row(file[0], file[0], file[1]));
            }
            sections.add(section("附件", files));
        }
        if ("closingCase".equals(p.processKey)) {
            sections.add(section("归档信息", Arrays.asList(row("确认状态", c.confirmed ? "已确认" : "未确认", ""))));
        }
        return StandInServer.ok(sections);
    }

    private Object confirmCase(Request r) {
        Case c = cases.get(r.paramOrEmpty("caseId"));
        if (c == null) {
            return StandInServer.fail(StandInServer.ERROR, "案件不存在");
        }
        c.confirmed = true;
        return StandInServer.ok("确认成功");
    }

    // ---- conflicts ----

    private Object conflictList(Request r) {
        Case c = cases.get(r.paramOrEmpty("caseId"));
        if (c == null) {
            return StandInServer.fail(StandInServer.ERROR, "案件不存在");
        }
        return StandInServer.ok(page(c.conflicts, r));
    }

    /** No conflictIds: every candidate of the case. */
    private Object editExist(Request r) {
        Case c = cases.get(r.paramOrEmpty("caseId"));
        if (c == null) {
            return StandInServer.fail(StandInServer.ERROR, "案件不存在");
        }
        List<String> ids = ids(r, "conflictIds");
        int isExist = (int) r.number("isExist", -1);
        if (isExist != 0 && isExist != 1) {
            return StandInServer.fail(StandInServer.ERROR, "请选择是否存在利冲");
        }
        for (Conflict conflict : c.conflicts) {
            if (ids.isEmpty() || ids.contains(conflict.conflictId)) {
                conflict.isExist = isExist;
            }
        }
        return StandInServer.ok("操作成功");
    }

    private Map<String, Object> customerBean(Customer customer, String caseId) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("caseId", caseId);
        bean.put("customerId", customer.customerId);
        bean.put("customerName", customer.customerName);
        bean.put("customerIDNumber", customer.customerIDNumber);
        bean.put("customerCreditCode", customer.customerCreditCode);
        bean.put("customerIdentityType", customer.customerIdentityType);
        return bean;
    }

    private Object conflictCustomers(Request r) {
        Case c = cases.get(r.paramOrEmpty("caseId"));
        if (c == null) {
            return StandInServer.fail(StandInServer.ERROR, "案件不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : c.conflictCustomerIds) {
            rows.add(customerBean(customers.get(id), c.caseId));
        }
        return StandInServer.ok(page(rows, r));
    }

    /** The firm's other cases of this customer, with the opinions given on each. */
    private List<Case> otherCases(String caseId, String customerId) {
        List<Case> others = new ArrayList<>();
        for (Case other : cases.values()) {
            if (!other.caseId.equals(caseId) && other.customerIds.contains(customerId)) {
                others.add(other);
            }
        }
        return others;
    }

    private Map<String, Object> caseBean(Case other, Case of, String customerId) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("caseId", other.caseId);
        bean.put("caseName", other.caseName);
        bean.put("caseNumber", other.caseNumber);
        bean.put("clientName", other.clientName);
        bean.put("otherLitigantName", other.otherLitigantName);
        bean.put("handlingLawyerName", other.handlingLawyerName);
        bean.put("status", other.status);
        bean.put("filingTime", other.filingTime);
        bean.put("closingTime", other.closingTime);
        bean.put("opinion", of == null ? "" : of.opinions.getOrDefault(customerId, ""));
        bean.put("ourOpinion", of == null ? "" : of.ourOpinions.getOrDefault(customerId, ""));
        return bean;
    }

    private Object customerCases(Request r) {
        Case c = cases.get(r.paramOrEmpty("caseId"));
        String customerId = r.paramOrEmpty("customerId");
        if (c == null || !customers.containsKey(customerId)) {
            return StandInServer.fail(StandInServer.ERROR, "客户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Case other : otherCases(c.caseId, customerId)) {
            rows.add(caseBean(other, c, customerId));
        }
        return StandInServer.ok(page(rows, r));
    }

    private static boolean complete(Customer customer) {
        return customer.customerIDNumber != null && !customer.customerIDNumber.isEmpty()
                || customer.customerCreditCode != null && !customer.customerCreditCode.isEmpty()
                || customer.customerOtherDocuments != null && !customer.customerOtherDocuments.isEmpty();
    }

    /**
     * Records the opinion for each customer. "已事实结案" answers the customers' cases still open,
     * "非同一当事人" the customers whose identity is incomplete; otherwise a plain message.
     */
    private Object solve(Request r, boolean ours) {
        Case c = cases.get(r.paramOrEmpty("caseId"));
        List<String> ids = ids(r, "customerIds");
        if (c == null || ids.isEmpty() || !c.conflictCustomerIds.containsAll(ids)) {
            return StandInServer.fail(StandInServer.ERROR, "请选择利冲客户");
        }
        String parent = r.paramOrEmpty("parentOpinion");
        String detail = r.paramOrEmpty(ours ? "ourOpinion" : "opinion");
        if (!ours && parent.isEmpty() || ours && detail.isEmpty()) {
            return StandInServer.fail(StandInServer.ERROR, "请选择判断类型");
        }
        for (String id : ids) {
            if (ours) {
                c.ourOpinions.put(id, detail);
            } else {
                c.opinions.put(id, detail.isEmpty() ? parent : parent + "：" + detail);
                if (!r.paramOrEmpty("exemptionPath").isEmpty()) {
                    c.exemptionPaths.put(id, r.param("exemptionPath"));
                }
            }
        }
        if ("已事实结案".equals(parent)) {
            List<Map<String, Object>> unclosed = new ArrayList<>();
            for (String id : ids) {
                for (Case other : otherCases(c.caseId, id)) {
                    if (!CLOSED.contains(other.status)) {
                        unclosed.add(caseBean(other, c, id));
                    }
                }
            }
            if (!unclosed.isEmpty()) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("message", "以下案件尚未结案，请先结案");
                data.put("unclosedCaseVos", unclosed);
                return StandInServer.ok(data);
            }
        } else if ("非同一当事人".equals(parent)) {
            List<Map<String, Object>> imperfect = new ArrayList<>();
            for (String id : ids) {
                if (!complete(customers.get(id))) {
                    imperfect.add(customerBean(customers.get(id), c.caseId));
                }
            }
            if (!imperfect.isEmpty()) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("message", "以下客户信息不完整，请补全");
                data.put("imperfectCustomers", imperfect);
                return StandInServer.ok(data);
            }
        }
        return StandInServer.ok("提交成功");
    }

    /** Handled: an opinion given, and the cases or identity it asks for settled. */
    private boolean handled(Case c, String customerId, boolean ours) {
        String opinion = (ours ? c.ourOpinions : c.opinions).get(customerId);
        if (opinion == null) {
            return false;
        }
        if (opinion.startsWith("已事实结案")) {
            return otherCases(c.caseId, customerId).stream().allMatch(o -> CLOSED.contains(o.status));
        }
        if (opinion.startsWith("非同一当事人")) {
            return complete(customers.get(customerId));
        }
        return true;
    }

    /**
     * "1" when the user's part in the case's running process is done. A conflict step whose
     * customers are all handled is closed here and the process moves on.
     */
    private Object checkConflict(Request r) {
        Process p = runningProcessOf(r.paramOrEmpty("caseId"));
        if (p == null) {
            return StandInServer.ok("0");
        }
        Case c = cases.get(p.caseId);
        Task task = openTaskOf(p, r.user.userId);
        if (task == null) {
            return StandInServer.ok(doneTaskOf(p, r.user.userId) != null ? "1" : "0");
        }
        boolean ours = "1".equals(r.param("type"));
        if (!task.taskKey.equals(ours ? "ourConflict" : "conflict")) {
            return StandInServer.ok("0");
        }
        for (String id : c.conflictCustomerIds) {
            if (!handled(c, id, ours)) {
                return StandInServer.ok("0");
            }
        }
        finish(p, task, "利冲处理完毕");
        advance(p, task);
        return StandInServer.ok("1");
    }

    private Object forceClose(Request r) {
        List<String> ids = ids(r, "caseIds");
        long closingTime = r.number("closingTime", 0);
        if (ids.isEmpty() || closingTime <= 0 || (int) r.number("judgeResult", 0) <= 0 || r.paramOrEmpty("closingReport").isEmpty()) {
            return StandInServer.fail(StandInServer.ERROR, "请填写结案时间、处理结果和结案报告");
        }
        for (String id : ids) {
            Case c = cases.get(id);
            if (c == null) {
                return StandInServer.fail(StandInServer.ERROR, "案件不存在");
            }
            c.status = 9;
            c.closingTime = closingTime;
            c.closingReport = r.param("closingReport");
            c.judgeResult = (int) r.number("judgeResult", 5);
        }
        return StandInServer.ok("结案成功");
    }

    /** The customer already holding this number, or null. */
    private Object verificate(Request r) {
        String number = r.paramOrEmpty("customerIDNumber") + r.paramOrEmpty("customerCreditCode") + r.paramOrEmpty("customerOtherDocuments");
        if (number.isEmpty()) {
            return StandInServer.fail(StandInServer.ERROR, "请填写证件号码");
        }
        for (Customer customer : customers.values()) {
            if (number.equals(customer.customerIDNumber) || number.equals(customer.customerCreditCode)
                    || number.equals(customer.customerOtherDocuments)) {
                return StandInServer.ok(customerBean(customer, ""));
            }
        }
        return StandInServer.ok(null);
    }

    private Object modifyCustomer(Request r) {
        Customer customer = customers.get(r.paramOrEmpty("customerId"));
        if (customer == null) {
            return StandInServer.fail(StandInServer.ERROR, "客户不存在");
        }
        customer.customerIDNumber = r.param("customerIDNumber");
        customer.customerCreditCode = r.param("customerCreditCode");
        customer.customerOtherDocuments = r.param("customerOtherDocuments");
        customer.cardType = (int) r.number("cardType", -1);
        return StandInServer.ok("修改成功");
    }
}
