// Stands in for the app's H5 pages (/pathfinder/ftl/page.htm?fn=…), rendered from the backend's state, and for the gateway actions only those pages name.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Db.inum;
import static backend.Db.list;
import static backend.Db.obj;
import static backend.Db.str;
import static backend.Db.where;

final class Pages {

    private Pages() {
    }

    static void register(Map<String, GatewayServer.Action> m) {
        m.put("bbs.question.answer.detail", r -> ContentActions.detail(r, ContentActions.article(r, r.need("articleId"))));
        m.put("bbs.article.view.history", r -> r.page(arts(r.db, history(r.db, r.meId()), r.uid()), "searchList", 20));
        m.put("company.favorite.user", r -> {
            JsonObject c = r.db.companies.get(r.need("companyNo"));
            if (c == null) {
                throw new Req.Fail("20011", "机构不存在");
            }
            return r.page(users(r.db, companyFans(r.db, str(c, "companyNo")), r.uid()), "userList", 20);
        });
    }

    /** The page that fn names for the ids in p, as viewer sees it; null for an unknown fn or item. */
    static String render(Db db, Map<String, String> p, String viewer) {
        String fn = p.getOrDefault("fn", "");
        switch (fn) {
            case "informationDetails":
            case "detail":
            case "videoDetails":
            case "exposureDetails":
            case "answerDetails":
            case "commentsDetails":
                return article(db, db.articles.get(p.getOrDefault("articleId", "")), viewer);
            case "questionDetails": {
                JsonObject q = question(db, p.getOrDefault("questionId", ""));
                if (q == null) {
                    return null;
                }
                StringBuilder b = new StringBuilder(para("提问: " + str(db.users.get(str(q, "userId")), "nickName")));
                List<JsonObject> answers = db.answers(str(q, "articleId"));
                b.append("<h2>").append(answers.size()).append("个回答</h2><ul>");
                for (JsonObject a : answers) {
                    b.append(row(str(db.users.get(str(a, "userId")), "nickName") + ": " + str(a, "articleContent"),
                            Db.route(6, str(a, "articleId"))));
                }
                return page(str(q, "articleName"), b.append("</ul>"));
            }
            case "organPageV2":
            case "societyPage": {
                // a school's page shows it as an organisation
                JsonObject c = db.companies.getOrDefault(p.getOrDefault("organId", ""), db.schools.get(p.getOrDefault("organId", "")));
                if (c == null) {
                    return null;
                }
                JsonObject co = db.company(c, viewer);
                StringBuilder b = new StringBuilder(img(str(co, "coverUrl")) + para(str(co, "organDesc"))
                        + para(str(co, "country") + " " + str(co, "city") + " " + str(co, "address")) + para(str(co, "phone"))
                        + para("综合评分 " + str(co, "generalScore") + " · " + str(co, "reviewCount") + "条点评")
                        + "<h2>服务</h2><ul>");
                for (JsonObject g : where(db.goods.values(), g -> str(c, "companyNo").equals(str(g, "companyNo")))) {
                    b.append(row(str(g, "prodName") + " ¥" + str(g, "netPrice"), "qutanlu://page/goodsDetail?skuId=" + str(g, "skuId")));
                }
                b.append("</ul><h2>点评</h2><ul>");
                for (JsonObject a : db.reviewsOf(str(c, "companyNo"), 9)) {
                    b.append(row(str(a, "articleName"), Db.route(9, str(a, "articleId"))));
                }
                return page(str(co, "name"), b.append("</ul>"));
            }
            case "areaPage": {
                JsonObject a = db.areas.get(p.getOrDefault("areaId", ""));
                if (a == null) {
                    return null;
                }
                StringBuilder b = new StringBuilder(img(str(a, "coverUrl")) + para(str(a, "nameEn")) + para(str(a, "intro")));
                for (JsonElement m : list(a, "media")) {
                    b.append(img(str(m.getAsJsonObject(), "picUrl")));
                }
                b.append("<h2>学校</h2><ul>");
                for (JsonObject s : where(db.schools.values(), s -> str(a, "areaId").equals(str(s, "countryId")) || str(a, "areaId").equals(str(s, "cityId")))) {
                    b.append(row(str(s, "name"), str(db.school(s), "jumpUrl")));
                }
                return page(str(a, "nameCn"), b.append("</ul>"));
            }
            case "majorDetailsPage": {
                JsonObject mj = null;
                for (JsonElement e : db.seed.getAsJsonArray("majors")) {
                    mj = p.getOrDefault("majorId", "").equals(str(e.getAsJsonObject(), "majorId")) ? e.getAsJsonObject() : mj;
                }
                if (mj == null) {
                    return null;
                }
                StringBuilder b = new StringBuilder(para(str(mj, "nameEn")) + para(str(mj, "intro")) + "<h2>开设院校</h2><ul>");
                for (JsonElement s : list(mj, "schools")) {
                    JsonObject school = db.schools.get(s.getAsString());
                    b.append(school == null ? "" : row(str(school, "name"), str(db.school(school), "jumpUrl")));
                }
                return page(str(mj, "majorName"), b.append("</ul>"));
            }
            case "topicPage": {
                JsonObject t = db.topics.get(p.getOrDefault("topicId", ""));
                if (t == null) {
                    return null;
                }
                StringBuilder b = new StringBuilder(img(str(t, "articleCover")) + para(str(t, "topicDesc")) + "<ul>");
                for (JsonObject a : where(db.live(), a -> list(a, "topics").contains(new JsonPrimitive(str(t, "topicId"))))) {
                    b.append(row(str(a, "articleName"), Db.route(inum(a, "articleType"), str(a, "articleId"))));
                }
                return page(str(t, "topicName"), b.append("</ul>"));
            }
            case "goodsDetails": {
                JsonObject g = db.goods.get(p.getOrDefault("skuId", ""));
                if (g == null) {
                    return null;
                }
                StringBuilder b = new StringBuilder(img(str(g, "thumbUrl")) + para("¥" + str(g, "netPrice") + " 原价 ¥" + str(g, "rawPrice"))
                        + para(str(g, "suggestTip")) + para(str(db.companies.get(str(g, "companyNo")), "name")) + "<h2>评价</h2><ul>");
                for (JsonObject c : where(db.goodsComments, c -> str(g, "skuId").equals(str(c, "skuId")))) {
                    b.append(row(str(db.users.get(str(c, "userId")), "nickName") + ": " + str(c, "commentContent"), ""));
                }
                return page(str(g, "prodName"), b.append("</ul>"));
            }
            case "myFavorite": {
                if (viewer == null) {
                    return page("我的收藏", new StringBuilder(para("请先登录")));
                }
                StringBuilder b = new StringBuilder("<ul>");
                for (String f : where(db.topicFavs, f -> f.startsWith(viewer + ">"))) {
                    JsonObject t = db.topics.get(f.substring(f.indexOf('>') + 1));
                    b.append(row(str(t, "topicName"), "qutanlu://page/topic?topicId=" + str(t, "topicId")));
                }
                for (String f : where(db.companyFavs, f -> f.startsWith(viewer + ">"))) {
                    JsonObject co = db.company(db.companies.get(f.substring(f.indexOf('>') + 1)), viewer);
                    b.append(row(str(co, "name"), str(co, "jumpUrl")));
                }
                return page("我的收藏", b.append("</ul>"));
            }
            case "browsingHistory": {
                if (viewer == null) {
                    return page("浏览记录", new StringBuilder(para("请先登录")));
                }
                StringBuilder b = new StringBuilder("<ul>");
                for (JsonObject a : history(db, viewer)) {
                    b.append(row(str(a, "articleName"), Db.route(inum(a, "articleType"), str(a, "articleId"))));
                }
                return page("浏览记录", b.append("</ul>"));
            }
            case "followList":
            case "fansList": {
                JsonObject u = db.users.get(p.getOrDefault("otherUserId", ""));
                if (u == null) {
                    return null;
                }
                String id = str(u, "userId");
                List<JsonObject> l = new ArrayList<>();
                for (String f : db.follows) {
                    String[] pair = f.split(">");
                    if ("followList".equals(fn) ? pair[0].equals(id) : pair[1].equals(id)) {
                        l.add(db.users.get("followList".equals(fn) ? pair[1] : pair[0]));
                    }
                }
                return userPage(str(u, "nickName") + ("followList".equals(fn) ? "的关注" : "的粉丝"), l);
            }
            case "companyFans": {
                JsonObject c = db.companies.get(p.getOrDefault("companyNo", ""));
                return c == null ? null : userPage(str(c, "name") + "的粉丝", companyFans(db, str(c, "companyNo")));
            }
            case "daren/daren":
                return userPage("达人", where(db.users.values(), u -> inum(u, "abilityType") == 1));
            default:
                return null;
        }
    }

