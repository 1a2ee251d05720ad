package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable home page data: a list of BannerVo articles and a list of MenuInfo entries.
 */
public class HomePageInfo implements Serializable {

    public List<BannerVo> articleList;
    public List<MenuInfo> menuInfoList;
}
