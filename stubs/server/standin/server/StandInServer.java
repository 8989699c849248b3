/*
 * Stand-in for the app's back-end server (the /hs JSON API), its upgrade server, its file
 * server (obsHost) and WeChat's OAuth endpoints, running on loopback for tests. State lives in
 * memory, seeded from stubs/server/seed.json. There is no SMS gateway: captchas are kept, printed
 * and readable through lastCaptcha().
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    /** An endpoint: returns the object to send back as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** The app's UserBean (com.easy.he.bean.UserBean), same field names. */
    public static class User {
        String userId;
        String userName;
        String userMobile;
        String userImg;
        String lawOffice;
        boolean isFinance;
    }

    public static class Notice {
        String noticeId;
        String userId;
        int type;
        String banner;
        String content;
        long createdAt;
        boolean read;
        String actionType;
        String actionParam;
        String sender;
        List<String> images;
    }

    /** The layout of seed.json. */
    static class Seed {
        List<User> users;
        Map<String, String> wechat;
        List<Notice> notices;
        Map<String, String> files;
    }

    static class StoredFile {
        final byte[] bytes;
        final String contentType;

        StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    static final int OK = 10001;
    static final int ERROR = 10002;
    static final int LOGIN_EXPIRED = 10405;

    private static final String SEED = "stubs/server/seed.json";
    private static final String KEYSTORE = "target/standin-keystore.p12";
    private static final String PASSWORD = "standin";
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /** /hs endpoints that work without an hs_token. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "/hs/system/sendCaptchaSms",
            "/hs/system/mobileLogin",
            "/hs/system/getLoginInfo",
            "/hs/lawyer/getInfoByWxCode",
            "/hs/lawyer/bindWxCode"));

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();

    // Endpoints by path: the HTTPS listener (API, WeChat) and the HTTP one (upgrade; files).
    private final Map<String, Handler> secureRoutes = new HashMap<>();
    private final Map<String, Handler> plainRoutes = new HashMap<>();

    // In-memory state. Handlers run one at a time (synchronized on the server).
    final Map<String, User> users = new LinkedHashMap<>();           // userId -> user
    final Map<String, String> wechatBindings = new HashMap<>();      // unionid -> mobile
    final List<Notice> notices = new ArrayList<>();
    final Map<String, StoredFile> files = new HashMap<>();           // path -> bytes
    final Map<String, String> captchas = new HashMap<>();            // mobile -> captcha
    final Map<String, String> tokens = new HashMap<>();              // hs_token -> userId
    final Map<String, String> wechatTokens = new HashMap<>();        // access_token -> unionid
    private int fileCounter = 0;
    private int latestVersionId;
    private String latestVersionNote;
    private boolean latestVersionNecessary;
    private String apkPath;

    private HttpsServer https;
    private HttpServer http;
    private ExecutorService executor;

    private StandInServer() throws IOException {
        loadSeed();
        setLatestVersion(1, "初始版本", false);

        hs("system/sendCaptchaSms", this::sendCaptchaSms);
        hs("system/mobileLogin", this::mobileLogin);
        hs("system/getLoginInfo", this::getLoginInfo);
        hs("lawyer/getInfoByWxCode", this::getInfoByWxCode);
        hs("lawyer/bindWxCode", this::bindWxCode);
        hs("notice/getUnreadNum", this::getUnreadNum);
        hs("util/uploadImage", this::upload);
        hs("util/uploadFile", this::upload);

        secureRoutes.put("/sns/oauth2/access_token", this::wechatAccessToken);
        secureRoutes.put("/sns/userinfo", this::wechatUserInfo);

        plainRoutes.put("/app/version/getLatestVersion.do", this::latestVersion);

        // Each area of the app adds its endpoints here.
        RecruitApi.register(this);
        RoomsApi.register(this);
        UserApi.register(this);
        PostsApi.register(this);
        CasesApi.register(this);
        ApprovalApi.register(this);
        ChatApi.register(this);
        NoticeApi.register(this);
        PublishApi.register(this);
    }

    void hs(String path, Handler handler) {
        secureRoutes.put("/hs/" + path, handler);
    }

    // ---- life cycle ----

    /** Starts both listeners on 127.0.0.1 and points the app at them through system properties. */
    public static synchronized StandInServer start() {
        try {
            StandInServer server = new StandInServer();
            server.listen();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    private void listen() throws Exception {
        File keystore = ensureKeystore();
        System.setProperty("javax.net.ssl.trustStore", keystore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        InetSocketAddress loopback = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0);
        executor = Executors.newCachedThreadPool();

        https = HttpsServer.create(loopback, 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
        https.createContext("/", exchange -> serve(exchange, secureRoutes, false));
        https.setExecutor(executor);
        https.start();

        http = HttpServer.create(loopback, 0);
        http.createContext("/", exchange -> serve(exchange, plainRoutes, true));
        http.setExecutor(executor);
        http.start();

        System.setProperty("he.apiHost", "127.0.0.1");
        System.setProperty("he.apiPort", String.valueOf(httpsPort()));
        System.setProperty("he.obsHost", "127.0.0.1:" + httpPort());
        System.setProperty("he.upgradeHost", "127.0.0.1:" + httpPort());
        System.setProperty("he.wxApiHost", "127.0.0.1:" + httpsPort());
    }

    public void stop() {
        https.stop(0);
        http.stop(0);
        executor.shutdownNow();
    }

    public int httpsPort() {
        return https.getAddress().getPort();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    /** Creates the self-signed certificate for 127.0.0.1/localhost on first use. */
    private static File ensureKeystore() throws IOException, InterruptedException {
        File file = new File(KEYSTORE).getAbsoluteFile();
        if (file.exists()) {
            return file;
        }
        file.getParentFile().mkdirs();
        Process keytool = new ProcessBuilder(
                System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=localhost",
                "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                "-storetype", "PKCS12", "-keystore", file.getPath(),
                "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true)
                .start();
        String output = new String(Request.readAll(keytool.getInputStream()), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
        return file;
    }

    private static SSLContext sslContext(File keystore) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void loadSeed() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
        Seed seed = gson.fromJson(text, Seed.class);
        for (User user : seed.users) {
            users.put(user.userId, user);
        }
        wechatBindings.putAll(seed.wechat);
        notices.addAll(seed.notices);
        for (Map.Entry<String, String> file : seed.files.entrySet()) {
            byte[] bytes = Base64.getDecoder().decode(file.getValue());
            files.put(file.getKey(), new StoredFile(bytes, URLConnection.guessContentTypeFromName(file.getKey())));
        }
    }

    // ---- request handling ----

    private void serve(HttpExchange exchange, Map<String, Handler> routes, boolean serveFiles) {
        try {
            Request request = new Request(exchange);
            Object answer = null;
            synchronized (this) {
                Handler handler = routes.get(request.path);
                if (handler != null) {
                    answer = checkTokenAndCall(handler, request);
                } else if (serveFiles) {
                    answer = files.get(request.path);
                }
            }
            if (answer == null) {
                System.out.println("[stand-in] nothing at " + request.method + " " + request.path);
                send(exchange, 404, "text/plain; charset=utf-8", ("no stand-in for " + request.path).getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof StoredFile) {
                StoredFile file = (StoredFile) answer;
                String type = file.contentType != null ? file.contentType : "application/octet-stream";
                send(exchange, 200, type, file.bytes);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client went away
            }
        } finally {
            exchange.close();
        }
    }

    private Object checkTokenAndCall(Handler handler, Request request) throws Exception {
        String userId = tokens.get(request.paramOrEmpty("hs_token"));
        request.user = userId == null ? null : users.get(userId);
        boolean needsToken = request.path.startsWith("/hs/") && !OPEN.contains(request.path);
        if (needsToken && request.user == null) {
            return fail(LOGIN_EXPIRED, "登录过期");
        }
        return handler.handle(request);
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, Object> ok(Object data) {
        return envelope(OK, "成功", data);
    }

    static Map<String, Object> fail(int status, String msg) {
        return envelope(status, msg, null);
    }

    private static Map<String, Object> envelope(int status, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("msg", msg);
        body.put("data", data);
        return body;
    }

    // ---- state helpers ----

    User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (user.userMobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** "登录即注册": an unknown mobile becomes a new user. */
    User userByMobileOrRegister(String mobile) {
        User user = userByMobile(mobile);
        if (user != null) {
            return user;
        }
        user = new User();
        int number = 1000 + users.size() + 1;
        while (users.containsKey("u" + number)) {
            number++;
        }
        user.userId = "u" + number;
        user.userName = "用户" + mobile.substring(mobile.length() - 4);
        user.userMobile = mobile;
        user.userImg = "";
        user.lawOffice = "";
        users.put(user.userId, user);
        return user;
    }

    /** The LoginBean {hs_token, user} with a newly issued token. */
    Map<String, Object> loginBean(User user) {
        String token = newToken();
        tokens.put(token, user.userId);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("hs_token", token);
        bean.put("user", user);
        return bean;
    }

    String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    private boolean captchaMatches(String mobile, String code) {
        String issued = captchas.get(mobile);
        return issued != null && issued.equals(code);
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("\\d{11}");
    }

    /** Keeps the bytes and returns their new path, /files/<n>/<name>. */
    synchronized String storeFile(String originalName, String contentType, byte[] bytes) {
        String name = originalName.replaceAll("[\\s/\\\\?#%&]", "_");
        String path = "/files/" + (++fileCounter) + "/" + name;
        files.put(path, new StoredFile(bytes, contentType));
        return path;
    }

    // ---- API for tests ----

    /** The captcha last issued for the mobile (there is no SMS), or null. */
    public synchronized String lastCaptcha(String mobile) {
        return captchas.get(mobile);
    }

    /** The bytes stored at a file path (uploaded or seeded), or null. */
    public synchronized byte[] file(String path) {
        StoredFile file = files.get(path);
        return file == null ? null : file.bytes;
    }

    /**
     * Sets the version record the upgrade check answers with and generates its APK file.
     * Default: version 1, which is not newer than the app's versionCode 1.
     */
    public synchronized void setLatestVersion(int versionId, String note, boolean necessary) {
        if (apkPath != null) {
            files.remove(apkPath);
        }
        latestVersionId = versionId;
        latestVersionNote = note;
        latestVersionNecessary = necessary;
        apkPath = "/apk/he-" + versionId + ".apk";
        byte[] apk = new byte[20000 + versionId];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31 + versionId);
        }
        apk[0] = 'P';
        apk[1] = 'K';
        files.put(apkPath, new StoredFile(apk, APK_TYPE));
    }

    /** Replaces the latest APK's bytes; the version record then gives their new size. */
    public synchronized void replaceLatestApk(byte[] bytes) {
        files.put(apkPath, new StoredFile(bytes, APK_TYPE));
    }

    // ---- endpoints: login ----

    private Object sendCaptchaSms(Request request) {
        String mobile = request.param("mobile");
        if (!isMobile(mobile)) {
            return fail(ERROR, "请输入11位手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(mobile, code);
        System.out.println("[stand-in] captcha for " + mobile + ": " + code);
        return ok("发送成功");
    }

    private Object mobileLogin(Request request) {
        String mobile = request.paramOrEmpty("mobile");
        if (!captchaMatches(mobile, request.param("identifyCode"))) {
            return fail(ERROR, "验证码错误");
        }
        return ok(loginBean(userByMobileOrRegister(mobile)));
    }

    /** Silent re-login: identifyCode is the token issued earlier to this mobile's user. */
    private Object getLoginInfo(Request request) {
        String userId = tokens.get(request.paramOrEmpty("identifyCode"));
        User user = userId == null ? null : users.get(userId);
        if (user == null || !user.userMobile.equals(request.param("mobile"))) {
            return fail(ERROR, "登录信息已失效，请重新登录");
        }
        return ok(loginBean(user));
    }

    /** openId is the WeChat unionid. Not bound: data {hs_token: null, user: null}. */
    private Object getInfoByWxCode(Request request) {
        String unionid = request.paramOrEmpty("openId");
        if (unionid.isEmpty()) {
            return fail(ERROR, "缺少微信信息");
        }
        String mobile = wechatBindings.get(unionid);
        User user = mobile == null ? null : userByMobile(mobile);
        if (user == null) {
            Map<String, Object> unbound = new LinkedHashMap<>();
            unbound.put("hs_token", null);
            unbound.put("user", null);
            return ok(unbound);
        }
        return ok(loginBean(user));
    }

    private Object bindWxCode(Request request) {
        String unionid = request.paramOrEmpty("wxCode");
        String mobile = request.paramOrEmpty("mobile");
        if (unionid.isEmpty()) {
            return fail(ERROR, "缺少微信信息");
        }
        if (!captchaMatches(mobile, request.param("code"))) {
            return fail(ERROR, "验证码错误");
        }
        userByMobileOrRegister(mobile);
        wechatBindings.put(unionid, mobile);
        return ok("绑定成功");
    }

    // ---- endpoints: notices ----

    /** The number of unread notices of userId (default: the token's user). */
    private Object getUnreadNum(Request request) {
        String userId = request.param("userId");
        if (userId == null || userId.isEmpty()) {
            userId = request.user.userId;
        }
        int count = 0;
        for (Notice notice : notices) {
            if (notice.userId.equals(userId) && !notice.read) {
                count++;
            }
        }
        return ok(count);
    }

    // ---- endpoints: files ----

    /** Multipart parts named "files"; one UpLoadRespBean per file, in order. */
    private Object upload(Request request) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Request.FilePart part : request.files) {
            if (!part.name.equals("files")) {
                continue;
            }
            String path = storeFile(part.fileName, part.contentType, part.bytes);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("originalFileName", part.fileName);
            bean.put("imgUrl", path);
            bean.put("thumbnail", path);
            result.add(bean);
        }
        return ok(result);
    }

    // ---- upgrade server ----

    /** GET /app/version/getLatestVersion.do?refUserId=&version=N&versionType=2&applyId=X */
    private Object latestVersion(Request request) {
        int appVersion;
        try {
            appVersion = Integer.parseInt(request.paramOrEmpty("version"));
        } catch (NumberFormatException e) {
            appVersion = 0;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Activate", latestVersionId > appVersion);
        data.put("ApkAddress", "http://127.0.0.1:" + httpPort() + apkPath);
        data.put("ApkSize", files.get(apkPath).bytes.length);
        data.put("IsNecessary", latestVersionNecessary);
        data.put("VersionID", String.valueOf(latestVersionId));
        data.put("VersionNote", latestVersionNote);
        return ok(data);
    }

    // ---- WeChat OAuth ----

    /** The code names the user: unionid = code, openid = "openid-" + code. */
    private Object wechatAccessToken(Request request) {
        // Unlike WeChat's real endpoint, which checks appid, secret and grant_type and exchanges a
        // one-time code for the user's fixed openid, this stub ignores every parameter but code.
        // It accepts any non-empty code any number of times and makes the unionid equal to the
        // code itself.
        String code = request.paramOrEmpty("code");
        if (code.isEmpty()) {
            return wechatError(40029, "invalid code");
        }
        String accessToken = "wx-" + newToken();
        wechatTokens.put(accessToken, code);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", accessToken);
        // The answer reports 7200 seconds, as WeChat does, but this stub never drops an entry from
        // wechatTokens. wechatUserInfo therefore accepts an access token for as long as the server
        // runs.
        answer.put("expires_in", 7200);
        answer.put("refresh_token", "wx-" + newToken());
        answer.put("openid", "openid-" + code);
        answer.put("scope", "snsapi_userinfo");
        answer.put("unionid", code);
        return answer;
    }

    private Object wechatUserInfo(Request request) {
        String unionid = wechatTokens.get(request.paramOrEmpty("access_token"));
        if (unionid == null) {
            return wechatError(40001, "invalid credential, access_token is invalid or not latest");
        }
        if (!("openid-" + unionid).equals(request.param("openid"))) {
            return wechatError(40003, "invalid openid");
        }
        // WeChat's userinfo answer also carries province, city, country and privilege fields,
        // which this stub leaves out.
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("openid", "openid-" + unionid);
        answer.put("nickname", "微信用户" + unionid);
        answer.put("sex", 0);
        answer.put("headimgurl", "http://127.0.0.1:" + httpPort() + "/files/head/wx.png");
        answer.put("unionid", unionid);
        return answer;
    }

    private static Map<String, Object> wechatError(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errcode", code);
        answer.put("errmsg", message);
        return answer;
    }
}
