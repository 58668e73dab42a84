// Stands in for the app's backend: home and modules, search, places and schools, topics, publishing, comments and reports.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.AccountActions.objects;
import static backend.Db.arr;
import static backend.Db.has;
import static backend.Db.inum;
import static backend.Db.list;
import static backend.Db.num;
import static backend.Db.obj;
import static backend.Db.str;
import static backend.Db.where;
import static backend.Db.yn;

final class ContentActions {

    private ContentActions() {
    }

    /** The params of bbs.article.push/draft, bbs.answer.add and company.review.add that are stored. */
    private static final Set<String> PUBLISH = Set.of("articleName", "articleContent", "articleHtmlContent", "articleCover",
            "articleCoverWidth", "articleCoverHeight", "articleType", "articleClassifie", "serviceItems", "canShowOut", "canReprint",
            "original", "showLocation", "publishCountry", "publishCity", "countryId", "cityId", "schoolId", "videoUrl", "videoWidth",
            "videoHeight", "videoTime", "exposureCompany", "orderId", "serviceScore", "priceScore", "creditScore", "questionId",
            "bbsArticlePicDOList", "bbsTopicDOList", "exposureCompanyNo");

    static void register(Map<String, GatewayServer.Action> m) {
        m.put("ads.splash", r -> r.db.seed.getAsJsonObject("ads").get("splash").deepCopy());
        m.put("ads.homePopup", r -> r.db.seed.getAsJsonObject("ads").get("homePopup").deepCopy());
        m.put("app.version.check", r -> {
            JsonObject v = r.db.seed.getAsJsonObject("version");
            return obj("needUpdate", inum(v, "appCode") > r.intParam("appCode", 0) ? 1 : 0, "appCode", inum(v, "appCode"),
                    "appVersion", str(v, "appVersion"), "updateDesc", str(v, "updateDesc"), "updateUrl", str(v, "updateUrl"));
        });

        m.put("home.page", r -> {
            JsonObject home = obj("slogan", str(r.db.seed, "slogan"), "hotSearch", hot(r),
                    "modules", modules(r, r.db.seed.getAsJsonObject("modules").getAsJsonArray("home")));
            List<JsonObject> exposures = new ArrayList<>();
            for (JsonObject a : where(r.db.live(), a -> inum(a, "articleType") == 5)) {
                if (exposures.size() < 5) {
                    exposures.add(r.db.art(a, r.uid()));
                }
            }
            if (!exposures.isEmpty()) {
                home.add("exposure", obj("list", exposures));
            }
            return home;
        });
        m.put("hot.search", r -> obj("hotSearch", hot(r)));
        m.put("module.item", r -> {
            JsonObject col = r.db.seed.getAsJsonObject("modules").getAsJsonObject("columns").getAsJsonObject(r.need("columnPlace"));
            if (col == null) {
                throw new Req.Fail("20002", "栏目不存在");
            }
            return obj("moduleItem", obj("itemName", str(col, "itemName")), "items", col.getAsJsonArray("items").deepCopy());
        });
        m.put("item.page", r -> {
            JsonObject page = r.db.seed.getAsJsonObject("modules").getAsJsonObject("pages").getAsJsonObject(r.need("id"));
            if (page == null) {
                throw new Req.Fail("20002", "页面不存在");
            }
            JsonObject o = obj("moduleItem", obj("itemName", str(page, "itemName")), "modules", modules(r, page.getAsJsonArray("modules")), "dataView", null);
            for (JsonElement e : page.getAsJsonArray("modules")) {
                if (e.getAsJsonObject().has("list") && o.get("dataView").isJsonNull()) {
                    Req first = new Req(r.db, GatewayServer.parseForm(str(e.getAsJsonObject(), "list") + "&pageNum=1&pageSize=10"), r.token);
                    o.add("dataView", obj("pageData", feed(first)));
                }
            }
            return o;
        });
        m.put("template.list", ContentActions::feed);

        m.put("search.article.V2", r -> {
            String kw = r.param("keyWord");
            String type = r.param("articleType");
            if (!kw.isEmpty() && r.intParam("pageNum", 1) == 1) {
                r.db.searches.merge(kw, 1, Integer::sum);
            }
            String viewer = r.uid();
            if (type.isEmpty() || "0".equals(type) || "20".equals(type)) {
                return overview(r, kw, viewer);
            }
            List<JsonObject> l = new ArrayList<>();
            if ("10".equals(type)) {
                for (JsonObject c : r.db.companies.values()) {
                    if (has(str(c, "name") + " " + str(c, "organDesc"), kw)) {
                        l.add(r.db.company(c, viewer));
                    }
                }
            } else if ("21".equals(type)) {
                for (JsonObject u : r.db.users.values()) {
                    if (has(str(u, "nickName"), kw)) {
                        l.add(r.db.userItem(u, viewer));
                    }
                }
            } else if ("30".equals(type)) {
                for (JsonObject g : r.db.goods.values()) {
                    if (has(str(g, "prodName"), kw)) {
                        l.add(r.db.goodsItem(g));
                    }
                }
            } else {
                for (JsonObject a : r.db.live()) {
                    if (type.equals(str(a, "articleType")) && r.db.matches(a, kw) && !kw.isEmpty()) {
                        l.add(r.db.art(a, viewer));
                    }
                }
            }
            return r.page(l, "searchList", 20);
        });
        m.put("search.myArticle", r -> byUser(r, r.meId()));
        m.put("search.other.user.article", r -> byUser(r, r.need("userId")));
        m.put("bbs.question.answer.list", r -> {
            String uid = r.param("userId").isEmpty() ? r.meId() : r.param("userId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : r.db.live()) {
                if (!uid.equals(str(a, "userId"))) {
                    continue;
                }
                if (inum(a, "articleType") == 7) {
                    l.add(r.db.art(a, r.uid()));
                } else if (inum(a, "articleType") == 6 && r.db.articles.containsKey(str(a, "questionId"))) {
                    JsonObject q = r.db.art(r.db.articles.get(str(a, "questionId")), r.uid());
                    q.addProperty("articleContent", str(a, "articleContent"));
                    q.addProperty("gmtPublish", a.get("gmtPublish").getAsLong());
                    l.add(q);
                }
            }
            return r.page(l, "searchList", 20);
        });
        m.put("bbs.article.list", r -> {
            String country = r.param("countryId"), city = r.param("cityId"), school = r.param("schoolId"), type = r.param("articleType");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : r.db.live()) {
                boolean here = !school.isEmpty() ? school.equals(str(a, "schoolId"))
                        : !city.isEmpty() ? city.equals(placeCity(r.db, a))
                        : !country.isEmpty() && country.equals(placeCountry(r.db, a));
                if (here && (type.isEmpty() || type.equals(str(a, "articleType")))) {
                    l.add(r.db.art(a, r.uid()));
                }
            }
            return r.page(l, "article", 20);
        });