    /** The page answered for an unknown fn or item. */
    static String notFound(Map<String, String> p) {
        return page("内容不存在", new StringBuilder(para("not found: " + p.getOrDefault("fn", ""))));
    }

    private static String article(Db db, JsonObject a, String viewer) {
        if (a == null || a.has("deleted")) {
            return null;
        }
        if (viewer != null) {
            db.views.add(obj("userId", viewer, "articleId", str(a, "articleId")));
        }
        JsonObject o = db.art(a, viewer);
        StringBuilder b = new StringBuilder(para("作者: " + str(o, "nickName")));
        if (o.has("exposureCompany")) {
            b.append(para("机构: " + str(o, "exposureCompany") + (inum(a, "articleType") == 9 ? " 评分 " + str(o, "generalScore") : "")));
        }
        b.append(para(str(o, "articleContent")));
        for (JsonElement pic : list(o, "bbsArticlePicDOList")) {
            b.append(img(str(pic.getAsJsonObject(), "picUrl")));
        }
        if (!str(o, "videoUrl").isEmpty()) {
            b.append("<video controls src=\"").append(esc(str(o, "videoUrl"))).append("\"></video>");
        }
        return page(str(o, "articleName"), b);
    }

    private static JsonObject question(Db db, String id) {
        JsonObject q = db.articles.get(id);
        return q == null || q.has("deleted") || inum(q, "articleType") != 7 ? null : q;
    }

