/*
 * Shows a form with one name field and a save button that creates a new program entry on the
 * server. A click trims the text, rejects empty input with a toast, and otherwise passes the name
 * to getHttpData. That method posts the name with the user's token while a loading dialog is up.
 * On success it posts a RefreshTableEvent on the default EventBus and closes the activity; on
 * failure it shows the server's message and stays open.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.eventbus.RefreshTableEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class NewProjectListActivity extends BaseActivity {
    /**
     * These fields are assigned directly by NewProjectListActivity_ViewBinding from the same
     * package, so they cannot be made private.
     */
    @BindView(R.id.but_save)
    Button butSave;
    @BindView(R.id.edt_project_name)
    EditText edtProjectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_new_project_list, "新建方案表");
    }

    @Override
    protected void initView() {
        butSave.setOnClickListener(new View.OnClickListener() {
            // Woven by SingleClickAspect to ignore fast repeated clicks
            @Override
            @SingleClick
            public void onClick(View view) {
                // Whitespace-only input such as "   " trims to "" and is caught here, so no
                // request is sent.
                if (edtProjectName.getText().toString().trim() == null || TextUtils.isEmpty(edtProjectName.getText().toString().trim())) {
                    ToastUtil.showToastDefault(mContext, "方案表名称不能为空");
                } else {
                    // The trimmed value is what gets saved, so " A " is stored as "A".
                    getHttpData(edtProjectName.getText().toString().trim());
                }
            }
        });
    }

    final void getHttpData(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("programName", content);
        params.put("token", AppConfig.userVo.token);
        // The dialog is dismissed in both callbacks, so any new exit path from the request must
        // dismiss it too.
        LoadingDialog.showLoadingDialog(mContext);
        EasyHttp.doPost(mContext, ServerURL.APP_ADDTORPROGRAM, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "保存成功");
                // The event is posted before finish() so that subscribers, such as a list of
                // tables, can reload and show the new entry.
                EventBus.getDefault().post(new RefreshTableEvent());
                finish();
            }

            @Override
            public void onEasyHttpFailure(int code, String info) {
                LoadingDialog.dismissLoadingDialog();
                // The activity stays open with the typed name intact, so the user can press save
                // again.
                ToastUtil.showToastDefault(mContext, info);
            }
        });
    }
}
