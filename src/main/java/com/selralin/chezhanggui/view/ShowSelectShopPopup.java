/*
 * Shows a drop-down PopupWindow under an anchor view that lists the typeName of each FirstTypeList
 * entry. Each show call inflates a new layout and fills its RecyclerView through an inner adapter
 * that reads the list held by reference. It sizes the window to the anchor's current width.
 */
package com.selralin.chezhanggui.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.entity.FirstTypeList;

import java.util.ArrayList;

/**
 * 在锚点下方弹出已选的商品品类列表
 */
public class ShowSelectShopPopup {

    private final Activity mActivity;
    /**
     * Held by reference, not copied; the adapter reads it at bind time, and a null list shows no
     * rows.
     */
    private final ArrayList<FirstTypeList> mSelectShopList;
    private final View mAnchor;

    public ShowSelectShopPopup(Activity activity, ArrayList<FirstTypeList> selectShopList, View anchor) {
        this.mActivity = activity;
        this.mSelectShopList = selectShopList;
        this.mAnchor = anchor;
    }

    public void show() {
        View popupView = LayoutInflater.from(mActivity).inflate(R.layout.popup_show_select_shop, null);
        RecyclerView rvList = popupView.findViewById(R.id.rv_list_recyclerview);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.setAdapter(new ShopTypeAdapter());
        // The width is the anchor's measured width, so the anchor must already be laid out or the
        // popup is zero wide; the last argument makes the window focusable.
        PopupWindow popupWindow = new PopupWindow(popupView, mAnchor.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selectmenu_bg_downward));
        popupWindow.showAsDropDown(mAnchor);
    }

    private class ShopTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the platform's single-line list item, whose text view has the id
            // android.R.id.text1 that onBindViewHolder reads.
            View view = LayoutInflater.from(mActivity).inflate(android.R.layout.simple_list_item_1, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is needed to create one.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(mSelectShopList.get(position).typeName);
        }

        @Override
        public int getItemCount() {
            return mSelectShopList == null ? 0 : mSelectShopList.size();
        }
    }
}
