/*
 * Holds request tags as public static final constants: one int page size and many dotted string
 * names, grouped by feature under the section comments. Each field is a compile-time constant, so
 * Java copies its value into every class that reads it. A changed value takes effect only in
 * classes compiled again afterwards. Every string value here is different from the others, so a
 * tag compared with equals maps back to exactly one constant.
 */
package com.zalbemex.common.core;

public class ReqTag {

    //分页每页条数
    public static final int PAGE_COUNT = 10;

    //登录
    public static final String LOGIN = "login";

    //其他人员信息
    public static final String OTHER_INFO = "other.info";

    //自己个人信息
    public static final String MY_INFO = "my.info";

    //更新个人信息
    public static final String UPDATE_USER_INFO = "update.user.info";


    //推送设备信息
    public static final String userDeviceInfo = "user.device.info";

    //版本检查
    public static final String versionCheck = "app.version.check";

    //注册
    public static final String LOGIN_REG_PRE = "login.reg.pre";

    //发送验证码
    public static final String SEND_VALIDATE_CODE = "send.validate.code";

    //发送短信验证码
    public static final String LOGIN_VERIFY_SEND = "login.verify.send";

    //登录-验证码登录
    public static final String LOGIN_VERIFY_CODE = "login.verify.code";

    //登录 密码登录
    public static final String LOGIN_PWD_PRE = "login.pwd.pre";

    //忘记密码 验证
    public static final String LOGIN_PWD_VERIFY = "login.pwd.verify";

    //忘记密码 设置新密码
    public static final String LOGIN_PWD_SET = "login.pwd.set2";

    //退出登录
    public static final String LOGIN_OUT = "login.out";

    //个人认证
    public static final String PERSON_AUTH = "person.auth";

    /**
     * MODULE_ITEM and ITEM_PAGE use the same word item in different places. As whole strings they
     * stay distinct, so swapping the two constants would pass the other tag.
     */
    public static final String MODULE_ITEM = "module.item";

    public static final String ITEM_PAGE = "item.page";

    public static final String APP_ENUM_LIST = "app.enum.list";

    public static final String APP_SUGGESTION = "app.suggestion";

    public static final String SENSITIVE_CHECK = "sensitive.check";

    /**
     * Unlike most tags here, the last segment is camelCase. String.equals is case-sensitive, so
     * duiba.autologin would not equal this value.
     */
    public static final String DUIBA_AUTO_LOGIN = "duiba.autoLogin";


    //----------------银行卡管理---------------------------

    //根据银行卡号获取银行卡信息
    public static final String BANK_INFO = "bank.info";

    //绑定银行卡
    public static final String BANK_CARD_BIND = "bank.card.bind";

    //绑定银行卡 发送验证码
    public static final String BANK_CARD_BIND_VCODE = "bank.card.bind.vcode";

    //查看卡 详细信息
    public static final String CARD_BIND_INFO = "card.bind.info";

    //----------------银行卡管理---------------------------

    //----------------供应商---------------------------

    //供应商（专家）申请
    public static final String SUPPLY_ACCOUNT_PHONE = "supply.account.phone";

    //----------------供应商---------------------------



    //---------------学校简历_____begin
    //学校简介
    public static final String SCHOOL_INTRO = "school.intro";

    //学校简介 ： 录取数据，学校论文
    public static final String SCHOOL_DATA = "school.data";

    //学校简介 ： 招生简章，申请要求
    public static final String SCHOOL_FILE = "school.file";


    //申请理由
    public static final String SCHOOL_REASON = "school.reason";

    //学校搜索
    public static final String SCHOOL_SEARCH = "school.search";
    //---------------学校简历_____end

    //地区列表
    public static final String AREA_LIST = "area.list";

    //地区列表信息
    public static final String AREA_CITY_LIST = "area.city.list";

    //我的积分
    public static final String MY_POINT = "my.point";

    //获取获取/消耗积分记录
    public static final String POINTS_LOG = "point.log";

    //我的优惠券
    public static final String MY_COUPON = "my.coupon";

    //可用优惠券
    public static final String CAN_USE_COUPON = "can.use.coupon";


    //法务:公司查询
    //公司查询列表
    public static final String COMPANY_SEARCH = "company.search";

    //法务筛选查询
    public static final String COMPANY_SCREEN_SEARCH = "company.screen.search";

    //公司点赞
    public static final String COMPANY_FAVORITE = "company.favorite";

    //公司取消点赞
    public static final String COMPANY_UNFAVORITE = "company.unfavorite";

    /**
     * The value company.add is a complete tag. It is not built by adding a suffix to
     * COMPANY_SEARCH or any other constant.
     */
    public static final String COMPANY_ADD = "company.add";

    //---------关注 点赞取消 点赞----
    //关注用户
    public static final String USER_FOLLOW = "user.follow";

