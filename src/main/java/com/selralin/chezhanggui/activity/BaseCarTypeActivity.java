/*
 * Builds a car entry screen whose subclasses supply the title, may load data and send the result.
 * onCreate sets the layout and routes clicks on five views to onClick. initView loads the car note
 * list first and calls getHttpData only if that load succeeds. Clicks open date pickers that write
 * into their text views, or a car note picker whose choice sets both tvCarNotes and carNoteId. On
 * submit, checkInput validates, newParas collects the fields into a string map, and the subclass's
 * submit receives it.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.entity.LicenseRemarkVo;
import com.selralin.chezhanggui.utils.CarNoteUtils;
import com.selralin.chezhanggui.utils.KeyBoardUtils;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.utils.selectdate.DatePicker;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public abstract class BaseCarTypeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_base_car_type_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_base_car_type_car_series_name)
    TextView tvCarSeriesName;
    @BindView(R.id.tv_base_car_type_car_type_name)
    TextView tvCarTypeName;
    @BindView(R.id.tv_base_car_type_produce_year)
    TextView tvProduceYear;
    @BindView(R.id.tv_base_car_type_buy_year)
    TextView tvBuyYear;
    @BindView(R.id.et_base_car_type_car_no)
    EditText etCarNo;
    @BindView(R.id.tv_base_car_type_car_notes)
    TextView tvCarNotes;
    @BindView(R.id.et_base_car_type_vin)
    EditText etVin;
    @BindView(R.id.et_base_car_type_engine_no)
    EditText etEngineNo;
    @BindView(R.id.tv_base_car_type_last_service_date)
    TextView tvLastServiceDate;
    @BindView(R.id.et_base_car_type_last_service_km)
    EditText etLastServiceKm;
    @BindView(R.id.btn_base_car_type_submit)
    Button btnSubmit;

    /**
     * Null until the car note picker is first opened; each opening builds a new picker here, and
     * the cancel and finish listeners act on whichever instance this holds.
     */
    @Nullable
    OptionsPickerView pvCustomOptions; // 自定义布局的车辆备注选择器
    /**
     * ID of the chosen car note, null until one is picked; newParas sends it only when set.
     */
    @Nullable
    Integer carNoteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_base_car_type, getTitleName());
        setOnClickListeners(this, tvProduceYear, tvBuyYear, tvCarNotes, tvLastServiceDate, btnSubmit);
    }

    @Override
    protected void initView() {
        // The dialog is dismissed here only when loading car notes fails; on success, control
        // passes to getHttpData.
        LoadingDialog.showLoadingDialog(mContext);
        CarNoteUtils.initCarNotes(this, new CarNoteUtils.Callback() {
            @Override
            public void onSuccess() {
                getHttpData();
            }

            @Override
            public void onFail() {
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }

    /**
     * Hook run once car notes have loaded; it is empty here, so a subclass overrides it to fetch
     * its own data.
     */
    protected void getHttpData() {

    }

    @NonNull
    protected abstract String getTitleName();

    @Override
    public void onClick(View v) {
        // The body runs unless the isDoubleClick flag is clear and isFastDoubleClick reports true
        // for v; afterwards the flag is reset to false so the next click is checked again.
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        // 过滤快速重复点击
        if (v == null
                || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(v)) {
            switch (v.getId()) {
                case R.id.tv_base_car_type_produce_year:
                    // Year-only picker (type 4) covering the last 15 years up to the current one.
                    showDatePicker(tvProduceYear, 15, 4);
                    break;
                case R.id.tv_base_car_type_buy_year:
                    showDatePicker(tvBuyYear, 15);
                    break;
                case R.id.tv_base_car_type_car_notes:
                    showCarNotes();
                    break;
                case R.id.tv_base_car_type_last_service_date:
                    // The last service date may be at most one year before today.
                    showDatePicker(tvLastServiceDate, 1);
                    break;
                case R.id.btn_base_car_type_submit:
                    // Nothing is sent when validation fails, because checkInput has already shown
                    // the reason.
                    if (checkInput()) {
                        submit(newParas());
                    }
                    break;
                default:
            }
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    private void showDatePicker(final TextView tv, int yearTo) {
        showDatePicker(tv, yearTo, 0);
    }

    // type: 0 选择年月日，4 只选择年份
    private void showDatePicker(final TextView tv, int yearTo, int type) {
        DatePicker datePicker = new DatePicker(this, type);

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to give the 1-12 month the picker range
        // uses.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);

        // The range runs from yearTo years back up to now, with now preselected; with yearTo 15
        // and current year Y, the earliest choice is Y-15 on today's month and day.
        datePicker.setRangeStart(year - yearTo, month, day, hour);
        datePicker.setRangeEnd(year, month, day, hour);
        datePicker.setSelectedItem(year, month, day, hour);

        switch (type) {
            case 0:
                datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The text becomes year, month and day joined by hyphens, each part
                        // exactly as the picker supplies it.
                        tv.setText(year + "-" + month + "-" + day);
                    }
                });
                break;
            case 4:
                datePicker.setOnDatePickListener(new DatePicker.OnYearPickListener() {
                    @Override
                    public void onDatePicked(String year) {
                        tv.setText(year);
                    }
                });
                break;
            default:
                // Only types 0 and 4 get a listener, so any other type throws before the picker is
                // shown.
                throw new UnsupportedOperationException();
        }
        datePicker.show();
    }

    private void showCarNotes() {
        final List<LicenseRemarkVo> cardNoteList = CarNoteUtils.getCarNoteList();
        // A null list means the notes were never loaded, and no picker is shown.
        if (cardNoteList == null) {
            return;
        }

        //点击选择车辆备注选择按钮，隐藏软键盘的输入焦点
        KeyBoardUtils.hideInputForce(this);

        // A fresh picker replaces any earlier one on each call. Its buttons are wired by
        // CarNotesPickerLayout, and it starts at index 1, the second note.
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes cardNoteList, so the shown name and the stored ID come from the
                // same entry; this runs when the finish button calls returnData.
                tvCarNotes.setText(cardNoteList.get(options1).getNAME());
                BaseCarTypeActivity.this.carNoteId = cardNoteList.get(options1).getID();
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CarNotesPickerLayout(this))
                .setSelectOptions(1)
                .build();
        pvCustomOptions.setPicker(cardNoteList);
        pvCustomOptions.show();
    }

    private boolean checkInput() {
        // The car number is trimmed for this check, so whitespace alone counts as empty, but
        // newParas sends the untrimmed text.
        if (etCarNo.getText().toString().trim().isEmpty()) {
            ToastUtil.showToastDefault(this, "请输入车牌号");
            return false;
        }

        if (tvCarNotes.getText().toString().isEmpty()) {
            ToastUtil.showToastDefault(this, "请输入车辆备注");
            return false;
        }

        String lastServiceKm = etLastServiceKm.getText().toString();
        // Mileage is optional; an empty field passes without parsing.
        if (TextUtils.isEmpty(lastServiceKm))
            return true;

        try {
            // "12.5" passes; "0" and "-3" fail the positive check; "abc" makes BigDecimal throw
            // and is reported as a bad format.
            BigDecimal b = new BigDecimal(lastServiceKm);
            int i = b.compareTo(BigDecimal.ZERO);
            if (i <= 0) {
                ToastUtil.showToastDefault(this, "上次保养里程数必须大于0");
                return false;
            }
        } catch (Exception e) {
            ToastUtil.showToastDefault(this, "上次保养里程数格式不正确");
            return false;
        }

        return true;
    }

    private HashMap<String, String> newParas() {
        HashMap<String, String> paras = new HashMap<>();
        paras.put("token", AppConfig.userVo.token);
        // Each value is the raw field text, so unfilled optional fields are sent as empty strings.
        paras.put("produceYear", tvProduceYear.getText().toString());
        paras.put("buyYear", tvBuyYear.getText().toString());
        paras.put("vin", etVin.getText().toString());
        paras.put("engineNo", etEngineNo.getText().toString());
        paras.put("lastServiceDate", tvLastServiceDate.getText().toString());
        paras.put("lastServiceKm", etLastServiceKm.getText().toString());
        paras.put("carNo", etCarNo.getText().toString());
        // carNotes is left out of the map when no note was chosen.
        if (carNoteId != null) {
            paras.put("carNotes", String.valueOf(carNoteId));
        }

        return paras;
    }

    /**
     * Package-private, so implementing subclasses must sit in this package; it receives the map
     * only after checkInput has passed.
     */
    abstract void submit(HashMap<String, String> paras);

}
