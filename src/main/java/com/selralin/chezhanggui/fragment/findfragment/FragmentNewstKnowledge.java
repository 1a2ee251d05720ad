/*
 * Shows knowledge-type entries from GET_TYPE_LIST in a three-column grid. initView sets up the
 * grid and an empty adapter. getHttpData posts an empty parameter map and, on success, appends the
 * returned list to the adapter's data, so each call adds rows to those already shown instead of
 * replacing them. A failure shows the server message as a toast, and both outcomes dismiss the
 * loading dialog.
 */
package com.selralin.chezhanggui.fragment.findfragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.NewstKnowledgeAdapter;
import com.selralin.chezhanggui.entity.DiagDBType;
import com.selralin.chezhanggui.fragment.BaseFragment;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;

public class FragmentNewstKnowledge extends BaseFragment{
    @BindView(R.id.rv_find_item_list)
     RecyclerView rvFindItemList;

    NewstKnowledgeAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frament_news_knowledge);

    }

    @Override
    protected void initView() {
        rvFindItemList.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Starts with no data; a successful getHttpData fills mData.
        adapter = new NewstKnowledgeAdapter(mContext, null, R.layout.item_newst_knowledge);
        rvFindItemList.setAdapter(adapter);
    }

    @Override
    public void getHttpData() {
        HashMap<String, String> commonMap = new HashMap<>();
        EasyHttp.doPost(mContext, ServerURL.GET_TYPE_LIST, commonMap, null, DiagDBType.class,true, new EasyHttp.OnEasyHttpDoneListener<List<DiagDBType>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<List<DiagDBType>> data) {
                LoadingDialog.dismissLoadingDialog();
                // Appends rather than replaces, so rows from earlier calls stay in place.
                adapter.mData.addAll(data.data);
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
