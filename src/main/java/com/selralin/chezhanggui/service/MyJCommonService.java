/*
 * Extends the push SDK's JCommonService without adding or overriding anything.
 */
package com.selralin.chezhanggui.service;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {

}
