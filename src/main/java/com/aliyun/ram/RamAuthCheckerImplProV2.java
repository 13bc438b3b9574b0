/*
 * Answers permission checks for sub-users and for security-token callers by handing each request
 * to a core checker that reads from a cache of synced messages, while counting outcomes and
 * sampling decisions for reporting. The static factory builds one network client that serves as
 * the sync-message source, the heartbeat target and the token verifier's backend, configures the
 * checker through setters, then calls start. start runs once, after the setters: it reads the
 * configured fields to build the heartbeat manager, sample report manager, cache and core checker,
 * which every check path relies on. Every check funnels into one of two metric-recording methods
 * that update the counters the heartbeat reads. shutdown stops the cache, heartbeat and report
 * manager, then runs the registered hooks.
 */
package com.aliyun.ram;

import com.aliyun.ram.authsample.AuthSample;
import com.aliyun.ram.authsample.AuthSampleBuffer;
import com.aliyun.ram.authsample.AuthSampleBuilder;
import com.aliyun.ram.authsample.AuthSampleReportManager;
import com.aliyun.ram.authsample.AuthSampleSender;
import com.aliyun.ram.common.RequestIdGenerator;
import com.aliyun.ram.evaluator.PolicyEvaluator;
import com.aliyun.ram.heartbeat.BasicClientInfoProvider;
import com.aliyun.ram.heartbeat.Counter;
import com.aliyun.ram.heartbeat.FeedbackInfo;
import com.aliyun.ram.heartbeat.FeedbackInfoProvider;
import com.aliyun.ram.heartbeat.HeartbeatClient;
import com.aliyun.ram.heartbeat.HeartbeatInfoProviderRegistry;
import com.aliyun.ram.heartbeat.HeartbeatManager;
import com.aliyun.ram.heartbeat.RemoteErrorLogger;
import com.aliyun.ram.heartbeat.RemoteErrorLoggerFactory;
import com.aliyun.ram.ramslave.RamSlaveClient;
import com.aliyun.ram.sync_message.Preprocessor;
import com.aliyun.ram.sync_message.SyncMessageCache;
import com.aliyun.ram.sync_message.SyncMessageClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * RamAuthChecker with caching and auto-refresh functionality.
 */
public class RamAuthCheckerImplProV2 implements RamAuthChecker {

    private static Logger logger = LoggerFactory.getLogger(RamAuthCheckerImplProV2.class);

    /**
     * Handed to the heartbeat provider registry as its error-log provider when start registers
     * providers.
     */
    private final RemoteErrorLogger remoteErrorLogger =
            RemoteErrorLoggerFactory.create(RamAuthCheckerImplProV2.class);


    /**
     * Decodes an access key id and security token pair before a token check reaches the core
     * checker; the factory builds it on the same network client as the two fields below.
     */
    private final StsTokenVerifier stsTokenVerifier;
    // Following client instances will be used in runtime
    private final SyncMessageClient syncMessageClient;
    private final HeartbeatClient heartbeatClient;
    /**
     * Null when the factory finds sampling disabled or building the sender from the URL threw;
     * start starts sample reporting only when this is non-null.
     */
    private final AuthSampleSender authSampleSender;
    // Following fields are used to create components dynamically
    private List<String> serviceList = Collections.emptyList();
    /**
     * If still null when start runs, start builds one from serviceList.
     */
    private BasicClientInfo basicClientInfo = null;
    /**
     * Read only by start, as the capacity given to the sync-message cache.
     */
    private int maxCacheSize = 1000;
    private boolean decisionReportEnabled = false;
    private boolean controlPolicyEnabled = true;
    private boolean authSamplingEnabled = true;
    /**
     * 60000 ms is one minute; the factory never sets this, so factory-built checkers keep this
     * value.
     */
    private int heartbeatSendCycleMillis = 60000;
    /**
     * 300000 ms is five minutes; the factory replaces it with the builder's sampling interval.
     */
    private int authSampleSendCycleMillis = 300000;
    /**
     * Passed by start, with the fixed buffer size, to the sample buffer; the factory leaves it at
     * this value.
     */
    private double authSampleProbability = 0.1;
    /**
     * Run in insertion order at the end of shutdown, after the internal components have stopped.
     */
    private LinkedList<Runnable> shutdownHooks = new LinkedList<Runnable>();
    /**
     * Set by the first start so that a second call throws instead of building a second set of
     * components.
     */
    private boolean started = false;
    /**
     * This and the fields below stay null until start builds them.
     */
    private SyncMessageCache syncMessageCache;
    private CoreRamAuthChecker coreChecker;
    /**
     * Shared by every check path and also registered as a heartbeat feedback provider, so checks
     * and heartbeats touch the same counters.
     */
    private final CheckMetrics checkMetrics = new CheckMetrics();
    private HeartbeatInfoProviderRegistry providerRegistry;
    private HeartbeatManager heartbeatManager;
    private AuthSampleReportManager reportManager;

