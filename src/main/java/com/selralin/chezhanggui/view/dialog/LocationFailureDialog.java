/*
 * Offers a choose button after location fails; pressing it posts a
 * StartLocationActivityForResultEvent on EventBus and closes the dialog.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.SingleClick;

import de.greenrobot.event.EventBus;

public class LocationFailureDialog extends BaseDialog implements View.OnClickListener
{

    @BindView(R.id.btn_choose)
    Button btnChoose;

    @Override
    @SingleClick
    public void onClick(View v)
    {
        // The handler ignores which view was clicked, which works because only btnChoose is
        // registered.
        EventBus.getDefault().post(new StartLocationActivityForResultEvent());
        dismiss();
    }

    /**
     * Empty marker event; subscribers act on its type alone.
     */
    public static class StartLocationActivityForResultEvent
    {

    }

    public LocationFailureDialog(Context context)
    {
        super(context, R.layout.dialog_location_failure);
        setOnClickListeners(this,btnChoose);
    }
}