    //取消关注
    public static final String USER_UNFOLLOW = "user.unfollow";

    //取消点赞
    public static final String TOPIC_UNFAVORITE = "topic.unfavorite";
    //课题点赞
    public static final String TOPIC_FAVORITE = "topic.favorite";

    //---------关注 点赞取消 点赞----

    //---------im--------
    //创建,获取在线聊天token
    public static final String USER_CHAT_TOKEN = "user.chat.token";

    //用户 在线 聊天，发送消息，查询添加历史记录
    public static final String USER_CHAT = "user.chat";

    //批量设置消息为已读
    public static final String READ_USER_CHAT = "read.user.chat";

    //删除用户聊天
    public static final String DELETE_USER_CHAT = "delete.user.chat";

    //查询用户和用户聊天记录
    public static final String QUERY_USER_CHAT_HISTORY = "query.user.chat.history";

    //获取消息列表
    public static final String USER_CHAT_LIST = "user.chat.list";
    //---------im-----end---

    //---------消息--------
    public static final String MESSAGE_COUNT = "message.count";

    /**
     * MESSAGE_LIST and MESSAGE_COUNT, along with the message.read tags below, all start with
     * message. A check on the prefix message.read would match MESSAGE_READ_COMMENT,
     * MESSAGE_READ_FANS, MESSAGE_READ_LIKE and MSG_READ_ALL alike, so only the full value tells
     * them apart.
     */
    public static final String MESSAGE_LIST = "message.list";

    public static final String MESSAGE_READ_COMMENT = "message.read.comment";

    public static final String MESSAGE_READ_FANS = "message.read.fans";

    public static final String MESSAGE_READ_LIKE = "message.read.like";

    /**
     * The constant is named MSG_NOT_READ, but its value is message.not.read. Code that compares
     * tags sees only the value.
     */
    public static final String MSG_NOT_READ = "message.not.read";

    public static final String MSG_READ_ALL = "message.read.all";

    /**
     * Although it sits with the message tags, this value starts with follow. rather than message.,
     * so grouping by the message. prefix leaves it out.
     */
    public static final String FOLLOW_MESSAGE = "follow.message";
    //---------消息-----end---

    //获取省/自治区/特别行政区接口
    public static final String REGION = "region";

    //检测是否为省/自治区/特别行政区
    public static final String AREA_FILE = "area.file";

    //启动页广告
    public static final String ADS_SPLASH = "ads.splash";

    //获取首页启动弹框
    public static final String ADS_HOME_POP = "ads.homePopup";


    //获取主页首页
    public static final String HOME_PAGE = "home.page";


    public static final String SEARCH_ARTICLE = "search.article";

    /**
     * This is a separate tag from SEARCH_ARTICLE, and it keeps an uppercase V. Comparison is
     * case-sensitive, so search.article.v2 would not equal it.
     */
    public static final String SEARCH_ARTICLE_V2 = "search.article.V2";

    /**
     * The last segment is camelCase, myArticle, so a lowercased copy of the value would not match.
     */
    public static final String SEARCH_MYARTICLE = "search.myArticle";

    /**
     * The value is search.other.user.article, so the DETAIL ending of the constant name does not
     * appear in the tag.
     */
    public static final String SEARH_OHTER_USER_DETAIL = "search.other.user.article";

    /**
     * The value ends in .list, although the constant name does not.
     */
    public static final String INSTITUTION_TYPE = "institution.type.list";

    //获取文章列表
    public static final String BBS_ARTICLE_LIST = "bbs.article.list";

    //---------社区文章--------
    public static final String BBS_ARTICLE_DETAIL = "bbs.article.detail";

    public static final String BBS_ARTICLE_DELETE = "bbs.article.delete";

    public static final String BBS_ARTICLE_PUSH = "bbs.article.push";

    /**
     * The value bbs.article.draft is also the start of the next three draft tags. Only an exact
     * comparison keeps it apart from bbs.article.draft.list, bbs.article.draft.detail and
     * bbs.article.draft.delete.
     */
    public static final String BBS_ATTICLE_DRAFT = "bbs.article.draft";

    public static final String BBS_ARTICLE_DRAFT_LIST = "bbs.article.draft.list";

    public static final String BBS_ARTICLE_DRAFT_DETAIL = "bbs.article.draft.detail";

    public static final String BBS_ARTICLE_DRAFT_DEL = "bbs.article.draft.delete";

    public static final String BBS_ARTICLE_SEARCH_INSERT = "bbs.article.search.insert";

    /**
     * ARTICLE_SHARE and EXPOSURE have no BBS_ in their names, yet both values still begin with
     * bbs.article.
     */
    public static final String ARTICLE_SHARE = "bbs.article.share";

    public static final String EXPOSURE = "bbs.article.exposure";

    public static final String BBS_QUESTION_ADD = "bbs.question.add";

