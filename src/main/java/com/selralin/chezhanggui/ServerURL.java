/*
 * Holds the server addresses the app calls. Most of them are built once by adding a fixed path to
 * a base address that is chosen when the class is initialized. The static block reads the stored
 * environment records through the application's DAO. It picks the test base only when the first
 * record says "测试" and otherwise uses the production base. When the test base is chosen, it posts
 * a ServerNoticeEventBus event. Java runs static field assignments and static blocks in textual
 * order, so every endpoint declared below the block is built from the chosen base and stays fixed
 * afterwards.
 */
package com.selralin.chezhanggui;

import com.selralin.chezhanggui.entity.EnvironmentVo;
import com.selralin.chezhanggui.eventbus.ServerNoticeEventBus;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * A holder of static strings only; it has no instance state and no methods. Class initialization
 * runs once per class loader, on the first read of SERVER_API_URL or of any field built from it.
 * If the static block throws, that first access fails with ExceptionInInitializerError, and later
 * accesses get NoClassDefFoundError instead of a URL.
 */
public class ServerURL {

    /**
     * A compile-time constant made only of literals, so it does not depend on the environment
     * choice. The compiler inlines it into callers, so reading it does not trigger class
     * initialization or the database query below. The "$site" token is kept verbatim; nothing in
     * this class replaces it.
     */
    public static final String USER_AGREEMENTS_URL = "http://www.appvendor.example/$site/agreements/user-agreements.html";

    /**
     * Like the agreements address, a literal constant that is inlined and independent of the
     * chosen base. Its path holds non-ASCII characters and an ampersand exactly as written, with
     * no percent-encoding applied here. Any encoding is left to whatever loads the page.
     */
    public static final String PRIVACY_POLICY_URL = "http://www.appvendor.example/$site/privacy/车掌柜用户协议&隐私政策.html";

    /**
     * Production base, and the fallback whenever the stored environment is missing, empty or
     * unrecognised. It is a compile-time constant, so the static block can use it no matter where
     * it is declared.
     */
    private static final String SERVER_API_URL_PROJECT = "http://app.appvendor.example";
    /**
     * Test base, chosen only when the first stored environment record equals "测试" exactly. The
     * check at the end of the static block compares against this same constant, so the two must
     * stay the same field.
     */
    private static final String SERVER_API_URL_TEST = "http://203.0.113.48";

    /**
     * Has no scheme and carries its own port, and it is not built from SERVER_API_URL. Switching
     * environments therefore leaves the IM addresses unchanged. The "${service}" token in the next
     * constant is also left unreplaced by this class.
     */
    public static final String IM_SERVER_URL = "www.appvendor.example:7778/boke-messager";
    // 获取IM服务的接口地址
    public static final String IM_HOST_SERVER_URL = "www.appvendor.example/im-service/${service}.action";
    /**
     * The one base that the endpoint fields below are built from. It is non-final and has no
     * initializer, so it holds null until the static block assigns it. Every branch of that block
     * assigns it, so it is never null afterwards. Reassigning it later does not rebuild the
     * endpoints already built from it. For example, setting it to the test base after
     * initialization leaves LOGIN pointing at whatever base was chosen first.
     */
    public static String SERVER_API_URL ;

    // 根据本地保存的环境配置选择服务器地址，测试环境时发送通知
    static{
        // Loads every stored environment row, though only the first is used. BaseApplication's DAO
        // session must already be set up before anything first reads a computed URL here.
        // Otherwise the failure surfaces as the class initialization error described above.
        List<EnvironmentVo> environmentVoList = BaseApplication.getDaoInstant().getEnvironmentVoDao().loadAll();
        // A null or empty result means no environment was ever stored, and control goes to the
        // production fallback at the outer else.
        if (environmentVoList !=null && environmentVoList.size()>0){
            // Only the first row that loadAll returns decides the environment, so any extra rows
            // are ignored. That row's environment string must be non-null, because equals is
            // called on it directly.
            EnvironmentVo environmentVo = environmentVoList.get(0);
            // Exact string comparison, so case, surrounding spaces or any other variation do not
            // match "正式". Such a value falls through to the final else, which also chooses
            // production.
            if (environmentVo.getEnvironment().equals("正式")){
                // Stored value "正式": use the production base.
                SERVER_API_URL = SERVER_API_URL_PROJECT;
            }else if (environmentVo.getEnvironment().equals("测试")){
                // Stored value "测试": use the test base; this is the only path that leaves
                // SERVER_API_URL different from the production base.
                SERVER_API_URL = SERVER_API_URL_TEST;
            }else {
                // Any other stored text is treated as production rather than rejected, so an
                // unknown value never leaves the base unset.
                SERVER_API_URL = SERVER_API_URL_PROJECT;
            }

        }else {
            // No stored environment row: default to production, the same result as an unrecognised
            // value.
            SERVER_API_URL = SERVER_API_URL_PROJECT;
        }

        // The test constant is the receiver of equals, so the check is null-safe. By this point
        // every branch has assigned SERVER_API_URL anyway. The notice is posted only when the
        // chosen base is the test one.
        if(SERVER_API_URL_TEST.equals(SERVER_API_URL)){
            // Posted with the default EventBus during class initialization, on whichever thread
            // first touched this class. The event is not sticky, so only subscribers registered at
            // that moment receive it. A subscriber that registers after the first URL access never
            // sees this notice.
            EventBus.getDefault().post(new ServerNoticeEventBus());
        }
    }

