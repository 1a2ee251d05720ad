/*
 * Shows a screen with three image buttons that each open a purchase screen, plus a home button in
 * the title bar. Every click first passes a fast-repeat guard from SingleClickAspect, which
 * decides whether the real handler runs and then clears the aspect's flag. handleClick then picks
 * the destination by view id. The home button runs the AppManager call before starting
 * HomeActivity.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppManager;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.SingleClickAspect;

public class CarElementActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_vin_gou)
    ImageView ivVinGou;
    @BindView(R.id.iv_car_type_gou)
    ImageView ivCarTypeGou;
    @BindView(R.id.iv_car_category_gou)
    ImageView ivCarCategoryGou;


    @Override
    public void onClick(View view) {
        // Ignore fast repeated clicks on the same view
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        // The handler runs when the view is null, when the aspect's flag is already set, or when
        // isFastDoubleClick reports that this is not a fast repeat. Otherwise the click is
        // dropped.
        if (view == null
                || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view)) {
            handleClick(view);
            // The flag is reset after each handled click, so the next click goes through the
            // fast-repeat check again.
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is installed through the BaseActivity helper, which also receives the title
        // text.
        setContentViewWithDefaultTitle(R.layout.activity_car_element, "拆车件");
    }

    @Override
    protected void initView() {
        // The three bound image views all share this activity as their listener and are told apart
        // in handleClick by id.
        setOnClickListeners(this, ivVinGou, ivCarTypeGou, ivCarCategoryGou);
        mIvTitleRight.setVisibility(View.VISIBLE);
        mIvTitleRight.setImageResource(R.drawable.come_home);
        // The home button uses the same guard as onClick above, but with its own handler.
        mIvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignore fast repeated clicks on the same view
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                if (view == null
                        || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                        || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view)) {
                    handleHomeClick(view);
                    SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                            false);
                }
            }

            /** 单击事件 */
            private void handleHomeClick(View v) {
                // The AppManager call is made before HomeActivity is opened.
                AppManager.getInstance().finishAllActivity();
                openActivity(HomeActivity.class);
            }


        });
    }

    private void handleClick(View v) {
        // Ids that match no case fall through and do nothing.
        switch (v.getId()) {
            case R.id.iv_vin_gou:
                openActivity(VinTypeBuyActivity.class);
                break;
            case R.id.iv_car_type_gou:
                Intent intent = new Intent(mContext, CarTypeBuyActivity.class);
                // The extra is this object's Class, which is CarElementActivity unless the
                // activity is subclassed. Class is Serializable, so putExtra accepts it.
                intent.putExtra("CLASS", getClass());
                mContext.startActivity(intent);
                break;
            case R.id.iv_car_category_gou:
                openActivity(CarCategoryTypeBuyActivity.class);
                break;
        }
    }
}
