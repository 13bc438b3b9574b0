/*
 * Bundles what one SLS query needs: project, topic, query text, time range and page size. The
 * single all-arguments constructor takes them in that order, and @ConstructorProperties names each
 * parameter so bean-aware tools can match properties to them.
 */
package com.alibaba.kafka.open.bean_object.sls;

import com.alibaba.fastjson.JSON;
import com.alibaba.kafka.open.dataobject.SlsProjectItem;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import java.beans.ConstructorProperties;

// 通用的sls查询请求
@Getter
@Setter
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"slsProjectItem", "slsTopic", "query", "from", "to", "pageSize"})))
public class CommonSlsQueryRequest {

    // sls项目
    private SlsProjectItem slsProjectItem;

    // sls主题
    private String slsTopic;

    // 请求语句
    private String query;

    // 开始时间
    private long from;

    // 结束时间
    private long to;

    // 单页大小
    private int pageSize;

    // 输出json串
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

}
