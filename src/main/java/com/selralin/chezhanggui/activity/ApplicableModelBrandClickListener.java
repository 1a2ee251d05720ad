/*
 * Handles taps on a brand row in ApplicableModelActivity. It hides the keyboard, puts the tapped
 * brand's name in the title, opens the drawer and fills the drawer's RecyclerView with that
 * brand's class list. Each tap is first wrapped as an AspectJ join point and checked by
 * SingleClickAspect, so a repeated tap can be dropped before the body runs. The body reads the
 * activity's fields directly, so it relies on a loaded response having created the adapter.
 */
package com.selralin.chezhanggui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.adapter.VehcleBrandAdapter;
import com.selralin.chezhanggui.entity.BrandlistVo;
import com.selralin.chezhanggui.utils.KeyBoardUtils;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ApplicableModelBrandClickListener implements AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart itemClickJoinPoint = null;
    /**
     * The activity whose views and adapter the body reads and changes.
     */
    final ApplicableModelActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        // The signature describes onItemClick with its four parameters under this class.
        itemClickJoinPoint = (factory = new Factory("ApplicableModelActivity.java", ApplicableModelBrandClickListener.class)).makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.selralin.chezhanggui.activity.ApplicableModelBrandClickListener", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 99);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position and id are boxed so the join point's argument array holds only objects. The
        // aspect scans this array.
        Object[] args = new Object[4];
        args[0] = parent;
        args[1] = view;
        args[2] = Conversions.intObject(position);
        args[3] = Conversions.longObject(id);
        JoinPoint joinPoint = Factory.makeJP(itemClickJoinPoint, this, this, args);
        onItemClickAdvice(this, parent, view, position, id, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    ApplicableModelBrandClickListener(ApplicableModelActivity applicableModelActivity) {
        this.activity = applicableModelActivity;
    }

    private static final void onItemClickBody(ApplicableModelBrandClickListener listener, AdapterView adapterView, View view, int position, long id, JoinPoint joinPoint) {
        KeyBoardUtils.closeKeybord(listener.activity.mEtApplicableModelBrand, listener.activity);
        // position indexes the adapter's current list, which is the filtered list while the search
        // box has text, so it matches the row the user sees.
        listener.activity.mTvTitleName.setText(((BrandlistVo) listener.activity.mApplicableModelAdapter.getList().get(position)).getBRANDNAME());
        listener.activity.mLinAll.openDrawer(listener.activity.mLayoutLl);
        // Each tap sets a new layout manager and adapter, replacing the previous brand's class
        // list.
        listener.activity.mReDrawer.setLayoutManager(new LinearLayoutManager(listener.activity.mContext));
        VehcleBrandAdapter mVehcleBrandAdapter = new VehcleBrandAdapter(listener.activity.mContext, ((BrandlistVo) listener.activity.mApplicableModelAdapter.getList().get(position)).getCLASSLIST(), R.layout.vehcle_brand_item);
        listener.activity.mReDrawer.setAdapter(mVehcleBrandAdapter);
        mVehcleBrandAdapter.notifyDataSetChanged();
    }

    private static final void onItemClickAdvice(ApplicableModelBrandClickListener listener, AdapterView adapterView, View view, int position, long id, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object thisView = null;
        // AdapterView is itself a View, and parent comes first, so the match found is the list
        // rather than the tapped row. The repeat test therefore applies to the whole list.
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        int i = 0;
        while (true) {
            if (i >= length) break;
            Object tempObj = args[i];
            if (tempObj instanceof View) {
                thisView = tempObj;
                break;
            }
            i++;
        }

        if (thisView == null) {
            onItemClickBody(listener, adapterView, view, position, id, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
            return;
        }

        // Runs the body only when the aspect's flag is set or its fast-double-click test on the
        // list returns false, and then clears the flag.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect) || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick((View) thisView)) {
            onItemClickBody(listener, adapterView, view, position, id, proceedingJoinPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(singleClickAspect, false);
        }
    }
}
