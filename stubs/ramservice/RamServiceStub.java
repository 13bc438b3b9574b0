/*
 * Stand-in for the RAM service, the sign-in and authorization service that the RAM SDK's checkers
 * call and that cannot be had here. A small local HTTP server answering POST /api/{Action} with
 * JSON, from one data file that it reads again on every request, so an edit shows at once.
 * Actions are registered by name; LiteActions serves those of RamAuthCheckerImplLite, SlaveActions
 * those of the RAM slave that RamAuthCheckerImplProV2 syncs from.
 *
 * Start: java -cp target/kafka-migration-tool.jar ramservice.RamServiceStub <port> <data file>
 */
package ramservice;

import com.aliyun.ram.common.JacksonObjectMapperFactory;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class RamServiceStub {

    /**
     * One API action: the request body in, with the query's parameters added, and the response
     * body out, a text node as plain text. An exception answers 400.
     */
    public interface Action {
        JsonNode handle(JsonNode request) throws Exception;
    }

    static final ObjectMapper MAPPER = JacksonObjectMapperFactory.create();

    private final HttpServer server;
    private final File dataFile;
    private final Map<String, Action> actions = new HashMap<>();

    /**
     * Listens on the loopback address; port 0 takes a free one, which getPort then tells.
     */
    public RamServiceStub(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::serve);
        LiteActions.register(this);
        SlaveActions.register(this);
    }

    public void register(String actionName, Action action) {
        actions.put(actionName, action);
    }

    /**
     * The whole data file, read anew.
     */
    public JsonNode data() throws IOException {
        return MAPPER.readTree(dataFile);
    }

    File dataFile() {
        return dataFile;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String actionName = exchange.getRequestURI().getPath().substring("/api/".length());
        Action action = actions.get(actionName);
        int status = 200;
        JsonNode response;
        try (InputStream in = exchange.getRequestBody()) {
            if (action == null) {
                status = 404;
                response = error("InvalidAction", "unknown action: " + actionName);
            } else {
                JsonNode body = MAPPER.readTree(in);
                ObjectNode request = body != null && body.isObject() ? (ObjectNode) body : MAPPER.createObjectNode();
                String query = exchange.getRequestURI().getQuery();
                for (String parameter : query == null ? new String[0] : query.split("&")) {
                    String[] nameValue = parameter.split("=", 2);
                    request.put(nameValue[0], nameValue.length == 2 ? nameValue[1] : "");
                }
                response = action.handle(request);
            }
        } catch (Exception e) {
            status = 400;
            response = error("InvalidParameter", String.valueOf(e.getMessage()));
        }
        boolean text = response.isTextual();
        byte[] body = text ? response.asText().getBytes(StandardCharsets.UTF_8) : MAPPER.writeValueAsBytes(response);
        exchange.getResponseHeaders().set("Content-Type", (text ? "text/plain" : "application/json") + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonNode error(String code, String message) {
        return MAPPER.createObjectNode().put("Code", code).put("Message", message);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: RamServiceStub <port> <data file>");
            System.exit(2);
        }
        RamServiceStub stub = new RamServiceStub(Integer.parseInt(args[0]), new File(args[1]));
        stub.start();
        System.out.println("RAM service stand-in listening on http://localhost:" + stub.getPort()
                + ", data from " + args[1]);
    }
}
