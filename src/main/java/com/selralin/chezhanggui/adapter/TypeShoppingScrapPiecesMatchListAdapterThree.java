/*
 * Binds each GoodInfo row of a shop-offer list: a selection icon, logo, store and goods names,
 * praise rate, price, stock and an editable purchase quantity. Selection and quantity changes are
 * written straight into the row's GoodInfo, so the adapter's data list always holds the user's
 * current choices. Selection toggles are also reported through OnSelect, which must be set before
 * any icon is tapped, since the handler calls it directly. The quantity is kept as the string
 * buyNumber and parsed to an int on each button press.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.GoodInfo;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.CarElementEditGoodsNumberDialog;

import java.math.BigDecimal;
import java.util.List;

public class TypeShoppingScrapPiecesMatchListAdapterThree extends CommonAdapter4RecyclerView<GoodInfo> {


    /**
     * Receives only the new selection state of a toggled row, not which row it was.
     */
    OnSelect onSelect;

    public void setOnSelect(OnSelect onSelect) {
        this.onSelect = onSelect;
    }

    public TypeShoppingScrapPiecesMatchListAdapterThree(Context context, List<GoodInfo> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }


    @Override
    public void convert(CommonHolder4RecyclerView holder, final GoodInfo info) {


        final ImageView ivSelect = (ImageView) holder.getView(R.id.iv_select);
        // Views are recycled, so the icon is reset from the stored flag on every bind rather than
        // kept from an earlier row.
        if (info.isSelect) {
            ivSelect.setImageResource(R.drawable.mycar_addtask);

        } else {
            ivSelect.setImageResource(R.drawable.my_car_addtask_un);
        }


        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // Flips the model flag and icon together so a later rebind shows the same state.
                if (!info.isSelect) {
                    ivSelect.setImageResource(R.drawable.mycar_addtask);
                    info.isSelect = true;
                    onSelect.onSelect(true);
                } else {
                    ivSelect.setImageResource(R.drawable.my_car_addtask_un);
                    info.isSelect = false;
                    onSelect.onSelect(false);
                }


            }
        });

        holder.setImageViewImage(R.id.iv_logo, ServerURL.IMAGE + info.showPicture);

        holder.setTextViewText(R.id.tv_shop_company, info.storeName);

        holder.setTextViewText(R.id.tv_shop_name, info.goodsName);

        // storePraiseRate is a fraction; moving the decimal point two places turns 0.29 into 29,
        // shown as "29.0%", without the 28.999999999999996 that multiplying the double by 100
        // gives.
        holder.setTextViewText(R.id.tv_hao_ping_lv, BigDecimal.valueOf(info.storePraiseRate.doubleValue()).movePointRight(2).doubleValue() + "%");
        holder.setTextViewText(R.id.tv_money, "¥" + info.price + " ");

        holder.setTextViewText(R.id.tv_kucun, "库存: " + info.inventory);


        final Button btnJian = (Button) holder.getView(R.id.btn_shop_jian);
        final Button btnJia = (Button) holder.getView(R.id.btn_ship_jia);
        final TextView tvNumber = (TextView) holder.getView(R.id.tv_shop_number);


        tvNumber.setText(info.buyNumber);

        btnJian.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // Integer.parseInt throws if buyNumber is not numeric; a count of 1 is the floor,
                // so "1" shows a toast and stays "1".
                if (Integer.parseInt(info.buyNumber) > 1) {
                    int i = Integer.parseInt(info.buyNumber);
                    i--;
                    info.buyNumber = "" + i;

                    tvNumber.setText(info.buyNumber);

                } else {
                    ToastUtil.showToastDefault(mContext, "商品数量不能少于1");

                }
            }
        });


        btnJia.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {

                int i = Integer.parseInt(info.buyNumber);

                // Inventory is the ceiling: with inventory 3, "3" shows a toast while "2" becomes
                // "3".
                if (i >= info.inventory) {
                    ToastUtil.showToastDefault(mContext, "商品数量不能大于库存");
                } else {
                    i++;
                    info.buyNumber = "" + i;
                    tvNumber.setText(info.buyNumber);

                }
            }
        });


        tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // The dialog gets the current count and the inventory; whatever value it saves is
                // stored and shown without the button checks.
                CarElementEditGoodsNumberDialog editGoodsNumberDialog = new CarElementEditGoodsNumberDialog(mContext, info.buyNumber, info.inventory, new CarElementEditGoodsNumberDialog.OnSave() {
                    @Override
                    public void onSave(int i) {
                        info.buyNumber = String.valueOf(i);
                        tvNumber.setText(info.buyNumber);
                    }
                });
                editGoodsNumberDialog.show();
            }
        });


    }

    public interface OnSelect {
        void onSelect(boolean select);
    }

}
