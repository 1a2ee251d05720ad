/*
 * Shows the signed-in user's profile tab: name, round avatar and account balance, plus a set of
 * entries that open other screens. onCreate sets the layout and registers for EventBus events.
 * initView attaches this one click listener to the bound views, fills the header from the cached
 * AppConfig.userVo, and starts a Handler loop that fetches the balance every ten seconds. Balance
 * replies update both the label and the cached userVo.balance, which onResume and setUserName
 * reuse. onDestroy must undo both the EventBus registration and the pending Handler callback.
 */
package com.selralin.chezhanggui.fragment.tab;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.MyFavoriteActivity;
import com.selralin.chezhanggui.MyFootprintActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.AddressMangerActivity;
import com.selralin.chezhanggui.activity.CarTypeManageActivity;
import com.selralin.chezhanggui.activity.CardBagActivity;
import com.selralin.chezhanggui.activity.CarmaintainActivity;
import com.selralin.chezhanggui.activity.MessageCenterActivity;
import com.selralin.chezhanggui.activity.MineSchemeTableActivity;
import com.selralin.chezhanggui.activity.MyInfoActivity;
import com.selralin.chezhanggui.activity.MyMoneyActivity;
import com.selralin.chezhanggui.activity.SettingActivity;
import com.selralin.chezhanggui.activity.UserCarKnowledgeActivity;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.activity.mine.RefundOrderActivity;
import com.selralin.chezhanggui.activity.serviceorder.ServiceOrderActivity;
import com.selralin.chezhanggui.activity.shoporder.ShopOrderActivity;
import com.selralin.chezhanggui.activity.subscribeorder.SubscribeOrderActivity;
import com.selralin.chezhanggui.entity.BalanceVo;
import com.selralin.chezhanggui.fragment.BaseFragment;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.DisplayUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment implements View.OnClickListener {


    /**
     * The fields below are assigned by MineFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.iv_mine_message)
    ImageView ivMineMessage;
    @BindView(R.id.iv_mine_photo)
    ImageView ivMinePhoto;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_money)
    TextView tvMineMoney;
    @BindView(R.id.ll_mine_order)
    LinearLayout llMineOrder;
    @BindView(R.id.ll_mine_subscribe_order)
    LinearLayout llMineSubscribeOrder;
    @BindView(R.id.ll_mine_service_order)
    LinearLayout llMineServiceOrder;
    @BindView(R.id.ll_mine_shop_order)
    LinearLayout llMineShopOrder;
    @BindView(R.id.ll_mine_update_order)
    LinearLayout llMineUpdateOrder;
    @BindView(R.id.ll_mine_scheme_table)
    LinearLayout llMineSchemeTable;
    @BindView(R.id.ll_mine_card_bag)
    LinearLayout llMineCardBag;
    @BindView(R.id.ll_mine_car_manage)
    LinearLayout llMineCarManage;
    @BindView(R.id.ll_mine_maintain_record)
    LinearLayout llMineMaintainRecord;
    @BindView(R.id.ll_mine_user_car_knowledge)
    LinearLayout llMineUserCarKnowledge;
    @BindView(R.id.ll_mine_wo_foot)
    LinearLayout llMineWoFoot;
    @BindView(R.id.ll_mine_message_center)
    LinearLayout llMineMessageCenter;
    @BindView(R.id.ll_mine_setting)
    LinearLayout llMineSetting;
    @BindView(R.id.ll_mine_favourte)
    LinearLayout llMineFavourte;
    @BindView(R.id.ll_mine_address_manager)
    LinearLayout llMineAddressManager;
    /**
     * Constructed without a Looper, so it posts to the looper of the thread that creates the
     * fragment.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself before doing any work, so the ten-second cycle continues even
            // while logged out and no request is sent; it stops only when onDestroy removes the
            // callback.
            handler.postDelayed(this, 10000);
            // A request needs both stored user info and a non-null token, since httpBalance sends
            // the token as its only parameter.
            if (!AppConfig.userInfoIsEmpty()) {
                if (AppConfig.userVo.token != null) {
                    httpBalance();
                }
            }
        }
    };

    /**
     * Posted over EventBus to refresh the header; the string "info" means only the avatar changed,
     * and any other value, null included, triggers a full refresh by login state.
     */
    public static class RefreshUserImageEvent {
        public String comeFromInfo;

        public RefreshUserImageEvent(String comeFromInfo) {
            this.comeFromInfo = comeFromInfo;
        }
    }


    @Override
    protected void initView() {
        // llMineOrder and ivMineMessage get the listener too, but onClick takes no action for
        // them.
        setOnClickListeners(this, llMineSetting, ivMineMessage, ivMinePhoto, llMineOrder, llMineSubscribeOrder,
                llMineServiceOrder, llMineShopOrder, llMineUpdateOrder, llMineSchemeTable,
                llMineCardBag, llMineCarManage, tvMineMoney, llMineMaintainRecord, llMineUserCarKnowledge,
                llMineWoFoot, llMineMessageCenter, llMineFavourte, llMineAddressManager);


        // Name, avatar and balance label start from cached AppConfig state; the first request to
        // the server is left to the runnable, queued 100 ms later.
        setUserName();
        setAvatar();
        //定时刷新余额

        handler.postDelayed(runnable, 100);

    }

    @Override
    public void getHttpData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_message:

                break;
            case R.id.iv_mine_photo:
                // 点击头像,判断用户类型,跳转相关界面
                if (AppConfig.isLogin) {
                    // A logged-in user only reaches MyInfoActivity when memberType is 10; for any
                    // other type the tap does nothing.
                    if (AppConfig.userVo.memberType == 10) {
                        openActivity(MyInfoActivity.class);
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;

            case R.id.ll_mine_subscribe_order:
                // Every remaining entry hands its destination and LoginActivity to the inherited
                // isLoginWithOpenActivity helper.
                isLoginWithOpenActivity(SubscribeOrderActivity.class, LoginActivity.class);
                break;
            case R.id.ll_mine_service_order:
                isLoginWithOpenActivity(ServiceOrderActivity.class, LoginActivity.class);
                break;
            case R.id.ll_mine_shop_order:
                isLoginWithOpenActivity(ShopOrderActivity.class, LoginActivity.class);
                break;
            case R.id.ll_mine_update_order:
                isLoginWithOpenActivity(RefundOrderActivity.class, LoginActivity.class);
                break;
            case R.id.ll_mine_scheme_table:
                isLoginWithOpenActivity(MineSchemeTableActivity.class, LoginActivity.class);
                break;
            case R.id.ll_mine_card_bag:
                isLoginWithOpenActivity(CardBagActivity.class, LoginActivity.class);
                break;
            case R.id.ll_mine_car_manage:
                isLoginWithOpenActivity(CarTypeManageActivity.class, LoginActivity.class);
                break;
            case R.id.tv_mine_money:
                isLoginWithOpenActivity(MyMoneyActivity.class, LoginActivity.class);
                break;
            case R.id.ll_mine_maintain_record:
                isLoginWithOpenActivity(CarmaintainActivity.class, LoginActivity.class);
                break;
            case R.id.ll_mine_user_car_knowledge:
                isLoginWithOpenActivity(UserCarKnowledgeActivity.class, LoginActivity.class);
                break;
            case R.id.ll_mine_wo_foot:
                isLoginWithOpenActivity(MyFootprintActivity.class, LoginActivity.class);
                break;
            case R.id.ll_mine_message_center:
                isLoginWithOpenActivity(MessageCenterActivity.class, LoginActivity.class);
                break;
            case R.id.ll_mine_setting:
                isLoginWithOpenActivity(SettingActivity.class, LoginActivity.class);
                break;
            case R.id.ll_mine_favourte:
                isLoginWithOpenActivity(MyFavoriteActivity.class, LoginActivity.class);
                break;
            case R.id.ll_mine_address_manager:
                isLoginWithOpenActivity(AddressMangerActivity.class, LoginActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Shows the cached balance at once, so the label is current on return from other screens
        // without waiting for the next poll; a balance of 12.5 renders as 余额: 12.50元 in a
        // dot-decimal locale.
        if (!AppConfig.userInfoIsEmpty()) {
            tvMineMoney.setText(String.format("余额: %.2f", AppConfig.userVo.balance) + "元");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here, before the view exists; the registration is paired with the
        // unregister in onDestroy.
        setContentView(R.layout.fragment_mine);
        EventBus.getDefault().register(this);
    }

    /**
     * 接收到分发到事件
     */
    public void onEvent(final RefreshUserImageEvent event) {


        //接受通知两种情况,
        //1.只更新头像
        if ("info".equals(event.comeFromInfo)) {
            // Only the picture changed, so the name and balance labels are left as they are.
            setAvatar();
        } else {
            //2.按登录状态刷新姓名和头像
            if (!AppConfig.isLogin) {
                // setAvatar skips loading when logged out, so the name and default picture are
                // reset here by hand.
                tvMineName.setText("");
                ivMinePhoto.setImageResource(R.drawable.touxiang);
                return;
            } else {
                setUserName();
                setAvatar();
            }
        }
    }

    /**
     * 获取余额
     */
    private void httpBalance() {
        Map<String, String> params = new HashMap<>();

        // Read at call time, so a token replaced after login is picked up by the next poll.
        params.put("token", AppConfig.userVo.token);

        EasyHttp.doPost(mContext, ServerURL.GET_ACCOUNTINFO, params, null, BalanceVo.class, false, new EasyHttp.OnEasyHttpDoneListener<BalanceVo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<BalanceVo> t) {
                // The view binding nulls this field on unbind, so a reply that lands after the
                // view is gone is dropped, and the cached balance is not updated either.
                if (tvMineMoney == null) {
                    return;
                }
                tvMineMoney.setText(String.format("余额: %.2f", t.data.getBalance()) + "元");
                // Caching the value lets onResume and setUserName show it without another request.
                AppConfig.userVo.balance = t.data.getBalance();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorMsg) {
                if (tvMineMoney == null) {
                    return;
                }
                // A failed request falls back to the last cached balance rather than clearing the
                // label.
                tvMineMoney.setText(String.format("余额: %.2f", AppConfig.userVo.balance) + "元");
            }
        });

    }

    /**
     * 设置个人姓名
     */
    private void setUserName() {
        if (AppConfig.isLogin) {
            // An empty or null nickname falls back to userCode.
            if (TextUtils.isEmpty(AppConfig.userVo.userNickname)) {
                tvMineName.setText(AppConfig.userVo.userCode);
            } else {
                tvMineName.setText(AppConfig.userVo.userNickname);
            }
            // The balance label is refreshed from the cache here too, so the onEvent refresh after
            // login shows it before the next poll.
            tvMineMoney.setText(String.format("余额: %.2f", AppConfig.userVo.balance) + "元");
        }
    }

    /**
     * 设置头像
     */
    private void setAvatar() {
        int radius = DisplayUtils.dp2px(30f, mContext);
        // One placeholder serves for loading, an empty URI and failure, so a missing avatar path
        // looks the same as one still loading; the corner radius is 30 dp converted by
        // DisplayUtils for this context.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_avatar_loader)
                .showImageForEmptyUri(R.drawable.default_avatar_loader)
                .showImageOnFail(R.drawable.default_avatar_loader)
                .displayer(new RoundedBitmapDisplayer(radius))
                .build();
        if (AppConfig.isLogin) {
            // The URL is ServerURL.IMAGE with the stored avatar path appended; when logged out
            // nothing is loaded and the previous image stays.
            BaseApplication.imageLoader.displayImage(ServerURL.IMAGE + AppConfig.userVo.avatar, ivMinePhoto, options);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing the callback ends the ten-second loop; without it the runnable would keep
        // rescheduling itself and sending requests after the fragment is destroyed.
        handler.removeCallbacks(runnable);
    }
}
