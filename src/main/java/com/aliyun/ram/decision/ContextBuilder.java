package com.aliyun.ram.decision;

import com.aliyun.ram.RamException;
import com.aliyun.ram.sync_message.SyncMessageCache;

import java.util.LinkedList;

/**
 * Fluent builder. Each with-method only queues a resolver, and nothing is fetched until build()
 * hands the queue to a ResolverRunner that fills one DecisionContext.
 */
public class ContextBuilder {
    private DecisionContext context = new DecisionContext();
    /**
     * The list keeps call order and accepts the same resolver more than once.
     */
    private LinkedList<Resolver> resolvers = new LinkedList<>();

    /**
     * Stays null unless usingCache is called; build() passes it to ResolverRunner as it is.
     */
    private SyncMessageCache cache;

    /**
     * used for object local cache
     * @param cache provided object cache to read/write data
     * @return this object
     */
    public ContextBuilder usingCache(SyncMessageCache cache) {
        this.cache = cache;
        return this;
    }

    /**
     * add resolver to fetch RamUser PolicySet info
     * @param accountId RamUser's accountId
     * @param subUserId RamUser's subUserId
     * @return this object
     */
    public ContextBuilder withRamUserPolicies(String accountId, String subUserId) {
        // The false flag selects account scope. The RgScope variants reuse the same resolver with
        // true and a resourceGroupId in the first argument.
        resolvers.add(new UserPoliciesResolver(accountId, subUserId, false));
        return this;
    }

    /**
     * add resolver to fetch RamRole PolicySet info
     * @param accountId RamRole's accountId
     * @param roleId RamRole's roleId
     * @return this object
     */
    public ContextBuilder withRamRolePolicies(String accountId, String roleId) {
        resolvers.add(new RolePoliciesResolver(accountId, roleId, false));
        return this;
    }

    /**
     * add resolver to fetch RamUser attached RamGroups PolicySets info
     * @param accountId RamUser's accountId
     * @param subUserId RamUser's subUserId
     * @return this object
     */
    public ContextBuilder withRamUserGroupsPolicies(String accountId, String subUserId) {
        resolvers.add(new UserGroupsResolver(accountId, subUserId, false));
        return this;
    }

    /**
     * add resolver to fetch RamUser PolicySet info with rgScope
     * @param resourceGroupId RamUser's resourceGroupId
     * @param subUserId RamUser's subUserId
     * @return this object
     */
    public ContextBuilder withRamUserForRgScopePolicies(String resourceGroupId, String subUserId) {
        // This is the same resolver as the account-scope form. True switches it to RgScope, and
        // the first argument is a resourceGroupId rather than an accountId.
        resolvers.add(new UserPoliciesResolver(resourceGroupId, subUserId, true));
        return this;
    }

    /**
     * add resolver to fetch RamRole PolicySet info with rgScope
     * @param resourceGroupId RamRole's resourceGroupId
     * @param roleId RamRole's roleId
     * @return this object
     */
    public ContextBuilder withRamRoleForRgScopePolicies(String resourceGroupId, String roleId) {
        resolvers.add(new RolePoliciesResolver(resourceGroupId, roleId, true));
        return this;
    }

    /**
     * add resolver to fetch RamUser attached RamGroups PolicySets info with rgScope
     * @param resourceGroupId RamUser's resourceGroupId
     * @param subUserId RamUser's subUserId
     * @return this object
     */
    public ContextBuilder withRamUserGroupsForRgScopePolicies(String resourceGroupId, String subUserId) {
        resolvers.add(new UserGroupsResolver(resourceGroupId, subUserId, true));
        return this;
    }

    /**
     * add resolver to fetch control policies
     * @param accountId the accountId to which these control policies belong to
     * @return this object
     */
    public ContextBuilder withControlPolicies(String accountId) {
        resolvers.add(new AccountControlRoutesResolver(accountId));
        return this;
    }

    /**
     * add resolver to add more info for the AuthRequest
     * @param accountId which accountId's policySets will be used in evaluation process
     * @param roleName RamRole's roleName, it will be used to build AuthRequest[acs:PrincipalARN]
     * @return this object
     */
    public ContextBuilder withRamRolePrincipalArnRequestKey(String accountId, String roleName) {
        resolvers.add(new RamRolePrincipalArnResolver(accountId, roleName));
        return this;
    }

    /**
     * add resolver to add more info for the AuthRequest
     * @return this object
     */
    public ContextBuilder withRamUserPrincipalArnRequestKey() {
        resolvers.add(new RamUserPrincipalArnResolver());
        return this;
    }

    /**
     * add resolver to check whether the RamRole is a service linked role
     * @param accountId RamRole's accountId
     * @param roleName RamRole's roleName
     * @return this object
     */
    public ContextBuilder withRamRoleIsServiceLinkedRole(String accountId, String roleName) {
        resolvers.add(new RamRoleIsServiceLinkedRoleResolver(accountId, roleName));
        return this;
    }

    /**
     * use all resolvers to get DecisionContext ready
     * @return DecisionContext object
     * @throws RamException if something goes wrong
     */
    public DecisionContext build() throws RamException {
        // Always returns the same context instance. Calling build() again runs every queued
        // resolver into that same context, including resolvers added since the last call.
        ResolverRunner resolverRunner = new ResolverRunner(cache);
        resolverRunner.runResolvers(resolvers, context);
        return context;
    }
}
