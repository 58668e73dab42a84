/*
 * Shows a paged banner whose pages are built from JSON templates and filled from JSON data, and
 * reports page changes and taps back to the page's web view. Style parsing stores the template
 * object, the annotated view key and the auto-scroll settings. reload then builds an
 * MKBannerAdapter, attaches it and this listener to the JxBannerView, and binds any
 * CircleIndicator found inside it. Each selected page updates the indicator, rebinds the annotated
 * view and, when a turnAt event is registered, sends its index as JSON; taps on pages do the same
 * for selectedAt. Auto-scroll is applied from style parsing and again whenever the banner is shown
 * or hidden.
 */
package com.obrorio.yylc.monykit.ui.views.advance;

import android.common.view.baseview.viewpager.indicator.CircleIndicator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.solvino.market.appcontainer.data.MKResultInfo;
import com.obrorio.yylc.monykit.ui.manager.FormatterValueManager;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.ui.manager.MKViewManager;
import com.obrorio.yylc.monykit.ui.views.AMKView;
import com.obrorio.yylc.monykit.ui.views.ILoadData;
import com.obrorio.yylc.monykit.utils.AttributeValueHelper;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.obrorio.yylc.monykit.utils.MKLog;
import com.obrorio.yylc.monykit.utils.MKUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

@MKViewAnnotation(typeName = "banner")
public class MKBannerView extends AMKView implements ILoadData, ViewPager.OnPageChangeListener, JxBannerView.OnBannerDisplayListener {
    /**
     * Object mapping each banner identifier to the view template used to inflate pages with that
     * identifier; reload does nothing unless it holds at least one entry.
     */
    public JsonElement banners;
    public boolean automation = true;
    /**
     * Auto-scroll period in seconds; checkAutoScroll multiplies it by 1000, and zero or less stops
     * scrolling.
     */
    public int interval = 0;
    public int annotated;
    /**
     * Rebuilt on every reload, so pages and data from the previous call are dropped.
     */
    private MKBannerAdapter mBannerAdapter = null;
    /**
     * Event payloads are created once and reused for every turnAt and selectedAt event; only the
     * index entry of their message map changes between sends.
     */
    private MKResultInfo mTurnAtResultInfo = null;
    private MKResultInfo mSelectAtResultInfo = null;
    private CircleIndicator mCircleIndicator = null;

