/*
 * Turns a list of page modules into views by matching each module's title against a fixed set of
 * template titles. initViews walks listData in order, builds the matching template with the shared
 * context, container, module, module index and event label, and collects the one or many views
 * each template returns. Some titles build no view and instead hand the module or its service URL
 * to the Operation callback, which must be set with setOperation before initViews for those titles
 * to have any effect. One title also empties the FragmentManager's back stack before its template
 * receives that manager.
 */
package com.zallara.yingyingnews.ui.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.zallara.yingyingnews.ui.bean.HomeGridBean;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.ui.view.template.BannerTemplate;
import com.zallara.yingyingnews.ui.view.template.ExpertListTemplate;
import com.zallara.yingyingnews.ui.view.template.ExpertScrollTemplate;
import com.zallara.yingyingnews.ui.view.template.ExposureScroolTemplate;
import com.zallara.yingyingnews.ui.view.template.FiveGridTemplate1;
import com.zallara.yingyingnews.ui.view.template.FiveNavTemplate;
import com.zallara.yingyingnews.ui.view.template.FourGridTemplate1;
import com.zallara.yingyingnews.ui.view.template.HotSchoolTemplate;
import com.zallara.yingyingnews.ui.view.template.LineTemplate1;
import com.zallara.yingyingnews.ui.view.template.NewsScrollTemplate;
import com.zallara.yingyingnews.ui.view.template.NewsTemplate1;
import com.zallara.yingyingnews.ui.view.template.NewsTplTemplate2;
import com.zallara.yingyingnews.ui.view.template.NoteHorizontalTemplate;
import com.zallara.yingyingnews.ui.view.template.NoteTemplate1;
import com.zallara.yingyingnews.ui.view.template.NoteTemplate2;
import com.zallara.yingyingnews.ui.view.template.NoteTemplate3;
import com.zallara.yingyingnews.ui.view.template.OrganItemTemplate;
import com.zallara.yingyingnews.ui.view.template.PhotoHorizontalTemplate;
import com.zallara.yingyingnews.ui.view.template.PhotoTemplate;
import com.zallara.yingyingnews.ui.view.template.QuestionItemTemplate;
import com.zallara.yingyingnews.ui.view.template.QuestionItemTemplate1;
import com.zallara.yingyingnews.ui.view.template.QuestionScroolTemplate;
import com.zallara.yingyingnews.ui.view.template.QuestionTemplate1;
import com.zallara.yingyingnews.ui.view.template.RightCardTemplate;
import com.zallara.yingyingnews.ui.view.template.SchoolCountryTemplate;
import com.zallara.yingyingnews.ui.view.template.SchoolScrollTemplate;
import com.zallara.yingyingnews.ui.view.template.ServiceItemTemplate;
import com.zallara.yingyingnews.ui.view.template.ThreeGridTemplate1;
import com.zallara.yingyingnews.ui.view.template.ThreeGridTemplate2;

import java.util.ArrayList;
import java.util.List;

public class ViewUtils {
    /**
     * Modules in page order; each entry's index is passed to its template as its position, and the
     * returned views keep this order.
     */
    private List<ModulesBean> listData;
    /**
     * Container handed to every template; initViews itself does not add the views to it, it only
     * returns them.
     */
    private LinearLayout ll_all;
    private Context context;
    /**
     * Passed unchanged to each template alongside the module index.
     */
    private String eventLable;
    /**
     * Read only by the review-scroll title, which clears its back stack and then passes it to
     * RightCardTemplate.
     */
    private FragmentManager fm;
    /**
     * Optional callback for titles that request data or a tab layout instead of building a view;
     * while it is null those titles are skipped silently.
     */
    private Operation addrOperation;
    private int status;

    /**
     * Stores references only; no views are built until initViews runs, and the Operation callback
     * is not a parameter, so it has to be set afterwards.
     */
    public ViewUtils(Context context, String eventLable, LinearLayout ll_all, List<ModulesBean> listData, int status, FragmentManager fm) {
        this.ll_all = ll_all;
        this.listData = listData;
        this.context = context;
        this.status = status;
        this.eventLable = eventLable;
        this.fm = fm;
    }

