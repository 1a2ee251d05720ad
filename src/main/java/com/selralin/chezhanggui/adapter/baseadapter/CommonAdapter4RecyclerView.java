/*
 * Base RecyclerView adapter that inflates every row from one layout id into a
 * CommonHolder4RecyclerView. On bind, it records the position on the holder, then hands the row's
 * item to the subclass's convert. Subclasses share mContext and mData directly. Helpers open
 * activities, optionally choosing between two by the login flag.
 */
package com.selralin.chezhanggui.adapter.baseadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selralin.chezhanggui.AppConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter4RecyclerView<T> extends RecyclerView.Adapter{

    public Context mContext;
    public List<T> mData;
    protected View mView;
    private int layoutId;

    public CommonAdapter4RecyclerView(Context mContext, List<T> mData, int layoutID) {
        this.mContext = mContext;
        // A null list becomes an empty ArrayList, so getItemCount and get never see null.
        this.mData = mData == null ? new ArrayList<>() : mData;
        this.layoutId = layoutID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share layoutId; mView keeps only the most recently
        // inflated row.
        mView = ((LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE)).inflate(layoutId,parent,false);
        return new CommonHolder4RecyclerView(mView);
    }

    public abstract void convert(CommonHolder4RecyclerView holder,T itemData);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CommonHolder4RecyclerView holder = (CommonHolder4RecyclerView) viewHolder;
        // Set before convert so subclass code and click listeners can read the bound position.
        holder.position = position;
        convert(holder,mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size():0;
    }

    protected void openActivity(Class<?> name){
        Intent intent = new Intent(mContext,name);
        mContext.startActivity(intent);
    }

    /**
     * Opens name1 when AppConfig.isLogin is true, otherwise name2.
     */
    protected void isLoginWithOpenActivity(Class<?> name1,Class<?> name2){
        if(AppConfig.isLogin){
            openActivity(name1);
        }else{
            openActivity(name2);
        }
    }
}
