/*
 * Base for request handlers that holds request parameter key names, a logger and a disk type
 * constant. Its helpers read the region, instance id, request id and platform parameters, each
 * defaulting to an empty string, and resolve a "sub@parent" RAM login to a uid through
 * AuthService.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.kafka.open.enums.KafkaDiskTypeEnum;
import com.alibaba.ons.open.auth.service.AuthService;
import com.taobao.dauth.sso.common.user.User;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;

public class Base {
    protected final static Logger log = OnsLoggerUtil.ONS_REST_LOGGER;
    public final static String KEY_REQUEST_ID = "requestId";
    public final static String KEY_INSTANCE_ID = "instanceId";
    public final static String KEY_REGION_ID = "_regionId";
    public final static String KEY_PLATFORM = "_platform";
    /**
     * The CLOUD_EFFICIENCY disk type value, kept as a string so it can be compared with string
     * parameters.
     */
    public final static String CLOUD_EFFICIENCY = String.valueOf(KafkaDiskTypeEnum.CLOUD_EFFICIENCY.getValue());

    /**
     * Splits on the last "@", so "a@b@c" looks up sub name "a@b" under parent "c". It returns null
     * when there is no "@" or authService finds no user, and a null ramUser throws.
     */
    protected String getRamUser(AuthService authService, String ramUser) {
        int index = ramUser.lastIndexOf("@");
        if (index == -1) {
            return null;
        }

        String subName = ramUser.substring(0, index);
        String parent = ramUser.substring(index + 1);
        User user = authService.findRAMUser(parent, subName);
        if (user == null) {
            return null;
        }
        return user.getUid();
    }

    /**
     * Callers get "" rather than null when the parameter is absent, so they should test for
     * emptiness.
     */
    protected String getRegionId(HttpServletRequest request) {
        return OnsRequestUtil.getStringValue(request, KEY_REGION_ID, "");
    }

    protected String getInstanceIdByRequest(HttpServletRequest request) {
        return OnsRequestUtil.getStringValue(request, KEY_INSTANCE_ID, "");
    }

    protected String getRequestId(HttpServletRequest request) {
        return OnsRequestUtil.getStringValue(request, KEY_REQUEST_ID, "");
    }

    protected String getPlatform(HttpServletRequest request) {
        return OnsRequestUtil.getStringValue(request, KEY_PLATFORM, "");
    }

}
