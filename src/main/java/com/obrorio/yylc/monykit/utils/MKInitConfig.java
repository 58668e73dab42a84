/*
 * Prepares the view framework in one call. init stores the context in the shared MKContext, then
 * registers the 22 built-in view classes with MKViewRegisterManager. Helpers such as
 * AttributeValueHelper read display metrics through MKContext, so init must run before any view
 * attributes are resolved. registerView is public, so callers can add their own AMKView subclasses
 * through the same manager.
 */
package com.obrorio.yylc.monykit.utils;

import android.content.Context;

import com.obrorio.yylc.monykit.ui.manager.MKContext;
import com.obrorio.yylc.monykit.ui.manager.MKViewRegisterManager;
import com.obrorio.yylc.monykit.ui.views.AMKView;
import com.obrorio.yylc.monykit.ui.views.MKActivityIndicator;
import com.obrorio.yylc.monykit.ui.views.MKButton;
import com.obrorio.yylc.monykit.ui.views.MKEditBox;
import com.obrorio.yylc.monykit.ui.views.MKEditText;
import com.obrorio.yylc.monykit.ui.views.MKFrameLayout;
import com.obrorio.yylc.monykit.ui.views.MKHrView;
import com.obrorio.yylc.monykit.ui.views.MKImageView;
import com.obrorio.yylc.monykit.ui.views.MKLinearLayout;
import com.obrorio.yylc.monykit.ui.views.MKRelativeLayout;
import com.obrorio.yylc.monykit.ui.views.MKScrollView;
import com.obrorio.yylc.monykit.ui.views.MKTextView;
import com.obrorio.yylc.monykit.ui.views.MKView;
import com.obrorio.yylc.monykit.ui.views.MKViewPager;
import com.obrorio.yylc.monykit.ui.views.MKVrView;
import com.obrorio.yylc.monykit.ui.views.advance.MKBannerView;
import com.obrorio.yylc.monykit.ui.views.advance.MKClickLayout;
import com.obrorio.yylc.monykit.ui.views.advance.MKPageIndicatorView;
import com.obrorio.yylc.monykit.ui.views.advance.MKRichTextView;
import com.obrorio.yylc.monykit.ui.views.advance.MKWebView;
import com.obrorio.yylc.monykit.ui.views.recyclerview.MKGridView;
import com.obrorio.yylc.monykit.ui.views.recyclerview.MKListView;
import com.obrorio.yylc.monykit.ui.views.recyclerview.MKStaggeredGridView;

public class MKInitConfig {

    public static void init(Context context) {
        MKContext.getInstance().setContext(context);

        // Layout containers.
        registerView(MKLinearLayout.class);
        registerView(MKFrameLayout.class);
        registerView(MKRelativeLayout.class);

        // Scroll container and plain view.
        registerView(MKScrollView.class);
        registerView(MKView.class);

        // Text, input, button and image views, plus the clickable layout.
        registerView(MKTextView.class);
        registerView(MKEditText.class);
        registerView(MKEditBox.class);
        registerView(MKButton.class);
        registerView(MKImageView.class);
        registerView(MKClickLayout.class);

        // List, grid and staggered grid views, then the view pager.
        registerView(MKListView.class);
        registerView(MKGridView.class);
        registerView(MKStaggeredGridView.class);
        registerView(MKViewPager.class);

        registerView(MKBannerView.class);
        registerView(MKPageIndicatorView.class);

        registerView(MKHrView.class);
        registerView(MKVrView.class);

        registerView(MKWebView.class);
        registerView(MKRichTextView.class);
        registerView(MKActivityIndicator.class);
    }

    /**
     * Delegates straight to the MKViewRegisterManager singleton, so classes registered here and in
     * init share one registry.
     */
    public static void registerView(Class<? extends AMKView> viewClass){
        MKViewRegisterManager.getInstance().registerView(viewClass);
    }

}
