/* Stand-in for the Umeng share SDK (no registry serves it): the platforms a share can go to. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SMS
}
