/*
 * Renders each tag as a TextView showing its NAME, reaching the inflater and flow layout through
 * the popup held by the clear listener; the clear button installs it in place of the popup's
 * original adapter, which draws tags the same way.
 */
package com.selralin.chezhanggui.view.dialog;

import android.view.View;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.entity.Tlist;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class PurchasingRequistionTagAdapter extends TagAdapter<Tlist> {

    final PurchasingRequistionClearListener clickListener;

    PurchasingRequistionTagAdapter(PurchasingRequistionClearListener clickListener, List datas) {
        super(datas);
        this.clickListener = clickListener;
    }

    @Override
    public View getView(FlowLayout parent, int position, Tlist tlist) {
        // Inflating with the flow layout as parent and false sets layout params without attaching.
        TextView tv= (TextView) clickListener.popup.layoutInflater.inflate(R.layout.tv,
                clickListener.popup.idFlowlayout, false);
        tv.setText(tlist.NAME);
        return tv;
    }
}
