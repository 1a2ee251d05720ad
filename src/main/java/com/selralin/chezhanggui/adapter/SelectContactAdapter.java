/*
 * Shows contacts as a pick list and returns the tapped one to whoever started the hosting
 * activity. Each row shows the contact type in brackets followed by its code. A tap on that text
 * puts the code into the result intent under "code", sets RESULT_OK and finishes the activity.
 */
package com.selralin.chezhanggui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.ContactVo;

import java.util.List;

public class SelectContactAdapter extends CommonAdapter4RecyclerView<ContactVo> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {

    private final Activity act;

    public SelectContactAdapter(Activity act, List<ContactVo> mData, int holderLayoutId) {
        super(act, mData, holderLayoutId);
        this.act = act;
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, ContactVo contactVo) {
        // For example, type A with code 100 displays as (A)100.
        holder.setTextViewText(R.id.tv_contact, "(" + contactVo.getType() + ")" + contactVo.getCode());
        holder.setOnClickListener(this, R.id.tv_contact);
    }


    @Override
    public void onClick(View v, int position, CommonHolder4RecyclerView contactVoCommonHolder4RecyclerView) {
        Intent intent = new Intent();
        // position indexes mData, so it must match the row the holder is bound to; only the code
        // is returned, not the type.
        intent.putExtra("code", mData.get(position).getCode());
        act.setResult(Activity.RESULT_OK, intent);
        act.finish();
    }
}
