/*
 * Supplies the banner widget with images through Glide, building each URL as the server image base
 * plus the item's picture path. It accepts both banner items and picture-list items; for any other
 * kind of path it loads nothing and leaves the view as it was.
 */
package com.selralin.chezhanggui.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.BannerVo;
import com.selralin.chezhanggui.entity.PicListsVo;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof BannerVo) {
            BannerVo bannerVo = (BannerVo) path;
            Glide.with(context).load(ServerURL.IMAGE + bannerVo.ADVIMAGE).into(imageView);
        } else if (path instanceof PicListsVo) {
            PicListsVo picListsVo = (PicListsVo) path;
            Glide.with(context).load(ServerURL.IMAGE + picListsVo.getPicture()).into(imageView);
        }
    }
}