    /** The live articles the user opened, last opened first, each once. */
    private static List<JsonObject> history(Db db, String uid) {
        Map<String, JsonObject> seen = new LinkedHashMap<>();
        for (int i = db.views.size() - 1; i >= 0; i--) {
            JsonObject a = db.articles.get(str(db.views.get(i), "articleId"));
            if (uid.equals(str(db.views.get(i), "userId")) && a != null && !a.has("deleted")) {
                seen.putIfAbsent(str(a, "articleId"), a);
            }
        }
        return new ArrayList<>(seen.values());
    }

    private static List<JsonObject> companyFans(Db db, String companyNo) {
        List<JsonObject> l = new ArrayList<>();
        for (String f : where(db.companyFavs, f -> f.endsWith(">" + companyNo))) {
            l.add(db.users.get(f.substring(0, f.indexOf('>'))));
        }
        return l;
    }

    private static List<JsonObject> arts(Db db, List<JsonObject> articles, String viewer) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : articles) {
            l.add(db.art(a, viewer));
        }
        return l;
    }

    private static List<JsonObject> users(Db db, List<JsonObject> users, String viewer) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : users) {
            l.add(db.userItem(u, viewer));
        }
        return l;
    }

    private static String userPage(String title, List<JsonObject> users) {
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonObject u : users) {
            b.append(row(str(u, "nickName") + " " + str(u, "signTip"), "qutanlu://page/darenUser?userId=" + str(u, "userId")));
        }
        return page(title, b.append("</ul>"));
    }

    private static String page(String title, StringBuilder body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String para(String text) {
        return text.trim().isEmpty() ? "" : "<p>" + esc(text) + "</p>";
    }

    private static String img(String url) {
        return url.isEmpty() ? "" : "<img src=\"" + esc(url) + "\">";
    }

    private static String row(String text, String href) {
        return "<li>" + (href.isEmpty() ? esc(text) : "<a href=\"" + esc(href) + "\">" + esc(text) + "</a>") + "</li>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
