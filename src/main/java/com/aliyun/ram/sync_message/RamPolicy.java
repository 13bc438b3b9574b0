/*
 * Holds one policy's document as decoded from a sync message, together with the prepared form that
 * Preprocessor attaches. The document may arrive either as a JSON string or as an embedded JSON
 * object. getPolicyDocument returns text in both cases.
 */
package com.aliyun.ram.sync_message;

import com.aliyun.ram.evaluator.PreparedPolicyDocument;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * A policy's document, as an object or as JSON text. Preprocessor prepares it once, when the
 * message arrives.
 */
public class RamPolicy extends SyncMessageObject {
    /**
     * Kept as a JsonNode so that both a string value and an object value decode without error.
     */
    @JsonProperty("PolicyDocument")
    private JsonNode policyDocument;

    /**
     * Never read from or written to JSON; it is set only after decoding.
     */
    @JsonIgnore
    private PreparedPolicyDocument preparedPolicyDocument;

    public String getPolicyDocument() {
        // Both a missing field and an explicit JSON null give null, which Preprocessor rejects for
        // a valid policy.
        if (policyDocument == null || policyDocument.isNull()) {
            return null;
        }
        // A string node yields its unquoted content, while an object is written back as JSON. For
        // example {"Version":"1"} and "{\"Version\":\"1\"}" both return the text {"Version":"1"}.
        return policyDocument.isTextual() ? policyDocument.asText() : policyDocument.toString();
    }

    @JsonIgnore
    public PreparedPolicyDocument getPreparedPolicyDocument() {
        return preparedPolicyDocument;
    }

    public void setPreparedPolicyDocument(PreparedPolicyDocument preparedPolicyDocument) {
        this.preparedPolicyDocument = preparedPolicyDocument;
    }
}
