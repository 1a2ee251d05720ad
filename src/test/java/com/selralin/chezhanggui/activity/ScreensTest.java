/*
 * Parameterized Robolectric test that opens each listed screen once, signed in. screens builds one
 * name and one intent per screen from alternating key and value pairs. Before each run, signIn
 * logs in through EasyHttp and stores the user in AppConfig. The test then resolves the name to a
 * class, builds the activity with the intent, and pumps the main looper for a while. It checks
 * that the screen is still open and that its content view has children. After each run,
 * closeLoadingBox dismisses any loading dialog so that dialog is not left over into later runs.
 */
package com.selralin.chezhanggui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.AddressList;
import com.selralin.chezhanggui.entity.AdvInfo;
import com.selralin.chezhanggui.entity.ArticleInfo;
import com.selralin.chezhanggui.entity.CarModelList;
import com.selralin.chezhanggui.entity.CarPartVo;
import com.selralin.chezhanggui.entity.CarType;
import com.selralin.chezhanggui.entity.FirstTypeList;
import com.selralin.chezhanggui.entity.GearList;
import com.selralin.chezhanggui.entity.GoodsOrderListItem;
import com.selralin.chezhanggui.entity.PlatSeviceType;
import com.selralin.chezhanggui.entity.QuickBuyInfo;
import com.selralin.chezhanggui.entity.Store;
import com.selralin.chezhanggui.entity.UserVo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandIn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every screen of activity/ and of the root package opens, signed in, with the extras its callers
 * give, and shows its layout.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest {

    /**
     * A single Gson instance that json shares to turn JSON text into entities.
     */
    private static final Gson GSON = new Gson();

    /**
     * Each run is named by its first parameter, the screen name, and the Object[] is passed in
     * order to the constructor.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        List<Object[]> s = new ArrayList<>();
        // opened with no extras
        for (String plain : ("AddAddressActivity AddGoodsActivity AssemblyDirectoryActivity CarMapActivity "
                + "CardBagActivity CarmaintainActivity ClubCardActivity DrawMoneyActivity ExpressageTypeListActivity "
                + "GetMessageBoxActivity HomeActivity HomeAddMoreActivity HomeWeatherActivity LocationActivity "
                + "MessageCenterActivity MineSchemeTableActivity MyInfoActivity MyMoneyActivity NewProjectListActivity "
                + "PayFailActivity PopularizeCardActivity PrivacyPolicyActivity RedBagActivity ResetPayPasswordActivity "
                + "select.SelectBrandActivity SelectContactActivity SendMessageBoxActivity SetAliasActivity "
                + "SetPayPasswordActivity SetPhoneBindActivity SetScreeningStoreActivity SettingActivity "
                + "TransactionRecordsActivity UpdatePasswordNextActivity UpdatePayPasswordActivity "
                + "UserCarKnowledgeActivity WritePrivateMessageActivity login.ForgetPasswordActivity "
                + "login.LoginActivity login.RegisterActivity login.UpdatePasswordActivity mine.RefundOrderActivity "
                + "serviceorder.ServiceOrderActivity shoporder.ShopOrderActivity subscribeorder.SubscribeOrderActivity "
                + ".LeadActivity .MyFavoriteActivity .MyFootprintActivity").split(" ")) {
            // These screens get an empty intent. A leading dot means the root package; other names
            // go under activity, keeping prefixes such as login.
            s.add(screen(plain));
        }
        // Gson.fromJson reads leniently, so these texts may use unquoted keys and single quotes.
        // The lists are ArrayLists so they fit the Serializable branch of screen.
        ArrayList<FirstTypeList> types = list(json(FirstTypeList.class, "{typeId:'11',typeName:'机油',isSelected:true}"));
        ArrayList<CarModelList> models = list(json(CarModelList.class, "{}"));
        GoodsOrderListItem order = json(GoodsOrderListItem.class, "{orderId:'9001',storeId:1,storeName:'车掌柜旗舰店',"
                + "goodsList:[{goodsId:'3001',goodsName:'全合成机油',specId:'3101',goodsNum:1,price:298}]}");
        ArticleInfo article = json(ArticleInfo.class, "{billid:101,articletitle:'春季车辆保养提醒',articleinfo:'用车常识',carclass:['通用']}");
        // A Bundle, not a Serializable: screen puts it through putExtra's Bundle overload under
        // carType.
        Bundle carTypes = new Bundle();
        carTypes.putSerializable("carTypeList", types);
        Bundle carPart = new Bundle();
        carPart.putSerializable("carPartVoList", list(json(CarPartVo.class, "{}")));
        s.add(screen("HotMallActivity", "goodsType", 1));
        s.add(screen("LocationMapActivity", "Lat", 39.91, "Lng", 116.40));
        s.add(screen("CategoryAndPurchasingPurchaseOrdersActivity", "carTypeList", types, "carModelLists", models, "typeId", "1"));
        s.add(screen("VehcleBrandActivity", "MODELLIST", list("朗逸"), "TitleNaem", "大众 , 朗逸"));
        s.add(screen("StoreClassActivity", "StorId", "1"));
        s.add(screen("PaySuccessActivity", "goodsType", 1, "orderId", "9001"));
        s.add(screen("AccessoriesMatchListActivity", "typeId", "11", "carId", "1", "selectCar", "大众 朗逸"));
        s.add(screen("ReviewListActivity", "articleInfo", article, "KnowledgeNumber", "0"));
        s.add(screen("ProductMessageDetailActivity", "AdvInfo", json(AdvInfo.class, "{id:1,advtitle:'春季促销',advContent:'全场八折'}")));
        s.add(screen("MessageContentActivity", "mId", "1", "tag", "SendMessage"));
        // A Class object is Serializable, so it falls through to the last branch of screen.
        s.add(screen("AddCarTypeChooseActivity", "CLASS", CarTypeManageActivity.class));
        s.add(screen("ChildClassStoreActivity", "gClassId", "2"));
        s.add(screen("ShopDetailActivity", "goodsId", "3001", "specId", "3101", "goodsType", 1));
        s.add(screen("SelectCarTypeActivity", "carType", carTypes));
        s.add(screen("ShopAgainCommentActivity", "GoodsOrderListItem", order, "isService", false));
        s.add(screen("SelectProjectTableActivity", "goodsId", "3001", "specId", "3101"));
        s.add(screen("ModelErrorCorrectionActivity", "VinCode", "LSVAU2180N2183294"));
        s.add(screen("SetNewPhoneBindActivity", "oldPhone", "13800138000", "oldCode", "123456"));
        s.add(screen("FindKnowledgeTwoPageActivity", "name", "发动机", "type", "301"));
        s.add(screen("select.SelectCarTypeTwoActivity", "carType", json(GearList.class, "{gearbox:'手动',CModel:[]}")));
        s.add(screen("select.SelectStandardActivity", "carClassId", "1"));
        s.add(screen("select.SelectCarSeriesActivity", "carBrandId", "1"));
        s.add(screen("VinCodeDetailActivity", "modelId", "1"));
        // 1L boxes to Long and is put as a long extra. Intent's getters do not convert between int
        // and long, so the literal type must match what the screen reads.
        s.add(screen("CarPartShopActivity", "carTypeId", 1L));
        s.add(screen("NewNoticeDetailActivity", "ArticleInfo", article));
        s.add(screen("CarRecordActivity", "carId", 1));
        s.add(screen("CarTypeBuyActivity", "CLASS", CarElementActivity.class));
        s.add(screen("EditCarTypeActivity", "carId", 1));
        s.add(screen("CarTypeDetailActivity", "carId", 1));
        s.add(screen("ShopTicketDetailActivity", "ticketType", "1", "invoiceInfo", list("个人", "")));
        s.add(screen("AddCarTypeActivity", "carTypeId", "1"));
        s.add(screen("CancelSettingActivity", "StroeID", "1", "StorName", "车掌柜旗舰店", "Flage", "1"));
        s.add(screen("GoodsQueryActivity", "GoodsKey", "机油", "StoreName", ""));
        s.add(screen("MessageReplyActivity", "mId", "1"));
        s.add(screen("mine.order.SeeLogisticsActivity", "orderId", "9001"));
        s.add(screen("mine.order.ShopCommentActivity", "GoodsOrderListItem", order, "isService", false));
        s.add(screen("mine.order.ServiceOrderDetailActivity", "orderId", "9001"));
        s.add(screen("mine.order.ShopOrderDetailActivity", "orderId", "9001"));
        s.add(screen("mine.order.SubscribeOrderDetailActivity", "orderId", "9001"));
        s.add(screen("mine.order.ApplyRefundActivity", "orderId", "9001"));
        s.add(screen("mine.order.ShopApplyReturnOrChangeShopActivity", "orderId", "9001"));
        s.add(screen("mine.order.ShopReturnApplyActivity", "orderId", "9001", "returnId", "1"));
        s.add(screen("mine.order.ServiceApplyRefundActivity", "orderId", "9001"));
        s.add(screen("RecallDetailsActivity", "DetailsID", "1"));
        s.add(screen("TableDetailActivity", "tableName", "保养方案", "billId", "1"));
        s.add(screen("CarTypeManageActivity", "result", true));
        s.add(screen("TypeShoppingScrapPiecesMatchListActivity", "typeId", "11", "carTypeList", types));
        s.add(screen("TransactionRecordDetailActivity", "startData", "2024-01-01", "endData", "2024-12-31"));
        s.add(screen("OrderTrueActivity", "quickBuyInfo", json(QuickBuyInfo.class, "{storeId:1,storeName:'车掌柜旗舰店',goodsType:1,"
                + "buyGoods:{goodsId:3001,goodsName:'全合成机油',specId:3101,price:298,buyNum:1},sendType:[],invoiceType:[],"
                + "invoiceInfo:[],redPaper:[],address:{id:1,buyerName:'张伟',mobile:'13800138000',addrInfo:'北京',countyId:1}}")));
        s.add(screen("ReturnOrderDetailActivity", "returnId", "1"));
        s.add(screen("SmallMaintainActivity", "comeFrom", 290202));
        s.add(screen("ShopCarTrueActivity", "cartId", "501"));
        s.add(screen("KnowledgeDetailActivity", "artId", 101L));
        s.add(screen("login.FindPwdSettinPasswordActivity", "phone", "13800138000", "tempToken", "t"));
        s.add(screen("login.SettinPasswordActivity", "phone", "13800138000", "tempToken", "t"));
        s.add(screen("ResetPayPasswordTwoActivity", "phone", "13800138000", "tempToken", "t"));
        s.add(screen("MoreCommentActivity", "goodsId", "3001"));
        s.add(screen("EditorPlanTableActivity", "Plantable", "保养方案", "billId", "1", "GOODSQUERY", "102"));
        s.add(screen("ApplicableModelActivity", "GoodsID", "3001"));
        s.add(screen("repairstation.ServiceFiltrateActivity", "carType", "全部车型"));
        s.add(screen("repairstation.RepairStationDetailActivity", "repairStationId", 1L));
        s.add(screen("repairstation.RepairStationActivity", "options", json(PlatSeviceType.class, "{id:290202,name:'小保养'}"),
                "isRepairStation", false));
        s.add(screen("repairstation.ReservationActivity", "ReservationStoreId", 1L));
        s.add(screen("AllCarPartIndexActivity", "CLASS", CarElementActivity.class));
        s.add(screen("RecallActivity", "CarID", "1", "CarName", "大众 朗逸"));
        s.add(screen("ShopListActivity", "goodsType", "商品", "typeId", "11", "TagID", "103", "carTypeId", 1L));
        s.add(screen("AddressMangerActivity", "address", 500));
        s.add(screen("StoreIndexActivity", "storeInfo", json(Store.class, "{storeId:1,name:'车掌柜旗舰店'}")));
        s.add(screen("ModelCarCommentActivity", "CarType", json(CarType.class, "{carTypeId:1,carTypeName:'朗逸'}"), "carName", "大众 朗逸"));
        s.add(screen("OECodeShopListActivity", "oeCode", "06A115561B", "Name", "机油滤清器", "TagID", "103"));
        s.add(screen("CarElementActivity"));
        s.add(screen("EditAddressActivity", "address", json(AddressList.class, "{addressId:1,recipient:'张伟',mobile:'13800138000',"
                + "province:'北京',city:'北京市',county:'东城区',address:'王府井大街1号'}")));
        s.add(screen("VinSelectProjectTableActivity", "carPart", carPart));
        s.add(screen("ShopDetailWebDetailActivity", "goodsId", "3001"));
        s.add(screen("SelectAddressAreaActivity"));
        s.add(screen("CarCategoryTypeBuyActivity", "CLASS", CarElementActivity.class));
        s.add(screen("VinTypeBuyActivity", "CLASS", CarElementActivity.class));
        s.add(screen(".OEMListActivity", "goodsType", "商品", "TagID", "103"));
        s.add(screen(".PaySelectActivity", "orderId", "9001", "price", "298.00", "goodsType", 1));
        s.add(screen(".PurchasingRequisitionListActivity", "typeId", "11", "selectCar", "大众 朗逸", "carId", "1"));
        s.add(screen(".VinDetailSelectActivity", "selectCar", "大众 朗逸", "carId", "1"));
        return s;
    }

    @SafeVarargs
    private static <T> ArrayList<T> list(T... items) {
        // Copies the varargs into a fresh ArrayList, a list type that implements Serializable.
        return new ArrayList<>(Arrays.asList(items));
    }

    private static <T> T json(Class<T> type, String json) {
        // Throws Gson's JsonSyntaxException if the text cannot be read as the given type.
        return GSON.fromJson(json, type);
    }

    /**
     * Turns alternating key and value arguments into extras, choosing the putExtra overload from
     * each value's runtime type. A value of any other type that is not Serializable throws
     * ClassCastException, and an odd number of arguments runs past the end of the array on the
     * last key.
     */
    private static Object[] screen(String name, Object... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            String key = (String) extras[i];
            Object v = extras[i + 1];
            if (v instanceof String) {
                intent.putExtra(key, (String) v);
            } else if (v instanceof Integer) {
                // The unboxing cast matters: with the boxed Integer, Java would pick
                // putExtra(String, Serializable) before considering unboxing, and the screen's
                // getIntExtra would then not find an int. The same holds for the long, double and
                // boolean branches.
                intent.putExtra(key, (int) (Integer) v);
            } else if (v instanceof Long) {
                intent.putExtra(key, (long) (Long) v);
            } else if (v instanceof Double) {
                intent.putExtra(key, (double) (Double) v);
            } else if (v instanceof Boolean) {
                intent.putExtra(key, (boolean) (Boolean) v);
            } else if (v instanceof Bundle) {
                // Bundle is Parcelable, not Serializable, so it needs its own overload.
                intent.putExtra(key, (Bundle) v);
            } else {
                intent.putExtra(key, (Serializable) v);
            }
        }
        // The name comes first because the constructor and the run name both take it as parameter
        // 0.
        return new Object[]{name, intent};
    }

    private final String name;
    private final Intent intent;

    public ScreensTest(String name, Intent intent) {
        this.name = name;
        this.intent = intent;
    }

    /** Signs in as LoginActivity does, against the server stand-in. */
    @Before
    public void signIn() {
        // StandIn is started before the login request below is sent.
        StandIn.start();
        Map<String, String> map = new HashMap<>();
        map.put("account", "13800138000");
        map.put("password", "123456");
        // A one-element array lets the anonymous listener hand the user back, since a captured
        // local must be effectively final.
        final UserVo[] user = new UserVo[1];
        // Posts the account and password map to ServerURL.LOGIN and expects a UserVo. A failure
        // aborts the setup with the returned message.
        EasyHttp.doPost(null, ServerURL.LOGIN, map, null, UserVo.class, false, new EasyHttp.OnEasyHttpDoneListener<UserVo>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<UserVo> resultBean) {
                user[0] = resultBean.data;
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        // The success callback arrives asynchronously, so the setup waits for it.
        Await.until(() -> user[0] != null);
        // The signed-in state lives in AppConfig's static fields, which are set here before any
        // screen is built.
        AppConfig.userVo = user[0];
        AppConfig.isLogin = true;
    }

    @After
    public void closeLoadingBox() {
        // The dismissal goes through a static method, so a loading dialog left by one run does not
        // carry into the next.
        LoadingDialog.dismissLoadingDialog();
    }

    @Test
    public void opensWithItsLayout() throws Exception {
        // For example, "login.LoginActivity" becomes
        // com.selralin.chezhanggui.activity.login.LoginActivity, while ".LeadActivity" becomes
        // com.selralin.chezhanggui.LeadActivity, where the leading dot joins the package.
        String type = "com.selralin.chezhanggui" + (name.startsWith(".") ? "" : ".activity.") + name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(type);
        // setup drives the activity through create, start, post-create, resume and visible before
        // the checks.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // the screen's first requests are answered and handled
        for (int i = 0; i < 30; i++) {
            // Thirty rounds of 20 ms give background work about 0.6 seconds of real time, and
            // idling after each round runs whatever that work posted to the main thread.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.isFinishing());
        // android.R.id.content is the frame that holds what setContentView set, so at least one
        // child means a layout was set.
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
    }
}
