/*
 * Connects FindFragment to its inflated layout by looking up the three tab buttons, their radio
 * group, the indicator and the ViewPager by id and assigning them to the fragment's fields. unbind
 * sets all six fields back to null and releases the target. Each instance can be unbound only
 * once; a second call throws IllegalStateException.
 */
package com.selralin.chezhanggui.fragment.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.view.ViewIndicator;

/**
 * FindFragment的View绑定
 */

public class FindFragment_ViewBinding implements Unbinder {

    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private FindFragment target;

    @UiThread
    public FindFragment_ViewBinding(FindFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // is of another type. Binding stops at the first such failure.
        target.rbFindNewestNotice = Utils.findRequiredViewAsType(source, R.id.rb_find_newest_notice, "field 'rbFindNewestNotice'", RadioButton.class);
        target.rbFindNewestSalesPromotion = Utils.findRequiredViewAsType(source, R.id.rb_find_newest_sales_promotion, "field 'rbFindNewestSalesPromotion'", RadioButton.class);
        target.rbFindNewestKnowledge = Utils.findRequiredViewAsType(source, R.id.rb_find_newest_knowledge, "field 'rbFindNewestKnowledge'", RadioButton.class);
        target.rgGroupList = Utils.findRequiredViewAsType(source, R.id.rg_group_list, "field 'rgGroupList'", RadioGroup.class);
        target.viewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'viewIndicator'", ViewIndicator.class);
        target.vpFindListContent = Utils.findRequiredViewAsType(source, R.id.vp_find_list_content, "field 'vpFindListContent'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FindFragment target = this.target;
        // Guards against a second unbind, which would otherwise act on a released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the views once they are no longer
        // in use.
        target.rbFindNewestNotice = null;
        target.rbFindNewestSalesPromotion = null;
        target.rbFindNewestKnowledge = null;
        target.rgGroupList = null;
        target.viewIndicator = null;
        target.vpFindListContent = null;
    }
}
