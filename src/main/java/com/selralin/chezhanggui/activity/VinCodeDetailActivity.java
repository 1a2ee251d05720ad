/*
 * Shows the details of one car model: initView reads the model id from the launching Intent,
 * getHttpData posts it (with the user's token when present) to the car-info endpoint, and a
 * successful response is stored in carType, written into the text views by setData and handed to
 * the banner by setbanner. carType stays null until a request succeeds, so the click handlers in
 * onClick check it before use, and several actions also require AppConfig.isLogin, opening the
 * login screen otherwise. A RefreshTableEvent posted on EventBus reloads the same model, and
 * banner auto-play runs only between onStart and onStop.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.entity.CarType;
import com.selralin.chezhanggui.entity.PicListsVo;
import com.selralin.chezhanggui.eventbus.RefreshTableEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.BaseUIListener;
import com.selralin.chezhanggui.utils.GlideImageLoader;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.selralin.chezhanggui.view.dialog.ModelCalCommentDialog;
import com.selralin.chezhanggui.view.dialog.ShareDialog;
import com.tencent.tauth.Tencent;
import com.youth.banner.Banner;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VinCodeDetailActivity extends BaseActivity implements
        View.OnClickListener {
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_factory_name)
    TextView tvCarFactoryName;
    @BindView(R.id.tv_car_motor)
    TextView tvCarMotor;
    @BindView(R.id.tv_car_change_speed_box)
    TextView tvCarChangeSpeedBox;
    @BindView(R.id.tv_car_structure)
    TextView tvCarStructure;
    @BindView(R.id.btn_see)
    Button btnSee;
    @BindView(R.id.tv_car_motor_type)
    TextView tvCarMotorType;
    @BindView(R.id.tv_car_you_biaohao)
    TextView tvCarYouBiaohao;
    @BindView(R.id.tv_car_qudongfanshi)
    TextView tvCarQudongfanshi;
    @BindView(R.id.tv_car_jiage)
    TextView tvCarJiage;
    @BindView(R.id.layout_comment_content)
    LinearLayout layoutCommentContent;
    @BindView(R.id.layout_seet_comment_content)
    LinearLayout layoutSeetCommentContent;
    @BindView(R.id.tv_news_number)
    TextView tvNewsNumber;
    @BindView(R.id.tv_used_car_jiage)
    TextView tvUsedCarJiage;
    @BindView(R.id.activity_vin_deatil_banner)
    Banner mBanner;
    @BindView(R.id.layout_btn_add_me_models)
    LinearLayout layoutBtnAddMeModels;
    @BindView(R.id.image_recall)
    ImageView imageRecall;
    /**
     * Static, so it holds the id from whichever instance ran initView last; requests read mModelId
     * instead of this field.
     */
    public static String modelId;
    /**
     * Response of the last successful request; null until the first one succeeds, and left
     * unchanged when a later request fails.
     */
    CarType carType;
    /**
     * This instance's own model id, so a refresh reloads the model this screen was opened for.
     */
    private String mModelId;

    @Override
    public void onClick(View v) {
        // Dispatches on the ids registered in initView; ids not listed here fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.btn_see:
                // Data arrives asynchronously, so a tap before the first successful load only
                // shows a toast saying the data is empty.
                if (carType == null) {
                    ToastUtil.showToastDefault(mContext, "数据为空");
                    return;
                }
                Intent btnSeeIntent = new Intent(this, CarPartShopActivity.class);
                btnSeeIntent.putExtra("carcategory", carType.carcategory);
                btnSeeIntent.putExtra("carTypeId", carType.carTypeId);
                startActivity(btnSeeIntent);
                break;
            case R.id.layout_seet_comment_content:
                // The login check comes first, so a logged-out user is sent to LoginActivity even
                // when carType is still null.
                if (AppConfig.isLogin) {
                    if (carType == null) {
                        ToastUtil.showToastDefault(mContext, "数据为空");
                        return;
                    }
                    Intent layoutSeetCommentContentIntent = new Intent(mContext, ModelCarCommentActivity.class);
                    layoutSeetCommentContentIntent.putExtra("CarType", carType);
                    layoutSeetCommentContentIntent.putExtra("carName", tvCarName.getText().toString());
                    mContext.startActivity(layoutSeetCommentContentIntent);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_title_right:
                if (AppConfig.isLogin) {
                    if (carType == null) {
                        ToastUtil.showToastDefault(mContext, "数据为空");
                        return;
                    }
                    // The model's carTypeId goes into the share link as a query parameter, and the
                    // link is passed to ShareDialog.
                    String shareUrl = "http://shop.example/review-models.page?carid=" + carType.carTypeId;
                    if (TextUtils.isEmpty(shareUrl)) {
                        ShareDialog viewShareDialog = new ShareDialog(this);
                        viewShareDialog.show();
                    } else {
                        ShareDialog viewShareDialog = new ShareDialog(this, shareUrl);
                        viewShareDialog.show();
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.image_recall:
                if (carType == null) {
                    ToastUtil.showToastDefault(mContext, "数据为空");
                    return;
                }
                Intent intentRecall = new Intent(mContext, RecallActivity.class);
                // Appending "" turns the id into a String extra, as String.valueOf does below,
                // while the btn_see branch passes the field with its own type.
                intentRecall.putExtra("CarID", carType.carTypeId + "");
                intentRecall.putExtra("CarName", tvCarName.getText().toString());
                mContext.startActivity(intentRecall);
                break;
            case R.id.layout_btn_add_me_models:
                if (carType != null) {
                    Intent intent = new Intent(mContext, AddCarTypeActivity.class);
                    intent.putExtra("carTypeId", String.valueOf(carType.carTypeId));
                    mContext.startActivity(intent);
                } else {
                    ToastUtil.showToastDefault(mContext, "车型ID为空!");
                }
                break;
            case R.id.layout_comment_content:
                if (AppConfig.isLogin) {
                    if (carType == null) {
                        ToastUtil.showToastDefault(mContext, "数据为空");
                        return;
                    }
                    // The dialog receives only the carTypeId, not the whole CarType.
                    ModelCalCommentDialog dialog = new ModelCalCommentDialog(mContext, carType.carTypeId);
                    dialog.show();
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering here pairs with unregister in onDestroy; without it onEvent is never
        // delivered, and without the unregister the bus would keep referencing this activity after
        // it is destroyed.
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_vin_code_detail, "详情");
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onStart() {
        // Starts auto-play each time the activity becomes visible; onStop stops it again.
        super.onStart();
        //开始自动轮播
        mBanner.startAutoPlay();
    }

    @Override
    protected void initView() {
        // Every id handled in onClick must be registered here, including the title's right icon,
        // which is then shown with the share drawable.
        setOnClickListeners(this, btnSee, layoutBtnAddMeModels, layoutCommentContent, layoutSeetCommentContent
                , mIvTitleRight, imageRecall);
        mIvTitleRight.setVisibility(View.VISIBLE);
        mIvTitleRight.setImageResource(R.drawable.icon_share2);

        // Read before the first request because getHttpData posts mModelId; with no extra both
        // become null.
        modelId = getIntent().getStringExtra("modelId");
        mModelId = modelId;
        getHttpData();
    }

    private void getHttpData() {
        // The loading dialog is dismissed in both the success and the failure callback.
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<String, String>();
        // The token is sent only when non-empty, so logged-out requests carry just carTypeId.
        if (!TextUtils.isEmpty(AppConfig.userVo.token)) {
            map.put("token", AppConfig.userVo.token);
        }
        map.put("carTypeId", mModelId);
        EasyHttp.doPost(mContext, ServerURL.GET_CAR_INFO, map, null,
                CarType.class, false, new EasyHttp.OnEasyHttpDoneListener<CarType>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<CarType> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        // carType must be assigned before setData, which reads the field rather
                        // than taking a parameter.
                        VinCodeDetailActivity.this.carType = resultBean.data;
                        setData();
                        // Banner images come from the same response's picLists.
                        setbanner(resultBean.data.picLists);
                    }

                    @Override
                    public void onEasyHttpFailure(int errorCode, String msg) {
                        ToastUtil.showToastDefault(mContext, msg);
                        LoadingDialog.dismissLoadingDialog();

                    }
                });
    }

    private void setData() {
        // The parts are joined without separators, e.g. brand "A", classify "B" and type name "C"
        // give "ABC".
        tvCarName.setText(carType.carBrand + carType.carClassify + carType.carTypeName);
        tvCarFactoryName.setText(carType.productName);
        // Appending "" turns each value into a String for setText, whatever its declared type.
        tvCarMotor.setText(carType.engine + "");
        tvCarMotorType.setText(carType.engineModel + "");
        tvCarChangeSpeedBox.setText(carType.gearbox + "");
        tvCarStructure.setText(carType.structure + "");
        tvCarYouBiaohao.setText(carType.oilGrade + "");
        tvCarQudongfanshi.setText(carType.driveMode + "");
        tvCarJiage.setText(carType.guidePrice + "");
        // The count is wrapped in the label, e.g. commentcount 12 shows "车型评论（12）".
        tvNewsNumber.setText("车型评论（" + carType.commentcount + "）");
        // usedcarprice is passed without conversion, so it must already be text.
        tvUsedCarJiage.setText(carType.usedcarprice);
    }

    /**
     * EventBus calls methods named onEvent whose parameter matches the posted event type; each
     * RefreshTableEvent re-requests mModelId and repopulates every view.
     */
    public void onEvent(RefreshTableEvent event) {
        getHttpData();
    }

    @Override
    public void onStop() {
        // Stops auto-play while the activity is not visible, pairing with onStart.
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }

    /**
     * 初始化轮播图
     *
     * @param picLists
     */
    public void setbanner(List<PicListsVo> picLists) {
        //设置banner样式
        mBanner.setBannerStyle(0);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片网址或地址的集合
        mBanner.setImages(picLists);
        //设置指示器的位置
        mBanner.setIndicatorGravity(7);

        // start() comes after the style, loader, images and indicator are set, so the banner uses
        // them when it runs.
        mBanner.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with this request code are passed to the Tencent SDK, which reports them to
        // a BaseUIListener tied to this activity; super handles every code first.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUIListener(this));
        }
    }
}
