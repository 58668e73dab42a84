/*
 * Relays action payloads as store change events. Each public method carries a @BindAction key and,
 * when called with a HashMap payload, passes that same map to the inherited emitStoreChange under
 * the identical key string. The class has no fields, so nothing is kept between calls, and the
 * handlers do not depend on one another or on the order in which they run. The key string, not the
 * method name, ties an action to its event, so a new action needs one more method whose annotation
 * value and emitted key are the same text. The Dispatcher is only handed on to the Store
 * constructor.
 */
package com.zallara.yingyingnews.ui.home.stores;

import com.zalbemex.common.flux.annotation.BindAction;
import com.zalbemex.common.flux.dispatcher.Dispatcher;
import com.zalbemex.common.flux.stores.Store;

import java.util.HashMap;

/**
 * Every key used below appears in exactly one annotation and one emit call, so each event name
 * maps to a single handler in this class.
 */
public class HomeStore extends Store {
    /**
     * The dispatcher goes straight to the superclass; this class keeps no reference of its own and
     * adds no setup.
     */
    public HomeStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * The method name does not match its key; anything listening for this event must use the
     * string home.page.
     */
    @BindAction("home.page")
    public void memberRegister(HashMap<String, Object> payload) {
        // No null or content check is made here: whatever map arrives, including null, is handed
        // to emitStoreChange unchanged.
        emitStoreChange("home.page", payload);
    }


    //文章曝光
    @BindAction("bbs.article.exposure")
    public void exposure(HashMap<String, Object> payload) {
        // Exposure events go out under the same key they arrive on, with no counting or
        // deduplication in this store.
        emitStoreChange("bbs.article.exposure", payload);
    }

    //模块下面的item
    @BindAction("module.item")
    public void moduleItem(HashMap<String, Object> payload) {
        // Like every handler here, this one transforms nothing; the payload's keys and values are
        // whatever the action producer put in.
        emitStoreChange("module.item", payload);
    }

    @BindAction("item.page")
    public void itemPage(HashMap<String, Object> payload) {
        // item.page and home.page are separate keys, so a listener for one never gets the other's
        // payload from this class.
        emitStoreChange("item.page", payload);
    }

    @BindAction("hot.search")
    public void hotSearch(HashMap<String, Object> payload) {
        emitStoreChange("hot.search", payload);
    }

    @BindAction("search.article")
    public void searchArticle(HashMap<String, Object> payload) {
        // This key is distinct from search.article.V2 further down; each of the two methods emits
        // only its own string.
        emitStoreChange("search.article", payload);
    }

    @BindAction("update.user.info")
    public void upUser(HashMap<String, Object> payload) {
        // The method name upUser differs from the key update.user.info; rename either one only if
        // both the annotation value and the emit string stay equal.
        emitStoreChange("update.user.info", payload);
    }

    @BindAction("topic")
    public void topic(HashMap<String, Object> payload) {
        // topic is a key in its own right, not a prefix group: topic.article, topic.favorite and
        // the other topic keys each have their own handler.
        emitStoreChange("topic", payload);
    }

    @BindAction("topic.article")
    public void topic_article(HashMap<String, Object> payload) {
        emitStoreChange("topic.article", payload);
    }

    @BindAction("country")
    public void country(HashMap<String, Object> payload) {
        emitStoreChange("country", payload);
    }

    @BindAction("comment.list")
    public void commentList(HashMap<String, Object> payload) {
        emitStoreChange("comment.list", payload);
    }

    @BindAction("bbs.tags")
    public void getTag(HashMap<String, Object> payload) {
        // The method is named getTag but fetches nothing itself; it only re-emits the payload
        // under bbs.tags.
        emitStoreChange("bbs.tags", payload);
    }


    //话题列表
    @BindAction("bbs.topic.list")
    public void topic_list(HashMap<String, Object> payload) {
        emitStoreChange("bbs.topic.list", payload);
    }

    @BindAction("bbs.article.push")
    public void push(HashMap<String, Object> payload) {
        // Push results travel the same way as reads: the handler sends the map on without changing
        // it.
        emitStoreChange("bbs.article.push", payload);
    }

    @BindAction("bbs.question.add")
    public void questionAdd(HashMap<String, Object> payload) {
        emitStoreChange("bbs.question.add", payload);
    }

