/*
 * Drives the mine tab's goods, service and appointment order lists under Robolectric and checks
 * each action against the records the app writes. OrdersFlow opens a list and taps texts and
 * dialog buttons, Await.until polls for the toast each reply raises, and OrdersFlow.record reads
 * the stored order back, returning null once it is deleted. Steps inside one test depend on each
 * other. A cancelled order is then found under the closed tab and deleted there, and the receipt
 * checks rely on the pay password being put into the user record between calls.
 */
package com.selralin.chezhanggui.activity.orders;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.PaySelectActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.mine.order.SeeLogisticsActivity;
import com.selralin.chezhanggui.activity.mine.order.ServiceApplyRefundActivity;
import com.selralin.chezhanggui.activity.mine.order.ServiceOrderDetailActivity;
import com.selralin.chezhanggui.activity.mine.order.ShopOrderDetailActivity;
import com.selralin.chezhanggui.activity.mine.order.SubscribeOrderDetailActivity;
import com.selralin.chezhanggui.activity.serviceorder.ServiceOrderActivity;
import com.selralin.chezhanggui.activity.shoporder.ShopOrderActivity;
import com.selralin.chezhanggui.activity.subscribeorder.SubscribeOrderActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Goods and service orders, appointments, order details and logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Test
    public void goodsOrdersAreCancelledPaidAndReceived() throws Exception {
        // openFromMine returns the list screen reached from the mine tab, typed as the class
        // passed in.
        ShopOrderActivity orders = OrdersFlow.openFromMine("商品订单", ShopOrderActivity.class);
        // On the awaiting-payment tab the first 付款 belongs to order 1001, and the pay screen
        // receives that id as a string extra.
        OrdersFlow.tap(orders, "待付款");
        OrdersFlow.tap(orders, "付款");
        Intent pay = OrdersFlow.started();
        assertEquals(PaySelectActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1001", pay.getStringExtra("orderId"));

        // Cancelling a goods order needs two dialog confirmations. Afterwards the record's
        // orderStatus is 50 and its reason is the string "1".
        OrdersFlow.tap(orders, "取消");
        OrdersFlow.tapInDialog("确定");
        OrdersFlow.tapInDialog("确定");
        Await.until(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, OrdersFlow.record("goodsOrder", 1001).getInt("orderStatus"));
        assertEquals("1", OrdersFlow.record("goodsOrder", 1001).getString("reason"));
        // The tab text is searched inside tab_layout only, so the tap reaches the tab and not
        // another view with the same text.
        OrdersFlow.tap(orders.findViewById(R.id.tab_layout), "交易关闭");
        // Tapping the store name of the closed order starts its detail with orderId 1001.
        OrdersFlow.tap(orders, "车掌柜旗舰店");
        assertEquals("1001", OrdersFlow.started().getStringExtra("orderId"));
        // Deleting removes the record entirely, which is why record returns null below.
        OrdersFlow.tap(orders, "删除");
        OrdersFlow.tapInDialog("确定");
        Await.until(() -> "删除订单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(OrdersFlow.record("goodsOrder", 1001));

        OrdersFlow.tap(orders, "待收货");
        // The user record has no payPassword yet, so this first attempt is answered with the
        // prompt to set one.
        confirmReceipt(orders, "666888", "请先设置支付密码");
        // the user sets a pay password (as the account settings do)
        JSONObject user = OrdersFlow.record("user", 1);
        // The changed user JSON is written back under the user key, so the next confirmation finds
        // the password.
        StandIn.put("user", user.put("payPassword", "666888").toString());
        // A wrong password leaves order 1003 at status 30; only the matching one moves it to 40.
        confirmReceipt(orders, "000000", "支付密码错误");
        assertEquals(30, OrdersFlow.record("goodsOrder", 1003).getInt("orderStatus"));
        confirmReceipt(orders, "666888", "确认收货成功");
        assertEquals(40, OrdersFlow.record("goodsOrder", 1003).getInt("orderStatus"));
    }

    /**
     * Runs one receipt confirmation: tap 确认, accept the prompt, type the password into the
     * dialog's edt_password, confirm, then block until the expected toast appears. The caller's
     * answer decides which outcome of the password check is asserted.
     */
    private static void confirmReceipt(ShopOrderActivity orders, String password, String answer) {
        OrdersFlow.tap(orders, "确认");
        OrdersFlow.tapInDialog("确定");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_password)).setText(password);
        OrdersFlow.tapInDialog("确定");
        Await.until(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void serviceOrdersAreCancelledAndOpenTheirAppointment() throws Exception {
        ServiceOrderActivity orders = OrdersFlow.openFromMine("服务订单", ServiceOrderActivity.class);
        // The first 取消 on the service list belongs to order 2001. As with goods orders, it takes
        // two confirmations and ends at status 50 in the goodsOrder records.
        OrdersFlow.tap(orders, "取消");
        OrdersFlow.tapInDialog("确定");
        OrdersFlow.tapInDialog("确定");
        Await.until(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, OrdersFlow.record("goodsOrder", 2001).getInt("orderStatus"));

        OrdersFlow.tap(orders, "待确认");
        // Under the to-confirm tab, 查看预约 opens the linked appointment's detail, which shows its
        // booked state and time.
        OrdersFlow.tap(orders, "查看预约");
        SubscribeOrderDetailActivity appointment = AppFlow.follow(SubscribeOrderDetailActivity.class);
        OrdersFlow.see(appointment, "已预约");
        OrdersFlow.see(appointment, "2024-04-13 10时");

        OrdersFlow.tap(orders, "速修汽车服务中心");
        ServiceOrderDetailActivity detail = AppFlow.follow(ServiceOrderDetailActivity.class);
        OrdersFlow.see(detail, "周末到店");
        OrdersFlow.see(detail, "45.00元");
        // The refund form opens with the service name filled in. Choosing a reason and entering 45
        // stores returnType 2 and that reason on order 2002.
        OrdersFlow.tap(orders, "申请退款");
        ServiceApplyRefundActivity refund = AppFlow.follow(ServiceApplyRefundActivity.class);
        OrdersFlow.see(refund, "精致洗车");
        OrdersFlow.tap(refund, "退款原因");
        OrdersFlow.tapInDialog("未按约定时间服务");
        ((EditText) refund.findViewById(R.id.edt_apply_refund_money)).setText("45");
        OrdersFlow.tap(refund, "提交申请");
        // The success toast repeats the button label 提交申请.
        Await.until(() -> "提交申请".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = OrdersFlow.record("goodsOrder", 2002);
        assertEquals(2, order.getInt("returnType"));
        assertEquals("未按约定时间服务", order.getString("returnReason"));
    }

    @Test
    public void appointmentsAreCancelledAndDeleted() throws Exception {
        SubscribeOrderActivity appointments = OrdersFlow.openFromMine("预约订单", SubscribeOrderActivity.class);
        // An appointment needs one confirmation to cancel and is set to status -10. It is then
        // listed under the cancelled tab, where it can be deleted.
        OrdersFlow.tap(appointments, "取消预约");
        OrdersFlow.tapInDialog("确定");
        Await.until(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(-10, OrdersFlow.record("appointment", 3001).getInt("orderStatus"));

        OrdersFlow.tap(appointments, "已取消");
        OrdersFlow.tap(appointments, "删除");
        OrdersFlow.tapInDialog("确定");
        Await.until(() -> "删除订单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(OrdersFlow.record("appointment", 3001));
    }

    @Test
    public void orderDetailLeadsToItsLogistics() throws Exception {
        ShopOrderActivity orders = OrdersFlow.openFromMine("商品订单", ShopOrderActivity.class);
        OrdersFlow.tap(orders, "待收货");
        // Tapping the store name of an awaiting-receipt order opens its detail, which shows the
        // amount, the state and a logistics link.
        OrdersFlow.tap(orders, "安达汽配");
        ShopOrderDetailActivity detail = AppFlow.follow(ShopOrderDetailActivity.class);
        OrdersFlow.see(detail, "¥374.00");
        OrdersFlow.see(detail, "待收货");
        OrdersFlow.tap(detail, "查看物流");
        SeeLogisticsActivity logistics = AppFlow.follow(SeeLogisticsActivity.class);
        OrdersFlow.see(logistics, "SF1234567890123");
        OrdersFlow.see(logistics, "到达北京转运中心");

        // an order as the checkout keeps it (address, sending way), opened as after paying
        StandIn.put("sendType", "{\"id\": 1, \"value\": 1, \"name\": \"快递配送\"}");
        // The order id 1201 matches the extra given to the detail below. Its four address fields
        // are shown joined with no separator, and the 快递配送 label appears only in the sendType
        // record put above.
        StandIn.put("goodsOrder", "{\"id\": 1201, \"orderId\": \"1201\", \"orderNo\": \"20241217001201\", \"memberId\": 1,"
                + " \"orderType\": 1, \"storeId\": 11, \"storeName\": \"车掌柜旗舰店\", \"orderStatus\": 10, \"expressPrice\": 10.0,"
                + " \"orderPrice\": 288.0, \"transType\": 1, \"createTime\": \"2024-12-17 09:00:00\", \"goodsList\": [{\"orderLineId\":"
                + " \"120101\", \"goodsName\": \"全合成机油 5W-30 4L\", \"price\": 298.0, \"goodsNum\": 1}], \"address\": {\"id\": 601,"
                + " \"recipient\": \"张伟\", \"mobile\": \"13800138000\", \"province\": \"北京市\", \"city\": \"北京市\","
                + " \"county\": \"朝阳区\", \"address\": \"建国路88号\"}}");
        // Built directly with setup() rather than reached by a tap; ¥298.00 is the single goods
        // line's price times its count of one.
        Activity paid = Robolectric.buildActivity(ShopOrderDetailActivity.class,
                new Intent().putExtra("orderId", "1201")).setup().get();
        OrdersFlow.see(paid, "北京市北京市朝阳区建国路88号");
        OrdersFlow.see(paid, "快递配送");
        OrdersFlow.see(paid, "¥298.00");
        OrdersFlow.see(paid, "¥20.00");
    }
}
