/*
 * Binds each GoodInfo row of the accessory match list: a selection icon, shop and goods text,
 * price, stock, praise rate and a quantity counter. Taps on the icon, minus, plus and number views
 * go to separate listener classes. Each listener is given this adapter, the row's item and the
 * view it updates. A caller can register an OnSelect callback through setOnSelect.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.entity.GoodInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * @Description: 配件匹配列表
 */
public class AccessoriesMatchListAdapterThree extends CommonAdapter4RecyclerView<GoodInfo> {

    /**
     * Null until setOnSelect is called.
     */
    OnSelect onSelect;

    public void setOnSelect(OnSelect onSelect) {
        this.onSelect = onSelect;
    }

    public AccessoriesMatchListAdapterThree(Context context, List<GoodInfo> datas, int layoutId) {
        super(context, datas, layoutId);

    }

    @Override
    public void convert(CommonHolder4RecyclerView helper, GoodInfo goodsInfo) {

        final ImageView ivSelect = (ImageView) helper.getView(R.id.iv_select);
        // Both branches set the image because a recycled view may still show the previous row's
        // icon.
        if (goodsInfo.isSelect) {
            ivSelect.setImageResource(R.drawable.mycar_addtask);
        } else {
            ivSelect.setImageResource(R.drawable.my_car_addtask_un);
        }
        ivSelect.setOnClickListener(new AccessoriesMatchSelectClickListener(this, goodsInfo, ivSelect));

        helper.setImageViewImage(R.id.iv_logo, ServerURL.IMAGE + goodsInfo.showPicture);
        helper.setTextViewText(R.id.tv_shop_company, goodsInfo.storeName);
        helper.setTextViewText(R.id.tv_shop_name, goodsInfo.goodsName);
        // The rate is a fraction. Moving the decimal point on a BigDecimal avoids double rounding
        // noise: 0.07 gives "7.0%", where 0.07 * 100 would give 7.000000000000001.
        helper.setTextViewText(R.id.tv_hao_ping_lv, BigDecimal.valueOf(goodsInfo.storePraiseRate.doubleValue()).movePointRight(2).doubleValue() + "%");
        helper.setTextViewText(R.id.tv_money, "¥" + goodsInfo.price + " ");
        helper.setTextViewText(R.id.tv_kucun, "库存: " + goodsInfo.inventory);

        final Button btnJian = (Button) helper.getView(R.id.btn_shop_jian);
        Button btnJia = (Button) helper.getView(R.id.btn_ship_jia);
        final TextView tvNumber = (TextView) helper.getView(R.id.tv_shop_number);
        tvNumber.setText(goodsInfo.buyNumber);
        // Listeners are rebuilt on every bind so they act on the item currently shown in this
        // recycled row.
        btnJian.setOnClickListener(new AccessoriesMatchMinusClickListener(this, goodsInfo, tvNumber));
        btnJia.setOnClickListener(new AccessoriesMatchPlusClickListener(this, goodsInfo, tvNumber));

        tvNumber.setOnClickListener(new AccessoriesMatchNumberClickListener(this, goodsInfo, tvNumber));
    }

    public interface OnSelect {
        public void onSelect(boolean isSelect);
    }
}
