/*
 * Shows the goods that match the scrap-part types picked on the previous screen, and lets the user
 * send the selected goods to the cart or to a project table. initView reads the picked types and
 * the model from the intent, fills the list once from the GET_GOOD_INFO request, and wires the
 * buttons. Each click goes through onClick, which passes control to SingleClickAspect's check in
 * onClickAdvice before onClickBody runs. onClickBody gathers the ticked goods from the adapter's
 * three-level data. addShopCar then posts them as JSON and broadcasts a RefreshShopCarEventBus on
 * success.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.TypeShoppingScrapPiecesMatchListAdapterOne;
import com.selralin.chezhanggui.entity.CarPartVo;
import com.selralin.chezhanggui.entity.FirstTypeList;
import com.selralin.chezhanggui.entity.GoodInfo;
import com.selralin.chezhanggui.entity.GoodListInfo;
import com.selralin.chezhanggui.entity.GoodsList;
import com.selralin.chezhanggui.eventbus.RefreshShopCarEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.ShowSelectShopPopup;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

//类型商城 拆车件匹配列表界面
public class TypeShoppingScrapPiecesMatchListActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.mrv_list)
    RecyclerView mrvList;
    @BindView(R.id.btn_add_shop_car)
    Button btnAddShopCar;
    @BindView(R.id.btn_add_table)
    Button btnAddTable;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.tv_show_select_num)
    TextView tvShowSelectNum;
    @BindView(R.id.ll_show_select_num)
    LinearLayout llShowSelectNum;
    private TypeShoppingScrapPiecesMatchListAdapterOne adapterOne;
    /**
     * Types passed in under the carTypeList extra. They are read in initView, counted for the
     * summary text and handed to the popup on ll_show_select_num.
     */
    private ArrayList<FirstTypeList> selectShopList;
    /**
     * Every typeId of selectShopList joined with commas, always ending in a trailing comma.
     * getHttpShopInfo strips that comma before sending the value as scrapIds.
     */
    private String carId;
    /**
     * Raw typeId extra, sent unchanged as the carModels parameter.
     */
    private String typeId;
    /**
     * Static description of onClick's execution, built once in ajc$preClinit. onClick uses it to
     * make the join point that it passes to the click advice.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TypeShoppingScrapPiecesMatchListActivity.java", TypeShoppingScrapPiecesMatchListActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.TypeShoppingScrapPiecesMatchListActivity", "android.view.View", "v", "", "void"), 109);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_type_shopping_scrap_pieces_match_list, "拆车件匹配列表");
    }

    @Override
    protected void initView() {
        // The cast expects the caller to have put an ArrayList of FirstTypeList under carTypeList;
        // the loop below then builds carId from it.
        selectShopList = (ArrayList<FirstTypeList>) getIntent().getSerializableExtra("carTypeList");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectShopList.size(); i++) {
            sb.append(selectShopList.get(i).typeId).append(",");
        }
        // Example: typeIds 3 and 7 give carId "3,7,".
        carId = sb.toString();
        typeId = getIntent().getStringExtra("typeId");
        mrvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows are filled only by getHttpShopInfo's success callback, which replaces mData.
        adapterOne = new TypeShoppingScrapPiecesMatchListAdapterOne(this,null,R.layout.item_tsspml_one);
        mrvList.setAdapter(adapterOne);
        getHttpShopInfo();
        tvShowSelectNum.setText("已选" + selectShopList.size() + "项商品类型");
        setOnClickListeners(this, btnAddShopCar, btnAddTable, btnBuy, llShowSelectNum);
    }

    /**
     * Shows the loading dialog and posts the token, scrapIds and carModels, then dismisses the
     * dialog on either outcome. Success replaces the list; failure shows the server message as a
     * toast.
     */
    private void getHttpShopInfo() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        // Drops carId's trailing comma, so "3,7," becomes "3,7". This expects at least one
        // selected type, because an empty carId has no comma to drop.
        params.put("scrapIds", carId.substring(0, carId.length() - 1));
        params.put("carModels", typeId);
        EasyHttp.doPost(mContext,
                ServerURL.GET_GOOD_INFO,
                params,
                null,
                GoodsList.class,
                true,
                new EasyHttp.OnEasyHttpDoneListener<List<GoodsList>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<GoodsList>> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        // Clear then addAll replaces the previous rows instead of appending to
                        // them, and notifyDataSetChanged redraws the whole list.
                        adapterOne.mData.clear();
                        adapterOne.mData.addAll(resultBean.data);
                        adapterOne.notifyDataSetChanged();
                    }

                    @Override
                    public void onEasyHttpFailure(int code, String msg) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, msg);
                    }
                });
    }


    @Override
    public void onClick( View view) {
        // Wraps this call as a join point carrying the clicked view, so the aspect check in
        // onClickAdvice can read the view back from getArgs.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        onClickAdvice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the click body unless the click follows too quickly on the previous one
    private static final void onClickAdvice(TypeShoppingScrapPiecesMatchListActivity activity, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Takes the first argument that is a View; onClick passes only the clicked view, so this
        // finds that view.
        View clickedView = null;
        Object[] args = proceedingJoinPoint.getArgs();
        int count = args.length;
        for (int j = 0;; j++) {
            if (j >= count) break;
            Object arg = args[j];
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }

        // With no View argument there is nothing to check, so the body runs and the aspect's
        // isDoubleClick flag is reset to false.
        if (clickedView == null) {
            onClickBody(activity, view, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
            return;
        }
        // The body runs only when the aspect's isDoubleClick flag is set or when isFastDoubleClick
        // returns false for this view. Otherwise the click is dropped and the flag is left as it
        // was.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            onClickBody(activity, view, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }

    private static final void onClickBody(TypeShoppingScrapPiecesMatchListActivity activity, View view, JoinPoint joinPoint) {
        // Builds one CarPartVo per ticked GoodInfo by walking the adapter rows, then their
        // GoodsList groups, then each group's GoodsInfos. This runs on every click, including
        // clicks on the summary row, before the switch checks which view was hit.
        ArrayList<CarPartVo> carPartVoList = new ArrayList<>();
        for (int i = 0; i < activity.adapterOne.mData.size(); i++) {
            List<GoodListInfo> GoodsList = activity.adapterOne.mData.get(i).GoodsList;
            for (int j = 0; j < GoodsList.size(); j++) {
                List<GoodInfo> GoodsInfos = GoodsList.get(j).GoodsInfos;
                for (int k = 0; k < GoodsInfos.size(); k++) {
                    if (GoodsInfos.get(k).isSelect) {
                        CarPartVo carPartVo = new CarPartVo();
                        carPartVo.goodsId = GoodsInfos.get(k).goodsId;
                        // buyNumber is held as text and is parsed to an int for quality; specId is
                        // turned into a string.
                        carPartVo.quality = Integer.parseInt(GoodsInfos.get(k).buyNumber);
                        carPartVo.specId = String.valueOf(GoodsInfos.get(k).specId);
                        carPartVoList.add(carPartVo);
                    }
                }
            }
        }
        // Both button cases refuse an empty selection with a toast instead of sending a request or
        // navigating.
        switch (view.getId()) {
            case R.id.btn_add_shop_car:
                if (carPartVoList.size() > 0) {
                    activity.addShopCar(carPartVoList);
                } else {
                    ToastUtil.showToastDefault(activity.mContext, "没有选择商品");
                }
                break;
            case R.id.btn_add_table:
                if (carPartVoList.size() > 0) {
                    // The list goes inside a Bundle stored under carPart, and within that Bundle
                    // the list itself is keyed carPartVoList.
                    Intent intent = new Intent(activity, VinSelectProjectTableActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("carPartVoList", carPartVoList);
                    intent.putExtra("carPart", bundle);
                    activity.startActivity(intent);
                } else {
                    ToastUtil.showToastDefault(activity.mContext, "没有选择商品");
                }

                break;

            case R.id.ll_show_select_num:
                // Shows the picked types anchored on the summary row.
                new ShowSelectShopPopup(activity, activity.selectShopList, activity.llShowSelectNum).show();
                break;
        }
    }

    /**
     * Serializes the list with fastjson into the json parameter and posts it with the token. On
     * success it shows a toast and posts RefreshShopCarEventBus on the default EventBus, so
     * subscribers can reload the cart; on failure it shows the server message.
     */
    private void addShopCar(List<CarPartVo> carPartVoList) {
        String json = JSON.toJSONString(carPartVoList);

        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("json", json);
        EasyHttp.doPost(mContext,
                ServerURL.ADD_SCRAP_GOODS_To_CART,
                params,
                null,
                null,
                true,
                new EasyHttp.OnEasyHttpDoneListener<Object>() {
                    @Override
                    public void onEasyHttpSuccess( ResultBean<Object> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, "加入购物车成功");
                        EventBus.getDefault().post(new RefreshShopCarEventBus());
                    }

                    @Override
                    public void onEasyHttpFailure(int code, String msg) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, msg);
                    }
                });
    }
}
