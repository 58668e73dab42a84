/*
 * Lets a load-more row switch between its loading and no-more-data looks.
 */
package android.common.view.baseview.recycleview.adapter;

public interface ILoadMoreViewHolder {

    void onLoadMoreDataStyle();//正在加载更多数据

    void onNoMoreDataStyle(String text);//没有更多数据
}
