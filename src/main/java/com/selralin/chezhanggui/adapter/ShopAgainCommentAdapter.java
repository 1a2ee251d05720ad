/*
 * Binds each order line to a row with its image, name, price, quantity and an editable comment
 * box. Whatever the user types is copied back into that line's commentContent, so the host can
 * read every comment from the data list. Each EditText keeps its current TextWatcher in its view
 * tag, so a recycled row can drop the previous line's watcher before showing new text.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.OrderLineItem;

import java.util.List;

public class ShopAgainCommentAdapter extends CommonAdapter4RecyclerView<OrderLineItem> {
    /**
     * True for service orders, which hide the spec/date row; otherwise the row shows specInfo.
     */
    private final boolean isService;

    public ShopAgainCommentAdapter(Context context, List<OrderLineItem> data, int layoutId, boolean isService) {
        super(context, data, layoutId);
        this.isService = isService;
    }


    @Override
    public void convert(CommonHolder4RecyclerView holder, final OrderLineItem orderLine) {
        holder.setImageViewImage(R.id.iv_service_comment_img, ServerURL.SHOW_PHOTO_TWO + orderLine.imgUrl);
        holder.setTextViewText(R.id.tv_service_comment_title, orderLine.goodsName);
        if (isService) {
            holder.setViewVisibility(R.id.ll_service_comment_date, View.GONE);
        } else {
            holder.setTextViewText(R.id.tv_service_comment_date, orderLine.specInfo);
        }
        // Two decimals, for example 8.0 shows as ¥8.00.
        holder.setTextViewText(R.id.tv_service_comment_price, String.format("¥%.2f", orderLine.price));
        holder.setTextViewText(R.id.tv_service_comment_number, "x" + orderLine.goodsNum);



       final EditText edit = (EditText) holder.getView(R.id.edt_comment_content);
        // Detach the watcher left from a recycled row before setting this row's text
        if (edit.getTag() instanceof TextWatcher) {
            edit.removeTextChangedListener((TextWatcher) edit.getTag());
        }
        // Text is set after the old watcher is removed and before the new one is added, so setting
        // it writes to no line's commentContent.
        holder.setTextViewText(R.id.edt_comment_content, orderLine.commentContent);


        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Captures the line bound in this call, so edits always land on the item this row
                // was showing when bound.
                orderLine.commentContent = s.toString();
            }
        };

        edit.addTextChangedListener(watcher);
        // Kept in the tag so the next bind of this view can find and remove it. Without that,
        // typing would update every line the view had ever shown.
        edit.setTag(watcher);





    }



}
