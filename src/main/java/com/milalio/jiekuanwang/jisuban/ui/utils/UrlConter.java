/*
 * Holds request URL constants. Most API endpoints are paths appended to one base host, while the
 * share and banner pages are full external addresses kept as they are. Callers read these fields
 * directly.
 */
package com.milalio.jiekuanwang.jisuban.ui.utils;

/**
 * 网络请求Url 统计类
 * <p>
 */

public class UrlConter {

    /**
     * Each endpoint is a compile-time constant built from this base, so Java inlines the joined
     * strings into calling classes; changing the host means recompiling every class that uses
     * them, not just this one.
     */
    public static final String TEST_URL = "https://new.lendhub.example";

    // 轮播广告
    public static final String BANNER = TEST_URL + "/api/index/banner/getbanner";


    // 借款推荐
    public static final String DAIKUAN_SUGGEST = TEST_URL+"/api/borrow/product/getindexproduct";

    // 个人信息
    public static final String PERSON_INFO = TEST_URL+"/api/user/getuserinfo";

    // 个人信息上传
    public static final String PERSON_UPLOAD = TEST_URL+"/api/user/saveuserinfo";

    //借款搜索-借款金额
    public static final String SEARCH_MONEY = TEST_URL+"/api/borrow/amount/getamount";

    //借款搜索-借款类型
    public static final String SEARCH_TYPE = TEST_URL+"/api/borrow/type/gettype";

    //借款搜索(输入关键子)
    public static final String SEARCH = TEST_URL+"/api/borrow/product/searchproduct";

    //统计
    public static final String TOTAL = TEST_URL+"/api/statistic/setstatis";

    //喇叭
    public static final String LABA = TEST_URL+"/api/index/horn/gethorn";

    //产品详细信息
    public static final String PRODUCT_INFO = TEST_URL+"/api/borrow/product/getproductbyid";

    //添加记录
    public static final String RECORD_COUNT = TEST_URL+"/api/borrow/record/addrecord";

    //分享
    public static final String SHARE = "http://lendhub.example/dkw/HTML/home/home.html";

    //贷款管理banner地址
    public static final String DKGL_BANNER_URL = "http://m.99fenqi.com/huodong/young?from=jieqianyong&hmsr=geinihua&hmpl=cps";

    //信用卡管理banner地址
    public static final String XYKZQ_BANNER_URL = "http://cube.doraemoney.com/index?proId=f52b6b53c33340c5a156f6d8cc17a390";

    //信用卡申请更多
    public static final String XYZQ_MORE = "http://m.rong360.com/credit/card/landing/4?code=6&utm_source=msfq&utm_medium=xyk&utm_campaign=qqh";
}
