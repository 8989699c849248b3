package standin.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Secret chats between a resource's publisher and its responders, with their messages (in memory, seeded). */
public class ChatApi {

    static class Chat {
        String chatId;
        String postsId;
        String publisherId;
        String responserId;
        int publisherOpen;
        int resportOpen;
        int isCooperated;
        final List<Msg> msgs = new ArrayList<>();
    }

    static class Msg {
        String mgsId;
        String senderId;
        String msgType;
        String content;
        String fileNames;
        long createdAt;
        int destroyInterval;
        long beginDestroyTime;
    }

    /** Minutes a burn-after-reading message lives once opened. */
    static final int DESTROY_MINUTES = 1;

    static class Seed {
        List<Chat> chats;
    }

    private static final String SEED = "stubs/server/seed-chat.json";

    static final Map<String, Chat> chats = new LinkedHashMap<>();
    private static int counter;
    private static long lastTime;
    private static long skew;

    static void register(StandInServer s) throws java.io.IOException {
        Seed seed = s.gson.fromJson(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8), Seed.class);
        for (Chat chat : seed.chats) {
            chats.put(chat.chatId, chat);
        }
        s.hs("secret/responserEnterChat", ChatApi::enterChat);
        s.hs("secret/getChat", ChatApi::getChat);
        s.hs("secret/chatList", ChatApi::chatList);
        s.hs("secret/messageList", ChatApi::messageList);
        s.hs("secret/sendChatMessage", ChatApi::sendMessage);
        s.hs("secret/openDestroyMessage", ChatApi::openDestroyMessage);
        s.hs("secret/openIdentity", ChatApi::openIdentity);
        s.hs("secret/confirmCollaborate", ChatApi::confirmCollaborate);
        s.hs("secret/clearChat", ChatApi::clearChat);
    }

    /** The chat between the user as responder and the post, or "". */
    public static synchronized String chatIdOf(String postsId, String userId) {
        for (Chat chat : chats.values()) {
            if (chat.postsId.equals(postsId) && chat.responserId.equals(userId)) {
                return chat.chatId;
            }
        }
        return "";
    }

    // ---- API for tests ----

    /** Moves the server's clock forward. */
    public static synchronized void passMinutes(int minutes) {
        skew += minutes * 60_000L;
    }

    /** The stored contents of the chat's messages that still live, oldest first; empty when there is no chat. */
    public static synchronized List<String> contents(String postsId, String responserId) {
        List<String> contents = new ArrayList<>();
        Chat chat = chats.get(chatIdOf(postsId, responserId));
        if (chat != null) {
            for (Msg msg : live(chat)) {
                contents.add(msg.content);
            }
        }
        return contents;
    }

    public static synchronized int[] flags(String postsId, String responserId) {
        Chat chat = chats.get(chatIdOf(postsId, responserId));
        return new int[]{chat.publisherOpen, chat.resportOpen, chat.isCooperated};
    }

    // ---- endpoints ----

    private static Object enterChat(Request request) {
        PostsApi.Post post = PostsApi.posts.get(request.paramOrEmpty("postsId"));
        if (post == null) {
            return StandInServer.fail(StandInServer.ERROR, "帖子不存在或已删除");
        }
        if (post.ownerId.equals(request.user.userId)) {
            return StandInServer.fail(StandInServer.ERROR, "不能和自己密谈");
        }
        Chat chat = chats.get(chatIdOf(post.postsId, request.user.userId));
        if (chat == null) {
            chat = new Chat();
            chat.chatId = "chat" + (++counter);
            chat.postsId = post.postsId;
            chat.publisherId = post.ownerId;
            chat.responserId = request.user.userId;
            chat.publisherOpen = post.isOpen;
            chat.resportOpen = "1".equals(request.param("isOpen")) ? 1 : 0;
            chats.put(chat.chatId, chat);
        }
        return StandInServer.ok(chatBean(chat, request.user.userId));
    }

    private static Object getChat(Request request) {
        Chat chat = chatOf(request);
        if (chat == null) {
            return StandInServer.fail(StandInServer.ERROR, "密谈不存在或已取消");
        }
        return StandInServer.ok(chatBean(chat, request.user.userId));
    }

    /** The owner sees every responder's chat on the post; anyone else only their own. */
    private static Object chatList(Request request) {
        PostsApi.Post post = PostsApi.posts.get(request.paramOrEmpty("postsId"));
        if (post == null) {
            return StandInServer.fail(StandInServer.ERROR, "帖子不存在或已删除");
        }
        String userId = request.user.userId;
        List<Chat> list = new ArrayList<>();
        for (Chat chat : chats.values()) {
            if (chat.postsId.equals(post.postsId) && (post.ownerId.equals(userId) || chat.responserId.equals(userId))) {
                list.add(chat);
            }
        }
        list.sort(Comparator.comparingLong(ChatApi::lastTime).reversed());
        List<Object> data = new ArrayList<>();
        for (Chat chat : list) {
            data.add(chatBean(chat, userId));
        }
        return StandInServer.ok(data);
    }

    /** isNew 1: newer than timestamp; 0: older than timestamp (0 = any); newest first, at most pageRow. */
    private static Object messageList(Request request) {
        Chat chat = chatOf(request);
        if (chat == null) {
            return StandInServer.fail(StandInServer.ERROR, "密谈不存在或已取消");
        }
        boolean isNew = "1".equals(request.param("isNew"));
        long timestamp = request.number("timestamp", 0);
        int row = (int) request.number("pageRow", 0);
        List<Msg> page = new ArrayList<>();
        for (Msg msg : live(chat)) {
            if (isNew ? msg.createdAt > timestamp : (timestamp <= 0 || msg.createdAt < timestamp)) {
                page.add(msg);
            }
        }
        page.sort(Comparator.comparingLong((Msg m) -> m.createdAt).reversed());
        List<Object> data = new ArrayList<>();
        for (Msg msg : page.subList(0, Math.min(row, page.size()))) {
            data.add(msgBean(chat, msg, request.user.userId, false));
        }
        return StandInServer.ok(data);
    }

    private static Object sendMessage(Request request) {
        Chat chat = chatOf(request);
        if (chat == null) {
            return StandInServer.fail(StandInServer.ERROR, "密谈不存在或已取消");
        }
        String type = request.paramOrEmpty("msgType");
        String content = request.paramOrEmpty("content");
        if (content.isEmpty() || !(type.equals("text") || type.equals("image") || type.equals("file"))) {
            return StandInServer.fail(StandInServer.ERROR, "发送内容不能为空");
        }
        Msg msg = add(chat, request.user.userId, type, content);
        if (type.equals("file")) {
            msg.fileNames = content.substring(content.lastIndexOf('/') + 1);
        }
        msg.destroyInterval = "1".equals(request.param("isDestroy")) ? DESTROY_MINUTES : 0;
        return StandInServer.ok(msgBean(chat, msg, request.user.userId, true));
    }

    /** The receiver opening a burn-after-reading message starts its countdown and gets the real content. */
    private static Object openDestroyMessage(Request request) {
        String msgId = request.paramOrEmpty("msgId");
        String userId = request.user.userId;
        for (Chat chat : chats.values()) {
            if (!isParty(chat, userId)) {
                continue;
            }
            for (Msg msg : live(chat)) {
                if (msg.mgsId.equals(msgId)) {
                    if (msg.destroyInterval > 0 && msg.beginDestroyTime == 0 && !userId.equals(msg.senderId)) {
                        msg.beginDestroyTime = now();
                    }
                    return StandInServer.ok(msgBean(chat, msg, userId, true));
                }
            }
        }
        return StandInServer.fail(StandInServer.ERROR, "消息已销毁");
    }

    private static Object openIdentity(Request request) {
        Chat chat = chatOf(request);
        if (chat == null) {
            return StandInServer.fail(StandInServer.ERROR, "密谈不存在或已取消");
        }
        boolean publisher = chat.publisherId.equals(request.user.userId);
        if (publisher) {
            chat.publisherOpen = 1;
        } else {
            chat.resportOpen = 1;
        }
        Msg tip = add(chat, null, "tip", (publisher ? "发布者" : "响应者") + "已公开身份：" + request.user.userName);
        return StandInServer.ok(msgBean(chat, tip, request.user.userId, true));
    }

    private static Object confirmCollaborate(Request request) {
        Chat chat = chatOf(request);
        if (chat == null) {
            return StandInServer.fail(StandInServer.ERROR, "密谈不存在或已取消");
        }
        if (!chat.publisherId.equals(request.user.userId)) {
            return StandInServer.fail(StandInServer.ERROR, "只有发布者可以确认合作");
        }
        if (chat.isCooperated == 1) {
            return StandInServer.fail(StandInServer.ERROR, "已确认合作");
        }
        chat.isCooperated = 1;
        Msg tip = add(chat, null, "tip", "发布者已确认合作");
        return StandInServer.ok(msgBean(chat, tip, request.user.userId, true));
    }

    private static Object clearChat(Request request) {
        Chat chat = chatOf(request);
        if (chat == null) {
            return StandInServer.fail(StandInServer.ERROR, "密谈不存在或已取消");
        }
        chats.remove(chat.chatId);
        return StandInServer.ok("");
    }

    // ---- state ----

    private static Chat chatOf(Request request) {
        Chat chat = chats.get(request.paramOrEmpty("chatId"));
        return chat != null && isParty(chat, request.user.userId) ? chat : null;
    }

    private static boolean isParty(Chat chat, String userId) {
        return chat.publisherId.equals(userId) || chat.responserId.equals(userId);
    }

    private static Msg add(Chat chat, String senderId, String type, String content) {
        Msg msg = new Msg();
        msg.mgsId = "m" + (++counter);
        msg.senderId = senderId;
        msg.msgType = type;
        msg.content = content;
        lastTime = Math.max(now(), lastTime + 1);
        msg.createdAt = lastTime;
        chat.msgs.add(msg);
        return msg;
    }

    /** The chat's messages, after dropping burn-after-reading ones whose time has run out. */
    private static List<Msg> live(Chat chat) {
        long now = now();
        chat.msgs.removeIf(m -> m.beginDestroyTime > 0 && now >= m.beginDestroyTime + m.destroyInterval * 60_000L);
        return chat.msgs;
    }

    private static long lastTime(Chat chat) {
        List<Msg> msgs = live(chat);
        return msgs.isEmpty() ? 0 : msgs.get(msgs.size() - 1).createdAt;
    }

    private static long now() {
        return System.currentTimeMillis() + skew;
    }

    // ---- beans ----

    private static Map<String, Object> chatBean(Chat chat, String viewerId) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("chatId", chat.chatId);
        bean.put("chatType", "secret");
        bean.put("isCooperated", chat.isCooperated);
        bean.put("isPublisher", chat.publisherId.equals(viewerId) ? 1 : 0);
        bean.put("publisherOpen", chat.publisherOpen);
        bean.put("resportOpen", chat.resportOpen);
        bean.put("publisher", PostsApi.user(chat.publisherId, chat.publisherOpen == 1));
        bean.put("responser", PostsApi.user(chat.responserId, chat.resportOpen == 1));
        List<Msg> msgs = live(chat);
        bean.put("lastMsg", msgs.isEmpty() ? null : msgBean(chat, msgs.get(msgs.size() - 1), viewerId, false));
        return bean;
    }

    /** An unopened burn-after-reading message reaches its receiver masked, as text to tap. */
    private static Map<String, Object> msgBean(Chat chat, Msg msg, String viewerId, boolean reveal) {
        boolean mine = viewerId.equals(msg.senderId);
        boolean masked = !reveal && !mine && msg.destroyInterval > 0 && msg.beginDestroyTime == 0;
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("mgsId", msg.mgsId);
        bean.put("msgType", masked ? "text" : msg.msgType);
        bean.put("content", masked ? "[阅后即焚] 点击查看" : msg.content);
        bean.put("fileNames", masked ? null : msg.fileNames);
        bean.put("isOwner", mine ? 1 : 0);
        boolean publisher = chat.publisherId.equals(msg.senderId);
        bean.put("sender", msg.senderId == null ? null
                : PostsApi.user(msg.senderId, publisher ? chat.publisherOpen == 1 : chat.resportOpen == 1));
        bean.put("createdAt", msg.createdAt);
        bean.put("destroyInterval", msg.destroyInterval);
        bean.put("beginDestroyTime", msg.beginDestroyTime);
        bean.put("serverNowTime", now());
        return bean;
    }
}
