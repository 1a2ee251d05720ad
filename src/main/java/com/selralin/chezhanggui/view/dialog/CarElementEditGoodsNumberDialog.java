/*
 * Dialog for editing an item quantity between 1 and a stock limit, using minus and plus buttons, a
 * text field, and save and cancel buttons. Clicks pass from onClick through the same single-click
 * filter as CallDialog into handleClick, which dispatches by view id. Minus and plus rewrite the
 * field in place. Save checks the text, then saveGoodsNumber parses and bounds it, reports a valid
 * number through the OnSave callback and dismisses. Cancel and save both close the soft keyboard
 * that initViews opens.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.KeyBoardUtils;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CarElementEditGoodsNumberDialog extends BaseDialog implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickPart = null;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.edt_show_number)
    EditText edtNumber;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.but_cancel)
    Button butCancel;
    @BindView(R.id.but_save)
    Button butSave;

    /**
     * Upper bound for the quantity: it caps the plus button, clamps saved values and sets how many
     * characters the field accepts.
     */
    private final int maxAmount;
    /**
     * Receives the quantity only after it passes every check in saveGoodsNumber; cancel never
     * calls it.
     */
    private final OnSave onSave;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CarElementEditGoodsNumberDialog.java", CarElementEditGoodsNumberDialog.class);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.selralin.chezhanggui.view.dialog.CarElementEditGoodsNumberDialog", "android.view.View", "view", "",
                        "void"), 69);
    }

    public CarElementEditGoodsNumberDialog(Context context, @NonNull String oldNumber, int maxAmount, @NonNull OnSave onSave) {
        super(context, R.layout.dialog_layout_editgoods_number);
        this.maxAmount = maxAmount;
        this.onSave = onSave;
        // oldNumber must be non-null, since its length positions the cursor.
        initViews(oldNumber);
    }

    private void initViews(@NonNull String oldNumber) {
        tvTitle.setText("修改商品数量");
        setOnClickListeners(this, tvJian, tvAdd, edtNumber, butCancel, butSave);
        edtNumber.setText(oldNumber);
        KeyBoardUtils.openKeybord(edtNumber, mContext);
        // Limits input to as many characters as maxAmount has digits. For example, a limit of 250
        // allows three characters, so 999 can be typed but is clamped on save.
        int length = String.valueOf(maxAmount).length();
        if (length > 0) {
            edtNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
        // Places the cursor after the prefilled number so that typing appends to it.
        edtNumber.setSelection(oldNumber.length());
        edtNumber.requestFocus();
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
        onClickAdvice(this, view, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Single-click guard: ignores fast repeated clicks on the same view
    private static void onClickAdvice(CarElementEditGoodsNumberDialog dialog, View view, SingleClickAspect aspect,
            ProceedingJoinPoint joinPoint) {
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // Same rule as CallDialog: a click is skipped only when a view argument exists, the
        // isDoubleClick flag is off and isFastDoubleClick is true. The flag is reset after each
        // handled click.
        if (clickedView == null
                || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            dialog.handleClick(view);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jian:
                reduction();
                break;
            case R.id.tv_add:
                addGoodsNumber();
                break;
            case R.id.but_cancel:
                KeyBoardUtils.closeKeybord(edtNumber, mContext);
                dismiss();
                break;
            case R.id.but_save:
                KeyBoardUtils.closeKeybord(edtNumber, mContext);
                // Blank text is refused here before any parsing.
                if (TextUtils.isEmpty(edtNumber.getText().toString().trim())) {
                    ToastUtil.showToastDefault(mContext, "请输入商品数量");
                    return;
                }
                // Rejects any text with a leading zero, such as 0 or 05, so zero can never be
                // saved and padded numbers are not accepted.
                if (edtNumber.getText().toString().trim().startsWith("0")) {
                    ToastUtil.showToastDefault(mContext, "请输入正确的商品数量");
                    return;
                }
                saveGoodsNumber();
                break;
            default:
                break;
        }
    }

    private void saveGoodsNumber() {
        String number = edtNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(number)) {
            try {
                int num = Integer.parseInt(number);
                // A value over the limit is not saved. With a limit of 20 and input 35, the field
                // is reset to 20 and the dialog stays open for another save.
                if (maxAmount < num) {
                    String max = String.valueOf(maxAmount);
                    edtNumber.setText(max);
                    edtNumber.setSelection(max.length());
                    ToastUtil.showToastDefault(mContext, "商品数量已改为最大库存值");
                } else if (num < 1) {
                    ToastUtil.showToastOnce(mContext, "商品数量不能少于1");
                } else {
                    onSave.onSave(num);
                    dismiss();
                }
            } catch (Exception e) {
                ToastUtil.showToastOnce(mContext, "修改商品数量失败，请重新输入");
            }
        } else {
            ToastUtil.showToastOnce(mContext, "请输入商品数量");
        }
    }

    /**
     * Adds one unless the field is already at or above the limit. With a limit of 5, 4 becomes 5,
     * and a further tap only shows the stock toast.
     */
    private void addGoodsNumber() {
        if (TextUtils.isEmpty(edtNumber.getText().toString().trim())) {
            ToastUtil.showToastDefault(mContext, "请输入商品数量");
        } else {
            int num = Integer.parseInt(edtNumber.getText().toString().trim());
            if (num >= maxAmount) {
                ToastUtil.showToastDefault(mContext, "商品数量不能大于库存");
            } else {
                num++;
                String number = String.valueOf(num);
                edtNumber.setText(number);
                edtNumber.setSelection(number.length());
            }
        }
    }

    /**
     * Subtracts one while the value is above 1; otherwise the field is forced to 1 with a toast.
     * So 3 becomes 2, while 0 or a negative entry becomes 1.
     */
    private void reduction() {
        if (TextUtils.isEmpty(edtNumber.getText().toString().trim())) {
            ToastUtil.showToastDefault(mContext, "请输入商品数量");
        } else {
            int num = Integer.parseInt(edtNumber.getText().toString().trim());
            if (num > 1) {
                num--;
            } else {
                ToastUtil.showToastDefault(mContext, "商品数量不能少于1");
                num = 1;
            }
            String number = String.valueOf(num);
            edtNumber.setText(number);
            edtNumber.setSelection(number.length());
        }
    }

    /**
     * Callback for the accepted quantity, which is always between 1 and maxAmount inclusive.
     */
    public interface OnSave {

        void onSave(int number);

    }
}