    /**
     * Builds a fully started checker from the builder; the returned instance already has its
     * heartbeat, cache and, when possible, sample reporting running.
     */
    public static RamAuthCheckerImplProV2 create(RamBuilder ramBuilder) {
        // Create instances for getting dependencies
        long timeout = ramBuilder.getConnectionTimeOutTimeUnit().toMillis(
                ramBuilder.getConnectionTimeOut());
        final String ramUrl = ramBuilder.getRamUrl();

        // One client-info object is shared by the network client, the sample sender and the
        // checker, so all three see the same object.
        BasicClientInfo basicClientInfo = new BasicClientInfo(ramBuilder.getServiceNames());

        final RamSlaveClient ramSlaveClient = new RamSlaveClient(
                ramUrl, (int) timeout, ramBuilder.getMaxConnections());
        ramSlaveClient.setBasicClientInfo(basicClientInfo);

        // The same client object is used under two interfaces, so sync messages and heartbeats
        // share its connections and settings.
        SyncMessageClient syncMessageClient = ramSlaveClient;
        HeartbeatClient heartbeatClient = ramSlaveClient;

        // The verifier uses the same client plus the builder's flag for skipping the token
        // expiration check.
        StsTokenVerifier stsTokenVerifier = new StsTokenVerifier(
                ramSlaveClient, ramBuilder.isStsTokenExpirationCheckDisabled());


        // Stays null when sampling is off or creation throws RamException; that failure is only
        // logged and construction goes on without sampling.
        AuthSampleSender sender = null;
        if (ramBuilder.isAuthSamplingEnabled()) {
            try {
                sender = AuthSampleSender.createFromRamUrl(ramUrl);
                sender.setBasicClientInfo(basicClientInfo);
                logger.info("init AuthSampleSender success, ramUrl:{}, project:{}, logstore:{}",
                        ramUrl, sender.getSlsProject(), sender.getSlsLogstore());
            } catch (RamException e) {
                logger.warn("create AuthSampleSender from ram url failed, can not " +
                        "report auth samples, url:{}", ramUrl, e);
            }
        } else {
            logger.warn("auth sampling options is disabled");
        }

        // The constructor only stores the four collaborators; every setting below must be applied
        // before start, which reads them.
        RamAuthCheckerImplProV2 checker = new RamAuthCheckerImplProV2(
                syncMessageClient, heartbeatClient, sender, stsTokenVerifier);
        checker.setServiceList(ramBuilder.getServiceNames());
        checker.setBasicClientInfo(basicClientInfo);
        checker.setMaxCacheSize(ramBuilder.getMaxCapacity());
        checker.setDecisionReportEnabled(ramBuilder.isDecisionReportEnabled());
        checker.setControlPolicyEnabled(ramBuilder.isControlPolicyEnabled());
        // Sampling counts as enabled only when the builder asks for it and a sender was actually
        // built.
        checker.setAuthSamplingEnabled(ramBuilder.isAuthSamplingEnabled() && sender != null);
        // The builder's interval is converted to milliseconds and narrowed to int; for example 5
        // minutes gives 300000.
        checker.setAuthSampleSendCycleMillis((int) ramBuilder.getAuthSamplingIntervalTimeUnit()
                .toMillis(ramBuilder.getAuthSamplingIntervalTime()));
        // Hooks run last in shutdown, so the shared client is closed only after the cache,
        // heartbeat and report manager that use it have stopped.
        checker.addShutdownHook(new Runnable() {

            @Override
            public void run() {
                ramSlaveClient.shutdown();
            }
        });

        // start all internal components
        checker.start();

        // Logged after start so the instance id and settings are recorded only for a running
        // checker.
        logger.info("Created RamAuthChecker (V2) instance {} with serivce names: {}, connecting " +
                        "to ram url: {}, sdk version: {}", basicClientInfo.getInstanceId(),
                ramBuilder.getServiceNames(), ramBuilder.getRamUrl(), basicClientInfo
                        .getSdkRelease());
        return checker;
    }

