/*
 * Binds the three LinearLayout rows of the card bag screen onto CardBagActivity's fields. unbind
 * nulls all three fields and may run only once.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class CardBagActivity_ViewBinding implements Unbinder {
    private CardBagActivity target;

    @UiThread
    public CardBagActivity_ViewBinding(CardBagActivity target) {
        // The decor view covers the whole window, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardBagActivity_ViewBinding(CardBagActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from source or the view is not a LinearLayout; the field
        // text is used only in that error message.
        target.llCardBagRedbag = Utils.findRequiredViewAsType(source, R.id.ll_card_bag_redbag, "field 'llCardBagRedbag'", LinearLayout.class);
        target.llCardBagCard = Utils.findRequiredViewAsType(source, R.id.ll_card_bag_card, "field 'llCardBagCard'", LinearLayout.class);
        target.llCardBagCode = Utils.findRequiredViewAsType(source, R.id.ll_card_bag_code, "field 'llCardBagCode'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardBagActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind hits the check above and throws.
        this.target = null;

        target.llCardBagRedbag = null;
        target.llCardBagCard = null;
        target.llCardBagCode = null;
    }
}