    @BindAction("goods.detail")
    public void goodDeatil(HashMap<String, Object> payload) {
        // The spelling of the method name has no effect on routing; only the bbs-independent key
        // goods.detail is emitted.
        emitStoreChange("goods.detail", payload);
    }

    @BindAction("search.myArticle")
    public void searchMy(HashMap<String, Object> payload) {
        emitStoreChange("search.myArticle", payload);
    }

    @BindAction("other.info")
    public void otherInfo(HashMap<String, Object> payload) {
        emitStoreChange("other.info", payload);
    }

    @BindAction("user.follow")
    public void user_follow(HashMap<String, Object> payload) {
        // Follow and unfollow are two separate events; a listener tracking follow state has to
        // subscribe to both keys.
        emitStoreChange("user.follow", payload);
    }

    @BindAction("user.unfollow")
    public void user_unfollow(HashMap<String, Object> payload) {
        // Emits user.unfollow only; nothing here ties it to the earlier user.follow call.
        emitStoreChange("user.unfollow", payload);
    }

    @BindAction("my.info")
    public void myInfo(HashMap<String, Object> payload) {
        emitStoreChange("my.info", payload);
    }

    @BindAction("person.auth")
    public void personAuth(HashMap<String, Object> payload) {
        emitStoreChange("person.auth", payload);
    }

    @BindAction("send.validate.code")
    public void sendCode(HashMap<String, Object> payload) {
        // Sending a validation code is forwarded like any other event; any retry or cooldown rule
        // must live outside this class.
        emitStoreChange("send.validate.code", payload);
    }

    @BindAction("company.search")
    public void searchCompany(HashMap<String, Object> payload) {
        emitStoreChange("company.search", payload);
    }

    @BindAction("institution.type.list")
    public void institutionType(HashMap<String, Object> payload) {
        emitStoreChange("institution.type.list", payload);
    }

    @BindAction("company.add")
    public void companyAdd(HashMap<String, Object> payload) {
        // Adding a company and adding a company review use different keys, so their payloads never
        // mix in this store.
        emitStoreChange("company.add", payload);
    }

    @BindAction("company.review.add")
    public void companyReviewAdd(HashMap<String, Object> payload) {
        emitStoreChange("company.review.add", payload);
    }

    @BindAction("company.review.detail")
    public void companyReviewDetail(HashMap<String, Object> payload) {
        emitStoreChange("company.review.detail", payload);
    }

    @BindAction("review.user.list")
    public void review_userlist(HashMap<String, Object> payload) {
        // The method name review_userlist and the key review.user.list differ only in separators;
        // routing follows the key.
        emitStoreChange("review.user.list", payload);
    }

    @BindAction("company.review.list")
    public void company_review_list(HashMap<String, Object> payload) {
        emitStoreChange("company.review.list", payload);
    }

    @BindAction("region")
    public void region(HashMap<String, Object> payload) {
        emitStoreChange("region", payload);
    }

    @BindAction("bbs.article.detail")
    public void art_detail(HashMap<String, Object> payload) {
        // The article detail payload is passed on as a whole; this class does not pick out fields.
        emitStoreChange("bbs.article.detail", payload);
    }

    @BindAction("bbs.question.answer.list")
    public void bbsQuestionList(HashMap<String, Object> payload) {
        emitStoreChange("bbs.question.answer.list", payload);
    }


    @BindAction("review.detail")
    public void review_detail(HashMap<String, Object> payload) {
        emitStoreChange("review.detail", payload);
    }

    @BindAction("search.other.user.article")
    public void searchOther(HashMap<String, Object> payload) {
        // Searching another user's articles uses its own key, separate from search.myArticle
        // above.
        emitStoreChange("search.other.user.article", payload);
    }

    @BindAction("topic.unfavorite")
    public void topic_un(HashMap<String, Object> payload) {
        // topic.unfavorite and topic.favorite are a pair of separate events, each emitted only by
        // its own method.
        emitStoreChange("topic.unfavorite", payload);
    }

    @BindAction("topic.favorite")
    public void topic_(HashMap<String, Object> payload) {
        emitStoreChange("topic.favorite", payload);
    }


    @BindAction("app.suggestion")
    public void app_sugg(HashMap<String, Object> payload) {
        emitStoreChange("app.suggestion", payload);
    }

    @BindAction("comment.reply.add")
    public void comment(HashMap<String, Object> payload) {
        // This handler is named comment but emits comment.reply.add, not comment.list; listeners
        // must match the key string.
        emitStoreChange("comment.reply.add", payload);
    }


