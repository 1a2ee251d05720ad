/*
 * Owner-centre fragment that inflates its layout, keeps the hosting activity as a BaseActivity and
 * routes clicks on the gerenshezhi row through its own onClick.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;
import com.selralin.chezhanggui.utils.SingleClick;

public class FragmentChezhuzhongxin extends Fragment implements View.OnClickListener {
    private BaseActivity baseActivity;
    private LinearLayout gerenshezhi;


    @Override
    @SingleClick
    public void onClick(View v) {
        // Switches on the clicked view's id; gerenshezhi is the only view registered with this
        // listener.
        int id = v.getId();
        switch (id){
            case R.id.gerenshezhi:
                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the view is not attached here and container supplies no
        // layout parameters.
        View view = inflater.inflate(R.layout.obdmk_view_chezhuzhongxin, null);
        // The cast throws ClassCastException if the hosting activity does not extend BaseActivity.
        baseActivity = (BaseActivity) getActivity();
        gerenshezhi = (LinearLayout)view.findViewById(R.id.gerenshezhi);
        gerenshezhi.setOnClickListener(this);
        return view;
    }
}
