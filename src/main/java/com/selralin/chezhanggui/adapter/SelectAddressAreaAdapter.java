/*
 * Lists the areas at one level of a province, city and district picker. Tapping an area that has
 * children, while no city has been chosen yet, opens another SelectAddressAreaActivity for the
 * next level and passes along the choices made so far. Any other tap posts a
 * ProvinceCityAreaEventBus carrying the full selection. The levels are told apart only by which of
 * provinceId and cityId are null.
 */
package com.selralin.chezhanggui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.SelectAddressAreaActivity;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.ListenerWithPosition;
import com.selralin.chezhanggui.entity.Area;
import com.selralin.chezhanggui.eventbus.ProvinceCityAreaEventBus;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * desc: 地址选择
 */
public class SelectAddressAreaAdapter extends CommonAdapter4RecyclerView<Area> implements ListenerWithPosition.OnClickWithPositionListener<CommonHolder4RecyclerView> {

    /**
     * Null province and city mean this screen lists provinces; a province alone means it lists
     * cities; both together mean it lists districts.
     */
    @Nullable
    private final Long provinceId;
    @Nullable
    private final String province;
    @Nullable
    private final Long cityId;
    @Nullable
    private final String city;

    public SelectAddressAreaAdapter(Activity activity, List<Area> data, int layoutId, @Nullable Long provinceId, @Nullable String province, @Nullable Long cityId, @Nullable String city) {
        super(activity, data, layoutId);
        this.provinceId = provinceId;
        this.province = province;
        this.cityId = cityId;
        this.city = city;
    }

    @Override
    public void convert(CommonHolder4RecyclerView holder, Area value) {
        holder.setOnClickListener(this, R.id.ll_address_name);
        holder.setTextViewText(R.id.tv_address_name, value.name);
    }

    @Override
    public void onClick(View v, int position, CommonHolder4RecyclerView holder) {
        final Area area = mData.get(position);
        switch (v.getId()) {
            case R.id.ll_address_name:
                // Once cityId is set, a tap always ends the selection, even if the tapped area has
                // children.
                if (area.children.size() > 0 && cityId == null) {
                    Intent intent = new Intent(mContext, SelectAddressAreaActivity.class);
                    // At the province level the tapped area becomes the province. At the city
                    // level the province is forwarded unchanged and the tapped area becomes the
                    // city.
                    if (provinceId == null) {
                        intent.putExtra("provinceId", area.id);
                        intent.putExtra("province", area.name);
                    } else {
                        intent.putExtra("provinceId", (long) provinceId);
                        intent.putExtra("province", province != null ? province : "");
                        intent.putExtra("cityId", area.id);
                        intent.putExtra("city", area.name);
                    }
                    // The children list is cast to Serializable so it can travel as an extra and
                    // become the next screen's list.
                    intent.putExtra("area", (Serializable) area.children);
                    mContext.startActivity(intent);
                } else {
                    // Missing levels are sent as 0 and empty strings. For example, tapping a
                    // childless province at the top level sends province 0 and "", city 0 and "",
                    // and the province itself as the area.
                    EventBus.getDefault().post(new ProvinceCityAreaEventBus(provinceId == null ? 0 : provinceId, province == null ? "" : province,
                            cityId == null ? 0 : cityId, city == null ? "" : city, area.id, area.name != null ? area.name : ""));
                }
                break;
        }
    }
}
