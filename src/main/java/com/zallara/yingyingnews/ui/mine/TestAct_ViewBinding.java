/*
 * A ButterKnife binder for TestAct. The activity constructor uses the window's decor view as the
 * search root, and both constructors assign the required videoview into TestAct's field. unbind
 * nulls that field and drops the target, and a second unbind throws. The activity's content view
 * must be set before binding so the lookup can find the view.
 */
package com.zallara.yingyingnews.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.util.CustomVideoView;

/**
 * TestAct的ButterKnife视图绑定类。
 * 用于将布局中的视图绑定到对应的字段，以便在TestAct中直接访问。
 * 该类生成了用于binding的view的引用，方便了对于View的绑定和访问。
 *
 * 作用：
 * 1. 将布局文件中特定的View绑定到Activity中指定的字段，以便后续直接使用。
 * 2. 提供了解绑的方法，以防止内存泄漏。
 */
public class TestAct_ViewBinding implements Unbinder {
    private TestAct target; // 目标Activity实例

    /**
     * 构造函数，初始化视图的绑定。
     *
     * @param target 目标Activity，使用UiThread注解表明该方法必须在主线程中调用。
     */
    @UiThread
    public TestAct_ViewBinding(TestAct target) {
        // Needs the decor view to already contain act_test, so the content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * 构造函数，初始化视图的绑定。
     *
     * @param target  目标Activity，使用UiThread注解表明该方法必须在主线程中调用。
     * @param source  源视图，用于查找目标Activity中的子视图。
     */
    @UiThread
    public TestAct_ViewBinding(TestAct target, View source) {
        // Stored first so unbind later clears the same activity.
        this.target = target;

        // 将布局中的视频控件绑定到target的videoview字段
        target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", CustomVideoView.class);
    }

    /**
     * 解绑方法，必须在Activity销毁时调用，以避免内存泄漏。
     * 清空target中的视图引用。
     */
    @CallSuper
    @Override
    public void unbind() {
        TestAct target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder stops referencing the activity before its field is cleared.
        this.target = null;

        // 清空target中的视图引用
        target.videoview = null;
    }
}
