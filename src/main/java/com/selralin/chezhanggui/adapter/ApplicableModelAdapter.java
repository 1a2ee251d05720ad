/*
 * Adapts car brands (BrandlistVo) for an indexed ListView. The constructor builds a map from the
 * uppercase first letter of each ALEPH to the first position that starts with that letter, and
 * getStartPositionOfSection uses it to jump the list. getView shows the brand name and logo, plus
 * a letter header on any row whose letter differs from the row before it.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.BrandlistVo;
import com.selralin.chezhanggui.view.indexListView.Indexer;

import java.util.HashMap;
import java.util.List;

/**
 * 查询车型列表数据适配器
 *
 */
public class ApplicableModelAdapter extends BaseAdapter implements Indexer {
    private Context mContext;
    private LayoutInflater mInflate;
    private List<BrandlistVo> mList;
    /**
     * Maps a first letter to its first row index. It is filled only in the constructor, so later
     * changes to the list are not reflected.
     */
    private HashMap<String, Integer> indexMap = new HashMap<String, Integer>();

    public ApplicableModelAdapter(Context context, List<BrandlistVo> lists) {
        mContext = context;
        mList = lists;
        mInflate = LayoutInflater.from(mContext);
        //通过下面for循环 （目的：建立字母与字母下面车辆信息首位置关系，方便ListView建立索引）
        for (int i = 0; i < mList.size(); i++) {
            String PYFirst = mList.get(i).getALEPH();
            if ((PYFirst != null) && !("".equals(PYFirst))) {
                // For example ALEPH "audi" gives "A". Only the first row with a letter is stored;
                // if the list had "A" rows at positions 0 and 5, the map would hold A→0.
                String IndexName = PYFirst.toUpperCase().substring(0, 1);
                if (!indexMap.containsKey(IndexName))
                    indexMap.put(IndexName, i);
            }
        }
    }

    public List<BrandlistVo> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        String aleph = mList.get(position).getALEPH();
        // Rows that share an ALEPH get the same id, and a null ALEPH gives 0.
        return aleph == null ? 0 : aleph.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarTypeBuyAdapter.ViewHolder vh;
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_car_brand, parent, false);
            vh = new CarTypeBuyAdapter.ViewHolder();
            vh.tvName = (TextView) convertView.findViewById(R.id.tvName);

            vh.tvSection = (TextView) convertView.findViewById(R.id.tvSection);

            vh.cutter = convertView.findViewById(R.id.cutter_item_city);

            vh.ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);

            convertView.setTag(vh);
        } else {
            vh = (CarTypeBuyAdapter.ViewHolder) convertView.getTag();
        }

        final BrandlistVo brandlistVo = mList.get(position);
        vh.tvName.setText(brandlistVo.getBRANDNAME());
        // The logo URL is the image base address followed by BRANDLOGO.
        BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + brandlistVo.getBRANDLOGO(), vh.ivLogo);

        final String pinyin = brandlistVo.getALEPH();
        // A row with an empty ALEPH leaves the header and divider visibility as the recycled view
        // last had it.
        if (!TextUtils.isEmpty(pinyin)) {
            char firstChar = pinyin.toUpperCase().charAt(0);
            // Row 0 always shows its letter. The second setVisibility call wins, so the divider
            // ends up visible.
            if (position == 0) {
                setIndex(vh.tvSection, String.valueOf(firstChar));
                vh.cutter.setVisibility(View.GONE);//不显示横线
                vh.cutter.setVisibility(View.VISIBLE);//显示横线
            } else {
                // A previous row with empty ALEPH counts as a different letter.
                String prevPinyin = mList.get(position - 1).getALEPH();
                // A row starts a new section when the previous row's ALEPH is empty or begins with
                // a different letter; for example "benz" after "audi" shows header "B" and hides
                // the divider.
                if (TextUtils.isEmpty(prevPinyin) || firstChar != prevPinyin.toUpperCase().charAt(0)) {
                    setIndex(vh.tvSection, String.valueOf(firstChar));
                    vh.cutter.setVisibility(View.GONE);
                } else {
                    // A row with the same letter as the row before hides the header and shows only
                    // the divider line.
                    vh.tvSection.setVisibility(View.GONE);
                    vh.cutter.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }

    private void setIndex(TextView tv, String content) {
        tv.setVisibility(View.VISIBLE);
        tv.setText(content);
    }

    @Override
    public int getStartPositionOfSection(String s) {
        // A letter with no rows, such as "Z" when no brand starts with Z, returns -1.
        if (indexMap.containsKey(s)) {
            return indexMap.get(s);
        } else {
            return -1;
        }
    }

    static class ViewHolder {

        ImageView ivLogo;

        /**
         * 车名字
         */
        TextView tvName;
        /**
         * 字母
         */
        TextView tvSection;
        /**
         * 线
         */
        View cutter;
    }
}
