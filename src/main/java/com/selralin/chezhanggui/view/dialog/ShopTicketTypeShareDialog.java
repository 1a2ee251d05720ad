/*
 * Shows a dialog that lists the invoiceType strings in a vertical RecyclerView. The selected
 * position and the wherecome flag are passed straight to the adapter. The dialog closes when
 * viewShare is clicked or when a ShopTicketTypeShareDialogEventBus event is posted on the default
 * EventBus. It registers with the bus in the constructor and unregisters when it is detached from
 * its window.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.ShopTicketTypeShareDialogAdapter;
import com.selralin.chezhanggui.eventbus.ShopTicketTypeShareDialogEventBus;
import com.selralin.chezhanggui.utils.SingleClick;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ShopTicketTypeShareDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.view_share)
    View viewShare;

    ShopTicketTypeShareDialogAdapter adapter;

    boolean wherecome;
    List<String> invoiceType;
    int postion;


    public ShopTicketTypeShareDialog(Context context,List<String> invoiceType,int pos,boolean wherecome) {
        super(context, R.layout.dialog_shop_invoice_type);
        this.invoiceType=invoiceType;
        this.wherecome=wherecome;
        this.postion=pos;


        // initView reads the bound rvList and viewShare fields and the stored list, so it must run
        // after super(...) and after the three fields are assigned.
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Greenrobot EventBus finds this handler by its onEvent name and parameter type, so any posted
     * event of this type dismisses every registered instance.
     */
    public void onEvent(ShopTicketTypeShareDialogEventBus eventBus) {
        dismiss();
    }


    private void initView() {
        // Routes clicks on viewShare to onClick below.
        setOnClickListeners(this, viewShare);
        adapter = new ShopTicketTypeShareDialogAdapter(mContext,invoiceType, R.layout.item_ticket_type,postion,wherecome);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Only view_share is handled; any other id falls through and does nothing.
        switch (view.getId()){
            case R.id.view_share:
                dismiss();
                break;
        }
    }

}
