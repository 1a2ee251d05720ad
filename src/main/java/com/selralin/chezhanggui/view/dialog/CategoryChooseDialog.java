/*
 * Shows a bottom-anchored, full-width dialog where the user picks a reason from a wheel and may
 * type a note, then returns both through OnChooseClickListener. showDialog builds and shows a
 * fresh Dialog on every call and then runs init. init wires the confirm button and note field and
 * calls getHttpData, which fills mDictionaryVos with a fixed list chosen by mComeFrom; getData
 * then feeds the names to the wheel. The wheel's selection callback writes mSelectedIndex, which
 * the confirm handler reads as a one-based position into mDictionaryVos.
 */
package com.selralin.chezhanggui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.selralin.chezhanggui.BaseApplication;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.entity.DictionaryVo;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class CategoryChooseDialog {
    private final Context mContext;
    Dialog dialog;
    private View mView;
    private LayoutInflater inflater;
    private WheelView wvCategory;
    private TextView mTvSure;
    List<DictionaryVo> mDictionaryVos = new ArrayList<>();
    /**
     * One-based wheel position: 1 means mDictionaryVos.get(0). showDialog resets it to 1, so each
     * showing starts at the first entry whatever was picked last time.
     */
    int mSelectedIndex = 1;
    /**
     * Selects the reason list in getHttpData. Only 1 and 2 are handled; any other value leaves the
     * list empty.
     */
    private final int mComeFrom;
    EditText etNote;

    public CategoryChooseDialog(Context context, int mComeFrom) {//1 and 2
        this.mContext = context;
        this.mComeFrom = mComeFrom;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void showDialog() {
        // The view is inflated again on each call, so init must run after this to look up the new
        // wheel, button and note field.
        this.mView = inflater.inflate(R.layout.dialog_category_choose, null);
        mSelectedIndex = 1;
        dialog = new Dialog(mContext, R.style.MyDialog);
        //设置内容
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(true);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog弹出动画
        dialogWindow.setWindowAnimations(R.style.menushow);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //窗口位于底部居中
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        //窗口宽度为屏幕宽度
        lp.width = BaseApplication.widthPixels * 1;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        dialog.show();
        init();
    }

    //点击回调
    public interface OnChooseClickListener {
        void onChooseClick(DictionaryVo dictionaryVo, String mNote);
    }

    OnChooseClickListener listener;

    public void setOnChooseClickListener(OnChooseClickListener listener) {
        this.listener = listener;
    }

    private void init() {
        wvCategory = (WheelView) mView.findViewById(R.id.wheel_view);
        // With offset 1, the code treats wheel positions as starting at 1, which is why
        // mSelectedIndex is decremented before indexing the list.
        wvCategory.setOffset(1);
        mTvSure = (TextView) mView.findViewById(R.id.tv_dialog_category_sure);
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                // With no listener set, the click does nothing and the dialog stays open.
                if (listener != null) {
                    // A position of 0 or an empty list (mComeFrom not 1 or 2) skips the callback
                    // but still dismisses. Example: mSelectedIndex 3 reads mDictionaryVos.get(2),
                    // the entry with id 3.
                    if ((mSelectedIndex - 1) >= 0) {
                        if (mDictionaryVos.size() > 0) {
                            DictionaryVo dictionaryVo = mDictionaryVos.get(mSelectedIndex - 1);
                            listener.onChooseClick(dictionaryVo, etNote.getText().toString());
                        }
                    }
                    dialog.dismiss();
                }
            }
        });
        etNote = (EditText) mView.findViewById(R.id.et_dialog_category_note);
        getHttpData();
    }

    private void getHttpData() {
        // Cleared first so a repeated showDialog does not append a second copy of the reasons.
        mDictionaryVos.clear();
        // Both lists hold five entries with ids 1 to 5 in wheel order; they differ only in the
        // third entry's text.
        if (mComeFrom == 1) {
            DictionaryVo dictionaryVo = new DictionaryVo();
            dictionaryVo.id = 1;
            dictionaryVo.dictionaryName = "我不想买了";
            mDictionaryVos.add(dictionaryVo);
            DictionaryVo dictionaryVo2 = new DictionaryVo();
            dictionaryVo2.id = 2;
            dictionaryVo2.dictionaryName = "信息填写错误，重新拍";
            mDictionaryVos.add(dictionaryVo2);
            DictionaryVo dictionaryVo3 = new DictionaryVo();
            dictionaryVo3.id = 3;
            dictionaryVo3.dictionaryName = "卖家缺货";
            mDictionaryVos.add(dictionaryVo3);
            DictionaryVo dictionaryVo4 = new DictionaryVo();
            dictionaryVo4.id = 4;
            dictionaryVo4.dictionaryName = "同城见面交易";
            mDictionaryVos.add(dictionaryVo4);
            DictionaryVo dictionaryVo5 = new DictionaryVo();
            dictionaryVo5.id = 5;
            dictionaryVo5.dictionaryName = "其他原因";
            mDictionaryVos.add(dictionaryVo5);
        } else if (mComeFrom == 2) {
            DictionaryVo dictionaryVo = new DictionaryVo();
            dictionaryVo.id = 1;
            dictionaryVo.dictionaryName = "我不想买了";
            mDictionaryVos.add(dictionaryVo);
            DictionaryVo dictionaryVo2 = new DictionaryVo();
            dictionaryVo2.id = 2;
            dictionaryVo2.dictionaryName = "信息填写错误，重新拍";
            mDictionaryVos.add(dictionaryVo2);
            DictionaryVo dictionaryVo3 = new DictionaryVo();
            dictionaryVo3.id = 3;
            dictionaryVo3.dictionaryName = "服务选错";
            mDictionaryVos.add(dictionaryVo3);
            DictionaryVo dictionaryVo4 = new DictionaryVo();
            dictionaryVo4.id = 4;
            dictionaryVo4.dictionaryName = "同城见面交易";
            mDictionaryVos.add(dictionaryVo4);
            DictionaryVo dictionaryVo5 = new DictionaryVo();
            dictionaryVo5.id = 5;
            dictionaryVo5.dictionaryName = "其他原因";
            mDictionaryVos.add(dictionaryVo5);
        }
        getData();
    }

    private List<String> getData() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < mDictionaryVos.size(); i++) {
            data.add(mDictionaryVos.get(i).dictionaryName);
        }
        // Items are set in list order, so under the one-based convention wheel position n maps to
        // mDictionaryVos entry n-1.
        wvCategory.setItems(data);

        wvCategory.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Keeps the latest wheel position; the item text is ignored because the confirm
                // handler looks the entry up by index.
                mSelectedIndex = selectedIndex;
            }
        });
        return data;
    }
}
