/*
 * Lets the user pick a goods category from a three-level tree in a right-hand drawer, then search
 * goods by keyword. The top-level categories are fetched once from the server into a
 * GoodsClassAdapter. Each deeper level arrives as an EventBus event, and the handler swaps a new
 * adapter into the same list. Picking at the last level closes the drawer and records the chosen
 * type id. Closing the drawer puts the top-level adapter back, so each reopening starts from the
 * top, and the query button sends the keyword, type id and store name to GoodsQueryActivity.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.GoodsClassAdapter;
import com.selralin.chezhanggui.adapter.GoodsListBeanAdapter;
import com.selralin.chezhanggui.adapter.GoodsTTypeListBeanAdapter;
import com.selralin.chezhanggui.entity.GoodsPlatformVo;
import com.selralin.chezhanggui.eventbus.GoodsListBeanEventBus;
import com.selralin.chezhanggui.eventbus.GoodsPlatformEventBus;
import com.selralin.chezhanggui.eventbus.GoodsTTypeListEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.MyRecycleView;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AddGoodsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.layout_platform_goods_class)
    LinearLayout layoutPlatformGoodsClass;
    @BindView(R.id.tv_goods_query)
    TextView tvGoodsQuery;
    @BindView(R.id.main_right_drawer_layout)
    LinearLayout mainRightDrawerLayout;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.re_gooods_class)
    MyRecycleView reGooodsClass;

    @BindView(R.id.tv_goods_plaform_name)
    TextView tvGoodsPlaformName;

    @BindView(R.id.tv_gooods_name)
    TextView tvGooodsName;
    @BindView(R.id.edt_goods_key)
    EditText edtGoodsKey;


    /**
     * Top-level adapter, created once in initView and set back on the list whenever the drawer
     * closes, so its fetched rows survive drilling down and back.
     */
    private GoodsClassAdapter adapter;
    /**
     * The second- and third-level adapters are rebuilt on every matching event, so a level never
     * keeps rows from an earlier pick.
     */
    private GoodsListBeanAdapter beanAdapter;
    private GoodsTTypeListBeanAdapter tTypeListBeanAdapter;

    /**
     * Id from the last pick at the deepest level; it stays null until such a pick, and the query
     * sends it even while null.
     */
    private String typeID = null;
    @BindView(R.id.ed_store_key)
    EditText edStoreKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_add_goods, "添加商品");
        // Registered here and released in onDestroy; the three onEvent handlers below receive
        // events only between these calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        setOnClickListeners(this,layoutPlatformGoodsClass,tvGoodsQuery,mainRightDrawerLayout);

        reGooodsClass.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GoodsClassAdapter(mContext, null, R.layout.layout_goods_class_item);
        reGooodsClass.setAdapter(adapter);
        // Called once from initView; the success path appends rather than replaces, so a second
        // call would list each category twice.
        gethttpData();

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

                // Whatever level the user had reached, closing restores the top level and hides
                // the level header, so the next opening starts fresh.
                reGooodsClass.setAdapter(adapter);
                tvGoodsPlaformName.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * 获取所有分类
     */
    private void gethttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        EasyHttp.doPost(mContext, ServerURL.GET_PLAT_GOODS_TYPELIST, null, null, GoodsPlatformVo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<GoodsPlatformVo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<GoodsPlatformVo>> result) {
                // An empty result adds nothing, but the list is still refreshed and the loading
                // dialog dismissed.
                if (result.data.size()>0){
                    adapter.mData.addAll(result.data);
                }
                adapter.notifyDataSetChanged();
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                // Dismissed on failure as well, so the dialog does not stay up after an error.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_platform_goods_class:
                // The drawer opens on the top level, where no parent name applies, so the header
                // is hidden first.
                tvGoodsPlaformName.setVisibility(View.GONE);
                drawerLayout.openDrawer(mainRightDrawerLayout);
                break;
            case R.id.tv_goods_query:
                // Only the keyword is required; the store name is sent even when blank, and typeID
                // may still be null.
                if (TextUtils.isEmpty(edtGoodsKey.getText().toString().trim())) {
                    ToastUtil.showToastDefault(mContext, "请输入商品关键字");
                    return;
                }
                Intent intent = new Intent(mContext, GoodsQueryActivity.class);
                intent.putExtra("GoodsKey", edtGoodsKey.getText().toString().trim());
                intent.putExtra("TypeID", typeID);
                intent.putExtra("StoreName",edStoreKey.getText().toString().trim());
                mContext.startActivity(intent);
                break;
            case R.id.main_right_drawer_layout:
                break;
        }
    }

    /**
     * 分类代码 一级代码
     */
    public void onEvent(GoodsPlatformEventBus eventBus) {
        // First-level pick: list its sub-types in a fresh adapter and show the picked name in the
        // header.
        beanAdapter = new GoodsListBeanAdapter(mContext, null, R.layout.layout_goods_class_item);
        reGooodsClass.setAdapter(beanAdapter);
        beanAdapter.mData.addAll(eventBus.sTypeListBean);
        beanAdapter.notifyDataSetChanged();

        tvGoodsPlaformName.setVisibility(View.VISIBLE);
        tvGoodsPlaformName.setText(eventBus.typeName);
    }

    /**
     * 分类代码 二级代码
     */
    public void onEvent(GoodsListBeanEventBus eventBus) {
        // Second-level pick: same swap, now with the third-level rows and this level's name in the
        // header.
        tTypeListBeanAdapter = new GoodsTTypeListBeanAdapter(mContext, null, R.layout.layout_goods_class_item);
        reGooodsClass.setAdapter(tTypeListBeanAdapter);
        tTypeListBeanAdapter.mData.addAll(eventBus.listBeans);
        tTypeListBeanAdapter.notifyDataSetChanged();

        tvGoodsPlaformName.setVisibility(View.VISIBLE);
        tvGoodsPlaformName.setText(eventBus.typeListName);
    }


    /**
     * EventBus的回调函数，当收到EventBean时进行回调
     */
    public void onEvent(GoodsTTypeListEventBus eventBus) {
        // Third-level pick ends the selection: closing the drawer also resets the list to the top
        // level, and the id is kept for the next query.
        drawerLayout.closeDrawer(mainRightDrawerLayout);
        tvGooodsName.setText(eventBus.TypeName);
        typeID = eventBus.TypeId;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open drawer and consumes the key; only with the drawer closed does
        // the default back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(mainRightDrawerLayout)) {
                // 如果右侧的商品分类 是打开的  先关闭
                drawerLayout.closeDrawer(mainRightDrawerLayout);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding and calling into the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
