/*
 * A title bar layout that inflates a shared header layout into itself and keeps references to its
 * left icon, title text, right text and right icon, then changes their text, visibility and click
 * handlers on request. The right side shows either a text menu or an icon menu, since setRightMenu
 * and setRightIconMenuFrom each hide the other view. Every constructor runs initView, so the child
 * references exist before any setter is called.
 */
package com.solvino.market.appcontainer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvino.market.appcommon.Application;
import com.solvino.market.appcommon.utils.AppUtil;
import com.solvino.market.appcommon.utils.GlideUtil;
import com.solvino.market.appcontainer.R;

public class ContainerTitleView extends RelativeLayout{

    private Context mContext;
    private ImageView leftImg;
    private TextView title;
    private ImageView rightImg;
    private TextView tv_right;

    public ContainerTitleView(Context context) {
        super(context);
        this.mContext = context;
        initView(mContext);
    }

    public ContainerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(mContext);
    }

    public ContainerTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(mContext);

    }


    /**
     * Inflating with this view as root attaches the header's children directly here, so the
     * lookups below search those children; if the layout lacks one of the four ids, that field
     * stays null and its setters throw.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_common_header, this);
        leftImg = (ImageView) findViewById(R.id.img_left);
        title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        rightImg = (ImageView) findViewById(R.id.img_right);
    }
    public void setTitle(int resId) {
        title.setText(resId);
    }
    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setTitle(String titleStr, View.OnClickListener onClickListener) {
        title.setText(titleStr);
        title.setOnClickListener(onClickListener);
    }

    public ImageView getLeftImg() {
        return leftImg;
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the icon also gives up its space; enableLeftMenu
     * below behaves the same.
     */
    public void setLeftImgVisibility(boolean visible) {
        if(visible){
            leftImg.setVisibility(View.VISIBLE);
        }else {
            leftImg.setVisibility(View.GONE);
        }
    }
    public void enableLeftMenu(boolean enable){
        if(enable){
            leftImg.setVisibility(View.VISIBLE);
        }else{
            leftImg.setVisibility(View.GONE);
        }
    }
    /**
     * Switches both right-side views together; to show just one, call setRightMenu or
     * setRightIconMenuFrom afterward.
     */
    public void enableRightMenu(boolean enable){
        if(enable){
            tv_right.setVisibility(View.VISIBLE);
            rightImg.setVisibility(View.VISIBLE);
        }else{
            tv_right.setVisibility(View.GONE);
            rightImg.setVisibility(View.GONE);
        }
    }
    /**
     * The anonymous listener forwards each click to doClick, so a null listener fails only when
     * the icon is clicked, not when it is set.
     */
    public void setLeftMenuListener(final OnMultiClickListener listener){
        leftImg.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                listener.doClick(v);
            }
        });
    }

    /**
     * Shows the icon and hides the text, the reverse of setRightMenu.
     */
    public void setRightIconMenuFrom(String url, View.OnClickListener onClickListener) {
        rightImg.setVisibility(VISIBLE);
        tv_right.setVisibility(GONE);
        // Only a url starting with "http:" or "https:" is fetched remotely; any other string
        // is passed to generateImage and loaded as a local image. A null
        // url throws here.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            GlideUtil.show(Application.getInstance(), rightImg, url);
        } else {
            GlideUtil.loadLocalImg(Application.getInstance(), rightImg, AppUtil.getInstance().generateImage(url));
        }
        rightImg.setOnClickListener(onClickListener);
    }

    public void setRightMenu(String menuName, View.OnClickListener listener) {
        rightImg.setVisibility(GONE);
        tv_right.setVisibility(VISIBLE);
        tv_right.setText(menuName);
        tv_right.setOnClickListener(listener);
    }

    /**
     * Single-method callback taken by setLeftMenuListener in place of a plain click listener.
     */
    public interface OnMultiClickListener {
        void doClick(View v);
    } 

}
