/*
 * Shows a full-size drop-down window of selectable tags and reports the chosen tag IDs. The
 * constructor flattens the nested group structure into tlists, inflates the layout, creates the
 * window, attaches a tag adapter and wires the clear and confirm buttons. Those listeners read and
 * replace the popup's package-private fields. Callers register the selection callback, then call
 * show; confirm calls dismiss and then the callback.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.entity.Flist;
import com.selralin.chezhanggui.entity.Tlist;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PurchasingRequistionPopup {

	private Context context;
	private PopupWindow mPopupWindow;
	/**
	 * Source groups, read only in the constructor to build tlists.
	 */
	private List<Flist> list;
	View popupView;
	LayoutInflater layoutInflater;
	LinearLayout linearLayout;
	TagFlowLayout idFlowlayout;
	/**
	 * Flat list of every tag across all groups and sub-groups, in nesting order; flow layout
	 * positions index into it.
	 */
	List<Tlist> tlists;
	TagAdapter tagAdapter;
	
	/**
	 * Receives the comma-joined IDs on confirm; set it before the user can confirm.
	 */
	OnSelectListInferface onSelectListInferface;

	public void setOnSelectListInferface(
			OnSelectListInferface onSelectListInferface) {
		this.onSelectListInferface = onSelectListInferface;
	}

	public PurchasingRequistionPopup(Context context, List<Flist> list,LinearLayout linearLayout) {
		this.list = list;
		this.context=context;
		this.linearLayout=linearLayout;

		layoutInflater =LayoutInflater.from(context);
		tlists=new ArrayList<>();
		// Example: one group whose two sub-lists hold 2 and 3 tags gives five entries, the first
		// sub-list's first; an empty group list gives no tags.
		for(int i=0;i<this.list.size();i++){
			for(int j = 0;j<this.list.get(i).sList.size();j++){
				tlists.addAll(this.list.get(i).sList.get(j).tList);
			}
		}
		
		popupView = LayoutInflater.from(context).inflate(R.layout.popup_purchasing_requistion, null);
		idFlowlayout=(TagFlowLayout) popupView.findViewById(R.id.id_flowlayout);
		// initView wraps popupView, so it must run after inflation.
		initView();
		
		tagAdapter = new TagAdapter<Tlist>(tlists) {
			@Override
			public View getView(FlowLayout parent, int position, Tlist tlist) {
				TextView tv= (TextView) layoutInflater.inflate(R.layout.tv,
						idFlowlayout, false);
				tv.setText(tlist.NAME);
				return tv;
			}
		};
		// Both listeners get this popup so they can reach idFlowlayout, tlists and the callback.
		popupView.findViewById(R.id.btn_clear).setOnClickListener(new PurchasingRequistionClearListener(this));
		popupView.findViewById(R.id.btn_true).setOnClickListener(new PurchasingRequistionConfirmListener(this, context));

		idFlowlayout.setAdapter(tagAdapter);
	}

	private void initView() {
		// The final true makes the window focusable; it is sized to match its parent both ways.
		mPopupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
	}

	public void show() {

		// Anchors the window below the layout given to the constructor.
		mPopupWindow.showAsDropDown(linearLayout);
	}

	public void dismiss() {
		mPopupWindow.dismiss();
	}

	public interface OnSelectListInferface {
		void selectList(String ids);
	}

}
