/*
 * Pairs a bitmap with a path string. The bitmap is transient, so serialization keeps only the
 * path, and ImageLoadActivity reads that path through getmPaths().
 */
package com.selralin.chezhanggui.baselibrary.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class Extras implements Serializable {
    /**
     * Comes back null after deserialization.
     */
    private transient Bitmap mBitmaps;
    private String mPaths;

    public Extras(Bitmap mBitmaps, String mPaths) {
        this.mBitmaps = mBitmaps;
        this.mPaths = mPaths;
    }

    public Bitmap getmBitmaps() {
        return mBitmaps;
    }

    public void setmBitmaps(Bitmap mBitmaps) {
        this.mBitmaps = mBitmaps;
    }

    public String getmPaths() {
        return mPaths;
    }

    public void setmPaths(String mPaths) {
        this.mPaths = mPaths;
    }
}
