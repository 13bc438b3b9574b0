package com.alibaba.ons.open.auth.service;

import com.taobao.dauth.sso.common.user.User;

/**
 * The console's account service, handed in by the callers of Base.
 */
public interface AuthService {

    /**
     * The RAM user subName of account parent, or null when there is none.
     */
    User findRAMUser(String parent, String subName);
}
