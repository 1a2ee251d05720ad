/*
 * Binds order line items for a return or exchange request, each with an editable quantity that
 * defaults to the purchased goodsNum. Text typed into the field is written back into the item's
 * returnNum in mData, so the adapter's list doubles as the form state. Each bind first detaches
 * the watcher an earlier bind left on the recycled EditText (kept in its tag). Only then does it
 * fill the text and attach a new watcher.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.OrderLineItem;

import java.util.List;

public class ShopApplyReturnOrChangeShopAdapter extends CommonAdapter4RecyclerView<OrderLineItem> {

    public ShopApplyReturnOrChangeShopAdapter(Context toyActivity, List<OrderLineItem> data, int layoutId) {
        super(toyActivity, data, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, OrderLineItem shopItem) {
        holder.setImageViewImage(R.id.iv_service_comment_img, ServerURL.SHOW_PHOTO_TWO + shopItem.imgUrl);
        holder.setTextViewText(R.id.tv_service_comment_title, shopItem.goodsName);

        EditText returnNumEdit = (EditText) holder.getView(R.id.tv_service_comment_date);

        // Removing the old watcher before setting text stops the fill below from writing this
        // item's number into whichever item the view showed before.
        if (returnNumEdit.getTag() instanceof TextWatcher) {
            returnNumEdit.removeTextChangedListener(((TextWatcher) returnNumEdit.getTag()));
        }

        // A null or empty returnNum falls back to goodsNum: with goodsNum 3 and nothing entered,
        // the field shows "3".
        if (TextUtils.isEmpty(shopItem.returnNum)) {
            holder.setTextViewText(R.id.tv_service_comment_date, "" +shopItem.goodsNum);
        } else {
            holder.setTextViewText(R.id.tv_service_comment_date, "" +shopItem.returnNum);
        }

        holder.setTextViewText(R.id.tv_service_comment_price, String.format("¥%.2f", shopItem.price));
        holder.setTextViewText(R.id.tv_service_comment_number, "x" + shopItem.goodsNum);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // holder.position is read when the text changes, not at bind time. Clearing the
                // field stores goodsNum again rather than an empty value.
                if(TextUtils.isEmpty(returnNumEdit.getText().toString())) {
                    mData.get(holder.position).returnNum = "" + shopItem.goodsNum;
                } else {
                    mData.get(holder.position).returnNum = "" +returnNumEdit.getText().toString();
                }
            }
        };
        returnNumEdit.addTextChangedListener(textWatcher);
        // The tag is how the next bind of this view finds and removes this watcher.
        returnNumEdit.setTag(textWatcher);

    }
}