    /**
     * Builds views for every module in one pass. A null or empty listData returns an empty list.
     * Callback-only titles, the empty case and unknown titles add nothing, while templates
     * returning a list add all their views, so the result size need not equal the module count.
     * For example, modules titled Banner, an unrecognized title, then Banner again give two views,
     * the second built with index 2.
     */
    public List<View> initViews() {
        List<View> list = new ArrayList<>();
        if (listData != null && listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                // The string switch calls equals on the title, so a null title throws
                // NullPointerException and aborts the whole build; titles must match exactly, and
                // any other title adds no view.
                switch (listData.get(i).getTitle()) {
                    case "学校筛选模板": //学校筛选
                        HotSchoolTemplate hotSchoolTemplate = new HotSchoolTemplate(context, ll_all, listData.get(i), i, eventLable);
                        View view = hotSchoolTemplate.initView();
                        list.add(view);
                        break;
                    case "图片列": //图片列表
                        PhotoTemplate photoTemplate = new PhotoTemplate(context, ll_all, listData.get(i), i, eventLable);
                        View photoView = photoTemplate.initView();
                        list.add(photoView);
                        break;
                    case "资讯模板1": //资讯模板
                        NewsTemplate1 newsTemplate1 = new NewsTemplate1(context, ll_all, listData.get(i), i, eventLable);
                        // NewsTemplate1 returns a list, so every view it builds is appended, not
                        // just one.
                        List<View> newsTemplate = newsTemplate1.initView();
                        list.addAll(newsTemplate);
                        break;
                    case "笔记模板2": //笔记模板2
                        NoteTemplate2 noteTemplate2 = new NoteTemplate2(context, ll_all, listData.get(i), i, eventLable);
                        List<View> noteview2s = noteTemplate2.initView();
                        list.addAll(noteview2s);
                        break;
                    case "笔记模板1": //笔记模板1
                        NoteTemplate1 noteTemplate1 = new NoteTemplate1(context, ll_all, listData.get(i), i, eventLable);
                        List<View> noteview1s = noteTemplate1.initView();
                        list.addAll(noteview1s);
                        break;
                    case "瀑布流模板": //瀑布流模板
                        // This title builds no view; it sends the module's service URL to the
                        // callback with type 1 and no grid data. The empty-string concatenation
                        // turns a null URL into the text null.
                        if (null != addrOperation) {
                            addrOperation.callReq("" + listData.get(i).getServiceUrl(), 1, null);
                        }
                        break;
                    case "问答模版1": //问答模版1
                        QuestionTemplate1 questionTemplate1 = new QuestionTemplate1(context, ll_all, listData.get(i), i, eventLable);
                        View questionView1 = questionTemplate1.initView();
                        list.add(questionView1);
                        break;

                    case "笔记模板3":
                        NoteTemplate3 noteTemplate3 = new NoteTemplate3(context, ll_all, listData.get(i), i, eventLable);
                        View initViewnoteTemplate3 = noteTemplate3.initView();
                        list.add(initViewnoteTemplate3);
                        break;

                    case "图片横向模板":
                        PhotoHorizontalTemplate photoHorizontalTemplate = new PhotoHorizontalTemplate(context, ll_all, listData.get(i), i, eventLable);
                        View initViewphotoHorizontalTemplate = photoHorizontalTemplate.initView();
                        list.add(initViewphotoHorizontalTemplate);
                        break;

                    case "资讯头条模板":
                        NewsScrollTemplate newsScrollTemplate = new NewsScrollTemplate(context, ll_all, listData.get(i), i, eventLable);
                        list.add(newsScrollTemplate.initView());
                        break;

                    case "笔记横向模板":
                        NoteHorizontalTemplate noteHorizontalTemplate = new NoteHorizontalTemplate(context, ll_all, listData.get(i), i, eventLable);
                        list.add(noteHorizontalTemplate.initView());
                        break;

                    case "服务项目":
                        ServiceItemTemplate serviceItemTemplate = new ServiceItemTemplate(context, ll_all, listData.get(i), i, eventLable);
                        list.addAll(serviceItemTemplate.initView());
                        break;

                    case "Banner":
                        BannerTemplate bannerTemplate = new BannerTemplate(context, ll_all, listData.get(i), i, eventLable);
                        View bannerView = bannerTemplate.initView();
                        list.add(bannerView);
                        break;

                    case "5金刚":
                        FiveNavTemplate fiveNavTemplate = new FiveNavTemplate(context, ll_all, listData.get(i), i, eventLable);
                        list.add(fiveNavTemplate.initView());
                        break;
                    case "三网格排版2":
                        ThreeGridTemplate2 gridTemplate2 = new ThreeGridTemplate2(context, ll_all, listData.get(i), i, eventLable);
                        list.add(gridTemplate2.initView());
                        break;
                    case "三网格排版1":
                        ThreeGridTemplate1 gridTemplate1 = new ThreeGridTemplate1(context, ll_all, listData.get(i), i, eventLable);
                        list.add(gridTemplate1.initView());
                        break;
                    case "4金刚":
                        FourNavTemplate fourNavTemplate = new FourNavTemplate(context, ll_all, listData.get(i), i, eventLable);
                        list.add(fourNavTemplate.initView());
                        break;
                    case "五网格排版1":
                        FiveGridTemplate1 fiveGridTemplate1 = new FiveGridTemplate1(context, ll_all, listData.get(i), i, eventLable);
                        list.add(fiveGridTemplate1.initView());
                        break;
                    case "四网格排版":
                        FourGridTemplate1 fourGridTemplate1 = new FourGridTemplate1(context, ll_all, listData.get(i), i, eventLable);
                        list.add(fourGridTemplate1.initView());
                        break;
                    // Builds the same template class with the same arguments as the earlier
                    // question-template title, so both titles render the same way for the same
                    // module.
                    case "问答横向模板":
                        QuestionTemplate1 qTemplate = new QuestionTemplate1(context, ll_all, listData.get(i), i, eventLable);
                        list.add(qTemplate.initView());
                        break;
                    case "问答条目模板":
                        QuestionItemTemplate1 qit = new QuestionItemTemplate1(context, ll_all, listData.get(i), i, eventLable);
                        list.addAll(qit.initView());
                        break;
                    case "间隔线":
                        // The divider template is the only one here built without the module index
                        // or event label.
                        LineTemplate1 lineTemplate1 = new LineTemplate1(context, ll_all, listData.get(i));
                        list.add(lineTemplate1.initView());
                        break;
                    case "资讯带图模板":
                        NewsTplTemplate2 newsTplTemplate2 = new NewsTplTemplate2(context, ll_all, listData.get(i), i, eventLable);
                        list.addAll(newsTplTemplate2.initView());
                        break;
                    // Matched but empty: this module produces neither a view nor a callback, the
                    // same result as an unknown title.
                    case "问答模版2":
                        break;
                    case "问题条目模板":
                        QuestionItemTemplate qit2 = new QuestionItemTemplate(context, ll_all, listData.get(i), i, eventLable);
                        list.addAll(qit2.initView());
                        break;
                    case "问题横向模板":
                        QuestionScroolTemplate questionScroolTemplate = new QuestionScroolTemplate(context, ll_all, listData.get(i), i, eventLable);
                        list.add(questionScroolTemplate.initView());
                        break;
                    case "点评滚动模板":
                        // The entry count is read once, then one popBackStack is enqueued per
                        // entry; FragmentManager runs these pops asynchronously, so the stack is
                        // emptied after this loop rather than during it.
                        int cnt = fm.getBackStackEntryCount();
                        for (int ii = 0; ii < cnt; ii++) {
                            fm.popBackStack();
                        }
                        RightCardTemplate rightCardTemplate = new RightCardTemplate(context, ll_all, listData.get(i), i, eventLable, fm);
                        list.add(rightCardTemplate.initView());
                        break;
                    case "笔记滚动模板2":
                        ExposureScroolTemplate exposureScroolTemplate = new ExposureScroolTemplate(context, ll_all, listData.get(i), i, eventLable);
                        list.add(exposureScroolTemplate.initView());
                        break;
                    case "停靠导航模板":
                        if (null != addrOperation) {
                            // The module is serialized to JSON with Gson and written to the error
                            // log on every pass, before the callback receives the module itself.
                            Log.e("cccllllcccc", new Gson().toJson(listData.get(i)));
                            addrOperation.callTablayout(listData.get(i));
                        }
                        break;
                    case "列表模板":
                        // Same as the earlier request title except for the type: this one sends 2,
                        // so the two titles differ only in typeId.
                        if (null != addrOperation) {
                            addrOperation.callReq("" + listData.get(i).getServiceUrl(), 2, null);
                        }
                        break;
                    case "达人列表模板":
                        ExpertListTemplate expertListTemplate = new ExpertListTemplate(context, ll_all, listData.get(i), i, eventLable);
                        list.addAll(expertListTemplate.initView());
                        break;
                    case "学校滚动模板":
                        SchoolScrollTemplate schoolScrollTemplate = new SchoolScrollTemplate(context, ll_all, listData.get(i), i, eventLable);
                        list.add(schoolScrollTemplate.initView());
                        break;
                    case "国家滚动模板":
                        SchoolCountryTemplate schoolCountryTemplate = new SchoolCountryTemplate(context, ll_all, listData.get(i), i, eventLable);
                        list.add(schoolCountryTemplate.initView());
                        break;
                    case "机构条目模板":
                        OrganItemTemplate organItemTemplate = new OrganItemTemplate(context, ll_all, listData.get(i), i, eventLable);
                        list.addAll(organItemTemplate.initView());
                        break;
                    case "达人滚动模板":
                        ExpertScrollTemplate expertScrollTemplate = new ExpertScrollTemplate(context, ll_all, listData.get(i), i, eventLable);
                        list.add(expertScrollTemplate.initView());
                        break;
                }
            }
        }
        return list;
    }

    /**
     * Must be called before initViews for the three callback titles to do anything; passing null
     * turns them back into no-ops.
     */
    public void setOperation(Operation addressOpration) {
        this.addrOperation = addressOpration;
    }

    /**
     * Callbacks for modules this class does not render: initViews calls callReq only with type 1
     * or 2 and null data, and calls callTablayout with the unmodified module.
     */
    public interface Operation {
        void callReq(String name, int typeId, HomeGridBean.DataBean data);

        void callTablayout(ModulesBean bean);
    }
}
