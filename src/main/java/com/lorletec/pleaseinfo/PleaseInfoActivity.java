/*
 * Shows one of two server lists in a swipe-menu list and lets the user accept or refuse each
 * entry: invitations to join a fleet (get_invition) when isselect is true, and applications to the
 * user's fleet (get_applicationList) when it is false. The two tab views set isselect, restyle the
 * tabs through changeState, open the progress indicator and reload the matching list. Each load
 * builds a fresh PleaseInfo list, swaps it into the shared list field and either creates MyAdapter
 * or notifies it. Swiping a row offers accept (status "3") and refuse (status "2"); a successful
 * deal call reloads the current list. SharedPreferences flags make each tab's help dialog appear
 * only once.
 */
package com.lorletec.pleaseinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lorletec.application.MyApplication;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.CallBack;
import com.lorletec.utils.HttpUtils;
import com.lorletec.viewholder.MyTeamViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请信息
 */

public class PleaseInfoActivity extends BaseActivity {
    // define a variable used to enable methods of sharePreferences
    private SharedPreferences sp;
    /**
     * Editor on sp, shared by initView and widgetClick to store the once-only dialog flags.
     */
    private SharedPreferences.Editor editor;

    private TextView txt_pleaseinfo_comteam;
    private TextView pleaseinfo_temteamtitle;
    /**
     * Selects the active tab: true means invitations, false means applications. Load callbacks,
     * swipe actions and changeState all branch on it, so it must be set before any of them runs.
     */
    private Boolean isselect = true;
    private SwipeMenuListView mListView;
    /**
     * Created on the first successful load and then reused; it reads the list field directly, so
     * replacing list and notifying is enough to refresh it.
     */
    private MyAdapter adapter;
    /**
     * Null until the first successful load; each load replaces the whole reference instead of
     * editing the old list.
     */
    private List<PleaseInfo> list;

