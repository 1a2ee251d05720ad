/*
 * Shows the full text of one recall notice, fetched with the id from the DetailsID intent extra.
 * initView posts that id to the server, and on success setData writes each notice field into its
 * TextView, most with a fixed label in front. A loading dialog covers the request and is dismissed
 * on success or failure, and a failure shows the error text as a toast.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.RecallDetailsVO;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class RecallDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_release_time)
    TextView tvReleaseTime;
    @BindView(R.id.tv_recall_time)
    TextView tvRecallTime;
    @BindView(R.id.tv_carmanufacturer)
    TextView tvCarmanufacturer;
    @BindView(R.id.tv_enterprise_type)
    TextView tvEnterpriseType;
    @BindView(R.id.tv_carmodel)
    TextView tvCarmodel;
    @BindView(R.id.tv_faultlocation)
    TextView tvFaultlocation;
    @BindView(R.id.tv_vin_coderange)
    TextView tvVinCoderange;
    @BindView(R.id.tv_defectinfo)
    TextView tvDefectinfo;
    @BindView(R.id.tv_possibleconsequences)
    TextView tvPossibleconsequences;
    @BindView(R.id.tv_maintenance_measures)
    TextView tvMaintenanceMeasures;
    @BindView(R.id.tv_recall_contact)
    TextView tvRecallContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_recall_details, "公告详情");
    }

    @Override
    protected void initView() {
        // The local is called carModelId but is sent as the notice id; if the extra is missing,
        // null goes into the request map.
        String carModelId = getIntent().getStringExtra("DetailsID");
        getHttpData(carModelId);
    }

    private void getHttpData(String carModelId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", carModelId);
        LoadingDialog.showLoadingDialog(mContext);
        // Passes false with a listener typed to a single RecallDetailsVO.
        EasyHttp.doPost(mContext, ServerURL.GET_CARRECALNOTICEBYID, map, null, RecallDetailsVO.class, false, new EasyHttp.OnEasyHttpDoneListener<RecallDetailsVO>() {


            @Override
            public void onEasyHttpSuccess(ResultBean<RecallDetailsVO> recallDetailsVOResultBean) {
                // A success with no data leaves every field showing its layout's default text.
                if (recallDetailsVOResultBean.data != null) {
                    setData(recallDetailsVOResultBean.data);
                }
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int code, String errorInfo) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorInfo);
            }
        });
    }

    /**
     * Labels are joined by string concatenation, so a null getter result shows as the word null
     * after its label. The defect, consequences and measures texts are set with no label.
     */
    private void setData(RecallDetailsVO recall) {
        tvName.setText(recall.getNAME());
        tvReleaseTime.setText("发布时间 ：" + recall.getRELEASETIME());
        tvRecallTime.setText("召回时间 ：" + recall.getRECALLTIME());
        tvCarmanufacturer.setText("制造商 ：" + recall.getCARMANUFACTURER());
        tvEnterpriseType.setText("企业分类 ：" + recall.getENTERPRISETYPE());
        tvCarmodel.setText("车型 ：" + recall.getCARMODEL());
        tvFaultlocation.setText("故障所在总成 ：" + recall.getFAULTLOCATION());
        tvVinCoderange.setText("VIN范围 ：" + recall.getVINCODERANGE());
        tvDefectinfo.setText(recall.getDEFECTINFO());
        tvPossibleconsequences.setText(recall.getPOSSIBLECONSEQUENCES());
        tvMaintenanceMeasures.setText(recall.getMAINTENANCEMEASURES());
        tvMaintenanceMeasures.requestLayout();
        tvRecallContact.setText("召回联系方式 : " + recall.getRECALLCONTACT());
    }
}
