/*
 * Holds one permission-check result as a numeric code string plus a message, and converts between
 * that code and a PolicyEvaluator.Effect. fromEffect encodes ALLOW as 2001/PASS, DENY as
 * 4001/NoPermission and EXPLICIT_DENY as 4004/ExplicitDeny. getEffect decodes the code back, so
 * fromEffect(DENY).getEffect() yields DENY. fromEffect leaves the id null; it is set separately.
 */
package com.aliyun.ram;

import com.aliyun.ram.evaluator.PolicyEvaluator;

public class RamAuthResponse {
    private String id;
    private String checkPermissionResult;
    private String checkPermissionMessage;

    /**
     * These are the codes getEffect may see, but only 2001, 4001 and 4004 appear among its cases.
     */
    private final int CHECK_CODE_PASS = 2001;
    private final int CHECK_CODE_ValidToken = 2002;
    private final int CHECK_CODE_NoPermission = 4001;
    private final int CHECK_CODE_MalformedToken = 4002;
    private final int CHECK_CODE_TokenExpired = 4003;
    private final int CHECK_CODE_ExplicitDeny = 4004;

    public static RamAuthResponse fromEffect(PolicyEvaluator.Effect effect) {
        RamAuthResponse response = new RamAuthResponse();

        // A null effect fails inside the switch itself with a NullPointerException. Any other
        // unhandled constant reaches default.
        switch (effect) {
            case ALLOW:
                response.setCheckPermissionResult("2001");
                response.setCheckPermissionMessage("PASS");
                break;
            case DENY:
                response.setCheckPermissionResult("4001");
                response.setCheckPermissionMessage("NoPermission");
                break;
            case EXPLICIT_DENY:
                response.setCheckPermissionResult("4004");
                response.setCheckPermissionMessage("ExplicitDeny");
                break;
            default:
                throw new IllegalArgumentException(
                    "bad argument value of effect: " + effect);
        }

        return response;
    }

    public RamAuthResponse() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCheckPermissionResult() {
        return checkPermissionResult;
    }

    public void setCheckPermissionResult(String checkPermissionResult) {
        this.checkPermissionResult = checkPermissionResult;
    }

    public String getCheckPermissionMessage() {
        return checkPermissionMessage;
    }

    public void setCheckPermissionMessage(String checkPermissionMessage) {
        this.checkPermissionMessage = checkPermissionMessage;
    }

    /**
     * The stored code is parsed first, so a null or non-numeric result throws
     * NumberFormatException before the switch. A numeric code outside the three mapped cases, such
     * as 2002 or 4003, leaves ret null and becomes a RamException naming the raw value.
     */
    public PolicyEvaluator.Effect getEffect() throws RamException {
        int retCode = Integer.parseInt(this.checkPermissionResult);
        PolicyEvaluator.Effect ret = null;
        switch (retCode) {
            case CHECK_CODE_PASS:
                ret = PolicyEvaluator.Effect.ALLOW;
                break;
            case CHECK_CODE_NoPermission:
                ret = PolicyEvaluator.Effect.DENY;
                break;
            case CHECK_CODE_ExplicitDeny:
                ret = PolicyEvaluator.Effect.EXPLICIT_DENY;
                break;
        }

        if (ret == null) {
            throw new RamException(String.format("unknown CheckPermissionResult %s", this.checkPermissionResult));
        }
        return ret;
    }
}