    /**
     * Stores the collaborators only; the sample sender may be null, and nothing is started until
     * start is called.
     */
    public RamAuthCheckerImplProV2(
            SyncMessageClient syncMessageClient,
            HeartbeatClient heartbeatClient,
            AuthSampleSender authSampleSender,
            StsTokenVerifier tokenVerifier) {
        this.syncMessageClient = syncMessageClient;
        this.heartbeatClient = heartbeatClient;
        this.authSampleSender = authSampleSender;
        this.stsTokenVerifier = tokenVerifier;
    }

    /**
     * Read by start for the fallback client info, the cache preprocessor and the core checker's
     * decision-report list; later calls have no effect on those.
     */
    public void setServiceList(List<String> serviceList) {
        this.serviceList = serviceList;
    }


    public void setBasicClientInfo(BasicClientInfo basicClientInfo) {
        this.basicClientInfo = basicClientInfo;
    }

    /**
     * Only takes effect if called before start.
     */
    public void setMaxCacheSize(int maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
    }

    /**
     * Read only when start builds the heartbeat manager.
     */
    public void setHeartbeatSendCycleMillis(int heartbeatSendCycleMillis) {
        this.heartbeatSendCycleMillis = heartbeatSendCycleMillis;
    }

    public void setAuthSampleSendCycleMillis(int authSampleSendCycleMillis) {
        this.authSampleSendCycleMillis = authSampleSendCycleMillis;
    }

    /**
     * Copied into the core checker by start, so changes after start are not seen there.
     */
    public void setDecisionReportEnabled(boolean decisionReportEnabled) {
        this.decisionReportEnabled = decisionReportEnabled;
    }

    /**
     * Copied into the core checker by start, like the flag above.
     */
    public void setControlPolicyEnabled(boolean controlPolicyEnabled) {
        this.controlPolicyEnabled = controlPolicyEnabled;
    }

    /**
     * start also requires a non-null sender before it starts sample reporting.
     */
    public void setAuthSamplingEnabled(boolean authSamplingEnabled) {
        this.authSamplingEnabled = authSamplingEnabled;
    }

    /**
     * Read only when start builds the sample buffer.
     */
    public void setAuthSampleProbability(double authSampleProbability) {
        this.authSampleProbability = authSampleProbability;
    }

    /**
     * Appended, so hooks run in the order they were added.
     */
    public void addShutdownHook(Runnable shutdownHook) {
        shutdownHooks.add(shutdownHook);
    }


