/*
 * Shows a two-button update prompt, built through the nested Build class. create makes a dialog
 * with the MyDialog theme and stores the positive listener on it. onCreate, which runs the first
 * time the dialog is shown, inflates the layout, finds both buttons, wires them and sets the
 * window options. Commit calls the listener and then dismisses; cancel only dismisses. The
 * constructor is private, so Build is the only way to get an instance.
 */
package com.selralin.chezhanggui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.SingleClick;

public class UpdateDialog extends Dialog {
    Context mContext;
    private TextView update_commit;
    private TextView update_cancel;

    /**
     * setListener reads this only once, in onCreate, so it must be set before the dialog is first
     * shown.
     */
    onClickListener commitClickListener;

    private UpdateDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        initView();
        setListener();
        setParamters();
    }


    private void setListener() {

        // With no listener, the commit view gets no click handler at all, and tapping it leaves
        // the dialog open.
        if (commitClickListener != null)
        update_commit.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing.
                commitClickListener.onClick(v);
                dismiss();
            }
        });

        update_cancel.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    //初始化view
    private void initView() {
        update_commit = (TextView) findViewById(R.id.update_commit);
        update_cancel = (TextView) findViewById(R.id.update_cancel);
    }

    //设置dialog的参数
    private void setParamters() {
        //点击外部dialog不消失
        setCanceledOnTouchOutside(false);
        //获取dialog布局
        Window window = getWindow();
        window.setWindowAnimations(R.style.menushow);
        //获取布局的参数
        WindowManager.LayoutParams params = window.getAttributes();
        // The attributes are written back unchanged; the window keeps its theme's size and
        // position.
        window.setAttributes(params);

    }

    public void setCommitClickListener(onClickListener commitClickListener) {
        this.commitClickListener = commitClickListener;
    }

    public interface onClickListener {
        public void onClick(View v);
    }


    /**
     * 使用Builder形式
     */
    public static class Build {
        private Context context;
        private onClickListener listener;

        public Build(Context mConetx) {
            this.context = mConetx;
        }


        public Build setPositiveClickListener(onClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Only builds the dialog; the caller must call show(), which triggers onCreate.
         */
        public UpdateDialog create() {
            UpdateDialog updateDialog = new UpdateDialog(context, R.style.MyDialog);
            updateDialog.setCommitClickListener(listener);
            return updateDialog;
        }
    }
}
