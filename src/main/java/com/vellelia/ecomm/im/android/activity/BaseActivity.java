package com.vellelia.ecomm.im.android.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * IM 页面的基类
 */
public class BaseActivity extends AppCompatActivity {
}
