package com.lorletec;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.lorletec.bluetooth.R;
import com.lorletec.mybus.ChooseTjdActivity;
import com.lorletec.mycar.MyCarAddMapAddrActivity;
import com.selralin.chezhanggui.AppFlow;

/** Picks places as a user does: through the place search of the map stand-in. */
final class Places {

    private Places() {
    }

    /** Taps a form's place field, searches the keyword and picks the found place of that name. */
    static void pick(Activity form, int field, String keyword, String name) {
        Fleet.click(form, field);
        MyCarAddMapAddrActivity pick = AppFlow.follow(MyCarAddMapAddrActivity.class);
        ((EditText) pick.findViewById(R.id.mycar_et_search)).setText(keyword);
        Fleet.clickRow(Fleet.popupList(), name);
        Fleet.returnResult(form, pick);
    }

    /** Taps a form's via-point field and picks the named places, one search each, in turn. */
    static void pickVia(Activity form, int field, String... names) {
        Fleet.click(form, field);
        ChooseTjdActivity via = AppFlow.follow(ChooseTjdActivity.class);
        View search = via.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        for (String name : names) {
            ((EditText) search.findViewById(R.id.et_search)).setText(name);
            Fleet.clickRow(search.findViewById(R.id.list), name);
        }
        Fleet.click(via, R.id.title_img);
        Fleet.returnResult(form, via);
    }
}
