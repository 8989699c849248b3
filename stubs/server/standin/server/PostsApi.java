package standin.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Boards of posts, their comments and replies, adopting, liking and sharing (in memory, seeded). */
public class PostsApi {

    static class Post {
        String postsId;
        String type;
        String title;
        String content;
        String richText;
        String ownerId;
        int isOpen;
        long updatedAt;
        int browseNum;
        List<String> imageList = new ArrayList<>();
        String collaborateAmount;
        String lawCaseAmount;
        String toPostsId;
        String acceptCommentId;
    }

    static class Comment {
        String commentId;
        String postsId;
        String parentId = "";
        String fromUserId;
        String comment;
        long createdAt;
        int isOpen;
        boolean brilliant;
        List<String> imageList = new ArrayList<>();
        List<String> likedBy = new ArrayList<>();
    }

    static class Seed {
        List<Post> posts;
        List<Comment> comments;
    }

    private static final String SEED = "stubs/server/seed-posts.json";

    static final Map<String, Post> posts = new LinkedHashMap<>();
    static final Map<String, Comment> comments = new LinkedHashMap<>();
    private static StandInServer server;
    private static int counter;

    static void register(StandInServer s) throws java.io.IOException {
        server = s;
        Seed seed = s.gson.fromJson(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8), Seed.class);
        for (Post post : seed.posts) {
            posts.put(post.postsId, post);
        }
        for (Comment comment : seed.comments) {
            comments.put(comment.commentId, comment);
        }
        s.hs("posts/postList.do", PostsApi::postList);
        s.hs("posts/postsDetailInfo.do", PostsApi::postsDetail);
        s.hs("posts/removePosts.do", PostsApi::removePosts);
        s.hs("comment/newCommentList.do", PostsApi::newCommentList);
        s.hs("comment/addComment.do", PostsApi::addComment);
        s.hs("comment/removeComment.do", PostsApi::removeComment);
        s.hs("comment/accepted.do", PostsApi::accepted);
        s.hs("comment/likeComment.do", PostsApi::likeComment);
        s.hs("comment/moreCommentList.do", PostsApi::moreCommentList);
        s.hs("share/shareInfo.do", PostsApi::shareInfo);
    }

    // ---- API for tests ----

    public static synchronized boolean hasPost(String postsId) {
        return posts.containsKey(postsId);
    }

    /** The text of every comment and reply on the post, oldest first. */
    public static synchronized List<String> commentTexts(String postsId) {
        List<String> texts = new ArrayList<>();
        for (Comment comment : comments.values()) {
            if (comment.postsId.equals(postsId)) {
                texts.add(comment.comment);
            }
        }
        return texts;
    }

    /** The isOpen flag the comment with this text was stored with, or -1. */
    public static synchronized int commentIsOpen(String text) {
        for (Comment comment : comments.values()) {
            if (comment.comment.equals(text)) {
                return comment.isOpen;
            }
        }
        return -1;
    }

    /** The image paths of the comment with this text. */
    public static synchronized List<String> commentImages(String text) {
        for (Comment comment : comments.values()) {
            if (comment.comment.equals(text)) {
                return comment.imageList;
            }
        }
        return new ArrayList<>();
    }

    public static synchronized String acceptedComment(String postsId) {
        return posts.get(postsId).acceptCommentId;
    }

    // ---- endpoints ----

    private static Object postList(Request request) {
        String type = request.paramOrEmpty("type");
        long timestamp = request.number("timestamp", 0);
        int row = (int) request.number("row", 0);
        List<Post> page = new ArrayList<>();
        for (Post post : posts.values()) {
            if (post.type.equals(type) && (timestamp <= 0 || post.updatedAt < timestamp)) {
                page.add(post);
            }
        }
        page.sort(Comparator.comparingLong((Post p) -> p.updatedAt).reversed());
        List<Object> data = new ArrayList<>();
        for (Post post : page.subList(0, Math.min(row, page.size()))) {
            data.add(postBean(post, request.user, false));
        }
        return StandInServer.ok(data);
    }

    private static Object postsDetail(Request request) {
        Post post = posts.get(request.paramOrEmpty("postsId"));
        if (post == null) {
            return StandInServer.fail(StandInServer.ERROR, "帖子不存在或已删除");
        }
        post.browseNum++;
        return StandInServer.ok(postBean(post, request.user, true));
    }

    private static Object removePosts(Request request) {
        Post post = posts.get(request.paramOrEmpty("postsId"));
        if (post == null || !post.ownerId.equals(request.user.userId)) {
            return StandInServer.fail(StandInServer.ERROR, "只能删除自己的帖子");
        }
        posts.remove(post.postsId);
        comments.values().removeIf(c -> c.postsId.equals(post.postsId));
        return StandInServer.ok("");
    }

    private static Object newCommentList(Request request) {
        String postsId = request.paramOrEmpty("postsId");
        long timestamp = request.number("timestamp", 0);
        int row = (int) request.number("row", 0);
        List<Comment> page = new ArrayList<>();
        for (Comment comment : comments.values()) {
            if (comment.postsId.equals(postsId) && comment.parentId.isEmpty()
                    && (timestamp <= 0 || comment.createdAt < timestamp)) {
                page.add(comment);
            }
        }
        page.sort(Comparator.comparingLong((Comment c) -> c.createdAt).reversed());
        List<Object> data = new ArrayList<>();
        for (Comment comment : page.subList(0, Math.min(row, page.size()))) {
            data.add(commentBean(comment, request.user, true));
        }
        return StandInServer.ok(data);
    }

    private static Object addComment(Request request) {
        String postsId = request.paramOrEmpty("postsId");
        String parentId = request.paramOrEmpty("parentId");
        String text = request.paramOrEmpty("comment");
        String image = request.paramOrEmpty("images");
        if (!posts.containsKey(postsId)) {
            return StandInServer.fail(StandInServer.ERROR, "帖子不存在或已删除");
        }
        if (!parentId.isEmpty() && !comments.containsKey(parentId)) {
            return StandInServer.fail(StandInServer.ERROR, "评论不存在或已删除");
        }
        if (text.isEmpty() && image.isEmpty()) {
            return StandInServer.fail(StandInServer.ERROR, "发送内容不能为空");
        }
        Comment comment = new Comment();
        comment.commentId = "c" + System.currentTimeMillis() + "-" + (++counter);
        comment.postsId = postsId;
        comment.parentId = parentId;
        comment.fromUserId = request.user.userId;
        comment.comment = text;
        comment.createdAt = System.currentTimeMillis();
        comment.isOpen = "0".equals(request.param("isOpen")) ? 0 : 1;
        if (!image.isEmpty()) {
            comment.imageList.add(image);
        }
        comments.put(comment.commentId, comment);
        return StandInServer.ok(commentBean(comment, request.user, true));
    }

    private static Object removeComment(Request request) {
        Comment comment = comments.get(request.paramOrEmpty("commentId"));
        if (comment == null || !comment.fromUserId.equals(request.user.userId)) {
            return StandInServer.fail(StandInServer.ERROR, "只能删除自己的评论");
        }
        comments.remove(comment.commentId);
        comments.values().removeIf(c -> c.parentId.equals(comment.commentId));
        return StandInServer.ok("");
    }

    private static Object accepted(Request request) {
        Comment comment = comments.get(request.paramOrEmpty("commentId"));
        if (comment == null) {
            return StandInServer.fail(StandInServer.ERROR, "评论不存在或已删除");
        }
        Post post = posts.get(comment.postsId);
        if (!post.ownerId.equals(request.user.userId)) {
            return StandInServer.fail(StandInServer.ERROR, "只有发帖人可以采纳");
        }
        if (post.acceptCommentId != null) {
            return StandInServer.fail(StandInServer.ERROR, "一个帖子只能采纳一条评论");
        }
        post.acceptCommentId = comment.commentId;
        return StandInServer.ok(commentBean(comment, request.user, true));
    }

    private static Object likeComment(Request request) {
        Comment comment = comments.get(request.paramOrEmpty("commentId"));
        if (comment == null) {
            return StandInServer.fail(StandInServer.ERROR, "评论不存在或已删除");
        }
        comment.likedBy.remove(request.user.userId);
        if ("1".equals(request.param("type"))) {
            comment.likedBy.add(request.user.userId);
        }
        return StandInServer.ok(commentBean(comment, request.user, false));
    }

    /** The comment with the page of its replies older than the cursor. */
    private static Object moreCommentList(Request request) {
        Comment parent = comments.get(request.paramOrEmpty("commentId"));
        if (parent == null) {
            return StandInServer.fail(StandInServer.ERROR, "评论不存在或已删除");
        }
        long timestamp = request.number("timestamp", 0);
        int row = (int) request.number("row", 0);
        Map<String, Object> bean = commentBean(parent, request.user, false);
        List<Object> replies = new ArrayList<>();
        for (Comment reply : replies(parent)) {
            if (replies.size() < row && (timestamp <= 0 || reply.createdAt > timestamp)) {
                replies.add(commentBean(reply, request.user, false));
            }
        }
        bean.put("replyComments", replies);
        return StandInServer.ok(bean);
    }

    private static Object shareInfo(Request request) {
        Post post = posts.get(request.paramOrEmpty("postsId"));
        if (post == null) {
            return StandInServer.fail(StandInServer.ERROR, "帖子不存在或已删除");
        }
        String obs = "http://" + System.getProperty("he.obsHost");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("title", post.title);
        info.put("content", post.content.length() > 50 ? post.content.substring(0, 50) : post.content);
        info.put("img", obs + (post.imageList.isEmpty() ? "/files/head/1.png" : post.imageList.get(0)));
        info.put("url", obs + "/share/posts?type=" + post.type + "&postsId=" + post.postsId);
        return StandInServer.ok(info);
    }

    // ---- beans ----

    static Map<String, Object> postBean(Post post, StandInServer.User viewer, boolean detail) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("postsId", post.postsId);
        bean.put("type", post.type);
        bean.put("title", post.title);
        bean.put("content", post.content);
        bean.put("richText", post.richText);
        bean.put("isOpen", post.isOpen);
        bean.put("isOwner", post.ownerId.equals(viewer.userId) ? 1 : 0);
        bean.put("updatedAt", post.updatedAt);
        bean.put("browseNum", post.browseNum);
        int count = 0;
        for (Comment comment : comments.values()) {
            if (comment.postsId.equals(post.postsId)) {
                count++;
            }
        }
        bean.put("commentNum", count);
        bean.put("imageList", post.imageList);
        bean.put("collaborateAmount", post.collaborateAmount);
        bean.put("lawCaseAmount", post.lawCaseAmount);
        bean.put("chatId", ChatApi.chatIdOf(post.postsId, viewer.userId));
        bean.put("owner", user(post.ownerId, post.isOpen == 1 || post.ownerId.equals(viewer.userId)));
        Comment accepted = post.acceptCommentId == null ? null : comments.get(post.acceptCommentId);
        bean.put("acceptComment", accepted == null ? null : commentBean(accepted, viewer, true));
        if (detail) {
            List<Object> brilliant = new ArrayList<>();
            for (Comment comment : comments.values()) {
                if (comment.postsId.equals(post.postsId) && comment.brilliant) {
                    brilliant.add(commentBean(comment, viewer, true));
                }
            }
            bean.put("brilliantComments", brilliant);
            Post to = post.toPostsId == null ? null : posts.get(post.toPostsId);
            bean.put("toPosts", to == null ? null : postBean(to, viewer, false));
        }
        return bean;
    }

    private static Map<String, Object> commentBean(Comment comment, StandInServer.User viewer, boolean withReplies) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("commentId", comment.commentId);
        bean.put("postsId", comment.postsId);
        bean.put("comment", comment.comment);
        bean.put("createdAt", comment.createdAt);
        bean.put("isOpen", comment.isOpen);
        bean.put("isOwner", comment.fromUserId.equals(viewer.userId) ? 1 : 0);
        bean.put("fromUser", user(comment.fromUserId, comment.isOpen == 1));
        Comment parent = comments.get(comment.parentId);
        bean.put("toUser", parent == null ? null : user(parent.fromUserId, parent.isOpen == 1));
        bean.put("imageList", comment.imageList);
        bean.put("likeNum", comment.likedBy.size());
        bean.put("isLike", comment.likedBy.contains(viewer.userId) ? 1 : 0);
        List<Comment> replies = replies(comment);
        bean.put("commentNum", replies.size());
        List<Object> replyBeans = new ArrayList<>();
        if (withReplies) {
            for (Comment reply : replies) {
                replyBeans.add(commentBean(reply, viewer, false));
            }
        }
        bean.put("replyComments", replyBeans);
        return bean;
    }

    /** The replies in the comment's thread: to it, and to its replies, at any depth. */
    private static List<Comment> replies(Comment parent) {
        List<Comment> replies = new ArrayList<>();
        for (Comment comment : comments.values()) {
            Comment up = comments.get(comment.parentId);
            while (up != null && up != parent) {
                up = comments.get(up.parentId);
            }
            if (up == parent) {
                replies.add(comment);
            }
        }
        replies.sort(Comparator.comparingLong((Comment c) -> c.createdAt));
        return replies;
    }

    /** The user as the app shows them; anonymous ones are masked. */
    static Object user(String userId, boolean open) {
        StandInServer.User user = server.users.get(userId);
        if (!open || user == null) {
            Map<String, Object> masked = new LinkedHashMap<>();
            masked.put("userName", "匿名用户");
            masked.put("userImg", "");
            return masked;
        }
        return user;
    }
}
