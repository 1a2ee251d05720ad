/*
 * Binds the eleven TextViews of the car type detail screen onto CarTypeDetailActivity's fields,
 * and clears them again on unbind. The constructor looks up each view in a source view and assigns
 * it. unbind releases every field and may run only once per binding instance.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralin.chezhanggui.R;

public class CarTypeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null marks a binding that has already been cleared.
     */
    private CarTypeDetailActivity target;

    @UiThread
    public CarTypeDetailActivity_ViewBinding(CarTypeDetailActivity target) {
        // Uses the window's decor view as the source, so the ids are searched across the whole
        // activity layout, and that layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarTypeDetailActivity_ViewBinding(CarTypeDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not a TextView; the
        // quoted field text is used only in that error message.
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_car_type_detail_brand_name, "field 'tvBrandName'", TextView.class);
        target.tvCarSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_car_type_detail_car_series_name, "field 'tvCarSeriesName'", TextView.class);
        target.tvCarTypeName = Utils.findRequiredViewAsType(source, R.id.tv_car_type_detail_car_type_name, "field 'tvCarTypeName'", TextView.class);
        target.tvProduceYear = Utils.findRequiredViewAsType(source, R.id.tv_car_type_detail_produce_year, "field 'tvProduceYear'", TextView.class);
        target.tvBuyYear = Utils.findRequiredViewAsType(source, R.id.tv_car_type_detail_buy_year, "field 'tvBuyYear'", TextView.class);
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_type_detail_car_no, "field 'tvCarNo'", TextView.class);
        target.tvCarNotes = Utils.findRequiredViewAsType(source, R.id.tv_car_type_detail_car_notes, "field 'tvCarNotes'", TextView.class);
        target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_car_type_detail_vin, "field 'tvVin'", TextView.class);
        target.tvEngineNo = Utils.findRequiredViewAsType(source, R.id.tv_car_type_detail_engine_no, "field 'tvEngineNo'", TextView.class);
        target.tvLastServiceDate = Utils.findRequiredViewAsType(source, R.id.tv_car_type_detail_last_service_date, "field 'tvLastServiceDate'", TextView.class);
        target.tvLastServiceKm = Utils.findRequiredViewAsType(source, R.id.tv_car_type_detail_last_service_km, "field 'tvLastServiceKm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarTypeDetailActivity target = this.target;
        // A second call fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer points
        // at the activity.
        this.target = null;

        // Nulling the fields stops the activity from holding on to these views after unbind.
        target.tvBrandName = null;
        target.tvCarSeriesName = null;
        target.tvCarTypeName = null;
        target.tvProduceYear = null;
        target.tvBuyYear = null;
        target.tvCarNo = null;
        target.tvCarNotes = null;
        target.tvVin = null;
        target.tvEngineNo = null;
        target.tvLastServiceDate = null;
        target.tvLastServiceKm = null;
    }
}
