/*
 * Binds a list of emoji image paths to item_emoji rows and loads each path into the row's image
 * view through GlideUtils. A caller can register an Operation callback, and click() turns a view's
 * clicks into an Observable.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class EmojiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Operation addrOperation;

    public EmojiAdapter(@Nullable List<String> emojis, int size, int mViewPagerItem) {
        super(R.layout.item_emoji, emojis);

    }

    @Override
    protected void convert(BaseViewHolder helper, final String path) {
        GlideUtils.getInstance().loadImg(mContext, path, (ImageView) helper.getView(R.id.iv_emoji));
    }

    public void setOperation(Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    public interface Operation {
        void itemClick(int path);
    }

    /**
     * Passes on the first click and ignores any further clicks for the next 1000 ms, so a double
     * tap yields one event.
     */
    protected <T> Observable<Object> click(View view) {
        return RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS);
    }

}
