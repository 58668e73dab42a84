// Stands in for the app's backend: companies and reviews, goods, coupons, orders and pay initiation (an order becomes paid only on the payment provider's notice).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import static backend.AccountActions.objects;
import static backend.Db.arr;
import static backend.Db.inum;
import static backend.Db.list;
import static backend.Db.money;
import static backend.Db.num;
import static backend.Db.obj;
import static backend.Db.str;
import static backend.Db.where;
import static backend.Db.yn;

final class ShopActions {

    private ShopActions() {
    }

    static void register(Map<String, GatewayServer.Action> m) {
        m.put("shop.page.ads", r -> r.db.seed.getAsJsonObject("ads").getAsJsonArray("shop").deepCopy());
        m.put("shop.intro.goods", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : r.db.goods.values()) {
                l.add(r.db.goodsItem(g));
            }
            JsonObject page = r.page(l, "list", 20);
            page.addProperty("total", l.size());
            return page;
        });
        m.put("goods.detail", r -> {
            JsonObject g = goods(r);
            g.addProperty("viewCount", inum(g, "viewCount") + 1);
            return r.db.goodsItem(g);
        });

        m.put("company.screen.search", r -> {
            String foreign = r.param("isForeign"), country = r.param("country"), province = r.param("province"), city = r.param("city"), score = r.param("score");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : r.db.companies.values()) {
                JsonObject v = r.db.company(c, r.uid());
                double s = num(v, "generalScore");
                boolean home = "中国".equals(str(c, "country"));
                if ((foreign.isEmpty() || "0".equals(foreign) == home) && (country.isEmpty() || country.equals(str(c, "country")))
                        && (province.isEmpty() || province.equals(str(c, "province"))) && (city.isEmpty() || city.equals(str(c, "city")))
                        && (score.isEmpty() || "1".equals(score) && s < 3 || "2".equals(score) && s >= 3 && s <= 4
                        || "3".equals(score) && s > 4 || "4".equals(score) && s >= 5)) {
                    l.add(v);
                }
            }
            return r.page(l, "list", 20);
        });
        m.put("company.search", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : r.db.companies.values()) {
                if (r.param("companyName").isEmpty() || Db.has(str(c, "name"), r.param("companyName"))) {
                    l.add(r.db.company(c, r.uid()));
                }
            }
            return r.page(l, "searchList", 10);
        });
        m.put("company.media.list", r -> {
            JsonObject c = company(r);
            List<JsonObject> l = objects(list(c, "media"));
            for (JsonObject a : r.db.reviewsOf(str(c, "companyNo"), 9)) {
                l.addAll(objects(list(a, "bbsArticlePicDOList")));
            }
            return r.page(l, "list", 21);
        });
        m.put("company.article.list", r -> {
            String no = str(company(r), "companyNo");
            // The 资讯 entry sends articleType "info": the news articles (type 1).
            String type = "info".equals(r.param("articleType")) ? "1" : r.param("articleType");
            return r.page(arts(r, where(r.db.live(), a -> no.equals(str(r.db.users.get(str(a, "userId")), "companyNo"))
                    && (type.isEmpty() || type.equals(str(a, "articleType"))))), "list", 10);
        });
        m.put("company.article.case", r -> {
            String no = str(company(r), "companyNo");
            String tag = str(r.db.seed, "caseTagId");
            return r.page(arts(r, where(r.db.live(), a -> no.equals(str(r.db.users.get(str(a, "userId")), "companyNo"))
                    && tag.equals(str(a, "articleClassifie")))), "list", 10);
        });
        m.put("company.adviser.list", r -> {
            String no = str(company(r), "companyNo");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : r.db.users.values()) {
                if (no.equals(str(u, "companyNo")) && inum(u, "accountType") == 0) {
                    JsonObject o = r.db.userItem(u, r.uid());
                    o.addProperty("chatId", str(u, "userId"));
                    l.add(o);
                }
            }
            return r.page(l, "list", 10);
        });
        m.put("company.goods.list", r -> {
            String no = str(company(r), "companyNo");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : r.db.goods.values()) {
                if (no.equals(str(g, "companyNo"))) {
                    l.add(r.db.goodsItem(g));
                }
            }
            return r.page(l, "goodsList", 10);
        });
        m.put("company.review.detail", r -> {
            JsonObject c = company(r);
            String no = str(c, "companyNo");
            List<JsonObject> icons = new ArrayList<>();
            for (JsonObject icon : objects(r.db.seed.getAsJsonArray("companyIcons"))) {
                icon.addProperty("count", count(r, no, str(icon, "kind")));
                icon.addProperty("jumpUrl", str(icon, "jumpUrl") + no);
                icons.add(icon);
            }
            return obj("iconList", icons, "shopCompanyDO", r.db.company(c, r.uid()));
        });
        m.put("company.favorite", r -> {
            r.db.companyFavs.add(r.meId() + ">" + str(company(r), "companyNo"));
            return null;
        });
        m.put("company.unfavorite", r -> {
            r.db.companyFavs.remove(r.meId() + ">" + str(company(r), "companyNo"));
            return null;
        });
        m.put("company.add", r -> {
            String me = r.meId();
            String name = r.need("name");
            String type = r.need("typeId");
            if (where(objects(r.db.seed.getAsJsonArray("orgTypes")), t -> type.equals(str(t, "typeId"))).isEmpty()) {
                throw new Req.Fail("20002", "请选择机构类型");
            }
            if (!where(r.db.companies.values(), c -> name.equals(str(c, "name"))).isEmpty()) {
                throw new Req.Fail("20004", "该机构已收录");
            }
            r.db.proposals.add(obj("userId", me, "name", name, "typeId", type, "country", r.param("country"), "province", r.param("province"),
                    "city", r.param("city"), "address", r.param("address"), "brandIcon", r.param("brandIcon"), "status", "pending", "gmtCreate", Db.now()));
            return null;
        });
        m.put("institution.type.list", r -> r.db.seed.getAsJsonArray("orgTypes").deepCopy());

        m.put("review.type.item", r -> r.db.seed.getAsJsonArray("reviewTypes").deepCopy());
        m.put("review.detail", r -> {
            JsonObject a = ContentActions.article(r, r.need("articleId"));
            return ContentActions.detail(r, a);
        });
        m.put("review.user.list", r -> {
            String no = str(company(r), "companyNo");
            Set<String> ids = new LinkedHashSet<>();
            for (JsonObject a : r.db.reviewsOf(no, 9)) {
                ids.add(str(a, "userId"));
            }
            List<JsonObject> l = new ArrayList<>();
            for (String id : ids) {
                JsonObject u = r.db.users.get(id);
                l.add(obj("userId", id, "nickName", str(u, "nickName"), "userImgUrl", str(u, "userImgUrl"),
                        "followed", yn(r.db.follows(r.uid(), id))));
            }
            return r.page(l, "userList", 10);
        });
        m.put("company.review.list", r -> {
            // Without companyNo (the exposure board) every company's reviews of the type.
            String no = r.param("companyNo").isEmpty() ? null : str(company(r), "companyNo");
            int type = r.intParam("articleType", 9);
            String item = r.param("itemType");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : no == null ? where(r.db.live(), x -> inum(x, "articleType") == type) : r.db.reviewsOf(no, type)) {
                double s = Db.score(a);
                boolean pics = list(a, "bbsArticlePicDOList").size() > 0;
                if (item.isEmpty() || "0".equals(item) || "1".equals(item) && s >= 4 || "2".equals(item) && s >= 3 && s < 4
                        || "3".equals(item) && s < 3 || "4".equals(item) && pics) {
                    l.add(r.db.art(a, r.uid()));
                }
            }
            return r.page(l, "reviewList", 10);
        });
        m.put("company.review.add", r -> {
            String me = r.meId();
            int type = r.intParam("articleType", 9);
            if (type != 9 && type != 5) {
                throw new Req.Fail("20002", "点评类型错误");
            }
            if (type == 9 && !r.db.companies.containsKey(r.param("exposureCompanyNo"))) {
                throw new Req.Fail("20002", "请选择点评的机构");
            }
            if (type == 5 && r.param("exposureCompany").isEmpty() && !r.db.companies.containsKey(r.param("exposureCompanyNo"))) {
                throw new Req.Fail("20002", "请填写曝光的机构");
            }
            for (String k : type == 9 ? new String[]{"serviceScore", "priceScore", "creditScore"} : new String[0]) {
                if (r.intParam(k, 0) < 1 || r.intParam(k, 0) > 5) {
                    throw new Req.Fail("20002", "请为服务、价格和信用打分");
                }
            }
            JsonObject a = ContentActions.own(r, me);
            ContentActions.fields(r, a);
            a.addProperty("articleType", type);
            if (str(a, "articleContent").isEmpty()) {
                throw new Req.Fail("20002", "请输入点评内容");
            }
            ContentActions.sensitive(r, str(a, "articleName") + " " + str(a, "articleContent"));
            JsonObject o = r.db.orders.get(r.param("orderId"));
            if (o != null && me.equals(str(o, "userId"))) {
                o.addProperty("reviewFlag", 1);
            }
            return ContentActions.publish(r, me, a);
        });

        m.put("my.coupon", r -> {
            String me = r.meId();
            int status = r.intParam("status", 1);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : r.db.coupons) {
                if (me.equals(str(c, "userId")) && Db.couponStatus(c) == status) {
                    l.add(0, coupon(c));
                }
            }
            return r.page(l, "list", 20);
        });
        m.put("can.use.coupon", r -> {
            String me = r.meId();
            JsonObject g = goods(r);
            List<JsonObject> can = new ArrayList<>(), cant = new ArrayList<>();
            for (JsonObject c : r.db.coupons) {
                if (me.equals(str(c, "userId")) && Db.couponStatus(c) == 1) {
                    (usable(c, g) ? can : cant).add(coupon(c));
                }
            }
            return obj("canUseCoupon", can, "cantUsecoupon", cant);
        });
        m.put("service.submit.init", r -> {
            String me = r.meId();
            JsonObject g = goods(r);
            JsonObject best = null;
            int count = 0;
            for (JsonObject c : r.db.coupons) {
                if (me.equals(str(c, "userId")) && Db.couponStatus(c) == 1 && usable(c, g)) {
                    count++;
                    best = best == null || num(c, "couponPrice") > num(best, "couponPrice") ? c : best;
                }
            }
            return obj("product", obj("prodName", str(g, "prodName"), "thumbUrl", str(g, "thumbUrl"), "netPrice", str(g, "netPrice"), "skuId", str(g, "skuId")),
                    "shop", obj("shopName", str(r.db.companies.get(str(g, "companyNo")), "name")), "couponCount", count,
                    "coupon", best == null ? null : obj("couponNo", str(best, "couponNo"), "couponPrice", num(best, "couponPrice"), "couponTitle", str(best, "couponTitle")));
        });
        m.put("service.submit", r -> {
            String me = r.meId();
            JsonObject g = goods(r);
            int n = r.intParam("buyNum", 1);
            if (n < 1) {
                throw new Req.Fail("20002", "购买数量错误");
            }
            JsonObject c = null;
            if (!r.param("couponNo").isEmpty()) {
                c = where(r.db.coupons, x -> r.param("couponNo").equals(str(x, "couponNo")) && me.equals(str(x, "userId"))).stream().findFirst().orElse(null);
                if (c == null || Db.couponStatus(c) != 1 || !usable(c, g)) {
                    throw new Req.Fail("20017", "优惠券不可用");
                }
                c.addProperty("status", 3);
            }
            double price = num(g, "netPrice") * n;
            double off = c == null ? 0 : Math.min(num(c, "couponPrice"), price);
            long now = Db.now();
            String id = r.db.id("o");
            r.db.orders.put(id, obj("orderId", id, "userId", me, "skuId", str(g, "skuId"), "companyNo", str(g, "companyNo"),
                    "buyNum", n, "buyComment", r.param("buyComment"), "couponNo", c == null ? "" : str(c, "couponNo"),
                    "price", money(price), "promotionAmount", money(off), "amount", money(price - off), "status", 1,
                    "reviewFlag", 0, "numOrderType", inum(g, "numOrderType"), "payChannel", "", "gmtCreate", now,
                    "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)), "payEndTime", now + Db.PAY_TTL));
            AccountActions.notice(r, me, "订单已提交", "您购买的" + str(g, "prodName") + "待支付，请在30分钟内完成支付");
            return obj("orderId", id);
        });
        m.put("pay.init", r -> {
            JsonObject o = payable(r);
            List<JsonObject> channels = new ArrayList<>();
            for (JsonObject ch : objects(r.db.seed.getAsJsonArray("payChannels"))) {
                channels.add(obj("channelNo", str(ch, "channelNo"), "channelTitle", str(ch, "channelTitle")));
            }
            return obj("orderId", str(o, "orderId"), "amount", str(o, "amount"), "channels", channels);
        });
        m.put("pay", r -> {
            JsonObject o = payable(r);
            JsonObject ch = where(objects(r.db.seed.getAsJsonArray("payChannels")), c -> r.param("channelNo").equals(str(c, "channelNo")))
                    .stream().findFirst().orElseThrow(() -> new Req.Fail("20002", "请选择支付方式"));
            o.addProperty("payChannel", str(ch, "channelTitle"));
            // This stub builds Alipay's order string with no sign, sign_type, method or charset
            // field, and puts out_trade_no, total_amount and subject at the top level. A real
            // Alipay app payment needs the string signed, with those trade fields placed inside
            // biz_content.
            String payInfo = "app_id=" + str(ch, "appId") + "&out_trade_no=" + str(o, "orderId") + "&total_amount=" + str(o, "amount")
                    + "&subject=" + str(r.db.goods.get(str(o, "skuId")), "prodName") + "&timestamp=" + Db.now()
                    + "&notify_url=" + r.db.base + "/alipay/notify";
            JsonObject key = obj("appId", str(ch, "appId"), "payInfo", payInfo, "orderId", str(o, "orderId"), "channelNo", str(ch, "channelNo"));
            if ("wxpay".equals(str(ch, "channelNo"))) {
                String nonce = UUID.randomUUID().toString().replace("-", "");
                String time = String.valueOf(Db.now() / 1000);
                // The stub makes the prepay id locally from the time and the order id. With WeChat
                // Pay, the prepay_id comes back from the provider's order call and is not built by
                // the merchant.
                String prepay = "wx" + time + str(o, "orderId");
                key.addProperty("partnerId", str(ch, "partnerId"));
                key.addProperty("prepayId", prepay);
                o.addProperty("prepayId", prepay);
                key.addProperty("packageValue", "Sign=WXPay");
                key.addProperty("nonceStr", nonce);
                key.addProperty("timeStamp", time);
                key.addProperty("sign", sha1("appid=" + str(ch, "appId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                        + str(ch, "partnerId") + "&prepayid=" + prepay + "&timestamp=" + time));
            }
            return key;
        });
        m.put("order.list.all", r -> {
            String me = r.meId();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : r.db.orders.values()) {
                if (me.equals(str(o, "userId"))) {
                    expire(r, o);
                    JsonObject g = r.db.goods.get(str(o, "skuId"));
                    l.add(0, obj("orderId", str(o, "orderId"), "companyNo", str(o, "companyNo"), "amount", str(o, "amount"),
                            "status", inum(o, "status"), "statusTip", tip(inum(o, "status")), "numOrderType", inum(o, "numOrderType"),
                            "reviewFlag", inum(o, "reviewFlag"), "goods", arr(List.of(obj("itemName", str(g, "prodName"), "picUrl", str(g, "thumbUrl")))),
                            "shopInfo", obj("shopName", str(r.db.companies.get(str(o, "companyNo")), "name"))));
                }
            }
            JsonObject page = r.page(l, "items", 10);
            page.addProperty("haveNextPage", "yes".equals(str(page, "haveNextPage")));
            return page;
        });
        m.put("order.detail", r -> {
            JsonObject o = order(r);
            JsonObject g = r.db.goods.get(str(o, "skuId"));
            JsonObject c = r.db.companies.get(str(o, "companyNo"));
            return obj("order", obj("orderId", str(o, "orderId"), "status", inum(o, "status"), "statusTip", tip(inum(o, "status")),
                            "amount", str(o, "amount"), "promotionAmount", str(o, "promotionAmount"), "createTime", str(o, "createTime"),
                            "payChannel", str(o, "payChannel"), "payEndTime", o.get("payEndTime").getAsLong(), "currentTime", Db.now(),
                            "reviewFlag", inum(o, "reviewFlag"), "numOrderType", inum(o, "numOrderType"), "buyNum", inum(o, "buyNum"),
                            "goods", arr(List.of(obj("itemId", str(g, "skuId"), "itemName", str(g, "prodName"), "picUrl", str(g, "thumbUrl"),
                                    "finalPrice", str(o, "amount"))))),
                    "shopInfo", obj("shopName", str(c, "name"), "companyNo", str(c, "companyNo"), "organType", str(c, "organType"), "phone", str(c, "phone")));
        });
        m.put("order.cancel", r -> {
            JsonObject o = order(r);
            if (inum(o, "status") != 1) {
                throw new Req.Fail("20014", "订单当前状态不能取消");
            }
            cancel(r, o);
            return null;
        });
        m.put("order.resource.list", r -> {
            JsonObject o = paid(r, "订单未支付，暂不能查看内容");
            return list(r.db.goods.get(str(o, "skuId")), "resources").deepCopy();
        });
        m.put("goods.comment", r -> {
            JsonObject o = paid(r, "订单完成后才能评价");
            if (inum(o, "reviewFlag") != 0) {
                throw new Req.Fail("20016", "该订单已评价");
            }
            String text = r.need("commentContent");
            ContentActions.sensitive(r, text);
            JsonArray pics = new JsonArray();
            JsonArray sent = r.arr("piclist");
            for (JsonElement p : sent.size() > 0 ? sent : arr(List.of((Object[]) r.param("piclist").split(",")))) {
                String url = p.isJsonObject() ? str(p.getAsJsonObject(), "picUrl") : p.getAsString().trim();
                if (!url.isEmpty()) {
                    pics.add(obj("picUrl", url));
                }
            }
            r.db.goodsComments.add(obj("skuId", str(o, "skuId"), "orderId", str(o, "orderId"), "userId", str(o, "userId"),
                    "commentContent", text, "piclist", pics, "descPoint", r.intParam("descPoint", 5), "attitudePoint", r.intParam("attitudePoint", 5),
                    "quantityPoint", r.intParam("quantityPoint", 5), "goodsPoint", r.intParam("goodsPoint", 1), "gmtCreate", Db.now()));
            o.addProperty("reviewFlag", 1);
            return null;
        });
        m.put("goods.comment.list", r -> {
            String sku = str(goods(r), "skuId");
            String item = r.param("itemType");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : r.db.goodsComments) {
                // goodsPoint is the review's grade: 1 好评, 2 中评, 3 差评, as the tabs' itemType.
                boolean pics = list(c, "piclist").size() > 0;
                if (sku.equals(str(c, "skuId")) && (item.isEmpty() || "0".equals(item) || "4".equals(item) && pics
                        || !"4".equals(item) && item.equals(str(c, "goodsPoint")))) {
                    JsonObject u = r.db.users.get(str(c, "userId"));
                    l.add(0, obj("userId", str(u, "userId"), "nickName", str(u, "nickName"), "userImgUrl", str(u, "userImgUrl"),
                            "commentContent", str(c, "commentContent"), "gmtCreate", c.get("gmtCreate").getAsLong(),
                            "piclist", list(c, "piclist").deepCopy()));
                }
            }
            return r.page(l, "list", 10);
        });
        m.put("app.enum.list", r -> {
            JsonElement e = r.db.seed.getAsJsonObject("enums").get(r.param("tableName") + "." + r.param("columName"));
            return e == null ? new JsonArray() : e.deepCopy();
        });
    }

    /**
     * Alipay's asynchronous notice of a paid trade, sent to the notify_url of the order string
     * that pay issued: an unpaid order whose last pay went to Alipay with this app id and amount
     * becomes paid. Answers "success" when the notice is taken, "fail" otherwise.
     */
    static String alipayNotify(Db db, Map<String, String> p) {
        JsonObject o = db.orders.get(p.getOrDefault("out_trade_no", ""));
        return paid(db, o, "alipay", ch -> str(ch, "appId").equals(p.get("app_id")) && str(o, "amount").equals(p.get("total_amount"))
                && "TRADE_SUCCESS".equals(p.get("trade_status")), p.get("trade_no")) ? "success" : "fail";
    }

    /**
     * WeChat Pay's notice of a paid order: the unpaid order whose last pay went to WeChat Pay and
     * was issued this prepay_id, under this app id and merchant id, becomes paid. Answers
     * "SUCCESS" when the notice is taken, "FAIL" otherwise.
     */
    static String wxpayNotify(Db db, Map<String, String> p) {
        JsonObject o = where(db.orders.values(), x -> !str(x, "prepayId").isEmpty() && str(x, "prepayId").equals(p.get("prepay_id")))
                .stream().findFirst().orElse(null);
        return paid(db, o, "wxpay", ch -> str(ch, "appId").equals(p.get("appid")) && str(ch, "partnerId").equals(p.get("mch_id"))
                && "SUCCESS".equals(p.get("result_code")), p.get("transaction_id")) ? "SUCCESS" : "FAIL";
    }

    /**
     * A provider's notice: an unpaid order, still in time, whose last pay went to that channel and
     * whose notice fields match (notice), becomes paid with the provider's trade number.
     */
    private static boolean paid(Db db, JsonObject o, String channelNo, Predicate<JsonObject> notice, String tradeNo) {
        JsonObject ch = where(objects(db.seed.getAsJsonArray("payChannels")), c -> channelNo.equals(str(c, "channelNo")))
                .stream().findFirst().orElse(null);
        if (o == null || ch == null || inum(o, "status") != 1 || o.get("payEndTime").getAsLong() < Db.now()
                || !str(ch, "channelTitle").equals(str(o, "payChannel")) || !notice.test(ch) || tradeNo == null || tradeNo.isEmpty()) {
            return false;
        }
        o.addProperty("status", 2);
        o.addProperty("tradeNo", tradeNo);
        return true;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject company(Req r) {
        JsonObject c = r.db.companies.get(r.need("companyNo"));
        if (c == null) {
            throw new Req.Fail("20011", "机构不存在");
        }
        return c;
    }

    private static JsonObject goods(Req r) {
        JsonObject g = r.db.goods.get(r.need("skuId"));
        if (g == null) {
            throw new Req.Fail("20011", "商品不存在或已下架");
        }
        return g;
    }

    private static List<JsonObject> arts(Req r, List<JsonObject> articles) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : articles) {
            l.add(r.db.art(a, r.uid()));
        }
        return l;
    }

    /** The figure behind a company page icon: its reviews, exposures, advisers, goods or articles. */
    private static int count(Req r, String no, String kind) {
        switch (kind) {
            case "review": return r.db.reviewsOf(no, 9).size();
            case "exposure": return r.db.reviewsOf(no, 5).size();
            case "adviser": return where(r.db.users.values(), u -> no.equals(str(u, "companyNo")) && inum(u, "accountType") == 0).size();
            case "goods": return where(r.db.goods.values(), g -> no.equals(str(g, "companyNo"))).size();
            default: return where(r.db.live(), a -> no.equals(str(r.db.users.get(str(a, "userId")), "companyNo"))).size();
        }
    }

    private static JsonObject coupon(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("skuIds");
        o.addProperty("status", Db.couponStatus(c));
        return o;
    }

    /** A coupon fits a sku when it names it (or names none) and the price reaches its threshold. */
    private static boolean usable(JsonObject c, JsonObject g) {
        JsonArray skus = list(c, "skuIds");
        return (skus.size() == 0 || skus.contains(g.get("skuId"))) && num(g, "netPrice") >= num(c, "useLimitPrice");
    }

    private static String tip(int status) {
        switch (status) {
            case 0: return "已取消";
            case 1: return "待支付";
            case 2: return "支付成功";
            case 3: case 6: return "已退款";
            case 10: return "已完成";
            default: return "";
        }
    }

    private static JsonObject order(Req r) {
        String me = r.meId();
        JsonObject o = r.db.orders.get(r.need("orderId"));
        if (o == null || !me.equals(str(o, "userId"))) {
            throw new Req.Fail("20011", "订单不存在");
        }
        expire(r, o);
        return o;
    }

    /** An unpaid order past its pay deadline is cancelled. */
    private static void expire(Req r, JsonObject o) {
        if (inum(o, "status") == 1 && o.get("payEndTime").getAsLong() < Db.now()) {
            cancel(r, o);
        }
    }

    private static void cancel(Req r, JsonObject o) {
        o.addProperty("status", 0);
        for (JsonObject c : r.db.coupons) {
            if (str(c, "couponNo").equals(str(o, "couponNo"))) {
                c.addProperty("status", 1);
            }
        }
    }

    private static JsonObject payable(Req r) {
        JsonObject o = order(r);
        if (inum(o, "status") != 1) {
            throw new Req.Fail("20014", "订单" + tip(inum(o, "status")) + "，不能支付");
        }
        return o;
    }

    private static JsonObject paid(Req r, String unpaid) {
        JsonObject o = order(r);
        if (inum(o, "status") != 2 && inum(o, "status") != 10) {
            throw new Req.Fail("20015", unpaid);
        }
        return o;
    }
}
