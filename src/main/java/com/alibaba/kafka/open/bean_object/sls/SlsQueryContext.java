/*
 * Carries the settings for one SLS query: the project to query through, a template sample of the
 * expected type, the begin and end times, and an anyOld flag. The one all-args constructor sets
 * all five in that order.
 */
package com.alibaba.kafka.open.bean_object.sls;

import com.alibaba.kafka.open.dataobject.SlsProjectItem;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import java.beans.ConstructorProperties;

@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"slsProjectItem", "tplObj", "begTime", "endTime", "anyOld"})))
public class SlsQueryContext {

    // 通过哪个sls项目进行查询
    @Getter
    @Setter
    SlsProjectItem slsProjectItem;

    // 期望的样本类型
    @Getter
    @Setter
    BaseAgentMonitorDo tplObj;

    // 查询的开始时间
    @Getter
    @Setter
    long begTime;

    // 查询的结束时间
    @Getter
    @Setter
    long endTime;

    // 是否有老旧的样本
    @Getter
    @Setter
    boolean anyOld;

}
