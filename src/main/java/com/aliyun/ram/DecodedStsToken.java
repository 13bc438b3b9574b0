/*
 * Carries the decoded contents of an STS token that CoreRamAuthChecker reads: account uid, token
 * type, role name, grantor id, session policy and token principal id. Every accessor just reads or
 * writes one field, with no checks. Role and user details sit in separate groups of fields.
 */
package com.aliyun.ram;

public class DecodedStsToken
{
    private long accountUid;
    private long accountBid;

    public enum TokenType {
        AssumedRoleUser,
        ImpersonatedUser,
        FederatedUser,
    }
    /**
     * Package-private with no modifier; CoreRamAuthChecker switches on it and accepts only the
     * three constants above.
     */
    TokenType tokenType;

    private String tokenPrincipalId;
    private String tokenPrincipalName;
    private boolean mfaAuthenticated;

    // For role.
    private long roleId;
    private String roleName;
    /**
     * Boxed, so it can be null; the checker uses it as the principal id when looking up role or
     * user policies.
     */
    private Long grantorId;

    // For user.
    private long userId;
    private String userName;
    /**
     * Boxed and nullable, unlike the primitive userId and roleId.
     */
    private Long playerUid;

	public Long getGrantorId() {
		return grantorId;
	}

	public void setGrantorId(Long grantorId) {
		this.grantorId = grantorId;
	}
    /**
     * Has a getter but no setter in this class, so it starts as an empty string and only changes
     * through this class's own code.
     */
    private String akProxy = "";
    public String getAkProxy() {
		return akProxy;
	}

	public boolean isProxyTrustTransportInfo() {
		return proxyTrustTransportInfo;
	}

	/**
	 * Like akProxy, it has only a getter here and starts as false.
	 */
	private boolean proxyTrustTransportInfo = false;

    // Session policy carried by the token.
    private String policy;

    private long expireDate;

  	public String getPolicy() {
  		return policy;
  	}

  	public void setPolicy(String policy) {
  		this.policy = policy;
  	}

    public long getAccountUid() {
        return accountUid;
    }

    public void setAccountUid(long accountUid) {
        this.accountUid = accountUid;
    }

    public long getAccountBid() {
        return accountBid;
    }

    public void setAccountBid(long accountBid) {
        this.accountBid = accountBid;
    }

    public TokenType getTokenType() {
        return tokenType;
    }

    public void setTokenType(TokenType tokenType) {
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

    public boolean isMfaAuthenticated() {
        return mfaAuthenticated;
    }

    public void setMfaAuthenticated(boolean mfaAuthenticated) {
        this.mfaAuthenticated = mfaAuthenticated;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getPlayerUid() {
        return playerUid;
    }

    public void setPlayerUid(Long playerUid) {
        this.playerUid = playerUid;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }
}
