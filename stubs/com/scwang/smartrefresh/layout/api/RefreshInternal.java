// Stand-in for SmartRefreshLayout 1.x's RefreshInternal: what the layout asks of its header and footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {

    /** The view the layout places above (header) or below (footer) its content. */
    View getView();

    /** Background colour first, accent colour second. */
    void setPrimaryColors(@ColorInt int... colors);

    /** Told on every state change of the layout, so the view can show the matching text. */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
