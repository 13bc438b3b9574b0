/*
 * Sends POST requests to a RAM service whose base URL is given at construction, and returns typed
 * replies. Each public call builds a small JSON body, which doRequest serializes and posts through
 * doRequestRaw to the base URL plus "/api/" plus an action name, then maps the reply onto a
 * response class with Jackson. getPubKey skips the JSON steps and returns the raw body. Failures
 * in serialization, transport, a non-2xx status or parsing surface as RamException. An optional
 * BasicClientInfo adds identity headers to later requests, and shutdown closes the pooled HTTP
 * client that all calls share.
 */
package com.aliyun.ram.ramslave;

import com.aliyun.ram.BasicClientInfo;
import com.aliyun.ram.RamException;
import com.aliyun.ram.common.JacksonObjectMapperFactory;
import com.aliyun.ram.common.JsonBuilder;
import com.aliyun.ram.heartbeat.HeartbeatClient;
import com.aliyun.ram.sync_message.SyncMessageClient;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.List;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RamSlaveClient implements SyncMessageClient, HeartbeatClient {
    private static Logger logger = LoggerFactory.getLogger(RamSlaveClient.class);

    /**
     * Longest wait in milliseconds for a free pooled connection; fixed, unlike the connect and
     * socket timeouts.
     */
    private static final int CONNECTION_REQUEST_TIMEOUT_MILLIS = 1000;

    private CloseableHttpClient httpClient;
    private String ramUrl;

    private BasicClientInfo basicClientInfo;

    /**
     * Defaults to 1000 ms connect and socket timeouts and at most 100 pooled connections.
     */
    public RamSlaveClient(String ramUrl) {
        this(ramUrl, 1000, 100);
    }

    public RamSlaveClient(String ramUrl, int timeOutMs, int maxConnections) {
        this.ramUrl = ramUrl;

        PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager();
        // Total and per-route limits are equal, so requests to the single base URL host may use
        // the whole pool.
        connectionManager.setMaxTotal(maxConnections);
        connectionManager.setDefaultMaxPerRoute(maxConnections);

        RequestConfig config = RequestConfig.custom().setConnectionRequestTimeout(CONNECTION_REQUEST_TIMEOUT_MILLIS)
                .setConnectTimeout(timeOutMs).setSocketTimeout(timeOutMs).build();

        httpClient = HttpClients.custom().setConnectionManager(connectionManager).setDefaultRequestConfig(config).build();
    }

    /**
     * A failure while closing is only logged, not thrown.
     */
    public void shutdown() {
        try {
            httpClient.close();
        } catch (IOException e) {
            logger.warn("RamSlaveClient close http client failed", e);
        }
    }


    @Override
    public GetSyncMessageLatestVersionV2Response getSyncMessageLatestVersionV2() throws RamException {
        return doRequest("GetSyncMessageLatestVersionV2", JsonBuilder.dict().buildJsonNode(),
                GetSyncMessageLatestVersionV2Response.class);
    }

    @Override
    public GetSyncMessagesByKeysV2Response getSyncMessagesByKeysV2(List<String> keys) throws RamException {

        JsonNode requestNode = JsonBuilder.dict()
                .put("Keys", JsonBuilder.list()
                        .addAll(keys))
                .buildJsonNode();

        return doRequest("GetSyncMessagesByKeysV2", requestNode,
                GetSyncMessagesByKeysV2Response.class);
    }

    @Override
    public GetSyncMessagesByKeysV2Response getSyncMessagesByKeysLEV2(List<String> keys) throws RamException {
        JsonNode requestNode = JsonBuilder.dict()
                .put("Keys", JsonBuilder.list()
                .addAll(keys))
                .buildJsonNode();

        return doRequest("GetSyncMessagesByKeysLEV2", requestNode,
                GetSyncMessagesByKeysV2Response.class);
    }

    @Override
    public GetSyncMessagesRangeV2Response getSyncMessagesRangeV2(long startVersion, int maxCount) throws RamException {
        JsonNode requestNode = JsonBuilder.dict()
                .put("Version", startVersion)
                .put("Count", maxCount)
                .buildJsonNode();

        return doRequest("GetSyncMessagesRangeV2", requestNode,
                GetSyncMessagesRangeV2Response.class);
    }


    @Override
    public HeartbeatResponse heartbeat(String feedbackInfoJson, String errorsInfoJson) throws RamException {
        JsonNode requestNode = JsonBuilder.dict()
                .put("Feedback", feedbackInfoJson)
                .put("Errors", errorsInfoJson)
                .buildJsonNode();

        return doRequest("AuthSDKHeartbeat", requestNode,
                HeartbeatResponse.class);
    }

    public GetAuthSdkConfigResponse getAuthSdkConfig() throws RamException {
        return doRequest("GetAuthSDKConfig", JsonBuilder.dict().buildJsonNode(),
                GetAuthSdkConfigResponse.class);
    }

    public String getPubKey(int keyVersion) throws RamException {
        // The version goes in the query string and the body is empty; the reply is returned as
        // text with no JSON parsing. Only whitespace is trimmed from ramUrl, so a trailing slash
        // yields a double slash in the path.
        String url = this.ramUrl.trim() + "/api/GetPubKey?version=" + Integer.toString(keyVersion);
        return doRequestRaw(url, "", "plain/text");
    }


    private <T> T doRequest(String action, JsonNode requestNode, Class<T> responseClass) throws RamException {
        String requestJson;
        try {
            requestJson = JacksonObjectMapperFactory.create().writeValueAsString(requestNode);
        } catch (JsonProcessingException e) {
            throw new RamException("exception occur when serialize request", e);
        }

        // For action "AuthSDKHeartbeat" this gives the base URL plus "/api/AuthSDKHeartbeat".
        String url = this.ramUrl.trim() + "/api/" + action;

        String responseBody = doRequestRaw(url, requestJson, "application/json");

        // JsonMappingException and JsonProcessingException are both IOException subtypes, so all
        // three handlers give the same message, and each keeps the cause.
        try {
            return JacksonObjectMapperFactory.create().readValue(responseBody, responseClass);
        } catch (JsonMappingException e) {
            throw new RamException("exception occur when deserialize response", e);
        } catch (JsonProcessingException e) {
            throw new RamException("exception occur when deserialize response", e);
        } catch (IOException e) {
            throw new RamException("exception occur when deserialize response", e);
        }
    }

    private String doRequestRaw(String url, String requestBody, String contentType) throws RamException {
        HttpPost httpPost = new HttpPost(url);

        // Headers are added only after setBasicClientInfo received a non-null value; User-Agent
        // and RAM-SDK-Version both carry the SDK release.
        if (this.basicClientInfo != null) {
            httpPost.addHeader("User-Agent", this.basicClientInfo.getSdkRelease());

            httpPost.addHeader("RAM-SDK-Version", this.basicClientInfo.getSdkRelease());
            httpPost.addHeader("RAM-SDK-HostName", this.basicClientInfo.getHostName());
            httpPost.addHeader("RAM-SDK-HostIp", this.basicClientInfo.getHostIp());
            httpPost.addHeader("RAM-SDK-InstanceId", this.basicClientInfo.getInstanceId());
        }

        // The body is encoded as UTF-8 and labelled with the given content type.
        StringEntity requestEntity = new StringEntity(requestBody, ContentType.create(contentType, Consts.UTF_8));
        httpPost.setEntity(requestEntity);

        CloseableHttpResponse response;
        // Transport failures are wrapped here, before any response exists, so the finally below
        // runs only once a response has been received.
        try {
            response = httpClient.execute(httpPost);
        } catch (ClientProtocolException e) {
            throw new RamException("RamSlaveClient execute request failed: " + e.getMessage(), e);
        } catch (IOException e) {
            throw new RamException("RamSlaveClient execute request failed: " + e.getMessage(), e);
        }

        try {
            HttpEntity responseEntity = response.getEntity();

            // The body is read before the status check so that the error message can include it.
            String responseBody = EntityUtils.toString(responseEntity, Consts.UTF_8);

            int statusCode = response.getStatusLine().getStatusCode();
            // Integer division keeps the hundreds digit: 200 and 204 give 2 and pass, while 404
            // gives 4 and 500 gives 5 and throw.
            if (statusCode / 100 != 2) {
                throw new RamException("RamSlaveClient got http status code: " + statusCode
                        + ", response body: " + responseBody);
            }
            return responseBody;
        } catch (ParseException e) {
            throw new RamException("RamSlaveClient parse response failed: " + e.getMessage(), e);
        } catch (IOException e) {
            throw new RamException("RamSlaveClient parse response failed: "
                    + e.getMessage(), e);
        } finally {
            try {
                // Runs on both success and failure; an exception thrown here takes the place of
                // the body being returned or of any earlier RamException.
                response.close();
            } catch (IOException e) {
                throw new RamException("RamSlaveClient close response failed: "
                        + e.getMessage(), e);
            }
        }
    }


    public BasicClientInfo getBasicClientInfo() {
        return basicClientInfo;
    }

    /**
     * Read on every later request; passing null stops the identity headers from being added.
     */
    public void setBasicClientInfo(BasicClientInfo basicClientInfo) {
        this.basicClientInfo = basicClientInfo;
    }
}
