/*
 * Finishes the ReportDetail it was built with when clicked; ReportDetail attaches it to its back
 * image.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.view.View;

/**
 * 返回按钮点击，关闭页面；快速重复点击的过滤由SingleClickAspect织入
 */
class ReportDetailClickListener implements View.OnClickListener {

    final ReportDetail reportDetail;

    ReportDetailClickListener(ReportDetail reportDetail) {
        this.reportDetail = reportDetail;
    }

    @Override
    public void onClick(View v) {
        reportDetail.finish();
    }
}
