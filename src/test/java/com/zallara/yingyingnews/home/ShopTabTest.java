/*
 * Opens the shop tab of MainAct by clicking rb_tl and checks the seeded goods, the intent that
 * opens a product's detail, and the search that starts from the tab. Each goods card reads as the
 * name, the ¥ list price and the sale price on separate lines. The search from the shop tab leads
 * to results whose pager is on the goods tab, which the final wait checks.
 */
package com.zallara.yingyingnews.home;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.MainAct;
import com.zallara.yingyingnews.ui.home.HomeShopFmt;
import com.zallara.yingyingnews.ui.home.activity.SearchAct;
import com.zallara.yingyingnews.ui.product.GoodsDetailActs;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop tab of MainAct, goods grid under the ads banner, and its search. */
@Config(qualifiers = "w360dp-h3000dp")
public class ShopTabTest extends AppTestBase {

    @Test
    public void shopTabListsGoodsThatOpenTheirDetail() {
        MainAct main = launch(MainAct.class, new Intent());
        // rb_tl is the bottom button that switches MainAct to the shop tab.
        main.findViewById(R.id.rb_tl).performClick();
        waitFor(() -> texts(main).contains("雅思备考资料包"));
        String shown = texts(main);
        assertTrue(shown, shown.contains("英国硕士申请全程服务\n¥25800.00\n19800.00"));
        assertTrue(shown, shown.contains("留学文书指导\n¥3999.00\n2999.00"));

        tap(main.getWindow().getDecorView(), "留学文书指导");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActs.class.getName(), detail.getComponent().getClassName());
        // The product's number travels to GoodsDetailActs in the skuId extra.
        assertEquals("g2", detail.getStringExtra("skuId"));

        // The search bar is inside HomeShopFmt's own view, so the fragment is found among
        // MainAct's fragments and its ll_search is clicked.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeShopFmt) {
                tab.getView().findViewById(R.id.ll_search).performClick();
            }
        }
        // the search opens over the live shop tab, on its goods tab
        Activity search = next(main);
        assertTrue(search instanceof SearchAct);
        EditText field = search.findViewById(R.id.et_search_title);
        field.setText("文书");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = next(search);
        ViewPager pager = results.findViewById(R.id.viewPager);
        // The pager's adapter is checked for null first, since it may not be set yet, and then the
        // current page title is compared with the goods title.
        waitFor(() -> pager.getAdapter() != null && "商品".equals(pager.getAdapter().getPageTitle(pager.getCurrentItem())));
    }
}
