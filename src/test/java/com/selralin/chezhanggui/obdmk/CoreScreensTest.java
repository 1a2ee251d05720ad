/*
 * Opens each screen of the OBD, base library, photo and IM parts with Robolectric, once per row
 * that screens() returns. Each row gives the screen class, the intent extras its callers pass, a
 * view id to look up and, optionally, the text that view must show. The single test sets the
 * intent's component, runs the screen up to resumed, then checks that the view exists and shows
 * the expected text. Rows with a null text only check that the layout holds the view.
 */
package com.selralin.chezhanggui.obdmk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.ImageLoadActivity;
import com.selralin.chezhanggui.baselibrary.baselibrary.ImageSearchActivity;
import com.selralin.chezhanggui.obdmk.bean.BuliangBean;
import com.selralin.chezhanggui.obdmk.main.AddReport;
import com.selralin.chezhanggui.obdmk.main.BuliangActivity;
import com.selralin.chezhanggui.obdmk.main.ChooseCarActivity;
import com.selralin.chezhanggui.obdmk.main.DataFlow;
import com.selralin.chezhanggui.obdmk.main.HotViewActivity;
import com.selralin.chezhanggui.obdmk.main.IndexActivity;
import com.selralin.chezhanggui.obdmk.main.IndexActivity2;
import com.selralin.chezhanggui.obdmk.main.ReportDetail;
import com.selralin.chezhanggui.obdmk.main.ReportList;
import com.selralin.chezhanggui.obdmk.mycar.AddNewCarActivity;
import com.selralin.chezhanggui.obdmk.mycar.MyCarListActivity;
import com.selralin.chezhanggui.obdmk.mycar.SearchCarActivity;
import com.selralin.chezhanggui.obdmk.sos.SosActivity;
import com.selralin.chezhanggui.photolib.PhotoPagerActivity;
import com.selralin.chezhanggui.photolib.PhotoPickerActivity;
import com.selralin.chezhanggui.photolib.utils.PhotoPickerIntent;
import com.vellelia.ecomm.im.android.activity.FileActivity;
import com.vellelia.ecomm.im.android.activity.ImageActivity;
import com.vellelia.ecomm.im.android.activity.SearchFriendPopupActivity;
import com.vellelia.ecomm.im.android.utils.BKIMConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Every screen of the OBD module, base library, photo and IM parts opens with the extras its
 * callers give and shows its layout; where a value from the extras is shown, it lands in its field.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CoreScreensTest {

    private final Class<? extends Activity> screen;
    private final Intent intent;
    private final int viewId;
    private final String text;

    /**
     * name is used only for the runner's {0} display name, so it is not kept in a field.
     */
    public CoreScreensTest(String name, Class<? extends Activity> screen, Intent intent, int viewId, String text) {
        this.screen = screen;
        this.intent = intent;
        this.viewId = viewId;
        this.text = text;
    }

    /**
     * Takes key and value pairs in turn, so the length must be even. A Boolean, Integer or
     * ArrayList value goes in under its own putExtra overload, with an ArrayList stored as
     * Serializable, and any other value is cast to String, which throws for any other type.
     */
    private static Intent extras(Object... pairs) {
        Intent intent = new Intent();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof ArrayList) {
                intent.putExtra(key, (ArrayList<?>) value);
            } else {
                intent.putExtra(key, (String) value);
            }
        }
        return intent;
    }

    private static Object[] row(Class<? extends Activity> screen, Intent intent, int viewId, String text) {
        // The display name adds the expected text when there is one, so the two AddReport rows,
        // which share extras, show as "AddReport 异常" and "AddReport 正常".
        return new Object[]{screen.getSimpleName() + (text == null ? "" : " " + text), screen, intent, viewId, text};
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // One fault bean whose code, P0101, is expected in the first text row of BuliangActivity.
        BuliangBean bean = new BuliangBean();
        bean.setError("P0101");
        bean.setErrortime("2024-05-01");
        ArrayList<BuliangBean> beans = new ArrayList<>(Arrays.asList(bean));
        // The picker intent is built with PhotoPickerIntent, not extras(), and its count of 3 is
        // expected in the done button's text "完成(0/3)".
        Intent picker = new Intent();
        PhotoPickerIntent.setPhotoCount(picker, 3);
        PhotoPickerIntent.setShowCamera(picker, true);
        // Page counters are expected to count from one: position 0 of one image gives "1/1", and
        // current_item 1 of two photos gives "2/2".
        return Arrays.asList(
                // HomeFragment opens the hub with no extras; CarItemClickListener with selindex 0
                row(IndexActivity2.class, extras(), R.id.index_btn_begaintj, "开始检测"),
                row(IndexActivity2.class, extras("selindex", 1), R.id.listview_lishizuji, null),
                row(IndexActivity.class, extras(), R.id.index_btn_begaintj, "开始检测"),
                row(DataFlow.class, extras(), R.id.listview_dataflow, null),
                // FragmentAichejiankang: chassis abnormal, electrical normal
                row(AddReport.class, extras("dongli", true, "dipan", false, "cheshen", true, "dianqi", true, "qita", true),
                        R.id.txt_dipanxitong, "异常"),
                row(AddReport.class, extras("dongli", true, "dipan", false, "cheshen", true, "dianqi", true, "qita", true),
                        R.id.txt_dianqixitong, "正常"),
                row(ReportList.class, extras("carlabel", "苏A12345"), R.id.listview_error_diary, null),
                row(ReportDetail.class, extras("carlabel", "苏A12345",
                        "res", "13800000000&1000&2024-1-1&2024-2-1&正常&正常&正常&正常&正常&正常&正常&正常&正常&正常&正常&正常&正常&正常&好&注意"),
                        R.id.txt_chezhudianhua, "13800000000"),
                // a stored report whose rating and tip were left empty
                row(ReportDetail.class, extras("carlabel", "苏A12345",
                        "res", "13800000000&1000&2024-1-1&2024-2-1&正常&正常&正常&正常&正常&正常&正常&正常&正常&正常&正常&正常&正常&异常(原因：异响)&&"),
                        R.id.txt_qita, "异常(原因：异响)"),
                row(BuliangActivity.class, extras("beans", beans), android.R.id.text1, "P0101"),
                row(ChooseCarActivity.class, extras(), R.id.title_model_name, "车辆选择"),
                row(HotViewActivity.class, extras("dataList", new ArrayList<>(Arrays.asList("2024-05-01", "120.1,31.2;|120.2,31.3"))),
                        R.id.title_model_name, "我的足迹"),
                row(MyCarListActivity.class, extras(), R.id.title_model_name, "个人资料"),
                row(AddNewCarActivity.class, extras(), R.id.btn_tijiao, null),
                row(SearchCarActivity.class, extras(), R.id.title_model_name, "选择品牌"),
                row(SosActivity.class, extras(), R.id.index_viewpager, null),
                row(ImageLoadActivity.class, extras("position", 0, "path", new ArrayList<>(Arrays.asList("file:///a.jpg"))),
                        R.id.tv_page, "1/1"),
                row(ImageSearchActivity.class, extras("position", 0, "paths", new ArrayList<>(Arrays.asList("/a.jpg")), "path", "/a.jpg"),
                        R.id.tv_page, "1/1"),
                row(PhotoPickerActivity.class, picker, R.id.tv_done, "完成(0/3)"),
                row(PhotoPagerActivity.class, extras("current_item", 1, "photos", new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg"))),
                        R.id.tv_page, "2/2"),
                row(SearchFriendPopupActivity.class, extras(), R.id.et_friend_id, null),
                row(FileActivity.class, extras(BKIMConstants.FILE_NAME, "a.pdf", BKIMConstants.FILE_URL, "http://127.0.0.1:9/a.pdf"),
                        R.id.bkim_tv_title, "a.pdf"),
                row(ImageActivity.class, extras(BKIMConstants.IMAGE_URL, "http://127.0.0.1:9/a.png", BKIMConstants.FILE_NAME, "a.png"),
                        R.id.bkim_tv_title, "a.png"));
    }

    @Test
    public void opensWithItsLayout() {
        // extras() builds intents with no component, so the target screen is set on the intent
        // here, before it is built.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        // setup runs the screen through create, start and resume and makes it visible, so the
        // layout and anything filled in on start already apply.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        View view = activity.findViewById(viewId);
        // The view must exist in whatever layout the screen chose for the given extras.
        assertNotNull(view);
        if (text != null) {
            // The view found for a text row must be a TextView; any other view type makes the cast
            // throw.
            assertEquals(text, ((TextView) view).getText().toString());
        }
    }
}
