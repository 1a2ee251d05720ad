/*
 * Robolectric tests drive the cart tab, checkout, payment and purchase-plan screens, signing in
 * through ShopFlow and picking up each started screen with next or the intent it was started with
 * via started. Checkout splits the chosen goods into one order per store, with a delivery,
 * red-packet and invoice choice on each store's row; ShopFlow.row scopes a click to the row that
 * holds a given text, so the same view id can be clicked in a chosen store or goods line.
 * Assertions combine toasts, rendered totals, intent extras and the JSON text of StandIn.records.
 * After each test every screen is closed, so no screen from one test is left open for the next.
 */
package com.selralin.chezhanggui.activity.shop;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.PaySelectActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.AddGoodsActivity;
import com.selralin.chezhanggui.activity.EditorPlanTableActivity;
import com.selralin.chezhanggui.activity.GoodsQueryActivity;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.activity.MineSchemeTableActivity;
import com.selralin.chezhanggui.activity.NewProjectListActivity;
import com.selralin.chezhanggui.activity.PayFailActivity;
import com.selralin.chezhanggui.activity.SelectProjectTableActivity;
import com.selralin.chezhanggui.activity.ShopCarTrueActivity;
import com.selralin.chezhanggui.activity.ShopDetailActivity;
import com.selralin.chezhanggui.activity.ShopTicketDetailActivity;
import com.selralin.chezhanggui.activity.TableDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

