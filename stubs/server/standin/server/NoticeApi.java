package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The notice list of a user by type, newest first, paged by createdAt; a listed notice counts as read. */
public class NoticeApi {

    static void register(StandInServer s) {
        s.hs("notice/noticeList", request -> noticeList(s, request));
    }

    private static Object noticeList(StandInServer s, Request request) {
        String userId = request.paramOrEmpty("userId");
        if (userId.isEmpty()) {
            userId = request.user.userId;
        }
        int type = Integer.parseInt(request.paramOrEmpty("type").isEmpty() ? "0" : request.param("type"));
        long before = Long.parseLong(request.paramOrEmpty("timestamp").isEmpty() ? "0" : request.param("timestamp"));
        int limit = Integer.parseInt(request.paramOrEmpty("limit").isEmpty() ? "20" : request.param("limit"));
        List<StandInServer.Notice> mine = new ArrayList<>();
        synchronized (s) {
            for (StandInServer.Notice n : s.notices) {
                if (n.userId.equals(userId) && n.type == type && (before <= 0 || n.createdAt < before)) {
                    mine.add(n);
                }
            }
            mine.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
            if (mine.size() > limit) {
                mine = new ArrayList<>(mine.subList(0, limit));
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (StandInServer.Notice n : mine) {
                n.read = true;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("noticeId", n.noticeId);
                m.put("banner", n.banner);
                m.put("content", n.content);
                m.put("createdAt", n.createdAt);
                m.put("images", n.images);
                m.put("sender", n.sender);
                m.put("actionType", n.actionType == null ? "text" : n.actionType);
                m.put("actionParam", n.actionParam);
                data.add(m);
            }
            return StandInServer.ok(data);
        }
    }
}
