/*
 * Shows a server-supplied tree of platform service types so the user can drill down level by level
 * and return one entry to the caller. getHttpData posts the car type and search keywords, swaps in
 * a new root list and resets all navigation state. Item clicks arrive over EventBus as
 * OptionClickEvent: onEvent descends into the clicked item's children and records its position in
 * mSelectedTypePosition. The back icon pops one position and re-walks the path from the root to
 * rebuild the list and the breadcrumb. Clear, save and cancel each finish with RESULT_OK and a
 * "type" extra.
 */
package com.selralin.chezhanggui.activity.repairstation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.ServiceFiltrateRvAdapter;
import com.selralin.chezhanggui.entity.PlatSeviceType;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//选择服务类型列表
public class ServiceFiltrateActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Static index of the picked entry within the level the adapter currently shows; -1 means
     * nothing is picked. This class only ever resets it, and save refuses to proceed while it is
     * -1.
     */
    public static int mSelectedIndex = -1;

    @BindView(R.id.btn_service_filtrate_cancel) Button mBtnCancel;
    @BindView(R.id.btn_service_filtrate_save) Button mBtnSave;
    @BindView(R.id.ll_service_filtrate_clear) LinearLayout mLlClear;
    @BindView(R.id.rv_service_filtrate_options) RecyclerView mRvOptionList;
    @BindView(R.id.tv_service_filtrate_current_selected) TextView mTvCurrentSelected;
    @BindView(R.id.ll_service_filtrate_current_selected) LinearLayout mLlCurrentSelected;
    @BindView(R.id.iv_search) ImageView ivSearch;
    @BindView(R.id.edt_search_text) EditText edtSearchText;
    List<PlatSeviceType> mPlatServiceTypeList;
    ServiceFiltrateRvAdapter mAdapter;
    private String mCarType;
    /**
     * Positions from the root list down to the level on screen; its size is the depth. For
     * example, [2, 0] means the children of child 0 of root item 2.
     */
    private List<Integer> mSelectedTypePosition = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_service_filtrate, "服务筛选");
        // Needed so onEvent receives OptionClickEvent posts; it is paired with the unregister call
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // The adapter starts without data; the first successful response fills it.
        mAdapter = new ServiceFiltrateRvAdapter(mContext,null,R.layout.item_service_filtrate_options_list);
        mRvOptionList.setLayoutManager(new LinearLayoutManager(this));
        mRvOptionList.setAdapter(mAdapter);
        // May be null, in which case the request sends "全部" as the car type.
        mCarType = getIntent().getStringExtra("carType");
        setOnClickListeners(this, mIvTitleBack, mLlClear, mBtnCancel, mBtnSave, ivSearch);
        // Any editor action on the search field triggers a reload and is consumed by returning
        // true.
        edtSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                getHttpData();
                return true;
            }
        });
        // The first load runs with whatever the field holds, trimmed, usually an empty keyword.
        getHttpData();
    }




    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                mSelectedIndex = -1;//退出
                // Pops one level. With an empty path the activity finishes, but the code below
                // still runs and resets the adapter to the root list.
                if(mSelectedTypePosition.size()>0){
                    mSelectedTypePosition.remove(mSelectedTypePosition.size() -1);
                }else{
                    finish();
                }

                if(mSelectedTypePosition.size() > 0){//有上一节的数据
                    List<PlatSeviceType> data = mPlatServiceTypeList;
                    // Only positions are stored, so the level is found again by walking from the
                    // root. For example, path [2] after the pop yields root.get(2).children.
                    for (int i = 0; i < mSelectedTypePosition.size(); i++) {
                        data = data.get(mSelectedTypePosition.get(i)).children;
                    }
                    mAdapter.mData = data;
                    mAdapter.notifyDataSetChanged();

                    String title = "";
                    data = mPlatServiceTypeList;
                    // Each name along the path is followed by "/" and the final slash is cut off.
                    // With path [2, 0] and names A and B, this builds "A/B/" and then "A/B".
                    for (int i = 0; i < mSelectedTypePosition.size(); i++) {
                        title =  title+ data.get(mSelectedTypePosition.get(i)).name +"/";
                        data = data.get(mSelectedTypePosition.get(i)).children;
                    }
                    mTvCurrentSelected.setText(title.substring(0,title.length() -1));
                }else{//已到列表顶端
                    mAdapter.mData = mPlatServiceTypeList;
                    mAdapter.notifyDataSetChanged();
                    mLlCurrentSelected.setVisibility(View.GONE);
                    mTvCurrentSelected.setText("");
                }
                break;
            case R.id.ll_service_filtrate_clear:
                mTvCurrentSelected.setText("");
                mSelectedIndex = -1;
                // Reuses the launching intent, so its extras, such as carType, go back with the
                // result.
                Intent intent = getIntent();
                // All three exits return RESULT_OK, so the caller must read "type" to tell clear,
                // save and cancel apart.
                intent.putExtra("type","清除");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_service_filtrate_save:
                Intent intent1 = getIntent();
                if(mSelectedIndex != -1){
                    // The index points into the level currently shown, not into the root list.
                    // Intent.putExtra only accepts such an object if it is Serializable or
                    // Parcelable.
                    intent1.putExtra("options",mAdapter.mData.get(mSelectedIndex));
                    intent1.putExtra("type","保存");
                    setResult(RESULT_OK, intent1);
                    finish();
                }else{
                    ToastUtil.showToastDefault(mContext,"请选择子条目");
                }
                break;
            case R.id.btn_service_filtrate_cancel:
                Intent intent2 = getIntent();
                intent2.putExtra("type","取消");
                setResult(RESULT_OK, intent2);
                finish();
                break;
            case R.id.iv_search:
                getHttpData();
                break;
        }

    }

    private void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("carType",mCarType==null?"全部":mCarType);
        params.put("keyWords", edtSearchText.getText().toString().trim());
        EasyHttp.doPost(mContext, ServerURL.STATION_GET_PLAT_SERVICE_TYPE, params, null, PlatSeviceType.class, true, new EasyHttp.OnEasyHttpDoneListener<List<PlatSeviceType>>() {
            @Override public void onEasyHttpSuccess(ResultBean<List<PlatSeviceType>> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                mPlatServiceTypeList = resultBean.data;
                // A new tree invalidates the stored positions, so the path, selection and
                // breadcrumb all return to the root.
                mSelectedTypePosition.clear();
                mSelectedIndex = -1;
                mTvCurrentSelected.setText("");
                mLlCurrentSelected.setVisibility(View.GONE);
                mAdapter.mData = mPlatServiceTypeList;
                mAdapter.notifyDataSetChanged();
            }

            @Override public void onEasyHttpFailure(int code, String msg) {
                // The dialog is dismissed on both outcomes so the loading overlay never stays up.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastOnce(mContext, msg);
            }
        });
    }

    /**
     * Every click resets the selection. Only items with a non-empty children list append their
     * position, open the next level and add their name to the path text.
     */
    public void onEvent(OptionClickEvent itemClickEvent) {
        mSelectedIndex = -1;//切换至下一级
        if(mAdapter.mData.get(itemClickEvent.position).children != null &&
                mAdapter.mData.get(itemClickEvent.position).children.size() >0){//点击的是父类条目
            mSelectedTypePosition.add(itemClickEvent.position);
            mLlCurrentSelected.setVisibility(View.VISIBLE);
            // The first level sets the name alone and deeper levels append "/name", matching the
            // text the back handler rebuilds.
            if(TextUtils.isEmpty(mTvCurrentSelected.getText().toString().trim())){
                mTvCurrentSelected.setText(mAdapter.mData.get(itemClickEvent.position).name);
            }else{
                mTvCurrentSelected.setText(mTvCurrentSelected.getText().toString().trim() +"/"+mAdapter.mData.get(itemClickEvent.position).name);
            }
            // The name is read before the swap; after it, later click positions refer to this new
            // level.
            mAdapter.mData = mAdapter.mData.get(itemClickEvent.position).children;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The static value outlives the activity, so it is cleared here and the next opening
        // starts with no selection.
        mSelectedIndex = -1;
        EventBus.getDefault().unregister(this);
    }


    /**
     * Carries a position within mAdapter.mData as it stands when onEvent runs.
     */
    public static class OptionClickEvent {
        public int position;

        public OptionClickEvent(int position) {
            this.position = position;
        }
    }
}
