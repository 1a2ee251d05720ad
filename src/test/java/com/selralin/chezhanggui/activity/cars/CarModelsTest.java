/*
 * Drives the car-model screens under Robolectric. Every test signs in through CarFlow.start and
 * then checks three things: what a screen shows, which screen it starts, and which records the
 * server kept. hub(), vinBuy(), vinIndex() and detail() open the shared starting points. hub()
 * goes through the home screen, while vinIndex() and detail() build their screens directly, with
 * the intent their caller would send. A screen that is only checked is read from its started
 * intent with CarFlow.started, and a screen that is used further is taken with AppFlow.follow.
 * Kept records are read back through CarFlow.records and CarFlow.last, so the expected counts
 * depend on the records present when the app starts.
 */
package com.selralin.chezhanggui.activity.cars;

import android.content.Intent;
import android.widget.EditText;

import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.VinDetailSelectActivity;
import com.selralin.chezhanggui.activity.AddCarTypeActivity;
import com.selralin.chezhanggui.activity.AllCarPartIndexActivity;
import com.selralin.chezhanggui.activity.CarCategoryTypeBuyActivity;
import com.selralin.chezhanggui.activity.CarElementActivity;
import com.selralin.chezhanggui.activity.CarTypeBuyActivity;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.activity.VinCodeDetailActivity;
import com.selralin.chezhanggui.activity.VinTypeBuyActivity;
import com.kernal.smartvision.ocr.CameraActivity;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.activity.ModelCarCommentActivity;
import com.selralin.chezhanggui.activity.ModelErrorCorrectionActivity;
import com.selralin.chezhanggui.activity.RecallActivity;
import com.selralin.chezhanggui.activity.RecallDetailsActivity;
import com.selralin.chezhanggui.activity.ShopDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.selralin.chezhanggui.activity.cars.CarFlow.click;
import static com.selralin.chezhanggui.activity.cars.CarFlow.clickRow;
import static com.selralin.chezhanggui.activity.cars.CarFlow.records;
import static com.selralin.chezhanggui.activity.cars.CarFlow.root;
import static com.selralin.chezhanggui.activity.cars.CarFlow.shows;
import static com.selralin.chezhanggui.activity.cars.CarFlow.tap;
import static com.selralin.chezhanggui.activity.cars.CarFlow.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Car models: the scrap-parts hub, the two VIN searches, a model's details, comments, error
 * reports and recalls, and the brand → series → model choice.
 */
@RunWith(RobolectricTestRunner.class)
public class CarModelsTest {

    /**
     * The VIN that both search screens put in their field when they open. vinBuy and vinIndex wait
     * for the field to hold it before a test goes on, and wrongVinMatchIsReported expects it as
     * the reported VinCode.
     */
    private static final String VIN = "LSVAA4182E2123456";

    private static CarElementActivity hub() {
        // Signs in, taps the tile on the home screen and takes the started hub as a built
        // activity, so that its three buttons can be clicked.
        HomeActivity home = CarFlow.start();
        tap(home, "拆车件");
        return AppFlow.follow(CarElementActivity.class);
    }

    private static VinTypeBuyActivity vinBuy() {
        click(hub().findViewById(R.id.iv_vin_gou));
        VinTypeBuyActivity vin = AppFlow.follow(VinTypeBuyActivity.class);
        EditText field = vin.findViewById(R.id.edt_title);
        // Both waits make sure the screen's first loads have arrived before any tap: the prefilled
        // VIN and the 历史记录 heading. clearingTheHistoryLeavesTheHotModels needs the heading to be
        // there so that it can watch it vanish.
        Await.until(() -> VIN.equals(field.getText().toString()));
        shows(vin, "历史记录");
        return vin;
    }

    private static AllCarPartIndexActivity vinIndex() {
        CarFlow.start();
        // as the home screen's VIN查询 item opens it
        AllCarPartIndexActivity index = Robolectric.buildActivity(AllCarPartIndexActivity.class).setup().get();
        EditText field = index.findViewById(R.id.edt_title);
        Await.until(() -> VIN.equals(field.getText().toString()));
        return index;
    }

    /** The 拆车件 tile opens the hub, whose three buttons open the three ways to buy. */
    @Test
    public void hubOpensTheThreeWaysToBuy() {
        CarElementActivity hub = hub();
        click(hub.findViewById(R.id.iv_vin_gou));
        started(VinTypeBuyActivity.class);
        click(hub.findViewById(R.id.iv_car_type_gou));
        // Each button is checked only through the intent it starts. The car-type intent carries
        // the hub class under CLASS, while the manual choice of the VIN screen sends
        // VinTypeBuyActivity there instead.
        assertEquals(CarElementActivity.class, started(CarTypeBuyActivity.class).getSerializableExtra("CLASS"));
        click(hub.findViewById(R.id.iv_car_category_gou));
        started(CarCategoryTypeBuyActivity.class);
    }