    public MKBannerView(MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    @Override
    protected View onCreateView(Context context) {
        return new JxBannerView(context);
    }

    @Override
    public void parseUIWith(JsonElement uiJSONElement) {
        // The display listener is set after the base class has parsed the UI, once the
        // JxBannerView exists, so showing and hiding the banner toggles auto-scrolling.
        super.parseUIWith(uiJSONElement);
        ((JxBannerView) view).setOnBannerDisplayListener(this);
    }

    @Override
    protected void onInitStyle(JsonElement styleElement) {
        int width = JsonElementUtil.intForKey(styleElement, "width", ViewGroup.LayoutParams.WRAP_CONTENT);
        int height = JsonElementUtil.intForKey(styleElement, "height", ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only positive sizes are converted with getRealDPSize; WRAP_CONTENT and other
        // non-positive values stay as given. The key is removed and re-added so the converted
        // value replaces the original in the style object.
        if (width > 0) {
            styleElement.getAsJsonObject().remove("width");
            styleElement.getAsJsonObject().add("width", new JsonPrimitive(AttributeValueHelper.getRealDPSize(width)));
        }
        if (height > 0) {
            styleElement.getAsJsonObject().remove("height");
            styleElement.getAsJsonObject().add("height", new JsonPrimitive(AttributeValueHelper.getRealDPSize(height)));
        }

        banners = styleElement.getAsJsonObject().get("banners");
        // -34952 marks "no annotated view"
        annotated = JsonElementUtil.intForKey(styleElement, "annotated", -34952);
        // Auto-scroll is off unless the style asks for it, even though the field starts as true.
        automation = JsonElementUtil.boolForKey(styleElement, "automation", false);
        interval = JsonElementUtil.intForKey(styleElement, "interval", 0);
        checkAutoScroll();
    }


    @Override
    public void synViewUI(JsonElement actionElement) {
        super.synViewUI(actionElement);
        String action = JsonElementUtil.stringForKey(actionElement, "type");
        if (StringUtils.equals(action, "turnTo")) {
            JsonElement data = actionElement.getAsJsonObject().get("data");
            if (data == null) return;
            // A missing turnTo key jumps to page 0.
            int index = JsonElementUtil.intForKey(data, "turnTo", 0);
            ((JxBannerView) view).mLoopViewPager.setCurrentItem(index);
        }
    }

    @Override
    public void reload(JsonArray datas) {
        if (datas == null) return;
        // Without a non-empty banners template object no adapter is built and the data is ignored.
        if (banners != null && banners.getAsJsonObject().entrySet().size() > 0) {
            mBannerAdapter = new MKBannerAdapter(banners, mMKPageContext);
            mBannerAdapter.update(datas);
            ((JxBannerView) view).setPagerAdapter(mBannerAdapter);
            ((JxBannerView) view).setOnPageChangedListener(this);

            // Searches the banner's own view tree for a CircleIndicator to drive from the loop
            // pager.
            checkBindPageIndicator((JxBannerView) view);
            // With an empty list there is no page to read annotated data from, so setAnnotatedData
            // is skipped.
            if (datas.size() > 0) {
                setAnnotatedData(((JxBannerView) view).getCurrentPage());
            }
        }
    }

    /**
     * Depth-first search: nested groups are searched before later siblings, and the break only
     * ends the loop of the group in which an indicator was found.
     */
    private void checkBindPageIndicator(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                checkBindPageIndicator((ViewGroup) child);
            } else if (child instanceof CircleIndicator) {
                mCircleIndicator = (CircleIndicator) child;
                // Bound without adding a pager listener, since onPageSelected already moves the
                // indicator through setCurrentPage.
                mCircleIndicator.setViewPagerWithNoListener(((JxBannerView) view).mLoopViewPager);
                mCircleIndicator.invalidate();
                break;
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int index) {
        if (mCircleIndicator != null) {
            mCircleIndicator.setCurrentPage(index);
        }
        setAnnotatedData(index);
        // The payload is built on the first event and afterwards only its index is overwritten;
        // moving to page 2, for example, sends a message with index 2 under this view's hash code.
        if (hasEvent("turnAt")) {
            if (mTurnAtResultInfo == null) {
                mTurnAtResultInfo = new MKResultInfo(MKUtils.getMKViewHashCode(view), "turnAt");
                Map<String, Object> result = new HashMap<>();
                result.put("index", index);
                mTurnAtResultInfo.message = result;
            } else {
                ((Map<String, Object>) mTurnAtResultInfo.message).put("index", index);
            }
            MKUtils.executeMonyEvent(mMKPageContext.webView, MKUtils.getGson().toJson(mTurnAtResultInfo));
            MKLog.logd("trigger turn at event, hashCode : " + MKUtils.getMKViewHashCode(view));
        }
    }

    /**
     * Binds the data of the page at position to the view whose id viewIDMap gives for the
     * annotated key; position must lie within the adapter's data list.
     */
    private void setAnnotatedData(int position) {
        if (annotated != -34952) {
            JsonElement data = mBannerAdapter.getDatas().get(position).getAsJsonObject().get("data");
            View targetView = view.findViewById(mMKPageContext.viewIDMap.get(annotated));
            FormatterValueManager.bindMKViewGroupData(targetView, data);
        }
    }

    @Override
    public void onBannerDisplay(boolean show) {
        if (show) {
            // Showing again re-applies the style's auto-scroll rule instead of always resuming.
            checkAutoScroll();
        } else {
            ((JxBannerView) view).mLoopViewPager.stopAutoScroll();
        }
    }

    private void checkAutoScroll() {
        // An interval of 3, for example, gives a 3000 ms value passed to both setInterval and
        // startAutoScroll.
        if (automation && interval > 0) {
            int delta = interval * 1000;
            ((JxBannerView) view).mLoopViewPager.setInterval(delta);
            ((JxBannerView) view).mLoopViewPager.startAutoScroll(delta);
        } else {
            ((JxBannerView) view).mLoopViewPager.stopAutoScroll();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void synBindData(JsonElement actionElement) {
        super.synBindData(actionElement);
        String action = JsonElementUtil.stringForKey(actionElement, "type");
        JsonElement data = actionElement.getAsJsonObject().get("data");
        if (data == null) return;
        // Only reloadData is handled, and its data must be a JSON array; a missing data element
        // ends the call before the type is checked.
        if (StringUtils.equals(action, "reloadData")) {
            JsonArray dataArr = data.getAsJsonArray();
            reload(dataArr);
        }
    }

    /**
     * Pager adapter holding the page data list and the identifier-to-template map; it inflates a
     * fresh view for each page and removes it when the pager destroys that page.
     */
    private class MKBannerAdapter extends PagerAdapter {
        private Map<String, JsonElement> mBannerTypeMap = new HashMap<>();
        private List<JsonElement> mDatas = new ArrayList<>();
        private MKPageContext mkPageContext = null;

        public MKBannerAdapter(JsonElement bannersJson, MKPageContext pageContext) {
            mkPageContext = pageContext;
            Set<Map.Entry<String, JsonElement>> bannerEntry = bannersJson.getAsJsonObject().entrySet();
            for (Map.Entry<String, JsonElement> entry : bannerEntry) {
                mBannerTypeMap.put(entry.getKey(), entry.getValue());
            }
        }

        public List<JsonElement> getDatas() {
            return mDatas;
        }

        /**
         * Copies the item references into its own list, then tells the pager that the count has
         * changed.
         */
        public void update(JsonArray datas) {
            if (datas == null) return;
            mDatas.clear();
            for (JsonElement item : datas) {
                mDatas.add(item);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View item = createContentView(container, position);
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        private View createContentView(ViewGroup container, int position) {
            // Each item's identifier picks its template, e.g. banners {"a":..., "b":...} with item
            // {"identifier":"b"} inflates template b.
            String itemType = JsonElementUtil.stringForKey(mDatas.get(position), "identifier");
            JsonElement dataJson = mBannerTypeMap.get(itemType);
            View contentView = MKViewManager.inflaterMKView(dataJson, mkPageContext, container, false);
            // The click listener is attached only if selectedAt is registered when the page is
            // created, and it reports the pager's current page rather than this position.
            if (hasEvent("selectedAt")) {
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int currentIndex = ((JxBannerView) MKBannerView.this.view).getCurrentPage();
                        if (mSelectAtResultInfo == null) {
                            mSelectAtResultInfo = new MKResultInfo(MKUtils.getMKViewHashCode(MKBannerView.this.view), "selectedAt");
                            Map<String, Object> result = new HashMap<>();
                            result.put("index", currentIndex);
                            mSelectAtResultInfo.message = result;
                        } else {
                            ((Map<String, Object>) mSelectAtResultInfo.message).put("index", currentIndex);
                        }
                        MKUtils.executeMonyEvent(mMKPageContext.webView, MKUtils.getGson().toJson(mSelectAtResultInfo));
                        MKLog.logd("trigger selected at event, hashCode : " + MKUtils.getMKViewHashCode(MKBannerView.this.view) + " index-" + currentIndex);
                    }
                });
            }
            // Item data is bound after inflation, filling the template with this page's values.
            FormatterValueManager.bindMKViewGroupData(contentView, mDatas.get(position).getAsJsonObject().get("data"));
            return contentView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // matches them.
            return view == object;
        }
    }
}
