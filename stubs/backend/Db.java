// Stands in for the app's backend: its in-memory state, loaded from seed.json, and the shapes built from it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Holds all the state as Gson objects in memory. load reads the seed file and puts this server's
 * address in place of each placeholder. It then deep-copies each seeded collection into maps keyed
 * by its id field, stores text files and decoded PNG pictures as bytes with a content type, and
 * gives every user a copy of each seeded coupon template. The static helpers str, num, inum and
 * list turn a missing or null field into an empty string, zero or an empty array; obj builds
 * objects from alternating key and value arguments. Follows, comment likes and company favourites
 * are kept as "from>to" strings, and fans, following, likesOf and favourite counts are found by
 * scanning those sets. All new ids come from one counter shared by every prefix, and verification
 * codes, login tokens and coupons carry an end time worked out from the current clock.
 */
final class Db {

    static final long TOKEN_TTL = 30L * 24 * 3600 * 1000;
    static final long CODE_TTL = 10L * 60 * 1000;
    static final long PAY_TTL = 30L * 60 * 1000;

    final String base;
    final JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, JsonObject> articles = new LinkedHashMap<>();
    final Map<String, JsonObject> drafts = new LinkedHashMap<>();
    final Map<String, JsonObject> topics = new LinkedHashMap<>();
    final Map<String, JsonObject> comments = new LinkedHashMap<>();
    final Map<String, JsonObject> companies = new LinkedHashMap<>();
    final Map<String, JsonObject> schools = new LinkedHashMap<>();
    final Map<String, JsonObject> areas = new LinkedHashMap<>();
    final Map<String, JsonObject> goods = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Map<String, JsonObject> codes = new HashMap<>();
    final List<JsonObject> coupons = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    final List<JsonObject> chats = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> suggestions = new ArrayList<>();
    final List<JsonObject> proposals = new ArrayList<>();
    final List<JsonObject> pointLog = new ArrayList<>();
    final List<JsonObject> relateLog = new ArrayList<>();
    final List<JsonObject> devices = new ArrayList<>();
    final List<JsonObject> goodsComments = new ArrayList<>();
    final List<JsonObject> views = new ArrayList<>();
    final Set<String> follows = new HashSet<>();
    final Set<String> commentLikes = new HashSet<>();
    final Set<String> topicFavs = new HashSet<>();
    final Set<String> companyFavs = new HashSet<>();
    final Map<String, Integer> searches = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    private final Random random = new Random();
    private long seq = 1000;

    private Db(String base, JsonObject seed) {
        this.base = base;
        this.seed = seed;
    }

    static Db load(Path path, String base) throws IOException {
        // "{base}" in the seed stands for this server's own address.
        String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8).replace("{base}", base);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        Db db = new Db(base, seed);
        db.fill("users", "userId", db.users);
        db.fill("articles", "articleId", db.articles);
        db.fill("topics", "topicId", db.topics);
        db.fill("comments", "replyId", db.comments);
        db.fill("companies", "companyNo", db.companies);
        db.fill("schools", "companyNo", db.schools);
        db.fill("areas", "areaId", db.areas);
        db.fill("goods", "skuId", db.goods);
        for (JsonElement e : seed.getAsJsonArray("goodsComments")) {
            db.goodsComments.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            db.follows.add(e.getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            db.messages.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("hotSearch")) {
            db.searches.put(str(e.getAsJsonObject(), "hotName"), inum(e.getAsJsonObject(), "count"));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
            db.files.put(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            db.fileTypes.put(e.getKey(), e.getKey().endsWith(".pdf") ? "application/pdf"
                    : e.getKey().endsWith(".html") ? "text/html;charset=utf-8" : "text/plain;charset=utf-8");
        }
        // Each kind of picture is one plain coloured PNG, kept in the seed as base64.
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pictures").entrySet()) {
            byte[] png = Base64.getDecoder().decode(str(e.getValue().getAsJsonObject(), "png"));
            for (JsonElement name : e.getValue().getAsJsonObject().getAsJsonArray("names")) {
                db.files.put(name.getAsString(), png);
                db.fileTypes.put(name.getAsString(), "image/png");
            }
        }
        for (JsonObject u : db.users.values()) {
            db.grantCoupons(u);
        }
        return db;
    }

