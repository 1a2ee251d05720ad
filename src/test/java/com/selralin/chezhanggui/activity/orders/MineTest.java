/*
 * Covers the mine tab's account pages. This includes withdrawing from the balance and listing
 * transactions, claiming a red packet, and opening club cards and promotion codes. It also covers
 * moving favourites to the cart, deleting favourites and footprints, and adding, editing,
 * defaulting, deleting and picking shipping addresses. Each test enters through
 * OrdersFlow.openFromMine, drives screens by their visible text, and checks results against
 * records from OrdersFlow.record or StandIn.records. The helpers confirm, firstRow and row wait
 * for the app's dialogs and lists before touching them. Fixed record ids tie each assertion to the
 * seeded data.
 */
package com.selralin.chezhanggui.activity.orders;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.MyFavoriteActivity;
import com.selralin.chezhanggui.MyFootprintActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.AddAddressActivity;
import com.selralin.chezhanggui.activity.AddressMangerActivity;
import com.selralin.chezhanggui.activity.CardBagActivity;
import com.selralin.chezhanggui.activity.ClubCardActivity;
import com.selralin.chezhanggui.activity.DrawMoneyActivity;
import com.selralin.chezhanggui.activity.EditAddressActivity;
import com.selralin.chezhanggui.activity.MyMoneyActivity;
import com.selralin.chezhanggui.activity.PopularizeCardActivity;
import com.selralin.chezhanggui.activity.RedBagActivity;
import com.selralin.chezhanggui.activity.SelectAddressAreaActivity;
import com.selralin.chezhanggui.activity.StoreIndexActivity;
import com.selralin.chezhanggui.activity.TransactionRecordDetailActivity;
import com.selralin.chezhanggui.activity.TransactionRecordsActivity;
import com.selralin.chezhanggui.entity.AddressList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's money, card bag, favourites, footprint and shipping addresses. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Presses the positive button of the latest AlertDialog, after Await.clickGap. That dialog
     * must already be showing, as raised by a preceding long-click or delete.
     */
    private static void confirm() {
        Await.clickGap();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Waits until the RecyclerView has laid out at least one child, then returns child 0. That is
     * the first attached row, which is adapter position 0 only while the list is at its top.
     */
    private static View firstRow(Activity screen, int list) {
        RecyclerView rows = screen.findViewById(list);
        Await.until(() -> rows.getChildCount() > 0);
        return rows.getChildAt(0);
    }

    /** The list's row that shows the text (the list scrolled to its top). */
    private static View row(RecyclerView list, String text) {
        // A one-element array lets the lambda store the match it finds.
        View[] row = new View[1];
        Await.until(() -> {
            // Each poll scrolls back to the top before scanning, so only rows attached at the top
            // are checked; a row further down is never found.
            list.scrollToPosition(0);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppFlow.findText(list.getChildAt(i), text) != null) {
                    // The loop does not break, so when several rows show the text, the last
                    // attached one is returned.
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    @Test
    public void balanceIsWithdrawnAndTransactionsListed() throws Exception {
        // The row is matched by its full label, so the balance it displays must be 268.50 for the
        // tap to find it.
        MyMoneyActivity money = OrdersFlow.openFromMine("余额: 268.50元", MyMoneyActivity.class);
        OrdersFlow.see(money, "268.50");
        OrdersFlow.tap(money, "提现");
        DrawMoneyActivity draw = AppFlow.follow(DrawMoneyActivity.class);
        ((EditText) draw.findViewById(R.id.edt_alipay_number)).setText("zhangwei@example.com");
        ((EditText) draw.findViewById(R.id.ect_name)).setText("张伟");
        EditText amount = draw.findViewById(R.id.edt_up_money);
        // A lone "." is refused as no amount, and 500 is refused as more than the balance. The
        // amount 50 then succeeds, leaving 268.50 − 50 = 218.5 in user 1's record.
        amount.setText(".");
        OrdersFlow.tap(draw, "确认提现");
        Await.until(() -> "请输入提现金额".equals(ShadowToast.getTextOfLatestToast()));
        amount.setText("500");
        OrdersFlow.tap(draw, "确认提现");
        Await.until(() -> "超出余额，最大可提现268.50".equals(ShadowToast.getTextOfLatestToast()));
        amount.setText("50");
        OrdersFlow.tap(draw, "确认提现");
        Await.until(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(218.5, OrdersFlow.record("user", 1).getDouble("balance"), 0.001);
        // Record 984 is expected to be the new withdrawal, with its amount stored as negative.
        JSONObject withdrawal = OrdersFlow.record("exchangeLog", 984);
        assertEquals(-50, withdrawal.getDouble("eAmount"), 0.001);
        assertEquals("zhangwei@example.com", withdrawal.getString("inputAccount"));

        OrdersFlow.tap(money, "明细");
        TransactionRecordsActivity query = AppFlow.follow(TransactionRecordsActivity.class);
        OrdersFlow.tap(query, "查询");
        TransactionRecordDetailActivity records = AppFlow.follow(TransactionRecordDetailActivity.class);
        OrdersFlow.see(records, "充值");
        OrdersFlow.tap(records, "提现");
        OrdersFlow.see(records, "-50.0");
        // The arguments are clickable false and onScreen true, so any visible view reading 充值
        // counts. After the 提现 filter, none may remain.
        assertNull(OrdersFlow.shown(records.getWindow().getDecorView(), "充值", false, true));
    }

    @Test
    public void redPacketIsClaimedAndCardsShown() throws Exception {
        CardBagActivity bag = OrdersFlow.openFromMine("卡包", CardBagActivity.class);
        OrdersFlow.tap(bag, "红包");
        RedBagActivity redPackets = AppFlow.follow(RedBagActivity.class);
        OrdersFlow.tap(redPackets, "去领取");
        OrdersFlow.tap(redPackets, "领取");
        Await.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // After claiming, red paper 915 is expected to exist with hasUsed 0.
        assertEquals(0, OrdersFlow.record("redPaper", 915).getInt("hasUsed"));

        OrdersFlow.tap(bag, "俱乐部卡");
        ClubCardActivity clubs = AppFlow.follow(ClubCardActivity.class);
        OrdersFlow.see(clubs, "金卡会员");
        // A store record is put under "store" before the long-click. The started intent's
        // storeInfo extra is then expected to carry that store's name.
        StandIn.put("store", "{\"id\": 11, \"storeId\": 11, \"name\": \"车掌柜旗舰店\", \"storeLogo\": \"store/11.png\"}");
        firstRow(clubs, R.id.rv_club_card_list).findViewById(R.id.ll_club_card_item).performLongClick();
        // OrdersFlow.started only waits for the intent; the store screen itself is never built.
        Intent store = OrdersFlow.started();
        assertEquals(StoreIndexActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("车掌柜旗舰店", ((com.selralin.chezhanggui.entity.Store) store.getSerializableExtra("storeInfo")).name);

        OrdersFlow.tap(bag, "推广码");
        PopularizeCardActivity codes = AppFlow.follow(PopularizeCardActivity.class);
        OrdersFlow.see(codes, "分享码：CZG8K2M");
        firstRow(codes, R.id.rv_red_bag_list).findViewById(R.id.ll_shop_shape_code).performLongClick();
        confirm();
        // Deleting the promotion code is confirmed by waiting until record 961 is gone.
        Await.until(() -> OrdersFlow.record("extensionCode", 961) == null);
    }

    @Test
    public void favouritesGoToTheCartAndAreDeleted() throws Exception {
        MyFavoriteActivity favourites = OrdersFlow.openFromMine("我的收藏", MyFavoriteActivity.class);
        OrdersFlow.see(favourites, "前刹车片");
        // Only the first row's check box is ticked, so only that favourite is added to the cart.
        firstRow(favourites, R.id.rv_list).findViewById(R.id.ck_choose_state).performClick();
        OrdersFlow.tap(favourites, "加入购物车");
        Await.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray cart = new JSONArray(StandIn.records("cartGoods"));
        // The cart is scanned for spec 3103. inCart stays 0 if no entry matches, and the last
        // match wins if several do.
        int inCart = 0;
        for (int i = 0; i < cart.length(); i++) {
            if (cart.getJSONObject(i).getInt("specid") == 3103) {
                inCart = cart.getJSONObject(i).getInt("showAmount");
            }
        }
        assertTrue(inCart > 0);

        // Selecting all before deleting is why both favourites 701 and 702 must be gone.
        OrdersFlow.tap(favourites, "全选");
        OrdersFlow.tap(favourites, "删除");
        confirm();
        Await.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(OrdersFlow.record("goodsFavourite", 701));
        assertNull(OrdersFlow.record("goodsFavourite", 702));
        // Switching to the 店铺 tab shows store favourites, which are removed by a long-click
        // instead.
        OrdersFlow.tap(favourites, "店铺");
        OrdersFlow.see(favourites, "速修汽车服务中心");
        firstRow(favourites, R.id.rv_list).findViewById(R.id.ll_item_foot).performLongClick();
        // This confirmation is matched by its 确定 text in the latest dialog, not by the positive
        // button.
        OrdersFlow.tapInDialog("确定");
        Await.until(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(OrdersFlow.record("storeFavourite", 751));

        MyFootprintActivity footprint = OrdersFlow.open("我的足迹", MyFootprintActivity.class);
        OrdersFlow.see(footprint, "全合成机油 5W-30 4L");
        OrdersFlow.tap(footprint, "全选");
        OrdersFlow.tap(footprint, "删除");
        // Selecting all and deleting in the footprint list removes both records 811 and 812.
        Await.until(() -> OrdersFlow.record("browseHistory", 811) == null);
        assertNull(OrdersFlow.record("browseHistory", 812));
    }

    @Test
    public void addressIsAddedEditedDeletedAndPicked() throws Exception {
        AddressMangerActivity addresses = OrdersFlow.openFromMine("地址管理", AddressMangerActivity.class);
        OrdersFlow.see(addresses, "北京市北京市朝阳区建国路88号");
        OrdersFlow.tap(addresses, "新增收货地址");
        AddAddressActivity add = AppFlow.follow(AddAddressActivity.class);
        OrdersFlow.tap(add, "所在地区");
        // Each tap on a province, city or district is made on a newly followed
        // SelectAddressAreaActivity, one per level.
        OrdersFlow.tap(AppFlow.follow(SelectAddressAreaActivity.class), "广东省");
        OrdersFlow.tap(AppFlow.follow(SelectAddressAreaActivity.class), "深圳市");
        OrdersFlow.tap(AppFlow.follow(SelectAddressAreaActivity.class), "南山区");
        // The postcode is expected to be filled in from the chosen district, not typed.
        OrdersFlow.see(add, "518052");
        ((EditText) add.findViewById(R.id.edt_address_get_person)).setText("张伟");
        ((EditText) add.findViewById(R.id.edt_address_mobile)).setText("13800138000");
        ((EditText) add.findViewById(R.id.edt_address_detail)).setText("科技园南区 8 栋");
        ((EditText) add.findViewById(R.id.edt_address_label)).setText("公司");
        OrdersFlow.tap(add, "设为默认地址");
        OrdersFlow.tap(add, "保存");
        RecyclerView list = addresses.findViewById(R.id.rv_address_list);
        // A new address is expected at the end of the list, so each poll scrolls to the last
        // adapter position before searching.
        Await.until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return AppFlow.findText(list, "广东省深圳市南山区科技园南区 8 栋") != null;
        });
        JSONArray kept = new JSONArray(StandIn.records("address"));
        // The last stored address record is taken as the one just made.
        JSONObject made = kept.getJSONObject(kept.length() - 1);
        assertEquals("518052", made.getString("postCode"));
        assertEquals(1, made.getInt("defaultAddress"));

        // a row is edited, made the default, and deleted
        row(list, "北京市北京市朝阳区建国路88号").findViewById(R.id.ll_address_long_click).performClick();
        EditAddressActivity edit = AppFlow.follow(EditAddressActivity.class);
        ((EditText) edit.findViewById(R.id.edt_address_detail)).setText("建国路99号");
        OrdersFlow.tap(edit, "保存");
        // optString returns an empty string while the field is missing, so the wait only ends once
        // record 601's detail reads 建国路99号.
        Await.until(() -> "建国路99号".equals(OrdersFlow.record("address", 601).optString("address")));
        assertEquals("朝阳区", OrdersFlow.record("address", 601).getString("county"));
        // The row is looked up by its edited text. Making 601 the default must clear the flag on
        // the address added earlier, so only one default remains.
        row(list, "北京市北京市朝阳区建国路99号").findViewById(R.id.rb_is_default).performClick();
        Await.until(() -> OrdersFlow.record("address", 601).optInt("defaultAddress") == 1);
        assertEquals(0, OrdersFlow.record("address", made.getLong("id")).getInt("defaultAddress"));
        // A long-click on the row asks for deletion, and confirm() accepts it.
        row(list, "北京市北京市朝阳区建国路99号").findViewById(R.id.ll_address_long_click).performLongClick();
        confirm();
        Await.until(() -> OrdersFlow.record("address", 601) == null);

        // an order page picks its address here
        Activity picker = Robolectric.buildActivity(AddressMangerActivity.class,
                new Intent().putExtra("address", 500)).setup().get();
        // Built with an "address" extra, the manager answers a tap with RESULT_OK and the chosen
        // AddressList instead of opening the editor.
        OrdersFlow.tap(picker, "北京市北京市海淀区中关村大街1号");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // 602 is the id of the tapped 海淀区 address.
        assertEquals(602, ((AddressList) shadowOf(picker).getResultIntent().getSerializableExtra("AddressList")).addressId);
    }
}
