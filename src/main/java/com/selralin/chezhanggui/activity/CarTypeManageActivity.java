/*
 * Shows the member's vehicle list in a RecyclerView and lets the user go on to add a car type.
 * initView sets up an empty adapter and starts a load. The load shows a loading dialog and
 * initialises car notes through CarNoteUtils. Only when that succeeds is the vehicle list
 * requested with the stored token and copied into the adapter. Each CloseCarTypeEventBus event
 * received between onCreate and onDestroy repeats the same load. A tap on the add button passes
 * through SingleClickAspect's repeated-click check before AddCarTypeChooseActivity opens.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.CarTypeManagerAdapter;
import com.selralin.chezhanggui.entity.MemberVehicleList;
import com.selralin.chezhanggui.eventbus.CloseCarTypeEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.CarNoteUtils;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 车型管理
 */

public class CarTypeManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static description of onClick, built once in the static block; each click makes its own join
     * point from it.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_add_car_type)
    Button btnAddCarType;

    private CarTypeManagerAdapter adapter;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CarTypeManageActivity.java", CarTypeManageActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.CarTypeManageActivity",
                        "android.view.View", "view", "", "void"), 74);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_car_type_manage, "车型管理");
        // Paired with unregister in onDestroy, which stops events from reaching a destroyed
        // activity.
        EventBus.getDefault().register(this);
    }

    /**
     * Each posted CloseCarTypeEventBus reaches this handler through EventBus and reloads the list
     * from the start.
     */
    public void onEvent(CloseCarTypeEventBus closeCarTypeEventBus) {
        getHttpData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {

        // Defaults to false when the starting intent has no result extra, and is passed to the
        // adapter as is.
        boolean result = getIntent().getBooleanExtra("result", false);

        setOnClickListeners(this, btnAddCarType);

        // The adapter starts with no data; getData later fills adapter.mData directly.
        adapter = new CarTypeManagerAdapter(this, null, R.layout.item_car_type_manage, result);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);

        getHttpData();
    }

    @Override
    public void onClick(View v) {
        // v is the join point's only argument, so the advice below finds it as the clicked view
        // unless it is null.
        JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
        onClickWithSingleClickAdvice(this, v, point, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Holds the real click handling, kept separate so the repeated-click check can decide whether
     * to call it. Ids other than the add button are ignored.
     */
    private static void onClickBody(CarTypeManageActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.btn_add_car_type:
                Intent intent = new Intent(activity, AddCarTypeChooseActivity.class);
                // The launching class is sent as a Serializable extra under the CLASS key.
                intent.putExtra("CLASS", activity.getClass());
                activity.startActivity(intent);
                break;
        }
    }

    // Runs the click only if it is not a fast repeated click on the same view
    private static void onClickWithSingleClickAdvice(CarTypeManageActivity activity, View v, JoinPoint point,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingPoint) {
        // Takes the first View among the join point's arguments, which for onClick is v itself.
        View clickedView = null;
        for (Object arg : proceedingPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // With no view there is nothing to time, so the click runs unchecked and isDoubleClick is
        // reset.
        if (clickedView == null) {
            onClickBody(activity, v, proceedingPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        // The body runs when isDoubleClick returns true or isFastDoubleClick returns false for the
        // view. Otherwise the click is dropped and nothing changes.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            onClickBody(activity, v, proceedingPoint);
            // isDoubleClick is cleared after each run, so the next click is checked for speed
            // again.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    private void getHttpData() {
        // The dialog is dismissed on every outcome: in onFail here, or in either getData callback.
        LoadingDialog.showLoadingDialog(mContext);
        // getData runs only from onSuccess, so a failed car note load leaves the current list as
        // it was.
        CarNoteUtils.initCarNotes(this, new CarNoteUtils.Callback() {
            @Override
            public void onSuccess() {
                getData();
            }

            @Override
            public void onFail() {
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }

    private void getData() {
        HashMap<String, String> requestParams = new HashMap<>();
        // AppConfig.userVo must be set by this point, or reading its token throws.
        requestParams.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.VEHICLE_LIST, requestParams, null, MemberVehicleList.class, true, new EasyHttp.OnEasyHttpDoneListener<List<MemberVehicleList>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<MemberVehicleList>> listResultBean) {
                LoadingDialog.dismissLoadingDialog();
                // Clearing before addAll replaces the rows, so repeated loads do not duplicate
                // them.
                adapter.mData.clear();
                adapter.mData.addAll(listResultBean.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                // A failure shows the server message and leaves the current rows unchanged.
                ToastUtil.showToastDefault(mContext, msg);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }
}
