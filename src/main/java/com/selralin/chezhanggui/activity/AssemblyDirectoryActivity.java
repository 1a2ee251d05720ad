/*
 * Shows the assembly directory screen: a list of entries fetched from the server and filtered by a
 * search term. initView wires the RecyclerView to an adapter and sends the first request with
 * whatever the search box holds. Later requests come from the search icon, through
 * AssemblyDirectorySearchListener, or from the keyboard action, and both of those refuse an empty
 * term. getHttpData is the only path to the server in this screen; it either replaces the
 * adapter's contents or shows the empty-state text.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.AssemblyDirectoryAdapter;
import com.selralin.chezhanggui.entity.AssemblyDirecoryVo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 总成目录
 */

public class AssemblyDirectoryActivity extends BaseActivity {


    @BindView(R.id.liner_layout_assembly_directory)
    LinearLayout linerLayoutAssemblyDirectory;
    @BindView(R.id.edt_search_text)
    EditText edtSearchText;
    @BindView(R.id.iv_search_img)
    ImageView ivSearchImg;

    @BindView(R.id.re_assembly_directory)
    RecyclerView reAssemblyDirectory;
    @BindView(R.id.tv_show)
    TextView tvShow;


    /**
     * Created in initView; getHttpData refills its mData list in place.
     */
    private AssemblyDirectoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_assembly_directory, "总成目录");
    }

    @Override
    protected void initView() {

        // Built before the first request so the success callback has an adapter to fill.
        adapter = new AssemblyDirectoryAdapter(mContext, null, R.layout.assembly_directory_item);
        reAssemblyDirectory.setLayoutManager(new LinearLayoutManager(mContext));
        reAssemblyDirectory.setAdapter(adapter);

        // This first request skips the empty-term check that user-triggered searches go through.
        getHttpData();

        ivSearchImg.setOnClickListener(new AssemblyDirectorySearchListener(this));
        edtSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty or whitespace-only term shows a prompt instead of searching.
                if (TextUtils.isEmpty(edtSearchText.getText().toString().trim())) {
                    ToastUtil.showToastDefault(mContext, "请输入搜索内容");
                } else {
                    getHttpData();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

    }

    /**
     * Posts the trimmed search text as the assembly parameter and shows a loading dialog that both
     * callbacks dismiss. It is package-private so the search listener can call it.
     */
    final void getHttpData() {
        Map<String, String> map = new HashMap<>();
        LoadingDialog.showLoadingDialog(mContext);
        map.put("assembly", edtSearchText.getText().toString().trim());
        EasyHttp.doPost(mContext, ServerURL.GET_ASSEMBLY_LIST, map, null, AssemblyDirecoryVo.class,
                true, new EasyHttp.OnEasyHttpDoneListener<List<AssemblyDirecoryVo>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<AssemblyDirecoryVo>> resultBean) {
                        // A non-empty list replaces the shown items. An empty one hides the list
                        // and shows tvShow, leaving the old items in the adapter but out of view.
                        if (resultBean.data.size() > 0) {
                            reAssemblyDirectory.setVisibility(View.VISIBLE);
                            tvShow.setVisibility(View.GONE);
                            adapter.mData.clear();
                            adapter.mData.addAll(resultBean.data);
                            adapter.notifyDataSetChanged();
                        } else {
                            tvShow.setVisibility(View.VISIBLE);
                            reAssemblyDirectory.setVisibility(View.GONE);
                        }
                        LoadingDialog.dismissLoadingDialog();
                    }

                    @Override
                    public void onEasyHttpFailure(int errorCode, String message) {
                        LoadingDialog.dismissLoadingDialog();
                        // The list is left as it was; only the server's message is shown.
                        ToastUtil.showToastDefault(mContext, message);
                    }
                });
    }
}
