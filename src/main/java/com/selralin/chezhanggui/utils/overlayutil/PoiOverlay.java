/*
 * Turns a PoiResult into at most fifty markers, each with an icon rendered from a layout that
 * shows the POI's one-based position in the result list. Each marker stores its list index in a
 * Bundle, and onMarkerClick maps a tapped marker back to onPoiClick, which subclasses override to
 * react. setData must supply the result before getOverlayOptions can produce anything.
 */
package com.selralin.chezhanggui.utils.overlayutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.selralin.chezhanggui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示poi的overlay
 */
public class PoiOverlay extends OverlayManager {

  /**
   * Cap on the number of markers built from one result.
   */
  private static final int MAX_POI_SIZE = 50;

  private PoiResult mPoiResult = null;
  Context mContext;

  public PoiOverlay(Context context, BaiduMap baiduMap) {
    super(baiduMap);
    mContext = context;
  }

  /**
   * 设置POI数据
   *
   * @param poiResult 设置POI数据
   */
  public void setData(PoiResult poiResult) {
    this.mPoiResult = poiResult;
  }

  @Override
  public final List<OverlayOptions> getOverlayOptions() {
    // A missing result or POI list yields null; an empty list yields an empty marker list.
    if (mPoiResult == null || mPoiResult.getAllPoi() == null) {
      return null;
    }
    int markerSize = 0;
    List<OverlayOptions> markerList = new ArrayList<OverlayOptions>();
    // Entries without a location are skipped, but the label uses i + 1. So if item 0 has no
    // location, the first marker shows 2, and its number always matches its list position.
    for (int i = 0; i < mPoiResult.getAllPoi().size()
        && markerSize < MAX_POI_SIZE; i++) {
      if (mPoiResult.getAllPoi().get(i).location == null) {
        continue;
      }
      markerSize++;
      Bundle bundle = new Bundle();
      // Read back under the same key in onMarkerClick.
      bundle.putInt("index", i);
      markerList.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(i + 1)))
          .extraInfo(bundle).position(mPoiResult.getAllPoi().get(i).location));
    }
    return markerList;
  }

  public PoiResult getPoiResult() {
    return mPoiResult;
  }

  @Override
  public final boolean onMarkerClick(Marker marker) {
    // Markers that are not in this overlay's list are left for other handlers.
    if (!mOverlayList.contains(marker)) {
      return false;
    }
    if (marker.getExtraInfo() != null) {
      return onPoiClick(marker.getExtraInfo().getInt("index"));
    }
    return false;
  }

  /**
   * 覆写此方法以改变默认点击行为
   *
   * @param i 被点击的poi在 {@link com.baidu.mapapi.search.poi.PoiResult#getAllPoi()} 中的索引
   * @return 是否处理了该点击事件
   */
  public boolean onPoiClick(int i) {
    // Default: the click is not handled.
    return false;
  }

  @Override
  public boolean onPolylineClick(Polyline polyline) {
    return false;
  }

  /**
   * Renders the numbered marker layout off screen and returns a bitmap copy of it for use as a
   * marker icon.
   */
  private Bitmap getViewBitmap(int i) {
    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    LinearLayout view =
        (LinearLayout) inflater.inflate(R.layout.baidu_overlay_number_with_marker, null);
    TextView numberTv = view.findViewById(R.id.tv_marker_number);
    // Concatenating with "" passes a string; setText(int) would treat the number as a resource id.
    numberTv.setText("" + i);
    view.setDrawingCacheEnabled(true);
    // UNSPECIFIED lets the layout take its natural size, since it has no parent to size it.
    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    view.buildDrawingCache();
    // Copies the drawing cache so the returned bitmap is separate from the view's own cache.
    return Bitmap.createBitmap(view.getDrawingCache());
  }
}
