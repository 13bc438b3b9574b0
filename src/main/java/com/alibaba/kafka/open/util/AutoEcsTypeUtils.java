/*
 * Decides whether automatic selection of underlying ECS resources is on and returns the answer as
 * a JSON string holding one "enable" flag. getAutoEcsTypeConf reads a JSON config, from localConf
 * when setLocalConf has set it and otherwise from the diamond property. It checks the "user_ids"
 * map first and then a region list picked by create versus update. Any exception yields a disabled
 * result.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.kafka.open.diamond.CommonDiamondProperty;

import org.slf4j.Logger;

/**
 * 根据 region 及用户判断是否开启自动选择底层ECS资源。
 */
public class AutoEcsTypeUtils {
    private static final Logger logger = OnsLoggerUtil.ONS_REST_LOGGER;

    /**
     * 本地配置，非空时优先于 diamond 配置使用。
     */
    private static JSONObject localConf = null;

    /**
     * A non-null value overrides the diamond config for every later call, and passing null goes
     * back to reading diamond.
     */
    public static void setLocalConf(JSONObject localConf) {
        AutoEcsTypeUtils.localConf = localConf;
    }

    /**
     * 获取自动选择底层ECS资源的开关配置。
     * 用户级配置优先，其次按创建/更新对应的 region 列表判断；出错时关闭。
     */
    public static String getAutoEcsTypeConf(boolean forCreate, String regionId, String userId) {
        logger.debug("getAutoEcsTypeConf forCreate={} regionId={} userId={}", forCreate, regionId, userId);
        try {
            JSONObject conf = localConf;
            if (localConf == null) {
                conf = CommonDiamondProperty.getInstance().getAutoEcsTypeConfObj();
            }

            // If "user_ids" is absent, fastjson returns null here and containsKey throws, which
            // the catch turns into enable=false.
            JSONObject userIds = conf.getJSONObject("user_ids");
            if (userIds.containsKey(userId)) {
                // A user entry wins over the region lists, so a user mapped to false stays
                // disabled even in a listed region.
                return makeConf(userIds.getBoolean(userId));
            }

            // For example, forCreate=true checks regionId against "open_create_regions", and a
            // region found there gives enable=true.
            JSONArray regions = conf.getJSONArray(forCreate ? "open_create_regions" : "open_update_regions");
            return makeConf(regions.contains(regionId));
        } catch (Exception e) {
            return makeConf(false);
        }
    }

    private static String makeConf(boolean enable) {
        JSONObject conf = new JSONObject();
        conf.put("enable", enable);
        return conf.toString();
    }
}
