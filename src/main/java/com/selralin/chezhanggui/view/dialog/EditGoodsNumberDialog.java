/*
 * Lets the user change how many of one cart item to buy, starting from the item's current count
 * and capped by its stock. The constructor fills and focuses the number box. The minus and plus
 * buttons step the value between 1 and the stock. Save checks the text and, when it is in range,
 * posts the new count to the cart-update endpoint. A successful update is announced over EventBus
 * with the goods id, and the dialog closes after both success and failure.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.GoodsOrService;
import com.selralin.chezhanggui.fragment.tab.ShopCarFragment;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.KeyBoardUtils;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 修改购买数量
 */

public class EditGoodsNumberDialog extends BaseDialog implements View.OnClickListener
{

    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.edt_show_number)
    EditText edtNumber;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.mShowUpdateNumber)
    LinearLayout mShowUpdateNumber;
    @BindView(R.id.but_cancel)
    Button butCancel;
    @BindView(R.id.but_save)
    Button butSave;
    /**
     * Item being edited: showAmount seeds the box, amount is the stock ceiling, and id, specid and
     * goodsType feed the request and the stock toasts.
     */
    private GoodsOrService goodsOrService;

    public EditGoodsNumberDialog(Context context, GoodsOrService goodsOrService)
    {
        super(context, R.layout.dialog_layout_editgoods_number);
        // Stored before initViews, which reads showAmount and amount from it.
        this.goodsOrService = goodsOrService;
        initViews();
    }

    private void initViews()
    {
        setOnClickListeners(this, tvJian, tvAdd, edtNumber, butCancel, butSave);
        edtNumber.setText(String.valueOf(goodsOrService.showAmount));

        //显示键盘
        KeyBoardUtils.openKeybord(edtNumber, mContext);

        //最大输入字符长度
        int maxLength = String.valueOf(goodsOrService.amount).length();
        // The filter lets the box hold no more digits than the stock has. With a stock of 250 the
        // limit is 3, so up to 999 can be typed, and saveGoodsNumber pulls anything above 250 back
        // down.
        if (maxLength > 0)
            edtNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});//设置最大值长度
        edtNumber.setSelection(String.valueOf(goodsOrService.showAmount).length());//设置光标
        edtNumber.requestFocus();//获取焦点
    }

    @Override
    @SingleClick
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.tv_jian:
                reduction();
                break;
            case R.id.tv_add:
                addGoodsNumber();
                break;
            case R.id.but_cancel:
                KeyBoardUtils.closeKeybord(edtNumber, mContext);//取消,关闭键盘
                dismiss();
                break;
            case R.id.but_save:
                KeyBoardUtils.closeKeybord(edtNumber, mContext);//保存,关闭键盘
                // Save first rejects an empty box and any text starting with 0, so "0" and "05"
                // both get the correct-quantity toast and never reach saveGoodsNumber.
                if (TextUtils.isEmpty(edtNumber.getText().toString().trim()))
                    ToastUtil.showToastDefault(mContext, "请输入购买数量");
                else if (edtNumber.getText().toString().trim().startsWith("0"))
                    ToastUtil.showToastDefault(mContext, "请输入正确的购买数量");
                else
                    saveGoodsNumber();
                break;
            default:
                break;
        }
    }

    /**
     * 保存产品修改数量
     */
    private void saveGoodsNumber()
    {
        //获取输入框內的值
        String name = edtNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(name))
        {
            try
            {
                int num = Integer.parseInt(name);//输入框内的值
                //如果输入框内的值＞库存
                if (goodsOrService.amount < num)
                {
                    //先将输入框内的值返回一个最大值
                    name = String.valueOf(goodsOrService.amount);//返回最大值
                    // Over stock, the box is reset to the stock value and no request is sent, so
                    // the user must press save again. With stock 20 and input 35, the box shows
                    // 20.
                    edtNumber.setText(name);
                    edtNumber.setSelection(name.length());
                    ToastUtil.showToastEditOverStock(mContext, goodsOrService.goodsType);
                }
                else
                    //输入框内的值＜1
                    if (num < 1)
                        ToastUtil.showToastOnce(mContext, "购买数量至少为1");
                    else//提交修改后的购买数量
                        setShopNumber(num, "" + goodsOrService.id, "" + goodsOrService.specid);
            } catch (Exception e)
            {
                // Any exception from parsing or from starting the request lands here and only
                // shows a retry toast; the dialog stays open.
                ToastUtil.showToastOnce(mContext, "修改购物车数量失败，请重新输入");
            }
        }
        else
        {
            ToastUtil.showToastOnce(mContext, "请输入购买数量");
        }
    }

    /**
     * 添加
     */
    private void addGoodsNumber()
    {
        //如果为空的情况
        if (TextUtils.isEmpty(edtNumber.getText().toString().trim()))
        {
            ToastUtil.showToastDefault(mContext, "请输入购买数量");
        }
        else
        {
            // The plus button stops at the stock. With stock 5, text 5 gives the over-stock toast
            // and text 3 becomes 4.
            int num = Integer.parseInt(edtNumber.getText().toString().trim());
            //如果已达到库存
            if (num >= goodsOrService.amount)
                ToastUtil.showToastAddOverStock(mContext, goodsOrService.goodsType);
            else
            {
                //输入框內的数量+1
                num++;
                //设置
                edtNumber.setText(String.valueOf(num));
                edtNumber.setSelection(String.valueOf(num).length());
            }
        }
    }

    /**
     * 减产品
     */
    private void reduction()
    {
        //如果为空的情况
        if (TextUtils.isEmpty(edtNumber.getText().toString().trim()))
        {
            ToastUtil.showToastDefault(mContext, "请输入购买数量");
        }
        else
        {
            int num = Integer.parseInt(edtNumber.getText().toString().trim());//输入框内的数量
            //如果大于1减一,否则置为1
            if (num > 1)
                num = num - 1;
            else
            {
                // Values of 1 or less, including 0, are reset to 1 with a toast, so minus never
                // yields a count below 1.
                num = 1;
                ToastUtil.showToastDefault(mContext, "不能小于1件");
            }
            //设置
            edtNumber.setText(String.valueOf(num));
            edtNumber.setSelection(String.valueOf(num).length());

        }
    }

    //更改数量---后台
    private void setShopNumber(int num, final String goodsId, final String specId)
    {
        // Both the success and failure paths dismiss this loading dialog before closing.
        LoadingDialog.showLoadingDialog(mContext);

        // Request fields are the user's token, the goods and spec ids as strings, and the new
        // count under the key quality.
        HashMap params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("goodsId", goodsId);
        params.put("specId", specId);
        params.put("quality", num + "");
        EasyHttp.doPost(mContext, ServerURL.CART_MANAGE_UPDATE, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>()
        {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result)
            {
                LoadingDialog.dismissLoadingDialog();
                // The posted event carries the goods id, so subscribers such as the cart screen
                // learn which item changed before this dialog closes.
                EventBus.getDefault().post(new ShopCarFragment.ShoppingCartItemCheckedEvent(goodsId));
                EditGoodsNumberDialog.this.dismiss();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg)
            {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(EditGoodsNumberDialog.this.mContext, msg);
                // A failed update also closes the dialog after showing the server message, so
                // retrying means reopening it.
                EditGoodsNumberDialog.this.dismiss();
            }
        });
    }
}