    /**
     * Builds every runtime component from the current settings and starts the background parts;
     * the steps are ordered so each component exists before the one that uses it.
     */
    public void start() {
        // The guard runs before any state changes, so a rejected second call leaves the running
        // components untouched.
        if (started) {
            throw new IllegalStateException(
                    "RamAuthCheckerImplProV2 started again, only allow start once");
        }
        started = true;

        if (basicClientInfo == null) {
            basicClientInfo = new BasicClientInfo(serviceList);
        }

        // The registry starts empty and is attached to the manager here; providers are added below
        // before the manager is started.
        providerRegistry = new HeartbeatInfoProviderRegistry();
        heartbeatManager = new HeartbeatManager(
                heartbeatClient, heartbeatSendCycleMillis);
        heartbeatManager.setProviderRegistry(providerRegistry);

        // Fixed buffer size of 10, passed with the configured probability.
        int bufferSize = 10;
        AuthSampleBuffer buffer = new AuthSampleBuffer(bufferSize, authSampleProbability);
        // The report manager is built even when sampling is off, because shutdown calls it without
        // a null check; it is only started further down when sampling is on.
        reportManager = new AuthSampleReportManager(buffer, authSampleSender,
                authSampleSendCycleMillis);

        // 15 * 60 * 1000 = 900000 ms, given to the cache as its refresh-after-write time, with a
        // 1000 ms poller cycle.
        int refreshAfterWriteMillis = 15 * 60 * 1000;
        int pollerCycleMillis = 1000;
        // The preprocessor is given the same service list that the checker was configured with.
        Preprocessor preprocessor = new Preprocessor(serviceList);
        syncMessageCache = new SyncMessageCache(
                syncMessageClient, maxCacheSize, refreshAfterWriteMillis,
                pollerCycleMillis, preprocessor);

        // The core checker reads from the cache; the two flags and the service list are copied
        // into it now.
        coreChecker = new CoreRamAuthChecker(syncMessageCache);
        coreChecker.setControlPolicyEnabled(controlPolicyEnabled);
        coreChecker.setDecisionReportEnabled(decisionReportEnabled);
        coreChecker.setServiceListForDecisionReport(serviceList);
        // Must follow the cache's creation, since registration also asks the cache to register its
        // own providers.
        registerHeartbeatInfoProviders(providerRegistry);
        // Started only after every provider is registered.
        heartbeatManager.start();
        // Both the flag and a sender are needed; otherwise samples are never sent.
        if (authSamplingEnabled && authSampleSender != null) {
            reportManager.start();
        }
    }

    /**
     * Stops the cache, heartbeat and report manager, then runs the hooks; the order keeps the
     * shared client alive until the components using it are down.
     */
    @Override
    public void shutdown() throws InterruptedException {
        logger.info("shutdown called on RamAuthChecker instance {}",
                basicClientInfo.getInstanceId());
        syncMessageCache.shutdown();
        if (heartbeatManager != null) {
            heartbeatManager.shutdown();
        }
        reportManager.shutdown();

        // Hooks run after the internal components, in the order they were added.
        for (Runnable shutdownHook : shutdownHooks) {
            shutdownHook.run();
        }
        logger.info("shutdown finished for RamAuthChecker instance {}",
                basicClientInfo.getInstanceId());
    }

    /**
     * Hands a sample to the report manager and does nothing while the manager is null, before
     * start.
     */
    private void asyncReport(AuthSample sample) {
        if (reportManager != null) {
            reportManager.asyncReport(sample);
        }
    }

    /**
     * Registers the check counters, the client info, this checker's error logger and the cache's
     * providers.
     */
    public void registerHeartbeatInfoProviders(HeartbeatInfoProviderRegistry registry) {
        registry.addFeedbackInfoProvider(getCheckMetrics());
        registry.addFeedbackInfoProvider(new BasicClientInfoProvider(basicClientInfo));
        registry.addErrorLogProvider(remoteErrorLogger);
        syncMessageCache.registerHeartbeatInfoProviders(registry);
    }

    /**
     * Checks a sub-user request through the core checker and records the outcome; every sub-user
     * entry point, single or batch, ends here.
     */
    public RamAuthResult checkPermissionForSubUserWithMetricsRecorded(
            RamAuthRequest authRequest,
            String parentUid,
            String subuserId,
            String requestId)
            throws RamException {

        // The sample builder is filled before the check so the sample carries the request, the
        // sub-user and the request id whatever the outcome.
        AuthSampleBuilder builder = AuthSampleBuilder.create()
                .withRamAuthRequest(authRequest)
                .withSubUser(parentUid, subuserId)
                .withRequestId(requestId);

        // Total and per-kind counts rise before the check, so they include checks that later fail.
        checkMetrics.getCheckTotalCount().inc(1L);
        checkMetrics.getCheckForSubUserCount().inc(1L);

        try {
            RamAuthResult result = coreChecker.checkPermissionForSubUser(
                    authRequest, parentUid, subuserId, requestId);
            // Any effect other than ALLOW, including a null one, counts as a deny; so after each
            // check that returns or throws RamException, total equals pass plus deny plus fail.
            if (PolicyEvaluator.Effect.ALLOW.equals(result.getEffect())) {
                checkMetrics.getCheckPassCount().inc(1L);
            } else {
                checkMetrics.getCheckDenyCount().inc(1L);
            }

            // A sample is reported only for checks that returned a result; a RamException is
            // counted below but not sampled.
            asyncReport(builder.buildWithEffect(result.getEffect()));
            return result;
        } catch (RamException e) {
            checkMetrics.checkFailCount.inc(1L);
            throw e;
        }
    }

