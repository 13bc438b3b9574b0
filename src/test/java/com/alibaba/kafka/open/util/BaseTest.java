/*
 * Checks how the controller base finds a RAM sub-user through the auth service, and how it reads
 * region and instance id from request parameters.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.ons.open.auth.service.AuthService;
import com.taobao.dauth.sso.common.user.User;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BaseTest {

    /**
     * A proxy request that answers getParameter from the given map and returns null from every
     * other method.
     */
    private static HttpServletRequest request(Map<String, String> parameters) {
        return (HttpServletRequest) Proxy.newProxyInstance(BaseTest.class.getClassLoader(),
                new Class<?>[]{HttpServletRequest.class},
                (proxy, method, args) -> "getParameter".equals(method.getName()) ? parameters.get(args[0]) : null);
    }

    @Test
    public void controllerReadsRamUserAndRequest() {
        // Stub auth service that knows only sub-user "dev@team" under parent "parent1", with user
        // id "2001".
        AuthService auth = (parent, subName) -> "parent1".equals(parent) && "dev@team".equals(subName) ? new User("2001") : null;
        Base controller = new Base();
        // The name is split at its last "@": "dev@team@parent1" gives sub-user "dev@team" and
        // parent "parent1".
        assertEquals("2001", controller.getRamUser(auth, "dev@team@parent1"));
        assertNull(controller.getRamUser(auth, "nobody@parent1"));
        // A name with no "@" gives no user rather than an error.
        assertNull(controller.getRamUser(auth, "no-at-sign"));

        HttpServletRequest request = request(Collections.singletonMap("_regionId", "cn-hangzhou"));
        assertEquals("cn-hangzhou", controller.getRegionId(request));
        // No instance id parameter is present, so an empty string is expected instead of null.
        assertEquals("", controller.getInstanceIdByRequest(request));
    }
}
