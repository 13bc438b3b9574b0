/*
 * Posts sampled decisions to a log store. Its endpoint, project and logstore are read once from
 * the RAM slave's SDK config in createFromRamUrl. send builds one JSON body per batch, with Source
 * taken from the client info if set, and posts it on a single shared HTTP client. A non-2xx status
 * or an I/O failure becomes a RamException.
 */
package com.aliyun.ram.authsample;

import com.aliyun.ram.BasicClientInfo;
import com.aliyun.ram.RamException;
import com.aliyun.ram.common.JacksonObjectMapperFactory;
import com.aliyun.ram.ramslave.GetAuthSdkConfigResponse;
import com.aliyun.ram.ramslave.RamSlaveClient;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * Sends batches of samples to the log store the RAM slave names in its SDK config: a POST of
 * {"Project", "Logstore", "Source", "Logs": [...]} to the store's endpoint.
 */
public class AuthSampleSender {
    private final String slsEndpoint;
    private final String slsProject;
    private final String slsLogstore;
    private final CloseableHttpClient httpClient = HttpClients.createDefault();
    /**
     * Not final: it is set after construction and read on each send. Until it is set, Source is
     * written as a JSON null.
     */
    private BasicClientInfo basicClientInfo;

    AuthSampleSender(String slsEndpoint, String slsProject, String slsLogstore) {
        this.slsEndpoint = slsEndpoint;
        this.slsProject = slsProject;
        this.slsLogstore = slsLogstore;
    }

    /**
     * @throws RamException if the RAM slave cannot be asked or names no log store
     */
    public static AuthSampleSender createFromRamUrl(String ramUrl) throws RamException {
        // This slave client is needed only for the config call, so finally shuts it down whether
        // that call succeeds or throws.
        RamSlaveClient client = new RamSlaveClient(ramUrl);
        GetAuthSdkConfigResponse config;
        try {
            config = client.getAuthSdkConfig();
        } finally {
            client.shutdown();
        }
        // Any one of the three values being absent counts as no store.
        if (config.getSlsEndpoint() == null || config.getSlsProject() == null || config.getSlsLogstore() == null) {
            throw new RamException("the ram slave at " + ramUrl + " names no log store for auth samples");
        }
        return new AuthSampleSender(config.getSlsEndpoint(), config.getSlsProject(), config.getSlsLogstore());
    }

    public void setBasicClientInfo(BasicClientInfo basicClientInfo) {
        this.basicClientInfo = basicClientInfo;
    }

    public String getSlsProject() {
        return slsProject;
    }

    public String getSlsLogstore() {
        return slsLogstore;
    }

    public void send(List<AuthSample> samples) throws RamException {
        // A new mapper on each call, built with the SDK's shared settings.
        ObjectMapper mapper = JacksonObjectMapperFactory.create();
        ObjectNode batch = mapper.createObjectNode()
                .put("Project", slsProject)
                .put("Logstore", slsLogstore)
                .put("Source", basicClientInfo == null ? null : basicClientInfo.getInstanceId());
        // The samples become the Logs array, each written under its JsonProperty names with null
        // fields left out.
        batch.set("Logs", mapper.valueToTree(samples));
        HttpPost post = new HttpPost(slsEndpoint);
        post.setEntity(new StringEntity(batch.toString(), ContentType.APPLICATION_JSON));
        try (CloseableHttpResponse response = httpClient.execute(post)) {
            // The body is consumed before the status is tested so the connection can return to the
            // client's pool. Integer division keeps only 2xx: 204 / 100 = 2 passes, while 302 /
            // 100 = 3 fails.
            EntityUtils.consume(response.getEntity());
            if (response.getStatusLine().getStatusCode() / 100 != 2) {
                throw new RamException("log store answered " + response.getStatusLine());
            }
        } catch (IOException e) {
            // The I/O error is kept as the cause, so the report manager's warning shows it.
            throw new RamException("send auth samples failed: " + e.getMessage(), e);
        }
    }
}
