/*
 * Shows which vehicle models a goods item fits. It reads a goods ID from the launching intent,
 * posts it to the server, and lists the returned brands, grouped by an ALEPH value, in a ListView.
 * The server groups are kept in mApplicableModelVos and flattened into the adapter's list. Typing
 * in the brand box filters that list by name, and clearing the box rebuilds the full list. Tapping
 * a brand opens a drawer of its classes, and the confirm button closes it. Every click first
 * passes through SingleClickAspect, which can drop a repeated click before the handler body runs.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.ApplicableModelAdapter;
import com.selralin.chezhanggui.entity.ApplicableModelVo;
import com.selralin.chezhanggui.entity.BrandlistVo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.KeyBoardUtils;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.MyRecycleView;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 适用车型
 */
public class ApplicableModelActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Describes onClick(View) for the AspectJ runtime. It is built once in the static block and
     * reused for each click's join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.layout_no_data)
    LinearLayout mLayoutNoData;
    @BindView(R.id.layout_comment_content)
    LinearLayout mLayoutCommentContent;
    @BindView(R.id.layout_ll)
    LinearLayout mLayoutLl;
    @BindView(R.id.et_applicable_model_brand)
    EditText mEtApplicableModelBrand;
    @BindView(R.id.iamge_clean)
    ImageView mIamgeClean;
    @BindView(R.id.iamge_search)
    ImageView iamgeSearch;
    @BindView(R.id.lv_location)
    ListView lvLocation;
    @BindView(R.id.fl_one_typee)
    FrameLayout flOneTypee;
    @BindView(R.id.but_determine)
    Button mButDetermine;
    @BindView(R.id.re_drawer)
    MyRecycleView mReDrawer;
    @BindView(R.id.lin_all)
    DrawerLayout mLinAll;
    ApplicableModelAdapter mApplicableModelAdapter;
    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    /**
     * Holds the server groups from the last non-empty response, and both the full list and the
     * filter read from it. It stays empty until data arrives, which the filter checks.
     */
    private List<ApplicableModelVo> mApplicableModelVos = new ArrayList<>();

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        // The static part records the onClick signature, with one View parameter and a void
        // return, under this class and source name.
        clickJoinPoint = (factory = new Factory("ApplicableModelActivity.java", ApplicableModelActivity.class)).makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.ApplicableModelActivity", "android.view.View", "v", "", "void"), 207);
    }

    @Override
    public void onClick(View view) {
        // Wraps this call as a join point so the click filter can inspect its arguments before the
        // real handler runs.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        onClickAdvice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onClickAdvice(ApplicableModelActivity activity, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object thisView = null;
        // Finds the first View among the arguments. For onClick that is the clicked view itself.
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        int i = 0;
        while (true) {
            if (i >= length) break;
            Object tempObj = args[i];
            if (tempObj instanceof View) {
                thisView = tempObj;
                break;
            }
            i++;
        }

        // With no View to test, the body always runs and the aspect's isDoubleClick flag is reset.
        if (thisView == null) {
            onClickBody(activity, view, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
            return;
        }

        // The body runs when the aspect's isDoubleClick flag is set, or when its fast-double-click
        // test for this view returns false. Otherwise the click is dropped. The flag is cleared
        // only after a run, so a raised flag lets one click bypass the test.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect) || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick((View) thisView)) {
            onClickBody(activity, view, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_applicable_model, "适用车型");

    }

    @Override
    protected void initView() {
        // Without a goods ID there is nothing to load, so the screen closes instead of staying
        // empty.
        String mGoodsID = getIntent().getStringExtra("GoodsID");
        setOnClickListeners(this, mButDetermine, mIamgeClean, iamgeSearch);
        if (!TextUtils.isEmpty(mGoodsID)) {
            getHttpData(mGoodsID);
        } else {
            finish();
        }


        // A brand tap opens the drawer for the tapped row of the adapter's current list, which may
        // be filtered.
        lvLocation.setOnItemClickListener(new ApplicableModelBrandClickListener(this));
        // A View keeps only one click listener, so this replaces any listener set on the search
        // icon earlier.
        iamgeSearch.setOnClickListener(new ApplicableModelSearchClickListener(this));

        mEtApplicableModelBrand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text shows the clear icon and filters the list. Filtering is skipped
                // while no data is loaded, since the adapter does not exist yet.
                if (!TextUtils.isEmpty(editable)) {
                    mIamgeClean.setVisibility(View.VISIBLE);
                    if (mApplicableModelVos.size() != 0){
                        mApplicableModelAdapter.getList().clear();
                        // Scans every brand of every group and keeps those whose name contains the
                        // typed text, case-sensitively. For example, groups A [Audi, Alfa] and B
                        // [BMW] with the input "A" keep Audi and Alfa. The kept brands are the
                        // same objects as in the full build, so they already carry their ALEPH.
                        for (int i = 0; i < mApplicableModelVos.size(); i++) {
                            for (int y = 0; y < mApplicableModelVos.get(i).getBRANDLIST().size(); y++) {
                                BrandlistVo vo = mApplicableModelVos.get(i).getBRANDLIST().get(y);
                                if (vo.getBRANDNAME().contains(editable)) {
                                    mApplicableModelAdapter.getList().add(vo);
                                }
                            }

                        }
                        mApplicableModelAdapter.notifyDataSetChanged();
                    }

                } else {
                    // Empty text restores the full flattened list. This also covers the text being
                    // cleared through the clear icon.
                    mIamgeClean.setVisibility(View.GONE);
                    initApplicableModelAdapter();
                }
            }
        });

        mEtApplicableModelBrand.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, including the search key, only hides the keyboard. Returning
                // false leaves the default handling in place.
                KeyBoardUtils.closeKeybord(mEtApplicableModelBrand, ApplicableModelActivity.this);
                return false;
            }
        });
    }


    /**
     * 获取适用车型数据
     *
     * @param mGoodsID 商品ID
     */
    private void getHttpData(String mGoodsID) {
        // The dialog is dismissed on both success and failure below.
        LoadingDialog.showLoadingDialog(mContext);


        Map<String, String> params = new HashMap<>();
        params.put("goodsId", mGoodsID);
        EasyHttp.doPost(mContext, ServerURL.GET_GOODSC_CARMODE_LIST, params, null, ApplicableModelVo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<ApplicableModelVo>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<ApplicableModelVo>> result) {
                // An empty or missing list swaps the content for the no-data layout and leaves the
                // adapter unset, so filtering and clearing stay no-ops.
                if (result.data == null || result.data.size() == 0) {
                    //空页面显示为空
                    mLayoutNoData.setVisibility(View.VISIBLE);
                    mRelativeLayout.setVisibility(View.GONE);
                    flOneTypee.setVisibility(View.GONE);

                } else {
                    // Replaces any earlier result instead of appending to it.
                    mApplicableModelVos.clear();
                    mApplicableModelVos.addAll(result.data);
                    // Starts the adapter empty and fills it through initApplicableModelAdapter,
                    // the same path used to reset the filter.
                    mApplicableModelAdapter = new ApplicableModelAdapter(mContext, new ArrayList<>());
                    lvLocation.setAdapter(mApplicableModelAdapter);
                    initApplicableModelAdapter();

                }
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String msg) {
                LoadingDialog.dismissLoadingDialog();
                // Shows the server's message as it is, and leaves the list as it was.
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

    /**
     * 初始化适用车型适配器
     */
    private void initApplicableModelAdapter() {
        // the adapter only exists once data has been loaded
        if (mApplicableModelAdapter == null) {
            return;
        }
        // Rebuilds from scratch so that no filtered subset survives.
        mApplicableModelAdapter.getList().clear();
        for (ApplicableModelVo applicableModelVo : mApplicableModelVos) {
            // Flattens the groups into one list in server order and copies each group's ALEPH onto
            // its brands. For example, group A with 2 brands and group B with 1 give 3 rows, the
            // first two tagged A.
            for (BrandlistVo brandlistVo : applicableModelVo.getBRANDLIST()) {
                brandlistVo.setALEPH(applicableModelVo.getALEPH());
                mApplicableModelAdapter.getList().add(brandlistVo);
            }

        }
        mApplicableModelAdapter.notifyDataSetChanged();
    }

    private static final void onClickBody(ApplicableModelActivity activity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        // Only the confirm and clear ids are handled here. Any other id does nothing.
        if (id != R.id.but_determine) {
            if (id == R.id.iamge_clean) {
                KeyBoardUtils.closeKeybord(activity.mEtApplicableModelBrand, activity);
                // Clearing the text also fires the TextWatcher's empty branch, which hides the
                // clear icon and rebuilds the list. The call below then rebuilds it once more.
                activity.mEtApplicableModelBrand.getText().clear();
                activity.initApplicableModelAdapter();
            }
        } else {
            // Confirm closes the brand drawer that a row tap opened.
            activity.mLinAll.closeDrawer(activity.mLayoutLl);
        }
    }

}
