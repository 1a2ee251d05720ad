/*
 * Feeds a ListView of cities that arrive already ordered, with a letter header above the first
 * city of each initial. The constructor scans the list once and maps each initial to its first
 * row. getView reads that map to decide whether a header shows, and SectionBar reads it through
 * getStartPositionOfSection to jump. The list is held by reference and the map is built only here,
 * so later changes to that list are not reflected in it.
 */
package com.selralin.chezhanggui.view.indexListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selralin.chezhanggui.R;

import java.util.HashMap;
import java.util.List;

/**
 * 城市列表：按拼音首字母分组，每组第一行显示字母标题
 */
public class CitySelectorAdapter extends BaseAdapter implements Indexer {

    private final List<City> mCities;
    private final LayoutInflater mInflater;
    /** 首字母在列表中的起始位置，如 [A,0],[B,5] */
    private final HashMap<String, Integer> indexMap = new HashMap<>();

    public CitySelectorAdapter(Context context, List<City> cities) {
        this.mCities = cities;
        this.mInflater = LayoutInflater.from(context);
        // Only the first row of each initial is kept: for Anqing, Beijing, Baoding the map is A→0,
        // B→1. If one initial's rows are not contiguous, only the earliest of them gets a header.
        for (int i = 0; i < mCities.size(); i++) {
            String section = getSection(mCities.get(i));
            if (!indexMap.containsKey(section)) {
                indexMap.put(section, i);
            }
        }
    }

    private static String getSection(City city) {
        String pinyin = city.getPinyin();
        // A null or empty pinyin is grouped under "#", which SectionBar has no letter for;
        // otherwise "beijing" gives "B".
        return pinyin == null || pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public Object getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_city_selector, parent, false);
            holder = new ViewHolder();
            holder.tvSection = (TextView) convertView.findViewById(R.id.tvSection);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        City city = mCities.get(position);
        holder.tvName.setText(city.getName());
        String section = getSection(city);
        // 每组第一行显示字母标题
        if (indexMap.get(section) == position) {
            holder.tvSection.setVisibility(View.VISIBLE);
            holder.tvSection.setText(section);
        } else {
            // Hiding is needed because a recycled row may still show the header of the row it
            // displayed before.
            holder.tvSection.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getStartPositionOfSection(String section) {
        Integer position = indexMap.get(section);
        // -1 means no city starts with that letter, which SectionBar treats as no jump.
        return position == null ? -1 : position;
    }

    static class ViewHolder {
        TextView tvSection;
        TextView tvName;
    }
}
