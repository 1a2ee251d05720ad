/*
 * Shared form for entering a delivery address; subclasses supply only the screen title. A region
 * choice arrives as a ProvinceCityAreaEventBus event, which stores the three region ids, shows the
 * region names and fetches the postcode for the county. Clicks on the submit button and the region
 * row pass through SingleClickAspect's repeat-tap guard before onClickBody acts on them. Submit
 * checks the required fields in a fixed order and, once all are filled, posts the whole form with
 * the user's token; success broadcasts RefreshAddressList and closes the screen. The activity is
 * registered on the default EventBus from onCreate until onDestroy.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.eventbus.ProvinceCityAreaEventBus;
import com.selralin.chezhanggui.eventbus.RefreshAddressList;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 收货地址
 */
public abstract class BaseAddressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_address_address)
    TextView tvAddressAddress;
    @BindView(R.id.edt_address_detail)
    EditText edtAddressDetail;
    @BindView(R.id.ck_address_default)
    CheckBox ckAddressDefault;
    @BindView(R.id.edt_address_get_person)
    EditText edtAddressGetPerson;
    @BindView(R.id.edt_address_mobile)
    EditText edtAddressMobile;
    @BindView(R.id.edt_address_phone)
    EditText edtAddressPhone;
    @BindView(R.id.btn_address_submit)
    Button btnAddressSubmit;
    @BindView(R.id.ll_select_address)
    LinearLayout llSelectAddress;
    @BindView(R.id.edt_address_postcode)
    TextView edtAddressPostcode;
    @BindView(R.id.edt_address_label)
    EditText edtAddressLabel;

    /**
     * Region ids kept as text from the last selection event. They are null until an event arrives
     * and are sent as they are by submit.
     */
    String provinceId;
    String cityId;
    String areaId;
    /**
     * Filled only by a successful postcode lookup; until then submit sends null for postCode.
     */
    String zipCode;

    /**
     * Sent as addressId on submit. It is empty here and package-visible, so a subclass can set it.
     */
    String addressId = "";

    /**
     * Built once in the static initializer and shared by all clicks; it describes onClick to the
     * aspect.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BaseAddressActivity.java", BaseAddressActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.selralin.chezhanggui.activity.BaseAddressActivity", "android.view.View",
                        "view", "", "void"), 112);
    }

    /**
     * Subclasses return the title shown in the default title bar; it must not be null.
     */
    @NonNull
    abstract String getTitleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_add_address, getTitleName());
        // Registering lets onEvent receive region selections; unregister in onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     * Ids are converted through String.valueOf before they are stored. The three names are joined
     * with no separator, so province A, city B and county C show as ABC. The postcode request is
     * sent before the label is set, and its reply fills the postcode field later.
     */
    public void onEvent(ProvinceCityAreaEventBus event) {
        this.provinceId = String.valueOf(event.provinceId);
        this.cityId = String.valueOf(event.cityId);
        this.areaId = String.valueOf(event.countyId);
        getHttpZipCode();
        tvAddressAddress.setText(event.province + event.city + event.county);
    }

    /**
     * Asks for the postcode of the current county without a loading dialog. A failure only shows
     * the server's message and leaves zipCode as it was.
     */
    private void getHttpZipCode() {
        HashMap<String, String> map = new HashMap<>();
        map.put("countyId", areaId);
        EasyHttp.doPost(mContext, ServerURL.GET_POSTCODE, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<String>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<String> resultBean) {
                zipCode = resultBean.data;
                edtAddressPostcode.setText(zipCode);
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String message) {
                ToastUtil.showToastDefault(mContext, message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus events from reaching this instance once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Passes this activity as the click handler for the submit button and the region row;
        // onClick then routes by view id.
        setOnClickListeners(this, btnAddressSubmit, llSelectAddress);
    }

    @Override
    public void onClick(View v) {
        // Each click gets its own join point holding this activity and the clicked view for the
        // advice to inspect.
        JoinPoint linkClosureAndJoinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        onClickAdvice(this, v, linkClosureAndJoinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) linkClosureAndJoinPoint);
    }

    // Runs the click body unless the aspect reports a fast double click
    private static final void onClickAdvice(BaseAddressActivity activity, View v,
                                            JoinPoint linkClosureAndJoinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint joinPoint) {
        // The first View argument is the tapped view, and it is what the repeat-tap check times.
        View target = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                target = (View) arg;
                break;
            }
        }
        if (null == target) {
            onClickBody(activity, v, joinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspectOf, false);
        } else {
            // The body runs if the aspect's isDoubleClick flag is set or the tap is not a fast
            // repeat. The flag is cleared to false after each run, and a fast repeat is dropped
            // with no message.
            if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspectOf) || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(target)) {
                onClickBody(activity, v, joinPoint);
                SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspectOf, false);
            }
        }
    }

    private static final void onClickBody(BaseAddressActivity activity, View v, JoinPoint thisJoinPoint) {
        // Only the two views wired in initView are handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.btn_address_submit:
                // Checks run top to bottom and stop at the first empty trimmed field, so the user
                // sees one prompt at a time: region, detail, label, recipient, then mobile. Phone
                // and postcode may stay empty.
                if (TextUtils.isEmpty(activity.tvAddressAddress.getText().toString().trim())) {
                    ToastUtil.showToastDefault(activity.mContext, "请选择区域");
                } else if (TextUtils.isEmpty(activity.edtAddressDetail.getText().toString().trim())) {
                    ToastUtil.showToastDefault(activity.mContext, "请输入详细地址");
                } else if (TextUtils.isEmpty(activity.edtAddressLabel.getText().toString().trim())) {
                    ToastUtil.showToastDefault(activity.mContext, "请输入地址标签");
                } else if (TextUtils.isEmpty(activity.edtAddressGetPerson.getText().toString().trim())) {
                    ToastUtil.showToastDefault(activity.mContext, "请输入收货人");
                } else if (TextUtils.isEmpty(activity.edtAddressMobile.getText().toString().trim())) {
                    ToastUtil.showToastDefault(activity.mContext, "请输入手机号");
                } else {
                    activity.submit();
                }
                break;
            case R.id.ll_select_address:
                // Opens the region picker screen.
                activity.openActivity(SelectAddressAreaActivity.class);
                break;
        }

    }

    /**
     * Sends the form as entered: text fields are not trimmed here, even though the checks trimmed
     * them. defaultAddress is "1" when the box is checked and "0" otherwise.
     */
    private void submit() {
        LoadingDialog.showLoadingDialog(mContext);
        final HashMap<String, String> map = new HashMap<>();
        map.put("addressId", addressId);
        map.put("provinceId", provinceId);
        map.put("cityId", cityId);
        map.put("countyId", areaId);
        map.put("addressTag", edtAddressLabel.getText().toString());
        map.put("recipient", edtAddressGetPerson.getText().toString());
        map.put("mobile", edtAddressMobile.getText().toString());
        map.put("phone", edtAddressPhone.getText().toString());
        map.put("postCode", zipCode);
        map.put("address", edtAddressDetail.getText().toString());
        map.put("defaultAddress", (ckAddressDefault.isChecked()) ? "1" : "0");
        // Reads the token from the stored user object, so submit needs a logged-in user.
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.ADDRESS_SAVE, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                // Tells address lists listening on the bus to reload before this screen closes.
                EventBus.getDefault().post(new RefreshAddressList());
                finish();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String message) {
                // On failure the dialog closes and the form stays open with its entries, so the
                // user can submit again.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, message);
            }
        });
    }
}