    private void fill(String key, String idField, Map<String, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            into.put(str(o, idField), o);
        }
    }

    // ---- small JSON helpers

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int inum(JsonObject o, String k) {
        return (int) num(o, k);
    }

    static String yn(boolean b) {
        return b ? "yes" : "no";
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            return arr((Collection<?>) v);
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            a.add(el(o));
        }
        return a;
    }

    static JsonArray list(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonArray map(JsonArray a, Function<JsonElement, Object> f) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) {
            out.add(el(f.apply(e)));
        }
        return out;
    }

    static boolean has(String text, String keyword) {
        return !keyword.isEmpty() && text.toLowerCase().contains(keyword.toLowerCase());
    }

    static <T> List<T> where(Collection<T> all, Predicate<T> p) {
        return all.stream().filter(p).collect(Collectors.toList());
    }

    String id(String prefix) {
        return prefix + (++seq);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    // ---- accounts, codes and tokens

    /** Issues a 6-digit code for an account; like an SMS gateway, it is delivered to the log. */
    void sendCode(String account) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, obj("code", code, "expires", now() + CODE_TTL));
        System.out.println("[sms] verification code for " + account + ": " + code);
    }

    void checkCode(String account, String code, boolean consume) {
        JsonObject c = codes.get(account);
        if (c == null || c.get("expires").getAsLong() < now()) {
            throw new Req.Fail("20003", "验证码已失效，请重新获取");
        }
        if (!str(c, "code").equals(code)) {
            throw new Req.Fail("20003", "验证码错误");
        }
        if (consume) {
            codes.remove(account);
        }
    }

    JsonObject account(String accType, String accId) {
        String field = "email".equals(accType) ? "email" : "phone";
        for (JsonObject u : users.values()) {
            if (!accId.isEmpty() && accId.equals(str(u, field))) {
                return u;
            }
        }
        return null;
    }

    JsonObject newUser(String accType, String accId, String regionCode) {
        String id = id("u");
        String name = "email".equals(accType) ? accId.replaceAll("@.*", "") : accId;
        String tail = name.length() > 4 ? name.substring(name.length() - 4) : name;
        JsonObject u = obj("userId", id, "nickName", "留学生" + tail, "userImgUrl", str(seed, "defaultAvatar"),
                "gender", "", "country", "", "province", "", "city", "", "signTip", "", "abilityType", 0,
                "accountType", 0, "userType", 0, "companyNo", "", "point", 0, "regionCode", regionCode,
                "phone", "email".equals(accType) ? "" : accId, "email", "email".equals(accType) ? accId : "",
                "gmtCreate", now());
        users.put(id, u);
        grantCoupons(u);
        return u;
    }

    String login(JsonObject u, String device) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, obj("userId", str(u, "userId"), "expires", now() + TOKEN_TTL));
        u.addProperty("lastLoginDevice", device);
        return token;
    }

    /** UserInfoBean: {authToken, chatToken (JSON text of the token model), user}. */
    JsonObject userInfo(JsonObject u, String token) {
        return obj("authToken", token, "chatToken", GatewayServer.GSON.toJson(chatModel(u)), "user", profile(u));
    }

    JsonObject chatModel(JsonObject u) {
        JsonObject mimc = seed.getAsJsonObject("mimc");
        return obj("code", 200, "message", "success", "data", obj("appId", str(mimc, "appId"),
                "appPackage", str(mimc, "appPackage"), "appAccount", str(u, "userId"), "miChid", 9,
                "miUserId", String.valueOf(Math.abs((long) str(u, "userId").hashCode())),
                "miUserSecurityKey", "", "token", "", "regionBucket", 0, "feDomainName", "", "relayDomainName", ""));
    }

    JsonObject profile(JsonObject u) {
        return obj("userId", str(u, "userId"), "nickName", str(u, "nickName"), "userImgUrl", str(u, "userImgUrl"),
                "gender", str(u, "gender"), "country", str(u, "country"), "province", str(u, "province"),
                "city", str(u, "city"), "signTip", str(u, "signTip"), "phone", str(u, "phone"),
                "abilityType", inum(u, "abilityType"), "accountType", inum(u, "accountType"),
                "companyNo", str(u, "companyNo"), "userType", inum(u, "userType"));
    }

    // ---- people and follows

    boolean follows(String from, String to) {
        return from != null && follows.contains(from + ">" + to);
    }

    int fans(String uid) {
        return where(follows, f -> f.endsWith(">" + uid)).size();
    }

    int following(String uid) {
        return where(follows, f -> f.startsWith(uid + ">")).size();
    }

    /** A user as list items and search results show one. */
    JsonObject userItem(JsonObject u, String viewer) {
        String id = str(u, "userId");
        JsonObject o = profile(u);
        o.remove("phone");
        o.addProperty("fansCount", fans(id));
        o.addProperty("followCount", following(id));
        o.addProperty("favoriteCount", likesOf(id));
        o.addProperty("followed", yn(follows(viewer, id)));
        o.addProperty("articleId", id);
        o.addProperty("articleType", 21);
        o.addProperty("jumpUrl", "qutanlu://page/darenUser?userId=" + id);
        return o;
    }

    /** Likes received: on the user's articles and comments. */
    int likesOf(String uid) {
        int n = 0;
        for (JsonObject a : live()) {
            if (uid.equals(str(a, "userId"))) {
                n += inum(a, "likeCount");
            }
        }
        for (String like : commentLikes) {
            JsonObject c = comments.get(like.substring(like.indexOf('>') + 1));
            n += c != null && uid.equals(str(c, "replierId")) ? 1 : 0;
        }
        return n;
    }

    // ---- articles

    /** Published, undeleted articles, newest first. */
    List<JsonObject> live() {
        List<JsonObject> l = where(articles.values(), a -> !a.has("deleted"));
        l.sort(Comparator.comparingLong((JsonObject a) -> a.get("gmtPublish").getAsLong()).reversed());
        return l;
    }

    boolean matches(JsonObject a, String keyword) {
        if (keyword.isEmpty()) {
            return true;
        }
        StringBuilder text = new StringBuilder(str(a, "articleName") + " " + str(a, "articleContent") + " "
                + str(users.get(str(a, "userId")), "nickName"));
        for (JsonElement t : list(a, "topics")) {
            text.append(' ').append(str(topics.get(t.getAsString()), "topicName"));
        }
        return has(text.toString(), keyword);
    }

    int commentCount(String articleId) {
        return where(comments.values(), c -> articleId.equals(str(c, "articleId"))).size();
    }

    List<JsonObject> answers(String questionId) {
        return where(live(), a -> inum(a, "articleType") == 6 && questionId.equals(str(a, "questionId")));
    }

    static String route(int type, String id) {
        switch (type) {
            case 1: return "qutanlu://page/informationDetail?articleId=" + id;
            case 2: case 3: return "qutanlu://page/noteDetail?articleId=" + id;
            case 4: return "qutanlu://page/videoDetail?articleId=" + id;
            case 5: return "qutanlu://page/exposureDetail?articleId=" + id;
            case 6: return "qutanlu://page/answerDetail?articleId=" + id;
            case 7: return "qutanlu://page/questionDetail?questionId=" + id;
            case 9: return "qutanlu://page/assessDetail?articleId=" + id;
            default: return "";
        }
    }

    /** The article list item as the viewer sees it. */
    JsonObject art(JsonObject a, String viewer) {
        String id = str(a, "articleId");
        int type = inum(a, "articleType");
        JsonObject u = users.get(str(a, "userId"));
        JsonArray pics = list(a, "bbsArticlePicDOList");
        String cover = str(a, "articleCover");
        if (cover.isEmpty() && pics.size() > 0) {
            cover = str(pics.get(0).getAsJsonObject(), "picUrl");
        }
        JsonObject o = obj("articleId", id, "articleType", type, "articleName", str(a, "articleName"),
                "articleContent", str(a, "articleContent"), "articleCover", cover,
                "articleCoverWidth", a.has("articleCoverWidth") ? inum(a, "articleCoverWidth") : 400,
                "articleCoverHeight", a.has("articleCoverHeight") ? inum(a, "articleCoverHeight") : 600,
                "userId", str(u, "userId"), "nickName", str(u, "nickName"), "userImgUrl", str(u, "userImgUrl"),
                "abilityType", inum(u, "abilityType"), "signTip", str(u, "signTip"), "fansCount", fans(str(u, "userId")),
                "followed", yn(follows(viewer, str(u, "userId"))), "likeCount", inum(a, "likeCount"), "liked", "no",
                "commentCount", commentCount(id), "favoriteCount", inum(a, "favoriteCount"),
                "viewCount", inum(a, "viewCount"), "shareCount", inum(a, "shareCount"),
                "gmtPublish", a.get("gmtPublish").getAsLong(), "bbsArticlePicDOList", pics.deepCopy(),
                "videoUrl", str(a, "videoUrl"), "jumpUrl", route(type, id));
        if (type == 7) {
            o.addProperty("questionId", id);
            o.addProperty("questionDesc", str(a, "articleName"));
            o.addProperty("replyCount", String.valueOf(answers(id).size()));
        } else if (type == 6) {
            o.addProperty("questionId", str(a, "questionId"));
        }
        JsonArray ts = list(a, "topics");
        if (ts.size() > 0 && topics.containsKey(ts.get(0).getAsString())) {
            JsonObject t = topics.get(ts.get(0).getAsString());
            o.addProperty("topicId", str(t, "topicId"));
            o.addProperty("topicName", str(t, "topicName"));
            o.addProperty("topicDesc", str(t, "topicDesc"));
        }
        JsonObject c = companies.get(str(a, "companyNo"));
        if (type == 5 || type == 9) {
            o.addProperty("exposureCompany", c != null ? str(c, "name") : str(a, "exposureCompany"));
            o.addProperty("companyNo", str(a, "companyNo"));
            o.addProperty("generalScore", score(a));
            o.addProperty("perfect", score(a) >= 4.5 ? 1 : 0);
            if (c != null) {
                o.add("shopCompanyDO", company(c, viewer));
            }
        }
        return o;
    }

    /** A review's own score: the mean of its three scores. */
    static double score(JsonObject review) {
        return Math.round((num(review, "serviceScore") + num(review, "priceScore") + num(review, "creditScore")) / 3 * 10) / 10.0;
    }

    // ---- companies and places

    List<JsonObject> reviewsOf(String companyNo, int type) {
        return where(live(), a -> inum(a, "articleType") == type && companyNo.equals(str(a, "companyNo")));
    }

    /** The company with its scores averaged over its reviews (the seed score when it has none). */
    JsonObject company(JsonObject c, String viewer) {
        String no = str(c, "companyNo");
        List<JsonObject> reviews = reviewsOf(no, 9);
        double general = num(c, "generalScore"), service = general, price = general, credit = general;
        if (!reviews.isEmpty()) {
            service = reviews.stream().mapToDouble(r -> num(r, "serviceScore")).average().orElse(0);
            price = reviews.stream().mapToDouble(r -> num(r, "priceScore")).average().orElse(0);
            credit = reviews.stream().mapToDouble(r -> num(r, "creditScore")).average().orElse(0);
            general = (service + price + credit) / 3;
        }
        int favs = where(companyFavs, f -> f.endsWith(">" + no)).size();
        return obj("companyNo", no, "name", str(c, "name"), "brandIcon", str(c, "brandIcon"),
                "coverUrl", str(c, "coverUrl"), "country", str(c, "country"), "province", str(c, "province"),
                "city", str(c, "city"), "address", str(c, "address"), "phone", str(c, "phone"),
                "organType", str(c, "organType"), "organDesc", str(c, "organDesc"), "verifyType", inum(c, "verifyType"),
                "generalScore", money(general), "serviceScore", money(service), "priceScore", money(price),
                "crediteScore", money(credit), "reviewCount", reviews.size(),
                "favoriteCount", inum(c, "favoriteCount") + favs, "favorited", yn(companyFavs.contains(viewer + ">" + no)),
                "skillList", map(list(c, "skills"), s -> obj("skillName", s.getAsString())),
                "jumpUrl", "qutanlu://page/storeDetail?companyNo=" + no + "&organType=" + str(c, "organType"),
                "articleId", no, "articleType", 10);
    }

    JsonObject school(JsonObject s) {
        String no = str(s, "companyNo");
        return obj("companyNo", no, "name", str(s, "name"), "nameCn", str(s, "name"), "nameEn", str(s, "nameEn"),
                "backImg", str(s, "backImg"), "coverUrl", str(s, "backImg"), "country", str(areas.get(str(s, "countryId")), "nameCn"),
                "city", str(areas.get(str(s, "cityId")), "nameCn"), "organType", str(s, "organType"),
                "jumpUrl", "qutanlu://page/schoolCircle?areaId=" + no + "&areaType=school&schoolId=" + no + "&title=" + str(s, "name"));
    }

    JsonObject area(JsonObject a) {
        String id = str(a, "areaId");
        return obj("areaId", id, "areaType", str(a, "areaType"), "nameCn", str(a, "nameCn"), "nameEn", str(a, "nameEn"),
                "coverUrl", str(a, "coverUrl"), "backImg", str(a, "coverUrl"), "intro", str(a, "intro"),
                "isForeign", "中国".equals(str(areas.get(countryOf(a)), "nameCn")) ? 0 : 1, "parentId", str(a, "parentId"),
                "orderNum", inum(a, "orderNum"),
                "jumpUrl", "qutanlu://page/areaProfile?areaId=" + id + "&areaType=" + str(a, "areaType") + "&title=" + str(a, "nameCn"));
    }

    String countryOf(JsonObject a) {
        while (a != null && !"country".equals(str(a, "areaType"))) {
            a = areas.get(str(a, "parentId"));
        }
        return str(a, "areaId");
    }

    List<JsonObject> areasOf(String type, String parentId) {
        return where(areas.values(), a -> type.equals(str(a, "areaType")) && (parentId == null || parentId.equals(str(a, "parentId"))));
    }

    JsonObject goodsItem(JsonObject g) {
        String sku = str(g, "skuId");
        return obj("skuId", sku, "prodName", str(g, "prodName"), "thumbUrl", str(g, "thumbUrl"),
                "netPrice", str(g, "netPrice"), "rawPrice", str(g, "rawPrice"), "priceRegionRmb", str(g, "netPrice"),
                "suggestTip", str(g, "suggestTip"), "companyNo", str(g, "companyNo"),
                "tagsList", map(list(g, "tags"), t -> obj("headUrl", "", "title", t.getAsString())),
                "articleId", sku, "articleType", 30, "jumpUrl", "qutanlu://page/goodsDetail?skuId=" + sku);
    }

    // ---- coupons, points and messages

    void grantCoupons(JsonObject u) {
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject t = e.getAsJsonObject();
            long start = now();
            coupons.add(obj("couponNo", id("cp"), "userId", str(u, "userId"), "couponTitle", str(t, "couponTitle"),
                    "couponPrice", str(t, "couponPrice"), "useLimitPrice", str(t, "useLimitPrice"),
                    "consumeDesc", str(t, "consumeDesc"), "skuIds", list(t, "skuIds").deepCopy(), "status", 1,
                    "effectStartDate", start, "effectEndDate", start + inum(t, "days") * 24L * 3600 * 1000,
                    "jumpUrl", str(t, "jumpUrl")));
        }
    }

    /** Coupon status: 1 unused, 3 used, 4 expired (an unused coupon past its end date). */
    static int couponStatus(JsonObject c) {
        return inum(c, "status") == 1 && c.get("effectEndDate").getAsLong() < now() ? 4 : inum(c, "status");
    }

    void addPoints(String uid, int points, String desc, String actionId) {
        JsonObject u = users.get(uid);
        u.addProperty("point", inum(u, "point") + points);
        pointLog.add(obj("userId", uid, "point", points, "pointDesc", desc, "pointType", points >= 0 ? "plus" : "minus",
                "actionId", actionId, "gmtCreate", now()));
    }

    JsonObject task(String actionId) {
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            if (actionId.equals(str(e.getAsJsonObject(), "actionId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    int doneToday(String uid, String actionId) {
        return where(pointLog, l -> uid.equals(str(l, "userId")) && actionId.equals(str(l, "actionId"))
                && l.get("gmtCreate").getAsLong() >= today()).size();
    }

    /** Awards a task's points when an action it counts has succeeded, up to its daily limit. */
    void taskDone(String uid, String actionId) {
        JsonObject t = task(actionId);
        if (uid != null && users.containsKey(uid) && t != null && doneToday(uid, actionId) < inum(t, "limit")) {
            addPoints(uid, inum(t, "taskPoint"), str(t, "taskName"), actionId);
        }
    }

    /**
     * Adds a message for a user. box: "notify", "fans", "comment" or "like"; config is the
     * {articleId, articleType} the message points at.
     */
    void message(String to, String from, String box, String childType, JsonObject config, String reply, String beReply) {
        if (to == null || to.isEmpty() || to.equals(from)) {
            return;
        }
        messages.add(obj("msgId", id("m"), "userId", to, "fromUserId", from, "box", box, "childMsgType", childType,
                "config", config == null ? "{}" : config.toString(), "replyContent", reply, "beReplyContent", beReply,
                "read", false, "gmtCreate", now()));
    }

    JsonObject messageItem(JsonObject m) {
        JsonObject o = m.deepCopy();
        JsonObject from = users.get(str(m, "fromUserId"));
        o.add("sendUser", from == null ? obj("userId", "", "nickName", "系统通知", "userImgUrl", "")
                : obj("userId", str(from, "userId"), "nickName", str(from, "nickName"), "userImgUrl", str(from, "userImgUrl")));
        return o;
    }
}
