/*
 * Saves an account and a user name under the fixed keys "useraccount" and "username" through the
 * shared-preference helper, and reads nothing back.
 */
package com.selralin.chezhanggui.obdmk.publicclasses;

import com.selralin.chezhanggui.baselibrary.util.SharedPreferenceManager;

public class InitNewObd {
    public void initUserData(String account,String username) {
        SharedPreferenceManager.setString("useraccount",account);
        SharedPreferenceManager.setString("username",username);
    }
}
