/*
 * Stand-in for the server's recruit/ and tendering/ endpoints: recruitments with their
 * appointments per user, tenders, comments on either, and a file the pages offer for download.
 * Seeded from stubs/server/seed-recruit.json.
 */
package standin.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecruitApi {

    static class Recruit {
        String recruitId;
        String applicantName;
        int applicantSex;
        String headImg;
        String graduationInformation;
        long appointTime;
        Integer isEmploy;
        int isOff;
        Set<String> appointments = new LinkedHashSet<>();
    }

    static class Tender {
        String tenderingId;
        String tenderingName;
        String createdBy;
        long updatedAt;
        int browseNum;
    }

    static class Comment {
        String kind;
        String id;
        String commentId;
        String createdBy;
        String comment;
        long createdAt;
    }

    static class Download {
        String name;
        String type;
        String text;
    }

    static class Seed {
        List<Recruit> recruits;
        List<Tender> tenders;
        List<Comment> comments;
        Download download;
    }

    private static final String SEED = "stubs/server/seed-recruit.json";

    final Map<String, Recruit> recruits = new LinkedHashMap<>();
    final Map<String, Tender> tenders = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    private int commentCounter = 0;
    private final StandInServer server;
    /** Path of the downloadable file on the file server. */
    public String downloadPath;

    private static RecruitApi current;

    private RecruitApi(StandInServer server) throws Exception {
        this.server = server;
        Seed seed = server.gson.fromJson(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8), Seed.class);
        for (Recruit r : seed.recruits) {
            recruits.put(r.recruitId, r);
        }
        for (Tender t : seed.tenders) {
            tenders.put(t.tenderingId, t);
        }
        for (Comment c : seed.comments) {
            c.commentId = "c" + (++commentCounter);
            comments.add(c);
        }
        downloadPath = server.storeFile(seed.download.name, seed.download.type,
                seed.download.text.getBytes(StandardCharsets.UTF_8));
    }

    static void register(StandInServer s) {
        try {
            current = new RecruitApi(s);
        } catch (Exception e) {
            throw new IllegalStateException("seed-recruit.json", e);
        }
        RecruitApi api = current;
        s.hs("recruit/getRecruitList", api::recruitList);
        s.hs("recruit/applyRecruit", api::apply);
        s.hs("recruit/cancelApply", api::cancelApply);
        s.hs("tendering/getTenderings", api::tenderList);
        for (String kind : new String[]{"recruit", "tendering"}) {
            s.hs(kind + "/getCommentList", r -> api.commentList(kind, r));
            s.hs(kind + "/addComment", r -> api.addComment(kind, r));
            s.hs(kind + "/delComment", r -> api.delComment(kind, r));
        }
    }

    /** The instance the running server uses, for tests. */
    public static RecruitApi current() {
        return current;
    }

    /** The user ids that booked an appointment on the recruitment. */
    public Set<String> appointments(String recruitId) {
        synchronized (server) {
            return new LinkedHashSet<>(recruits.get(recruitId).appointments);
        }
    }

    /** The comment texts on a recruitment ("recruit") or tender ("tendering"), oldest first. */
    public List<String> comments(String kind, String id) {
        synchronized (server) {
            List<String> texts = new ArrayList<>();
            for (Comment c : comments) {
                if (c.kind.equals(kind) && c.id.equals(id)) {
                    texts.add(c.comment);
                }
            }
            return texts;
        }
    }

    private static boolean matches(String keywords, String... fields) {
        if (keywords == null || keywords.trim().isEmpty()) {
            return true;
        }
        for (String field : fields) {
            if (field != null && field.contains(keywords.trim())) {
                return true;
            }
        }
        return false;
    }

    private static <T> List<T> page(List<T> all, Request request) {
        int page = Math.max(1, (int) request.number("page", 1));
        int limit = Math.max(1, (int) request.number("limit", 20));
        int from = Math.min(all.size(), (page - 1) * limit);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private int commentCount(String kind, String id) {
        return comments(kind, id).size();
    }

    private Object recruitList(Request request) {
        String isOff = request.param("isOff");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Recruit r : recruits.values()) {
            if (isOff != null && !isOff.equals(String.valueOf(r.isOff))) {
                continue;
            }
            if (!matches(request.param("keywords"), r.applicantName, r.graduationInformation)) {
                continue;
            }
            found.add(recruitBean(r, request.user.userId));
        }
        return StandInServer.ok(page(found, request));
    }

    private Map<String, Object> recruitBean(Recruit r, String userId) {
        List<StandInServer.User> appointed = new ArrayList<>();
        for (String id : r.appointments) {
            appointed.add(server.users.get(id));
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("recruitId", r.recruitId);
        bean.put("applicantName", r.applicantName);
        bean.put("applicantSex", r.applicantSex);
        bean.put("headImg", r.headImg);
        bean.put("graduationInformation", r.graduationInformation);
        bean.put("appointTime", r.appointTime);
        bean.put("isEmploy", r.isEmploy);
        bean.put("interviewerNum", r.appointments.size());
        bean.put("isJoin", r.appointments.contains(userId) ? 1 : 0);
        bean.put("appiontments", appointed);
        bean.put("commentNum", commentCount("recruit", r.recruitId));
        return bean;
    }

    private Object apply(Request request) {
        Recruit r = recruits.get(request.paramOrEmpty("recruitId"));
        if (r == null || r.isOff != 0) {
            return StandInServer.fail(StandInServer.ERROR, "招聘信息不存在");
        }
        if (r.isEmploy == null || r.isEmploy != 2) {
            return StandInServer.fail(StandInServer.ERROR, "该应聘者已有录用结果");
        }
        if (!r.appointments.add(request.user.userId)) {
            return StandInServer.fail(StandInServer.ERROR, "您已预约");
        }
        return StandInServer.ok("预约成功");
    }

    private Object cancelApply(Request request) {
        Recruit r = recruits.get(request.paramOrEmpty("recruitId"));
        if (r == null) {
            return StandInServer.fail(StandInServer.ERROR, "招聘信息不存在");
        }
        if (!r.appointments.remove(request.user.userId)) {
            return StandInServer.fail(StandInServer.ERROR, "您尚未预约");
        }
        return StandInServer.ok("已取消预约");
    }

    private Object tenderList(Request request) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Tender t : tenders.values()) {
            if (!matches(request.param("keywords"), t.tenderingName)) {
                continue;
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("tenderingId", t.tenderingId);
            bean.put("tenderingName", t.tenderingName);
            bean.put("createdBy", t.createdBy);
            bean.put("updatedAt", t.updatedAt);
            bean.put("browseNum", t.browseNum);
            bean.put("commentNum", commentCount("tendering", t.tenderingId));
            found.add(bean);
        }
        return StandInServer.ok(page(found, request));
    }

    private String idOf(String kind, Request request) {
        String id = request.paramOrEmpty(kind.equals("recruit") ? "recruitId" : "tenderingId");
        boolean known = kind.equals("recruit") ? recruits.containsKey(id) : tenders.containsKey(id);
        return known ? id : null;
    }

    private Object commentList(String kind, Request request) {
        String id = idOf(kind, request);
        if (id == null) {
            return StandInServer.fail(StandInServer.ERROR, "内容不存在");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (!c.kind.equals(kind) || !c.id.equals(id)) {
                continue;
            }
            StandInServer.User author = server.users.get(c.createdBy);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("commentId", c.commentId);
            bean.put("comment", c.comment);
            bean.put("createdAt", c.createdAt);
            bean.put("createdBy", c.createdBy);
            bean.put("createdByName", author == null ? "" : author.userName);
            bean.put("createdByImg", author == null ? "" : author.userImg);
            bean.put("recruitId", c.id);
            found.add(bean);
        }
        return StandInServer.ok(page(found, request));
    }

    private Object addComment(String kind, Request request) {
        String id = idOf(kind, request);
        if (id == null) {
            return StandInServer.fail(StandInServer.ERROR, "内容不存在");
        }
        String text = request.paramOrEmpty("comment").trim();
        if (text.isEmpty()) {
            return StandInServer.fail(StandInServer.ERROR, "评论内容不能为空");
        }
        Comment c = new Comment();
        c.kind = kind;
        c.id = id;
        c.commentId = "c" + (++commentCounter);
        c.createdBy = request.user.userId;
        c.comment = text;
        c.createdAt = System.currentTimeMillis();
        comments.add(c);
        return StandInServer.ok(c.commentId);
    }

    private Object delComment(String kind, Request request) {
        String commentId = request.paramOrEmpty("commentId");
        for (Comment c : comments) {
            if (c.kind.equals(kind) && c.commentId.equals(commentId)) {
                if (!c.createdBy.equals(request.user.userId)) {
                    return StandInServer.fail(StandInServer.ERROR, "只能删除自己的评论");
                }
                comments.remove(c);
                return StandInServer.ok("删除成功");
            }
        }
        return StandInServer.fail(StandInServer.ERROR, "评论不存在");
    }
}
