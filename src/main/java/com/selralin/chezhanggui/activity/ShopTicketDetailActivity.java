/*
 * Collects invoice details in one of two forms, picked by the "ticketType" extra, checks the
 * required fields on submit, and hands back a filled OrderInvoiceInfo. initView reads the launch
 * extras and shows one form. onClick either opens a popup of content choices taken from the
 * "invoiceInfo" string-list extra, or validates the visible form and returns the result. The
 * title/content form returns through setResult and an InvoicelnfoEventBus post. The company form
 * either writes straight into ShopCarTrueActivity.checkOutRequest and posts the event, or only
 * sets the result, depending on the "wherefrom" extra.
 */
package com.selralin.chezhanggui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.entity.OrderInvoiceInfo;
import com.selralin.chezhanggui.eventbus.InvoicelnfoEventBus;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ShopTicketDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edt_ticket_head)
    EditText edtTicketHead;
    @BindView(R.id.edt_ticket_content)
    TextView edtTicketContent;
    @BindView(R.id.ll_ticket_1)
    LinearLayout llTicket1;
    @BindView(R.id.edt_ticket_unit_name)
    EditText edtTicketUnitName;
    @BindView(R.id.edt_ticket_person_code)
    EditText edtTicketPersonCode;
    @BindView(R.id.edt_ticket_registe_address)
    EditText edtTicketRegisteAddress;
    @BindView(R.id.edt_ticket_registe_phone)
    EditText edtTicketRegistePhone;
    @BindView(R.id.edt_ticket_bank)
    EditText edtTicketBank;
    @BindView(R.id.edt_ticket_zhanghu)
    EditText edtTicketZhanghu;
    @BindView(R.id.ll_ticket_2)
    LinearLayout llTicket2;
    @BindView(R.id.edt_ticket_submit)
    Button edtTicketSubmit;
    @BindView(R.id.ll_select_ticket_content)
    LinearLayout llSelectTicketContent;

    /**
     * "1" selects the title/content form in llTicket1; any other value shows the company form in
     * llTicket2 and its six-field validation.
     */
    public String ticketType;
    /**
     * Content choices for the popup list; the tapped entry's text is copied into edtTicketContent.
     */
    List<String> invoiceinfo;
    /**
     * Created empty in initView and filled only at submit; fields that belong to the other form
     * stay unset.
     */
    OrderInvoiceInfo invoiceInfo;
    /**
     * Index into ShopCarTrueActivity.checkOutRequest.orderList; read only when "wherefrom" is
     * true, otherwise it stays 0.
     */
    int position;
    /**
     * When false (the extra is missing or false), the company form returns its data through
     * setResult instead of editing the checkout request.
     */
    boolean wherefrmo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_shop_ticket_detail, "发票明细");
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, edtTicketSubmit, llSelectTicketContent);

        // Both values come from the extras only in this branch, so a launch without "wherefrom"
        // leaves them at their defaults.
        if (getIntent().getBooleanExtra("wherefrom", false)) {
            position = getIntent().getIntExtra("position", 0);
            wherefrmo = getIntent().getBooleanExtra("wherefrom", false);
        }
        ticketType = getIntent().getStringExtra("ticketType");
        invoiceinfo = (List<String>) getIntent().getSerializableExtra("invoiceInfo");

        // Only one of the two layouts is made visible, and onClick validates the same form by the
        // same test.
        if (ticketType.equals("1")) {
            llTicket1.setVisibility(View.VISIBLE);
        } else {
            llTicket2.setVisibility(View.VISIBLE);
        }
        invoiceInfo = new OrderInvoiceInfo();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_ticket_content:
                setContentUserPop(edtTicketContent);
                break;
            case R.id.edt_ticket_submit:
                // Checks run top to bottom and stop at the first empty field with a toast. For
                // example, a filled title with empty content shows the content prompt and returns
                // nothing.
                if (ticketType.equals("1")) {
                    if (TextUtils.isEmpty(edtTicketHead.getText().toString())) {
                        ToastUtil.showToastDefault(mContext, "请填写发票抬头");
                    } else if (TextUtils.isEmpty(edtTicketContent.getText().toString())) {
                        ToastUtil.showToastDefault(mContext, "请填写发票内容");
                    } else {
                        invoiceInfo.title = edtTicketHead.getText().toString();
                        invoiceInfo.content = edtTicketContent.getText().toString();
                        // The result goes out twice: as an activity result extra for the caller
                        // and as an EventBus post for any subscriber.
                        Intent intent = new Intent();
                        intent.putExtra("invoiceInfo", invoiceInfo);
                        EventBus.getDefault().post(new InvoicelnfoEventBus(invoiceInfo));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // Six fields are checked in order; the first empty one is reported and nothing
                    // is returned.
                    if (TextUtils.isEmpty(edtTicketUnitName.getText().toString())) {
                        ToastUtil.showToastDefault(mContext, "请填写单位名称");
                    } else if (TextUtils.isEmpty(edtTicketPersonCode.getText().toString())) {
                        ToastUtil.showToastDefault(mContext, "请填写纳税人识别码");
                    } else if (TextUtils.isEmpty(edtTicketRegisteAddress.getText().toString())) {
                        ToastUtil.showToastDefault(mContext, "请填写注册地址");
                    } else if (TextUtils.isEmpty(edtTicketRegistePhone.getText().toString())) {
                        ToastUtil.showToastDefault(mContext, "请填写注册电话");
                    } else if (TextUtils.isEmpty(edtTicketBank.getText().toString())) {
                        ToastUtil.showToastDefault(mContext, "请填写开户银行");
                    } else if (TextUtils.isEmpty(edtTicketZhanghu.getText().toString())) {
                        ToastUtil.showToastDefault(mContext, "请填写银行账户");
                    } else {
                        invoiceInfo.companyName = edtTicketUnitName.getText().toString();
                        invoiceInfo.taxNo = edtTicketPersonCode.getText().toString();
                        invoiceInfo.companyAddr = edtTicketRegisteAddress.getText().toString();
                        invoiceInfo.tel = edtTicketRegistePhone.getText().toString();
                        invoiceInfo.bank = edtTicketBank.getText().toString();
                        invoiceInfo.bankAccount = edtTicketZhanghu.getText().toString();

                        // From the cart, the invoice replaces the one on the order at position and
                        // an event is posted, with no activity result set. Otherwise only the
                        // activity result carries it, with no event.
                        if (wherefrmo) {
                            ShopCarTrueActivity.checkOutRequest.orderList.get(position).invoiceInfo = invoiceInfo;
                            EventBus.getDefault().post(new InvoicelnfoEventBus(invoiceInfo));
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("invoiceInfo", invoiceInfo);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows a drop-down list of invoiceinfo below llSelectTicketContent. Picking row i writes
     * invoiceinfo.get(i) into contentView and closes the popup. The last constructor argument true
     * makes the popup focusable.
     */
    private void setContentUserPop(final TextView contentView) {
        View contentViewPop = LayoutInflater.from(mContext).inflate(R.layout.pop_ticket_content, null);
        ListView lvContent = (ListView) contentViewPop.findViewById(R.id.lv_content);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_pop_text, R.id.tv_default, invoiceinfo);
        lvContent.setAdapter(adapter);
        final PopupWindow popupWindow = new PopupWindow(contentViewPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("popwindow", "onTouch : ");

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PoppWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SingleClick
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter is built over this same list, so row index i maps straight to the
                // entry shown.
                contentView.setText(invoiceinfo.get(i));
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.selectmenu_bg_downward));
        // Anchored to the row that was tapped, so the list opens just under it.
        popupWindow.showAsDropDown(llSelectTicketContent);
    }
}
