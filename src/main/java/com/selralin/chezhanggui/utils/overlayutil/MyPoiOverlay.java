/*
 * Shows numbered POI markers for a search result and, when one is tapped, centres the map on it
 * and opens an info window with its name and address. The window's close icon hides it, and its
 * detail button runs a POI detail search keyed by the POI's uid. When that search succeeds, the
 * returned detail URL is opened with an ACTION_VIEW intent. mPosition links the marker tap to the
 * later button tap, so onPoiClick must run before the detail button is pressed.
 */
package com.selralin.chezhanggui.utils.overlayutil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;

public class MyPoiOverlay extends PoiOverlay implements View.OnClickListener {

  /**
   * Holds the most recently created detail search; each listener destroys the instance it
   * captured, not this field.
   */
  private PoiSearch mPoiSearch;
  Context mContext;
  BaiduMap mBaiduMap;

  /**
   * Index into getPoiResult().getAllPoi() of the POI whose window is open, or -1 after the window
   * is closed.
   */
  private int mPosition;

  public MyPoiOverlay(Context context, BaiduMap baiduMap) {
    super(context, baiduMap);
    this.mContext = context;
    this.mBaiduMap = baiduMap;
  }

  /**
   * Returns true so the tap counts as handled; the parent's default returns false.
   */
  @Override public boolean onPoiClick(int index) {
    super.onPoiClick(index);
    mPosition = index;
    // The index is the marker's stored list position, which counts entries skipped for having no
    // location, so it addresses getAllPoi() directly.
    PoiInfo poiInfo = getPoiResult().getAllPoi().get(index);
    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(poiInfo.location));
    showPopInfo(poiInfo);
    return true;
  }

  private void showPopInfo(PoiInfo poiInfo) {
    View view = View.inflate(mContext, R.layout.pop, null);
    TextView tv_pop_name = view.findViewById(R.id.tv_pop_name);
    TextView tv_pop_address = view.findViewById(R.id.tv_pop_address);
    ImageView iv_pop_delete = view.findViewById(R.id.iv_pop_delete);
    Button btn_pop_detail = view.findViewById(R.id.btn_pop_detail);

    iv_pop_delete.setOnClickListener(this);
    btn_pop_detail.setOnClickListener(this);

    tv_pop_name.setText(poiInfo.name);
    tv_pop_address.setText(poiInfo.address);

    // The window is anchored at the POI's location with a vertical offset of -60.
    InfoWindow infoWindow = new InfoWindow(view, poiInfo.location, -60);
    mBaiduMap.showInfoWindow(infoWindow);
  }

  /**
   * The close icon and the detail button share this listener and are told apart by view id.
   */
  @Override @SingleClick public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_pop_delete:
        mPosition = -1;
        mBaiduMap.hideInfoWindow();
        break;
      case R.id.btn_pop_detail:
        poiDetailSearch();
        break;
    }
  }

  private void poiDetailSearch() {
    // Uses the index stored by the last onPoiClick.
    PoiInfo poiInfo = getPoiResult().getAllPoi().get(mPosition);
    // A new search instance is created for each detail request. The listener destroys the
    // instance it was registered on.
    final PoiSearch poiSearch = PoiSearch.newInstance();
    mPoiSearch = poiSearch;
    mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
      @Override public void onGetPoiResult(PoiResult poiResult) {

      }

      @Override public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        // On any search error the instance is released and a toast is shown instead of opening a
        // page.
        if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
          poiSearch.destroy();
          ToastUtil.showToastOnce(mContext, "暂时没有详细信息");
        } else {
          // Any exception from parsing the URL or starting the activity falls back to the same
          // toast.
          try {
            poiSearch.destroy();
            String url = poiDetailResult.getDetailUrl();
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
          }catch (Exception e){
            ToastUtil.showToastOnce(mContext, "暂时没有详细信息");
          }
        }
      }

      @Override public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

      }

      @Override public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

      }
    });
    PoiDetailSearchOption detailSearchOption = new PoiDetailSearchOption();
    detailSearchOption.poiUid(poiInfo.uid);
    mPoiSearch.searchPoiDetail(detailSearchOption);
  }
}