    /**
     * Same flow as the sub-user method, but for an already decoded token; the key id and security
     * token are used only to fill the sample.
     */
    public RamAuthResult checkPermissionForTokenWithMetricsRecorded(
            RamAuthRequest authRequest,
            DecodedStsToken decodedStsToken,
            String accessKeyId,
            String securityToken,
            String requestId)
            throws RamException, MalformedStsTokenException {

        AuthSampleBuilder builder = AuthSampleBuilder.create()
                .withRamAuthRequest(authRequest)
                .withStsToken(accessKeyId, securityToken)
                .withRequestId(requestId);

        // Counted before the check, as in the sub-user path.
        checkMetrics.getCheckTotalCount().inc(1L);
        checkMetrics.getCheckForTokenCount().inc(1L);

        try {
            RamAuthResult result = coreChecker.checkPermissionForToken(
                    authRequest, decodedStsToken, requestId);
            if (PolicyEvaluator.Effect.ALLOW.equals(result.getEffect())) {
                checkMetrics.getCheckPassCount().inc(1L);
            } else {
                checkMetrics.getCheckDenyCount().inc(1L);
            }

            asyncReport(builder.buildWithEffect(result.getEffect()));
            return result;
        } catch (RamException e) {
            checkMetrics.checkFailCount.inc(1L);
            throw e;
        } catch (MalformedStsTokenException e) {
            checkMetrics.checkFailCount.inc(1L);
            asyncReport(builder.buildWithTokenException(e));
            throw e;
        }

    }


    /**
     * Supplies the request id for every overload that is not given one.
     */
    private String generateUUID() {
        return RequestIdGenerator.next();
    }

    /**
     * Ids are turned into decimal strings and a fresh request id is generated for this call.
     */
    @Override
    public PolicyEvaluator.Effect checkPermissonForSubUser(
            RamAuthRequest authRequest, long parentUid, long subuserId) throws RamException {

        RamAuthResult result = checkPermissionForSubUserWithMetricsRecorded(authRequest,
                Long.toString(parentUid), Long.toString(subuserId), generateUUID());
        return result.getEffect();
    }

    @Override
    public PolicyEvaluator.Effect checkPermissonForSubUser(
            RamAuthRequest authRequest, long parentUid, long subuserId, String requestId)
            throws RamException {

        RamAuthResult result = checkPermissionForSubUserWithMetricsRecorded(authRequest,
                Long.toString(parentUid), Long.toString(subuserId), requestId);
        return result.getEffect();
    }

    /**
     * Decoding happens before the metrics method, so a MalformedStsTokenException thrown here is
     * neither counted nor sampled.
     */
    @Override
    public PolicyEvaluator.Effect checkPermissonForToken(
            RamAuthRequest authRequest, String accessKeyId, String securityToken)
            throws RamException, MalformedStsTokenException {

        DecodedStsToken decodedStsToken = stsTokenVerifier.decodeStsToken(
                accessKeyId, securityToken);
        RamAuthResult result = checkPermissionForTokenWithMetricsRecorded(
                authRequest, decodedStsToken, accessKeyId, securityToken, generateUUID());
        return result.getEffect();
    }

    @Override
    public PolicyEvaluator.Effect checkPermissonForToken(
            RamAuthRequest authRequest, String accessKeyId, String securityToken, String requestId)
            throws RamException, MalformedStsTokenException {

        DecodedStsToken decodedStsToken = stsTokenVerifier.decodeStsToken(
                accessKeyId, securityToken);
        RamAuthResult result = checkPermissionForTokenWithMetricsRecorded(
                authRequest, decodedStsToken, accessKeyId, securityToken, requestId);
        return result.getEffect();
    }

