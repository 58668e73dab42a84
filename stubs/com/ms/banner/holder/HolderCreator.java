// Stand-in for com.ms.banner's HolderCreator: makes a new BannerViewHolder for each banner page.
package com.ms.banner.holder;

public interface HolderCreator<VH extends BannerViewHolder> {

    VH createViewHolder();
}
