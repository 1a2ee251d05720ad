/*
 * Shows the same alphabetical brand list as the plain brand adapter, but for a selection screen
 * where each row also shows a tick image chosen from the brand's isSelect flag. Initials are
 * indexed once in the constructor for getStartPositionOfSection. getView decides headers by
 * comparing each row's initial with the row above, so the list must already be sorted by aleph for
 * headers to group correctly. Selection is read from the CarBrand objects on each bind, so a
 * changed isSelect shows up when the rows are redrawn.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.CarBrand;
import com.selralin.chezhanggui.view.indexListView.Indexer;

import java.util.HashMap;
import java.util.List;

/**
 * 选取汽车品牌
 * <p/>
 */
public class CarTypeBuyAdapterTwo extends BaseAdapter implements Indexer {

    private List<CarBrand> mCitys;
    private Context mContext;
    private final LayoutInflater mInflate;
    /**
     * Holds the first position of each uppercase initial: alephs "a", "A", "b" give {A:0, B:2}.
     */
    private HashMap<String, Integer> indexMap = new HashMap<String, Integer>();// 首字母在listView中的位置（[A,2],[B,5]之类的）


    public CarTypeBuyAdapterTwo(Context context, List<CarBrand> citys) {
        this.mCitys = citys;
        this.mContext = context;
        mInflate = LayoutInflater.from(mContext);
        for (int i = 0; i < mCitys.size(); i++) {
            String section = mCitys.get(i).aleph;
            // Brands without an aleph are left out of the index.
            if (section == null || "".equals(section))
                continue;
            // 取品牌的首字母
            section = section.toUpperCase().substring(0, 1);

            // 用HashMap存放listview的section相关信息，包括首字母[A,2],[B,5]之类的
            if (!indexMap.containsKey(section)) {
                indexMap.put(section, i);
            }
        }
    }

    @Override
    public int getCount() {
        return mCitys.size();
    }

    @Override
    public Object getItem(int position) {
        return mCitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        String aleph = mCitys.get(position).aleph;
        // Brands with equal aleph strings share an id; null gives 0.
        return aleph == null ? 0 : aleph.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_select_car_type, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView
                    .findViewById(R.id.tvName);
            holder.tvSection = (TextView) convertView
                    .findViewById(R.id.tvSection);
            holder.cutter = convertView
                    .findViewById(R.id.cutter_item_city);
            holder.ckSelect = (ImageView) convertView.findViewById(R.id.ck_select);
            holder.logo = (ImageView)convertView.findViewById(R.id.lv_logo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarBrand city = mCitys.get(position);
        holder.tvName.setText(city.carBrandName);
        // Both drawables are set explicitly, so a recycled row never keeps the previous brand's
        // tick state.
        holder.ckSelect.setImageResource(city.isSelect ? R.drawable.mycar_addtask : R.drawable.my_car_addtask_un);
        BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + city.carBrandLogo, holder.logo);
        char section = firstLetter(city.aleph);

        // Position 0 always shows a header; with a missing aleph firstLetter yields a space, so
        // the header text is a single space.
        if (position == 0) {
            setIndex(holder.tvSection, String.valueOf(section));
            holder.cutter.setVisibility(View.GONE);
        } else {
            // 上一个品牌的首字母
            char pSection = firstLetter(mCitys.get(position - 1).aleph);

            // Two consecutive rows without an aleph both map to a space and therefore sit under
            // one header.
            if (section != pSection) { // 首字母与上一项不同时显示分组标题
                setIndex(holder.tvSection, String.valueOf(section));
                holder.cutter.setVisibility(View.GONE);
            } else {
                // 同首字母的，都隐藏tvIndex
                holder.tvSection.setVisibility(View.GONE);
                holder.cutter.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    private void setIndex(TextView tvSection, String section) {
        tvSection.setVisibility(View.VISIBLE);
        tvSection.setText(section);
    }

    private static char firstLetter(String aleph) {
        // Null or empty input becomes ' ' rather than 0, unlike the brand adapter's helper; other
        // input is uppercased before its first char is taken.
        return aleph == null || aleph.length() == 0 ? ' ' : aleph.toUpperCase().charAt(0);
    }


    @Override
    public int getStartPositionOfSection(String section) {
        int position = -1;
        if (indexMap.containsKey(section)) {
            // Only an uppercase single-letter string can match; unknown sections return -1.
            position = indexMap.get(section);
        }
        return position;
    }


    static class ViewHolder {
        TextView tvSection;
        TextView tvName;
        View cutter;
        ImageView ckSelect;
        ImageView logo;
    }
}
