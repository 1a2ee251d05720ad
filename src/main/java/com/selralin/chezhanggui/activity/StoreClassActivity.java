/*
 * Lists the goods categories of one store, fetched by a POST request keyed on the store ID from
 * the launching Intent. onCreate sets the layout and title. initView reads the ID, sets up the
 * list and adapter, and starts the request. On success the results are appended to the adapter.
 * Clicks pass through a repeat-click filter, and a click that gets through closes the activity.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.StoreClassAdapter;
import com.selralin.chezhanggui.entity.StoreClassVo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StoreClassActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The join point description for onClick is built once in the static initializer and reused
     * for every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.re_store)
    RecyclerView reStore;
    @BindView(R.id.layout_item_all_goods)
    LinearLayout layoutItemAllGoods;
    private StoreClassAdapter adapter;
    private String storID;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("StoreClassActivity.java", StoreClassActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.StoreClassActivity",
                        "android.view.View", "v", "", "void"), 86);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_store_class,"店铺分类");
    }

    @Override
    public void onClick(View v) {
        // Each click wraps the activity and the view into a new join point, so the filter can
        // inspect the call's arguments.
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAdvice(this, v, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    // Runs the click body unless the click on the view is a fast repeat.
    private static void onClickAdvice(StoreClassActivity activity, View v, SingleClickAspect aspect,
            ProceedingJoinPoint point) {
        // The first View among the arguments is the one checked for repeats. Here that is v, since
        // it is the only argument.
        View clickedView = null;
        for (Object arg : point.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // With no view to check, the body always runs and the aspect's isDoubleClick flag is
        // reset.
        if (clickedView == null) {
            onClickBody(activity, v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
            return;
        }
        // If isFastDoubleClick reports the view as a fast repeat and the flag is false, the click
        // is dropped. Otherwise the body runs, and the flag is cleared so that it affects only
        // that one click.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            onClickBody(activity, v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }

    private static void onClickBody(StoreClassActivity activity, View v) {
        activity.finish();
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, layoutItemAllGoods);
        // Without a non-empty "StorId" extra there is nothing to query, so the screen closes at
        // once.
        storID = getIntent().getStringExtra("StorId");
        if(storID != null && !storID.isEmpty()){
            // The adapter gets no initial data, so rows appear only after the request succeeds.
            adapter=new StoreClassAdapter(mContext,null,R.layout.store_item_layout);
            reStore.setLayoutManager(new LinearLayoutManager(mContext));
            reStore.setAdapter(adapter);
            getHttpData();
        }else{
            finish();
        }
    }

    private void getHttpData() {
        // Both callbacks dismiss the loading dialog, so it does not outlive the request whichever
        // way the request ends.
        LoadingDialog.showLoadingDialog(mContext);
        Map<String,String> maps=new HashMap<>();
        maps.put("storeId",storID);
        EasyHttp.doPost(mContext, ServerURL.GET_STORE_GOODSTYPE, maps,null, StoreClassVo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<StoreClassVo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<StoreClassVo>> bean) {
                // Results are appended rather than replacing the list, and notifyDataSetChanged
                // then redraws every row.
                adapter.mData.addAll(bean.data);
                adapter.notifyDataSetChanged();
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String message) {
                LoadingDialog.dismissLoadingDialog();
                // On failure the list is left as it was and the message is shown as a toast.
                ToastUtil.showToastDefault(mContext,message);
            }
        });
    }


}
