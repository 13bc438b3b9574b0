/*
 * Holds token details in string and boxed fields, so any of them can be null to mean absent.
 * Unlike DecodedStsToken, the ids are strings, the token type is free text rather than the enum,
 * and MFA and expiry are nullable. It also has role and user session names. Every accessor just
 * reads or writes one field, with no parsing.
 */
package com.aliyun.ram;

public class DecodedTokenParameters {

    /**
     * Kept as text, not a number; nothing here checks that it holds digits.
     */
    private String accountUID;
    private String accountBID;

    /**
     * Plain string, not DecodedStsToken.TokenType; nothing here compares it with the enum's
     * constant names.
     */
    private String tokenType;
    private String tokenPrincipalId;
    private String tokenPrincipalName;
    /**
     * Three states: null when unknown, or true or false.
     */
    private Boolean multiFactorAuthenticated;

    // For role.
    private String roleId;
    private String roleName;
    /**
     * Has no counterpart field in DecodedStsToken.
     */
    private String roleSessionName;

    // For user.
    private String userId;
    private String userName;
    /**
     * Has no counterpart field in DecodedStsToken.
     */
    private String userSessionName;

    private String policy;
    /**
     * Boxed, so it can stay null, whereas DecodedStsToken stores expiry as a primitive long that
     * defaults to zero.
     */
    private Long expireDate;

    public String getAccountUID() {
        return accountUID;
    }

    public void setAccountUID(String accountUID) {
        this.accountUID = accountUID;
    }

    public String getAccountBID() {
        return accountBID;
    }

    public void setAccountBID(String accountBID) {
        this.accountBID = accountBID;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getTokenPrincipalId() {
        return tokenPrincipalId;
    }

    public void setTokenPrincipalId(String tokenPrincipalId) {
        this.tokenPrincipalId = tokenPrincipalId;
    }

    public String getTokenPrincipalName() {
        return tokenPrincipalName;
    }

    public void setTokenPrincipalName(String tokenPrincipalName) {
        this.tokenPrincipalName = tokenPrincipalName;
    }

    public Boolean getMultiFactorAuthenticated() {
        return multiFactorAuthenticated;
    }

    public void setMultiFactorAuthenticated(Boolean multiFactorAuthenticated) {
        this.multiFactorAuthenticated = multiFactorAuthenticated;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleSessionName() {
        return roleSessionName;
    }

    public void setRoleSessionName(String roleSessionName) {
        this.roleSessionName = roleSessionName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserSessionName() {
        return userSessionName;
    }

    public void setUserSessionName(String userSessionName) {
        this.userSessionName = userSessionName;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public Long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Long expireDate) {
        this.expireDate = expireDate;
    }
}
