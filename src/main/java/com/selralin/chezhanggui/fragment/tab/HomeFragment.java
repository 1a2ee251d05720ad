/*
 * Drives the home tab: it shows the located city, fetches home-page data from the server and turns
 * it into an auto-playing banner and a paged grid of menu shortcuts, and routes taps on title
 * buttons, banner items and grid cells to other screens, sending users who are not logged in to
 * the login screen. getHttpData fills menuInfos and bannerVos, then setBottomItem splits menuInfos
 * into pages of eight for the ViewPager and builds one dot per page in llHomePoint, which
 * onPageSelected recolors. The static refreshId flag, set through the RefreshHomePage event, makes
 * onResume fetch again. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy, so its onEvent handlers run in between.
 */
package com.selralin.chezhanggui.fragment.tab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorletec.drivereport.DriveReportActivity;
import com.lorletec.findcar.FindCarsActivity;
import com.lorletec.logistics.LogisticsCarActivity;
import com.lorletec.logistics.MyPublishLogisticsActivity;
import com.lorletec.mybus.MyBusActivity;
import com.lorletec.mybus.MyPublishActivity;
import com.lorletec.mybus.PublishBusActivity;
import com.lorletec.mycar.MyCarActivity;
import com.lorletec.mycar.MyPublishCarActivity;
import com.lorletec.myteam.CreateTemTeamActivity;
import com.lorletec.myteam.MyteamActivity;
import com.lorletec.owncars.OwncarsActivity;
import com.lorletec.pleaseinfo.PleaseInfoActivity;
import com.lorletec.task.DrawOutActivity;
import com.lorletec.task.TaskCenterActivity;
import com.lorletec.task.TaskingActivity;
import com.lorletec.teamsiji.TeamSijiActivity;
import com.lorletec.warning.WarningListActivity;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.AllCarPartIndexActivity;
import com.selralin.chezhanggui.activity.AssemblyDirectoryActivity;
import com.selralin.chezhanggui.activity.CarElementActivity;
import com.selralin.chezhanggui.activity.CarMapActivity;
import com.selralin.chezhanggui.activity.CarPartShopActivity;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.activity.HomeAddMoreActivity;
import com.selralin.chezhanggui.activity.HomeWeatherActivity;
import com.selralin.chezhanggui.activity.LocationActivity;
import com.selralin.chezhanggui.activity.ShopDetailActivity;
import com.selralin.chezhanggui.activity.SmallMaintainActivity;
import com.selralin.chezhanggui.activity.StoreIndexActivity;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.activity.repairstation.RepairStationActivity;
import com.selralin.chezhanggui.activity.select.SelectBrandActivity;
import com.selralin.chezhanggui.adapter.HomeGridViewAdapter;
import com.selralin.chezhanggui.adapter.HomeIndianaAdapter;
import com.selralin.chezhanggui.bkim.IMHelper;
import com.selralin.chezhanggui.entity.BannerVo;
import com.selralin.chezhanggui.entity.HomePageInfo;
import com.selralin.chezhanggui.entity.MenuInfo;
import com.selralin.chezhanggui.entity.Store;
import com.selralin.chezhanggui.eventbus.RefreshFindSetItem;
import com.selralin.chezhanggui.eventbus.RefreshHomePage;
import com.selralin.chezhanggui.eventbus.ServerNoticeEventBus;
import com.selralin.chezhanggui.fragment.BaseFragment;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.obdmk.main.IndexActivity2;
import com.selralin.chezhanggui.utils.GlideImageLoader;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.selralin.chezhanggui.view.dialog.LocationFailureDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 主页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_home_location_name)
    TextView tvHomeLocationName;
    @BindView(R.id.fl_fragment_homelocation)
    FrameLayout flFragmentHomelocation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.ll_home_point)
    LinearLayout llHomePoint;
    /**
     * Pager adapter over mView; setBottomItem replaces it with a new instance on every successful
     * fetch.
     */
    HomeIndianaAdapter adapter;
    @BindView(R.id.vp_home_function_list)
    ViewPager vpHomeFunctionList;
    /**
     * Menu entries from the last successful fetch whose openstatus is nonzero, followed by one
     * synthetic entry with id -100; cleared and refilled on each success, so it never holds
     * entries from two fetches.
     */
    List<MenuInfo> menuInfos = new ArrayList<>();
    /**
     * menuInfos split into pages of at most eight. The outer index matches the ViewPager page and
     * the inner index matches the GridView position, which onItemClick relies on to find the
     * tapped entry.
     */
    List<List<MenuInfo>> mList;
    /**
     * One GridView per page of mList, in the same order, shown by the pager adapter.
     */
    List<View> mView;
    /**
     * Static, so the flag is shared by every instance and outlives a recreated fragment. The
     * RefreshHomePage event sets it, onResume reads it to decide whether to fetch, and a
     * successful fetch resets it to false.
     */
    public static boolean refreshId;
    @BindView(R.id.fm_title_right_message)
    FrameLayout fmTitleRightMessage;
    @BindView(R.id.fl_home_car_part_shop)
    FrameLayout flHomeCarPartShop;
    @BindView(R.id.fl_home_car_repair)
    FrameLayout flHomeCarRepair;
    @BindView(R.id.fl_home_map)
    FrameLayout flHomeMap;
    /**
     * Same list reference passed to setBanner; the banner click handler indexes this field by
     * banner position, so it must be assigned before the banner is restarted.
     */
    List<BannerVo> bannerVos;

    /**
     * EventBus registration here is paired with unregistration in onDestroy; both must stay in
     * matching lifecycle callbacks or events arrive after the views are gone, or the instance
     * stays registered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        EventBus.getDefault().register(this);
    }

    /**
     * With no stored location name the label is left unset and LocationFailureDialog is shown; the
     * handler for its StartLocationActivityForResultEvent then opens LocationActivity with request
     * code 201.
     */
    @Override
    protected void initView() {
        /**
         * 如果有定位到地点就显示
         */
        if (!TextUtils.isEmpty(AppConfig.homeLocation)) {
            tvHomeLocationName.setText(AppConfig.homeLocation);
        } else {
            new LocationFailureDialog(mContext).show();
        }
        // All five views share this fragment as click listener and onClick tells them apart by id,
        // so a view added here also needs a case there.
        setOnClickListeners(this,flFragmentHomelocation,fmTitleRightMessage,flHomeCarPartShop,flHomeCarRepair,flHomeMap);
        // Lets onPageSelected keep the page dots in step with the visible grid page.
        vpHomeFunctionList.addOnPageChangeListener(this);

    }

    @Override
    public void getHttpData() {
        // A token is sent only when logged in; otherwise the request goes out with an empty
        // parameter map.
        HashMap<String, String> map = new HashMap<>();
        if (AppConfig.isLogin) {
            map.put("token", AppConfig.userVo.token);
        }
        EasyHttp.doPost(mContext, ServerURL.HOMEPAGE_GET_INFO, map, null, HomePageInfo.class, false, new EasyHttp.OnEasyHttpDoneListener<HomePageInfo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<HomePageInfo> result) {
                // Cleared first so a repeated fetch does not append to the old entries and produce
                // duplicates.
                menuInfos.clear();
                // Entries with openstatus 0 are dropped. Example: ten entries with two at 0 leave
                // eight, plus the synthetic entry makes nine, which setBottomItem turns into two
                // pages of eight and one.
                for (int i = 0; i < result.data.menuInfoList.size(); i++) {
                    if (result.data.menuInfoList.get(i).openstatus != 0) {
                        menuInfos.add(result.data.menuInfoList.get(i));
                    }
                }
                // Stored before setBanner so the click handler, which reads bannerVos, indexes the
                // same list the banner is showing.
                bannerVos = result.data.articleList;
                setBanner(result.data.articleList);
                // Old dots are removed before setBottomItem adds one per page; without this each
                // refresh would add a further row of dots and onPageSelected would color the wrong
                // ones.
                llHomePoint.removeAllViews();
                // Synthetic tile always placed last; its id -100 matches no case in onItemClick,
                // so the default branch opens HomeAddMoreActivity for it.
                MenuInfo menuInfo = new MenuInfo();
                menuInfo.id = -100l;
                menuInfo.name = "添加";
                menuInfos.add(menuInfo);
                setBottomItem();
                // Reset only on success; a failed fetch leaves refreshId unchanged, so a pending
                // refresh is retried on the next onResume.
                refreshId = false;
            }

            @Override
            public void onEasyHttpFailure(int errorId, String errorMsg) {
                // On failure only the server message is shown; the banner, menu pages and dots
                // from the previous success stay as they were.
                ToastUtil.showToastDefault(mContext, errorMsg);
            }
        });

    }

    /**
     * Only records the request; the fetch itself happens in the next onResume.
     */
    public void onEvent(RefreshHomePage homePage) {
        refreshId = homePage.isRefresh;
    }

    /**
     * Uses request code 201, the same code as the location title tap, so onActivityResult handles
     * both paths alike.
     */
    public void onEvent(LocationFailureDialog.StartLocationActivityForResultEvent event) {
        startActivityForResult(new Intent(mContext, LocationActivity.class), 201);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on RESULT_OK with code 201. A result without a city extra leaves the label and
        // AppConfig.routeCity unchanged; AppConfig.homeLocation is not touched either way.
        if (resultCode == Activity.RESULT_OK && requestCode == 201) {
            if (data.getStringExtra("city") != null) {
                tvHomeLocationName.setText(data.getStringExtra("city"));
                AppConfig.routeCity = data.getStringExtra("city");
            }
        }
    }

    /**
     * Every title tile except the map checks AppConfig.isLogin first and opens LoginActivity
     * instead when it is false.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.fl_fragment_homelocation:
                if (AppConfig.isLogin) {
                    intent.setClass(mContext, LocationActivity.class);
                    startActivityForResult(intent, 201);
                } else
                    openActivity(LoginActivity.class);
                break;
            case R.id.fm_title_right_message:
                if (AppConfig.isLogin) {
                    IMHelper.startMessager(getActivity());
                } else
                    openActivity(LoginActivity.class);
                break;
            case R.id.fl_home_car_part_shop:
                if (AppConfig.isLogin) {
                    openActivity(CarElementActivity.class);
                } else
                    openActivity(LoginActivity.class);
                break;
            case R.id.fl_home_car_repair:
                if (AppConfig.isLogin) {
                    // The repair tile also needs a non-empty token, so a logged-in state with an
                    // empty or null token still goes to login; it starts SelectBrandActivity
                    // through mContext with the extra AllCarPartIndex set to "105".
                    if (!TextUtils.isEmpty(AppConfig.userVo.token)) {
                        Intent intent1 = new Intent(mContext, SelectBrandActivity.class);
                        intent1.putExtra("AllCarPartIndex", "105");
                        mContext.startActivity(intent1);
                    } else {
                        openActivity(LoginActivity.class);
                    }

                } else
                    openActivity(LoginActivity.class);
                break;
            case R.id.fl_home_map:
                // The map tile opens without any login check.
                openActivity(CarMapActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any ServerNoticeEventBus event produces the same fixed toast text, whatever the event holds.
     */
    public void onEvent(ServerNoticeEventBus noticeEventBus) {
        ToastUtil.showToastDefault(mContext, "现在是测试服务器");
    }

    /**
     * Every page's GridView uses this listener, and position counts only within the current page,
     * so the entry is found through the current pager item. Example: page 1, position 3 is
     * mList.get(1).get(3), which is menuInfos index 11.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The long id becomes a string by concatenation, so the synthetic -100 becomes "-100",
        // which matches no case and reaches the default branch.
        String menuId = "" + mList.get(vpHomeFunctionList.getCurrentItem()).get(position).id;
        // 车队、OBD 功能（2002903-2002922）需先登录车队平台
        if (menuId.startsWith("20029") && AppConfig.isLogin && !AppConfig.waiisLogin) {
            openActivity(com.selralin.chezhanggui.obdmk.base.LoginActivity.class);
            return;
        }
        switch (menuId) {
            case "2041101":
                intent.setClass(mContext, HomeWeatherActivity.class);
                startActivity(intent);
                break;
            // This id opens no screen; it posts two events, one asking HomeActivity to switch to
            // tab 1 and one RefreshFindSetItem with 1.
            case "2001703":
                if (AppConfig.isLogin) {
                    EventBus.getDefault().post(new HomeActivity.HomeSelectedChangeEvent(1));
                    EventBus.getDefault().post(new RefreshFindSetItem(1));
                } else
                    openActivity(LoginActivity.class);
                break;
            case "2001704":
                // Ids 2001704 to 2001707 all open SmallMaintainActivity and differ only in the
                // integer comeFrom extra they pass.
                if (AppConfig.isLogin) {
                    intent.setClass(mContext, SmallMaintainActivity.class);
                    intent.putExtra("comeFrom", 290202);
                    startActivity(intent);
                } else
                    openActivity(LoginActivity.class);
                break;
            case "2001705":
                if (AppConfig.isLogin) {
                    intent.setClass(mContext, SmallMaintainActivity.class);
                    intent.putExtra("comeFrom", 290228);
                    startActivity(intent);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case "2001706":
                if (AppConfig.isLogin) {
                    intent.setClass(mContext, SmallMaintainActivity.class);
                    intent.putExtra("comeFrom", 291646);
                    startActivity(intent);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case "2001707":
                if (AppConfig.isLogin) {
                    intent.setClass(mContext, SmallMaintainActivity.class);
                    intent.putExtra("comeFrom", 1069902);
                    startActivity(intent);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case "2712322":
                // Requires both non-empty user info and the login flag; failing either opens
                // login.
                if (!AppConfig.userInfoIsEmpty() && AppConfig.isLogin) {
                    intent.setClass(mContext, AllCarPartIndexActivity.class);
                    startActivity(intent);
                }else {
                    openActivity(LoginActivity.class);
                }
                break;
            case "2351818":
                // Checks user info and a non-null token rather than isLogin, so an empty-string
                // token passes here although the repair tile would reject it.
                if (!AppConfig.userInfoIsEmpty()){
                    if (AppConfig.userVo.token != null){
                        intent.setClass(mContext, CarPartShopActivity.class);
                        openActivity(CarPartShopActivity.class);
                    }else {
                        openActivity(LoginActivity.class);
                    }
                }else {
                    openActivity(LoginActivity.class);
                }
                break;
            case "2351819":
                if (AppConfig.isLogin) {
                    openActivity(RepairStationActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            // Each of these cases passes its own id to waiLogin only when both login flags are
            // true; otherwise the tap has no effect, since the earlier check already routed the
            // half-logged-in case.
            case "2002903":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002903");
                }
                break;
            case "2002904":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002904");
                }
                break;
            case "2002905":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002905");
                }
                break;
            case "2002906":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002906");
                }
                break;
            case "2002907":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002907");
                }
                break;
            case "2002908":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002908");
                }
                break;
            case "2002909":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002909");
                }
                break;
            case "2002910":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002910");
                }
                break;
            case "2002911":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002911");
                }
                break;
            case "2002912":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002912");
                }
                break;
            case "2002913":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002913");
                }
                break;
            case "2002914":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002914");
                }
                break;
            case "2002915":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002915");
                }
                break;
            case "2002916":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002916");
                }
                break;
            case "2002917":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002917");
                }
                break;
            case "2002918":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002918");
                }
                break;
            case "2002919":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002919");
                }
                break;
            case "2002920":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002920");
                }
                break;
            case "2002921":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002921");
                }
                break;
            case "2002922":
                if (AppConfig.isLogin && AppConfig.waiisLogin) {
                    waiLogin("2002922");
                }
                break;
            // Same user-info and non-null-token checks as the 2351818 case, opening
            // AssemblyDirectoryActivity instead.
            case "18167975":
                if (!AppConfig.userInfoIsEmpty()){
                   if (AppConfig.userVo.token != null){
                       intent.setClass(mContext, AssemblyDirectoryActivity.class);
                       openActivity(AssemblyDirectoryActivity.class);
                   }else {
                       openActivity(LoginActivity.class);
                   }
                }else {
                     openActivity(LoginActivity.class);
                 }
                break;
            // For ids not listed above: logged-in users only get a screen for the synthetic -100
            // entry, and any other unknown id does nothing; users not logged in are sent to login.
            default:
                if (AppConfig.isLogin) {
                    if (mList.get(vpHomeFunctionList.getCurrentItem()).get(position).id == -100l) {
                        openActivity(HomeAddMoreActivity.class);
                    }
                } else
                    openActivity(LoginActivity.class);
                break;
        }
    }

    /**
     * Maps each of the ids passed from onItemClick to one screen opened through openActivity; an
     * id not listed here opens nothing.
     */
    private void waiLogin(String id) {
        switch (id) {
            case "2002903":
                openActivity(MyBusActivity.class);
                break;
            case "2002904":
                openActivity(PublishBusActivity.class);
                break;
            case "2002905":
                openActivity(MyPublishActivity.class);
                break;
            case "2002906":
                openActivity(IndexActivity2.class);
                break;
            case "2002907":
                openActivity(FindCarsActivity.class);
                break;
            case "2002908":
                openActivity(WarningListActivity.class);
                break;
            case "2002909":
                openActivity(MyCarActivity.class);
                break;
            case "2002910":
                openActivity(OwncarsActivity.class);
                break;
            case "2002911":
                openActivity(LogisticsCarActivity.class);
                break;
            case "2002912":
                openActivity(MyPublishLogisticsActivity.class);
                break;
            case "2002913":
                openActivity(MyPublishCarActivity.class);
                break;
            case "2002914":
                openActivity(CreateTemTeamActivity.class);
                break;
            case "2002915":
                openActivity(PleaseInfoActivity.class);
                break;
            case "2002916":
                openActivity(MyteamActivity.class);
                break;
            case "2002917":
                openActivity(DriveReportActivity.class);
                break;
            case "2002918":
                openActivity(DrawOutActivity.class);
                break;

            case "2002919":
                openActivity(DrawOutActivity.class);
                break;

            case "2002920":
                openActivity(TaskingActivity.class);
                break;
            case "2002921":
                openActivity(TeamSijiActivity.class);
                break;
            case "2002922":
                openActivity(TaskCenterActivity.class);
                break;

        }
    }


    /**
     * Auto-play runs only between onStart and onStop, so the banner does not keep cycling while
     * the fragment is not visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    /**
     * Fetches only when refreshId is set; otherwise returning to this tab keeps the data already
     * shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (refreshId) {
            getHttpData();
        }
    }

    /**
     * A null list leaves the banner exactly as it was, including the images and click listener
     * from an earlier fetch.
     */
    private void setBanner(final List<BannerVo> articleList) {
        final StringBuffer stringBuffer = new StringBuffer();
        if (articleList != null) {
            mBanner.setImageLoader(new GlideImageLoader());
            mBanner.setImages(articleList);
            mBanner.setIndicatorGravity(7);
            mBanner.start();
            // The listener is set again on every fetch; it reads bannerVos at click time rather
            // than the articleList parameter.
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Any banner click needs a login first; no action or count request is made
                    // until then.
                    if (!AppConfig.isLogin) {
                        openActivity(LoginActivity.class);
                        return;
                    }
                    // ASSOCIATEDDATA picks the action. 1 counts the view and opens ADVURL with
                    // ACTION_VIEW, 2 counts and opens the goods detail, 4 counts and opens a store
                    // by SERVICESITE, 0 and 3 only count, and any other value opens ADVURL without
                    // counting.
                    switch (bannerVos.get(position).ASSOCIATEDDATA) {
                        case 1:
                            adviewCount(String.valueOf(bannerVos.get(position).BILLID));
                            Uri getWayUri = Uri.parse(bannerVos.get(position).ADVURL);
                            Intent intent = new Intent(Intent.ACTION_VIEW, getWayUri);
                            startActivity(intent);
                            break;
                        case 2:
                            adviewCount(String.valueOf(bannerVos.get(position).BILLID));
                            Intent i = new Intent(getActivity(), ShopDetailActivity.class);
                            // specId and goodsId are sent as strings through concatenation, while
                            // goodsType is passed as its own type.
                            i.putExtra("specId", "" + bannerVos.get(position).SPECID);
                            i.putExtra("goodsId", "" + bannerVos.get(position).GOODS);
                            i.putExtra("goodsType", bannerVos.get(position).GOODSTYPE);
                            startActivity(i);
                            break;
                        case 3:// 3是无操作
                            adviewCount(String.valueOf(bannerVos.get(position).BILLID));
                            break;
                        case 4:// 4是门店。
                            adviewCount(String.valueOf(bannerVos.get(position).BILLID));
                            // 门店详情
                            Store store = new Store();
                            store.storeId = bannerVos.get(position).SERVICESITE;
                            Intent in = new Intent(getActivity(), StoreIndexActivity.class);
                            in.putExtra("storeInfo", store);
                            startActivity(in);
                            break;
                        case 0:
                            adviewCount(String.valueOf(bannerVos.get(position).BILLID));
                            break;
                        default:
                            Uri gitUri = Uri.parse(bannerVos.get(position).ADVURL);
                            Intent inLink = new Intent(Intent.ACTION_VIEW, gitUri);
                            startActivity(inLink);
                            break;
                    }
                }
            });
        }
    }

    /**
     * 设置底部小圆圈
     */
    private void setBottomItem() {
        // Splits menuInfos into pages of eight. Example: nineteen entries give intg 2 and
        // remainder 3, so pages hold indices 0 to 7, 8 to 15 and 16 to 18; sixteen entries give
        // two full pages, and the empty remainder list is not added.
        mList = new ArrayList<>();
        mView = new ArrayList<>();
        int intg = menuInfos.size() / 8;
        int remainder = menuInfos.size() % 8;
        for (int i = 0; i < (intg); i++) {
            List<MenuInfo> svo = new ArrayList<>();
            int count = 0;
            int j = i * 8;
            // The count bound is what stops the loop after eight items; because i is below intg,
            // the indices i*8 to i*8+7 are always within menuInfos.
            while (count < 8 && j < j + 8) {
                svo.add(menuInfos.get(j));
                j++;
                count++;
            }
            mList.add(svo);
        }
        List<MenuInfo> list = new ArrayList<>();
        for (int i = 0; i < remainder; i++) {
            list.add(menuInfos.get(intg * 8 + i));
        }
        if (list.size() > 0) {
            mList.add(list);
        }
        // A fresh adapter is bound before the grids are added to mView; the notifyDataSetChanged
        // call after the loop tells the pager that its page set has changed.
        adapter = new HomeIndianaAdapter(mView);
        vpHomeFunctionList.setAdapter(adapter);
        for (int i = 0; i < mList.size(); i++) {
            GridView ge = new GridView(getActivity());
            HomeGridViewAdapter homeGridViewAdapter = new HomeGridViewAdapter(getActivity(), mList.get(i));
            ge.setAdapter(homeGridViewAdapter);
            // Four columns, so a full page of eight entries fills two rows.
            ge.setNumColumns(4);
            // Each grid reports taps to this fragment, where onItemClick works out the page from
            // the pager's current item.
            ge.setOnItemClickListener(this);
            homeGridViewAdapter.notifyDataSetChanged();
            mView.add(ge);
            // The first dot starts in the primary color to mark page 0 and the rest start gray;
            // one dot is added per page, so the dot count equals the page count, which
            // onPageSelected relies on.
            if (i == 0) {
                TextView t = new TextView(mContext);
                t.setPadding(8, 2, 8, 2);
                t.setText("●");
                t.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                t.setTextSize(10);
                llHomePoint.addView(t);
            } else {
                TextView t = new TextView(mContext);
                t.setPadding(8, 2, 8, 2);
                t.setText("●");
                t.setTextColor(Color.GRAY);
                t.setTextSize(10);
                llHomePoint.addView(t);
            }
            homeGridViewAdapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 广告点击次数
     *
     * @param id
     */
    private void adviewCount(String id) {
        // Nothing is counted while user info is empty; otherwise the loading dialog is shown
        // before the request and both callbacks dismiss it, so it cannot stay on screen after a
        // reply.
        if (AppConfig.userInfoIsEmpty())
            return;
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        // The banner's BILLID is sent as advHead together with type "1"; the reply body is ignored
        // on success.
        map.put("advHead", id);
        map.put("type", "1");
        EasyHttp.doPost(mContext, ServerURL.ADVIEW_COUNT, map, null, Object.class, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int errorId, String errorMsg) {
                LoadingDialog.dismissLoadingDialog();
                // On failure the toast shows the error message after the callback's simple class
                // name.
                ToastUtil.showToastDefault(mContext, getClass().getSimpleName() + "" + errorMsg);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Colors the dot whose index equals the selected page and grays all others; this holds
        // only while dots and pages are built together in setBottomItem after the old dots are
        // removed.
        for (int i = 0; i < llHomePoint.getChildCount(); i++) {
            TextView t = (TextView) llHomePoint.getChildAt(i);
            if (position == i) {
                t.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                t.setTextColor(Color.GRAY);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
