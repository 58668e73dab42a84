/*
 * A Fragment whose newInstance factory puts the given type string into its arguments under the key
 * "type", then returns the fragment. It inflates fmt_community_child, and its initData does
 * nothing, so the stored type is not read anywhere in this class.
 */
package com.zallara.yingyingnews.ui.mine;

import android.os.Bundle;

import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zallara.yingyingnews.R;

/**
 * 子Fragment，创建时通过type参数区分类型。
 *
 * 该类提供了以下功能：
 * 1. 通过静态方法newInstance创建一个包含特定类型参数的实例。
 * 2. 遵循Fragment生命周期,如初始化数据、设置布局ID等。
 *
 * 注意：
 * - 布局文件fmt_community_child用于定义Fragment的界面结构。
 */
public class MineChildFmt extends BaseFluxFragment {

    /**
     * 创建一个MineChildFmt实例。
     *
     * @param type 信息类型，保存在参数"type"中。
     * @return 返回一个设置了参数的MineChildFmt实例。
     */
    public static MineChildFmt newInstance(String type) {
        // Passing type through the arguments Bundle rather than a field means the framework
        // restores it when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString("type", type);
        MineChildFmt fragment = new MineChildFmt();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取Fragment布局ID。
     *
     * @return 返回Fragment布局的资源ID。
     */
    @Override
    public int getLayoutId() {
        return R.layout.fmt_community_child;
    }

    /**
     * 初始化Fragment数据。
     *
     * @param savedInstanceState Fragment的保存状态实例。
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
