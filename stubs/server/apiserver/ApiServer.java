// Stand-in for the app's server: the HTTP API of network/APIService, the update check
// (/gzdj/apk/android/version.xml and its package) and every uploaded or seeded file, kept in memory
// and computed from what the app sends. The app reaches it through http.proxyHost/http.proxyPort.
package apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ApiServer implements HttpHandler {
    static final String HOST = "http://www.app-server.example/gzdj/";
    static final int PAGE = 10;
    static final String APK = "nationpartbuild.apk";

    static class User {
        String uid, phone, email, password, nickname, headPortrait, othername, logtype, dept, front, back, comment;
        int approve;
    }

    static class Article {
        String contentid, channelId, title, desc, txt, tag, infosource, author, date, uid;
        int type, issignup;
        boolean istop;
        List<String> imgs = new ArrayList<>();
    }

    static class Seed {
        List<Map<String, String>> columns;
        List<Article> articles;
    }

    static class Post {
        String infoId, uid, text, infoTime;
        int mediaType;
        List<String> mediaUrls = new ArrayList<>();
        Set<String> praise = new LinkedHashSet<>(), attent = new LinkedHashSet<>();
        List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        String commentId, fromUserId, toUserId, commentContent, commentTime;
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private HttpServer server;
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> others = new HashMap<>();
    private final Map<String, String[]> pending = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>(), lastQueries = new HashMap<>();
    private final Map<String, List<Map<String, String>>> signups = new HashMap<>();
    private final List<Map<String, String>> columns;
    private final List<Article> articles;
    private final List<Post> posts = new ArrayList<>();
    private int nextId = 100;
    private String version = "1.0";
    private byte[] apk;

    private ApiServer() throws IOException {
        try (Reader r = new InputStreamReader(ApiServer.class.getResourceAsStream("/stubdata/seed.json"), StandardCharsets.UTF_8)) {
            Seed seed = gson.fromJson(r, Seed.class);
            columns = seed.columns;
            articles = seed.articles;
        }
        for (Article a : articles)
            for (String img : a.imgs)
                if (!files.containsKey(img))
                    try (InputStream in = ApiServer.class.getResourceAsStream("/" + img)) {
                        files.put(img, in.readAllBytes());
                    }
    }

    /** Starts the server on 127.0.0.1 at port (0: a free port). */
    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The query string of the last request to an API path, as it was sent. */
    public synchronized String lastQuery(String api) {
        return lastQueries.get(api);
    }

    /** The last verification code sent to phone (any type), or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Sets the verification state (0 none, 1 pending, 2 verified, 3 rejected) and reason of a user, by uid or phone. */
    public synchronized void setApprove(String uidOrPhone, int approve, String comment) {
        User u = users.containsKey(uidOrPhone) ? users.get(uidOrPhone) : find(uidOrPhone, null);
        if (u == null) throw new IllegalArgumentException("no user " + uidOrPhone);
        u.approve = approve;
        u.comment = comment;
    }

    /** The sign-ups recorded for an article: maps of company, position, name, phone, detail. */
    public synchronized List<Map<String, String>> signups(String contentId) {
        return new ArrayList<>(signups.getOrDefault(contentId, List.of()));
    }

    /** The version that version.xml announces (the app's versionName "1.0" unless set). */
    public synchronized void setVersion(String version) {
        this.version = version;
    }

    /** The bytes of the package at version.xml's url. */
    public synchronized void setApk(byte[] apk) {
        this.apk = apk;
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub server] listening on 127.0.0.1:" + s.port()
                + " (use it as the app's http.proxyHost/http.proxyPort)");
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            lastQueries.put(path, ex.getRequestURI().getRawQuery());
            Map<String, Object[]> parts = new HashMap<>();
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) multipart(ct, body, q, parts);
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) q.putAll(query(new String(body, StandardCharsets.UTF_8)));
            Matcher page = Pattern.compile("/gzdj/content/(\\d+)\\.html").matcher(path);
            if (path.startsWith("/gzdj/api/") && path.endsWith(".jspx")) {
                Map<String, Object> r = api(path.substring(10, path.length() - 5), q, parts);
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/apk/android/version.xml")) {
                String host = ex.getRequestURI().getHost() != null ? ex.getRequestURI().getHost() : ex.getRequestHeaders().getFirst("Host");
                String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<updata><info><version>" + version
                        + "</version><url>http://" + host + "/gzdj/apk/android/" + APK + "</url><description>新版本 " + version
                        + "</description></info></updata>\n";
                send(ex, 200, "text/xml;charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/apk/android/" + APK) && apk != null) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else if (page.matches() && article(page.group(1)) != null) {
                Article a = article(page.group(1));
                String html = "<html><head><meta charset=\"utf-8\"><title>" + esc(a.title) + "</title></head><body><h1>" + esc(a.title)
                        + "</h1><p>" + esc(a.infosource) + " " + esc(a.author) + " " + a.date + "</p><p>" + esc(a.txt) + "</p></body></html>";
                send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                String key = files.keySet().stream().filter(k -> path.endsWith("/" + k)).findFirst().orElse(null);
                if (key == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, mime(key), files.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> api(String name, Map<String, String> q, Map<String, Object[]> parts) {
        String uid = q.get("uid");
        User me = uid == null ? null : users.get(uid);
        Post post = q.get("infoId") == null ? null : posts.stream().filter(p -> p.infoId.equals(q.get("infoId"))).findFirst().orElse(null);
        if (name.startsWith("circleInfo/") && me == null) return no("用户不存在");
        if (name.startsWith("circleInfo/") && !name.endsWith("Page") && !name.equals("circleInfo/addCircleInfo") && post == null)
            return no("信息不存在");
        switch (name) {
            case "member/verify": {
                String phone = q.get("phone"), type = q.get("type");
                if (empty(phone)) return no("手机号不能为空");
                if ("0".equals(type) && find(phone, null) != null) return no("该手机号已注册");
                if ("1".equals(type) && find(phone, null) == null) return no("该手机号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone + ":" + type, code);
                lastCodes.put(phone, code);
                System.out.println("[stub sms] " + phone + " " + code);
                return ok("验证码已发送", null);
            }
            case "member/regist": {
                String phone = q.get("phone"), email = q.get("email");
                if (empty(phone) || empty(q.get("password"))) return no("手机号和密码不能为空");
                if (find(phone, null) != null) return no("该手机号已注册");
                if (!empty(email) && find(null, email) != null) return no("该邮箱已被使用");
                if (!code(phone, "0", q.get("code"))) return no("验证码错误");
                User u = newUser();
                u.phone = phone;
                u.password = q.get("password");
                u.email = empty(email) ? null : email;
                return ok("注册成功", null);
            }
            case "member/login": {
                String name1 = q.get("username");
                User u = empty(name1) ? null : find(name1, name1);
                if (u == null) return no("用户不存在");
                if (u.password == null || !u.password.equals(q.get("password"))) return no("密码错误");
                return ok("登录成功", bean(u));
            }
            case "member/login_other": {
                String username = q.get("username"), type = q.get("type");
                if (empty(username)) return no("授权信息不完整");
                User u = users.get(others.get(type + ":" + username));
                if (u == null) {
                    pending.put(username, new String[]{type, q.get("nickname"), q.get("headPortrait")});
                    return no("账号未绑定手机号");
                }
                u.othername = username;
                u.logtype = type;
                if (empty(u.nickname) && !empty(q.get("nickname"))) u.nickname = q.get("nickname");
                if (empty(u.headPortrait) && !empty(q.get("headPortrait"))) u.headPortrait = q.get("headPortrait");
                return ok("登录成功", bean(u));
            }
            case "member/bind_mobile": {
                String phone = q.get("phone");
                String[] other = pending.get(uid);
                if (empty(phone)) return no("手机号不能为空");
                if (me == null && other == null) return no("用户不存在");
                User owner = find(phone, null);
                if (me != null && owner != null && owner != me) return no("该手机号已被绑定");
                if (!code(phone, "2", q.get("code"))) return no("验证码错误");
                if (me == null) {
                    me = owner != null ? owner : newUser();
                    if (empty(me.nickname)) me.nickname = other[1];
                    if (empty(me.headPortrait)) me.headPortrait = other[2];
                    others.put(other[0] + ":" + uid, me.uid);
                    pending.remove(uid);
                    me.othername = uid;
                    me.logtype = other[0];
                }
                me.phone = phone;
                if (me.password == null && !empty(q.get("password"))) me.password = q.get("password");
                return ok("绑定成功", bean(me));
            }
            case "member/resetpwd": {
                User u = find(q.get("phone"), null);
                if (empty(q.get("phone")) || u == null) return no("该手机号未注册");
                if (empty(q.get("password"))) return no("密码不能为空");
                if (!code(u.phone, "1", q.get("code"))) return no("验证码错误");
                u.password = q.get("password");
                return ok("密码重置成功", null);
            }
        }
        if ((name.startsWith("member/") || name.equals("content/save")) && me == null) return no("用户不存在");
        switch (name) {
            case "member/userinfo":
                return ok("获取成功", bean(me));
            case "member/complete_info": {
                String email = q.get("email");
                if (!empty(email) && find(null, email) != null && find(null, email) != me) return no("该邮箱已被使用");
                if (!empty(q.get("nickname"))) me.nickname = q.get("nickname");
                if (!empty(email)) me.email = email;
                if (!empty(q.get("headPortrait"))) me.headPortrait = q.get("headPortrait");
                return ok("修改成功", bean(me));
            }
            case "member/bind_email": {
                String email = q.get("email");
                if (empty(email)) return no("邮箱不能为空");
                if (find(null, email) != null && find(null, email) != me) return no("该邮箱已被绑定");
                me.email = email;
                if (me.password == null && !empty(q.get("password"))) me.password = q.get("password");
                return ok("绑定成功", bean(me));
            }
            case "member/uploadheadimg": {
                String path = store(parts.get("headImg"), "upload/head/" + me.uid + "_");
                if (path == null) return no("请选择图片");
                me.headPortrait = "/" + path;
                return ok("上传成功", Map.of("url", me.headPortrait));
            }
            case "member/upload_idCardImg": {
                String path = store(parts.get("idCardImg"), "idcard/" + me.uid + "_");
                if (path == null) return no("请选择图片");
                Map<String, Object> r = ok("上传成功", null);
                r.put("url", path);
                return r;
            }
            case "member/delete_idCardImg": {
                String f = q.get("fileUrl");
                if (empty(f) || !f.startsWith("idcard/" + me.uid + "_") || files.remove(f) == null) return no("图片不存在");
                if (f.equals(me.front)) me.front = null;
                if (f.equals(me.back)) me.back = null;
                return ok("删除成功", null);
            }
            case "member/approve": {
                String front = q.get("idCardFrontUrl"), back = q.get("idCardBackUrl");
                if (empty(me.phone)) return no("未绑定手机号");
                if (me.approve == 1 || me.approve == 2) return no(me.approve == 1 ? "认证审核中，请勿重复提交" : "您已通过实名认证");
                if (empty(q.get("dept"))) return no("请输入支部名称");
                if (empty(front) || empty(back) || !files.containsKey(front) || !files.containsKey(back)) return no("请上传证件照片");
                if (!code(me.phone, "3", q.get("code"))) return no("验证码错误");
                me.dept = q.get("dept");
                me.front = front;
                me.back = back;
                me.comment = null;
                me.approve = 1;
                return ok("提交成功", null);
            }
            case "member/approveInfo": {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("idCardFrontImg", me.front);
                m.put("idCardBackImg", me.back);
                m.put("dept", me.dept);
                m.put("comment", me.comment);
                return ok("获取成功", m);
            }
            case "channel/list":
                return ok("获取成功", columns);
            case "content/list": {
                List<String> ids = empty(q.get("channelIds")) ? null : Arrays.asList(q.get("channelIds").split(","));
                String title = q.get("queryTitle");
                List<Object> list = articles.stream()
                        .filter(a -> (ids == null || ids.contains(a.channelId)) && (empty(title) || a.title.contains(title)))
                        .sorted((a, b) -> a.date.equals(b.date) ? Integer.parseInt(b.contentid) - Integer.parseInt(a.contentid) : b.date.compareTo(a.date))
                        .map(this::news).collect(Collectors.toList());
                return ok("获取成功", page(list, q.get("page")));
            }
            case "content/saveTitleImg": {
                String path = store(parts.get("picture"), "upload/picture/");
                return path == null ? no("请选择图片") : ok("上传成功", Map.of("url", "/" + path));
            }
            case "content/save": {
                String channel = q.get("channelId"), img = q.get("titleImg");
                if (columns.stream().noneMatch(c -> c.get("channelid").equals(channel))) return no("栏目不存在");
                if (empty(q.get("title")) || empty(q.get("txt"))) return no("标题和内容不能为空");
                Article a = new Article();
                a.contentid = String.valueOf(nextId++);
                a.channelId = channel;
                a.title = q.get("title");
                a.desc = q.get("desc");
                a.txt = q.get("txt");
                a.author = q.get("author");
                a.infosource = q.get("resource");
                a.uid = me.uid;
                a.tag = "";
                a.date = now("yyyy-MM-dd HH:mm:ss");
                if (!empty(img)) a.imgs.add(img.startsWith("/") ? img.substring(1) : img);
                a.type = a.imgs.isEmpty() ? 0 : 1;
                articles.add(a);
                return ok("发布成功", null);
            }
            case "content/signup": {
                Article a = article(q.get("id"));
                if (a == null) return no("文章不存在");
                if (a.issignup != 1) return no("该文章不支持报名");
                Map<String, String> s = new LinkedHashMap<>();
                for (String k : new String[]{"company", "position", "name", "phone", "detail"}) {
                    if (empty(q.get(k))) return no("报名信息不完整");
                    s.put(k, q.get(k));
                }
                signups.computeIfAbsent(a.contentid, k -> new ArrayList<>()).add(s);
                return ok("报名成功", null);
            }
            case "circleInfo/addCircleInfo": {
                if (empty(q.get("text"))) return no("内容不能为空");
                Post p = new Post();
                p.infoId = String.valueOf(nextId++);
                p.uid = me.uid;
                p.text = q.get("text");
                p.infoTime = now("yyyy-MM-dd HH:mm");
                p.mediaType = empty(q.get("type")) ? 0 : Integer.parseInt(q.get("type"));
                for (int i = 0; parts.containsKey("mFile" + i); i++)
                    p.mediaUrls.add(store(parts.get("mFile" + i), "upload/circle/" + p.infoId + "_"));
                posts.add(p);
                return ok("发布成功", null);
            }
            case "circleInfo/circleInfoPage":
            case "circleInfo/userCircleInfoPage": {
                boolean mine = name.endsWith("userCircleInfoPage"), followed = "1".equals(q.get("qType"));
                List<Object> list = new ArrayList<>();
                for (int i = posts.size() - 1; i >= 0; i--) {
                    Post p = posts.get(i);
                    if (mine ? p.uid.equals(me.uid) : !followed || p.attent.contains(me.uid)) list.add(post(p, me, false));
                }
                return ok("获取成功", page(list, q.get("pageNo")));
            }
            case "circleInfo/circleInfo":
                return ok("获取成功", post(post, me, true));
            case "circleInfo/attentCircleInfo":
                if (post.uid.equals(me.uid)) return no("不能关注自己的信息");
                post.attent.add(me.uid);
                return ok("关注成功", post.attent.size());
            case "circleInfo/quitAttentCircleInfo":
                post.attent.remove(me.uid);
                return ok("取消关注成功", post.attent.size());
            case "circleInfo/praiseCircleInfo":
                post.praise.add(me.uid);
                return ok("点赞成功", post.praise.size());
            case "circleInfo/quitPraiseCircleInfo":
                post.praise.remove(me.uid);
                return ok("取消点赞成功", post.praise.size());
            case "circleInfo/commentCircleInfo": {
                if (empty(q.get("commentContent"))) return no("评论内容不能为空");
                boolean reply = "1".equals(q.get("commentType"));
                if (reply && (users.get(q.get("toUid")) == null || comment(post, q.get("commentId")) == null)) return no("评论不存在");
                Comment c = new Comment();
                c.commentId = String.valueOf(nextId++);
                c.fromUserId = me.uid;
                c.toUserId = reply ? q.get("toUid") : null;
                c.commentContent = q.get("commentContent");
                c.commentTime = now("yyyy-MM-dd HH:mm");
                post.comments.add(c);
                return ok("评论成功", null);
            }
            case "circleInfo/deleteCircleInfoComment": {
                Comment c = comment(post, q.get("commentId"));
                if (c == null) return no("评论不存在");
                if (!c.fromUserId.equals(me.uid)) return no("只能删除自己的评论");
                post.comments.remove(c);
                return ok("删除成功", null);
            }
            case "circleInfo/deleteCircleInfo":
                if (!post.uid.equals(me.uid)) return no("只能删除自己的信息");
                posts.remove(post);
                post.mediaUrls.forEach(files::remove);
                return ok("删除成功", null);
        }
        return no("接口不存在");
    }

    private User newUser() {
        User u = new User();
        u.uid = String.valueOf(nextId++);
        users.put(u.uid, u);
        return u;
    }

    private User find(String phone, String email) {
        return users.values().stream().filter(u -> phone != null && phone.equals(u.phone) || email != null && email.equals(u.email))
                .findFirst().orElse(null);
    }

    private boolean code(String phone, String type, String code) {
        return code != null && codes.remove(phone + ":" + type, code);
    }

    private Article article(String id) {
        return articles.stream().filter(a -> a.contentid.equals(id)).findFirst().orElse(null);
    }

    private static Comment comment(Post p, String id) {
        return p.comments.stream().filter(c -> c.commentId.equals(id)).findFirst().orElse(null);
    }

    private String name(String uid) {
        User u = users.get(uid);
        return u == null ? null : !empty(u.nickname) ? u.nickname : !empty(u.phone) ? u.phone : u.email;
    }

    /** Stores an uploaded part under prefix + a new number + its extension; returns the path. */
    private String store(Object[] part, String prefix) {
        if (part == null) return null;
        String fn = (String) part[0];
        String ext = fn.lastIndexOf('.') < 0 ? "bin" : fn.substring(fn.lastIndexOf('.') + 1).replaceAll("[^A-Za-z0-9]", "");
        String path = prefix + (nextId++) + "." + ext;
        files.put(path, (byte[]) part[1]);
        return path;
    }

    private Map<String, Object> bean(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("phone", u.phone);
        m.put("email", u.email);
        m.put("nickname", u.nickname);
        m.put("headPortrait", u.headPortrait);
        m.put("approve", u.approve);
        m.put("othername", u.othername);
        m.put("logtype", u.logtype);
        return m;
    }

    private Map<String, Object> news(Article a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("contentid", a.contentid);
        m.put("title", a.title);
        m.put("desc", a.desc);
        m.put("url", HOST + "content/" + a.contentid + ".html");
        m.put("type", a.type);
        m.put("imgs", a.imgs.stream().map(i -> HOST + i).collect(Collectors.toList()));
        m.put("tag", a.tag);
        m.put("istop", a.istop);
        m.put("infosource", a.infosource);
        m.put("date", a.date);
        m.put("issignup", a.issignup);
        return m;
    }

    private Map<String, Object> post(Post p, User me, boolean detail) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("infoId", p.infoId);
        m.put("uid", p.uid);
        m.put("nickName", name(p.uid));
        m.put("headPortrait", users.get(p.uid) == null ? null : users.get(p.uid).headPortrait);
        m.put("text", p.text);
        m.put("mediaType", p.mediaType);
        m.put("mediaUrls", p.mediaUrls);
        m.put("infoTime", p.infoTime);
        m.put("praiseNum", p.praise.size());
        m.put("praiseStatus", p.praise.contains(me.uid) ? 1 : 0);
        m.put("attentionNum", p.attent.size());
        m.put("attentionStatus", p.attent.contains(me.uid) ? 1 : 0);
        m.put("commentNum", p.comments.size());
        if (detail) {
            List<Object> cs = new ArrayList<>();
            for (Comment c : p.comments) {
                Map<String, Object> cm = new LinkedHashMap<>();
                cm.put("commentId", c.commentId);
                cm.put("fromUserId", c.fromUserId);
                cm.put("fromUserNickName", name(c.fromUserId));
                cm.put("toUserNickName", c.toUserId == null ? null : name(c.toUserId));
                cm.put("commentContent", c.commentContent);
                cm.put("commentTime", c.commentTime);
                cs.add(cm);
            }
            m.put("comments", cs);
        }
        return m;
    }

    private static List<Object> page(List<Object> list, String page) {
        int from = (empty(page) ? 0 : Integer.parseInt(page) - 1) * PAGE;
        return from < 0 || from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + PAGE));
    }

    private static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> no(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 201);
        m.put("msg", msg);
        return m;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String mime(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null)
            for (String kv : raw.split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) m.put(dec(kv.substring(0, e)), dec(kv.substring(e + 1)));
            }
        return m;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Splits a multipart body: text parts go to q, file parts to files as {filename, bytes}. */
    private static void multipart(String ct, byte[] b, Map<String, String> q, Map<String, Object[]> files) {
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, delim, 0);
        while (i >= 0) {
            int s = i + delim.length;
            if (s + 1 >= b.length || b[s] == '-' && b[s + 1] == '-') break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), s);
            int next = headEnd < 0 ? -1 : indexOf(b, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(b, s, headEnd - s, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(b, headEnd + 4, next - 2);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (name != null) {
                if (filename == null) q.put(name, new String(value, StandardCharsets.UTF_8));
                else files.put(name, new Object[]{filename, value});
            }
            i = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }
}
