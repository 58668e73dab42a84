/*
 * Shows a "viewPager" element. parseUIWith inflates each entry of the "pages" array into a view,
 * hands the list to a simple adapter and sets how many pages stay alive off-screen. onInitStyle
 * sets over-scroll and swipe enabling on the JxViewPager. The "turnPage" event registers this
 * object as page-change listener, either at binding time or later through synEvent, and
 * onPageSelected then sends each new index to the page's web view. synViewUI handles "turnTo"
 * commands by jumping to the given page.
 */
package com.obrorio.yylc.monykit.ui.views;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.solvino.market.appcontainer.data.MKResultInfo;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.ui.manager.MKViewManager;
import com.obrorio.yylc.monykit.ui.views.advance.JxViewPager;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.obrorio.yylc.monykit.utils.MKLog;
import com.obrorio.yylc.monykit.utils.MKUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

@MKViewAnnotation(typeName = "viewPager")
public class MKViewPager extends AMKView implements ViewPager.OnPageChangeListener {
    public static final boolean DEFAULT_BOUNCES = true;

    public boolean bounces;
    public boolean couldSlide;

    /**
     * The adapter is given this same list and reads it directly for its count and items.
     */
    private List<View> mPageViews = new ArrayList<>();
    /**
     * Negative keeps every page alive, positive is used as the limit, and 0 leaves ViewPager's own
     * default.
     */
    public int aOffscreenPageLimit = -1;
    /**
     * Created on the first page selection and reused afterwards; each event overwrites its "index"
     * entry.
     */
    private MKResultInfo mResultInfo = null;


    public MKViewPager(@NonNull MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    @Override
    public void parseUIWith(JsonElement dataJson) {
        super.parseUIWith(dataJson);
        JsonElement pageArr = dataJson.getAsJsonObject().get("pages");
        if (pageArr != null && pageArr.isJsonArray()) {
            JsonArray pageArrJson = pageArr.getAsJsonArray();
            for (int i = 0; i < pageArrJson.size(); i++) {
                View pageView = MKViewManager.inflaterMKView(pageArrJson.get(i), mMKPageContext, (ViewPager) view, false);
                mPageViews.add(pageView);
            }
            ((ViewPager)view).setAdapter(new MKViewPagerAdapter(mPageViews));
            // With 4 pages and the default of -1 the limit becomes 4, so no page is torn down
            // while swiping.
            if(aOffscreenPageLimit<0){
                ((ViewPager)view).setOffscreenPageLimit(mPageViews.size());
            }else if(aOffscreenPageLimit>0){
                ((ViewPager)view).setOffscreenPageLimit(aOffscreenPageLimit);
            }
        }
    }

    @Override
    protected View onCreateView(Context context) {
        return new JxViewPager(context);
    }

    @Override
    protected void onInitStyle(JsonElement dataJson) {
        bounces = JsonElementUtil.boolForKey(dataJson, "bounces", DEFAULT_BOUNCES);
        // couldSlide also falls back to DEFAULT_BOUNCES, so swiping is enabled unless the JSON
        // turns it off.
        couldSlide = JsonElementUtil.boolForKey(dataJson, "couldSlide", DEFAULT_BOUNCES);
        JxViewPager viewPager = (JxViewPager) view;
        if (Build.VERSION.SDK_INT >= 9) {
            // Bounces on gives always-visible over-scroll glow; bounces off removes it.
            viewPager.setOverScrollMode(bounces ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
        }
        viewPager.setEnableSlide(couldSlide);

    }

    @Override
    protected void bindEventWith(JsonElement dataJson) {
        super.bindEventWith(dataJson);
        // The listener is attached only when the element's JSON declares the turnPage event.
        if (hasEvent("turnPage")) {
            ((ViewPager)view).addOnPageChangeListener(this);
        }
    }

    @Override
    public void synEvent(JsonElement dataJson) {
        super.synEvent(dataJson);
        String type = JsonElementUtil.stringForKey(dataJson, "type");
        if ("turnPage".equals(type)) {
            JsonElement data = dataJson.getAsJsonObject().get("data");
            // A command without a data object is ignored.
            if (data == null) {
                return;
            }
            boolean isAdd = JsonElementUtil.boolForKey(data, "isAdd", false);
            // Removing before adding keeps a single registration even when isAdd arrives twice,
            // because ViewPager keeps duplicate listeners.
            if (isAdd) {
                ((ViewPager)view).removeOnPageChangeListener(this);
                ((ViewPager)view).addOnPageChangeListener(this);
                // The event map is updated alongside the listener so hasEvent reflects the current
                // state.
                mMapEvents.put("turnPage", "");
            } else {
                ((ViewPager)view).removeOnPageChangeListener(this);
                mMapEvents.remove("turnPage");
            }
        }
    }

    @Override
    public void synViewUI(JsonElement dataJson) {
        super.synViewUI(dataJson);
        String type = JsonElementUtil.stringForKey(dataJson, "type");
        if ("turnTo".equals(type)) {
            JsonElement data = dataJson.getAsJsonObject().get("data");
            if (data == null) {
                return;
            }
            // A missing "turnTo" value jumps to page 0.
            int turnIndex = JsonElementUtil.intForKey(data, "turnTo", 0);
            ((ViewPager)view).setCurrentItem(turnIndex);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        if (mResultInfo == null) {
            // The result is tied to this view's hash code and the "turnPage" event name.
            mResultInfo = new MKResultInfo(MKUtils.getMKViewHashCode(view), "turnPage");
        }
        mResultInfo.putMessage("index", i);
        // The result is serialized with the shared Gson and delivered to the page's web view.
        MKUtils.executeMonyEvent(mMKPageContext.webView, MKUtils.getGson().toJson(mResultInfo));
        MKLog.logd("trigger turn page event, hashCode : " + MKUtils.getMKViewHashCode(view));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /**
     * All page views exist before the adapter is built. instantiateItem only adds a stored view to
     * the container and destroyItem only removes it, so the same view object can be added again
     * later.
     */
    private static class MKViewPagerAdapter extends PagerAdapter {

        private List<View> mPageViews;

        public MKViewPagerAdapter(List<View> pageViews) {
            this.mPageViews = pageViews;
        }

        public List<View> getPageViews() {
            return mPageViews;
        }

        @Override
        public int getCount() {
            return mPageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // sufficient.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mPageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }

    }
}