import static com.selralin.chezhanggui.activity.shop.ShopFlow.click;
import static com.selralin.chezhanggui.activity.shop.ShopFlow.next;
import static com.selralin.chezhanggui.activity.shop.ShopFlow.root;
import static com.selralin.chezhanggui.activity.shop.ShopFlow.shows;
import static com.selralin.chezhanggui.activity.shop.ShopFlow.tap;
import static com.selralin.chezhanggui.activity.shop.ShopFlow.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart tab's checkout into one order per store, paying it (no way of paying pays here), and
 * the purchase plans.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShopCartTest {

    @After
    public void closeScreens() {
        ShopFlow.closeAll();
    }

    /** A store's goods checked out, delivered; balance, Alipay and WeChat leave it unpaid. */
    @Test
    public void cartCheckoutThenEveryPaymentFails() {
        HomeActivity home = ShopFlow.signIn();
        // The cart is a tab of the home screen's bottom bar, so its views are found under the home
        // root, not under a separate screen.
        AppFlow.clickText(home.findViewById(R.id.bnl_home), "购物车");
        waitText(root(home), "车掌柜旗舰店");
        click(root(home), R.id.btn_shopping_cart_submit);
        // Submitting with no goods checked only shows a toast and opens no checkout.
        assertEquals("请选择结算商品", ShadowToast.getTextOfLatestToast());
        click(root(home), R.id.cb_shopping_cart_item);
        // Checking one store's line totals ¥333.00, the same amount the pay screen and the order
        // record must show later.
        shows(() -> "¥333.00".equals(((TextView) home.findViewById(R.id.tv_shopping_cart_total)).getText().toString()));
        click(root(home), R.id.btn_shopping_cart_submit);

        ShopCarTrueActivity checkout = next(ShopCarTrueActivity.class);
        waitText(root(checkout), "机油滤清器");
        click(root(checkout), R.id.tv_shop_submit);
        // A store's order cannot be submitted before a delivery way is chosen from the dialog.
        assertEquals("请选择快递方式", ShadowToast.getTextOfLatestToast());
        click(root(checkout), R.id.ll_shop_distribution_type);
        tap(ShopFlow.dialog(), "快递配送");
        waitText(root(checkout), "包邮");
        click(root(checkout), R.id.tv_shop_submit);
        PaySelectActivity pay = next(PaySelectActivity.class);
        assertEquals("应付金额:333.00", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
        String orders = StandIn.records("goodsOrder");
        // The goodsOrder record must carry the price 333.0 and the chosen delivery way.
        assertTrue(orders.contains("\"orderPrice\":333.0") && orders.contains("\"deliverType\":\"快递配送\""));
        assertFalse(StandIn.records("cartGoods").contains("\"cartDtlId\":7001"));

        click(root(pay), R.id.btn_pay_true);
        // The pay button without a chosen way of paying only shows a toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(root(pay), R.id.ll_balance_pay);
        click(root(pay), R.id.btn_pay_true);
        // Paying by balance starts the pay-fail screen and leaves the order unpaid, as the toast
        // then confirms.
        ShopFlow.started(PayFailActivity.class);
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        click(root(pay), R.id.ll_ali_pay);
        click(root(pay), R.id.btn_pay_true);
        ShopFlow.started(PayFailActivity.class);
        click(root(pay), R.id.ll_weixin_pay);
        click(root(pay), R.id.btn_pay_true);
        // The WeChat toast may arrive after the click returns, so shows polls for it instead of
        // reading it at once.
        shows(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // The pay screen stays open through all three failed attempts, so each way can be tried in
        // turn.
        assertFalse(pay.isFinishing());
    }

    /** Two stores' goods make two orders, one with a red packet, one with an invoice. */
    @Test
    public void cartOfTwoStoresWithRedPacketAndInvoice() {
        HomeActivity home = ShopFlow.signIn();
        AppFlow.clickText(home.findViewById(R.id.bnl_home), "购物车");
        waitText(root(home), "安达汽配");
        click(root(home), R.id.cb_shopping_cart_all);
        // Checking all selects both stores' lines, for a total of ¥519.00.
        shows(() -> "¥519.00".equals(((TextView) home.findViewById(R.id.tv_shopping_cart_total)).getText().toString()));
        click(root(home), R.id.btn_shopping_cart_submit);

        ShopCarTrueActivity checkout = next(ShopCarTrueActivity.class);
        // Each store's row needs its own delivery choice, otherwise that store's order cannot be
        // submitted.
        for (String store : new String[]{"车掌柜旗舰店", "安达汽配"}) {
            click(ShopFlow.row(root(checkout), store), R.id.ll_shop_distribution_type);
            tap(ShopFlow.dialog(), "快递配送");
        }
        click(ShopFlow.row(root(checkout), "安达汽配"), R.id.ll_shop_readbag);
        tap(ShopFlow.dialog(), "安达汽配5元红包");
        click(ShopFlow.row(root(checkout), "车掌柜旗舰店"), R.id.ll_shop_ticket_type);
        tap(ShopFlow.dialog(), "普通发票");
        click(ShopFlow.row(root(checkout), "车掌柜旗舰店"), R.id.ll_shop_ticket_detail);
        ShopTicketDetailActivity ticket = next(ShopTicketDetailActivity.class);
        ((EditText) ticket.findViewById(R.id.edt_ticket_head)).setText("上海某某汽车服务有限公司");
        click(root(ticket), R.id.ll_select_ticket_content);
        // The invoice content list sits in a popup window, so it is reached through the latest
        // popup rather than the ticket screen's views; position 1 is then chosen.
        ListView contents = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_content);
        contents.performItemClick(null, 1, 1);
        click(root(ticket), R.id.edt_ticket_submit);
        // Submitting the invoice details finishes the ticket screen, returning to the checkout.
        assertTrue(ticket.isFinishing());

        // The checkout total must be redrawn with the red packet and invoice choices before it is
        // submitted.
        waitText(root(checkout), "524.00");
        click(root(checkout), R.id.tv_shop_submit);
        Intent pay = ShopFlow.started(PaySelectActivity.class);
        // goodsType 3 goes with a multi-store order, and orderId joins the two orders' numeric ids
        // with a comma, one per store.
        assertEquals(3, pay.getIntExtra("goodsType", 0));
        assertTrue(pay.getStringExtra("orderId").matches("\\d+,\\d+"));
        String orders = StandIn.records("goodsOrder");
        assertTrue(orders.contains("\"orderPrice\":191.0") && orders.contains("\"redPacketPrice\":5.0"));
        assertTrue(orders.contains("\"invoiceType\":\"1\",\"invoiceInfo\":{\"content\":\"汽车配件\""));
        // Using the red packet marks its redPaper record as used.
        assertTrue(StandIn.records("redPaper").contains("\"storeName\":\"安达汽配\",\"redpaperType\":2,\"isUse\":1,\"hasUsed\":1"));
    }

    /** The cart tab: a count goes up but not below 1; edit mode deletes only the chosen line. */
    @Test
    public void cartCountsAndDeletingChosenLines() {
        HomeActivity home = ShopFlow.signIn();
        AppFlow.clickText(home.findViewById(R.id.bnl_home), "购物车");
        // The title's right button switches the cart into edit mode, where submit deletes instead
        // of checking out; it is pressed again at the end to leave that mode.
        click(root(home), R.id.tv_title_right);
        click(ShopFlow.row(root(home), "全合成机油 5W-30 4L"), R.id.tv_jian);
        // Minus at a count of 1 is refused with a toast, and the count stays 1 so that plus then
        // gives 2.
        assertEquals("不能小于1件", ShadowToast.getTextOfLatestToast());
        click(ShopFlow.row(root(home), "全合成机油 5W-30 4L"), R.id.tv_add);
        shows(() -> ((TextView) ShopFlow.row(root(home), "全合成机油 5W-30 4L").findViewById(R.id.edt_number)).getText().toString().equals("2"));
        // a count typed in is saved; once its dialog closes, no loading dialog is left
        click(ShopFlow.row(root(home), "全合成机油 5W-30 4L"), R.id.edt_number);
        // Tapping the count opens a dialog with its own number field and save button.
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.edt_show_number)).setText("3");
        Await.clickGap();
        count.findViewById(R.id.but_save).performClick();
        Await.until(() -> !count.isShowing());
        // Once the count dialog has closed, no progress dialog may still be showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        shows(() -> ((TextView) ShopFlow.row(root(home), "全合成机油 5W-30 4L").findViewById(R.id.edt_number)).getText().toString().equals("3"));

        click(root(home), R.id.btn_shopping_cart_submit);
        // In edit mode, submitting with no line chosen shows a toast and deletes nothing.
        assertEquals("没有选择删除商品", ShadowToast.getTextOfLatestToast());
        click(ShopFlow.row(root(home), "机油滤清器"), R.id.cb_shopping_cart_item);
        // Choosing the filter line alone makes the total ¥35.00.
        shows(() -> "¥35.00".equals(((TextView) home.findViewById(R.id.tv_shopping_cart_total)).getText().toString()));
        click(root(home), R.id.btn_shopping_cart_submit);
        shows(() -> AppFlow.findText(root(home), "机油滤清器") == null);
        String cart = StandIn.records("cartGoods");
        assertTrue(!cart.contains("\"cartDtlId\":7002") && cart.contains("\"cartDtlId\":7001"));
        click(root(home), R.id.tv_title_right);
    }

    /** A platform plan downloaded, my plan's goods put into the cart, a new plan gets a goods. */
    @Test
    public void plansDownloadFillTheCartAndTakeGoods() {
        HomeActivity home = ShopFlow.signIn();
        AppFlow.clickText(home.findViewById(R.id.bnl_home), "我的");
        click(root(home), R.id.ll_mine_scheme_table);
        MineSchemeTableActivity plans = next(MineSchemeTableActivity.class);
        waitText(root(plans), "朗逸常规保养");
        // The plan list shows each plan's total, here ¥333.00 for the user's own plan.
        waitText(root(plans), "¥333.00");

        click(root(plans), R.id.rb_app_scheme_talbe);
        tap(root(plans), "春季换季保养方案");
        TableDetailActivity detail = next(TableDetailActivity.class);
        waitText(root(detail), "无骨雨刮片（一对）");
        click(root(plans), R.id.tv_table_load);
        shows(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // Downloading a platform plan stores it as a program record of type 0 under member 1,
        // keeping its name.
        assertTrue(StandIn.records("program").contains("\"type\":0,\"memberId\":1,\"name\":\"春季换季保养方案\""));

        click(root(plans), R.id.rb_my_scheme_talbe);
        // The plan rows sit inside the view pager, so the row is searched there to click that
        // plan's add-to-cart button.
        click(ShopFlow.row(plans.findViewById(R.id.vp_content), "朗逸常规保养"), R.id.tv_table_add_shopcar);
        shows(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StandIn.records("cartGoods").contains("\"cartDtlId\":7001,\"memberId\":1,\"name\":\"全合成机油 5W-30 4L\""));
        // The plan's goods join the cart with the amount held in the plan, here 2.
        assertTrue(StandIn.records("cartGoods").contains("\"showAmount\":2"));

        ShopDetailActivity goods = ShopFlow.detail("3003", "3103");
        click(root(goods), R.id.ll_add_company_to_table);
        SelectProjectTableActivity select = next(SelectProjectTableActivity.class);
        click(root(select), R.id.tv_new_project_table);
        NewProjectListActivity made = next(NewProjectListActivity.class);
        click(root(made), R.id.but_save);
        // Saving a new plan without a name only shows a toast and keeps the screen open.
        assertEquals("方案表名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) made.findViewById(R.id.edt_project_name)).setText("刹车检修");
        click(root(made), R.id.but_save);
        // A named plan saves and finishes its screen, and the select list then shows the new plan.
        shows(made::isFinishing);
        waitText(root(select), "刹车检修");
        click(ShopFlow.row(select.findViewById(R.id.rv_projet_table_list), "刹车检修"), R.id.tv_table_add);
        shows(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // Adding the goods writes a programGoods record linking plan 1005 to goods 3003.
        assertTrue(StandIn.records("programGoods").contains("\"billId\":1005,\"goodsId\":3003"));
    }

    /** A plan's editor finds a goods by keyword and keeps it in the plan; a line is taken out. */
    @Test
    public void planEditorAddsFoundGoodsAndDropsALine() {
        HomeActivity home = ShopFlow.signIn();
        AppFlow.clickText(home.findViewById(R.id.bnl_home), "我的");
        click(root(home), R.id.ll_mine_scheme_table);
        MineSchemeTableActivity plans = next(MineSchemeTableActivity.class);
        click(ShopFlow.row(plans.findViewById(R.id.vp_content), "朗逸常规保养"), R.id.tv_table_editor);
        EditorPlanTableActivity editor = next(EditorPlanTableActivity.class);
        click(ShopFlow.row(root(editor), "机油滤清器"), R.id.tv_goods_table_delete);
        shows(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(StandIn.records("programGoods").contains("\"id\":1102,"));

        click(root(editor), R.id.tv_add_goods);
        AddGoodsActivity add = next(AddGoodsActivity.class);
        click(root(add), R.id.tv_goods_query);
        // A query with no keyword shows a toast and opens no result screen.
        assertEquals("请输入商品关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edt_goods_key)).setText("雨刮");
        click(root(add), R.id.tv_goods_query);
        GoodsQueryActivity query = next(GoodsQueryActivity.class);
        tap(root(query), "无骨雨刮片（一对）");
        click(root(query), R.id.but_save);
        // Saving the chosen goods opens the plan editor again, which must show both the new goods
        // and the goods kept from before.
        EditorPlanTableActivity saved = next(EditorPlanTableActivity.class);
        waitText(root(saved), "无骨雨刮片（一对）");
        waitText(root(saved), "全合成机油 5W-30 4L");
        // The found goods is stored in plan 1001 as goods 3006.
        assertTrue(StandIn.records("programGoods").contains("\"billId\":1001,\"goodsId\":3006"));
    }
}
