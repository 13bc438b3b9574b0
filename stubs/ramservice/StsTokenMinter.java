/*
 * Part of the RAM service stand-in (see RamServiceStub): mints STS tokens for tries, signed with
 * the newest private key of the data file's SigningKeys in the form StsTokenVerifier reads. The
 * claims are DecodedStsToken's properties; a Policy given as an object is put in as its text.
 *
 * Start: java -cp target/kafka-migration-tool.jar ramservice.StsTokenMinter <data file> <accessKeyId> '<claims JSON>'
 */
package ramservice;

import com.aliyun.ram.StsTokenVerifier;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Iterator;

public class StsTokenMinter {

    public static String mint(File dataFile, String accessKeyId, String claimsJson) throws Exception {
        int version = 0;
        JsonNode keys = RamServiceStub.MAPPER.readTree(dataFile).path("SigningKeys");
        for (Iterator<String> versions = keys.fieldNames(); versions.hasNext(); ) {
            version = Math.max(version, Integer.parseInt(versions.next()));
        }
        ObjectNode claims = (ObjectNode) RamServiceStub.MAPPER.readTree(claimsJson);
        if (claims.path("policy").isObject()) {
            claims.put("policy", claims.get("policy").toString());
        }
        claims.put("accessKeyId", accessKeyId);
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String signed = version + "." + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        Signature signature = Signature.getInstance(StsTokenVerifier.SIGNATURE_ALGORITHM);
        signature.initSign(KeyFactory.getInstance(StsTokenVerifier.KEY_ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(
                Base64.getDecoder().decode(keys.path(String.valueOf(version)).path("Private").asText()))));
        signature.update(signed.getBytes(StandardCharsets.UTF_8));
        return signed + "." + base64.encodeToString(signature.sign());
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: StsTokenMinter <data file> <accessKeyId> <claims JSON>");
            System.exit(2);
        }
        System.out.println(mint(new File(args[0]), args[1], args[2]));
    }
}
