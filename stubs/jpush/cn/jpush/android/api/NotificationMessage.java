/* Stand-in for the JPush client (no registry serves it): a notification the user opened. */
package cn.jpush.android.api;

public class NotificationMessage {
}
