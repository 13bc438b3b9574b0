/*
 * Decides whether a RAM sub-user or an STS token holder may make a request, and returns the effect
 * with an optional decision report. Each public check turns the request into a map and picks the
 * resource owner: the request's acs:ResourceOwnerId, or else the account. It then has a
 * ContextBuilder gather control policies and identity policies from the shared SyncMessageCache
 * into a DecisionContext. checkPermissionInternal runs that context through an evaluator picked by
 * the control-policy flag and wraps the effect and report text in a RamAuthResult. The three
 * setters change the flags for every later check on the same instance.
 */
package com.aliyun.ram;

import com.aliyun.ram.common.RequestIdGenerator;
import com.aliyun.ram.decision.AttachedEntityNames;
import com.aliyun.ram.decision.ContextBuilder;
import com.aliyun.ram.decision.DecisionContext;
import com.aliyun.ram.decision.DecisionReport;
import com.aliyun.ram.decision.Evaluator;
import com.aliyun.ram.decision.EvaluatorWithCPDisabled;
import com.aliyun.ram.decision.PolicyIdentifier;
import com.aliyun.ram.evaluator.PolicyEvaluator;
import com.aliyun.ram.evaluator.PreparedPolicyDocument;
import com.aliyun.ram.sync_message.SyncMessageCache;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CoreRamAuthChecker
{
    /**
     * Given to every ContextBuilder, so all checks on this instance read policies from the same
     * cache.
     */
    private final SyncMessageCache cache;
    /**
     * When true, checkPermissionInternal fills a DecisionReport and returns its text; when false
     * the result carries an empty string.
     */
    private boolean decisionReportEnabled = false;
    /**
     * True selects Evaluator, false selects EvaluatorWithCPDisabled; read once per check in
     * newEvaluator.
     */
    private boolean controlPolicyEnabled = true;
    /**
     * Handed by reference to each report; read only while decision reports are enabled.
     */
    private List<String> serviceListForDecisionReport = Collections.emptyList();



    public CoreRamAuthChecker(SyncMessageCache cache)
    {
        this.cache = cache;
    }

    /**
     * Generates a fresh id with RequestIdGenerator.next() and delegates to the four-argument
     * overload.
     */
    public RamAuthResult checkPermissionForSubUser(final RamAuthRequest authRequest, final String parentUid, final String subuserId) throws RamException
    {
        return checkPermissionForSubUser(authRequest, parentUid, subuserId, RequestIdGenerator.next());
    }

    /**
     * Generates a fresh id with RequestIdGenerator.next() and delegates to the three-argument
     * token overload.
     */
    public RamAuthResult checkPermissionForToken(final RamAuthRequest authRequest, final DecodedStsToken decodedStsToken) throws RamException, MalformedStsTokenException {
        return checkPermissionForToken(authRequest, decodedStsToken, RequestIdGenerator.next());
    }

    public RamAuthResult checkPermissionForSubUser(final RamAuthRequest authRequest, final String parentUid, final String subuserId, final String requestId) throws RamException
    {
        final Map<String, String> authRequestMap = authRequest.asMap();
        // If the request has no acs:ResourceOwnerId, control policies come from the parent
        // account; for example, a missing key with parentUid "100" uses "100". An empty string is
        // not null, so it is kept as the owner.
        String resourceOwnerId = authRequestMap.get("acs:ResourceOwnerId");
        if (resourceOwnerId == null) {
            resourceOwnerId = parentUid;
        }

        final ContextBuilder builder = new ContextBuilder()
            .usingCache(cache)
            .withControlPolicies(resourceOwnerId)
            .withRamUserPrincipalArnRequestKey()
            .withRamUserPolicies(parentUid, subuserId)
            .withRamUserGroupsPolicies(parentUid, subuserId);

        String resourceGroupId = authRequestMap.get("acs:ResourceGroupId");
        // Both null and empty skip the resource-group-scoped user and group policies; only a
        // non-empty id adds them.
        if (resourceGroupId != null && !resourceGroupId.isEmpty()) {
            builder.withRamUserForRgScopePolicies(resourceGroupId, subuserId);
            builder.withRamUserGroupsForRgScopePolicies(resourceGroupId, subuserId);
        }
        final DecisionContext context = builder.build();

        // The report names the principal by parent account and sub-user id.
        return checkPermissionInternal(authRequestMap, new DecisionReport.PrincipalInfo(parentUid, subuserId), context);
    }

    /**
     * Takes the account from the token's account uid and uses its grantor id as the principal id
     * for policy lookup. Assumed-role tokens get role policies, while federated and impersonated
     * tokens are checked like RAM users with their groups. Any other token type throws
     * RamException.
     */
    public RamAuthResult checkPermissionForToken(RamAuthRequest authRequest, DecodedStsToken decodedStsToken, String requestId) throws RamException, MalformedStsTokenException {
        final Map<String, String> authRequestMap = authRequest.asMap();
        final String accountId = Long.toString(decodedStsToken.getAccountUid());
        final String principalId = Long.toString(decodedStsToken.getGrantorId());
        final String resourceGroupId = authRequestMap.get("acs:ResourceGroupId");
        // This check runs before the switch, so a token without a role name is rejected even when
        // its type never reads the role name.
        if (decodedStsToken.getRoleName() == null)
            throw new RamException("roleName of decoded sts token is null");
        String resourceOwnerId = authRequestMap.get("acs:ResourceOwnerId");
        if (resourceOwnerId == null) {
            resourceOwnerId = accountId;
        }

        final ContextBuilder builder;
        switch (decodedStsToken.getTokenType()) {
            case AssumedRoleUser:
                // Service-linked-role status and the principal ARN key are found by account and
                // role name, but role policies by grantor id.
                builder = new ContextBuilder()
                    .usingCache(cache)
                    .withControlPolicies(resourceOwnerId)
                    .withRamRoleIsServiceLinkedRole(accountId, decodedStsToken.getRoleName())
                    .withRamRolePrincipalArnRequestKey(accountId, decodedStsToken.getRoleName())
                    .withRamRolePolicies(accountId, principalId);
                if (resourceGroupId != null && !resourceGroupId.isEmpty()) {
                    builder.withRamRoleForRgScopePolicies(resourceGroupId, principalId);
                }
                break;
            case FederatedUser:
            case ImpersonatedUser:
                builder = new ContextBuilder()
                    .usingCache(cache)
                    .withControlPolicies(resourceOwnerId)
                    .withRamUserPrincipalArnRequestKey()
                    .withRamUserPolicies(accountId, principalId)
                    .withRamUserGroupsPolicies(accountId, principalId);
                if (resourceGroupId != null && !resourceGroupId.isEmpty()) {
                    builder.withRamUserForRgScopePolicies(resourceGroupId, principalId);
                    builder.withRamUserGroupsForRgScopePolicies(resourceGroupId, principalId);
                }
                break;
            default:
                throw new RamException("invalid token type: " + decodedStsToken.getTokenType());
        }

        // The session policy is attached to the built context, so it must come after build().
        final DecisionContext context = builder.build();

        // Attach the session policy carried by the token.
        {
            // The same key joins the policy identifier to its prepared document in the context's
            // document map; both lines must use it.
            final String pseudoPolicyKey = "SessionPolicy:1";

            final PreparedPolicyDocument preparedPolicyDocument = PreparedPolicyDocument.prepare(decodedStsToken.getPolicy());
            // Registered under the TokenPolicy entity with an empty entity name.
            context.addPolicyIdentifier(AttachedEntityNames.TokenPolicy, "", new PolicyIdentifier("1", "Session", "session-policy", "", pseudoPolicyKey));
            context.getPreparedPolicyDocuments().put(pseudoPolicyKey, preparedPolicyDocument);
        }

        // Unlike the sub-user path, the report principal has three parts: account uid, grantor id
        // and token principal id.
        return checkPermissionInternal(
            authRequestMap,
            new DecisionReport.PrincipalInfo(
                Long.toString(decodedStsToken.getAccountUid()),
                Long.toString(decodedStsToken.getGrantorId()),
                decodedStsToken.getTokenPrincipalId()
            ),
            context);
    }


    /**
     * Common final step for both kinds of principal. The report is filled before evaluation and
     * then passed to the evaluator; it stays null when reports are disabled, and that null is
     * passed on too.
     */
    RamAuthResult checkPermissionInternal(final Map<String, String> authRequest, final DecisionReport.PrincipalInfo principalInfo, final DecisionContext context) throws RamException {
        DecisionReport report = null;
        if (decisionReportEnabled) {
            report = new DecisionReport();
            report.setEngineVersion(Version.getSdkRelease());
            report.setPrincipalInfo(principalInfo);
            report.setServiceList(serviceListForDecisionReport);
            report.getAuthRequest().putAll(authRequest);
            report.getAuthRequestAmending().putAll(context.getAuthRequestAmending());
            report.addAllSyncMessages(context.getRelevantSyncMessages());
            report.getPolicySets().addAll(context.getAllAttachedPolicySets());
            report.getEvaluationFlags().addAll(context.getEvaluationFlagsAsText());
        }

        Evaluator evaluator = this.newEvaluator(authRequest, context, report);
        PolicyEvaluator.Effect effect = evaluator.evaluate();

        String reportString = "";
        // Tested again rather than checking report for null, so the flag alone decides whether
        // text is returned.
        if (decisionReportEnabled) {
            reportString = report.toString();
        }
        return new RamAuthResult(effect, reportString);
    }

    /**
     * Chooses the evaluator for one check from controlPolicyEnabled as it stands at call time.
     */
    private Evaluator newEvaluator(final Map<String, String> authRequest, final DecisionContext decisionContext, final DecisionReport decisionReport)
    {
        if (controlPolicyEnabled) {
            return new Evaluator(authRequest, decisionContext, decisionReport);
        } else {
            return new EvaluatorWithCPDisabled(authRequest, decisionContext, decisionReport);
        }
    }

    public void setControlPolicyEnabled(boolean controlPolicyEnabled)
    {
        this.controlPolicyEnabled = controlPolicyEnabled;
    }

    public void setServiceListForDecisionReport(List<String> serviceListForDecisionReport)
    {
        this.serviceListForDecisionReport = serviceListForDecisionReport;
    }

    public void setDecisionReportEnabled(boolean decisionReportEnabled)
    {
        this.decisionReportEnabled = decisionReportEnabled;
    }
}
