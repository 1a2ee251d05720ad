/*
 * Exercises the discover tab, its notice and knowledge screens, comments and the mine tab's
 * favourite knowledge under Robolectric. Each test checks the records StandIn keeps, read back as
 * JSON text through StandIn.records. row is also used by MessagesTest and RepairStationTest; root
 * and waitText come from RepairStationTest. The class runs on a 1600dp-high screen, so lists lay
 * out more rows for the text lookups. Each test first clears the static sign-in state, and the
 * tests that need a user sign in through AppFlow.startSignedIn.
 */
package com.selralin.chezhanggui.activity.repair;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.AppFlow;
import com.selralin.chezhanggui.Await;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.FindKnowledgeTwoPageActivity;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.activity.KnowledgeDetailActivity;
import com.selralin.chezhanggui.activity.NewNoticeDetailActivity;
import com.selralin.chezhanggui.activity.ProductMessageDetailActivity;
import com.selralin.chezhanggui.activity.ReviewListActivity;
import com.selralin.chezhanggui.activity.ShopListActivity;
import com.selralin.chezhanggui.activity.UserCarKnowledgeActivity;
import com.selralin.chezhanggui.activity.login.LoginActivity;
import com.selralin.chezhanggui.entity.AdvInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

import static com.selralin.chezhanggui.activity.repair.RepairStationTest.root;
import static com.selralin.chezhanggui.activity.repair.RepairStationTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discover tab: notices, knowledge articles by type, favourites, comments; the user's
 * favourite knowledge in the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DiscoverTest {

    @Before
    public void signedOut() {
        // isLogin and userVo are static, so without this reset a previous test's sign-in would
        // carry into the next one.
        Await.quiet();
        AppConfig.isLogin = false;
        AppConfig.userVo = null;
    }

    /** The row of a list that shows the text. */
    static View row(View root, String text) {
        View view = AppFlow.findText(root, text);
        // Climbs from the matched text until its parent is the RecyclerView, giving the item view.
        // Callers can then search inside one row when several rows show the same label, such as
        // 收藏. The text must lie inside a RecyclerView item.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void knowledgeTabListsATypesArticlesToReadAndFavourite() {
        HomeActivity home = AppFlow.startSignedIn();
        // The bottom navigation's 发现 entry shows the discover tab with the newest notices.
        AppFlow.clickText(home.findViewById(R.id.bnl_home), "发现");
        waitText(home, "春季车辆保养提醒");
        AppFlow.clickText(root(home), "春季车辆保养提醒");
        NewNoticeDetailActivity notice = AppFlow.follow(NewNoticeDetailActivity.class);
        assertNotNull(AppFlow.findText(root(notice), "春季车辆保养提醒"));
        // The promotions button swaps the list to promotion notices, each opening the same notice
        // detail screen.
        home.findViewById(R.id.rb_find_newest_sales_promotion).performClick();
        waitText(home, "五一保养套餐八折");
        AppFlow.clickText(root(home), "五一保养套餐八折");
        assertNotNull(AppFlow.findText(root(AppFlow.follow(NewNoticeDetailActivity.class)), "五一保养套餐八折"));

        home.findViewById(R.id.rb_find_newest_knowledge).performClick();
        // The knowledge button selects pager page 2, the third page, which lists knowledge types.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.vp_find_list_content)).getCurrentItem());
        waitText(home, "发动机");
        AppFlow.clickText(root(home), "发动机");
        FindKnowledgeTwoPageActivity list = AppFlow.follow(FindKnowledgeTwoPageActivity.class);
        waitText(list, "发动机异响的常见原因");
        // The row of article 3012 already shows 已收藏 from its stored favourite, while the row of
        // 3011 still offers 收藏.
        assertNotNull(AppFlow.findText(row(root(list), "发动机积碳怎么清理"), "已收藏"));
        AppFlow.clickText(row(root(list), "发动机异响的常见原因"), "收藏");
        // Favouriting writes an articleFav record whose artId is the string "3011".
        Await.until(() -> StandIn.records("articleFav").contains("\"artId\":\"3011\""));
        // The row's car-brand text opens a dialog listing the brands, closed again with 关闭.
        AppFlow.clickText(row(root(list), "发动机异响的常见原因"), "大众 , 丰田");
        assertNotNull(AppFlow.findText(dialog(), "丰田"));
        AppFlow.clickText(dialog(), "关闭");

        AppFlow.clickText(root(list), "发动机异响的常见原因");
        KnowledgeDetailActivity detail = AppFlow.follow(KnowledgeDetailActivity.class);
        waitText(detail, "发动机异响的常见原因");
        // The favourite made above shows as the selected enshrine image, and the comment count
        // reads 3.
        assertTrue(detail.findViewById(R.id.image_enshrine).isSelected());
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_knowledge_number)).getText().toString());
        AppFlow.clickText(root(detail), "适用车型");
        // The models dialog is polled for because its rows can arrive after it opens; the products
        // dialog is handled the same way.
        Await.until(() -> AppFlow.findText(dialog(), "朗逸 2019款 1.5L") != null);
        AppFlow.clickText(dialog(), "关闭");
        AppFlow.clickText(root(detail), "配套产品");
        Await.until(() -> AppFlow.findText(dialog(), "发电机皮带") != null);
        AppFlow.clickText(dialog(), "查找商品");
        // the goods search finds the part by its OE code
        waitText(AppFlow.follow(ShopListActivity.class), "多楔带 6PK1035");
    }

    /**
     * Returns the decor view of the latest dialog, or null when no dialog has been shown, so it
     * can be called inside a wait before a dialog exists.
     */
    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }

    @Test
    public void commentsArePublishedLikedAndAnswered() {
        AppFlow.startSignedIn();
        // The artId extra is a long, and the detail opens article 3011 directly without going
        // through the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgeDetailActivity.class);
        intent.putExtra("artId", 3011L);
        KnowledgeDetailActivity detail = Robolectric.buildActivity(KnowledgeDetailActivity.class, intent).setup().get();
        waitText(detail, "发动机异响的常见原因");
        AppFlow.clickText(root(detail), "写评论");
        // send fills the comment dialog and presses 发送. The count then goes from 3 to 4 and a
        // comment record holds the text.
        send(ShadowDialog.getLatestDialog(), "正时链条也要检查");
        TextView count = detail.findViewById(R.id.tv_knowledge_number);
        Await.until(() -> "4".contentEquals(count.getText()));
        assertTrue(StandIn.records("comment").contains("正时链条也要检查"));

        AppFlow.clickText(root(detail), "评论");
        ReviewListActivity review = AppFlow.follow(ReviewListActivity.class);
        waitText(review, "正时链条也要检查");
        assertNotNull(AppFlow.findText(root(review), "请问换皮带花了多少钱？"));
        View first = row(root(review), "我的车也有这个问题，换了皮带就好了。");
        // The first comment starts with one like, and tapping layout_like makes it 2. The row is
        // looked up again inside the wait because the list may rebind its rows after the change.
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_give_like_number)).getText().toString());
        first.findViewById(R.id.layout_like).performClick();
        Await.until(() -> "2".contentEquals(((TextView) row(root(review), "我的车也有这个问题，换了皮带就好了。")
                .findViewById(R.id.tv_give_like_number)).getText()));
        Await.clickGap();
        // Tapping a comment's photo opens the reply dialog, and the reply then shows in the list.
        row(root(review), "我的车也有这个问题，换了皮带就好了。").findViewById(R.id.iv_mine_photo).performClick();
        send(ShadowDialog.getLatestDialog(), "三百块左右");
        waitText(review, "三百块左右");

        review.finish();
        // Finishing the list sets result code 1 and hands back the new count 4 as the commentcount
        // string extra.
        assertEquals(1, shadowOf(review).getResultCode());
        assertEquals("4", shadowOf(review).getResultIntent().getStringExtra("commentcount"));
    }

    /**
     * The dialog must hold edit_commentaries_content. A blank text is refused with a toast, as
     * articleRulesAndErrors checks.
     */
    static void send(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.edit_commentaries_content)).setText(text);
        AppFlow.clickText(dialog.getWindow().getDecorView(), "发送");
    }

    @Test
    public void mineListsTheFavouriteKnowledgeAndCancelsOne() {
        HomeActivity home = AppFlow.startSignedIn();
        AppFlow.clickText(home.findViewById(R.id.bnl_home), "我的");
        AppFlow.clickText(root(home), "用车知识");
        UserCarKnowledgeActivity mine = AppFlow.follow(UserCarKnowledgeActivity.class);
        waitText(mine, "发动机积碳怎么清理");
        assertNotNull(AppFlow.findText(root(mine), "机油更换周期说明"));
        // 取消收藏 removes both the row and article 3012's articleFav record.
        AppFlow.clickText(row(root(mine), "发动机积碳怎么清理"), "取消收藏");
        Await.until(() -> AppFlow.findText(root(mine), "发动机积碳怎么清理") == null);
        assertFalse(StandIn.records("articleFav").contains("3012"));
    }

    @Test
    public void articleRulesAndErrors() {
        // StandIn is started but no one signs in, so the list screen sends the user to
        // LoginActivity, read from the next started activity.
        StandIn.start();
        Intent engine = new Intent(RuntimeEnvironment.getApplication(), FindKnowledgeTwoPageActivity.class);
        engine.putExtra("name", "发动机");
        engine.putExtra("type", "301");
        Robolectric.buildActivity(FindKnowledgeTwoPageActivity.class, engine).setup();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        AppFlow.startSignedIn();
        FindKnowledgeTwoPageActivity list = Robolectric.buildActivity(FindKnowledgeTwoPageActivity.class, engine)
                .setup().get();
        waitText(list, "冷启动抖动排查");
        ((EditText) list.findViewById(R.id.edt_title)).setText("刹车");
        AppFlow.clickText(root(list), "搜索");
        waitText(list, "暂无数据");
        assertEquals(View.GONE, list.findViewById(R.id.ptr_fresh).getVisibility());

        Intent missing = new Intent(RuntimeEnvironment.getApplication(), KnowledgeDetailActivity.class);
        // An unknown artId, 9999, makes the detail finish itself.
        missing.putExtra("artId", 9999L);
        KnowledgeDetailActivity none = Robolectric.buildActivity(KnowledgeDetailActivity.class, missing).setup().get();
        Await.until(none::isFinishing);

        // The AdvInfo is built in memory and passed whole as the AdvInfo extra. The screen shows
        // the date part of billdate and a visible picture view.
        AdvInfo adv = new AdvInfo();
        adv.advtitle = "博世雨刮新品上市";
        adv.billdate = "2024-04-08 10:00:00";
        adv.advimage = "adv/bosch.png";
        adv.advContent = "<p>静音无痕</p>";
        Intent product = new Intent(RuntimeEnvironment.getApplication(), ProductMessageDetailActivity.class);
        product.putExtra("AdvInfo", adv);
        ProductMessageDetailActivity news = Robolectric.buildActivity(ProductMessageDetailActivity.class, product)
                .setup().get();
        assertNotNull(AppFlow.findText(root(news), "2024-04-08"));
        assertEquals(View.VISIBLE, news.findViewById(R.id.image_show_pic).getVisibility());

        Intent comments = new Intent(RuntimeEnvironment.getApplication(), KnowledgeDetailActivity.class);
        comments.putExtra("artId", 3011L);
        KnowledgeDetailActivity detail = Robolectric.buildActivity(KnowledgeDetailActivity.class, comments)
                .setup().get();
        waitText(detail, "发动机异响的常见原因");
        AppFlow.clickText(root(detail), "评论");
        ReviewListActivity review = AppFlow.follow(ReviewListActivity.class);
        waitText(review, "感谢分享，很实用。");
        row(root(review), "感谢分享，很实用。").findViewById(R.id.iv_mine_photo).performClick();
        // A reply of a single space counts as empty and is refused at once with a toast, so the
        // assertion needs no wait.
        send(ShadowDialog.getLatestDialog(), " ");
        assertEquals("回复内容不能为空!", ShadowToast.getTextOfLatestToast());
        // Reporting a comment writes a praise record whose praise value is "-1".
        row(root(review), "感谢分享，很实用。").findViewById(R.id.layout_report).performClick();
        Await.until(() -> "举报成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StandIn.records("praise").contains("\"praise\":\"-1\""));
    }
}
