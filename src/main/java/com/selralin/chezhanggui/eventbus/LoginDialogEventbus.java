/*
 * Carries one string, Marktmessage, stored unchanged by the constructor.
 */
package com.selralin.chezhanggui.eventbus;

public class LoginDialogEventbus {
    public String Marktmessage;

    public LoginDialogEventbus(String marktmessage) {
        Marktmessage = marktmessage;
    }
}
