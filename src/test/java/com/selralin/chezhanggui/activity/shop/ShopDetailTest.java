/*
 * Drives a goods page and its buy-now order through the app's own screens under Robolectric, using
 * the steps in ShopFlow. Each test signs in and opens a goods page by goods and spec id. It then
 * clicks views by id or taps them by text, and waits with shows or waitText until the screen, or
 * the text StandIn.records returns, reflects the step. Screens reached through next() are built
 * from the intent the app started. Pickers started for a result are answered by hand with
 * receiveResult, then cleared with forgetStarted so a later next() finds the payment screen.
 */
package com.selralin.chezhanggui.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.PaySelectActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.MoreCommentActivity;
import com.selralin.chezhanggui.activity.OrderTrueActivity;
import com.selralin.chezhanggui.activity.ShopDetailActivity;
import com.selralin.chezhanggui.activity.ShopDetailWebDetailActivity;
import com.selralin.chezhanggui.activity.ShopTicketDetailActivity;
import com.selralin.chezhanggui.entity.AddressList;
import com.selralin.chezhanggui.view.dialog.ShareDialog;
import com.vellelia.ecomm.im.android.activity.SearchFriendPopupActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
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
 * A goods page: favourites, phones, chat, share, the rich-text detail, the reviews; buying one
 * goods now, with a delivery way, a red packet, a promo code, an invoice, with or without a
 * default address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShopDetailTest {

    /**
     * Destroys the screens next() built and detaches their windows, so views and adapters left by
     * one test cannot react to the next test's events.
     */
    @After
    public void closeScreens() {
        ShopFlow.closeAll();
    }

    /** Favourite goods (kept, then dropped) and store, the store's phones, chat, share. */
    @Test
    public void goodsPageKeepsFavouritesAndOpensItsLinks() {
        ShopFlow.signIn();
        // ShopFlow.detail returns only once the buy button is enabled, which is the sign that the
        // goods data has arrived.
        ShopDetailActivity detail = ShopFlow.detail("3005", "3105");
        // Opening the page alone is expected to add this goods to the browse history, before any
        // click.
        assertTrue(StandIn.records("browseHistory").contains("\"goodsId\":3005"));
        // The same view toggles the favourite: the first click keeps it and the second click at
        // the next step drops it again.
        click(root(detail), R.id.ll_shop_shoucan);
        // shows polls the condition and idles the main looper 50 ms per try, so the selected state
        // is read only after the request's answer has been handled.
        shows(() -> detail.findViewById(R.id.iv_favourite_shop).isSelected());
        assertTrue(StandIn.records("goodsFavourite").contains("\"goodsName\":\"铱金火花塞（4支装）\""));
        click(root(detail), R.id.ll_shop_shoucan);
        shows(() -> !detail.findViewById(R.id.iv_favourite_shop).isSelected());
        assertFalse(StandIn.records("goodsFavourite").contains("\"goodsId\":3005"));
        click(root(detail), R.id.ll_add_company_favourte);
        shows(() -> detail.findViewById(R.id.iv_favourite_company).isSelected());
        assertTrue(StandIn.records("storeFavourite").contains("\"storeName\":\"安达汽配\""));

        // The title's right button opens a dialog; waitText then looks for the store's phone
        // number in the latest dialog's decor view.
        click(root(detail), R.id.iv_title_right);
        waitText(ShopFlow.dialog(), "13700137012");
        click(root(detail), R.id.ll_shop_share);
        // No wait is needed here, because the share dialog is expected to be the latest dialog
        // right after the click and its trailing click gap.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        click(root(detail), R.id.image_im_chat);
        // started only checks the class of the started intent and leaves the chat screen unbuilt.
        ShopFlow.started(SearchFriendPopupActivity.class);
    }

    /** The goods' rich-text page and all its reviews; a goods without reviews says so. */
    @Test
    public void pictureDetailAndAllReviews() {
        ShopFlow.signIn();
        ShopDetailActivity detail = ShopFlow.detail("3001", "3101");
        click(root(detail), R.id.ll_shop_shopDetail);
        // next takes the intent the detail page started and builds the screen from it, so the web
        // page gets the same extras the app passed.
        ShopDetailWebDetailActivity web = next(ShopDetailWebDetailActivity.class);
        WebView page = web.findViewById(R.id.wv_content);
        // The HTML is loaded asynchronously, so the test waits until some data has reached
        // loadDataWithBaseURL before reading its text.
        shows(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h3>全合成机油 5W-30 4L</h3>"));

        // The goods page is still alive after the web page was built, so the test can keep
        // clicking on it.
        click(root(detail), R.id.tv_shop_more_comment);
        MoreCommentActivity reviews = next(MoreCommentActivity.class);
        waitText(root(reviews), "价格比4S店便宜");

        // A second goods id whose reviews come back empty, used to check the empty-review text.
        ShopDetailActivity none = ShopFlow.detail("3002", "3102");
        waitText(root(none), "暂无评价");
    }

    /** Buy two now, delivered, with a red packet and a promo code; a wrong code is refused. */
    @Test
    public void buyNowWithDeliveryRedPacketAndPromoCode() {
        ShopFlow.signIn();
        OrderTrueActivity order = buyNow(2);
        // Submitting before a delivery way is chosen must stop with a toast and start no screen.
        tap(root(order), "提交订单");
        assertEquals("请选择配送方式", ShadowToast.getTextOfLatestToast());
        deliver(order);
        waitText(root(order), "包邮");
        // The red packet is picked in a dialog that lists the packets by title.
        click(root(order), R.id.ll_shop_readbag);
        tap(ShopFlow.dialog(), "满200减20");
        // A code that is not known is refused with a toast, and the order's total must not change
        // because of it.
        promo(order, "WRONG");
        assertEquals("推广码无效", ShadowToast.getTextOfLatestToast());
        promo(order, "CZG2024");
        // The total shown after the delivery way, the red packet and the valid code have been
        // applied; the pay screen and the stored order must both carry this same amount.
        waitText(root(order), "561.00");
        tap(root(order), "提交订单");
        PaySelectActivity pay = next(PaySelectActivity.class);
        assertEquals("应付金额:561.00", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
        String order1 = StandIn.records("goodsOrder");
        // goodsNum 2 matches buyNow(2), which pressed the plus button once.
        assertTrue(order1.contains("\"orderPrice\":561.0") && order1.contains("\"goodsNum\":2"));
        // The red packet used for the order is expected to be stored as used, with isUse and
        // hasUsed both set to 1.
        assertTrue(StandIn.records("redPaper").contains("\"title\":\"满200减20\",\"amount\":20.0,\"lowerLimit\":200.0,"
                + "\"storeId\":0,\"storeName\":\"平台通用\",\"redpaperType\":1,\"isUse\":1,\"hasUsed\":1"));
    }

    /** With no default address the order page asks for one, then takes the chosen one. */
    @Test
    public void buyNowWithoutDefaultAddressTakesTheChosenOne() {
        ShopFlow.signIn();
        // The only stored address has defaultAddress 0, so the order page has no address to fill
        // in by itself.
        StandIn.put("address", "{\"id\":801,\"addressId\":801,\"memberId\":\"1\",\"recipient\":\"张伟\",\"defaultAddress\":0}");
        OrderTrueActivity order = buyNow(1);
        waitText(root(order), "请选择收货地址 >");
        deliver(order);
        // After a delivery way is chosen with no address, the page asks for an address instead of
        // working out the shipping.
        shows(() -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()));

        click(root(order), R.id.ll_no_address_show);
        // Reads the picker's intent without building the picker; the test plays that screen
        // itself.
        ShadowActivity.IntentForResult picker = shadowOf(order).getNextStartedActivityForResult();
        // The picker is expected to be started with the int extra address set to 500; the default
        // of 0 would make the assertion fail if the extra were missing.
        assertEquals(500, picker.intent.getIntExtra("address", 0));
        AddressList chosen = new AddressList();
        chosen.addressId = 802;
        chosen.recipient = "张伟";
        chosen.mobile = "13800138000";
        chosen.province = "上海市";
        chosen.city = "上海市";
        chosen.county = "徐汇区";
        chosen.countyId = 310104;
        chosen.address = "漕溪北路88号";
        // Hands back the address as a RESULT_OK answer under the extra key AddressList, in the
        // same form the picker would use.
        shadowOf(order).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("AddressList", chosen));
        // Clears the started-screen queue so that the next() call below meets the payment screen,
        // not the picker.
        ShopFlow.forgetStarted();
        // The address line joins province, city, county and street with no separators: 上海市 + 上海市 +
        // 徐汇区 + 漕溪北路88号.
        waitText(root(order), "收货地址 :上海市上海市徐汇区漕溪北路88号");
        // Waits for the shipping text to show again once the chosen address is known, before
        // submitting.
        waitText(root(order), "包邮");
        tap(root(order), "提交订单");
        next(PaySelectActivity.class);
        // The stored order carries the same joined address string that the page shows.
        assertTrue(StandIn.records("goodsOrder").contains("\"recipientAddress\":\"上海市上海市徐汇区漕溪北路88号\""));
    }

    /** An ordinary invoice's title and content (picked from the store's list) go with the order. */
    @Test
    public void invoiceDetailsGoWithTheOrder() {
        ShopFlow.signIn();
        OrderTrueActivity order = buyNow(1);
        deliver(order);
        // The invoice type is chosen in a dialog before the detail row is used.
        click(root(order), R.id.ll_shop_ticket_type);
        tap(ShopFlow.dialog(), "普通发票");
        click(root(order), R.id.ll_shop_ticket_detail);
        ShadowActivity.IntentForResult form = shadowOf(order).getNextStartedActivityForResult();
        // The invoice form is built by hand from the intent given for a result, so its result can
        // be passed back to the order page below.
        ShopTicketDetailActivity ticket = org.robolectric.Robolectric.buildActivity(ShopTicketDetailActivity.class, form.intent)
                .setup().get();
        // With an empty title, submitting only shows a toast and the form stays open.
        click(root(ticket), R.id.edt_ticket_submit);
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
        ((EditText) ticket.findViewById(R.id.edt_ticket_head)).setText("上海某某汽车服务有限公司");
        click(root(ticket), R.id.ll_select_ticket_content);
        // The content list is shown in a popup window, not a dialog, so it is found through the
        // application's latest popup.
        ListView contents = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_content);
        // Position 1 of the store's content list; the stored order expects the content 汽车配件 for
        // it.
        contents.performItemClick(null, 1, 1);
        click(root(ticket), R.id.edt_ticket_submit);
        // A valid submit finishes the form, which is what allows its result code and intent to be
        // read.
        assertTrue(ticket.isFinishing());
        // Forwards the form's result to the order page, as the system would do when the form
        // closes.
        shadowOf(order).receiveResult(form.intent, shadowOf(ticket).getResultCode(), shadowOf(ticket).getResultIntent());
        ShopFlow.forgetStarted();
        tap(root(order), "提交订单");
        next(PaySelectActivity.class);
        // invoiceType "1" is the value stored for the ordinary invoice, and the title and content
        // travel together in invoiceInfo.
        assertTrue(StandIn.records("goodsOrder").contains("\"invoiceType\":\"1\",\"invoiceInfo\":{\"content\":\"汽车配件\","
                + "\"title\":\"上海某某汽车服务有限公司\"}"));
    }

    /** From the goods page of the synthetic oil, buy now with the given count. */
    private static OrderTrueActivity buyNow(int count) {
        // Goods 3001 with spec 3101 is the synthetic oil; every purchase in this class starts from
        // it.
        ShopDetailActivity detail = ShopFlow.detail("3001", "3101");
        click(root(detail), R.id.tv_shop_buy);
        // The count dialog starts at one, so the plus button is clicked count − 1 times; for count
        // 2 that is a single click.
        for (int i = 1; i < count; i++) {
            click(ShopFlow.dialog(), R.id.btn_ship_jia);
        }
        // The buy button in the count dialog has the same id as the one on the page, but is looked
        // up in the dialog's view.
        click(ShopFlow.dialog(), R.id.tv_shop_buy);
        return next(OrderTrueActivity.class);
    }

    /**
     * Chooses express delivery, which the order page needs before it will submit or work out the
     * shipping.
     */
    private static void deliver(OrderTrueActivity order) {
        click(root(order), R.id.ll_shop_distribution_type);
        tap(ShopFlow.dialog(), "快递配送");
    }

    /**
     * Enters a promo code in its dialog and confirms it, then waits until the dialog is dismissed
     * so the check of the code has finished before the caller reads the toast or total.
     */
    private static void promo(OrderTrueActivity order, String code) {
        click(root(order), R.id.ll_shop_extension_code);
        ((EditText) ShopFlow.dialog().findViewById(R.id.popularize_edit)).setText(code);
        click(ShopFlow.dialog(), R.id.popularize_confirm);
        shows(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
