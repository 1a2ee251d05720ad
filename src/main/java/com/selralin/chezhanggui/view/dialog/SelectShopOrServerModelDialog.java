/*
 * Shows a purchase dialog for one goods or service item and lets the user pick a quantity, add the
 * item to the cart or buy it at once. The constructor fills the image, name, price and stock from
 * the passed GoodsOrService. Every click goes through onClick, which builds a join point and hands
 * it to onClickAdvice, where the SingleClickAspect's fast-click check decides whether onClickBody
 * runs. onClickBody changes the quantity field with the plus and minus buttons. For cart or buy it
 * first calls checkShopNumber, then either opens LoginActivity or posts the request. Both network
 * paths show a loading dialog and hide it in both callbacks, and close this dialog only on
 * success.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.OrderTrueActivity;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.entity.GoodsOrService;
import com.selralin.chezhanggui.entity.QuickBuyInfo;
import com.selralin.chezhanggui.eventbus.RefreshShopCarEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectShopOrServerModelDialog extends BaseDialog implements View.OnClickListener{

    /**
     * Describes the execution of onClick(View); the static initializer sets it once, and every
     * click reuses it instead of rebuilding the signature.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * The item shown and ordered; its showAmount caps the quantity, and its goodsType chooses
     * whether stock is shown and which over-stock toast appears.
     */
    private GoodsOrService goodsOrService;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_shop_img)
    ImageView ivShopImg;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_price)
    TextView tvShopPrice;
    @BindView(R.id.btn_shop_jian)
    Button btnShopJian;
    /**
     * Quantity field; its text is parsed on every click and sent unparsed as the quantity in both
     * requests.
     */
    @BindView(R.id.edt_shop_number)
    EditText edtShopNumber;
    @BindView(R.id.btn_ship_jia)
    Button btnShipJia;
    @BindView(R.id.tv_shop_kucun)
    TextView tvShopKucun;
    @BindView(R.id.TV_shop_add_shopcar)
    TextView TVShopAddShopcar;
    @BindView(R.id.tv_shop_buy)
    TextView tvShopBuy;

    static {
        // Runs when the class loads, so onClickStaticPart is non-null before the first onClick
        // call.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SelectShopOrServerModelDialog.java", SelectShopOrServerModelDialog.class);
        // The modifier "1", parameter type and name, and void return describe the public
        // onClick(View) method that the join point stands for.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.view.dialog.SelectShopOrServerModelDialog",
                        "android.view.View", "view", "", "void"), 90);
    }

    @Override
    public void onClick(View view) {
        // Packs this dialog and the clicked view into a join point, so the aspect finds the view
        // among its arguments.
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
        onClickAdvice(this, view, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    // Runs the click handler unless the click follows too fast on the previous one
    private static void onClickAdvice(SelectShopOrServerModelDialog dialog, View view,
            SingleClickAspect aspect, ProceedingJoinPoint point) {
        // The aspect's throttle needs a View argument; if none is found, the handler runs below
        // without any timing check.
        View clickedView = null;
        for (Object arg : point.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (clickedView == null) {
            dialog.onClickBody(view);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        // The handler runs when the aspect's isDoubleClick flag is set or when isFastDoubleClick
        // says this view was not clicked too soon; otherwise the click is dropped with no
        // feedback. The flag is cleared after each handled click, so a set flag lets through only
        // one click.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            dialog.onClickBody(view);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    /**
     * goodsOrService is stored before initView because initView reads it at once.
     */
    public SelectShopOrServerModelDialog(Context context, GoodsOrService goodsOrService) {
        super(context, R.layout.dialog_shop_or_server_model);
        this.goodsOrService = goodsOrService;
        initView();
    }

    private void initView() {
        // Only the five action views get this listener; the image, name, price and stock views do
        // not react to taps.
        setOnClickListeners(this,tvCancel,TVShopAddShopcar,tvShopBuy,btnShipJia,btnShopJian);
        // With no pictures an empty URL is given to the image loader; otherwise the first
        // picture's path is appended to SHOW_PHOTO_TWO.
        String imgUrl = goodsOrService.pictures.isEmpty() ? "" : ServerURL.SHOW_PHOTO_TWO + goodsOrService.pictures.get(0).picture;
        BaseApplication.imageLoader.displayImage(imgUrl,ivShopImg);
        tvShopName.setText(goodsOrService.name);
        tvShopPrice.setText("¥" + goodsOrService.showPrice);
        // The stock line is shown only for goodsType 1 and hidden for every other type.
        if(goodsOrService.goodsType == 1){
            tvShopKucun.setText("库存:" + goodsOrService.showAmount);
            tvShopKucun.setVisibility(View.VISIBLE);
        }else{
            tvShopKucun.setVisibility(View.GONE);
        }
        // Limits typing to as many digits as the stock has: stock 250 allows 3 digits, so values
        // up to 999 can still be typed and are caught later by checkShopNumber.
        int length = String.valueOf(goodsOrService.showAmount).length();
        if(length >0){
            edtShopNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    private void onClickBody(View v){
        String shopNumberStr = edtShopNumber.getText().toString();
        // Empty text counts as 0, so pressing plus on an empty field gives 1.
        int shopNumberInt = TextUtils.isEmpty(shopNumberStr) ? 0 : Integer.parseInt(shopNumberStr);
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.TV_shop_add_shopcar:
                // The quantity is checked before the login state, so an invalid quantity never
                // opens the login screen.
                boolean check = checkShopNumber();//验证数量
                if (!check) return;
                if (AppConfig.isLogin) {
                    addShopCar();
                }else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_shop_buy:
                boolean check1 = checkShopNumber();//验证数量
                if (!check1) return;
                if (AppConfig.isLogin) {
                    atOnceBuy();
                }else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.btn_ship_jia:
                // Plus stops at the stock. With showAmount 5 and the field at 5, a toast appears
                // instead of 6. With the field at 4 it becomes 5, and the cursor moves to the end.
                if(goodsOrService.showAmount <= shopNumberInt){
                    ToastUtil.showToastAddOverStock(mContext, goodsOrService.goodsType);
                }else {
                    String s = String.valueOf(shopNumberInt+1);
                    edtShopNumber.setText(s);
                    edtShopNumber.setSelection(s.length());
                }
                break;
            case R.id.btn_shop_jian:
                int i;
                // Minus never goes below 1. From 3 it gives 2; from 1, or from an empty field read
                // as 0, it sets 1 and shows a toast.
                if(shopNumberInt > 1){
                    i = shopNumberInt - 1;
                }else{
                    i = 1;
                    ToastUtil.showToastDefault(mContext, "不能小于1件");
                }
                String s = String.valueOf(i);
                edtShopNumber.setText(s);
                edtShopNumber.setSelection(s.length());
                break;
        }

    }

    /**
     * Sends the user's token, item id, spec id, the raw field text as quality, and goodsType to
     * ADD_GOODS_TO_CART, with no result class. It is reached only after login, because
     * userVo.token is read directly.
     */
    private void addShopCar() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> cartDatas = new HashMap<>();
        cartDatas.put("token", AppConfig.userVo.token);
        cartDatas.put("goodsId", goodsOrService.id + "");
        cartDatas.put("specId", goodsOrService.specid + "");
        cartDatas.put("quality", edtShopNumber.getText().toString());
        cartDatas.put("goodsType", goodsOrService.goodsType + "");
        EasyHttp.doPost(mContext, ServerURL.ADD_GOODS_TO_CART, cartDatas, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> bean) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "加入购物车成功");
                // Tells cart subscribers to reload before this dialog closes.
                EventBus.getDefault().post(new RefreshShopCarEventBus());
                dismiss();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorMessage) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext,errorMessage);
            }
        });
    }


    /**
     * Sends the token, item id, spec id and field text as buyNum, and parses the reply as
     * QuickBuyInfo for the order confirmation screen.
     */
    private void atOnceBuy() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> buyDatas = new HashMap<>();
        buyDatas.put("token", AppConfig.userVo.token);
        buyDatas.put("goodsId", goodsOrService.id + "");
        buyDatas.put("specId", goodsOrService.specid+"");
        buyDatas.put("buyNum", edtShopNumber.getText().toString());
        EasyHttp.doPost(mContext, ServerURL.GET_SUBMIT_INFO_FROM_BUY, buyDatas, null, QuickBuyInfo.class, false, new EasyHttp.OnEasyHttpDoneListener<QuickBuyInfo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<QuickBuyInfo> bean) {
                LoadingDialog.dismissLoadingDialog();
                QuickBuyInfo quickBuyInfo = bean.data;
                // The request does not send goodsType, so it is copied onto the returned info
                // before the info is passed to OrderTrueActivity under the key quickBuyInfo.
                quickBuyInfo.goodsType = goodsOrService.goodsType;
                Intent intent = new Intent(mContext, OrderTrueActivity.class);
                intent.putExtra("quickBuyInfo",quickBuyInfo);
                mContext.startActivity(intent);
                dismiss();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorMessage) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext,errorMessage);
            }
        });
    }


    /**
     * 验证购物车数量
     */
    private boolean checkShopNumber() {
        // Returns true only for an integer from 1 to showAmount. Above the stock, the field is
        // reset to the stock and false is returned anyway, so the user must tap again: with stock
        // 5, an input of 8 becomes 5 and returns false. Empty or unparsable text gives a toast and
        // false.
        boolean isRight = false;
        String sNum = edtShopNumber.getText().toString().trim();

        if (!TextUtils.isEmpty(sNum)) {
            try {
                int shopNumber = Integer.parseInt(sNum);
                if (goodsOrService.showAmount < shopNumber) {
                    //当输入的数量大于购物车的库存时
                    String  oStr = goodsOrService.showAmount+"";
                    edtShopNumber.setText(oStr);
                    edtShopNumber.setSelection(oStr.length());
                    ToastUtil.showToastEditOverStock(mContext, goodsOrService.goodsType);
                } else if ((shopNumber < 1)) {
                    ToastUtil.showToastOnce(mContext, "购买数量至少为1");
                } else {
                    isRight = true;
                }
            } catch (Exception e) {
                ToastUtil.showToastOnce(mContext, "购买数量异常，请重新输入");
            }
        } else {
            ToastUtil.showToastOnce(mContext, "请输入购买数量");
        }
        return isRight;
    }
}