    /**
     * Throws RuntimeException on every call, whatever the arguments.
     */
    @Override
    public String getPolicyString(long parentUid, long subuserId) throws RamException {
        throw new RuntimeException("getPolicyString no longer support from this version");
    }

    /**
     * Delegates with a generated request id to the overload below.
     */
    @Override
    public DecodedStsToken decodedStsToken(String stsAccessKeyId, String securityToken)
            throws MalformedStsTokenException, RamException {
        return decodedStsToken(stsAccessKeyId, securityToken, generateUUID());
    }

    /**
     * Decodes through the same verifier the token check paths use.
     */
    @Override
    public DecodedStsToken decodedStsToken(
            String stsAccessKeyId, String securityToken, String requestId)
            throws MalformedStsTokenException, RamException {
        return stsTokenVerifier.decodeStsToken(stsAccessKeyId, securityToken);
    }

    /**
     * Delegates with a generated request id, shared by every entry of the batch.
     */
    @Override
    public RamAuthResponseList batchCheckPermissionForSubUser(
            RamAuthRequestList ramAuthRequestList, long parentUid, long subUserId)
            throws RamException {
        return batchCheckPermissionForSubUser(
                ramAuthRequestList, parentUid, subUserId, generateUUID());
    }

    @Override
    public RamAuthResponseList batchCheckPermissionForSubUser(
            RamAuthRequestList ramAuthRequestList, long parentUid,
            long subUserId, String requestId) throws RamException {

        // Responses are added in the list's iteration order, and each entry counts and samples as
        // its own check.
        ArrayList<RamAuthResponse> responseList = new ArrayList<RamAuthResponse>();
        // Each request needs an "ID". One missing ID throws and drops the responses already built.
        // Every entry shares the same requestId.
        for (RamAuthRequest authRequest : ramAuthRequestList.getRamAuthRequestList()) {
            String id = authRequest.getAuthRequestMap().get("ID");
            if (id == null) {
                throw new RamException("the argument ramAuthRequestList " +
                        "contains an auth request with no 'ID' field");
            }
            PolicyEvaluator.Effect effect = checkPermissonForSubUser(
                    authRequest, parentUid, subUserId, requestId);
            // The response is built from the effect and then tagged with the request's ID so the
            // caller can match results to requests.
            RamAuthResponse response = RamAuthResponse.fromEffect(effect);
            response.setId(id);
            responseList.add(response);
        }
        return new RamAuthResponseList(responseList);
    }

    @Override
    public RamAuthResponseList batchCheckPermissionForToken(
            RamAuthRequestList ramAuthRequestList, String accessKeyId, String securityToken)
            throws RamException, MalformedStsTokenException {
        return batchCheckPermissionForToken(
                ramAuthRequestList, accessKeyId, securityToken, generateUUID());
    }

    @Override
    public RamAuthResponseList batchCheckPermissionForToken(
            RamAuthRequestList ramAuthRequestList, String accessKeyId,
            String securityToken, String requestId) throws RamException, MalformedStsTokenException {

        ArrayList<RamAuthResponse> responseList = new ArrayList<RamAuthResponse>();
        // Same ID rule as the sub-user batch; each entry decodes the token again through
        // checkPermissonForToken, and a MalformedStsTokenException on any entry ends the batch and
        // drops earlier responses.
        for (RamAuthRequest authRequest : ramAuthRequestList.getRamAuthRequestList()) {
            String id = authRequest.getAuthRequestMap().get("ID");
            if (id == null) {
                throw new RamException("the argument ramAuthRequestList " +
                        "contains an auth request with no 'ID' field");
            }
            PolicyEvaluator.Effect effect = checkPermissonForToken(
                    authRequest, accessKeyId, securityToken, requestId);
            RamAuthResponse response = RamAuthResponse.fromEffect(effect);
            response.setId(id);
            responseList.add(response);
        }
        return new RamAuthResponseList(responseList);
    }

