/*
 * Handles four post endpoints that register() attaches to the server after loading the seeded
 * response records: saving a new or edited post, listing the caller's own posts by board group,
 * listing posts the caller responded to, and text search. All of them read or change the posts map
 * held by PostsApi, and each locks PostsApi.class while doing so. New posts get ids of "n"
 * followed by a running counter, and removeNew relies on that prefix to drop them again. The two
 * own-post lists share page(), which sorts by updatedAt, newest first, and cuts by timestamp and
 * row. Search instead pages by page number and page size.
 */
package standin.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Publishing and editing posts, one's own posts, the resources one responded to, and search (posts live in PostsApi). */
public class PublishApi {

    static class Response {
        String userId;
        String postsId;
    }

    static class Seed {
        List<Response> responses;
    }

    private static final String SEED = "stubs/server/seed-publish.json";

    /** Who responded to which resource (a chat opened on it). */
    static final List<Response> responses = new ArrayList<>();
    private static int counter;

    static void register(StandInServer s) throws java.io.IOException {
        Seed seed = s.gson.fromJson(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8), Seed.class);
        responses.addAll(seed.responses);
        s.hs("posts/savePosts.do", PublishApi::savePosts);
        s.hs("posts/myPostsList.do", PublishApi::myPostsList);
        s.hs("posts/myResponseList.do", PublishApi::myResponseList);
        s.hs("posts/searchPosts.do", PublishApi::searchPosts);
    }

    // ---- API for tests and the chat stand-in ----

    /** Records that the user responded to the post (the chat opened on a resource calls this). */
    public static synchronized void responded(String userId, String postsId) {
        Response response = new Response();
        response.userId = userId;
        response.postsId = postsId;
        responses.add(response);
    }

    /** The stored post with this title as {postsId, type, content, images, isOpen, lawCaseAmount, collaborateAmount, toPostsId}, or null. */
    public static synchronized String[] post(String title) {
        synchronized (PostsApi.class) {
            for (PostsApi.Post post : PostsApi.posts.values()) {
                if (post.title.equals(title)) {
                    return new String[]{post.postsId, post.type, post.content, String.join(",", post.imageList),
                            String.valueOf(post.isOpen), post.lawCaseAmount, post.collaborateAmount, post.toPostsId};
                }
            }
            return null;
        }
    }

    /** Drops the posts published since the start, so each test sees the seeded boards. */
    public static synchronized void removeNew() {
        synchronized (PostsApi.class) {
            PostsApi.posts.keySet().removeIf(id -> id.startsWith("n"));
        }
    }

    // ---- endpoints ----

    private static Object savePosts(Request request) {
        synchronized (PostsApi.class) {
            String title = request.paramOrEmpty("title").trim();
            String type = request.paramOrEmpty("type");
            if (title.isEmpty() || title.length() > 50) {
                return StandInServer.fail(StandInServer.ERROR, "标题不能为空且不能超过50个字");
            }
            if (!Arrays.asList("2", "10", "3", "9").contains(type)) {
                return StandInServer.fail(StandInServer.ERROR, "不能在该板块发布");
            }
            String postsId = request.paramOrEmpty("postsId");
            PostsApi.Post post;
            if (postsId.isEmpty()) {
                post = new PostsApi.Post();
                post.postsId = "n" + (++counter);
                post.ownerId = request.user.userId;
                post.type = type;
                PostsApi.posts.put(post.postsId, post);
            } else {
                post = PostsApi.posts.get(postsId);
                if (post == null || !post.ownerId.equals(request.user.userId)) {
                    return StandInServer.fail(StandInServer.ERROR, "只能编辑自己的帖子");
                }
            }
            post.title = title;
            post.content = request.paramOrEmpty("content");
            post.isOpen = "1".equals(request.param("isOpen")) ? 1 : 0;
            post.imageList = new ArrayList<>();
            for (String image : request.paramOrEmpty("images").split(",")) {
                if (!image.trim().isEmpty()) {
                    post.imageList.add(image.trim());
                }
            }
            post.lawCaseAmount = request.paramOrEmpty("lawCaseAmount");
            post.collaborateAmount = request.paramOrEmpty("collaborateAmount");
            String toPostsId = request.paramOrEmpty("toPostsId");
            post.toPostsId = PostsApi.posts.containsKey(toPostsId) ? toPostsId : null;
            post.updatedAt = System.currentTimeMillis();
            return StandInServer.ok(PostsApi.postBean(post, request.user, true));
        }
    }

    private static Object myPostsList(Request request) {
        synchronized (PostsApi.class) {
            List<String> types = "3".equals(request.param("type")) ? Arrays.asList("3", "9") : Arrays.asList("2", "10");
            List<PostsApi.Post> found = new ArrayList<>();
            for (PostsApi.Post post : PostsApi.posts.values()) {
                if (post.ownerId.equals(request.user.userId) && types.contains(post.type)) {
                    found.add(post);
                }
            }
            return page(found, request, true);
        }
    }

    private static Object myResponseList(Request request) {
        synchronized (PostsApi.class) {
            List<PostsApi.Post> found = new ArrayList<>();
            for (Response response : responses) {
                PostsApi.Post post = PostsApi.posts.get(response.postsId);
                if (response.userId.equals(request.user.userId) && post != null && !found.contains(post)) {
                    found.add(post);
                }
            }
            return page(found, request, false);
        }
    }

    /** Newest first, those older than timestamp (0 = from the newest), at most row. */
    private static Object page(List<PostsApi.Post> found, Request request, boolean relation) {
        long timestamp = request.number("timestamp", 0);
        int row = (int) request.number("row", 0);
        found.removeIf(post -> timestamp > 0 && post.updatedAt >= timestamp);
        found.sort(Comparator.comparingLong((PostsApi.Post p) -> p.updatedAt).reversed());
        List<Object> data = new ArrayList<>();
        for (PostsApi.Post post : found.subList(0, Math.min(row > 0 ? row : 20, found.size()))) {
            Map<String, Object> bean = PostsApi.postBean(post, request.user, true);
            if (relation) {
                bean.put("isRelation", isRelated(post.postsId) ? 1 : 0);
            }
            data.add(bean);
        }
        return StandInServer.ok(data);
    }

    private static boolean isRelated(String postsId) {
        for (PostsApi.Post post : PostsApi.posts.values()) {
            if (postsId.equals(post.toPostsId)) {
                return true;
            }
        }
        return false;
    }

    private static Object searchPosts(Request request) {
        synchronized (PostsApi.class) {
            String type = request.paramOrEmpty("type");
            List<String> types = "2".equals(type) ? Arrays.asList("2", "10")
                    : "3".equals(type) ? Arrays.asList("3", "9") : Arrays.asList("1", "7", "8");
            String text = request.paramOrEmpty("searchText").trim();
            int page = (int) request.number("currentPage", 0);
            int row = (int) request.number("pageRow", 0);
            row = row > 0 ? row : 20;
            List<PostsApi.Post> found = new ArrayList<>();
            for (PostsApi.Post post : PostsApi.posts.values()) {
                if (types.contains(post.type) && !text.isEmpty()
                        && (post.title.contains(text) || (post.content != null && post.content.contains(text)))) {
                    found.add(post);
                }
            }
            found.sort(Comparator.comparingLong((PostsApi.Post p) -> p.updatedAt).reversed());
            List<Object> data = new ArrayList<>();
            for (int i = page * row; i >= 0 && i < Math.min((page + 1) * row, found.size()); i++) {
                data.add(PostsApi.postBean(found.get(i), request.user, false));
            }
            return StandInServer.ok(data);
        }
    }
}
