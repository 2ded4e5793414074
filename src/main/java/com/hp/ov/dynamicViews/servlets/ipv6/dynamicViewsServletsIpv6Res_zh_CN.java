/*
 * Supplies the Simplified Chinese text for the IPv6 views as a ListResourceBundle under the same
 * keys "1" through "52", chosen by ResourceBundle.getBundle for the zh_CN locale through the
 * class-name suffix.
 */
package com.hp.ov.dynamicViews.servlets.ipv6;

import java.util.ListResourceBundle;

public class dynamicViewsServletsIpv6Res_zh_CN extends ListResourceBundle {

    /**
     * Returns the static table directly rather than a copy, so the rows below are exactly what
     * lookups see.
     */
    public Object[][] getContents(){
        return contents;
    }

    /**
     * Spaces inside values, such as the leading ones in key 1 and the trailing ones in key 29, are
     * part of the returned text; key 19 takes two arguments for {0} and {1} besides its embedded
     * newlines.
     */
    static final Object[][] contents = {
        {"1", "       节点"}, 
        {"2", "IPv6 拓扑中没有{0} <I>{1}</I>。"}, 
        {"3", "访问数据库时出错。"}, 
        {"4", "此对象没有详细数据"}, 
        {"5", "必须为“IPv6 接口详细信息”视图指定一个参数。"}, 
        {"6", "IPv6 接口"}, 
        {"7", "名称:"}, 
        {"8", "MAC 地址:"}, 
        {"9", "描述:"}, 
        {"10", "整体状态:"}, 
        {"11", "IPv6 地址"}, 
        {"12", "状态"}, 
        {"13", "范围"}, 
        {"14", "前缀组"}, 
        {"15", "DNS 名称"}, 
        {"16", "接口详细信息"}, 
        {"17", "全局范围"}, 
        {"18", "全部节点"}, 
        {"19", "没有任何 IPv6 对象通过了过滤器({0} 和 {1})。\n请尝试严重程度稍低的请求，或者确认您已通过\n$OV_MAIN_PATH/support/NM/ovet_topoquery getAllNodes -ipv6\n发现了 IPv6 设备，并检查 $OV_CONF/nnmet/IPv6Seed.conf 和 $OV_CONF/nnmet/IPv6Prefix.conf 文件中的配置。"}, 
        {"20", "没有要显示的 IPv6 设备"}, 
        {"21", "在 IPv6 拓扑中找不到节点 {0}"}, 
        {"22", "{0} 不是 IPv6 节点。"}, 
        {"23", "实体名称"}, 
        {"24", "设备类型"}, 
        {"25", "#接口"}, 
        {"26", "必须为“IPv6 节点详细信息”视图指定一个参数。"}, 
        {"27", "IPv6 节点"}, 
        {"28", "设备类型:"}, 
        {"29", "接口    "}, 
        {"30", "整体状态"}, 
        {"31", "全局状态"}, 
        {"32", "站点本地状态"}, 
        {"33", "节点详细信息"}, 
        {"34", "必须为前缀组表指定一个前缀组。"}, 
        {"35", "前缀组"}, 
        {"36", "前缀:"}, 
        {"37", "范围:"}, 
        {"38", "状态："}, 
        {"39", "节点名称"}, 
        {"40", "节点状态"}, 
        {"41", "接口状态"}, 
        {"42", "IPv6 地址"}, 
        {"43", "显示"}, 
        {"44", "全局"}, 
        {"45", "站点本地"}, 
        {"46", "链路本地"}, 
        {"47", "未知"}, 
        {"48", "IPv6 路由器"}, 
        {"49", "未知路由器"}, 
        {"50", "IPv6 设备"}, 
        {"51", "站点本地范围"}, 
        {"52", "在特定范围内"}
    };
}
