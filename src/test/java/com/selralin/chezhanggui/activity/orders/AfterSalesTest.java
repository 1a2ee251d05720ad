/*
 * Exercises after-sales flows on goods orders from start to finish. Each test opens the order list
 * from the mine tab through OrdersFlow, taps through the screens by their visible text, waits for
 * the toast a submit shows, and then checks the order records read back with OrdersFlow.record.
 * The tests cover: reviewing goods with a photo and adding a later review; a refund refused for
 * its amount and then accepted; sending back goods and cancelling a refund; and returning part of
 * a received order. Records are looked up by fixed ids such as 1002, 1003, 1004 and 1007, so every
 * assertion depends on the data those ids hold.
 */
package com.selralin.chezhanggui.activity.orders;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.Constants;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.ExpressageTypeListActivity;
import com.selralin.chezhanggui.activity.ReturnOrderDetailActivity;
import com.selralin.chezhanggui.activity.ShopAgainCommentActivity;
import com.selralin.chezhanggui.activity.ShopDetailActivity;
import com.selralin.chezhanggui.activity.mine.RefundOrderActivity;
import com.selralin.chezhanggui.activity.mine.order.ApplyRefundActivity;
import com.selralin.chezhanggui.activity.mine.order.ShopApplyReturnOrChangeShopActivity;
import com.selralin.chezhanggui.activity.mine.order.ShopReturnApplyActivity;
import com.selralin.chezhanggui.activity.mine.order.ShopCommentActivity;
import com.selralin.chezhanggui.activity.mine.order.ShopOrderDetailActivity;
import com.selralin.chezhanggui.activity.shoporder.ShopOrderActivity;
import com.selralin.chezhanggui.photolib.PhotoPickerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Reviews, refunds, returns and the after-sales list. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {

    /**
     * Takes one picture with the app's photo picker (its camera cell; the camera app writes the
     * file) and hands the picker's answer back to the screen that asked for it.
     */
    static void pickPhoto(Activity screen) throws Exception {
        // The screen must already have started the picker for a result. That same intent is
        // answered at the end, so the screen sees the request it made.
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), ask.getComponent().getClassName());
        // Permissions are granted before the picker is built, because setup() runs its creation
        // right away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, ask).setup().get();
        GridView grid = picker.findViewById(R.id.gv_photos);
        // Position 0 is taken as the camera cell. performItemClick needs a view, so one is made
        // from the adapter for that position.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        // Only the last path segment of the EXTRA_OUTPUT Uri is used, so the picture is written
        // under Constants.PICTURES_PATH with that name.
        String name = ((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        // The file is written before the camera result is delivered, so it exists by the time the
        // picker reads it.
        Files.write(new File(Constants.PICTURES_PATH, name).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        // The picker's own result code and intent are forwarded, which completes the
        // startActivityForResult round trip for the screen.
        shadowOf(screen).receiveResult(ask, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void goodsAreReviewedWithAPhotoAndReviewedAgain() throws Exception {
        // openFromMine clears any earlier sign-in and signs in fresh, so each test starts from the
        // home screen.
        ShopOrderActivity orders = OrdersFlow.openFromMine("商品订单", ShopOrderActivity.class);
        // The filter tab is tapped first, and then the row's review button in that filtered list.
        OrdersFlow.tap(orders, "待评价");
        OrdersFlow.tap(orders, "评价");
        ShopCommentActivity review = AppFlow.follow(ShopCommentActivity.class);
        ((EditText) review.findViewById(R.id.edt_service_comment_content)).setText("刮得很干净");
        ((RatingBar) review.findViewById(R.id.rb_service_comment_goods_desc)).setRating(5);
        OrdersFlow.tap(review, "添加图片");
        pickPhoto(review);
        // the upload's loading dialog goes
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        OrdersFlow.tap(review, "发表评价");
        // Each submit's outcome is seen through the latest toast text; the wait ends only when
        // that exact text appears.
        Await.until(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // record() parses every goodsOrder record and returns the one whose id is 1004, or null if
        // there is none.
        JSONObject order = OrdersFlow.record("goodsOrder", 1004);
        assertEquals(1, order.getInt("commentStatus"));
        JSONObject line = order.getJSONArray("goodsList").getJSONObject(0);
        assertEquals("刮得很干净", line.getString("commentContent"));
        assertEquals(5, line.getInt("scoreDesc"));
        // There is exactly one image URL because pickPhoto attached one picture.
        assertEquals(1, line.getJSONArray("imgUrls").length());
        // the goods' page shows the review
        OrdersFlow.tap(orders, "车掌柜旗舰店");
        // The order's detail screen is followed first; its goods row then leads to the goods page.
        OrdersFlow.tap(AppFlow.follow(ShopOrderDetailActivity.class), "无骨雨刮片（一对）");
        OrdersFlow.see(AppFlow.follow(ShopDetailActivity.class), "刮得很干净");

        // orders is still the list screen built at the start, so taps go back to it after the
        // detail screens.
        OrdersFlow.tap(orders, "追加评价");
        ShopAgainCommentActivity again = AppFlow.follow(ShopAgainCommentActivity.class);
        ((EditText) again.findViewById(R.id.edt_comment_content)).setText("用了一个月，依然好用");
        OrdersFlow.tap(again, "发表追评");
        Await.until(() -> "追加评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, OrdersFlow.record("goodsOrder", 1004).getInt("extraCommentStatus"));
    }

    @Test
    public void refundIsAskedForSentBackGoodsAndCancelled() throws Exception {
        ShopOrderActivity orders = OrdersFlow.openFromMine("商品订单", ShopOrderActivity.class);
        OrdersFlow.tap(orders, "待发货");
        OrdersFlow.tap(orders, "申请退款");
        ApplyRefundActivity refund = AppFlow.follow(ApplyRefundActivity.class);
        OrdersFlow.see(refund, "空气滤清器");
        OrdersFlow.tap(refund, "退款原因");
        // tapInDialog searches the latest dialog, which is the reason picker opened by the
        // previous tap.
        OrdersFlow.tapInDialog("不想要了");
        EditText money = refund.findViewById(R.id.edt_apply_refund_money);
        // 999 is refused with a toast and no return is recorded. The amount 96 is then accepted.
        money.setText("999");
        OrdersFlow.tap(refund, "提交申请");
        Await.until(() -> "退款金额不能超过实付款".equals(ShadowToast.getTextOfLatestToast()));
        // returnId is missing until a return exists. It is checked again after cancelling, when it
        // must be gone.
        assertFalse(OrdersFlow.record("goodsOrder", 1002).has("returnId"));
        money.setText("96");
        OrdersFlow.tap(refund, "提交申请");
        // The success toast shows the same text as the button. The wait reads only the toast, so
        // the button's label cannot end it early.
        Await.until(() -> "提交申请".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = OrdersFlow.record("goodsOrder", 1002);
        // returnType is 2 for this refund and 1 for the return of received goods in the next test.
        // returnStatus 0 marks a fresh application.
        assertEquals(2, order.getInt("returnType"));
        assertEquals(0, order.getInt("returnStatus"));
        assertEquals("不想要了", order.getString("returnReason"));

        // open() reuses the home screen that openFromMine kept, so the 我的 tab is still showing.
        RefundOrderActivity afterSales = OrdersFlow.open("退款/售后", RefundOrderActivity.class);
        OrdersFlow.tap(afterSales, "商品寄回");
        ShopReturnApplyActivity sendBack = AppFlow.follow(ShopReturnApplyActivity.class);
        // This send-back screen belongs to order 1007, an existing return, not the refund just
        // made. Its reason and amount appear as one string.
        OrdersFlow.see(sendBack, "原因:收到的商品破损 ,金额:499.0元");
        OrdersFlow.tap(sendBack, "请选择快递公司");
        OrdersFlow.tap(AppFlow.follow(ExpressageTypeListActivity.class), "中通快递");
        ((EditText) sendBack.findViewById(R.id.edt_shop_return_Num)).setText("ZT123456789");
        OrdersFlow.tap(sendBack, "提交");
        Await.until(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the courier and tracking number are submitted, order 1007 is expected to reach
        // returnStatus 6 and keep the number.
        assertEquals(6, OrdersFlow.record("goodsOrder", 1007).getInt("returnStatus"));
        assertEquals("ZT123456789", OrdersFlow.record("goodsOrder", 1007).getString("expressNo"));

        // The first visible 取消 on the after-sales list is expected to belong to order 1002's new
        // refund.
        OrdersFlow.tap(afterSales, "取消");
        Await.until(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(OrdersFlow.record("goodsOrder", 1002).has("returnId"));
    }

    @Test
    public void receivedGoodsAreReturnedAndTheReturnShown() throws Exception {
        ShopOrderActivity orders = OrdersFlow.openFromMine("商品订单", ShopOrderActivity.class);
        OrdersFlow.tap(orders, "待收货");
        OrdersFlow.tap(orders, "申请退货");
        ShopApplyReturnOrChangeShopActivity back = AppFlow.follow(ShopApplyReturnOrChangeShopActivity.class);
        OrdersFlow.see(back, "前刹车片");
        // one of the two bought is sent back
        ((EditText) back.findViewById(R.id.tv_service_comment_date)).setText("1");
        OrdersFlow.tap(back, "退货原因");
        OrdersFlow.tapInDialog("收到的商品破损");
        ((EditText) back.findViewById(R.id.edt_apply_refund_money)).setText("300");
        OrdersFlow.tap(back, "提交申请");
        Await.until(() -> "提交申请".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = OrdersFlow.record("goodsOrder", 1003);
        assertEquals(1, order.getInt("returnType"));
        // goodsReturnNum 1 records that one of the two units is sent back.
        assertEquals(1, order.getJSONArray("goodsList").getJSONObject(0).getInt("goodsReturnNum"));

        RefundOrderActivity afterSales = OrdersFlow.open("退款/售后", RefundOrderActivity.class);
        // The after-sales row is found by its goods name, which opens that return's detail.
        OrdersFlow.tap(afterSales, "前刹车片");
        ReturnOrderDetailActivity detail = AppFlow.follow(ReturnOrderDetailActivity.class);
        OrdersFlow.see(detail, "原因:收到的商品破损, 金额:300.0元");
        OrdersFlow.see(detail, "买家提交退货申请");
    }
}
