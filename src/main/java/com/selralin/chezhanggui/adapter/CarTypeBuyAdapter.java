/*
 * Feeds a ListView of car brands. Each row shows the brand name, a logo loaded from
 * ServerURL.IMAGE plus the brand's logo path, and a letter header taken from the brand's aleph.
 * The constructor scans the list once and records the first position of each uppercase initial,
 * which getStartPositionOfSection returns to the Indexer side for jumping. getView separately
 * compares each row's initial with the previous row's to choose between a header and a divider, so
 * groups come out together only when the list is already ordered by aleph.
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
public class CarTypeBuyAdapter extends BaseAdapter implements Indexer {

    private List<CarBrand> mCitys;
    private Context mContext;
    private final LayoutInflater mInflate;
    /**
     * Keys are single uppercase letters, and only the first occurrence of each is kept: for alephs
     * "a", "A", "b" the map ends as {A:0, B:2}.
     */
    private HashMap<String, Integer> indexMap = new HashMap<String, Integer>();// 首字母在listView中的位置（[A,2],[B,5]之类的）

    public CarTypeBuyAdapter(Context context, List<CarBrand> citys) {
        this.mCitys = citys;
        this.mContext = context;
        mInflate = LayoutInflater.from(mContext);
        for (int i = 0; i < mCitys.size(); i++) {
            String section = mCitys.get(i).aleph;
            // Entries without an aleph get no index entry, so no section jump can land on them.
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

    public List<CarBrand> getList() {
        return mCitys;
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
        // Rows sharing the same aleph string share one id, and a null aleph gives 0.
        return aleph == null ? 0 : aleph.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_car_brand, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvSection = (TextView) convertView.findViewById(R.id.tvSection);
            holder.cutter = convertView.findViewById(R.id.cutter_item_city);
            holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarBrand city = mCitys.get(position);
        holder.tvName.setText(city.carBrandName);

        BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + city.carBrandLogo, holder.ivLogo);
        char section = firstLetter(city.aleph);

        // A missing aleph hides the header and shows only the divider, whatever row sits before
        // it.
        if (section == 0) {
            holder.tvSection.setVisibility(View.GONE);
            holder.cutter.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            setIndex(holder.tvSection, String.valueOf(section));
            holder.cutter.setVisibility(View.GONE);
        } else {
            // 上一个品牌的首字母
            char pSection = firstLetter(mCitys.get(position - 1).aleph);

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

    /**
     * Returns char 0 for null or empty input, which getView treats as no section; otherwise it
     * uppercases and takes the first char, so "b" and "B" fall in one group.
     */
    private static char firstLetter(String aleph) {
        if (aleph == null || aleph.length() == 0)
            return 0;
        return aleph.toUpperCase().charAt(0);
    }

    private void setIndex(TextView tvSection, String section) {
        tvSection.setVisibility(View.VISIBLE);
        tvSection.setText(section);
    }

    @Override
    public int getStartPositionOfSection(String section) {
        int position = -1;
        if (indexMap.containsKey(section)) {
            // The argument must be a single uppercase letter to match a key; anything else,
            // including lowercase, yields -1.
            position = indexMap.get(section);
        }
        return position;
    }

    static class ViewHolder {
        TextView tvSection;
        TextView tvName;
        View cutter;
        ImageView ivLogo;
    }
}