    @Override
    public int bindLayout() {
        return R.layout.activity_please_info_list;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        // Same preferences file and editor that widgetClick uses for its own flag.
        sp = getSharedPreferences("sp_demo", MODE_PRIVATE);
        editor = sp.edit();
        String yesOrNo = sp.getString("tongyihuojujue", null);
        // A missing key means the dialog has never been shown; the flag is committed before the
        // dialog is built, so it stays marked as shown even if the dialog is never dismissed.
        if (yesOrNo == null) {
            editor.putString("tongyihuojujue", "1");
            editor.commit();
            // 弹窗
            final Dialog dialog = new Dialog(PleaseInfoActivity.this, R.style.NoticeDialog);
            dialog.setContentView(R.layout.dialog_my);
            ImageView pic = (ImageView) dialog.findViewById(R.id.pic);
            pic.setBackground(ContextCompat.getDrawable(PleaseInfoActivity.this, R.drawable.tongyihuojujue));
            pic.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Any touch on the image closes the dialog; returning false leaves the
                            // event unconsumed.
                            dialog.dismiss();
                            return false;
                        }
                    }
            );
            dialog.show();
        }
        // The progress indicator opened here is closed by whichever load callback finishes first,
        // normally the invitation load started in doBusiness.
        openProgress();
        txt_pleaseinfo_comteam = (TextView) findViewById(R.id.txt_pleaseinfo_comteam);
        txt_pleaseinfo_comteam.setOnClickListener(this);
        pleaseinfo_temteamtitle = (TextView) findViewById(R.id.txt_pleaseinfo_temteam);
        pleaseinfo_temteamtitle.setOnClickListener(this);
        // doBusiness attaches the swipe menu to this view, so it depends on this lookup having run
        // first.
        mListView = (SwipeMenuListView) findViewById(R.id.please_info_listview);
    }

    /**
     * Loads applications sent to the user's fleet and shows them when the applications tab is
     * active; the request carries the stored credentials.
     */
    public void initApplicationData() {
        final List<PleaseInfo> newList = new ArrayList<>();
        AjaxParams params = new AjaxParams();
        params.put("user_name", MyApplication.getString("userid"));
        params.put("password", MyApplication.getString("userpwd"));
        HttpUtils.postAsyncHttpNotice("get_applicationList",params, new CallBack(this) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Object t) {
                Log.i("pleaseinfo",t.toString());
                super.onSuccess(t);
                // A response that arrives after the user switched back to the invitations tab is
                // dropped, so it cannot overwrite the invitation list.
                if (isselect) {
                    return;
                }

                try {
                    JSONObject xiang = new JSONObject(t.toString());
                    int total = xiang.getInt("total");
                    JSONArray info = new JSONArray(xiang.getString("info"));
                    // The loop count comes from total, not from the array's length; if total is
                    // larger, getJSONObject throws JSONException and the catch still closes the
                    // progress indicator.
                    for (int i = 0; i < total; i++) {
                        JSONObject smallXiang = info.getJSONObject(i);
                        String application_id = smallXiang.getString("application_id");
                        String fleet_name = smallXiang.getString("fleet_name");// 车队名称
                        String full_name = smallXiang.getString("full_name");
                        String applicant_telephone = smallXiang.getString("applicant_telephone");
                        String application_time = smallXiang.getString("application_time");
                        String application_nature = smallXiang.getString("application_nature");// 申请性质
                        String status = smallXiang.getString("status");// 状态
                        String vehicle_model = smallXiang.getString("vehicle_model");
                        String brand_name = smallXiang.getString("brand_name");
                        String aim = smallXiang.getString("aim");// 1新增驾,2更换车辆,3申请退出
                        String name = smallXiang.getString("name");

                        PleaseInfo pleaseInfo = new PleaseInfo();
                        // aim 1 is a join request, 2 a vehicle change and 3 a request to leave;
                        // any other value adds the entry with no message set.
                        switch(Integer.parseInt(aim)){
                            case 1:
                                pleaseInfo.setMsg(full_name+"("+applicant_telephone+")"+"申请加入【"+fleet_name+"】。");
                                break;
                            case 2:
                                pleaseInfo.setMsg("【"+fleet_name+"】"+full_name+"("+applicant_telephone+")"+"申请更换车辆:"+brand_name+vehicle_model+"。");
                                break;
                            case 3:
                                pleaseInfo.setMsg(full_name+"("+applicant_telephone+")"+"申请退出【"+fleet_name+"】。");
                                break;
                        }
                        pleaseInfo.setState(status);
                        pleaseInfo.setId(application_id);
                        pleaseInfo.setTime(application_time);
                        newList.add(pleaseInfo);
                    }
                    // Swapping the reference after the loop means the adapter never sees a
                    // half-built list.
                    list = newList;
                    if (adapter == null) {
                        adapter = new MyAdapter();
                        mListView.setAdapter(adapter);
                        // nodataTip is called only when the adapter is first attached; later loads
                        // just notify the existing adapter.
                        nodataTip(mListView,PleaseInfoActivity.this);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // Closed on the success path here and in the catch below, so a parse error
                    // does not leave the indicator spinning.
                    closeProgress();
                } catch (JSONException e) {
                    e.printStackTrace();
                    closeProgress();
                }
            }

            @Override
            public void onFailure(Throwable throwable, int i, String s) {
                super.onFailure(throwable, i, s);
                // Shows the failure message from the request layer before closing the progress
                // indicator.
                Toaster(s);
                closeProgress();
            }

            @Override
            public void refreshData() {
                super.refreshData();
            }
        });
    }

    /**
     * Loads invitations addressed to the user: the first page with up to 20 entries and
     * fleet_nature set to "1".
     */
    public void initComNetData() {
        final List<PleaseInfo> newList = new ArrayList<>();
        AjaxParams params = new AjaxParams();
        params.put("user_name", MyApplication.getString("userid"));
        params.put("password", MyApplication.getString("userpwd"));
        params.put("pageSize", "20");
        params.put("pageIndex", "1");
        params.put("fleet_nature", "1");
        // Unlike the other requests this uses a plain AjaxCallBack, so success and failure are
        // handled only by the overrides below.
        HttpUtils.postAsyncHttp("get_invition", params,
                new AjaxCallBack<String>() {
                    public void onSuccess(String t) {
                        // The mirror of the check in initApplicationData: results arriving while
                        // the applications tab is active are ignored.
                        if (!isselect) {
                            return;
                        }

                        try {
                            JSONObject xiang = new JSONObject(t);
                            int total = xiang.getInt("total");
                            JSONArray info = new JSONArray(xiang.getString("info"));
                            for (int i = 0; i < total; i++) {
                                JSONObject smallXiang = info.getJSONObject(i);
                                String row_number = smallXiang.getString("row_number");// 行号
                                String invition_id = smallXiang.getString("invition_id");// 邀请id
                                String fleet_name = smallXiang.getString("fleet_name");// 车队名字
                                String user_name = smallXiang.getString("user_name");// 登录名
                                String full_name = smallXiang.getString("full_name");// 车队长名字
                                String company_name = smallXiang.getString("company_name");// 公司合作
                                String invitation_phone = smallXiang.getString("invitation_phone");// 邀请人
                                String invitation_time = smallXiang.getString("invitation_time");// 邀请时间
                                String cooperative_nature = smallXiang.getString("cooperative_nature");// 合作性质
                                String status = smallXiang.getString("status");// 状态

                                PleaseInfo pleaseInfo = new PleaseInfo();
                                // cooperative_nature "1" produces the temporary-fleet wording and
                                // "2" names the company; other values leave the message unset.
                                if (cooperative_nature.equals("1")) {
                                    pleaseInfo.setMsg("【临时车队】" + full_name + "邀请您加入" + fleet_name + "。");
                                } else if (cooperative_nature.equals("2")) {
                                    pleaseInfo.setMsg("【" + company_name + "】" + full_name + "邀请您加入" + fleet_name + "。");
                                }
                                pleaseInfo.setState(status);
                                pleaseInfo.setId(invition_id);
                                pleaseInfo.setTime(invitation_time);
                                newList.add(pleaseInfo);
                            }

                            // Same swap-then-refresh sequence as the application load, sharing the
                            // one adapter and list field.
                            list = newList;
                            if (adapter == null) {
                                adapter = new MyAdapter();
                                mListView.setAdapter(adapter);
                                nodataTip(mListView,PleaseInfoActivity.this);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            closeProgress();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            closeProgress();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        Toaster(strMsg);
                        closeProgress();
                    }
                });
    }

    /**
     * Sends the user's decision on one application; status follows the codes MyAdapter displays,
     * "3" accepted and "2" refused.
     */
    private void dealApplication(String applicationId, String status) {
        AjaxParams params = new AjaxParams();
        params.put("user_name", MyApplication.getString("userid"));
        params.put("password", MyApplication.getString("userpwd"));
        params.put("application_id", applicationId);
        params.put("status", status);

        HttpUtils.postAsyncHttpNotice("deal_application", params, new CallBack(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        try {
                            JSONObject object = new JSONObject(t.toString());
                            int state = object.getInt("state");
                            // A state of 0 counts as success; the user is told and the application
                            // list is reloaded so the row shows its new status. Other states
                            // change nothing on screen.
                            if (state == 0) {

                                Toast.makeText(PleaseInfoActivity.this, "操作成功！", Toast.LENGTH_SHORT).show();
                                initApplicationData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, int i, String s) {
                        super.onFailure(throwable, i, s);
                    }

                    @Override
                    public void refreshData() {
                        super.refreshData();
                    }
                }
        );
    }

    /**
     * Invitation counterpart of dealApplication, posting invition_id with the same status codes to
     * deal_invition.
     */
    private void dealInvite(String id, String status) {
        AjaxParams params = new AjaxParams();
        params.put("user_name", MyApplication.getString("userid"));
        params.put("password", MyApplication.getString("userpwd"));
        params.put("invition_id", id);
        params.put("status", status);

        HttpUtils.postAsyncHttpNotice("deal_invition", params, new CallBack(this) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        try {
                            JSONObject object = new JSONObject(t.toString());
                            int state = object.getInt("state");
                            if (state == 0) {
                                Toast.makeText(PleaseInfoActivity.this, "操作成功！", Toast.LENGTH_SHORT).show();
                                // Reloads the invitation list after a successful decision so the
                                // updated status is shown.
                                initComNetData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, int i, String s) {
                        super.onFailure(throwable, i, s);
                    }

                    @Override
                    public void refreshData() {
                        super.refreshData();
                    }
                }
        );
    }

    /**
     * Starts on the invitations tab, matching the initial isselect value of true, and then
     * configures the swipe menu on the list.
     */
    @Override
    public void doBusiness(Context mContext) {
        /**
         * 加载数据
         */
        initComNetData();
        /**
         * 配置侧滑菜单
         */
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Every row gets the same two items; the order they are added sets the index passed to
            // onMenuItemClick, so accept is index 0 and refuse is index 1.
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());

                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0x25,
                        0xd8, 0x8e)));
                // set item width
                openItem.setWidth(dp2px(90));
                // set item title
                openItem.setTitle("同意");

                // Title size is passed as a bare number, without a unit conversion.
                openItem.setTitleSize(18);
                // set item title color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xf9,
                        0x3f, 0x25)));
                // set item width
                deleteItem
                        .setWidth(dp2px(90));
                // set item title
                deleteItem.setTitle("拒绝");

                // Same width and title size as the accept item, so the two buttons match.
                deleteItem.setTitleSize(18);
                // set item title color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        mListView.setMenuCreator(creator);

        // step 2. listener item click event
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu,
                                        int index) {
                // position indexes the current list, so the row must belong to the list the
                // adapter is currently showing.
                PleaseInfo item = list.get(position);
                // Index 0 (accept) sends status "3" and index 1 (refuse) sends status "2";
                // isselect routes the id to dealInvite or dealApplication.
                switch (index) {
                    case 0: {
                        if (isselect) {
                            dealInvite(list.get(position).getId(), "3");// 接收
                        } else {// 申请车队
                            dealApplication(list.get(position).getId(), "3");
                        }
                        break;
                    }
                    case 1: {
                        if (isselect) {
                            dealInvite(list.get(position).getId(), "2");// 拒绝
                        } else {// 申请车队
                            dealApplication(list.get(position).getId(), "2");
                        }
                        break;
                    }
                }
            }

        });

        // set SwipeListener
        mListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });

    }

    @Override
    public void widgetClick(View v) {

        // Each tab click sets isselect before reloading, so the callback of the load it starts
        // accepts its own response and the other list's pending response is dropped.
        switch (v.getId()) {
            case R.id.txt_pleaseinfo_comteam:
                isselect = true;
                changeState();
                openProgress();
                initComNetData();
                break;
            case R.id.txt_pleaseinfo_temteam:
                // Once-only help dialog for the applications tab, tracked by its own preference
                // key and separate from the one in initView.
                if (sp.getString("yaoqingjiaru", null) == null) {
                    editor.putString("yaoqingjiaru", "1");
                    editor.commit();
                    // 弹窗
                    final Dialog dialog = new Dialog(PleaseInfoActivity.this, R.style.NoticeDialog);
                    dialog.setContentView(R.layout.dialog_my);
                    ImageView pic = (ImageView) dialog.findViewById(R.id.pic);
                    pic.setBackground(ContextCompat.getDrawable(PleaseInfoActivity.this, R.drawable.yaoqingjiaru));
                    pic.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    dialog.dismiss();
                                    return false;
                                }
                            }
                    );
                    dialog.show();
                }
                // Set only after the dialog is handled, just before the restyle and reload that
                // depend on it.
                isselect = false;
                changeState();
                openProgress();
                initApplicationData();
                break;
            default:
                break;
        }
    }

    /**
     * Renders list rows; getCount and getView read the outer list field, so they always reflect
     * the most recently loaded list.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, since the rows carry no numeric id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyTeamViewHolder holder;
            // Inflates a row only when no recycled view is offered and caches its three TextViews
            // in the tag, so recycled rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(PleaseInfoActivity.this).inflate(R.layout.item_please_info, null);
                holder = new MyTeamViewHolder();
                // The holder fields are reused by position: comname shows the message, teamname
                // the status and teamnumber the time.
                holder.comname = (TextView) convertView
                        .findViewById(R.id.please_info_msg);
                holder.teamname = (TextView) convertView
                        .findViewById(R.id.please_info_state);
                holder.teamnumber = (TextView) convertView
                        .findViewById(R.id.please_info_time);
                convertView.setTag(holder);
            } else {
                holder = (MyTeamViewHolder) convertView.getTag();
            }
            holder.comname.setText(list.get(position).getMsg());

            // Only states "1" (pending), "2" (refused) and "3" (accepted) are mapped to a label
            // and color.
            if ("1".equals(list.get(position).getState())) {
                holder.teamname.setText("待接受");
                holder.teamname.setTextColor(getResources().getColor(R.color.warnning_tab));
            } else if ("2".equals(list.get(position).getState())) {
                holder.teamname.setText("已拒绝");
                holder.teamname.setTextColor(Color.RED);
            } else if ("3".equals(list.get(position).getState())) {
                holder.teamname.setText("已接受");
                holder.teamname.setTextColor(Color.GREEN);
            }

            // The time string is shown exactly as the server sent it.
            holder.teamnumber.setText(list.get(position).getTime());

            return convertView;
        }

    }

    /**
     * Converts dp to pixels using the screen density and truncates the result; for example, 90 dp
     * at density 2.0 gives 180 px, and at 1.5 gives 135 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Swaps text colors and backgrounds between the two tab views according to isselect; each
     * branch sets all four properties, so neither tab keeps styling from the previous state.
     */
    private void changeState() {
        if (isselect) {
            txt_pleaseinfo_comteam.setTextColor(getResources().getColor(
                    R.color.theme_blue));
            txt_pleaseinfo_comteam.setBackground(getResources().getDrawable(
                    R.drawable.xxk_left_un));
            pleaseinfo_temteamtitle.setTextColor(getResources().getColor(
                    R.color.white));
            pleaseinfo_temteamtitle.setBackground(getResources().getDrawable(
                    R.drawable.xxk_right));
        } else {
            txt_pleaseinfo_comteam.setTextColor(getResources().getColor(
                    R.color.white));
            txt_pleaseinfo_comteam.setBackground(getResources().getDrawable(
                    R.drawable.xxk_left));
            pleaseinfo_temteamtitle.setTextColor(getResources().getColor(
                    R.color.theme_blue));
            pleaseinfo_temteamtitle.setBackground(getResources().getDrawable(
                    R.drawable.xxk_right_un));
        }
    }
}
