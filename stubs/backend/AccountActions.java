// Stands in for the app's backend: sign-in, profile, follows, points, bank card, messages and chat.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.xiaomi.mimc.MIMCUser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Db.inum;
import static backend.Db.obj;
import static backend.Db.str;
import static backend.Db.where;
import static backend.Db.yn;

final class AccountActions {

    private AccountActions() {
    }

    static void register(Map<String, GatewayServer.Action> m) {
        m.put("send.validate.code", r -> {
            r.db.sendCode(r.need("cell"));
            return null;
        });
        m.put("login", r -> {
            String cell = r.need("cell");
            r.db.checkCode(cell, r.need("code"), true);
            JsonObject u = r.db.account("phone", cell);
            if (u == null) {
                u = r.db.newUser("phone", cell, region(r));
            }
            return r.db.userInfo(u, r.db.login(u, r.param("lastLoginDevice")));
        });
        m.put("login.pwd.pre", r -> {
            JsonObject u = existing(r);
            if (!u.has("pwd")) {
                r.msg = "该手机号未设置登录密码";
            }
            return null;
        });
        m.put("login.reg.pre", r -> {
            if (r.db.account(r.param("accType"), r.need("accId")) != null) {
                throw new Req.Fail("20004", "该账号已注册，请直接登录");
            }
            return null;
        });
        m.put("login.verify.send", r -> {
            if ("edit".equals(r.param("oprFrom"))) {
                existing(r);
            }
            r.db.sendCode(r.need("accId"));
            return null;
        });
        m.put("login.verify.code", r -> {
            r.db.checkCode(r.need("accId"), r.need("code"), false);
            return null;
        });
        m.put("login.pwd.set2", r -> {
            String accId = r.need("accId");
            String pwd = r.need("pwd");
            r.db.checkCode(accId, r.need("code"), true);
            JsonObject u = r.db.account(r.param("accType"), accId);
            if (u == null) {
                u = r.db.newUser(r.param("accType"), accId, region(r));
            }
            u.addProperty("pwd", pwd);
            return r.db.userInfo(u, r.db.login(u, r.param("lastLoginDevice")));
        });
        m.put("login.pwd.verify", r -> {
            JsonObject u = existing(r);
            if (!u.has("pwd")) {
                throw new Req.Fail("20005", "该账号未设置登录密码");
            }
            if (!str(u, "pwd").equals(r.need("pwd"))) {
                throw new Req.Fail("20006", "密码错误");
            }
            return r.db.userInfo(u, r.db.login(u, r.param("lastLoginDevice")));
        });
        m.put("login.out", r -> {
            r.db.tokens.remove(r.token);
            return null;
        });
        m.put("user.chat.token", r -> r.db.chatModel(r.me()));
        m.put("user.device.info", r -> {
            JsonObject d = obj("userId", r.uid() == null ? r.param("userId") : r.uid(), "gmtCreate", Db.now());
            for (String k : new String[]{"deviceId", "channelId", "appId", "appVersion", "deviceTokens", "osType", "osVersion", "mobileFactory", "mobileType"}) {
                d.addProperty(k, r.param(k));
            }
            r.db.devices.removeIf(o -> str(o, "deviceId").equals(str(d, "deviceId")));
            r.db.devices.add(d);
            return null;
        });

        m.put("my.info", r -> {
            JsonObject u = r.me();
            JsonObject info = info(r, u, null);
            info.getAsJsonObject("userInfo").addProperty("idCard", str(u, "idCard"));
            info.getAsJsonObject("userInfo").addProperty("realName", str(u, "realName"));
            info.add("ads", r.db.seed.getAsJsonObject("ads").getAsJsonArray("mine").deepCopy());
            return info;
        });
        m.put("other.info", r -> {
            JsonObject u = r.db.users.get(r.need("otherUserId"));
            if (u == null) {
                throw new Req.Fail("20001", "用户不存在");
            }
            JsonObject info = info(r, u, r.uid());
            if (inum(u, "accountType") == 0) {
                info.getAsJsonObject("userInfo").remove("phone");
            }
            return info;
        });
        m.put("update.user.info", r -> {
            JsonObject u = r.me();
            // A new country without a province or city leaves none of the old ones.
            if (!r.param("country").isEmpty() && !r.param("country").equals(str(u, "country")) && r.param("province").isEmpty() && r.param("city").isEmpty()) {
                u.addProperty("province", "");
                u.addProperty("city", "");
            }
            for (String k : new String[]{"nickName", "signTip", "gender", "userImgUrl", "country", "province", "city"}) {
                if (!r.param(k).isEmpty()) {
                    u.addProperty(k, r.param(k));
                }
            }
            return null;
        });
        m.put("person.auth", r -> {
            JsonObject u = r.me();
            String name = r.need("name");
            String idNum = r.need("idNum").toUpperCase();
            if (!idNum.matches("\\d{17}[\\dX]")) {
                throw new Req.Fail("20007", "身份证号码格式错误");
            }
            r.db.checkCode(r.need("mobile"), r.need("code"), true);
            u.addProperty("userType", 1);
            u.addProperty("realName", name);
            u.addProperty("idCard", idNum);
            notice(r, str(u, "userId"), "实名认证成功", "您已完成实名认证");
            return null;
        });
        m.put("supply.account.phone", r -> {
            JsonObject u = r.me();
            JsonObject other = r.db.account("phone", r.need("phone"));
            if (other != null && other != u) {
                throw new Req.Fail("20004", "该手机号已被其他账号绑定");
            }
            u.addProperty("phone", r.param("phone"));
            return null;
        });
        m.put("duiba.autoLogin", r -> {
            r.me();
            return r.db.base + "/duiba?token=" + r.token;
        });
        m.put("app.suggestion", r -> {
            r.db.suggestions.add(obj("userId", r.uid(), "suggestion", r.need("suggestion"), "gmtCreate", Db.now()));
            return null;
        });

        m.put("my.point", r -> {
            JsonObject u = r.me();
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonElement e : r.db.seed.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject();
                String id = str(t, "actionId");
                int done = r.db.doneToday(str(u, "userId"), id);
                boolean full = done >= inum(t, "limit");
                String url = "request".equals(str(t, "taskJumpType")) ? r.db.base + "/task?actionId=" + id + "&token=" + r.token : str(t, "taskJumpUrl");
                groups.computeIfAbsent(str(t, "group"), g -> new ArrayList<>()).add(obj("actionId", id,
                        "taskName", str(t, "taskName"), "taskDesc", str(t, "taskDesc"), "taskPoint", inum(t, "taskPoint"),
                        "current", done, "limit", inum(t, "limit"), "taskButtonName", full ? "已完成" : str(t, "taskButtonName"),
                        "taskJumpType", str(t, "taskJumpType"), "taskJumpUrl", url, "disabled", yn(full)));
            }
            List<JsonObject> list = new ArrayList<>();
            groups.forEach((name, tasks) -> list.add(obj("taskName", name, "taskList", tasks)));
            return obj("point", inum(u, "point"), "taskList", list);
        });
        m.put("task.do", r -> {
            String uid = r.meId();
            JsonObject t = r.db.task(r.need("actionId"));
            if (t == null || !"request".equals(str(t, "taskJumpType"))) {
                throw new Req.Fail("20002", "没有这个任务");
            }
            if (r.db.doneToday(uid, str(t, "actionId")) >= inum(t, "limit")) {
                throw new Req.Fail("20008", "今日任务已完成");
            }
            r.db.addPoints(uid, inum(t, "taskPoint"), str(t, "taskName"), str(t, "actionId"));
            r.msg = str(t, "taskName") + "成功，积分+" + inum(t, "taskPoint");
            return null;
        });
        m.put("point.log", r -> {
            String uid = r.meId();
            List<JsonObject> l = where(r.db.pointLog, p -> uid.equals(str(p, "userId")));
            java.util.Collections.reverse(l);
            return r.page(l, "list", 10);
        });

