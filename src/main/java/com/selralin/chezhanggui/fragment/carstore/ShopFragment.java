/*
 * Shows a list of goods or service categories as a fragment, with a search box and three vehicle
 * tabs that filter it. onCreate registers with EventBus and reads carTypeId from the arguments,
 * and initView wires up the views. getHttpData then loads the list for the current type and caches
 * it in shop or service, so a later switch through onEvent reuses the cache. After each load or
 * switch, mPosition is reset to 0 and the first category is posted as BoundShopListEventBus. Tab
 * changes post ShopOrServiceTypeEventBus with CarTypeTag, and search opens a list activity.
 * mPosition and CarTypeTag are static, so every instance shares them.
 */
package com.selralin.chezhanggui.fragment.carstore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.OEMListActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.CarPartShopActivity;
import com.selralin.chezhanggui.activity.ShopListActivity;
import com.selralin.chezhanggui.adapter.ShopAllAdapter;
import com.selralin.chezhanggui.entity.PlatGoodsType;
import com.selralin.chezhanggui.eventbus.BoundShopListEventBus;
import com.selralin.chezhanggui.eventbus.ShopOrServiceEventBus;
import com.selralin.chezhanggui.eventbus.ShopOrServiceTypeEventBus;
import com.selralin.chezhanggui.fragment.BaseFragment;
import com.selralin.chezhanggui.fragment.ShopRightListFragment;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.DisplayUtils;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.ViewIndicator;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ShopFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.rb_shop_all)
    RadioButton rbShopAll;
    @BindView(R.id.rb_shop_set_car)
    RadioButton rbShopSetCar;
    @BindView(R.id.rb_shop_shop_car)
    RadioButton rbShopShopCar;
    @BindView(R.id.rg_group_list)
    RadioGroup rgGroupList;
    @BindView(R.id.view_indicator)
    ViewIndicator viewIndicator;
    @BindView(R.id.rv_shop_type_list)
    RecyclerView listview;
    @BindView(R.id.edt_search_text)
    EditText edtSearchText;
    @BindView(R.id.iv_search_img)
    ImageView ivSearchImg;
    @BindView(R.id.frame_layout_group)
    FrameLayout frameLayoutGroup;
    private ShopAllAdapter adapter;
    /**
     * Cached lists for type 0 and for any other type; null means not loaded yet, so onEvent falls
     * back to getHttpData.
     */
    List<PlatGoodsType> shop, service;
    /**
     * type 0 selects goods and any other value selects services; only onEvent sets it. offSet and
     * distance are computed in setIndicator and used by getLine to place the underline.
     */
    int type,offSet, distance;
    /**
     * Static and shared by all instances; set back to 0 whenever a new list is shown.
     */
    public static int mPosition=0;

    /**
     * 
     * 车辆品牌id（-1 则显示全部）
     */
    private long carTypeId= -1;
    
    /**
     * Static tag set in initView and onCheckedChanged and carried by ShopOrServiceTypeEventBus.
     */
    public static String CarTypeTag = "全部";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_shop);
        // Registered here and unregistered in onDestroy, so events arrive for the whole span in
        // between.
        EventBus.getDefault().register(this);
        if(getArguments() !=null) {
            // Stays -1 when the key is absent; search treats only values above 0 as a chosen
            // vehicle.
            carTypeId = getArguments().getLong("carTypeId", -1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hands this fragment's arguments to the child found by tag on every resume; if no child
        // has that tag yet, nothing is passed.
        ShopRightListFragment fragment=(ShopRightListFragment) getChildFragmentManager().findFragmentByTag("ShopRightListFragment");
        if(fragment != null){
            fragment.setArguments(getArguments());
        }
    }
    /**
     * 
     * 商品和 服务的切换类型
     */
    public void onEvent(ShopOrServiceEventBus bus) {
        // The stored type later picks the endpoint in getHttpData and the label in
        // onCheckedChanged.
        type = bus.type;
        if (type == 0) {
            edtSearchText.setHint("请输入配件名称");
            if(shop != null){
                // Reusing the cached list skips a request, and posting the first item keeps
                // listeners in step with mPosition 0.
                adapter.mData=shop;
                adapter.notifyDataSetChanged();
                mPosition=0;
                EventBus.getDefault().post(new BoundShopListEventBus(shop.get(0)));
            }else{
                getHttpData();
            }
        } else {
            edtSearchText.setHint("请输入服务名称");
            if(service != null){
                adapter.mData=service;
                adapter.notifyDataSetChanged();
                mPosition=0;
                EventBus.getDefault().post(new BoundShopListEventBus(service.get(0)));
            }else{
                getHttpData();
            }
        }
        // Returns the tabs to "全部"; if that button is already checked, setChecked changes nothing
        // and onCheckedChanged does not fire.
        rbShopAll.setChecked(true);
    }

    @Override
    protected void initView() {
        // An empty or missing "carcategory" extra shows the tabs with tag "全部"; otherwise the
        // frame holding them is hidden and the extra becomes the tag.
        String car = getActivity().getIntent().getStringExtra("carcategory");
        if (TextUtils.isEmpty(car)) {
            rgGroupList.setVisibility(View.VISIBLE);
            CarTypeTag = "全部";
        }
        else {
            frameLayoutGroup.setVisibility(View.GONE);
            CarTypeTag = car;
        }
        rgGroupList.setOnCheckedChangeListener(this);
        setIndicator();//下划线指示器
        // Starts with null data; getHttpData or onEvent fills mData later.
        adapter = new ShopAllAdapter(mContext, null, R.layout.listview_item);
        listview.setLayoutManager(new LinearLayoutManager(mContext));
        listview.setAdapter(adapter);
        //搜索图片点击时执行搜索
        ivSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        //键盘搜索按钮点击时执行搜索
        edtSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                // Returning true consumes every editor action, so any keyboard action key runs
                // search.
                return true;
            }
        });
    }
    /**
     *
     * 搜索配件or服务
     */
    final void search(){
        Intent intent;
        /**
         * 有车型时搜索 OEM 列表，否则搜索商品列表
         */
        if(carTypeId > 0){
            intent = new Intent(getActivity(), OEMListActivity.class);
        }else {
            intent = new Intent(getActivity(), ShopListActivity.class);
        }

        // The label comes from the static ShopOrService in CarPartShopActivity, not from this
        // fragment's type field.
        if (CarPartShopActivity.ShopOrService.equals("服务")){
            intent.putExtra("goodsType", "服务");
        }
        else {
            intent.putExtra("goodsType", "商品");
            //配件标记
            intent.putExtra("TagID", "103");
        }
        //搜索类容
        intent.putExtra("searchContent", edtSearchText.getText().toString().trim());
        // Sent in both branches, and is -1 when no vehicle was given.
        intent.putExtra("carTypeId",carTypeId);
        startActivity(intent);
    }

    /**
     * 
     * 请求二级分类的列表数据
     */
    @Override
    public void getHttpData() {
        // type picks GET_PLAT_GOODS_TYPE or GET_PLAT_SERVICE_TYPE; both callbacks dismiss the
        // loading dialog before doing anything else.
        if (type == 0) {
            LoadingDialog.showLoadingDialog(mContext);
            EasyHttp.doPost(mContext, ServerURL.GET_PLAT_GOODS_TYPE, null, null, PlatGoodsType.class, true, new EasyHttp.OnEasyHttpDoneListener<List<PlatGoodsType>>() {
                @Override
                public void onEasyHttpSuccess(ResultBean<List<PlatGoodsType>> result) {
                    LoadingDialog.dismissLoadingDialog();
                    // Stored in both the adapter and the shop cache, so switching back to type 0
                    // later needs no request.
                    adapter.mData=result.data;
                    shop=result.data;
                    mPosition=0;
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new BoundShopListEventBus(result.data.get(0)));
                }

                @Override
                public void onEasyHttpFailure(int errorCode, String ErrorMsg) {
                    LoadingDialog.dismissLoadingDialog();
                    // On failure the caches and the adapter keep their previous data, and the
                    // server message is shown as a toast.
                    ToastUtil.showToastDefault(mContext,ErrorMsg);
                }

            });
        } else {
            LoadingDialog.showLoadingDialog(mContext);
            EasyHttp.doPost(mContext, ServerURL.GET_PLAT_SERVICE_TYPE, null, null, PlatGoodsType.class, true, new EasyHttp.OnEasyHttpDoneListener<List<PlatGoodsType>>() {
                @Override
                public void onEasyHttpSuccess(ResultBean<List<PlatGoodsType>> result) {
                    LoadingDialog.dismissLoadingDialog();
                    // Fills the service cache so onEvent can reuse it for non-zero types.
                    service=result.data;
                    adapter.mData=result.data;
                    mPosition=0;
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new BoundShopListEventBus(result.data.get(0)));
                }

                @Override
                public void onEasyHttpFailure(int errorCode, String ErrorMsg) {
                    LoadingDialog.dismissLoadingDialog();
                    ToastUtil.showToastDefault(mContext,ErrorMsg);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * 
     * 设置指示器宽高
     */
    private void setIndicator(){
        // offSet is 0 dp and adds nothing. distance is one third of the screen width under integer
        // division, for example 1080 px gives 360.
        offSet = DisplayUtils.dp2px(0,mContext);
        distance = DisplayUtils.getScreenWidth(mContext) /3 - offSet;
        int height = DisplayUtils.dp2px(2,mContext);
        ViewGroup.LayoutParams lp = viewIndicator.getLayoutParams();
        lp.width =(distance);
        lp.height = height;
        viewIndicator.setLayoutParams(lp);

    }

    /**
     * 车型选择 全部 乘用车 商用车
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        String shop_type;
        if (type==0){
            shop_type="商品";
        }
        else {
          shop_type="服务";
        }
        switch (checkedId) {
            case R.id.rb_shop_all:
                // Checking the button that is already checked fires no second callback.
                rbShopAll.setChecked(true);
                getLine(0);
                CarTypeTag = "全部";
                // shop_type is "商品" for type 0, otherwise "服务", and is posted together with the
                // new tag.
                EventBus.getDefault().post(new ShopOrServiceTypeEventBus(CarTypeTag,shop_type));
                break;

            case R.id.rb_shop_set_car:
                rbShopSetCar.setChecked(true);
                getLine(1);
                CarTypeTag = "乘用车";
                EventBus.getDefault().post(new ShopOrServiceTypeEventBus(CarTypeTag,shop_type));
                break;

            case R.id.rb_shop_shop_car:
                rbShopShopCar.setChecked(true);
                getLine(2);
                CarTypeTag = "商用车";
                EventBus.getDefault().post(new ShopOrServiceTypeEventBus(CarTypeTag,shop_type));
                break;
        }
    }
    /**
     * 
     * 移动指示器
     */
    public void getLine(int i) {
        // Moves the underline to column i and keeps its top and bottom. With distance 360 and
        // offSet 0, i = 2 gives left 720 and right 1080.
        viewIndicator.setLayout(offSet+(distance*0)+(distance*i),viewIndicator.getTop(),
                offSet+(distance*(i+1))+(distance*0),viewIndicator.getBottom());
    }

    //点击事件由各控件自己的监听处理
    @Override
    public void onClick(View view) {
    }

}