    /** The default VIN is searched; its first series' models lead to the parts of one. */
    @Test
    public void vinSearchForScrapPartsOpensTheModelsParts() {
        VinTypeBuyActivity vin = vinBuy();
        View ads = vin.findViewById(R.id.fl_adv);
        // The ad frame turns visible only once its data has loaded, so waiting for it ensures that
        // the banner's pager has a first page to click.
        Await.until(() -> ads.getVisibility() == View.VISIBLE);
        ViewPager banner = (ViewPager) ((ViewGroup) vin.findViewById(R.id.banner)).getChildAt(0);
        click(banner.getChildAt(0));
        assertEquals("3001", started(ShopDetailActivity.class).getStringExtra("goodsId"));
        tap(vin, "搜索");
        shows(vin, "大众朗逸");
        tap(vin, "国VI");
        tap(vin, "2019款 1.5L 自动舒适版");
        Intent parts = started(VinDetailSelectActivity.class);
        assertEquals("50112", parts.getStringExtra("carId"));
        // selectCar joins the group label and the model name with no space between them: 国VI
        // followed by 2019款 1.5L 自动舒适版.
        assertEquals("国VI2019款 1.5L 自动舒适版", parts.getStringExtra("selectCar"));
    }

    /** An unknown VIN (code 2006) offers the manual choice; the camera gives no text. */
    @Test
    public void unknownVinOffersTheManualChoice() {
        VinTypeBuyActivity vin = vinBuy();
        click(vin.findViewById(R.id.image_vin));
        Intent camera = started(CameraActivity.class);
        // A cancelled camera returns no data, and the field must keep the VIN it already held
        // rather than be cleared.
        shadowOf(vin).receiveResult(camera, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(VIN, CarFlow.text(vin, R.id.edt_title));
        ((EditText) vin.findViewById(R.id.edt_title)).setText("LFV0000000000000X");
        tap(vin, "搜索");
        shows(vin, "没找到?可自行直接选车");
        // Choosing the manual path starts the car-type screen with this screen's class under
        // CLASS, and it also finishes the VIN screen.
        tap(vin, "没找到?可自行直接选车");
        assertEquals(VinTypeBuyActivity.class, started(CarTypeBuyActivity.class).getSerializableExtra("CLASS"));
        assertTrue(vin.isFinishing());
    }

    /** Clearing the history removes the user's kept history; the hot models stay. */
    @Test
    public void clearingTheHistoryLeavesTheHotModels() {
        VinTypeBuyActivity vin = vinBuy();
        tap(vin, "清空");
        // The heading disappearing shows that the list was dropped on screen. The carModelLog
        // count of zero shows that the kept history was removed as well.
        Await.until(() -> AppFlow.findText(root(vin), "历史记录") == null);
        shows(vin, "热门车型");
        assertEquals(0, records("carModelLog").size());
    }

    /** The VIN's series are tags; a model of one opens its details and is logged. */
    @Test
    public void vinSearchForModelOpensTheModelAndLogsIt() {
        AllCarPartIndexActivity index = vinIndex();
        tap(index, "搜索");
        shows(index, "匹配到2车系, 共3个结果");
        tap(index, "朗逸");
        // After tap picks the series tag, clickRow opens the group row and then the model row of
        // the list, whether or not the list has laid them out.
        clickRow(index, "国VI");
        clickRow(index, "2019款 1.5L 自动舒适版");
        assertEquals("50112", started(VinCodeDetailActivity.class).getStringExtra("modelId"));
        // The wait checks both that the last log entry is this model and that the log holds three
        // entries, so an extra or missing write keeps it waiting.
        Await.until(() -> CarFlow.last("carModelLog").get("carID").getAsString().equals("50112")
                && records("carModelLog").size() == 3);
    }

    /** The camera's text (after its label) is searched; an unknown VIN asks for a right one. */
    @Test
    public void recognisedVinIsSearchedAndUnknownOnesAreRefused() {
        AllCarPartIndexActivity index = vinIndex();
        click(index.findViewById(R.id.image_vin));
        Intent camera = started(CameraActivity.class);
        // The camera answers with result code 2001 and the recognised text in recogResult. The
        // field keeps only the part after 车架号:, and the search runs without a tap, as the match
        // line shows.
        shadowOf(index).receiveResult(camera, 2001, new Intent().putExtra("recogResult", "车架号:LHGCR2650J8012345"));
        shows(index, "匹配到1车系, 共1个结果");
        assertEquals("LHGCR2650J8012345", CarFlow.text(index, R.id.edt_title));
        ((EditText) index.findViewById(R.id.edt_title)).setText("LFV0000000000000X");
        tap(index, "搜索");
        // For an unknown VIN, this screen asks for a right VIN instead of offering the manual
        // choice that VinTypeBuyActivity offers.
        shows(index, "请输入正确的VIN码");
    }

    private static VinCodeDetailActivity detail() {
        CarFlow.start();
        // as a model of the VIN search opens it
        VinCodeDetailActivity detail = Robolectric.buildActivity(VinCodeDetailActivity.class,
                new Intent().putExtra("modelId", "50112")).setup().get();
        // Waiting for the comment label with its count of one ensures the model has loaded before
        // a test reads its name or price. The comment tests then tap this same label.
        shows(detail, "车型评论（1）");
        return detail;
    }

    /** A model's details; sharing finds neither WeChat nor QQ; the recall link. */
    @Test
    public void modelDetailsShareAndRecallLink() {
        VinCodeDetailActivity detail = detail();
        assertEquals("大众朗逸2019款 1.5L 自动舒适版", CarFlow.text(detail, R.id.tv_car_name));
        assertEquals("11.59万", CarFlow.text(detail, R.id.tv_car_jiage));
        ViewGroup banner = detail.findViewById(R.id.activity_vin_deatil_banner);
        // The pager inside the banner layout holds two pages for this model.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        click(detail.findViewById(R.id.iv_title_right));
        CarFlow.inDialog("微信好友");
        // With no WeChat client, the toast appears as soon as the entry is tapped.
        assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.iv_title_right));
        CarFlow.inDialog("QQ");
        // The QQ share fails only later, so the test waits for a toast that begins with the
        // failure text instead of asserting it at once.
        Await.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享失败"));
        tap(detail, "添加到我的车型");
        assertEquals("50112", started(AddCarTypeActivity.class).getStringExtra("carTypeId"));
        click(detail.findViewById(R.id.image_recall));
        Intent recall = started(RecallActivity.class);
        assertEquals("50112", recall.getStringExtra("CarID"));
        // The recall intent carries the model id and the full brand-and-model name, the same text
        // shown in tv_car_name.
        assertEquals("大众朗逸2019款 1.5L 自动舒适版", recall.getStringExtra("CarName"));
    }

    /** A model's comments with their replies; a new comment and a reply are kept and shown. */
    @Test
    public void commentsAndRepliesAreKeptAndShown() {
        VinCodeDetailActivity detail = detail();
        tap(detail, "车型评论（1）");
        ModelCarCommentActivity comments = AppFlow.follow(ModelCarCommentActivity.class);
        shows(comments, "同感，跑高速能到5个多。");
        tap(comments, "我要点评");
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppFlow.clickText(dialog.getWindow().getDecorView(), "发送");
        // Sending with an empty field shows the toast and keeps the dialog open for the text to be
        // entered.
        assertEquals("请输入你对车型的评论!", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edit_commentaries_content)).setText("后排空间不错");
        AppFlow.clickText(dialog.getWindow().getDecorView(), "发送");
        shows(comments, "后排空间不错");
        // A successful send closes the dialog, shows the comment in the list and keeps it as the
        // last carComment record.
        assertFalse(dialog.isShowing());
        assertEquals("后排空间不错", CarFlow.last("carComment").get("CommentContent").getAsString());
        // the new comment comes first; its author's photo answers it
        RecyclerView list = comments.findViewById(R.id.my_comment_list);
        click(list.getChildAt(0).findViewById(R.id.iv_mine_photo));
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.edit_commentaries_content)).setText("同意");
        AppFlow.clickText(reply.getWindow().getDecorView(), "发送");
        shows(comments, "同意");
        // The reply went to the first row, which is the comment written above. Its replyId must
        // therefore match the id at index 3 of the kept comments, and the two JSON elements are
        // compared directly.
        assertEquals(CarFlow.records("carComment").get(3).getAsJsonObject().get("id"),
                CarFlow.last("carComment").get("replyId"));
    }

    /** A like is counted and shown again; a report is kept apart from the likes. */
    @Test
    public void commentIsLikedAndReported() {
        VinCodeDetailActivity detail = detail();
        tap(detail, "车型评论（1）");
        ModelCarCommentActivity comments = AppFlow.follow(ModelCarCommentActivity.class);
        shows(comments, "3");
        RecyclerView list = comments.findViewById(R.id.my_comment_list);
        // The like on the first row raises its count from 3 to 4 on screen.
        click(list.getChildAt(0).findViewById(R.id.layout_like));
        shows(comments, "4");
        click(list.getChildAt(0).findViewById(R.id.layout_report));
        Await.until(() -> "举报成功!".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject first = CarFlow.records("carComment").get(0).getAsJsonObject();
        assertEquals(4, first.get("PRAISENUM").getAsInt());
        // Record 0 backs the first row: the like is kept as a PRAISENUM of 4, and the report
        // raises REPORTNUM to 1 without touching PRAISENUM.
        assertEquals(1, first.get("REPORTNUM").getAsInt());
    }

    /** A wrong VIN match is reported with the VIN, the text and the place (longitude, latitude). */
    @Test
    public void wrongVinMatchIsReported() {
        AllCarPartIndexActivity index = vinIndex();
        tap(index, "搜索");
        shows(index, "匹配到2车系, 共3个结果");
        tap(index, "车型纠错");
        ModelErrorCorrectionActivity report = AppFlow.follow(ModelErrorCorrectionActivity.class);
        assertEquals("VIN码 : " + VIN, CarFlow.text(report, R.id.tv_model_vin_code));
        tap(report, "提交");
        // An empty description is refused with a toast, and the screen stays open.
        assertEquals("纠错信息不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.edit_model_error_correction_description)).setText("应为2020款");
        tap(report, "提交");
        // A kept report finishes the screen.
        Await.until(report::isFinishing);
        JsonObject kept = CarFlow.last("vinError");
        assertEquals(VIN, kept.get("VinCode").getAsString());
        assertEquals("应为2020款", kept.get("ErrorInfo").getAsString());
        assertEquals(String.valueOf(AppConfig.longitude), kept.get("longitude").getAsString());
        // The kept place must equal AppConfig's longitude and latitude turned into text by
        // String.valueOf, so both sides are compared as strings.
        assertEquals(String.valueOf(AppConfig.latitude), kept.get("latitude").getAsString());
    }

    /** A model's recall notices and one notice's details. */
    @Test
    public void recallNoticesAndDetails() {
        CarFlow.start();
        // Built with the same CarID and CarName extras that the recall link of the details screen
        // sends.
        RecallActivity recalls = Robolectric.buildActivity(RecallActivity.class, new Intent()
                .putExtra("CarID", "50112").putExtra("CarName", "大众朗逸")).setup().get();
        shows(recalls, "2024-03-15");
        // The model has two notices, and tapping the row with a notice date opens that notice's
        // details.
        assertEquals(2, ((RecyclerView) recalls.findViewById(R.id.re_recall_list)).getAdapter().getItemCount());
        tap(recalls, "2024-03-15");
        RecallDetailsActivity details = AppFlow.follow(RecallDetailsActivity.class);
        shows(details, "上汽大众召回部分朗逸汽车（安全气囊）");
        assertEquals("故障所在总成 ：安全气囊", CarFlow.text(details, R.id.tv_faultlocation));
    }

    /** Brand, series, displacement and gearbox lead to a model, whose scrap parts open. */
    @Test
    public void brandSeriesAndGearLeadToTheModelsParts() {
        CarElementActivity hub = hub();
        click(hub.findViewById(R.id.iv_car_type_gou));
        CarTypeBuyActivity buy = AppFlow.follow(CarTypeBuyActivity.class);
        ((EditText) buy.findViewById(R.id.edt_title)).setText("大");
        // While the brand filter is only typed, 奥迪 still shows in the list.
        shows(buy, "奥迪");
        tap(buy, "搜索");
        // Only after 搜索 is pressed does the typed 大 filter the list, so 奥迪 is gone.
        assertNull(AppFlow.findText(root(buy), "奥迪"));
        clickRow(buy, "大众");
        tap(buy, "朗逸");
        tap(buy, "1.5L");
        tap(buy, "自动");
        // Brand row, series, displacement and gearbox each narrow the choice in turn. The last
        // step lists the models in a dialog, and its entry starts the parts screen.
        CarFlow.inDialog("朗逸 2019款 1.5L 自动舒适版");
        Intent parts = started(VinDetailSelectActivity.class);
        // The tag marks the choice as coming from the car-type path, unlike the VIN path checked
        // in vinSearchForScrapPartsOpensTheModelsParts.
        assertEquals("车型购", parts.getStringExtra("tag"));
        assertEquals("50112", parts.getStringExtra("carId"));
        assertEquals("朗逸 2019款 1.5L 自动舒适版", parts.getStringExtra("selectCar"));
    }
}
