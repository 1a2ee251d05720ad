/* Stand-in for afinal (no registry serves it): shows an image from a URL, loaded by Glide. */
package net.tsz.afinal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class FinalBitmap {

    private final Context context;

    private FinalBitmap(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    /** An ImageView gets the image as its picture, any other view as its background. */
    public void display(final View view, String url) {
        if (view instanceof ImageView) {
            Glide.with(context).load(url).into((ImageView) view);
        } else {
            Glide.with(context).load(url).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    view.setBackground(resource);
                }
            });
        }
    }
}