    @BindAction("company.favorite")
    public void company_fav(HashMap<String, Object> payload) {
        emitStoreChange("company.favorite", payload);
    }


    @BindAction("company.unfavorite")
    public void company_unfav(HashMap<String, Object> payload) {
        // company.unfavorite mirrors company.favorite with a separate key; the store keeps no
        // favorite flag between the two.
        emitStoreChange("company.unfavorite", payload);
    }


    @BindAction("review.type.item")
    public void review_type_item(HashMap<String, Object> payload) {
        emitStoreChange("review.type.item", payload);
    }


    @BindAction("bbs.answer.add")
    public void bbs_answer_add(HashMap<String, Object> payload) {
        emitStoreChange("bbs.answer.add", payload);
    }


    @BindAction("comment.reply.list")
    public void comment_reply_list(HashMap<String, Object> payload) {
        emitStoreChange("comment.reply.list", payload);
    }


    @BindAction("comment.unlike")
    public void comment_unlike(HashMap<String, Object> payload) {
        // Like and unlike of a comment are separate events; the store does not track which state a
        // comment is in.
        emitStoreChange("comment.unlike", payload);
    }


    @BindAction("comment.like")
    public void comment_like(HashMap<String, Object> payload) {
        emitStoreChange("comment.like", payload);
    }


    @BindAction("comment.delete")
    public void comment_del(HashMap<String, Object> payload) {
        // Deleting a comment only re-emits the payload; removing the item from any shown list is
        // left to the listener.
        emitStoreChange("comment.delete", payload);
    }

    @BindAction("login.out")
    public void login_out(HashMap<String, Object> payload) {
        // The logout payload is forwarded like the rest; this store holds no user session to
        // clear.
        emitStoreChange("login.out", payload);
    }

    @BindAction("message.list")
    public void messageList(HashMap<String, Object> payload) {
        emitStoreChange("message.list", payload);
    }

    @BindAction("login.reg.pre")
    public void loginRegPre(HashMap<String, Object> payload) {
        // The login and registration steps each have their own key; the store does not enforce any
        // order between them.
        emitStoreChange("login.reg.pre", payload);
    }

    @BindAction("login.verify.code")
    public void regCode(HashMap<String, Object> payload) {
        emitStoreChange("login.verify.code", payload);
    }

    @BindAction("login.verify.send")
    public void regSend(HashMap<String, Object> payload) {
        emitStoreChange("login.verify.send", payload);
    }

    @BindAction("login.pwd.pre")
    public void loginPwd(HashMap<String, Object> payload) {
        emitStoreChange("login.pwd.pre", payload);
    }

    @BindAction("login.pwd.set2")
    public void loginPwdSet(HashMap<String, Object> payload) {
        // The key ends in set2, and the emit string matches it exactly; a listener for
        // login.pwd.set receives nothing from here.
        emitStoreChange("login.pwd.set2", payload);
    }

    @BindAction("login.pwd.verify")
    public void loginPwdVer(HashMap<String, Object> payload) {
        emitStoreChange("login.pwd.verify", payload);
    }
    @BindAction("message.not.read")
    public void loginPwdVers(HashMap<String, Object> payload) {
        // The method name loginPwdVers does not fit its key: this handler carries the
        // unread-message event message.not.read.
        emitStoreChange("message.not.read", payload);
    }

    @BindAction("topic.country")
    public void TOPIC_COUNTRY(HashMap<String, Object> payload) {
        // The upper-case method name has no effect; the event is emitted as topic.country.
        emitStoreChange("topic.country", payload);
    }

    //公用开屏广告
    @BindAction("ads.splash")
    public void ads_splash(HashMap<String, Object> payload) {
        emitStoreChange("ads.splash", payload);
    }


    @BindAction("ads.homePopup")
    public void ads_home(HashMap<String, Object> payload) {
        // The splash and home popup ads use separate keys, so each screen can listen for only the
        // one it needs.
        emitStoreChange("ads.homePopup", payload);
    }

    //我的积分主页面
    @BindAction("my.point")
    public void my_points(HashMap<String, Object> payload) {
        emitStoreChange("my.point", payload);
    }


    //积分流水信息
    @BindAction("point.log")
    public void my_pointss(HashMap<String, Object> payload) {
        // The method name my_pointss is unrelated to its key; the emitted event is point.log.
        emitStoreChange("point.log", payload);
    }

