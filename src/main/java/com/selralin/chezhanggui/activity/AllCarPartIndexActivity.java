/*
 * Drives a VIN lookup screen: on start it loads banner adverts, a history-then-hot list of car
 * types and a default VIN, then posts a typed or camera-scanned VIN to find matching car series.
 * The matched series names become tags. Tapping a tag fills the expandable list with models from
 * every series whose name the tag contains. Tapping a model opens a detail or add-car-type screen,
 * depending on the CLASS extra, and also logs the model id. vinVos and searchVinVos are filled
 * together, so one tag position indexes both. Returning from any started activity reloads the
 * history list, and a close event finishes the screen.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kernal.smartvision.ocr.CameraActivity;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.adapter.AllCarPartHotCarTypeAdapter;
import com.selralin.chezhanggui.adapter.CarPartindexAdapter;
import com.selralin.chezhanggui.entity.AdvertiseVo;
import com.selralin.chezhanggui.entity.AllCarPartlndexVO;
import com.selralin.chezhanggui.entity.BeforeList;
import com.selralin.chezhanggui.entity.CarmodelBean;
import com.selralin.chezhanggui.entity.SearchVinVo;
import com.selralin.chezhanggui.eventbus.CloseCarTypeEventBus;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.banner.HYViewPager;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllCarPartIndexActivity extends BaseActivity implements View.OnClickListener, HYViewPager.OnBannerClick {
    /**
     * Request code for the detail, error-correction and shop screens; onActivityResult only
     * special-cases 2002, so results under this code just trigger the list reload.
     */
    private static final int DEFAULT_REQUEST_CODE = 0;
    @BindView(R.id.rv_serach)
    RelativeLayout rvSerach;
    @BindView(R.id.fm_title_left)
    FrameLayout fmTitleLeft;
    @BindView(R.id.image_vin)
    ImageView imageVin;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.expend_list)
    ExpandableListView expendList;
    @BindView(R.id.tv_car_series)
    TextView tvCarseries;
    @BindView(R.id.id_flowlayout_three)
    TagFlowLayout idFlowlayoutThree;
    @BindView(R.id.activity_layout_car_series)
    LinearLayout layoutcarseries;
    @BindView(R.id.banner)
    HYViewPager mBanner;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_no_find_show)
    LinearLayout llnoFindShowText;
    @BindView(R.id.tv_no_find_show_text)
    TextView noFindShowText;
    @BindView(R.id.fl_adv)
    FrameLayout flAdv;
    @BindView(R.id.tv_close_adv)
    TextView tvCloseAdv;
    @BindView(R.id.btn_error_correction)
    Button btnErrorCorrection;

    /**
     * Shows history and hot car types while no VIN search result is displayed; getHttpData refills
     * its mData and its two section counts.
     */
    AllCarPartHotCarTypeAdapter Hotadapter;
    private CarPartindexAdapter carPartindexAdapter;

    /**
     * Series names shown as tags, kept in the same order as searchVinVos so a tag position maps to
     * the same series in both lists.
     */
    private List<String> vinVos = new ArrayList<>();
    /**
     * Raw series from the last successful VIN search; searchResults filters it by the clicked tag.
     */
    private List<SearchVinVo> searchVinVos = new ArrayList<>();
    /**
     * Models of the selected series; this one list instance is cleared and refilled, and the child
     * click listener reads from it by group position.
     */
    private List<CarmodelBean> carmodelBeans = new ArrayList<>();

    private TagAdapter tagAdapter;

    //返回bannerlist 后可以复用
    List<AdvertiseVo> bandList;

    /**
     * Set when the server supplies a default VIN; the first focus on the search field then clears
     * that prefilled text, once only.
     */
    private boolean needClearSearchText = false;

    /**
     * Mode from the CLASS extra: null opens model details, CarTypeManageActivity opens
     * AddCarTypeActivity, and any other class opens nothing on a model click.
     */
    @Nullable
    private Class clazz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_car_part_index);
    }

    /**
     * Wires listeners and starts the advert, history and default-VIN requests, each of which shows
     * the loading dialog.
     */
    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy so that onEvent can close this screen.
        EventBus.getDefault().register(this);
        clazz = (Class) getIntent().getSerializableExtra("CLASS");
        getHttpAVD();
        setOnClickListeners(this, rvSerach, fmTitleLeft, imageVin, noFindShowText, tvCloseAdv,btnErrorCorrection);

        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with null data; getHttpData fills mData once the server answers.
        Hotadapter = new AllCarPartHotCarTypeAdapter(this, null, R.layout.item_vin_type, clazz);
        rvList.setAdapter(Hotadapter);
        rvList.setVisibility(View.VISIBLE);

        // Keyboard search action: empty text only shows a toast, and without a logged-in user the
        // login screen opens instead of a request. Unlike the search button, this path does not
        // reveal the error-correction button.
        edtTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (TextUtils.isEmpty(edtTitle.getText().toString().trim())) {
                    ToastUtil.showToastDefault(mContext, "请输入VIN码");
                } else {
                    if(!AppConfig.userInfoIsEmpty()){
                        getSearchVin(edtTitle.getText().toString().trim());
                    }else{
                        openActivity(LoginActivity.class);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor still runs its
                // default handling.
                return false;
            }
        });
        edtTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(needClearSearchText && hasFocus){
                    edtTitle.setText("");
                    needClearSearchText = false;
                }
            }
        });
        getHttpData();

        mBanner.setOnBannerClick(this);

        idFlowlayoutThree.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes vinVos, which getSearchVin built in the same order as
                // searchVinVos.
                expendList.setVisibility(View.VISIBLE);
                searchResults(vinVos.get(position));
                return true;
            }
        });

        getDefaultVinCode();

    }

    /**
     * Matches by substring: a series is included when the clicked name contains its seriesName, so
     * clicking "ABC" also collects models of a series named "AB". A null name, which a series
     * without seriesName puts into vinVos, only shows a toast.
     */
    private void searchResults(String vinSerial) {
        if (vinSerial == null) {
            ToastUtil.showToastOnce(mContext, "请您选中车系");
            return;
        }
        carmodelBeans.clear();
        for (int i = 0; i < searchVinVos.size(); i++) {
            if (searchVinVos.get(i).seriesName != null && vinSerial.contains(searchVinVos.get(i).seriesName)) {
                carmodelBeans.addAll(searchVinVos.get(i).Carmodel);

            }
        }
        // A new adapter is built over the same carmodelBeans list each time, so the groups show
        // exactly the matches just collected.
        carPartindexAdapter = new CarPartindexAdapter(carmodelBeans, mContext);
        expendList.setAdapter(carPartindexAdapter);
        carPartindexAdapter.notifyDataSetChanged();
        // Listeners are set again with the current list so the child handler resolves positions
        // against it.
        setOnclickitem(carmodelBeans);
    }


    private void setOnclickitem(final List<CarmodelBean> carmodelBeans) {
        expendList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false keeps the default expand and collapse behaviour on group taps.
                return false;
            }
        });

        expendList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The group picks the matched model entry and the child picks one CModel item;
                // that item's ID is passed on and logged.
                int carId = carmodelBeans.get(groupPosition).CModel.get(childPosition).ID;

                // The model log below is posted whatever clazz holds, even when neither branch
                // starts a screen.
                if(clazz == null){
                    Intent intent = new Intent(
                            mContext,
                            VinCodeDetailActivity.class);
                    intent.putExtra("modelId", String.valueOf(carId));
                    startActivityForResult(intent, DEFAULT_REQUEST_CODE);

                }else if(clazz.equals(CarTypeManageActivity.class)){
                    Intent intent = new Intent(mContext, AddCarTypeActivity.class);
                    intent.putExtra("carTypeId", String.valueOf(carId));
                    mContext.startActivity(intent);
                }

                //添加log
                addcarmodellogHttp(carId);

                return false;
            }
        });
    }

    //添加log
    private void addcarmodellogHttp(int carId) {
        final Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        map.put("carID", String.valueOf(carId));
        // Fire-and-forget: success is ignored and only a failure shows the server message.
        EasyHttp.doPost(mContext, ServerURL.ADD_CAR_MODELLOG, map,
                null, Object.class, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorMessage) {
                ToastUtil.showToastDefault(mContext, errorMessage);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Search button: the same checks as the keyboard action, but a search started here
            // also shows the error-correction button.
            case R.id.rv_serach:
                if (TextUtils.isEmpty(edtTitle.getText().toString().trim())) {
                    ToastUtil.showToastDefault(mContext, "请输入VIN码");
                } else {
                    if(AppConfig.userInfoIsEmpty()){
                        openActivity(LoginActivity.class);
                    }else {
                        getSearchVin(edtTitle.getText().toString().trim());
                        btnErrorCorrection.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.fm_title_left:
                finish();
                break;
            case R.id.image_vin:
                // Camera scan; onActivityResult uses the text only when result code 2001 comes
                // back for request code 2002.
                startActivityForResult(new Intent(this, CameraActivity.class), 2002);
                break;
            case R.id.tv_close_adv:
                flAdv.setVisibility(View.GONE);
                break;
            case R.id.btn_error_correction:
                if(TextUtils.isEmpty(edtTitle.getText().toString().trim())){
                    ToastUtil.showToastDefault(mContext, "请输入VIN码");
                }else {
                    // Sends the raw, untrimmed field text and hides the button until the next
                    // search-button press.
                    Intent intent = new Intent(this, ModelErrorCorrectionActivity.class);
                    intent.putExtra("VinCode", edtTitle.getText().toString());
                    startActivityForResult(intent, DEFAULT_REQUEST_CODE);
                    btnErrorCorrection.setVisibility(View.GONE);
                }
                break;
            default:
                break;

        }
    }

    //通过vin搜索车系名称
    private void getSearchVin(final String vinCode) {
        // The dialog is dismissed in both callbacks; a success with null data leaves every panel
        // as it was.
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        map.put("vinCode", vinCode);
        EasyHttp.doPost(mContext, ServerURL.GET_CAR_MODEL_LIST, map, null,
                AllCarPartlndexVO.class, false, new EasyHttp.OnEasyHttpDoneListener<AllCarPartlndexVO>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<AllCarPartlndexVO> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        if (resultBean.data != null) {
                            // Switches from the history list to the series panel; the model list
                            // stays hidden until a tag is clicked.
                            expendList.setVisibility(View.GONE);
                            layoutcarseries.setVisibility(View.VISIBLE);
                            llnoFindShowText.setVisibility(View.GONE);
                            rvList.setVisibility(View.GONE);
                            // Reports the series count and the server's total; for example, 3
                            // series and a CARNUM of 12 give 匹配到3车系, 共12个结果.
                            tvCarseries.setText("匹配到" + resultBean.data.CARLIST.size() + "车系, " + "共" + resultBean.data.CARNUM + "个结果");
                            // Old models are cleared so that a stale list is not shown for the new
                            // VIN.
                            carmodelBeans.clear();
                            searchVinVos.clear();
                            searchVinVos.addAll(resultBean.data.CARLIST);
                            vinVos.clear();
                            // Built in CARLIST order, which keeps vinVos aligned with
                            // searchVinVos.
                            for (int i = 0; i < resultBean.data.CARLIST.size(); i++) {
                                vinVos.add(resultBean.data.CARLIST.get(i).seriesName);
                            }
                            final LayoutInflater inflater = LayoutInflater.from(mContext);
                            // Each tag inflates R.layout.tv as a TextView holding one series name.
                            tagAdapter = new TagAdapter<String>(vinVos) {

                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    TextView tv = (TextView) inflater.inflate(
                                            R.layout.tv,
                                            idFlowlayoutThree, false);
                                    tv.setText(s);
                                    return tv;
                                }
                            };
                            idFlowlayoutThree.setAdapter(tagAdapter);
                            tagAdapter.notifyDataChanged();
                        }
                    }

                    @Override
                    public void onEasyHttpFailure(int errorCode, String errorMessage) {
                        // These three codes switch to the not-found panel with a prompt; any other
                        // failure only shows the server message.
                        if (errorCode == 2006 || errorCode == 5000 || errorCode == 2000) {
                            //没有哪个车系
                            llnoFindShowText.setVisibility(View.VISIBLE);
                            rvList.setVisibility(View.GONE);
                            layoutcarseries.setVisibility(View.GONE);
                            expendList.setVisibility(View.GONE);
                            noFindShowText.setText("请输入正确的VIN码");
                            LoadingDialog.dismissLoadingDialog();
                        } else {
                            LoadingDialog.dismissLoadingDialog();
                            ToastUtil.showToastDefault(mContext, errorMessage);
                        }
                    }
                });
    }

    /**
     * Loads history and hot car types. A missing user or token opens login, but the request is
     * still posted, without a token in that case.
     */
    private void getHttpData() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        if(AppConfig.userVo != null){
            if(AppConfig.userVo.token != null){
                map.put("token", AppConfig.userVo.token);
            }else{
                openActivity(LoginActivity.class);
            }
        }else{
            openActivity(LoginActivity.class);
        }
        EasyHttp.doPost(mContext, ServerURL.GET_BEFORE_LIST, map, null,
                BeforeList.class, false, new EasyHttp.OnEasyHttpDoneListener<BeforeList>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<BeforeList> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        // Counts are reset to zero before refilling, so a section absent from this
                        // response does not keep its old size.
                        Hotadapter.mData.clear();
                        Hotadapter.historyListCount = 0;
                        Hotadapter.hotList = 0;
                        // History entries come first, then hot ones: with 2 history and 3 hot
                        // entries, mData holds 5 items, historyListCount is 2 and hotList is 3.
                        List temp = new ArrayList<>();
                        // A success with no data leaves the list empty.
                        if (resultBean.data != null && resultBean.data.HistoryList != null && resultBean.data.HistoryList.size() > 0) {
                            temp.addAll(resultBean.data.HistoryList);
                            Hotadapter.historyListCount = resultBean.data.HistoryList.size();
                        }
                        if (resultBean.data != null && resultBean.data.HotList != null && resultBean.data.HotList.size() > 0) {
                            temp.addAll(resultBean.data.HotList);
                            Hotadapter.hotList = resultBean.data.HotList.size();
                        }
                        Hotadapter.mData.addAll(temp);
                        Hotadapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onEasyHttpFailure(int errorCode, String errorMessage) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, errorMessage);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scan result: the first four characters of recogResult are dropped and the rest becomes
        // the VIN that is shown and searched.
        if (resultCode == 2001 && requestCode == 2002) {
            if (data != null) {
                String str = data.getStringExtra("recogResult").substring(4);
                edtTitle.setText(str);
                getSearchVin(str);
            }
        }
        // Runs for every returning activity whatever its codes, so the history and hot list is
        // reloaded each time a screen started from here comes back.
        getHttpData();
    }


    /**
     * Loads banner adverts; a missing user opens login, yet the request still goes out without a
     * token.
     */
    public void getHttpAVD() {
        LoadingDialog.showLoadingDialog(mContext);
        Map<String, String> map = new HashMap<>();
        if(AppConfig.userVo != null){
            map.put("token", AppConfig.userVo.token);
        }else{
            openActivity(LoginActivity.class);
        }

        EasyHttp.doPost(mContext, ServerURL.GET_ADV_BANNER, map, null,
                AdvertiseVo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<AdvertiseVo>>() {

                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<AdvertiseVo>> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        // An empty or missing list hides the advert frame; otherwise the list is
                        // kept in bandList for bannerClick.
                        if (resultBean.data != null && resultBean.data.size() > 0) {
                            setBanner(resultBean.data);
                            bandList = resultBean.data;
                            flAdv.setVisibility(View.VISIBLE);
                        } else {
                            flAdv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onEasyHttpFailure(int errorCode, String errorMessage) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, errorMessage);
                    }
                });
    }

    /**
     * Only adverts with a non-null Picture become pages, so page positions can differ from
     * bandList indexes; each image URL is ServerURL.IMAGE followed by Picture.
     */
    private void setBanner(List<AdvertiseVo> data) {
        ArrayList<ImageView> arrayList = new ArrayList<>();
        for (AdvertiseVo jsonTemp : data) {
            if (jsonTemp != null && jsonTemp.Picture != null) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                String imagePath = ServerURL.IMAGE + jsonTemp.Picture;
                BaseApplication.imageLoader.displayImage(imagePath, imageView, true);
                arrayList.add(imageView);
            }
        }
        mBanner.setMarkerLocal(1002);
        mBanner.setViews(arrayList, true);
    }


    @Override
    public void bannerClick(int position) {
      
        // Banner positions count only adverts with a picture, as setBanner shows them.
        AdvertiseVo advertiseVo = null;
        int shown = 0;
        for (AdvertiseVo vo : bandList) {
            // Because && short-circuits, shown only increments once an advert passes the picture
            // check. For [no picture, B, C] and position 1, B is compared as 0 and C as 1, so C is
            // chosen.
            if (vo != null && vo.Picture != null && shown++ == position) {
                advertiseVo = vo;
                break;
            }
        }
        // If no advert matches, for example a position beyond the pictured adverts, nothing opens.
        if (advertiseVo == null) {
            return;
        }
        Intent intent = new Intent(this, ShopDetailActivity.class);
        // Opens the recommended goods with its spec id and goodsType 1.
        intent.putExtra("goodsId", String.valueOf(advertiseVo.RecommendGoodsID));
        intent.putExtra("specId", String.valueOf(advertiseVo.SpceID));
        intent.putExtra("goodsType",1);
        startActivityForResult(intent, DEFAULT_REQUEST_CODE);

    }

    private void getDefaultVinCode(){
        // Without a user the other loaders already open the login screen.
        if (AppConfig.userVo == null) {
            return;
        }
        LoadingDialog.showLoadingDialog(mContext);
        final Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.GET_DEFAULT_VIN_CODE, map, null,
                String.class, false, new EasyHttp.OnEasyHttpDoneListener<String>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<String> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        // A returned VIN prefills the field and sets needClearSearchText, so the
                        // first focus clears it; no search is started here.
                        if(resultBean.data != null){
                            edtTitle.setText(resultBean.data);
                            needClearSearchText = true;
                        }
                    }

                    @Override
                    public void onEasyHttpFailure(int errorCode, String errorMessage) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastDefault(mContext, errorMessage);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus delivers posted events to methods named onEvent by parameter type, so
     * any CloseCarTypeEventBus post closes this screen.
     */
    public void onEvent(CloseCarTypeEventBus closeCarTypeEventBus){
        finish();
    }

}
