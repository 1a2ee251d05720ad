/* Stand-in for youth Banner (no registry serves it): hears a click on a banner page. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