    @BindAction("bank.info")
    public void bank_info(HashMap<String, Object> payload) {
        emitStoreChange("bank.info", payload);
    }

    //绑定银行卡和支行
    @BindAction("bank.card.bind")
    public void bank_card_bind(HashMap<String, Object> payload) {
        emitStoreChange("bank.card.bind", payload);
    }

    //绑定银行卡和支行 和发送验证码
    @BindAction("bank.card.bind.vcode")
    public void bank_card_bind_vcode(HashMap<String, Object> payload) {
        // Binding a card with a verification code has its own key, separate from bank.card.bind,
        // so the two flows can be told apart.
        emitStoreChange("bank.card.bind.vcode", payload);
    }
    @BindAction("card.bind.info")
    public void card_bind_info(HashMap<String, Object> payload) {
        emitStoreChange("card.bind.info", payload);
    }
    @BindAction("search.article.V2")
    public void card_bind_info2(HashMap<String, Object> payload) {
        // Despite its name card_bind_info2, this handler emits search.article.V2, a search event,
        // not a card event.
        emitStoreChange("search.article.V2", payload);
    }
    @BindAction("school.search")
    public void school_search(HashMap<String, Object> payload) {
        emitStoreChange("school.search", payload);
    }

    @BindAction("area.list")
    public void area_list(HashMap<String, Object> payload) {
        emitStoreChange("area.list", payload);
    }

    @BindAction("area.city.list")
    public void area_city_list(HashMap<String, Object> payload) {
        // area.list and area.city.list are separate events, so a city list is not emitted as part
        // of an area list.
        emitStoreChange("area.city.list", payload);
    }
    @BindAction("bbs.article.list")
    public void BBS_ARTICLE_LIST(HashMap<String, Object> payload) {
        emitStoreChange("bbs.article.list", payload);
    }
    @BindAction("school.file")
    public void SCHOOL_FILE(HashMap<String, Object> payload) {
        emitStoreChange("school.file", payload);
    }
    @BindAction("bbs.relate.log")
    public void BBS_RELATE_LOG(HashMap<String, Object> payload) {
        emitStoreChange("bbs.relate.log", payload);
    }
    @BindAction("area.file")
    public void AREA_FILE(HashMap<String, Object> payload) {
        // area.file and school.file are separate keys emitted by separate methods, even though
        // both follow the same naming pattern.
        emitStoreChange("area.file", payload);
    }

    @BindAction("school.intro")
    public void SCHOOL_INTRO(HashMap<String, Object> payload) {
        emitStoreChange("school.intro", payload);
    }
    @BindAction("school.reason")
    public void SCHOOL_REASON(HashMap<String, Object> payload) {
        emitStoreChange("school.reason", payload);
    }
    @BindAction("school.data")
    public void SCHOOL_DATA(HashMap<String, Object> payload) {
        emitStoreChange("school.data", payload);
    }
    @BindAction("company.screen.search")
    public void COMPANY_SCREEN_SEARCH(HashMap<String, Object> payload) {
        // Filtered company search has its own key, separate from company.search, so the two result
        // sets do not collide.
        emitStoreChange("company.screen.search", payload);
    }
    @BindAction("company.goods.list")
    public void COMPANY_GOODS_LIST(HashMap<String, Object> payload) {
        emitStoreChange("company.goods.list", payload);
    }
    //服务下单初始化
    @BindAction("service.submit.init")
    public void SERVICE_SUBMIT_INIT(HashMap<String, Object> payload) {
        // The init step and the submit step are separate events; nothing here checks that init ran
        // before submit.
        emitStoreChange("service.submit.init", payload);
    }


    //服务下单
    @BindAction("service.submit")
    public void SERVICE_SUBMIT(HashMap<String, Object> payload) {
        emitStoreChange("service.submit", payload);
    }

    //支付初始化
    @BindAction("pay.init")
    public void PAY_INIT(HashMap<String, Object> payload) {
        // pay.init and pay follow the same pattern: this store forwards each as it arrives and
        // keeps no order state.
        emitStoreChange("pay.init", payload);
    }

    // 立即支付
    @BindAction("pay")
    public void PAY(HashMap<String, Object> payload) {
        emitStoreChange("pay", payload);
    }