        m.put("bank.info", r -> r.page(objects(r.db.seed.getAsJsonArray("banks")), "list", 50));
        m.put("bank.card.bind.vcode", r -> {
            r.me();
            r.need("bankCard");
            r.need("name");
            r.need("identity");
            r.db.sendCode(r.need("mobile"));
            return null;
        });
        m.put("bank.card.bind", r -> {
            JsonObject u = r.me();
            String card = r.need("bankCard").replace(" ", "");
            JsonObject bank = null;
            for (JsonObject b : objects(r.db.seed.getAsJsonArray("banks"))) {
                bank = r.param("bankId").equals(str(b, "bankId")) ? b : bank;
            }
            if (bank == null) {
                throw new Req.Fail("20002", "请选择开户银行");
            }
            if (!card.matches("\\d{12,19}")) {
                throw new Req.Fail("20007", "银行卡号格式错误");
            }
            if (inum(u, "userType") != 0 && !r.need("name").equals(str(u, "realName"))) {
                throw new Req.Fail("20009", "持卡人姓名与实名信息不一致");
            }
            r.db.checkCode(r.need("mobile"), r.need("vcode"), true);
            u.add("card", obj("bankId", str(bank, "bankId"), "cardNo", card.substring(card.length() - 4),
                    "name", r.param("name"), "mobile", r.param("mobile")));
            return null;
        });
        m.put("card.bind.info", r -> {
            JsonObject card = r.me().getAsJsonObject("card");
            if (card == null) {
                return obj("cardNo", "", "bankInfo", null);
            }
            JsonObject bank = null;
            for (JsonObject b : objects(r.db.seed.getAsJsonArray("banks"))) {
                bank = str(card, "bankId").equals(str(b, "bankId")) ? b : bank;
            }
            return obj("cardNo", str(card, "cardNo"), "bankInfo", obj("bankName", str(bank, "bankName"),
                    "bankLogo", str(bank, "bankLogo"), "cardType", 1));
        });

