/*
 * Stand-in for the Umeng share SDK (no registry serves it): the share board whose platform
 * buttons b.java handles. There is no share service here, so sharing to a platform does nothing.
 */
package com.umeng.socialize.shareboard.adapter;

import android.content.Context;
import android.widget.PopupWindow;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

class a {

    Context b;
    PopupWindow c;

    static void access$3900(a board, SnsPlatform platform, SHARE_MEDIA media) {
    }
}