    /**
     * A fixed literal like the agreement addresses: it is inlined by the compiler and stays the
     * same whichever environment is chosen.
     */
    public static final String SHAR_URL = "http://appvendor.example";

    /**
     * The first field built from the chosen base, evaluated after the static block because it
     * comes later in the source. With the production base it is that base followed by "/$img/".
     * With the test base it is the test base followed by "/$img/". The "$img" segment is kept
     * literally.
     */
    public static final String IMAGE=SERVER_API_URL+"/$img/";
    /**
     * Holds the same string as IMAGE, copied once at initialization. Both fields are final, so
     * they cannot drift apart.
     */
    public static final String SHOW_PHOTO_TWO=IMAGE;
    //获取店铺信息
    public static final String GET_STORE_INFO =SERVER_API_URL+"/app-buy/storehome/getstoreinfo.action";
    /**
     * Shares the getstoreinfo.action file name with GET_STORE_INFO above, but lives under
     * shoppingstore instead of storehome. The two are separate endpoints, and changing one leaves
     * the other untouched.
     */
    public static final String GET_STORE_INFO_BY_ID = SERVER_API_URL +"/app-buy/shoppingstore/getstoreinfo.action";
    //上传图片
    public static final String UP_IMAGE=SERVER_API_URL+"/app-buy/file/upload.action";
    //用户登录
    public static final String LOGIN =SERVER_API_URL+"/app-buy/login.action";
    //发送手机注册验证码
    public static final String REGISTER =SERVER_API_URL+ "/app-buy/vcode/register.action";
    //验证手机注册验证码
    public static final String VERIFY_VCODE =SERVER_API_URL + "/app-buy/register/verify-vcode.action";
    //完成注册
    public static final String REGISTER_FINISH =SERVER_API_URL + "/app-buy/register/finish.action";
    //发送手机找回密码
    public static final String FIND_PWD = SERVER_API_URL+"/app-buy/vcode/find-pwd.action";
    //验证找回密码手机验证码
    public static final String FINDPWD_VERIFY_VCODE =SERVER_API_URL+ "/app-buy/findpwd/verify-vcode.action";
    //重置密码
    public static final String RESET_PWD = SERVER_API_URL + "/app-buy/findpwd/reset-pwd.action";
    //获取商品类型
    public static final String GET_PLAT_GOODS_TYPE =SERVER_API_URL + "/app-buy/shoppingstore/getplatgoodstype.action";
    //获取服务类型
    public static final String GET_PLAT_SERVICE_TYPE =SERVER_API_URL + "/app-buy/shoppingstore/getplatservicetype.action";
    //获取热门店铺、车辆品牌、车辆类型列表
    public static final String GET_HOT_LIST =SERVER_API_URL + "/app-buy/shoppingstore/gethotlist.action";
    //获取店铺列表
    public static final String GET_STORE_LIST =SERVER_API_URL + "/app-buy/shoppingstore/getstorelist.action";
    //获取默认店铺
    public static final String GET_DEFAULT_STORE =SERVER_API_URL + "/app-buy/shoppingstore/getdefaultstore.action";
    //获取商品或者服务
    public static final String GET_GOODS_OR_SERVICE =SERVER_API_URL + "/app-buy/shoppingstore/getgoodsorservice.action";
    //根据车型获取子类
    public static final String GET_CHILDREN_BY_CAR_TYPE = SERVER_API_URL + "/app-buy/shoppingstore/getchildrenbycartype.action";
    //获取商品或者服务的详情
    public static final String GET_GOODS_OR_SERVICE_EDTL = SERVER_API_URL + "/app-buy/shoppingstore/getgoodsorservicedtl.action";
    //会员中心
    public static final String GET_MEMBER_INFO = SERVER_API_URL + "/app-buy/member/getmemberinfo.action" ;
    //选择驾驶证
    public static final String UPDATE_DRIVER_LICENSE  = SERVER_API_URL +"/app-buy/member/updatedriverlicense.action";
    //商品订单列表
    public static final String GOODS_ORDER_LIST  = SERVER_API_URL +"/app-buy/goodsorder/list.action";
    //服务订单列表
    public static final String SERVICE_ORDER_LIST  = SERVER_API_URL +"/app-buy/serviceorder/list.action";
    //获取车型大类（加载所有）
    public static final String GET_CARCATEGORY=SERVER_API_URL +"/app-buy/member/vehicle/getcarcategory.action";
    //获取车型小类（根据车型大类code）
    public static final String GET_CAR_CLASS=SERVER_API_URL +"/app-buy/member/vehicle/getcarclass.action";
    //获取车辆列表
    public static final String VEHICLE_LIST=SERVER_API_URL +"/app-buy/member/vehicle/list.action";
    //获取车辆信息
    public static final String VEHICLE_QUERY=SERVER_API_URL +"/app-buy/member/vehicle/query.action";
    //编辑车辆
    public static final String VEHICLE_EDIT=SERVER_API_URL +"/app-buy/member/vehicle/edit.action";
    //获取会员安全信息
    public static final String MEMBERSECURE=SERVER_API_URL +"/app-buy/membersecure/info.action";
    //验证原有登录密码正确性并发送验证码
    public static final String CHANGELOGINPWD=SERVER_API_URL +"/app-buy/membersecure/vcode/changeloginpwd.action";
    //添加车辆
    public static final String VEHICLE_ADD=SERVER_API_URL +"/app-buy/member/vehicle/add.action";
    //删除车辆
    public static final String VEHICLE_DELETE=SERVER_API_URL +"/app-buy/member/vehicle/delete.action";
    //设置为默认车辆
    public static final String UPDATE_FAULT=SERVER_API_URL +"/app-buy/member/vehicle/updatedefault.action";
    //修改用户信息
    public static final String UPDATE_MEMBER_INFO=SERVER_API_URL +"/app-buy/member/updatememberinfo.action";
    //增加收货地址
    public static final String ADDRESS_SAVE=SERVER_API_URL +"/app-buy/member/address/save.action";
    //获取地址
    public static final String GETAREALIST=SERVER_API_URL +"/app-buy/member/address/getarealist.action";
    //获取邮政编码
    public static final String GET_POSTCODE=SERVER_API_URL +"/app-buy/member/address/getpostcode.action";
    //获取收货地址列表
    public static final String ADDRESS_LIST=SERVER_API_URL +"/app-buy/member/address/list.action";
    //设置默认地址
    public static final String SETDEFAULT=SERVER_API_URL +"/app-buy/member/address/setdefault.action";
    //删除地址
    public static final String ADDRESS_DELETE=SERVER_API_URL +"/app-buy/member/address/delete.action";
    //修改登录密码
    public static final String CHANGE_LOGIN_PASSWORD=SERVER_API_URL +"/app-buy/membersecure/changeloginpassword.action";
    //获取维修类别
    public static final String STATION_GET_PLAT_SERVICE_TYPE = SERVER_API_URL + "/app-buy/station/getplatservicetype.action";
    //验证支付密码并发送验证码
    public static final String CHANGEPAYPWD=SERVER_API_URL +"/app-buy/membersecure/vcode/changepaypwd.action";
    //修改支付密码
    public static final String CHANGE_PAY_PASSWORD=SERVER_API_URL +"/app-buy/membersecure/changepaypassword.action";
    //重置支付密码第一步骤验证密码发送短信
    public static final String RESET_PAY_PASSWORD_FIRST_STEP=SERVER_API_URL +"/app-buy/membersecure/resetpaypasswordfirststep.action";
    //重置支付密码第二步骤输入验证码
    public static final String RESETPAYPASSWORD_SECOND_STEP=SERVER_API_URL +"/app-buy/membersecure/resetpaypasswordsecondstep.action";
    //修改手机号发送获取手机验证码
    public static final String CHANGE_MOBILE=SERVER_API_URL +"/app-buy/membersecure/vcode/changemobile.action";
    //获取红包列表
    public static final String REDPAPER_GET_LIST=SERVER_API_URL +"/app-buy/mycardpacks/redpaper/getlist.action";
    //领取红包
    public static final String REDPAPER_GET=SERVER_API_URL +"/app-buy/mycardpacks/redpaper/get.action";
    //获取会员等级信息
    public static final String GEET_MEMBER_LEVEL_LIST=SERVER_API_URL +"/app-buy/mycardpacks/getmemberlevellist.action";
    //获取优惠码列表
    public static final String GET_EXTENSION_CODE_LIST=SERVER_API_URL +"/app-buy/mycardpacks/getextensioncodelist.action";
    //删除优惠编码
    public static final String DELETE_EXTENSION_CODE=SERVER_API_URL +"/app-buy/mycardpacks/deleteextensioncode.action";
    //获取购物车列表
    public static final String GET_CART_LIST=SERVER_API_URL +"/app-buy/cartmanage/getcartlist.action";
    //获取门店信息
    public static final String STATION_GET_STATION_INFO = SERVER_API_URL + "/app-buy/station/getstationinfo.action";
    //维修门店列表
    public static final String STATION_GET_STATION_INFO_BY_TYPE = SERVER_API_URL +"/app-buy/store/getstorelist2.action";
    //多选选择
    public static final String CHOSE_MORE=SERVER_API_URL +"/app-buy/cartmanage/chosemore.action";
    //单选选择
    public static final String CHOOSE_ONE=SERVER_API_URL +"/app-buy/cartmanage/choseone.action";
    //查询商品订单详情
    public static final String GOODS_ORDER_INFO=SERVER_API_URL +"/app-buy/goodsorder/info.action";
    //查询预约订单列表
    public static final String APPOINTMENT_LIST=SERVER_API_URL +"/app-buy/appointment/list.action";
    //获取车库车辆首要信息
    public static final String GETINFO=SERVER_API_URL +"/app-buy/homepage/getinfo.action";
    //加入购物车
    public static final String ADD_GOODS_TO_CART=SERVER_API_URL +"/app-buy/handlegoods/addgoodstocart.action";
    //单个商品下单
    public static final String GET_SUBMIT_INFO_FROM_BUY=SERVER_API_URL +"/app-buy/submitorder/getsubmitinfofrombuy.action";
    //查询预约订单详情
    public static final String APPOINTMENT_INFO=SERVER_API_URL +"/app-buy/appointment/info.action";
    //查询商品物流
    public static final String GOODS_ORDER_LOGISTICS=SERVER_API_URL +"/app-buy/goodsorder/logistics.action";
    //取消商品订单
    public static final String GOODS_ORDER_CANCEL=SERVER_API_URL +"/app-buy/goodsorder/cancel.action";
    //删除商品订单
    public static final String  GOODS_ORDER_DELETE=SERVER_API_URL +"/app-buy/goodsorder/delete.action";
    //商品确认收货
    public static final String GOODS_ORDER_CONFIRM_RECEIPT=SERVER_API_URL +"/app-buy/goodsorder/confirm-receipt.action";
    //申请退货
    public static final String RETURN_ORDER_CREATE=SERVER_API_URL +"/app-buy/returnorder/create.action";
    //取消预约
    public static final String APPOINTMENT_CANCEL=SERVER_API_URL +"/app-buy/appointment/cancel.action";
    //查询历史浏览记录
    public static final String BROWSE_HISTORY_QUERY=SERVER_API_URL +"/app-buy/browsehistory/query.action";
    //添加历史浏览记录
    public static final String BROWSE_HISTORY_ADD=SERVER_API_URL +"/app-buy/browsehistory/add.action";
    //删除历史浏览记录
    public static final String BROWSE_HISTORY=SERVER_API_URL +"/app-buy/browsehistory/delete.action";
    //更新配件数量
    public static final String CART_MANAGE_UPDATE=SERVER_API_URL +"/app-buy/cartmanage/update.action";
    //删除单个配件
    public static final String CART_MANAGE_DELETE_SINGLE=SERVER_API_URL +"/app-buy/cartmanage/deletesingle.action";
    //删除多个配件
    public static final String DELETE_MORE=SERVER_API_URL +"/app-buy/cartmanage/deletemore.action";
    //获取广告链接列表
    public static final String DISCOVERY_GET_ADV_LIST=SERVER_API_URL +"/app-buy/discovery/getadvlist.action";
    //获取推荐列表（TOP3）
    public static final String GET_ARTICLE_LIST=SERVER_API_URL +"/app-buy/discovery/getarticlelist.action";
    //获取文章分类列表(顶部标签切换栏)
    public static final String GET_TYPE_LIST=SERVER_API_URL +"/app-buy/discovery/gettypelist.action";
    //获取文章列表
    public static final String DISCOVERY_GET_ARTICLE_LIST=SERVER_API_URL +"/app-buy/discovery/getarticlelist.action";
    //获取文章详情
    public static final String DISCOVERY_GET_ARTICLE_INFO=SERVER_API_URL +"/app-buy/discovery/getarticleinfo.action";
    //获取用户车知识列表
    public static final String MY_CARKNOW_LEDGE=SERVER_API_URL +"/app-buy/mycarknowledge/list.action";
    //删除车知识
    public static final String MYCARKNOW_LEDGE=SERVER_API_URL +"/app-buy/mycarknowledge/cancle.action";
    //根据车知识ID查看信息
    public static final String MYCARKNOWLEDGE_GETINFO=SERVER_API_URL +"/app-buy/mycarknowledge/getinfo.action";
    //获取运费
    public static final String GET_TRANCOST_BY_SEND_TYPE=SERVER_API_URL +"/app-buy/submitorder/gettrancostbysendType.action";
    //获取购物车信息(点击购物车下单到下单详情)
    public static final String GET_SUBMIT_INFO_FROM_CAET=SERVER_API_URL +"/app-buy/submitorder/getsubmitinfofromcart.action";
    //预约单下单
    public static  final String QUICK_BUY=SERVER_API_URL +"/app-buy/submitorder/quickbuy.action";
    //优惠码
    public static final String CHECK_PROMO_CODE=SERVER_API_URL +"/app-buy/cart/check-promo-code.action";
    //购物车结算
    public static final String CREATE_ORCER_FROMCART=SERVER_API_URL +"/app-buy/submitorder/createorderfromcart.action";
    //退货单列表
    public static final String RETURN_ORDER_LIST=SERVER_API_URL +"/app-buy/returnorder/list.action";
    //获取收藏商品列表
    public static final String FAVOURITES_GOODS_LIST=SERVER_API_URL +"/app-buy/favourites/goods/list.action";
    //取消商品收藏
    public static final String FAVOURITES_GOODS_CANCEL=SERVER_API_URL +"/app-buy/favourites/goods/cancel.action";
    //收藏商品
    public static final String FAVOURITES_GOODS_ADD=SERVER_API_URL +"/app-buy/favourites/goods/add.action";
    //收藏商品
    public static final String HANDLE_GOODS_COLLECT_GOODS=SERVER_API_URL +"/app-buy/handlegoods/collectgoods.action";
    //店铺收藏
    public static final String FAVOURITES_STORE_ADD=SERVER_API_URL +"/app-buy/favourites/store/add.action";
    //获取收藏店铺列表
    public static final String FAVOURITES_STORE_LIST=SERVER_API_URL +"/app-buy/favourites/store/list.action";
    //取消店铺收藏
    public static final String FAVOURITES_STORE_CANCEL=SERVER_API_URL +"/app-buy/favourites/store/cancel.action";
    //故障方案收藏
    public static final String DISCOVERY_ADDFAULT_FAVOURITES=SERVER_API_URL +"/app-buy/discovery/addfaultfavourites.action";
    //故障方案取消收藏
    public static final String DISCOVERY_CANCEL_FAULT_FAVOURITES=SERVER_API_URL +"/app-buy/discovery/cancelfaultfavourites.action";
    //检查车库车辆是否有变化
    public static final String HOMEPAGE_CHECK=SERVER_API_URL +"/app-buy/homepage/check.action";
    //获取分享型店铺首页
    public static final String STORE_HOMEPAGE_GET_INFO=SERVER_API_URL +"/app-buy/storehomepage/getinfo.action";
    //获取商品分类
    public static final String GET_STORE_GOODSTYPE=SERVER_API_URL +"/app-buy/getstoregoodstype.action";
    //收藏
    public static final String STORE_HOME_PAGE_COLLECT=SERVER_API_URL +"/app-buy/storehomepage/collect.action";
    //获取车库信息
    public static final String HOMEPAGE_GET_INFO=SERVER_API_URL +"/app-buy/homepage/getinfo.action";
    //车库车辆移动
    public static final String HOMEPAGE_MOVE=SERVER_API_URL +"/app-buy/homepage/move.action";
    //车库展开
    public static final String HOMEPAGE_OPEN=SERVER_API_URL +"/app-buy/homepage/open.action";
    //获取车辆保养历史（根据车辆ID）
    public static final String CARMAINTENNANCE_CARLOG_LIST=SERVER_API_URL +"/app-buy/carmaintennance/carloglist.action";
    /**
     * Built like its neighbours from the base chosen at initialization, under the same
     * carmaintennance path group as the car log list, save, edit and delete endpoints around it.
     * Several endpoints in this class resolve to identical strings under different names. Examples
     * are GETINFO and HOMEPAGE_GET_INFO, VEHICLE_ADD and MEMBER_VEHICLE, and the two storehomepage
     * collect fields. Editing one such path does not change its twin.
     */
    public static final String CARMAINTENNANCE_LAST_CARLOG = SERVER_API_URL +"/app-buy/carmaintennance/lastcarlog.action";
    //添加车辆保养信息
    public static final String CARMAINTENNANCE_SAVECAR_LOG = SERVER_API_URL +"/app-buy/carmaintennance/savecarlog.action";
    //编辑车辆保养信息
    public static final String CARMAINTENNANCE_EDIT_CAR_LOG = SERVER_API_URL +"/app-buy/carmaintennance/editcarlog.action";
    //删除保养记录
    public static final String CARMAINTENNANCE_DELETE_LOG = SERVER_API_URL +"/app-buy/carmaintennance/deletelog.action";
    //获得方案
    public static final String PROGRAMS_GET_LIST = SERVER_API_URL +"/app-buy/programs/getlist.action";
    //方案下载
    public static final String PROGRAMS_DOWNLOAD = SERVER_API_URL +"/app-buy/programs/download.action";
    //获取方案详情
    public static final String PROGRAMS_GETDTL = SERVER_API_URL +"/app-buy/programs/getdtl.action";
    //方案添加到购物车
    public static final String PROGRAMS_ADD_GOODS_TOCART = SERVER_API_URL +"/app-buy/programs/addgoodstocart.action";
    //方案删除
    public static final String PROGRAMS_DELETE = SERVER_API_URL +"/app-buy/programs/delete.action";
    //车下拉框添加到方案
    public static final String ADD_GOODS_TOP_PROGRAM = SERVER_API_URL +"/app-buy/handlegoods/addgoodstoprogram.action";
    //支付宝订单赋值
    public static final String ALIPAY_REQPARAMA = SERVER_API_URL +"/app-buy/pay/alipay/reqparams.action";
    //预约服务信息返回
    public static final String GET_BEFORE_APPOINTMENT_INFO = SERVER_API_URL +"/app-buy/station/getbeforeappointmentinfo.action";
    //获取当前地点门店列表
    public static final String GET_STORES_STATION_LIST = SERVER_API_URL +"/app-buy/station/getstorestationlist.action";
    //预约单下单确定预约
    public static final String MAKEPRE_BOOK_ORDER = SERVER_API_URL +"/app-buy/station/makeprebookorder.action";
    //删除预约单
    public static final String APPOINTMENT_DELETE = SERVER_API_URL +"/app-buy/appointment/delete.action";
    //查询服务订单详情
    public static final String SERVICE_ORDER_INFO = SERVER_API_URL +"/app-buy/serviceorder/info.action";
    //商品评价（给好评）
    public static final String GOODS_ORDER_EVALUATE = SERVER_API_URL +"/app-buy/goodsorder/evaluate.action";
    //商品追评
    public static final String GOODS_ORDER_EVALUATE_EXTRA = SERVER_API_URL +"/app-buy/goodsorder/evaluate-extra.action";
    //店铺首页收藏
    public static final String STORE_HOMEPAGE_COLLECT = SERVER_API_URL +"/app-buy/storehomepage/collect.action";
    //取消退货订单
    public static final String RETURN_ORDER_CANCEL=SERVER_API_URL+"/app-buy/returnorder/cancel.action";
    //微信参数
    public static final String WEIXIN_REQPAEAMS=SERVER_API_URL+"/app-buy/pay/weixin/reqparams.action";
    //获取快递公司
    public static final String GET_EXPRESS_COMPANIES=SERVER_API_URL+"/app-buy/getExpressCompanies.action";
    //退货单详情
    public static final String RETURN_ORDER_INFO=SERVER_API_URL+"/app-buy/returnorder/info.action";
    //寄回退货商品
    public static final String RETURN_ORDER_SEND_BACK=SERVER_API_URL+"/app-buy/returnorder/sendBack.action";
    //平台余额支付
    public static final String PLAT_BALANCE=SERVER_API_URL+"/app-buy/pay/platbalance.action";
    //店铺信息服务评和商品评
    public static final String GET_EVALUATE_LIST=SERVER_API_URL+"/app-buy/shoppingstore/getevaluatelist.action";
    //获取图片商品详情
    public static final String GET_PICTURE_GOODS_DTL=SERVER_API_URL+"/app-buy/shoppingstore/getpicturegoodsdtl.action";
    //新消息
    public static final String NEW_MEAASAGE=SERVER_API_URL+"/app-buy/mymessages/newmessage.action";
    //可回复消息
    public static final String GET_ACCEPT_MESSAGE_LIST=SERVER_API_URL+"/app-buy/mymessages/getacceptmessagelist.action";
    //查询可回复消息
    public static final String GET_ACCEPT_MESSAGE_INFO=SERVER_API_URL+"/app-buy/mymessages/getacceptmessageinfo.action";
    //消息回复
    public static final String REPLY_MESSAGE=SERVER_API_URL+"/app-buy/mymessages/replymessage.action";
    //已发送消息列表
    public static final String GET_SEND_MESSAGE_LIST=SERVER_API_URL+"/app-buy/mymessages/getsendmessagelist.action";
    //查询已经发送的消息
    public static final String GET_SEND_MESSAGE_INFO=SERVER_API_URL+"/app-buy/mymessages/getsendmessageinfo.action";
    //删除发送信息
    public static final String DELETE_SEND_INFO=SERVER_API_URL+"/app-buy/mymessages/deletesendinfo.action";
    //删除接收信息
    public static final String DELETE_MESSAGE=SERVER_API_URL+"/app-buy/mymessages/deletemessage.action";
    //根据VIN查询车信息
    public static final String GET_CAR_BY_VIN_CODE=SERVER_API_URL+"/app-buy/homepage/getcarbyvincode.action";
    /**
     * Uses the same homepage path group as the VIN lookup above it and is likewise fixed at class
     * initialization. In contrast, POST_VALIDATECODE and POST_DYNAMICLOGIN further down are
     * declared without final. They can be reassigned at run time and are not inlined, unlike the
     * final endpoints around them.
     */
    public static final String GET_CAR_INFO=SERVER_API_URL+"/app-buy/homepage/getcarinfo.action";
    //查询我的资产
    public static final String GET_PAY_INFO=SERVER_API_URL+"/app-buy/mypay/getpayinfo.action";
    //申请提现
    public static final String APPLY_WITH_DRAW=SERVER_API_URL+"/app-buy/mypay/applywithdraw.action";
    //报废车型列表
    public static final String GET_BEFORE_LIST=SERVER_API_URL+"/app-buy/scrap/getbeforelist.action";
    //车型搜索添加记录
    public static final String ADD_CAR_MODELLOG=SERVER_API_URL+"/app-buy/addcarmodellog.action";
    //删除搜索历史
    public static final String REMOVE_HISTORY=SERVER_API_URL+"/app-buy/scrap/removehistory.action";
    //车型列表
    public static final String GET_CAR_MODEL_LIST=SERVER_API_URL+"/app-buy/scrap/getcarmodellist.action";
    //报废一级分类
    public static final String GET_FIRST_TYPE_LIST=SERVER_API_URL+"/app-buy/scrap/getfirsttypelist.action";
    //报废二级分类
    public static final String GET_SECOND_TYPE_LIST=SERVER_API_URL+"/app-buy/scrap/getsecondtypelist.action";
    //报废商品分类
    public static final String GET_GOODS_TYPE_LIST=SERVER_API_URL+"/app-buy/scrap/getgoodstypelist.action";
    //报废商品分类所有
    public static final String GET_TALL_TYPE_LIST=SERVER_API_URL+"/app-buy/scrap/getalltypelist.action";
    //报废商品信息
    public static final String GET_GOOD_INFO=SERVER_API_URL+"/app-buy/scrap/getgoodsinfo.action";
    //品牌列表
    public static final String GET_CAR_BRAND_LIST=SERVER_API_URL+"/app-buy/scrap/getcarbrandlist.action";
    //车型年代列表
    public static final String GET_CAR_CLASS_LIST=SERVER_API_URL+"/app-buy/scrap/getcarclasslist.action";
    //车型年代组
    public static final String GET_CAR_MODEL_LISTS=SERVER_API_URL+"/app-buy/scrap/getcarmodellists.action";
    //多选车型年代组
    public static final String GET_NEW_CAR_MODEL__LISTS=SERVER_API_URL+"/app-buy/scrap/getnewcarmodellists.action";
    //报废商品搜索
    public static final String SEARCH_GOODS_TYPE=SERVER_API_URL+"/app-buy/scrap/searchgoodstype.action";
    //获取banner条
    public static final String GET_ADV_BANNER=SERVER_API_URL+"/app-buy/scrap/getadvbanner.action";
    //加入购物车
    public static final String ADD_SCRAP_GOODS_To_CART=SERVER_API_URL+"/app-buy/handlegoods/addscrapgoodstocart.action";
    //添加方案
    public static final String ADD_SCRAP_GOODS_TO_PROGRAM=SERVER_API_URL+"/app-buy/handlegoods/addscrapgoodstoprogram.action";
    //设置搜索条件关键词
    public static final String SET_SEARCH_CONDITION=SERVER_API_URL+"/app-buy/setsearchcondition.action";
    //点亮拓展搜索
    public static final String EXPAND_SORT_GOODS=SERVER_API_URL+"/app-buy/oegoodssort.action";
    //VIN码 恢复到没匹配车型选中VIN第一个车型年代组
    public static final String VIN_ERROR_RECOVERY=SERVER_API_URL+"/app-buy/vinerrorrecovery.action";
    //车库添加车辆
    public static final String MEMBER_VEHICLE=SERVER_API_URL+"/app-buy/member/vehicle/add.action";
    //评论及回复
    public static final String DOCOMMENT=SERVER_API_URL+"/app-buy/car-docomment.action";
    //点赞
    public static final String CAR_DOPRAISE=SERVER_API_URL+"/app-buy/car-dopraise.action";
    //获取评论列表
    public static final String GET_COMMENTLIST=SERVER_API_URL+"/app-buy/car-getcommentlist.action";
    //文章评论
    public static final String ARTICLE_DOCOMMENT=SERVER_API_URL+"/app-buy/article-docomment.action";
    //获取文章评论列表
    public static final String ARTICLE_GETCOMMENTLIST=SERVER_API_URL+"/app-buy/article-getcommentlist.action";
    //文章点赞
    public static final String ARTICLE_DOPRAISE=SERVER_API_URL+"/app-buy/article-dopraise.action";
    //获取车信息
    public static final String GET_CARNOTES_LIST=SERVER_API_URL+"/app-buy/getcarnoteslist.action";
    //广告流量统计
    public static final String ADVIEW_COUNT=SERVER_API_URL+"/app-buy/adviewcount.action";
    //收藏加入购物车
    public static final String FAVOURITES_GOODS_ADDTOCART=SERVER_API_URL+"/app-buy/favourites/goods/addtocart.action";
    //获取适配车型
    public static final String GET_GOODSC_CARMODE_LIST=SERVER_API_URL+"/app-buy/getgoodscarmodellist.action";
    //车型 汽车型号
    public static final String ARTICLE_GETOECAR_TYPE=SERVER_API_URL+"/app-buy/article/getoecartype.action";
    //存储车型和车型年代
    public static final String SET_SEARCHCOND=SERVER_API_URL+"/app-buy/dostoreselect.action";
    //门店下获取车系年代下所有召回单
    public static final String ALLCAR=SERVER_API_URL+"/app-buy/allcar/getCarRecalNoticeList.action";
    //门店下获取召回单信息
    public static final String GET_CARRECALNOTICEBYID=SERVER_API_URL+"/app-buy/allcar/getcarrecalnoticebyid.action";
    //商品加入方案
    public static final String APP_ADDTORPROGRAM=SERVER_API_URL+"/app-buy/program/appaddtoprogram.action";
    //商品搜索
    public static final String PROGRAM_GOODSLIST=SERVER_API_URL+"/app-buy/program/searchgoodslist.action";
    //添加商品时，商品分类
    public static final String GET_PLAT_GOODS_TYPELIST=SERVER_API_URL+"/app-buy/program/getplatgoodstypelist.action";
    //删除方案商品
    public static final String DELTEPROGRAM_GOODS=SERVER_API_URL+"/app-buy/program/deleteprogramgoods.action";
    //选择某个方案
    public static final String SELECT_PROGRAMGOODS=SERVER_API_URL+"/app-buy/program/selectprogramgoods.action";
    //方案下单
    public static final String SAVE_PROGRAMGOODS=SERVER_API_URL+"/app-buy/program/saveprogramgoods.action";
    // 配件拆装
    public static final String GET_ASSEMBLY_LIST=SERVER_API_URL+"/app-buy/getassemblylist.action";
    //获取账户信息
    public static final String GET_ACCOUNTINFO=SERVER_API_URL+"/app-buy/getaccountinfo.action";
    //应用更新
    public static final String POST_UPDATE=SERVER_API_URL+"/app-buy/appupdate/update.action";
    //快速登录获取验证码
    public static String POST_VALIDATECODE=SERVER_API_URL+"/app-buy/vcode/dynamic-login.action";
    //动态登录验证
    public static  String POST_DYNAMICLOGIN=SERVER_API_URL+"/app-buy/dynamiclogin.action";
    //获取个人常用联系人列表
    public static final String GET_CONTACT_LIST=SERVER_API_URL+"/app-buy/my/getcontactlist.action";
    //个人账号注销
    public static final String LOGOUT=SERVER_API_URL +"/app-buy/logout.action";
    //车库默认VIN码
    public static final String GET_DEFAULT_VIN_CODE = SERVER_API_URL +"/app-buy/homepage/getdefaultvincode.action";

}
