// Stand-in for com.ms.banner's BannerViewHolder: builds one banner page and fills it with its item.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
