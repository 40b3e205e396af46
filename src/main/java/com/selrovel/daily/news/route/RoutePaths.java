package com.selrovel.daily.news.route;

/**
 * 功能描述: 路由路径
 */
public class RoutePaths {

    /**
     * 我的收藏
     */
    public final static String myCollectPath = "/user/center/my/collect";

    /**
     * 红船分类 path
     */
    public final static String redShipCategoryPath="/news/RedShipCategoryActvity";

    /**
     * 红船分类单个分类 path
     */
    public final static String redShipSingleCategoryPath="/news/RedShipSingleCategoryActvity";


}
