/*
 * Lists a store's contacts with name and phone number; tapping a number opens the phone dialer
 * with that number filled in.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.Store;

import java.util.List;

/**
 * 车场电话适配器
 */
public class TelponeAdapter extends CommonAdapter4RecyclerView<Store.TelPhoneBean> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {
    public TelponeAdapter(Context context, List<Store.TelPhoneBean> list, int layoutId) {
        super(context, list, layoutId);
    }


    @Override
    public void convert(CommonHolder4RecyclerView holder4RecyclerView, Store.TelPhoneBean telPhoneBean) {
        //显示联系人
        holder4RecyclerView.setTextViewText(R.id.tv_phone_name, telPhoneBean.LinkName);
        //显示联系人电话
        holder4RecyclerView.setTextViewText(R.id.tv_phone_number, telPhoneBean.Telphone);
        // Only the number text is registered, so tapping the name does nothing.
        holder4RecyclerView.setOnClickListener(this, R.id.tv_phone_number);
    }

    @Override
    public void onClick(View v, int position, CommonHolder4RecyclerView holder4RecyclerView) {
        switch (v.getId()) {
            case R.id.tv_phone_number:
                // Skips an item that is null or has an empty Telphone, so no dialer opens for a
                // blank number.
                if (mData.get(position) != null && !TextUtils.isEmpty(mData.get(position).Telphone)) {
                    // ACTION_DIAL only shows the dialer with the number prefilled and the user
                    // still places the call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + mData.get(position).Telphone));
                    mContext.startActivity(intent);
                }
                break;
        }
    }
}
