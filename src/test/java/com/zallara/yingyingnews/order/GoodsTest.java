/*
 * Checks screens that show goods and their content. An order's resource list refuses an unpaid
 * order and opens a paid order's file in the PDF viewer's WebView. The reviews screen splits a
 * goods item's reviews by grade across ViewPager tabs, and the native goods detail reports an
 * unknown item. Orders are created through the gateway with Orders before their screens launch.
 */
package com.zallara.yingyingnews.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.Screens;
import com.zallara.yingyingnews.ui.mine.act.MyOrderCommentAct;
import com.zallara.yingyingnews.ui.product.PdfViewAct;
import com.zallara.yingyingnews.ui.product.ResoureListAct;
import com.zallara.yingyingnews.ui.shop.ShopDetailAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order's resources and the PDF viewer, a goods item's reviews, the native goods detail. */
public class GoodsTest extends AppTestBase {

    @Test
    public void paidOrderResourcesOpenInThePdfViewer() throws Exception {
        login("13800000002");
        // A freshly submitted order is unpaid, so its resource list only shows the refusal toast.
        String unpaid = Orders.submit(AppTestBase::gateway, "g3");
        ResoureListAct locked = launch(ResoureListAct.class, new Intent().putExtra("orderId", unpaid));
        waitFor(() -> "订单未支付，暂不能查看内容".equals(ShadowToast.getTextOfLatestToast()));

        String paid = Orders.paid(AppTestBase::gateway, "g3");
        ResoureListAct list = launch(ResoureListAct.class, new Intent().putExtra("orderId", paid));
        waitFor(() -> texts(list).contains("雅思备考指南"));
        tap(list.getWindow().getDecorView(), "雅思备考指南");
        Activity pdf = next(list);
        assertEquals(PdfViewAct.class, pdf.getClass());
        // The viewer loads a bundled page whose file parameter is the server's PDF URL,
        // URL-encoded in UTF-8; the trailing & shows that more parameters follow.
        String loaded = shadowOf(Screens.first(pdf.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("file:///android_asset/minified/web/viewer.html?file="
                + URLEncoder.encode(System.getProperty("app.server") + "/res/ielts-guide.pdf", "UTF-8") + "&"));
    }

    @Test
    public void reviewsByKind() throws Exception {
        MyOrderCommentAct act = launch(MyOrderCommentAct.class, new Intent().putExtra("skuId", "g3"));
        ViewPager pager = act.findViewById(R.id.viewPager);
        // The first tab holds all reviews; it is read only once the adapter exists, since tab()
        // depends on the adapter.
        waitFor(() -> pager.getAdapter() != null && texts(tab(pager, 0)).contains("资料很全，听力部分很有用。"));
        // texts joins labels with newlines, so this matches the five tab titles in order.
        assertTrue(texts(act).contains("全部\n好评\n中评\n差评\n有图\n"));
        pager.setCurrentItem(1);
        // Tab 1, the good reviews, also lists the review, so the review is graded good.
        waitFor(() -> texts(tab(pager, 1)).contains("资料很全，听力部分很有用。"));
        pager.setCurrentItem(3);
        MultiStateView bad = tab(pager, 3).findViewById(R.id.multiStateView);
        // Tab 3, the bad reviews, has no entries, so its MultiStateView settles on the empty
        // state.
        waitFor(() -> bad.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
    }

    /**
     * Returns the view of the fragment the adapter gives for index; Fragment.getView returns null
     * until that fragment has created its view.
     */
    static View tab(ViewPager pager, int index) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void nativeGoodsDetailAsksForTheItem() throws Exception {
        launch(ShopDetailAct.class, new Intent().putExtra("itemId", "g1"));
        // An existing item shows no toast at all, so the latest toast is still null.
        settle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        launch(ShopDetailAct.class, new Intent().putExtra("itemId", "g9"));
        // An unknown id makes the screen report that the item is missing or off sale.
        waitFor(() -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
    }
}
