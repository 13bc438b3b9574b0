/*
 * Stand-in for the single sign-on client's user, which no public registry serves: the account id
 * the console reads.
 */
package com.taobao.dauth.sso.common.user;

public class User {

    private final String uid;

    public User(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
