/*
 * Binds the search and category views of CarCategoryTypeBuyActivity to its fields by resource id
 * and releases them in unbind. Binding must happen after the activity's content view is set,
 * because the one-argument constructor looks up views under the window's decor view. Each lookup
 * is required, so a layout missing any of these ids, or holding a different view class, fails at
 * bind time rather than at first use. unbind may be called only once per binding.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CarCategoryTypeBuyActivity_ViewBinding implements Unbinder {
	/**
	 * Held between construction and unbind; null afterwards marks the binding as cleared.
	 */
	private CarCategoryTypeBuyActivity target;

	@UiThread
	public CarCategoryTypeBuyActivity_ViewBinding(CarCategoryTypeBuyActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CarCategoryTypeBuyActivity_ViewBinding(CarCategoryTypeBuyActivity target, View source) {
		this.target = target;

		// Title bar: the left frame, the search text field and the search container.
		target.fmTitleLeft = Utils.findRequiredViewAsType(source, R.id.fm_title_left, "field 'fmTitleLeft'", FrameLayout.class);
		target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
		target.rvSerach = Utils.findRequiredViewAsType(source, R.id.rv_serach, "field 'rvSerach'", RelativeLayout.class);
		// Three tab labels, then for each of three levels a TagFlowLayout of tags inside its
		// LinearLayout; only the second and third levels bind a separate name label.
		target.tvOneTab = Utils.findRequiredViewAsType(source, R.id.tv_one_tab, "field 'tvOneTab'", TextView.class);
		target.tvTwoTab = Utils.findRequiredViewAsType(source, R.id.tv_two_tab, "field 'tvTwoTab'", TextView.class);
		target.tvThreeTab = Utils.findRequiredViewAsType(source, R.id.tv_three_tab, "field 'tvThreeTab'", TextView.class);
		target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
		target.llFirstType = Utils.findRequiredViewAsType(source, R.id.ll_first_type, "field 'llFirstType'", LinearLayout.class);
		target.tvTwoName = Utils.findRequiredViewAsType(source, R.id.tv_two_name, "field 'tvTwoName'", TextView.class);
		target.idFlowlayoutTwo = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_two, "field 'idFlowlayoutTwo'", TagFlowLayout.class);
		target.llTwoType = Utils.findRequiredViewAsType(source, R.id.ll_two_type, "field 'llTwoType'", LinearLayout.class);
		target.tvThreeName = Utils.findRequiredViewAsType(source, R.id.tv_three_name, "field 'tvThreeName'", TextView.class);
		target.idFlowlayoutThree = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_three, "field 'idFlowlayoutThree'", TagFlowLayout.class);
		target.llThreeType = Utils.findRequiredViewAsType(source, R.id.ll_three_type, "field 'llThreeType'", LinearLayout.class);

		// Bottom controls: a select checkbox plus the btnClear and btnTrue buttons, with their
		// container bound just below.
		target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
		target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", Button.class);
		target.btnTrue = Utils.findRequiredViewAsType(source, R.id.btn_true, "field 'btnTrue'", Button.class);

		target.llBottomTab = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tab, "field 'llBottomTab'", LinearLayout.class);

		// A fourth tag group for search types, built like the three levels above with a label, a
		// TagFlowLayout and an enclosing layout.
		target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
		target.tfSearchType = Utils.findRequiredViewAsType(source, R.id.tf_search_type, "field 'tfSearchType'", TagFlowLayout.class);
		target.llSearchType = Utils.findRequiredViewAsType(source, R.id.ll_search_type, "field 'llSearchType'", LinearLayout.class);
		target.flCenterSearch = Utils.findRequiredViewAsType(source, R.id.fl_center_search, "field 'flCenterSearch'", FrameLayout.class);
		target.flCenterName = Utils.findRequiredViewAsType(source, R.id.fl_center_name, "field 'flCenterName'", FrameLayout.class);
        target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
        // fl_home keeps its underscore name, unlike the other fields, so renaming it in the
        // activity must be matched here and in unbind.
        target.fl_home = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'fl_home'", FrameLayout.class);

	}

	@Override
	@CallSuper
	public void unbind() {
		CarCategoryTypeBuyActivity target = this.target;
		// The target reference is dropped right after this check, so the check fires on any later
		// call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Every field assigned in the constructor is nulled here in the same groups; a field added
		// to one list must be added to the other, or the activity keeps that view after unbind.
		target.fmTitleLeft = null;
		target.edtTitle = null;
		target.rvSerach = null;
		target.tvOneTab = null;
		target.tvTwoTab = null;
		target.tvThreeTab = null;
		target.idFlowlayout = null;
		target.llFirstType = null;
		target.tvTwoName = null;
		target.idFlowlayoutTwo = null;
		target.llTwoType = null;
		target.tvThreeName = null;
		target.idFlowlayoutThree = null;
		target.llThreeType = null;

		target.cbSelect = null;
		target.btnClear = null;
		target.btnTrue = null;
		target.llBottomTab = null;
		target.tvSearchType = null;
		target.tfSearchType = null;
		target.llSearchType = null;
		target.flCenterSearch = null;
		target.flCenterName = null;
		target.ivHome = null;
        target.fl_home = null;
	}
}