    //获取订单列表
    @BindAction("order.list.all")
    public void ORDER_LIST_ALL(HashMap<String, Object> payload) {
        emitStoreChange("order.list.all", payload);
    }

    @BindAction("order.detail")
    public void ORDER_DETAIL(HashMap<String, Object> payload) {
        // Order detail and order cancel payloads are passed through unchanged, so any status
        // update shown after a cancel must come from the payload itself.
        emitStoreChange("order.detail", payload);
    }

    @BindAction("order.cancel")
    public void ORDER_CANCEL(HashMap<String, Object> payload) {
        emitStoreChange("order.cancel", payload);
    }

    @BindAction("company.article.list")
    public void COMPANY_ARTICLE_LIST(HashMap<String, Object> payload) {
        emitStoreChange("company.article.list", payload);
    }

    @BindAction("order.resource.list")
    public void ORDER_RESOURE_LIST(HashMap<String, Object> payload) {
        // The method name ORDER_RESOURE_LIST differs in spelling from the key order.resource.list;
        // the key is what is emitted.
        emitStoreChange("order.resource.list", payload);
    }

    @BindAction("company.media.list")
    public void COMPANY_MEDIA_LIST(HashMap<String, Object> payload) {
        emitStoreChange("company.media.list", payload);
    }

    @BindAction("can.use.coupon")
    public void CAN_USE_COUPON(HashMap<String, Object> payload) {
        // Coupons usable for an order and the user's own coupons are separate keys, so each list
        // arrives under its own event.
        emitStoreChange("can.use.coupon", payload);
    }

    @BindAction("my.coupon")
    public void MY_COUPON(HashMap<String, Object> payload) {
        emitStoreChange("my.coupon", payload);
    }

    @BindAction("sensitive.check")
    public void SENSITIVE_CHECK(HashMap<String, Object> payload) {
        emitStoreChange("sensitive.check", payload);
    }

    @BindAction("bbs.article.draft")
    public void BBS_ATTICLE_DRAFT(HashMap<String, Object> payload) {
        // The draft itself and the draft list, delete and detail operations each use their own key
        // under bbs.article.draft.
        emitStoreChange("bbs.article.draft", payload);
    }
    @BindAction("duiba.autoLogin")
    public void DUIBA_AUTO_LOGIN(HashMap<String, Object> payload) {
        // The key mixes case (autoLogin); the emitted string is exactly as written in the
        // annotation.
        emitStoreChange("duiba.autoLogin", payload);
    }
    @BindAction("bbs.article.draft.list")
    public void BBS_ARTICLE_DRAFT_LIST(HashMap<String, Object> payload) {
        emitStoreChange("bbs.article.draft.list", payload);
    }

    @BindAction("bbs.article.draft.delete")
    public void BBS_ARTICLE_DRAFT_DEL(HashMap<String, Object> payload) {
        emitStoreChange("bbs.article.draft.delete", payload);
    }
    @BindAction("bbs.article.draft.detail")
    public void BBS_ARTICLE_DRAFT_DETAIL(HashMap<String, Object> payload) {
        emitStoreChange("bbs.article.draft.detail", payload);
    }

    @BindAction("supply.account.phone")
    public void SUPPLY_ACCOUNT_PHONE(HashMap<String, Object> payload) {
        emitStoreChange("supply.account.phone", payload);
    }

    @BindAction("aaaaa")
    public void aaaaa(HashMap<String, Object> payload) {
        // The key aaaaa is forwarded like every other key; the handler adds nothing to it.
        emitStoreChange("aaaaa", payload);
    }

    @BindAction("topic.search")
    public void TOPIC_SEARCH(HashMap<String, Object> payload) {
        emitStoreChange("topic.search", payload);
    }

    @BindAction("topic.add")
    public void TOPIC_ADD(HashMap<String, Object> payload) {
        // Topic search and topic add are separate events, so the result of adding a topic does not
        // arrive under topic.search.
        emitStoreChange("topic.add", payload);
    }

    @BindAction("user.report.type")
    public void USER_REPORT_TYPE(HashMap<String, Object> payload) {
        emitStoreChange("user.report.type", payload);
    }

    @BindAction("bbs.user.report")
    public void BBS_USER_REPORT(HashMap<String, Object> payload) {
        // Report types and the report itself are separate keys; the store does not check that a
        // type was loaded first.
        emitStoreChange("bbs.user.report", payload);
    }

