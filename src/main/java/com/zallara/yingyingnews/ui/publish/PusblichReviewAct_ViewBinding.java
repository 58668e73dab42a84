/*
 * Connects PusblichReviewAct to its layout by looking up 24 views by id and assigning each one to
 * a field of the activity; unbind sets the same 24 fields back to null. The views are the toolbar
 * and its title and right-hand text, the title and comment inputs, a tag flow layout, a bottom
 * list, three rating bars each paired with a score label, the company image, name, rating and
 * layouts, and an overall score row. If any id is missing from the layout, or a view has a
 * different type, the constructor throws, and the quoted field name in the exception shows which
 * binding failed.
 */
package com.zallara.yingyingnews.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.zalbemex.common.utils.FlowTagLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zallara.yingyingnews.R;

public class PusblichReviewAct_ViewBinding implements Unbinder {
  private PusblichReviewAct target;

  @UiThread
  public PusblichReviewAct_ViewBinding(PusblichReviewAct target) {
    // Binds against the activity window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PusblichReviewAct_ViewBinding(PusblichReviewAct target, View source) {
    // The target is stored first so that unbind can later clear the same activity's fields.
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAddQy = Utils.findRequiredViewAsType(source, R.id.tv_add_qy, "field 'tvAddQy'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.flowTag = Utils.findRequiredViewAsType(source, R.id.flowTag, "field 'flowTag'", FlowTagLayout.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    // Each rating bar is bound just before the label that shows its score: service, then price,
    // then the third pair.
    target.ratingbarService = Utils.findRequiredViewAsType(source, R.id.ratingbar_service, "field 'ratingbarService'", RatingBar.class);
    target.tvServiceScore = Utils.findRequiredViewAsType(source, R.id.tv_service_score, "field 'tvServiceScore'", TextView.class);
    target.ratingbarPrice = Utils.findRequiredViewAsType(source, R.id.ratingbar_price, "field 'ratingbarPrice'", RatingBar.class);
    target.tvPriceScore = Utils.findRequiredViewAsType(source, R.id.tv_price_score, "field 'tvPriceScore'", TextView.class);
    target.ratingbarXy = Utils.findRequiredViewAsType(source, R.id.ratingbar_xy, "field 'ratingbarXy'", RatingBar.class);
    target.tvXyScore = Utils.findRequiredViewAsType(source, R.id.tv_xy_score, "field 'tvXyScore'", TextView.class);
    target.iv_test = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'iv_test'", ImageView.class);
    target.llNoCheckCompany = Utils.findRequiredViewAsType(source, R.id.ll_no_check_company, "field 'llNoCheckCompany'", LinearLayout.class);
    // The company image is bound as a QMUIRadiusImageView, so the view with this id must be that
    // class or a subclass.
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ratingbarCompanyScore = Utils.findRequiredViewAsType(source, R.id.ratingbar_company_score, "field 'ratingbarCompanyScore'", RatingBar.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PusblichReviewAct target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, so a field added in the constructor
    // needs a matching line here.
    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.tv_add = null;
    target.toolbar = null;
    target.tvAddQy = null;
    target.etTitle = null;
    target.etComment = null;
    target.flowTag = null;
    target.rvBottom = null;
    target.ll_title = null;
    target.ratingbarService = null;
    target.tvServiceScore = null;
    target.ratingbarPrice = null;
    target.tvPriceScore = null;
    target.ratingbarXy = null;
    target.tvXyScore = null;
    target.iv_test = null;
    target.llNoCheckCompany = null;
    target.ivCompany = null;
    target.tvName = null;
    target.ratingbarCompanyScore = null;
    target.llCompany = null;
    target.tv_score = null;
    target.ll_score = null;
  }
}
