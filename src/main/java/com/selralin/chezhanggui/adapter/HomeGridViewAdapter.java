/*
 * Feeds a GridView of home-page menu shortcuts from a MenuInfo list. Each cell shows a remote icon
 * and the entry's name, except the special entry handled in getView, which is drawn with a local
 * "add more" tile. The constructor keeps the caller's list reference, so changes to that list
 * appear once the grid refreshes.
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
import com.selralin.chezhanggui.entity.MenuInfo;

import java.util.List;

public class HomeGridViewAdapter extends BaseAdapter {
    List<MenuInfo> mList;
    Context context;

    public HomeGridViewAdapter(Context _context, List<MenuInfo> _list) {
        mList = _list;
        context = _context;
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
        // The row id is simply the position, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused. A new cell is inflated and looked up on every call, so each
        // call costs one inflate plus two findViewById lookups.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_indiana, parent, false);
        ImageView iv_image = (ImageView) inflate.findViewById(R.id.iv_myfragment_function_image);
        TextView tv_name = (TextView) inflate.findViewById(R.id.tv_myfragment_function_name);
        // id -100 marks the "add more" entry
        if (mList.get(position).id == -100) {
            iv_image.setImageResource(R.drawable.add_more);
            tv_name.setText("添加更多");
        } else {
            tv_name.setText(mList.get(position).name);
            // The icon URL is ServerURL.IMAGE with the entry's picture path appended, loaded
            // through the shared BaseApplication.imageLoader.
            BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + mList.get(position).picture, iv_image);
        }

        return inflate;
    }
}
