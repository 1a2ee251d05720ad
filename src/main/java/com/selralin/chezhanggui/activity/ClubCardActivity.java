/*
 * Shows the signed-in user's member levels in a list fetched once when the view is set up.
 * getHttpData posts the user's token, shows a loading dialog for the duration, and on success
 * replaces the adapter's rows with the returned list; on failure it dismisses the dialog and shows
 * the server message, leaving any existing rows.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.ClubCardAdapter;
import com.selralin.chezhanggui.entity.MemberLevel;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的->卡包->俱乐部卡：各店铺的会员等级与折扣，长按进入店铺
 */
public class ClubCardActivity extends BaseActivity {

    private ClubCardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_club_card, "俱乐部卡");
    }

    @Override
    protected void initView() {
        RecyclerView rvClubCard = getViewById(R.id.rv_club_card_list);
        adapter = new ClubCardAdapter(mContext, null, R.layout.item_club_card);
        rvClubCard.setLayoutManager(new LinearLayoutManager(mContext));
        rvClubCard.setAdapter(adapter);
        getHttpData();
    }

    private void getHttpData() {
        // The dialog is shown per request and dismissed in both callbacks, so it closes whichever
        // way the request ends.
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        // The token is the only request parameter; the result is not paged.
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.GEET_MEMBER_LEVEL_LIST, map, null, MemberLevel.class, true,
                new EasyHttp.OnEasyHttpDoneListener<List<MemberLevel>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<MemberLevel>> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        // Clearing first makes a repeated call replace the list instead of
                        // appending duplicates.
                        adapter.mData.clear();
                        adapter.mData.addAll(resultBean.data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onEasyHttpFailure(int code, String msg) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, msg);
                    }
                });
    }
}
