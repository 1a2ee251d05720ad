/*
 * Builds an app bar in code from XML attributes: two 20dp icons at the left and right edges, a
 * centred title, and text labels beside or in place of the icons. The constructor reads the styled
 * attributes and creates a RelativeLayout holding all five child views with their position rules.
 * It places that layout inside a Toolbar with the configured height and the primary colour, then
 * adds the Toolbar to itself. A click handler goes on the left icon at the end of construction,
 * and setOnLeftImageClickListener stores a callback at any later time.
 */
package com.selralin.chezhanggui.baselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.util.DisPlayUtil;
import com.selralin.chezhanggui.baselibrary.util.Utils;

/**
 * 自定义的现实导航栏 默认左右按钮显示图片
 */

public class TopBar extends AppBarLayout {

    private RelativeLayout wrap;
    private ImageView iv_left;
    private ImageView iv_right;
    private TextView tv_left;
    private TextView tv_right;
    private TextView title;
    private RelativeLayout.LayoutParams iv_left_params;
    private RelativeLayout.LayoutParams iv_right_params;
    private RelativeLayout.LayoutParams tv_left_params;
    private RelativeLayout.LayoutParams tv_right_params;
    private RelativeLayout.LayoutParams title_params;
    private Toolbar toolbar;
    private int toolbarHeight = 0;
    private int leftId = 1001;
    private int rightId = 1002;

    /**
     * Callback stored by setOnLeftImageClickListener; it stays null until that is called.
     */
    OnLeftImageClickListener listener;


    public TopBar(Context context, AttributeSet attr) {
        super(context, attr);
        // The reads below use fixed indices into this array, so any change that shifts the entries
        // of R.styleable.TopBar also shifts which drawable, text, size or colour each view
        // receives.
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.TopBar);
        wrap = new RelativeLayout(context);
        iv_left = new ImageView(context);
        iv_right = new ImageView(context);
        tv_left = new TextView(context);
        title = new TextView(context);
        tv_right = new TextView(context);

        // 按 R.styleable.TopBar 中的下标读取属性
        iv_left.setImageDrawable(typedArray.getDrawable(0));
        iv_right.setImageDrawable(typedArray.getDrawable(4));
        title.setText(typedArray.getText(10));
        title.setTextSize(DisPlayUtil.px2dip(context, typedArray.getDimension(9, 36)));
        title.setTextColor(typedArray.getColor(8, Color.parseColor("#ffffff")));
        tv_left.setText(typedArray.getText(1));
        tv_left.setTextSize(DisPlayUtil.px2dip(context, typedArray.getDimension(3, 36)));
        tv_left.setTextColor(typedArray.getColor(2, Color.parseColor("#ffffff")));
        tv_right.setText(typedArray.getText(5));
        tv_right.setTextSize(DisPlayUtil.px2dip(context, typedArray.getDimension(7, 36)));
        tv_right.setTextColor(typedArray.getColor(6, Color.parseColor("#ffffff")));
        // If the height attribute is missing this is 0, and that value becomes the Toolbar's
        // height further down.
        toolbarHeight =(int) typedArray.getDimension(11,0);
        // Every attribute read must stay above this call, because the array must not be used once
        // it is recycled.
        typedArray.recycle();//资源回收



        // wrap 编辑
        AppBarLayout.LayoutParams relativeLayoutParams = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, AppBarLayout.LayoutParams.MATCH_PARENT);
        // wrap fills the whole Toolbar, so the centring and edge rules of its children are
        // measured against the full bar.
        wrap.setLayoutParams(relativeLayoutParams);

        // iv_left 编辑
        iv_left_params = new RelativeLayout.LayoutParams(Utils.dip2px(20, context), Utils.dip2px(20, context));
        iv_left_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        iv_left_params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        iv_left.setLayoutParams(iv_left_params);
        wrap.addView(iv_left);

        // iv_right 编辑
        iv_right_params = new RelativeLayout.LayoutParams(Utils.dip2px(20, context), Utils.dip2px(20, context));
        iv_right_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        iv_right_params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // The right icon is inset 20dp from the right edge, while the left icon sits flush against
        // the left edge.
        iv_right_params.setMargins(0, 0, DisPlayUtil.dip2px(context, 20), 0);
        iv_right.setLayoutParams(iv_right_params);
        wrap.addView(iv_right);

        // title 编辑
        title_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title is centred on both axes no matter what the side views contain.
        title_params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        title.setLayoutParams(title_params);
        wrap.addView(title);

        // tv_left 编辑
        tv_left_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        //根据左侧图片背景是否为null决定位置
        if(iv_left.getBackground()!=null){
            tv_left_params.addRule(RelativeLayout.LEFT_OF, iv_left.getId());
        }else{
            tv_left_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            tv_left_params.setMargins(DisPlayUtil.dip2px(context, 20), 0, 0, 0);
        }

        tv_left_params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        tv_left.setLayoutParams(tv_left_params);
        wrap.addView(tv_left);
        //tv_right 编辑
        tv_right_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The right icon gets a fixed id only when it has an image, so the right label can be laid
        // out to its left. Without an image, the label takes the icon's place at the right edge
        // with the same 20dp inset.
        if(iv_right.getDrawable()!=null){
            iv_right.setId(rightId);
            tv_right_params.addRule(RelativeLayout.LEFT_OF, rightId);
        }else{
            tv_right_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            tv_right_params.setMargins(0, 0, DisPlayUtil.dip2px(context, 20), 0);
        }

        // Vertical centring is added after the branch, so it applies to the label in both cases.
        tv_right_params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        tv_right.setLayoutParams(tv_right_params);
        wrap.addView(tv_right);


        //创建toolbar并放入wrap
        toolbar = new Toolbar(context);
        // LayoutParams here is AppBarLayout's nested class, inherited by TopBar: full width and
        // toolbarHeight tall.
        toolbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,toolbarHeight));
        // The background always comes from the app's primary colour resource, not from an
        // attribute.
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setPopupTheme(R.style.AppTheme_PopupOverlay);
        // TopBar's only direct child is the Toolbar, which holds wrap and through it every label
        // and icon.
        toolbar.addView(wrap);
        addView(toolbar);

        // Only the left icon gets a click handler; the right icon and both labels have none.
        // Passing this gives the handler access to the TopBar.
        iv_left.setOnClickListener(new TopBarLeftClickListener(this));



    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnLeftImageClickListener(OnLeftImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnLeftImageClickListener {
        void onClick(View v);
    }

}