        m.put("topic", r -> {
            JsonObject t = topic(r);
            String id = str(t, "topicId");
            Set<String> faces = new LinkedHashSet<>();
            for (JsonObject a : taggedWith(r, id)) {
                faces.add(str(r.db.users.get(str(a, "userId")), "userImgUrl"));
            }
            return obj("topic", obj("topicId", id, "topicName", str(t, "topicName"), "topicDesc", str(t, "topicDesc"),
                    "articleCover", str(t, "articleCover"), "favoriteCount", topicFans(r, id),
                    "favorited", yn(r.db.topicFavs.contains(r.uid() + ">" + id)),
                    "topicGuide", list(t, "topicGuide").size() == 0 ? "" : list(t, "topicGuide").toString(),
                    "userImageUrls", new ArrayList<>(faces).subList(0, Math.min(5, faces.size()))));
        });
        m.put("topic.article", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : taggedWith(r, str(topic(r), "topicId"))) {
                l.add(r.db.art(a, r.uid()));
            }
            return r.page(l, "searchList", 20);
        });
        m.put("topic.favorite", r -> {
            r.db.topicFavs.add(r.meId() + ">" + str(topic(r), "topicId"));
            return null;
        });
        m.put("topic.unfavorite", r -> {
            r.db.topicFavs.remove(r.meId() + ">" + str(topic(r), "topicId"));
            return null;
        });
        m.put("bbs.topic.list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject type : objects(r.db.seed.getAsJsonArray("topicTypes"))) {
                List<JsonObject> ts = new ArrayList<>();
                for (JsonObject t : r.db.topics.values()) {
                    if (str(type, "topicTypeId").equals(str(t, "topicTypeId"))) {
                        ts.add(obj("topicId", str(t, "topicId"), "topicName", str(t, "topicName"), "articleCover", str(t, "articleCover"),
                                "favorited", yn(r.db.topicFavs.contains(r.uid() + ">" + str(t, "topicId"))),
                                "topicCreater", str(t, "topicCreater"), "topicGuide", list(t, "topicGuide").size() == 0 ? "" : list(t, "topicGuide").toString()));
                    }
                }
                type.add("bbsTopicList", arr(ts));
                l.add(type);
            }
            return arr(l);
        });
        m.put("topic.search", r -> {
            String name = r.param("name");
            List<JsonObject> l = new ArrayList<>();
            boolean exact = false;
            for (JsonObject t : r.db.topics.values()) {
                if (name.isEmpty() || has(str(t, "topicName"), name)) {
                    l.add(obj("topicId", str(t, "topicId"), "topicName", str(t, "topicName"), "isExist", "yes"));
                    exact |= name.equals(str(t, "topicName"));
                }
            }
            if (!name.isEmpty() && !exact) {
                l.add(0, obj("topicId", "", "topicName", name, "isExist", "no"));
            }
            return r.page(l, "list", 20);
        });
        m.put("topic.add", r -> {
            String me = r.meId();
            String name = r.need("name");
            sensitive(r, name);
            for (JsonObject t : r.db.topics.values()) {
                if (name.equals(str(t, "topicName"))) {
                    return str(t, "topicId");
                }
            }
            JsonArray types = r.db.seed.getAsJsonArray("topicTypes");
            String id = r.db.id("tp");
            r.db.topics.put(id, obj("topicId", id, "topicName", name, "topicDesc", "", "articleCover", "",
                    "topicTypeId", str(types.get(types.size() - 1).getAsJsonObject(), "topicTypeId"), "topicCreater", me));
            return id;
        });
        m.put("topic.country", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : r.db.topics.values()) {
                if ("country".equals(str(r.db.areas.get(str(t, "areaId")), "areaType"))) {
                    l.add(obj("topicId", str(t, "topicId"), "topicName", str(t, "topicName")));
                }
            }
            return obj("country", l);
        });
        m.put("bbs.tags", r -> obj("tags", r.db.seed.getAsJsonArray("tags").deepCopy()));

        m.put("country", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : r.db.areasOf("country", null)) {
                l.add(obj("id", str(a, "areaId"), "regionName", str(a, "nameCn"), "regionCode", str(a, "regionCode"),
                        "enName", str(a, "nameEn"), "nickName", str(a, "nameCn"), "interRegion", "中国".equals(str(a, "nameCn")) ? 0 : 1,
                        "orderNum", inum(a, "orderNum"), "serviceEnable", inum(a, "serviceEnable")));
            }
            return obj("country", l);
        });
        m.put("region", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : r.db.areasOf("province", china(r))) {
                List<JsonObject> cities = new ArrayList<>();
                for (JsonObject c : r.db.areasOf("city", str(p, "areaId"))) {
                    cities.add(obj("regionName", str(c, "nameCn")));
                }
                l.add(obj("regionName", str(p, "nameCn"), "cityList", cities));
            }
            return obj("region", l);
        });
        m.put("country.profile.list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : r.db.areasOf("country", null)) {
                if (!str(a, "areaId").equals(china(r))) {
                    l.add(r.db.area(a));
                }
            }
            return r.page(l, "article", 20);
        });
        m.put("area.list", r -> {
            String foreign = r.param("isForeign");
            List<JsonObject> l = new ArrayList<>();
            List<JsonObject> from = "0".equals(foreign) ? r.db.areasOf("province", china(r)) : r.db.areasOf("country", null);
            for (JsonObject a : from) {
                if (foreign.isEmpty() || "0".equals(foreign) || !str(a, "areaId").equals(china(r))) {
                    l.add(r.db.area(a));
                }
            }
            return arr(l);
        });
        m.put("area.city.list", r -> {
            String parent = r.need("areaId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : r.db.areasOf("city", parent)) {
                JsonObject o = r.db.area(a);
                o.addProperty("parentName", str(r.db.areas.get(parent), "nameCn"));
                l.add(o);
            }
            return r.page(l, "list", 100);
        });
        m.put("area.file", r -> {
            String country = r.param("countryId"), city = r.param("cityId");
            JsonObject place = r.db.areas.get(city.isEmpty() ? country : city);
            if (place == null) {
                throw new Req.Fail("20002", "地区不存在");
            }
            return files(r, place, a -> !city.isEmpty() ? city.equals(placeCity(r.db, a)) : country.equals(placeCountry(r.db, a)));
        });
        m.put("school.file", r -> {
            JsonObject s = school(r);
            return files(r, s, a -> str(s, "companyNo").equals(str(a, "schoolId")));
        });
        m.put("school.intro", r -> {
            JsonObject s = school(r);
            return obj("school", r.db.school(s), "schoolData", list(s, "intro").deepCopy());
        });
        m.put("school.reason", r -> {
            JsonObject s = school(r);
            return obj("school", r.db.school(s), "schoolData", list(s, "reason").deepCopy());
        });
        m.put("school.data", r -> {
            JsonObject s = school(r);
            return obj("school", r.db.school(s), "schoolData", list(s, "data").deepCopy());
        });
        m.put("school.search", r -> {
            String country = r.param("country"), opr = r.param("oprType"), fee = r.param("fee"), type = r.param("organType");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : r.db.schools.values()) {
                JsonObject v = r.db.school(s);
                double f = num(s, "fee");
                boolean feeOk = fee.isEmpty() || ("6".equals(fee) ? f == 0 : f > 0 && inRange(f / 10000, fee));
                if ((type.isEmpty() || type.equals(str(s, "organType"))) && (opr.isEmpty() || opr.equals(str(s, "oprType")))
                        && (country.isEmpty() || "全部".equals(country) || country.equals(str(v, "country"))) && feeOk) {
                    l.add(v);
                }
            }
            return r.page(l, "school", 20);
        });
        m.put("bbs.relate.log", r -> {
            String kw = r.param("keyWord");
            String uid = r.uid();
            List<JsonObject> l = new ArrayList<>();
            if (!kw.isEmpty()) {
                for (JsonObject a : r.db.areas.values()) {
                    if (!"province".equals(str(a, "areaType")) && has(str(a, "nameCn") + " " + str(a, "nameEn"), kw)) {
                        l.add(obj("relateId", str(a, "areaId"), "relateName", str(a, "nameCn"), "relateType", str(a, "areaType"), "logid", 0, "userId", uid));
                    }
                }
                for (JsonObject s : r.db.schools.values()) {
                    if (has(str(s, "name") + " " + str(s, "nameEn"), kw)) {
                        l.add(obj("relateId", str(s, "companyNo"), "relateName", str(s, "name"), "relateType", "school", "logid", 0, "userId", uid));
                    }
                }
            } else if (uid != null) {
                Set<String> seen = new LinkedHashSet<>();
                for (int i = r.db.relateLog.size() - 1; i >= 0; i--) {
                    JsonObject log = r.db.relateLog.get(i);
                    if (uid.equals(str(log, "userId")) && seen.add(str(log, "relateType") + str(log, "relateId"))) {
                        l.add(log.deepCopy());
                    }
                }
            }
            return r.page(l, "list", 10).get("list");
        });

        m.put("bbs.article.search.insert", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : r.db.live()) {
                if (r.db.matches(a, r.param("keyWord"))) {
                    l.add(obj("articleId", str(a, "articleId"), "articleName", str(a, "articleName"),
                            "articleUrl", Db.route(inum(a, "articleType"), str(a, "articleId"))));
                }
            }
            return r.page(l, "list", 20);
        });
        m.put("sensitive.check", r -> {
            sensitive(r, r.param("articleName") + " " + r.param("articleContent"));
            return null;
        });
        m.put("bbs.article.draft", r -> {
            String me = r.meId();
            JsonObject d = r.db.drafts.get(r.param("articleDraftId"));
            if (d == null || !me.equals(str(d, "userId"))) {
                d = obj("articleDraftId", r.db.id("d"), "userId", me);
            }
            fields(r, d);
            d.addProperty("gmtPublish", Db.now());
            r.db.drafts.put(str(d, "articleDraftId"), d);
            return str(d, "articleDraftId");
        });
        m.put("bbs.article.draft.list", r -> {
            String me = r.meId();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : r.db.drafts.values()) {
                if (me.equals(str(d, "userId"))) {
                    l.add(0, obj("articleDraftId", str(d, "articleDraftId"), "articleType", inum(d, "articleType"),
                            "articleName", str(d, "articleName"), "articleContent", str(d, "articleContent"),
                            "articleCover", str(d, "articleCover"), "gmtPublish", d.get("gmtPublish").getAsLong(),
                            "bbsArticlePicDOList", list(d, "bbsArticlePicDOList").deepCopy()));
                }
            }
            return r.page(l, "list", 10);
        });
        m.put("bbs.article.draft.detail", r -> {
            JsonObject d = r.db.drafts.get(r.need("articleDraftId"));
            if (d == null || !r.meId().equals(str(d, "userId"))) {
                throw new Req.Fail("20011", "草稿不存在");
            }
            return detail(r, d);
        });
        m.put("bbs.article.draft.delete", r -> {
            String me = r.meId();
            for (JsonElement e : r.arr("draftList")) {
                JsonObject d = r.db.drafts.get(e.getAsString());
                if (d != null && me.equals(str(d, "userId"))) {
                    r.db.drafts.remove(e.getAsString());
                }
            }
            return null;
        });
        m.put("bbs.article.detail", r -> detail(r, article(r, r.need("articleId"))));
        m.put("bbs.article.push", r -> {
            String me = r.meId();
            JsonObject a = own(r, me);
            fields(r, a);
            if (!a.has("articleType") || str(a, "articleType").isEmpty()) {
                a.addProperty("articleType", 3);
            }
            if (str(a, "articleName").isEmpty() && str(a, "articleContent").isEmpty()) {
                throw new Req.Fail("20002", "请输入标题或正文");
            }
            if (inum(a, "articleType") == 4 && str(a, "videoUrl").isEmpty()) {
                throw new Req.Fail("20002", "请上传视频");
            }
            sensitive(r, str(a, "articleName") + " " + str(a, "articleContent"));
            return publish(r, me, a);
        });
        m.put("bbs.question.add", r -> {
            String me = r.meId();
            String desc = r.need("questionDesc");
            sensitive(r, desc);
            return publish(r, me, obj("userId", me, "articleType", 7, "articleName", desc, "articleContent", ""));
        });
        m.put("bbs.answer.add", r -> {
            String me = r.meId();
            JsonObject q = article(r, r.need("questionId"));
            if (inum(q, "articleType") != 7) {
                throw new Req.Fail("20011", "问题不存在");
            }
            JsonObject a = own(r, me);
            boolean isNew = !a.has("articleId");
            fields(r, a);
            a.addProperty("articleType", 6);
            a.addProperty("articleName", str(q, "articleName"));
            if (str(a, "articleContent").isEmpty()) {
                throw new Req.Fail("20002", "请输入回答内容");
            }
            sensitive(r, str(a, "articleContent"));
            String id = publish(r, me, a);
            if (isNew) {
                r.db.message(str(q, "userId"), me, "comment", "questionAnswer", obj("articleId", id, "articleType", 6),
                        str(a, "articleContent"), str(q, "articleName"));
            }
            return id;
        });
        m.put("bbs.article.share", r -> {
            JsonObject a = article(r, r.need("articleId"));
            a.addProperty("shareCount", inum(a, "shareCount") + 1);
            return null;
        });
        m.put("bbs.article.delete", r -> {
            String me = r.meId();
            JsonObject a = article(r, r.need("articleId"));
            if (!me.equals(str(a, "userId"))) {
                throw new Req.Fail("20012", "只能删除自己发布的内容");
            }
            a.addProperty("deleted", true);
            return null;
        });

        m.put("comment.list", r -> {
            JsonObject a = article(r, r.need("articleId"));
            String viewer = r.uid();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : r.db.comments.values()) {
                if (str(a, "articleId").equals(str(c, "articleId")) && str(c, "toReplyId").isEmpty()) {
                    l.add(0, comment(r, c, viewer, true));
                }
            }
            JsonObject page = r.page(l, "comments", 20);
            page.addProperty("commentCount", r.db.commentCount(str(a, "articleId")));
            page.addProperty("total", l.size());
            return page;
        });
        m.put("comment.reply.list", r -> {
            JsonObject root = comment(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : replies(r, str(root, "replyId"))) {
                l.add(0, comment(r, c, r.uid(), false));
            }
            JsonObject page = r.page(l, "comments", 20);
            page.addProperty("total", l.size());
            return page;
        });
        m.put("comment.reply.add", r -> {
            String me = r.meId();
            JsonObject a = article(r, r.need("articleId"));
            String content = r.need("replyContent");
            sensitive(r, content);
            JsonObject c = obj("replyId", r.db.id("c"), "articleId", str(a, "articleId"), "replyContent", content,
                    "replierId", me, "toReplyId", "", "toReplierId", "", "rootId", "", "gmtCreate", Db.now());
            JsonObject config = obj("articleId", str(a, "articleId"), "articleType", inum(a, "articleType"));
            if (!r.param("toReplyId").isEmpty()) {
                JsonObject to = comment(r, r.param("toReplyId"));
                c.addProperty("toReplyId", str(to, "replyId"));
                c.addProperty("toReplierId", str(to, "replierId"));
                c.addProperty("rootId", str(to, "rootId").isEmpty() ? str(to, "replyId") : str(to, "rootId"));
                r.db.message(str(to, "replierId"), me, "comment", "commentReply", config, content, str(to, "replyContent"));
            } else {
                r.db.message(str(a, "userId"), me, "comment", "articleComment", config, content, str(a, "articleName"));
            }
            r.db.comments.put(str(c, "replyId"), c);
            return obj("comments", comment(r, c, me, true));
        });
        m.put("comment.like", r -> {
            String me = r.meId();
            JsonObject c = comment(r);
            if (r.db.commentLikes.add(me + ">" + str(c, "replyId"))) {
                JsonObject a = r.db.articles.get(str(c, "articleId"));
                r.db.message(str(c, "replierId"), me, "like", "articleLike",
                        obj("articleId", str(a, "articleId"), "articleType", inum(a, "articleType")), str(c, "replyContent"), "");
            }
            return null;
        });
        m.put("comment.unlike", r -> {
            r.db.commentLikes.remove(r.meId() + ">" + str(comment(r), "replyId"));
            return null;
        });
        m.put("comment.delete", r -> {
            String me = r.meId();
            JsonObject c = comment(r);
            if (!me.equals(str(c, "replierId"))) {
                throw new Req.Fail("20012", "只能删除自己的评论");
            }
            List<String> gone = new ArrayList<>();
            gone.add(str(c, "replyId"));
            for (int i = 0; i < gone.size(); i++) {
                for (JsonObject x : r.db.comments.values()) {
                    if (gone.get(i).equals(str(x, "toReplyId"))) {
                        gone.add(str(x, "replyId"));
                    }
                }
            }
            for (String id : gone) {
                r.db.comments.remove(id);
                r.db.commentLikes.removeIf(l -> l.endsWith(">" + id));
            }
            return null;
        });
        m.put("user.report.type", r -> r.db.seed.getAsJsonArray("reportTypes").deepCopy());
        m.put("bbs.user.report", r -> {
            String me = r.meId();
            JsonObject a = article(r, r.need("articleId"));
            String type = r.need("reportType");
            if (where(objects(r.db.seed.getAsJsonArray("reportTypes")), t -> type.equals(str(t, "value"))).isEmpty()) {
                throw new Req.Fail("20002", "请选择举报类型");
            }
            r.db.reports.add(obj("userId", me, "articleId", str(a, "articleId"), "reportType", type, "memo", r.param("memo"), "gmtCreate", Db.now()));
            return null;
        });
    }

    // ---- home, modules and lists

    private static List<JsonObject> hot(Req r) {
        List<Map.Entry<String, Integer>> all = new ArrayList<>(r.db.searches.entrySet());
        all.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<String, Integer> e : all.subList(0, Math.min(10, all.size()))) {
            l.add(obj("hotName", e.getKey(), "hotType", l.size() < 3 ? 1 : 0));
        }
        return l;
    }

    private static List<JsonObject> modules(Req r, JsonArray specs) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : specs) {
            JsonObject spec = e.getAsJsonObject();
            JsonObject mod = spec.deepCopy();
            mod.remove("source");
            mod.remove("list");
            if (spec.has("list")) {
                mod.addProperty("serviceUrl", r.db.base + "/list?" + str(spec, "list"));
            }
            if (spec.has("source")) {
                mod.add("dataModule", arr(source(r, spec.getAsJsonObject("source"))));
            }
            l.add(mod);
        }
        return l;
    }

    /** A module's data items, taken from state by the kind its seed entry names. */
    private static List<JsonObject> source(Req r, JsonObject src) {
        String kind = str(src, "kind");
        int limit = src.has("limit") ? inum(src, "limit") : 6;
        String viewer = r.uid();
        List<JsonObject> l = new ArrayList<>();
        if ("article".equals(kind)) {
            for (JsonObject a : r.db.live()) {
                if (src.has("articleType") && !java.util.Arrays.asList(str(src, "articleType").split(",")).contains(str(a, "articleType"))) {
                    continue;
                }
                JsonObject o = r.db.art(a, viewer);
                JsonArray pics = list(a, "bbsArticlePicDOList");
                o.addProperty("title", str(a, "articleName"));
                o.addProperty("picUrl", str(o, "articleCover"));
                o.addProperty("publishTime", String.valueOf(a.get("gmtPublish").getAsLong()));
                for (int i = 0; i < 3; i++) {
                    o.addProperty("image" + (i + 1) + "Url", i < pics.size() ? str(pics.get(i).getAsJsonObject(), "picUrl") : "");
                }
                l.add(o);
            }
        } else if ("user".equals(kind)) {
            for (JsonObject u : r.db.users.values()) {
                if (!src.has("abilityType") || inum(src, "abilityType") == inum(u, "abilityType")) {
                    l.add(r.db.userItem(u, viewer));
                }
            }
        } else if ("school".equals(kind)) {
            for (JsonObject s : r.db.schools.values()) {
                l.add(r.db.school(s));
            }
        } else if ("countrySchools".equals(kind)) {
            for (JsonObject c : r.db.areasOf("country", null)) {
                List<JsonObject> in = new ArrayList<>();
                for (JsonObject s : r.db.schools.values()) {
                    if (str(c, "areaId").equals(str(s, "countryId"))) {
                        in.add(r.db.school(s));
                    }
                }
                if (!in.isEmpty()) {
                    l.add(obj("title", str(c, "nameCn"), "dataModule", in));
                }
            }
        } else if ("country".equals(kind)) {
            for (JsonObject a : r.db.areasOf("country", null)) {
                if (!str(a, "areaId").equals(china(r))) {
                    l.add(r.db.area(a));
                }
            }
        } else if ("company".equals(kind)) {
            for (JsonObject c : r.db.companies.values()) {
                l.add(r.db.company(c, viewer));
            }
        } else if ("goods".equals(kind)) {
            for (JsonObject g : r.db.goods.values()) {
                l.add(r.db.goodsItem(g));
            }
        } else if ("topic".equals(kind)) {
            for (JsonObject t : r.db.topics.values()) {
                l.add(obj("title", str(t, "topicName"), "picUrl", str(t, "articleCover"), "topicId", str(t, "topicId"),
                        "jumpUrl", "qutanlu://page/topic?topicId=" + str(t, "topicId")));
            }
        }
        return l.subList(0, Math.min(limit, l.size()));
    }

    /**
     * The article feed behind a module's list URL (articleType 21 lists users instead, 22
     * experts): filters articleType (comma list), topicId, userId, countryId, cityId, schoolId and
     * keyWord; sort=hot orders by likes; lastId continues after that article.
     */
    private static JsonObject feed(Req r) {
        Set<String> types = new LinkedHashSet<>();
        for (String t : r.param("articleType").split(",")) {
            if (!t.isEmpty()) {
                types.add(t);
            }
        }
        if (types.contains("21") || types.contains("22")) {
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject u : r.db.users.values()) {
                if (types.contains("21") || inum(u, "abilityType") == 1) {
                    JsonObject o = r.db.userItem(u, r.uid());
                    o.addProperty("articleType", types.contains("22") ? 22 : 21);
                    people.add(o);
                }
            }
            return r.page(people, "article", 10);
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : r.db.live()) {
            if ((types.isEmpty() || types.contains(str(a, "articleType")))
                    && (r.param("topicId").isEmpty() || list(a, "topics").contains(new JsonPrimitive(r.param("topicId"))))
                    && (r.param("userId").isEmpty() || r.param("userId").equals(str(a, "userId")))
                    && (r.param("countryId").isEmpty() || r.param("countryId").equals(placeCountry(r.db, a)))
                    && (r.param("cityId").isEmpty() || r.param("cityId").equals(placeCity(r.db, a)))
                    && (r.param("schoolId").isEmpty() || r.param("schoolId").equals(str(a, "schoolId")))
                    && r.db.matches(a, r.param("keyWord"))) {
                l.add(a);
            }
        }
        if ("hot".equals(r.param("sort"))) {
            l.sort(Comparator.comparingInt((JsonObject a) -> inum(a, "likeCount") + r.db.commentCount(str(a, "articleId"))).reversed());
        }
        if (!r.param("lastId").isEmpty()) {
            for (int i = 0; i < l.size(); i++) {
                if (r.param("lastId").equals(str(l.get(i), "articleId"))) {
                    l = l.subList(i + 1, l.size());
                    r.params.put("pageNum", "1");
                    break;
                }
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : l) {
            items.add(r.db.art(a, r.uid()));
        }
        return r.page(items, "article", 10);
    }

    /** The search overview: place, school and topic cards plus one block per kind of result. */
    private static JsonObject overview(Req r, String kw, String viewer) {
        JsonObject o = obj("haveNextPage", "no");
        List<JsonObject> blocks = new ArrayList<>();
        if (!kw.isEmpty()) {
            String[][] kinds = {{"1", "资讯"}, {"2", "攻略"}, {"3", "笔记"}, {"4", "视频"}, {"7", "问答"}, {"6", "回答"}, {"9", "点评"}, {"5", "曝光"}};
            for (String[] k : kinds) {
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject a : r.db.live()) {
                    if (k[0].equals(str(a, "articleType")) && r.db.matches(a, kw) && hits.size() < 3) {
                        hits.add(r.db.art(a, viewer));
                    }
                }
                if (!hits.isEmpty()) {
                    blocks.add(obj("itemTitle", k[1], "itemType", Integer.parseInt(k[0]), "bbsArticleDOList", hits));
                }
            }
            List<JsonObject> orgs = new ArrayList<>();
            for (JsonObject c : r.db.companies.values()) {
                if (has(str(c, "name"), kw) && orgs.size() < 3) {
                    orgs.add(r.db.company(c, viewer));
                }
            }
            if (!orgs.isEmpty()) {
                blocks.add(obj("itemTitle", "机构", "itemType", 10, "shopCompanyDOList", orgs));
            }
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject u : r.db.users.values()) {
                if (has(str(u, "nickName"), kw) && people.size() < 3) {
                    people.add(r.db.userItem(u, viewer));
                }
            }
            if (!people.isEmpty()) {
                blocks.add(obj("itemTitle", "用户", "itemType", 21, "userDOList", people));
            }
            List<JsonObject> wares = new ArrayList<>();
            for (JsonObject g : r.db.goods.values()) {
                if (has(str(g, "prodName"), kw) && wares.size() < 3) {
                    wares.add(r.db.goodsItem(g));
                }
            }
            if (!wares.isEmpty()) {
                blocks.add(obj("itemTitle", "商品", "itemType", 30, "goodsList", wares));
            }
            for (JsonObject a : r.db.areas.values()) {
                String key = "country".equals(str(a, "areaType")) ? "country" : "city".equals(str(a, "areaType")) ? "city" : null;
                if (key != null && !o.has(key) && kw.equals(str(a, "nameCn"))) {
                    o.add(key, r.db.area(a));
                }
            }
            for (JsonObject s : r.db.schools.values()) {
                if (!o.has("shcool") && has(str(s, "name") + " " + str(s, "nameEn"), kw)) {
                    o.add("shcool", r.db.school(s));
                }
            }
            for (JsonObject t : r.db.topics.values()) {
                if (!o.has("tag") && has(str(t, "topicName"), kw)) {
                    o.add("tag", obj("topicId", str(t, "topicId"), "topicName", str(t, "topicName"), "nameCn", str(t, "topicName"),
                            "coverUrl", str(t, "articleCover"), "favoriteCount", topicFans(r, str(t, "topicId")),
                            "favorited", yn(r.db.topicFavs.contains(viewer + ">" + str(t, "topicId"))), "articleType", 8));
                }
            }
        }
        o.add("searchList", arr(blocks));
        return o;
    }

    private static JsonObject byUser(Req r, String uid) {
        String type = r.param("articleType");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : r.db.live()) {
            if (uid.equals(str(a, "userId")) && (type.isEmpty() || type.equals(str(a, "articleType")))) {
                l.add(r.db.art(a, r.uid()));
            }
        }
        return r.page(l, "searchList", 20);
    }

    // ---- places and topics

    private static String china(Req r) {
        for (JsonObject a : r.db.areasOf("country", null)) {
            if ("中国".equals(str(a, "nameCn"))) {
                return str(a, "areaId");
            }
        }
        return "";
    }

    /** The city an article is tied to: its own cityId, or its school's city. */
    private static String placeCity(Db db, JsonObject a) {
        String city = str(a, "cityId");
        return city.isEmpty() ? str(db.schools.get(str(a, "schoolId")), "cityId") : city;
    }

    private static String placeCountry(Db db, JsonObject a) {
        String country = str(a, "countryId");
        if (!country.isEmpty()) {
            return country;
        }
        String city = placeCity(db, a);
        return city.isEmpty() ? "" : db.countryOf(db.areas.get(city));
    }

    /** A school's or area's album: "official" files from the seed, "user" pictures and videos from posts tied to it. */
    private static JsonObject files(Req r, JsonObject place, java.util.function.Predicate<JsonObject> here) {
        String type = r.param("fileType").isEmpty() ? "pic" : r.param("fileType");
        List<JsonObject> l = new ArrayList<>();
        if ("user".equals(r.param("sourceType"))) {
            for (JsonObject a : r.db.live()) {
                if (here.test(a)) {
                    for (JsonElement p : list(a, "bbsArticlePicDOList")) {
                        l.add(p.getAsJsonObject().deepCopy());
                    }
                }
            }
        } else {
            l.addAll(objects(list(place, "media")));
        }
        l.removeIf(f -> !type.equals(str(f, "fileType")));
        return r.page(l, "list", 21);
    }

    private static JsonObject school(Req r) {
        JsonObject s = r.db.schools.get(r.need("schoolId"));
        if (s == null) {
            throw new Req.Fail("20011", "学校不存在");
        }
        return s;
    }

    private static boolean inRange(double wan, String code) {
        switch (code) {
            case "1": return wan < 5;
            case "2": return wan >= 5 && wan < 10;
            case "3": return wan >= 10 && wan < 15;
            case "4": return wan >= 15 && wan < 20;
            case "5": return wan >= 20;
            default: return true;
        }
    }

    private static JsonObject topic(Req r) {
        JsonObject t = r.db.topics.get(r.need("topicId"));
        if (t == null) {
            throw new Req.Fail("20011", "话题不存在");
        }
        return t;
    }

    private static int topicFans(Req r, String id) {
        return inum(r.db.topics.get(id), "favoriteCount") + where(r.db.topicFavs, f -> f.endsWith(">" + id)).size();
    }

    private static List<JsonObject> taggedWith(Req r, String topicId) {
        return where(r.db.live(), a -> list(a, "topics").contains(new JsonPrimitive(topicId)));
    }

    // ---- publishing

    static JsonObject article(Req r, String id) {
        JsonObject a = r.db.articles.get(id);
        if (a == null || a.has("deleted")) {
            throw new Req.Fail("20011", "内容不存在或已删除");
        }
        return a;
    }

    /** The caller's article named by articleId (when editing), or a new one. */
    static JsonObject own(Req r, String me) {
        if (r.param("articleId").isEmpty()) {
            return obj("userId", me);
        }
        JsonObject a = article(r, r.param("articleId"));
        if (!me.equals(str(a, "userId"))) {
            throw new Req.Fail("20012", "只能编辑自己发布的内容");
        }
        return a;
    }

    /** Stores the sent publish params on an article or draft: lists parsed, the rest kept as text. */
    static void fields(Req r, JsonObject a) {
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            String k = e.getKey();
            if (!PUBLISH.contains(k)) {
                continue;
            } else if (k.equals("bbsArticlePicDOList")) {
                // Sizes and lengths are numbers: an empty one is kept as 0.
                JsonArray pics = r.arr(k);
                for (JsonElement pic : pics) {
                    for (String n : new String[]{"picHeight", "picWidth", "videoHeight", "videoWidth", "videoTime"}) {
                        if (pic.isJsonObject() && pic.getAsJsonObject().has(n)) {
                            pic.getAsJsonObject().addProperty(n, inum(pic.getAsJsonObject(), n));
                        }
                    }
                }
                a.add(k, pics);
            } else if (k.equals("bbsTopicDOList")) {
                JsonArray ids = new JsonArray();
                for (JsonElement t : r.arr(k)) {
                    String id = t.isJsonObject() ? str(t.getAsJsonObject(), "topicId") : t.getAsString();
                    if (r.db.topics.containsKey(id)) {
                        ids.add(id);
                    }
                }
                a.add("topics", ids);
            } else if (k.equals("exposureCompanyNo")) {
                a.addProperty("companyNo", e.getValue());
            } else {
                a.addProperty(k, e.getValue());
            }
        }
    }

    /** Saves a new or edited article, drops the draft it came from and logs the place it is tied to. */
    static String publish(Req r, String me, JsonObject a) {
        if (!a.has("articleId")) {
            a.addProperty("articleId", r.db.id("a"));
            a.addProperty("gmtPublish", Db.now());
            a.addProperty("likeCount", 0);
            a.addProperty("favoriteCount", 0);
        }
        r.db.articles.put(str(a, "articleId"), a);
        JsonObject d = r.db.drafts.get(r.param("articleDraftId"));
        if (d != null && me.equals(str(d, "userId"))) {
            r.db.drafts.remove(r.param("articleDraftId"));
        }
        String[][] places = {{"schoolId", "school"}, {"cityId", "city"}, {"countryId", "country"}};
        for (String[] p : places) {
            String id = str(a, p[0]);
            String name = "school".equals(p[1]) ? str(r.db.schools.get(id), "name") : str(r.db.areas.get(id), "nameCn");
            if (!name.isEmpty()) {
                r.db.relateLog.add(obj("logid", r.db.relateLog.size() + 1, "relateId", id, "relateName", name, "relateType", p[1], "userId", me));
                break;
            }
        }
        return str(a, "articleId");
    }

    static void sensitive(Req r, String text) {
        for (JsonElement w : r.db.seed.getAsJsonArray("sensitiveWords")) {
            if (text.contains(w.getAsString())) {
                // Only the check itself marks the word up (the editors show its message as HTML).
                String word = "sensitive.check".equals(r.param("actionName")) ? "<font color='#FF0000'>" + w.getAsString() + "</font>" : w.getAsString();
                throw new Req.Fail("20013", "内容包含敏感词：" + word);
            }
        }
    }

    /** ArticleDetailsBean: {articleDetail} of an article, draft or review. */
    static JsonObject detail(Req r, JsonObject a) {
        JsonObject d = obj("articleId", str(a, "articleId"), "articleDraftId", str(a, "articleDraftId"),
                "articleType", inum(a, "articleType"), "articleName", str(a, "articleName"),
                "articleContent", str(a, "articleContent"), "articleHtmlContent", str(a, "articleHtmlContent"),
                "articleCover", str(a, "articleCover"), "articleClassifie", str(a, "articleClassifie"),
                "videoUrl", str(a, "videoUrl"), "videoWidth", inum(a, "videoWidth"), "videoHeight", inum(a, "videoHeight"),
                "videoTime", inum(a, "videoTime"), "countryId", str(a, "countryId"), "cityId", str(a, "cityId"),
                "schoolId", str(a, "schoolId"), "original", str(a, "original"), "canShowOut", inum(a, "canShowOut"),
                "canReprint", inum(a, "canReprint"), "showLocation", str(a, "showLocation"),
                "publishCountry", str(a, "publishCountry"), "publishCity", str(a, "publishCity"),
                "bbsArticlePicDOList", list(a, "bbsArticlePicDOList").deepCopy(), "serviceScore", inum(a, "serviceScore"),
                "priceScore", inum(a, "priceScore"), "creditScore", inum(a, "creditScore"), "questionId", str(a, "questionId"),
                "userId", str(a, "userId"), "gmtPublish", a.has("gmtPublish") ? a.get("gmtPublish").getAsLong() : 0L);
        String relate = !str(a, "schoolId").isEmpty() ? str(r.db.schools.get(str(a, "schoolId")), "name")
                : str(r.db.areas.get(str(a, "cityId").isEmpty() ? str(a, "countryId") : str(a, "cityId")), "nameCn");
        d.addProperty("relateName", relate);
        List<JsonObject> ts = new ArrayList<>();
        List<JsonObject> countries = new ArrayList<>();
        for (JsonElement t : list(a, "topics")) {
            JsonObject topic = r.db.topics.get(t.getAsString());
            JsonObject item = obj("topicId", str(topic, "topicId"), "topicName", str(topic, "topicName"));
            ("country".equals(str(r.db.areas.get(str(topic, "areaId")), "areaType")) ? countries : ts).add(item);
        }
        d.add("bbsTopicDOList", arr(ts));
        d.add("bbsCountry", arr(countries));
        JsonObject c = r.db.companies.get(str(a, "companyNo"));
        if (c != null) {
            JsonObject co = r.db.company(c, r.uid());
            d.add("shopCompanyDO", obj("name", str(co, "name"), "companyNo", str(co, "companyNo"),
                    "brandIcon", str(co, "brandIcon"), "generalScore", str(co, "generalScore")));
        }
        d.addProperty("exposureCompany", c == null ? str(a, "exposureCompany") : str(c, "name"));
        return obj("articleDetail", d);
    }

    // ---- comments

    private static JsonObject comment(Req r) {
        return comment(r, r.need("replyId"));
    }

    private static JsonObject comment(Req r, String id) {
        JsonObject c = r.db.comments.get(id);
        if (c == null) {
            throw new Req.Fail("20011", "评论不存在或已删除");
        }
        return c;
    }

    private static List<JsonObject> replies(Req r, String rootId) {
        return where(r.db.comments.values(), c -> rootId.equals(str(c, "rootId")));
    }

    /** The comment shape; a top-level comment carries its replies. */
    private static JsonObject comment(Req r, JsonObject c, String viewer, boolean withReplies) {
        String id = str(c, "replyId");
        JsonObject u = r.db.users.get(str(c, "replierId"));
        List<JsonObject> sub = str(c, "rootId").isEmpty() ? replies(r, id) : Collections.emptyList();
        JsonObject o = obj("replyId", id, "articleId", str(c, "articleId"), "replyContent", str(c, "replyContent"),
                "gmtCreate", c.get("gmtCreate").getAsLong(),
                "likeCount", where(r.db.commentLikes, l -> l.endsWith(">" + id)).size(),
                "liked", yn(r.db.commentLikes.contains(viewer + ">" + id)),
                "allowDelete", yn(str(c, "replierId").equals(viewer)), "replierId", str(c, "replierId"),
                "toReplierId", str(c, "toReplierId"), "toReplyId", str(c, "toReplyId"),
                "toReplierName", str(r.db.users.get(str(c, "toReplierId")), "nickName"), "commentCount", sub.size(),
                "userDO", obj("userId", str(u, "userId"), "nickName", str(u, "nickName"), "userImgUrl", str(u, "userImgUrl"),
                        "abilityType", inum(u, "abilityType")));
        List<JsonObject> nested = new ArrayList<>();
        if (withReplies) {
            for (JsonObject s : sub) {
                nested.add(comment(r, s, viewer, false));
            }
        }
        o.add("bbsCommentReplyDOList", arr(nested));
        return o;
    }
}
