/*
 * Lists the comments for one car type and lets a logged-in user add one. The CarType and the car
 * name come from the launching intent. initView shows the stored comment count and the title, then
 * loads the first page through getHttpData. A comment dialog opened in onClick leads, through an
 * EventBus RefreshTableEvent, to onEvent, which reloads from page 0 and updates the count. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, so events reach it
 * only while it exists.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.adapter.ModelCarCommentAdapter;
import com.selralin.chezhanggui.entity.CarType;
import com.selralin.chezhanggui.entity.ReviewListVo;
import com.selralin.chezhanggui.eventbus.RefreshTableEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.selralin.chezhanggui.view.dialog.ModelCalCommentDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ModelCarCommentActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_knowledge_title)
    TextView tvKnowledgeTitle;
    @BindView(R.id.my_comment_list)
    RecyclerView myCommentList;
    @BindView(R.id.layout_comment_content)
    LinearLayout layoutCommentContent;
    @BindView(R.id.layout_seet_comment_content)
    LinearLayout layoutSeetCommentContent;
    @BindView(R.id.tv_news_number)
    TextView tvNewsNumber;
    private ModelCarCommentAdapter mAdapter;
    /**
     * Zero-based page index sent to the server. At 0 the shown list is replaced rather than
     * extended.
     */
    private int pageNo = 0;
    /**
     * Being static, it is shared by every instance and stays set after the activity closes, until
     * the next initView overwrites it.
     */
    public static CarType carType;
    private String carName;
    /**
     * Set while this screen's comment dialog is open; likes and replies post the same event and
     * must not raise the count.
     */
    private boolean commenting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_model_car_comment, "车型点评");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, layoutCommentContent, layoutSeetCommentContent);
        // The intent must carry a CarType extra, because it is dereferenced just below and in
        // every request.
        carType = (CarType) getIntent().getSerializableExtra("CarType");
        carName = getIntent().getStringExtra("carName");
        tvNewsNumber.setText("" + carType.commentcount);
        tvKnowledgeTitle.setText(carName);
        myCommentList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; the first response fills it.
        mAdapter = new ModelCarCommentAdapter(mContext, null, R.layout.revie_list_item);
        myCommentList.setAdapter(mAdapter);
        getHttpData();
    }

    /**
     * Called by EventBus after a comment, reply or like is posted. It reloads from the first page,
     * and a new comment raises the stored count by one.
     */
    public void onEvent(RefreshTableEvent event) {
        pageNo = 0;
        getHttpData();
        // Only a dialog opened from this screen sets the flag, so the count rises at most once for
        // each opened dialog.
        if (commenting) {
            commenting = false;
            carType.commentcount++;
        }
        tvNewsNumber.setText("" + carType.commentcount);
    }

    private void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("carID", String.valueOf(carType.carTypeId));
        map.put("pageNo", "" + pageNo);
        // Requests 10 comments per page.
        map.put("pageSize", "10");
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.GET_COMMENTLIST, map, null, ReviewListVo.class, false, new EasyHttp.OnEasyHttpDoneListener<ReviewListVo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<ReviewListVo> resultBean) {
                // Page 0 swaps in the new list; any later page is appended to what is already
                // shown.
                if (pageNo == 0) {
                    mAdapter.mData.clear();
                    mAdapter.mData = resultBean.data.data;
                } else {
                    mAdapter.mData.addAll(resultBean.data.data);
                }
                mAdapter.notifyDataSetChanged();
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int code, String message) {
                // The loading dialog is dismissed on both outcomes, so it does not stay up after a
                // request ends.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, message);
            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_comment_content:
                // A user who is not logged in is sent to the login screen instead of getting the
                // dialog.
                if (AppConfig.isLogin) {
                    commenting = true;
                    ModelCalCommentDialog dialog = new ModelCalCommentDialog(mContext, carType.carTypeId);
                    // Cancelling clears the flag, so a later refresh caused by a like or a reply
                    // is not counted as a new comment.
                    dialog.setOnCancelListener(d -> commenting = false);
                    dialog.show();
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
