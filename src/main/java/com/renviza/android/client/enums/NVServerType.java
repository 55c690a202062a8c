package com.renviza.android.client.enums;

/**
 * Lower-case constant names are kept as they stand, so name() returns them verbatim for matching.
 */
public enum NVServerType {
    /**
     * 中央服务器 web
     */
    centralweb,
    /**
     * 中央服务器 worker
     */
    centralworker,
    /**
     * 国内服务器 web失败备用
     */
    cn_north_1_localweb,
    /**
     * 国内服务器 worker 失败备用
     */
    cn_north_1_localworker,
    /**
     * 国内服务器 应用服务器1
     */
    cn_north_1_a1,
    /**
     * 国内服务器 流服务器1
     */
    cn_north_1_a1_t1,
    /**
     * 美国服务器 web 失败备用
     */
    us_east_1_localweb,
    /**
     * 美国服务器 worker 失败备用
     */
    us_east_1_localworker,
    /**
     * 美国服务器 应用服务器1
     */
    us_east_1_a1,
    /**
     * 美国服务器 流服务器1
     */
    us_east_1_a1_t1,
    /**
     * 美国服务器 流服务器2
     */
    us_east_1_a1_t2,
    /**
     * 欧洲服务器 web 失败备用
     */
    eu_west_1_localweb,
    /**
     * 欧洲服务器 worker 失败备用
     */
    eu_west_1_localworker,
    /**
     * 欧洲服务器 应用服务器1
     */
    eu_west_1_a1,
    /**
     * 欧洲服务器 流服务器1
     */
    eu_west_1_a1_t1,
    /**
     * 亚太服务器 web 失败备用
     */
    ap_southeast_1_localweb,
    /**
     * 亚太服务器 worker 失败备用
     */
    ap_southeast_1_localworker,
    /**
     * 亚太服务器 应用服务器1
     */
    ap_southeast_1_a1,
    /**
     * 亚太服务器 流服务器1
     */
    ap_southeast_a1_t1,
    /**
     * 南美服务器 web 失败备用
     */
    sa_east_1_localweb,
    /**
     * 南美服务器 worker 失败备用
     */
    sa_east_1_localworker,
    /**
     * 南美服务器 应用服务器1
     */
    sa_east_1_a1,
    /**
     * 南美服务器 流服务器1
     */
    sa_east_1_a1_t1
}
