// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (the layout as handed to listeners and creators).
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorRes;

public interface RefreshLayout {

    /**
     * Sets the primary colours of the header and footer from colour resources: the first is the
     * background, the second the accent (text and progress).
     */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);
}
