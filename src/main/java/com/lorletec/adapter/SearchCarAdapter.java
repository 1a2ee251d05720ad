/*
 * Lists searchable cars grouped by the first letter of each entry's sort letters, with a letter
 * header above the first row of each group. It implements SectionIndexer, where a section number
 * is the character code of that first letter. getView combines getSectionForPosition and
 * getPositionForSection to decide which rows carry the header, so the list must already be ordered
 * by sort letters. updateListview swaps in a new list and asks the view to refresh.
 */
package com.lorletec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorletec.bean.SerachCar;
import com.lorletec.bluetooth.R;
import com.lorletec.viewholder.SearchCarViewHolder;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class SearchCarAdapter extends BaseAdapter implements SectionIndexer {
    private ArrayList<SerachCar> list;
    private Context mcontext;

    public SearchCarAdapter(ArrayList<SerachCar> list, Context mcontext) {
        this.list = list;
        this.mcontext = mcontext;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged so the list view redraws with the
     * new rows.
     */
    public void updateListview(ArrayList<SerachCar> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view1;
        SearchCarViewHolder searchCarViewHolder;
        if (view == null){
            searchCarViewHolder = new SearchCarViewHolder();
            view1 = LayoutInflater.from(mcontext).inflate(R.layout.item_searchcar_listview,null);
            TextView catalog = (TextView) view1.findViewById(R.id.searchcar_catalog);
            ImageView carimg = (ImageView) view1.findViewById(R.id.searchcar_carimg);
            TextView carttitle = (TextView) view1.findViewById(R.id.searchcar_cartitle);
            searchCarViewHolder.setSearchcar_carimg(carimg);
            searchCarViewHolder.setSearchcar_cartitle(carttitle);
            searchCarViewHolder.setSearchcar_catalog(catalog);
            view1.setTag(searchCarViewHolder);
        }else {
            view1 = view;
            searchCarViewHolder = (SearchCarViewHolder) view1.getTag();
        }
        searchCarViewHolder.getSearchcar_catalog().setText(list.get(i).getSearchcar_catalog());
        FinalBitmap fb = FinalBitmap.create(mcontext);
        // The stored image path is appended unchanged to the server base, and the picture loads
        // into the cached image view.
        fb.display(searchCarViewHolder.getSearchcar_carimg(), "http://obd.service.example:8980/" +list.get(i).getSearchcar_carimg());
        searchCarViewHolder.getSearchcar_cartitle().setText(list.get(i).getSearchcar_cartitle());

        // The header shows only when this row is the first row of its section. For sort letters
        // "A","A","B", row 1 finds section 'A' starting at row 0 and hides its header, while rows
        // 0 and 2 show "A" and "B".
        int section=getSectionForPosition(i);
        if(i == getPositionForSection(section)){
            searchCarViewHolder.getSearchcar_catalog().setVisibility(View.VISIBLE);
            searchCarViewHolder.getSearchcar_catalog().setText(list.get(i).getSortLetters());
        }else{
            searchCarViewHolder.getSearchcar_catalog().setVisibility(View.GONE);
        }
        return view1;
    }


    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans from the top and returns the first row whose uppercased first letter has this
        // character code, or -1 if no row matches. The work grows with the list length on every
        // call.
        for (int i = 0; i < getCount(); i++) {
            char firstChar = list.get(i).getSortLetters().toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first character as its char code without uppercasing it, so 'B' gives 66. An
        // empty sort string makes charAt throw.
        return list.get(position).getSortLetters().charAt(0);
    }

    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