    /**
     * Delegates with a generated request id; the string ids are passed through unchanged.
     */
    @Override
    public RamAuthResult checkPermissionForSubUser(
            RamAuthRequest authRequest, String parentUid, String subUserId)
            throws RamException {
        return checkPermissionForSubUserWithMetricsRecorded(
                authRequest, parentUid, subUserId, generateUUID());
    }

    @Override
    public RamAuthResult checkPermissionForSubUser(
            RamAuthRequest authRequest, String parentUid, String subuserId, String requestId)
            throws RamException {
        return checkPermissionForSubUserWithMetricsRecorded(
                authRequest, parentUid, subuserId, requestId);
    }

    /**
     * Delegates with a generated request id to the overload that decodes the token.
     */
    @Override
    public RamAuthResult checkPermissionForToken(
            RamAuthRequest authRequest, String accessKeyId, String securityToken)
            throws RamException, MalformedStsTokenException {
        return checkPermissionForToken(
                authRequest, accessKeyId, securityToken, generateUUID());
    }

    /**
     * Decodes the token first, so a malformed token throws before any counter moves.
     */
    @Override
    public RamAuthResult checkPermissionForToken(
            RamAuthRequest authRequest, String accessKeyId,
            String securityToken, String requestId)
            throws RamException, MalformedStsTokenException {
        DecodedStsToken decodedStsToken = stsTokenVerifier.decodeStsToken(
                accessKeyId, securityToken);
        return checkPermissionForTokenWithMetricsRecorded(
                authRequest, decodedStsToken, accessKeyId, securityToken, requestId);
    }

    /**
     * Empty key id and token strings go only into the sample; the check itself uses the decoded
     * token.
     */
    RamAuthResult checkPermissionForToken(
            RamAuthRequest authRequest, DecodedStsToken decodedStsToken)
            throws RamException, MalformedStsTokenException {
        return checkPermissionForTokenWithMetricsRecorded(
                authRequest, decodedStsToken, "", "", generateUUID());
    }

    /**
     * Like the overload above, but with a caller-given request id.
     */
    RamAuthResult checkPermissionForToken(
            RamAuthRequest authRequest, DecodedStsToken decodedStsToken, String requestId)
            throws RamException, MalformedStsTokenException {
        return checkPermissionForTokenWithMetricsRecorded(
                authRequest, decodedStsToken, "", "", requestId);
    }

    /**
     * Skips decoding and trusts the given decoded token for the check; the key id and token only
     * fill the sample.
     */
    public RamAuthResult checkPermissionForToken(
            RamAuthRequest authRequest, DecodedStsToken decodedStsToken,
            String accessKeyId, String securityToken, String requestId)
            throws RamException, MalformedStsTokenException {
        return checkPermissionForTokenWithMetricsRecorded(
                authRequest, decodedStsToken, accessKeyId, securityToken, requestId);
    }

    /**
     * Delegates with a generated request id shared by every entry.
     */
    @Override
    public Map<String, RamAuthResult> batchCheckPermissionForSubUser(
            Map<String, RamAuthRequest> authRequests, String parentUid, String subUserId)
            throws RamException {
        return batchCheckPermissionForSubUser(
                authRequests, parentUid, subUserId, generateUUID());
    }

    @Override
    public Map<String, RamAuthResult> batchCheckPermissionForSubUser(
            Map<String, RamAuthRequest> authRequests, String parentUid,
            String subUserId, String requestId)
            throws RamException {
        // Results are keyed by the caller's keys in a HashMap, so input order is not kept; an
        // exception from any entry ends the loop and discards results built so far.
        Map<String, RamAuthResult> resultMap = new HashMap<String, RamAuthResult>();
        for (Map.Entry<String, RamAuthRequest> entry : authRequests.entrySet()) {
            RamAuthResult result = checkPermissionForSubUserWithMetricsRecorded(
                    entry.getValue(), parentUid, subUserId, requestId);
            resultMap.put(entry.getKey(), result);
        }
        return resultMap;
    }

