/*
 * Lists a store's phone entries in a vertical RecyclerView. It closes on a click on either
 * linerLayoutClean or butClean. The adapter is created with no data, and setData then copies
 * telPhone into the adapter's mData list and refreshes it.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.TelponeAdapter;
import com.selralin.chezhanggui.entity.Store;
import com.selralin.chezhanggui.utils.SingleClick;

import java.util.List;

public class TelPhoneDialog extends BaseDialog {

    @BindView(R.id.re_telpone_list)
    RecyclerView reTelponeList;
    @BindView(R.id.but_clean)
    Button butClean;

    @BindView(R.id.liner_layout_clean)
    LinearLayout linerLayoutClean;

    public List<Store.TelPhoneBean> telPhone;
    private TelponeAdapter adapter;

    public TelPhoneDialog(final Context context, List<Store.TelPhoneBean> telPhone) {
        super(context, R.layout.dialog_telphone_layout);
        this.telPhone=telPhone;
        reTelponeList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with null data; rows appear only after setData adds the entries into
        // mData.
        adapter = new TelponeAdapter(mContext, null, R.layout.telphone_adapter_item);
        reTelponeList.setAdapter(adapter);
        setData();

        linerLayoutClean.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }

    private void setData() {
        // The entries are copied once, so later changes to the telPhone field are not shown.
        // Collection.addAll throws NullPointerException if telPhone is null.
        adapter.mData.addAll(telPhone);
        adapter.notifyDataSetChanged();
    }


    /**
     * Butter Knife wires this to but_clean through a debounced listener in the generated binding.
     */
    @OnClick(R.id.but_clean)
    public void onViewClicked() {
        dismiss();
    }
}