        m.put("user.follow", r -> {
            String me = r.meId();
            String to = r.need("followUserId");
            if (!r.db.users.containsKey(to)) {
                throw new Req.Fail("20001", "用户不存在");
            }
            if (me.equals(to)) {
                throw new Req.Fail("20010", "不能关注自己");
            }
            if (r.db.follows.add(me + ">" + to)) {
                r.db.message(to, me, "fans", "follow", null, "", "");
            }
            return null;
        });
        m.put("user.unfollow", r -> {
            r.db.follows.remove(r.meId() + ">" + r.need("followUserId"));
            return null;
        });

        m.put("message.list", r -> {
            r.me();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject n : objects(r.db.seed.getAsJsonArray("notices"))) {
                JsonObject o = r.db.messageItem(n);
                o.addProperty("childMsgType", "notify");
                o.addProperty("config", "{}");
                l.add(o);
            }
            for (JsonObject msg : box(r, "notify")) {
                l.add(0, r.db.messageItem(msg));
            }
            return r.page(l, "message", 10);
        });
        m.put("follow.message", r -> messages(r, "fans"));
        m.put("comment.message.list", r -> messages(r, "comment"));
        m.put("like.message.list", r -> messages(r, "like"));
        m.put("message.read.all", r -> read(r, "notify"));
        m.put("message.read.fans", r -> read(r, "fans"));
        m.put("message.read.comment", r -> read(r, "comment"));
        m.put("message.read.like", r -> read(r, "like"));
        m.put("message.count", r -> obj("notifyCount", unread(r, "notify"), "fansCount", unread(r, "fans"),
                "commentCount", unread(r, "comment"), "likeCount", unread(r, "like")));
        m.put("message.not.read", r -> new JsonPrimitive(unread(r, "notify") + unread(r, "fans") + unread(r, "comment") + unread(r, "like")
                + where(r.db.chats, c -> r.meId().equals(str(c, "toUserId")) && inum(c, "status") == 0
                        && c.get("gmtCreate").getAsLong() > deletedAt(r, str(c, "fromUserId"))).size()));

        m.put("user.chat", r -> {
            String me = r.meId();
            String to = r.need("toUserId");
            String uuid = r.need("uuid");
            String type = r.param("bizType").isEmpty() ? "TEXT" : r.param("bizType");
            if (!r.db.users.containsKey(to)) {
                throw new Req.Fail("20001", "用户不存在");
            }
            if ("TEXT_READ".equals(type)) {
                markChatRead(r, to, me);
            } else {
                r.db.chats.add(obj("uuid", uuid, "fromUserId", me, "toUserId", to, "content", r.param("message"),
                        "bizType", type, "msgBody", r.param("msgBody"), "thumbPath", "TEXT".equals(type) ? "" : r.param("message"),
                        "sentStatus", "SENT", "status", 0, "gmtCreate", Db.now()));
            }
            // Live delivery: the message body goes to the receiver through the IM service, as
            // sent by the sender's account.
            MIMCUser.push(me, to, r.param("msgBody").getBytes(StandardCharsets.UTF_8), type);
            return uuid;
        });
        m.put("query.user.chat.history", r -> {
            String me = r.meId();
            String other = r.need("chatUserId");
            List<JsonObject> l = where(r.db.chats, c -> (me.equals(str(c, "fromUserId")) && other.equals(str(c, "toUserId")))
                    || (other.equals(str(c, "fromUserId")) && me.equals(str(c, "toUserId"))));
            java.util.Collections.reverse(l);
            JsonObject page = r.page(l, "list", 10);
            page.addProperty("version", "V1");
            return page;
        });
        m.put("read.user.chat", r -> {
            markChatRead(r, r.need("chatUserId"), r.meId());
            return null;
        });
        m.put("user.chat.list", r -> {
            String me = r.meId();
            Map<String, JsonObject> last = new LinkedHashMap<>();
            for (JsonObject c : r.db.chats) {
                String other = me.equals(str(c, "fromUserId")) ? str(c, "toUserId") : me.equals(str(c, "toUserId")) ? str(c, "fromUserId") : null;
                JsonElement deleted = other == null ? null : r.me().get("chatDeleted." + other);
                // A deleted chat comes back with the next message.
                if (other != null && (deleted == null || c.get("gmtCreate").getAsLong() > deleted.getAsLong())) {
                    last.remove(other);
                    last.put(other, c);
                }
            }
            List<JsonObject> l = new ArrayList<>();
            last.forEach((other, c) -> {
                JsonObject u = r.db.users.get(other);
                boolean unread = !where(r.db.chats, x -> other.equals(str(x, "fromUserId")) && me.equals(str(x, "toUserId")) && inum(x, "status") == 0).isEmpty();
                l.add(0, obj("userId", other, "nickName", str(u, "nickName"), "logoUrl", str(u, "userImgUrl"), "content", str(c, "content"),
                        "bizType", str(c, "bizType"), "gmtModified", c.get("gmtCreate").getAsLong(), "status", unread ? 0 : 1));
            });
            return r.page(l, "list", 10);
        });
        m.put("delete.user.chat", r -> {
            r.me().addProperty("chatDeleted." + r.need("chatUserId"), Db.now());
            return null;
        });
    }

    private static String region(Req r) {
        return r.param("regionCode").replace("+", "");
    }

    /** The account named by accType/accId; an error when there is none. */
    private static JsonObject existing(Req r) {
        JsonObject u = r.db.account(r.param("accType"), r.need("accId"));
        if (u == null) {
            throw new Req.Fail("20001", "账号不存在");
        }
        return u;
    }

    /** InfoBean: {userInfo, fansCount, followCount, favoriteCount, favorited}. */
    private static JsonObject info(Req r, JsonObject u, String viewer) {
        String id = str(u, "userId");
        return obj("userInfo", r.db.profile(u), "fansCount", r.db.fans(id), "followCount", r.db.following(id),
                "favoriteCount", r.db.likesOf(id), "favorited", yn(r.db.follows(viewer, id)));
    }

    static List<JsonObject> objects(com.google.gson.JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e.getAsJsonObject().deepCopy());
        }
        return l;
    }

    static void notice(Req r, String to, String title, String content) {
        r.db.message(to, "", "notify", "notify", null, "", "");
        JsonObject m = r.db.messages.get(r.db.messages.size() - 1);
        m.addProperty("msgTitle", title);
        m.addProperty("msgContent", content);
        m.addProperty("msgPic", "");
        m.addProperty("jumpUrl", "");
    }

    /** The caller's messages in one box, newest first. */
    private static List<JsonObject> box(Req r, String box) {
        String uid = r.meId();
        List<JsonObject> l = where(r.db.messages, msg -> uid.equals(str(msg, "userId")) && box.equals(str(msg, "box")));
        java.util.Collections.reverse(l);
        return l;
    }

    private static JsonObject messages(Req r, String box) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject msg : box(r, box)) {
            l.add(r.db.messageItem(msg));
        }
        return r.page(l, "list", 10);
    }

    private static Object read(Req r, String box) {
        r.me().addProperty("readAt." + box, Db.now());
        for (JsonObject msg : box(r, box)) {
            msg.addProperty("read", true);
        }
        return null;
    }

    /** The caller's unread messages in one box; the shared notices count until the box is read. */
    private static int unread(Req r, String box) {
        int n = where(box(r, box), msg -> !msg.get("read").getAsBoolean()).size();
        if ("notify".equals(box)) {
            long readAt = r.me().has("readAt.notify") ? r.me().get("readAt.notify").getAsLong() : 0;
            n += where(objects(r.db.seed.getAsJsonArray("notices")), o -> o.get("gmtCreate").getAsLong() > readAt).size();
        }
        return n;
    }

    /** When the caller last deleted the chat with another user (0 when never). */
    private static long deletedAt(Req r, String other) {
        JsonElement deleted = r.me().get("chatDeleted." + other);
        return deleted == null ? 0 : deleted.getAsLong();
    }

    private static void markChatRead(Req r, String from, String to) {
        for (JsonObject c : r.db.chats) {
            if (from.equals(str(c, "fromUserId")) && to.equals(str(c, "toUserId"))) {
                c.addProperty("status", 1);
            }
        }
    }
}