    @Override
    public Map<String, RamAuthResult> batchCheckPermissionForToken(
            Map<String, RamAuthRequest> authRequests, String accessKeyId, String securityToken)
            throws RamException, MalformedStsTokenException {
        return batchCheckPermissionForToken(
                authRequests, accessKeyId, securityToken, generateUUID());
    }

    @Override
    public Map<String, RamAuthResult> batchCheckPermissionForToken(
            Map<String, RamAuthRequest> authRequests, String accessKeyId,
            String securityToken, String requestId)
            throws RamException, MalformedStsTokenException {
        // The token is decoded once before the loop, so a malformed token fails the whole batch
        // before any entry is counted.
        DecodedStsToken decodedStsToken = stsTokenVerifier.decodeStsToken(
                accessKeyId, securityToken);
        Map<String, RamAuthResult> resultMap = new HashMap<String, RamAuthResult>();
        for (Map.Entry<String, RamAuthRequest> entry : authRequests.entrySet()) {
            RamAuthResult result = checkPermissionForTokenWithMetricsRecorded(
                    entry.getValue(), decodedStsToken, accessKeyId, securityToken, requestId);
            resultMap.put(entry.getKey(), result);
        }
        return resultMap;
    }

    /**
     * Returns the live counters, the same instance registered as a heartbeat feedback provider.
     */
    public CheckMetrics getCheckMetrics() {
        return checkMetrics;
    }

    /**
     * Six counters updated on every check: total and the sub-user or token kind are raised up
     * front, then one of pass, deny or fail by outcome.
     */
    static class CheckMetrics implements FeedbackInfoProvider {

        private final Counter checkTotalCount = new Counter();
        private final Counter checkFailCount = new Counter();
        private final Counter checkPassCount = new Counter();
        private final Counter checkDenyCount = new Counter();
        private final Counter checkForSubUserCount = new Counter();
        private final Counter checkForTokenCount = new Counter();

        /**
         * Section under which all six counters are published in feedback info.
         */
        private final static String SECTION_NAME = "Counter";
        private final static String CHECK_TOTAL_COUNT_NAME = "CheckTotalCount";
        private final static String CHECK_FAIL_COUNT_NAME = "CheckFailCount";
        private final static String CHECK_PASS_COUNT_NAME = "CheckPassCount";
        private final static String CHECK_DENY_COUNT_NAME = "CheckDenyCount";
        private final static String CHECK_FOR_SUBUSER_COUNT_NAME = "CheckForSubUserCount";
        private final static String CHECK_FOR_TOKEN_COUNT_NAME = "CheckForTokenCount";

        public Counter getCheckTotalCount() {
            return checkTotalCount;
        }

        public Counter getCheckFailCount() {
            return checkFailCount;
        }

        public Counter getCheckPassCount() {
            return checkPassCount;
        }

        public Counter getCheckDenyCount() {
            return checkDenyCount;
        }

        public Counter getCheckForSubUserCount() {
            return checkForSubUserCount;
        }

        public Counter getCheckForTokenCount() {
            return checkForTokenCount;
        }

        /**
         * Builds one feedback record in the counter section, reading each of the six counters
         * through sumThenReset, one after another.
         */
        @Override
        public FeedbackInfo getFeedbackInfo() {
            FeedbackInfo fb = new FeedbackInfo();
            fb.putLong(SECTION_NAME, CHECK_TOTAL_COUNT_NAME, checkTotalCount.sumThenReset());
            fb.putLong(SECTION_NAME, CHECK_FAIL_COUNT_NAME, checkFailCount.sumThenReset());
            fb.putLong(SECTION_NAME, CHECK_PASS_COUNT_NAME, checkPassCount.sumThenReset());
            fb.putLong(SECTION_NAME, CHECK_DENY_COUNT_NAME, checkDenyCount.sumThenReset());
            fb.putLong(SECTION_NAME, CHECK_FOR_SUBUSER_COUNT_NAME,
                    checkForSubUserCount.sumThenReset());
            fb.putLong(SECTION_NAME, CHECK_FOR_TOKEN_COUNT_NAME,
                    checkForTokenCount.sumThenReset());
            return fb;
        }
    }

}
