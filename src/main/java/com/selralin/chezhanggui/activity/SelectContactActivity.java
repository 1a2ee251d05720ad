/*
 * Searches contacts by a typed code and shows the results in a RecyclerView. initView sends clicks
 * on the back and search views to onClick, and the text field's editor actions to onEditorAction.
 * Clicks pass the same single-click check used elsewhere and are then dispatched by view id. A
 * search starts from the search view or from the keyboard's search or Enter key. It posts the
 * token and the field's text to the contact list endpoint, replaces the adapter's data on success,
 * and shows a toast with the message on failure.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.SelectContactAdapter;
import com.selralin.chezhanggui.entity.ContactVo;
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

public class SelectContactActivity extends BaseActivity implements View.OnClickListener
, TextView.OnEditorActionListener {

    /**
     * Static part of the onClick join point, built once when the class loads and reused for every
     * click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    SelectContactAdapter adapter;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SelectContactActivity.java", SelectContactActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.SelectContactActivity",
                        "android.view.View", "v", "", "void"), 70);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
    }

    @Override
    protected void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; search fills adapter.mData, which each successful reply clears and
        // refills.
        adapter = new SelectContactAdapter(this, null, R.layout.item_contact);
        rvList.setAdapter(adapter);
        setOnClickListeners(this, ivBack, flSearch);
        // Lets the keyboard's search action start a search without tapping the search view.
        etSearch.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view becomes the join point's only argument, which the check below scans
        // for.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        onClickWithSingleClickCheck(this, v, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Runs the click only when it is not a fast repeated click on the clicked view.
     */
    private static void onClickWithSingleClickCheck(SelectContactActivity activity, View v,
            SingleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // No View argument means no repeat check, so the click runs and the flag is reset.
        if (clickedView == null) {
            activity.handleClick(v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
            return;
        }
        // The click runs when isDoubleClick is set or isFastDoubleClick reports no fast repeat for
        // this view. isDoubleClick is cleared after each run, so a set flag lets only one click
        // through.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            activity.handleClick(v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }

    private void handleClick(View v) {
        // Ids other than the back and search views fall through with no action.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_search:
                search();
                break;
        }
    }

    private void search(){
        Map<String, String> mapParams = new HashMap<>();
        // Expects AppConfig.userVo to be set before a search is made.
        mapParams.put("token", AppConfig.userVo.token);
        // An empty field sends an empty code.
        mapParams.put("code", etSearch.getText().toString());
        EasyHttp.doPost(mContext, ServerURL.GET_CONTACT_LIST, mapParams, null, ContactVo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<ContactVo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<ContactVo>> b) {
                // Each success replaces the list rather than appending, so it shows only the
                // latest successful reply.
                adapter.mData.clear();
                adapter.mData.addAll(b.data);
                adapter.notifyDataSetChanged();
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int code, String message) {
                // On failure the earlier results stay in the list.
                ToastUtil.showToastDefault(mContext, message);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the IME search action, or any event carrying the Enter key code; a null event
        // with another action id is not handled.
        if (actionId==EditorInfo.IME_ACTION_SEARCH|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            //点击搜索按钮后要做的操作
            search();
            // Returning true consumes the action; returning false leaves it to the default
            // handling.
            return true;
        }
        return false;
    }
}