    @BindAction("bbs.article.search.insert")
    public void BBS_ARTICLE_SEARCH_INSERT(HashMap<String, Object> payload) {
        emitStoreChange("bbs.article.search.insert", payload);
    }

    @BindAction("user.chat.token")
    public void USER_CHAT_TOKEN(HashMap<String, Object> payload) {
        // Each chat operation (token, send, list, delete, read, history) has its own key, and the
        // store holds no chat state between them.
        emitStoreChange("user.chat.token", payload);
    }

    @BindAction("user.chat")
    public void USER_CHAT(HashMap<String, Object> payload) {
        emitStoreChange("user.chat", payload);
    }

    @BindAction("user.chat.list")
    public void USER_CHAT_LIST(HashMap<String, Object> payload) {
        emitStoreChange("user.chat.list", payload);
    }

    @BindAction("delete.user.chat")
    public void DELETE_USER_CHAT(HashMap<String, Object> payload) {
        emitStoreChange("delete.user.chat", payload);
    }

    @BindAction("read.user.chat")
    public void READ_USER_CHAT(HashMap<String, Object> payload) {
        emitStoreChange("read.user.chat", payload);
    }

    @BindAction("query.user.chat.history")
    public void QUERY_USER_CHAT_HISTORY(HashMap<String, Object> payload) {
        emitStoreChange("query.user.chat.history", payload);
    }

    @BindAction("company.adviser.list")
    public void COMPANY_ADVISER_LIST(HashMap<String, Object> payload) {
        emitStoreChange("company.adviser.list", payload);
    }

    @BindAction("company.article.case")
    public void COMPANY_ARTICLE_CASE_LIST(HashMap<String, Object> payload) {
        // The method name ends in CASE_LIST but the key is company.article.case; listeners must
        // use the key string.
        emitStoreChange("company.article.case", payload);
    }

    @BindAction("goods.comment")
    public void GOODS_COMMENT(HashMap<String, Object> payload) {
        emitStoreChange("goods.comment", payload);
    }

    @BindAction("app.enum.list")
    public void APP_ENUM_LIST(HashMap<String, Object> payload) {
        emitStoreChange("app.enum.list", payload);
    }

    @BindAction("goods.comment.list")
    public void GOODS_COMMENT_LIST(HashMap<String, Object> payload) {
        // goods.comment and goods.comment.list are distinct keys, each emitted only by its own
        // method.
        emitStoreChange("goods.comment.list", payload);
    }

    @BindAction("shop.intro.goods")
    public void SHOP_INTRO_GOODS(HashMap<String, Object> payload) {
        emitStoreChange("shop.intro.goods", payload);
    }

    @BindAction("shop.page.ads")
    public void SHOP_PAGE_ADS(HashMap<String, Object> payload) {
        emitStoreChange("shop.page.ads", payload);
    }

    @BindAction("country.profile.list")
    public void COUNTRY_PROFILE_LIST(HashMap<String, Object> payload) {
        emitStoreChange("country.profile.list", payload);
    }

    @BindAction("follow.message")
    public void FOLLOW_MESSAGE(HashMap<String, Object> payload) {
        emitStoreChange("follow.message", payload);
    }

    @BindAction("comment.message.list")
    public void COMMENT_MESSAGE_LIST(HashMap<String, Object> payload) {
        emitStoreChange("comment.message.list", payload);
    }

    @BindAction("like.message.list")
    public void LIKE_MESSAGE_LIST(HashMap<String, Object> payload) {
        emitStoreChange("like.message.list", payload);
    }

    @BindAction("message.count")
    public void MESSAGE_COUNT(HashMap<String, Object> payload) {
        // The message count arrives as its own event, separate from message.not.read above, and
        // this store does not keep a count.
        emitStoreChange("message.count", payload);
    }

    @BindAction("message.read.fans")
    public void MESSAGE_READ_FANS(HashMap<String, Object> payload) {
        emitStoreChange("message.read.fans", payload);
    }

    @BindAction("message.read.comment")
    public void MESSAGE_READ_COMMENT(HashMap<String, Object> payload) {
        emitStoreChange("message.read.comment", payload);
    }

    @BindAction("message.read.like")
    public void MESSAGE_READ_LIKE(HashMap<String, Object> payload) {
        // The three read markers (fans, comment, like) each emit their own key; none of them
        // changes the message.count event.
        emitStoreChange("message.read.like", payload);
    }
}
