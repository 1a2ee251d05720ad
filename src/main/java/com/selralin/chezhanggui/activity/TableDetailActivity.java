/*
 * Shows the goods of one plan table and lets the user add the whole table to the shopping cart.
 * initView takes the table name and the bill id from the launching intent, loads the list with one
 * POST and wires the add button. A click on that button goes through SingleClickAspect, so a quick
 * second tap is dropped before addShoppingCar posts the same bill id. A successful add posts
 * RefreshShopCarEventBus so cart screens can reload, then closes the activity.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.TableDetailAdapter;
import com.selralin.chezhanggui.entity.ProgramGoods;
import com.selralin.chezhanggui.eventbus.RefreshShopCarEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TableDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Describes the onClick execution for SingleClickAspect; the static initializer fills it once,
     * and every onClick call builds its join point from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R.id.tv_table_name)
    TextView tvTableName;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_add_shopping_car)
    Button btnAddShoppingCar;

    TableDetailAdapter adapter;
    /**
     * Both values come from intent extras in initView and stay null when the launching intent
     * omits them; billId is sent with both the list request and the add-to-cart request.
     */
    String billId;
    String tableName;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TableDetailActivity.java", TableDetailActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.TableDetailActivity",
                        "android.view.View", "v", "", "void"), 89);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_table_detail,"方案表详情");
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, btnAddShoppingCar);
        tableName = getIntent().getStringExtra("tableName");
        billId = getIntent().getStringExtra("billId");
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts without data; rows appear only after the response to getHttpData is
        // appended to its mData.
        adapter = new TableDetailAdapter(mContext, null, R.layout.item_table_detail);
        rvList.setAdapter(adapter);
        getHttpData();
        tvTableName.setText(tableName);

    }

    /**
     * Shows the loading dialog, then posts the bill id and the current user's token; both
     * callbacks dismiss the dialog, so it stays up until the server answers or the request fails.
     */
    private void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("billId", billId);
        // AppConfig.userVo must already be set when this screen opens, since its token is read
        // directly.
        hashMap.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.PROGRAMS_GETDTL, hashMap, null, ProgramGoods.class, true, new EasyHttp.OnEasyHttpDoneListener<List<ProgramGoods>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<ProgramGoods>> bean) {
                // Rows are appended, not replaced, so a second call to getHttpData on the same
                // adapter would list the goods twice; this screen calls it once, from initView.
                adapter.mData.addAll(bean.data);
                adapter.notifyDataSetChanged();

                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorMsg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorMsg);

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Packs this activity and the clicked view into a join point and hands it to the
        // SingleClickAspect advice, which decides whether the real click body runs.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        onClick_aroundBody1$advice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onClick_aroundBody0(TableDetailActivity activity, View v, JoinPoint joinPoint) {
        switch (v.getId()){
            case R.id.btn_add_shopping_car:
                activity.addShoppingCar(activity.billId);
                break;
        }
    }

    // SingleClickAspect advice: a fast repeated click on the same view is ignored
    private static final void onClick_aroundBody1$advice(TableDetailActivity activity, View v, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        View clickedView = null;
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // With no View to measure the interval against, the click is never treated as a repeat.
        if (clickedView == null) {
            onClick_aroundBody0(activity, v, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
            return;
        }
        // The body runs when the aspect's isDoubleClick flag is set, or when isFastDoubleClick
        // finds that this click did not come too soon after the last one on the view. Otherwise
        // the tap is dropped without any feedback. The flag is set back to false after each run,
        // so a set flag bypasses the check for one click only.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            onClick_aroundBody0(activity, v, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }

    /**
     * Posts the bill id with the user's token; the response body is not read, only which callback
     * fires.
     */
    private void addShoppingCar(String billId) {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("billId", billId);
        hashMap.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.PROGRAMS_ADD_GOODS_TOCART, hashMap, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> bean) {
                ToastUtil.showToastDefault(mContext, "加入购物车成功");
                // The event is posted before finish, so any subscriber to RefreshShopCarEventBus
                // can reload the cart while this screen closes.
                EventBus.getDefault().post(new RefreshShopCarEventBus());
                LoadingDialog.dismissLoadingDialog();
                // The screen closes only on success; on failure it stays open with the error toast
                // so the user can try again.
                TableDetailActivity.this.finish();

            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorMsg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorMsg);

            }
        });
    }
}
