/*
 * Binds a list of photo path strings into image cells for the review picture strip, loading each
 * one with Glide into the iv_photo view. Local and remote pictures get the same placeholder, error
 * image, center crop and cross-fade.
 */
package com.selralin.chezhanggui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.baseadapter.CommonAdapter4RecyclerView;
import com.selralin.chezhanggui.adapter.baseadapter.CommonHolder4RecyclerView;

import java.io.File;
import java.util.List;

/**
 * 晒图
 */
public class ServiceCommentImgsRvAdapter extends CommonAdapter4RecyclerView<String> {
    public ServiceCommentImgsRvAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonHolder4RecyclerView mCommonHolder4RecyclerView, String data) {
        ImageView ivPhoto = (ImageView) mCommonHolder4RecyclerView.getView(R.id.iv_photo);
        if (!data.startsWith("http"))  //若不是以http开头,说明是本地图片
            Glide.with(mContext).load(new File(data)).placeholder(R.drawable.default_loader).error(R.drawable.default_loader).centerCrop().crossFade().into(ivPhoto);
        else //否则就是网络图片
            Glide.with(mContext).load(data).placeholder(R.drawable.default_loader).error(R.drawable.default_loader).centerCrop().crossFade().into(ivPhoto);
    }
}