    public static final String BBS_ANSWER_ADD = "bbs.answer.add";

    public static final String BBS_QUESTION_ANSWER_LIST = "bbs.question.answer.list";

    public static final String BBS_RELATE_LOG = "bbs.relate.log";

    public static final String BBS_TAGS = "bbs.tags";

    public static final String BBS_USER_REPORT = "bbs.user.report";

    /**
     * USER_REPORT_TYPE sits next to BBS_USER_REPORT but uses a different prefix. Its value is
     * user.report.type, while the other is bbs.user.report.
     */
    public static final String USER_REPORT_TYPE = "user.report.type";
    //---------社区文章-----end---

    //获取点赞评论消息数据
    public static final String COMMENT_MESSAGE_LIST = "comment.message.list";

    //获取点赞消息数据
    public static final String LIKE_MESSAGE_LIST = "like.message.list";

    //官网首页广告
    public static final String SHOP_PAGE_ADS = "shop.page.ads";

    public static final String SHOP_INTRO_GOODS = "shop.intro.goods";

    //---------商品 订单 支付--------
    public static final String GOODS_DETAIL = "goods.detail";

    public static final String GOODS_COMMENT = "goods.comment";

    /**
     * GOODS_COMMENT_LIST is the value of GOODS_COMMENT with .list added. Exact matching keeps the
     * two apart.
     */
    public static final String GOODS_COMMENT_LIST = "goods.comment.list";

    public static final String ORDER_LIST_ALL = "order.list.all";

    public static final String ORDER_DETAIL = "order.detail";

    public static final String ORDER_CANCEL = "order.cancel";

    /**
     * The value spells resource in full and reads order.resource.list, whatever the spelling of
     * the constant name.
     */
    public static final String ORDER_RESOURE_LIST = "order.resource.list";

    public static final String PAY_INIT = "pay.init";

    /**
     * PAY is the single word pay, and PAY_INIT extends it to pay.init. A prefix check on pay would
     * match both.
     */
    public static final String PAY = "pay";
    //---------商品 订单 支付-----end---

    //发表评论
    public static final String COMMENT_REPLY_ADD = "comment.reply.add";

    //评论回复列表
    public static final String COMMENT_REPLY_LIST = "comment.reply.list";

    public static final String COMMENT_LIST = "comment.list";

    public static final String COMMENT_DELETE = "comment.delete";

    public static final String COMMENT_LIKE = "comment.like";

    /**
     * COMMENT_LIKE and COMMENT_UNLIKE differ only by un on the last segment. The company and topic
     * favorite pairs above follow the same pattern.
     */
    public static final String COMMENT_UNLIKE = "comment.unlike";

    //热门搜索
    public static final String HOT_SEARCH = "hot.search";

    //帮助中心  意见反馈
    public static final String SERVICE_SUBMIT = "service.submit";
    //帮助中心  意见反馈
    public static final String SERVICE_SUBMIT_INIT = "service.submit.init";

    public static final String COUNTRY_PROFILE_LIST = "country.profile.list";

    public static final String BBS_TOPIC_LIST = "bbs.topic.list";

    /**
     * COUNTRY is one word and also the first segment of COUNTRY_PROFILE_LIST. Likewise TOPIC is
     * the first segment of topic.add, topic.article, topic.search and topic.country.
     */
    public static final String COUNTRY = "country";

    public static final String TOPIC = "topic";

    public static final String TOPIC_ADD = "topic.add";

    public static final String TOPIC_ARTICLE = "topic.article";

    public static final String TOPIC_SEARCH = "topic.search";

    public static final String TOPIC_COUNTRY = "topic.country";

    public static final String COMPANY_MEDIA_LIST = "company.media.list";

    public static final String COMPANY_ARTICLE_LIST = "company.article.list";

    /**
     * The value ends in .case with no .list, unlike the other company list tags next to it.
     */
    public static final String COMPANY_ARTICLE_CASE_LIST = "company.article.case";

    public static final String COMPANY_ADVISER_LIST = "company.adviser.list";

    public static final String COMPANY_GOODS_LIST = "company.goods.list";

    public static final String COMPANY_REVIEW_LIST = "company.review.list";

    public static final String COMPANY_REVIEW_ADD = "company.review.add";

    public static final String COMPANY_REVIEW_DETAIL = "company.review.detail";

    /**
     * REVIEW_DETAIL has no company. prefix, so it is a different tag from COMPANY_REVIEW_DETAIL
     * just above. Swapping the two would change which tag is passed.
     */
    public static final String REVIEW_DETAIL = "review.detail";

    public static final String REVIEW_TYPE_ITEM = "review.type.item";
    /**
     * The last three tags share the review. prefix. Each value is written out whole rather than
     * built from another constant.
     */
    public static final String REVIEW_USER_LIST = "review.user.list";
}
