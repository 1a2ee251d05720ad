/* Stand-in for the JPush client (no registry serves it): a message pushed to the app. */
package cn.jpush.android.api;

public class CustomMessage {
}
