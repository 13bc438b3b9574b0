package com.aliyun.ram;

import com.aliyun.ram.common.JacksonObjectMapperFactory;
import com.aliyun.ram.ramslave.RamSlaveClient;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Decodes and verifies STS tokens locally. A token is {keyVersion}.{payload}.{signature}: the
 * payload is the JSON of DecodedStsToken's properties and the accessKeyId the token was issued
 * with, and the signature is SIGNATURE_ALGORITHM by the RAM slave's private key of keyVersion over
 * "{keyVersion}.{payload}", both unpadded base64url. The public key of each version is asked of
 * the RAM slave once (base64 X.509, empty for a version it has none of) and kept.
 */
public class StsTokenVerifier {
    public static final String KEY_ALGORITHM = "EC";
    public static final String SIGNATURE_ALGORITHM = "SHA256withECDSA";

    private final RamSlaveClient ramSlaveClient;
    private final boolean expirationCheckDisabled;
    private final ConcurrentHashMap<Integer, PublicKey> publicKeys = new ConcurrentHashMap<>();
    private final ObjectMapper mapper = JacksonObjectMapperFactory.create();

    public StsTokenVerifier(RamSlaveClient ramSlaveClient, boolean expirationCheckDisabled) {
        this.ramSlaveClient = ramSlaveClient;
        this.expirationCheckDisabled = expirationCheckDisabled;
    }

    /**
     * @throws MalformedStsTokenException if the token is not of the form above, is not signed by
     *                                    the slave's key or was issued with another accessKeyId
     * @throws ExpiredStsTokenException   if it is past its expireDate, unless that check is off
     * @throws RamException               if the slave's public key cannot be had
     */
    public DecodedStsToken decodeStsToken(String accessKeyId, String token)
            throws MalformedStsTokenException, RamException {
        String[] parts = token == null ? new String[0] : token.split("\\.", -1);
        if (parts.length != 3 || !parts[0].matches("[0-9]{1,9}")) {
            throw new MalformedStsTokenException("sts token is not {keyVersion}.{payload}.{signature}");
        }
        PublicKey publicKey = publicKey(Integer.parseInt(parts[0]));
        DecodedStsToken decoded;
        try {
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initVerify(publicKey);
            signature.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8));
            if (!signature.verify(Base64.getUrlDecoder().decode(parts[2]))) {
                throw new MalformedStsTokenException("sts token signature does not match");
            }
            JsonNode payload = mapper.readTree(Base64.getUrlDecoder().decode(parts[1]));
            if (!payload.path("accessKeyId").asText().equals(accessKeyId)) {
                throw new MalformedStsTokenException("sts token was not issued with access key id " + accessKeyId);
            }
            decoded = mapper.treeToValue(payload, DecodedStsToken.class);
        } catch (GeneralSecurityException | IllegalArgumentException | IOException e) {
            throw new MalformedStsTokenException("sts token cannot be read: " + e.getMessage());
        }
        if (!expirationCheckDisabled && decoded.getExpireDate() < System.currentTimeMillis()) {
            throw new ExpiredStsTokenException("sts token expired at " + decoded.getExpireDate());
        }
        return decoded;
    }

    private PublicKey publicKey(int keyVersion) throws MalformedStsTokenException, RamException {
        PublicKey publicKey = publicKeys.get(keyVersion);
        if (publicKey != null) {
            return publicKey;
        }
        String encoded = ramSlaveClient.getPubKey(keyVersion).trim();
        if (encoded.isEmpty()) {
            throw new MalformedStsTokenException("no public key of version " + keyVersion + " for the sts token");
        }
        try {
            publicKey = KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(encoded)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new RamException("public key of version " + keyVersion + " cannot be read", e);
        }
        publicKeys.put(keyVersion, publicKey);
        return publicKey;
    }
}
