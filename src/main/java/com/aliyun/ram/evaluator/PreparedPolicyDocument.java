/*
 * Turns a policy JSON text into statements once, so each request is matched without parsing again.
 * prepare hands each Statement entry to prepareStatement, which makes one condition for the action
 * test, one for the resource test and one for every operator and key pair. The Condition
 * constructor checks the operator and reads IP ranges and times at once, so a bad value fails in
 * prepare with RamException. At evaluation every condition of a statement must hold, and holdsFor
 * picks the test by operator name.
 */
package com.aliyun.ram.evaluator;

import com.aliyun.ram.RamException;
import com.aliyun.ram.common.JacksonObjectMapperFactory;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.net.InetAddresses;

import java.io.IOException;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A RAM policy document read and checked once, to be evaluated for many requests. The form is
 * <pre>
 * {"Version": "1", "Statement": [{
 *     "Effect": "Allow" or "Deny",
 *     "Action": "ecs:Describe*" or a list (or "NotAction"),
 *     "Resource": "acs:ecs:*:*:instance/*" or a list (or "NotResource"),
 *     "Condition": {"IpAddress": {"acs:SourceIp": ["192.168.0.0/16"]}}}]}
 * </pre>
 * The action and resource tests become conditions on the request's Action and Resource keys, with
 * the operators ActionEquals, ActionNotEquals, ResourceEquals and ResourceNotEquals, so a statement
 * applies exactly when all of its conditions hold.
 */
public class PreparedPolicyDocument {
    private final List<Statement> statements;

    private PreparedPolicyDocument(List<Statement> statements) {
        this.statements = statements;
    }

    /**
     * A null or blank policy, as a token without a session policy carries, gives one statement
     * without conditions that allows every request. A document that is not of the form above
     * throws RamException.
     */
    public static PreparedPolicyDocument prepare(String policyJson) throws RamException {
        // trim makes a policy of only spaces or newlines count as blank too, so it also allows
        // every request.
        if (policyJson == null || policyJson.trim().isEmpty()) {
            return new PreparedPolicyDocument(Collections.singletonList(
                    new Statement(true, Collections.<Condition>emptyList())));
        }
        JsonNode root;
        try {
            // Any parse failure, including text that is not JSON at all, is rethrown as
            // RamException with the parser's message.
            root = JacksonObjectMapperFactory.create().readTree(policyJson);
        } catch (IOException e) {
            throw new RamException("policy document is not JSON: " + e.getMessage(), e);
        }
        // path gives a missing node instead of null, so an absent Statement, a root that is not an
        // object and a single statement not wrapped in a list all fail isArray.
        JsonNode statementNodes = root.path("Statement");
        if (!statementNodes.isArray()) {
            throw new RamException("policy document has no Statement list");
        }
        List<Statement> statements = new ArrayList<>();
        // Statements keep their document order, which the index PolicyEvaluator reports relies on;
        // an empty list is accepted and gives a document in which no statement applies.
        for (JsonNode statementNode : statementNodes) {
            statements.add(prepareStatement(statementNode));
        }
        return new PreparedPolicyDocument(statements);
    }

    private static Statement prepareStatement(JsonNode node) throws RamException {
        // A missing Effect reads as text that is neither Allow nor Deny and fails below; the check
        // is case-sensitive, so "allow" is rejected too.
        String effect = node.path("Effect").asText();
        if (!"Allow".equals(effect) && !"Deny".equals(effect)) {
            throw new RamException("statement Effect must be Allow or Deny: " + node);
        }
        List<Condition> conditions = new ArrayList<>();
        // Every statement's list therefore starts with its action condition and then its resource
        // condition, and a statement without Action or NotAction is rejected.
        conditions.add(prepareOneOf(node, "Action", "ActionEquals", "NotAction", "ActionNotEquals"));
        conditions.add(prepareOneOf(node, "Resource", "ResourceEquals", "NotResource", "ResourceNotEquals"));
        JsonNode conditionNode = node.path("Condition");
        // An absent Condition is allowed: fields of the missing node yields no entries, so the
        // loop below adds nothing.
        if (!conditionNode.isMissingNode() && !conditionNode.isObject()) {
            throw new RamException("statement Condition must be an object: " + node);
        }
        Iterator<Map.Entry<String, JsonNode>> operators = conditionNode.fields();
        while (operators.hasNext()) {
            Map.Entry<String, JsonNode> operator = operators.next();
            if (!operator.getValue().isObject()) {
                throw new RamException("condition " + operator.getKey() + " must map keys to values");
            }
            Iterator<Map.Entry<String, JsonNode>> keys = operator.getValue().fields();
            while (keys.hasNext()) {
                Map.Entry<String, JsonNode> key = keys.next();
                // Each operator and key pair is its own condition and all must hold, so
                // {"StringEquals": {"a": "x", "b": "y"}} needs both a = x and b = y.
                conditions.add(new Condition(operator.getKey(), key.getKey(), values(key.getValue())));
            }
        }
        return new Statement("Allow".equals(effect), conditions);
    }

    /**
     * A statement names either the field or its Not form, never both. Both forms test the
     * request's key of the field's name.
     */
    private static Condition prepareOneOf(JsonNode statement, String field, String operator,
                                          String notField, String notOperator) throws RamException {
        // has gives the same answer on both sides when the statement names both forms or neither,
        // and either case is rejected.
        if (statement.has(field) == statement.has(notField)) {
            throw new RamException("statement needs exactly one of " + field + " and " + notField + ": " + statement);
        }
        if (statement.has(field)) {
            // The key is the field name itself, so the request must carry an "Action" or
            // "Resource" entry for this condition to hold.
            return new Condition(operator, field, values(statement.get(field)));
        }
        return new Condition(notOperator, field, values(statement.get(notField)));
    }

    private static List<String> values(JsonNode node) throws RamException {
        List<String> values = new ArrayList<>();
        // A single value is read as a list of one; an empty array gives no values, so ActionEquals
        // then holds for no request and ActionNotEquals for every one with an Action key.
        for (JsonNode value : node.isArray() ? node : Collections.singletonList(node)) {
            // Jackson counts a JSON null as a value node, hence its own check; objects and nested
            // arrays fail isValueNode, and true is stored as "true", 10 as "10".
            if (!value.isValueNode() || value.isNull()) {
                throw new RamException("policy value must be a string, number or boolean: " + value);
            }
            values.add(value.asText());
        }
        return values;
    }

    public List<Statement> getStatements() {
        return statements;
    }

    public static class Statement {
        private final boolean allow;
        private final List<Condition> conditions;

        Statement(boolean allow, List<Condition> conditions) {
            this.allow = allow;
            this.conditions = conditions;
        }

        boolean isAllow() {
            return allow;
        }

        public List<Condition> getConditions() {
            return conditions;
        }

        /**
         * All conditions must hold; with an empty list, as the blank policy makes, the loop never
         * runs and the statement applies to every request.
         */
        boolean appliesTo(Map<String, String> authRequest) {
            for (Condition condition : conditions) {
                if (!condition.holdsFor(authRequest)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * One operator applied to one request key. The values are alternatives: a positive operator
     * holds when any value matches, its Not form when none does. A key missing from the request
     * holds for no operator.
     */
    public static class Condition {
        private static final ArnConditionEvaluator ACTION_EQUALS = new ArnConditionEvaluator(2, true);
        private static final ArnConditionEvaluator ACTION_NOT_EQUALS = new ArnConditionEvaluator(2, false);
        private static final ArnConditionEvaluator RESOURCE_EQUALS = new ArnConditionEvaluator(4, true);
        private static final ArnConditionEvaluator RESOURCE_NOT_EQUALS = new ArnConditionEvaluator(4, false);
        /**
         * The constructor rejects any name outside this set, matched case-sensitively, so
         * holdsFor's default branch is reached only by the four Date operators.
         */
        private static final Set<String> OPERATORS = new HashSet<>(Arrays.asList(
                "ActionEquals", "ActionNotEquals", "ResourceEquals", "ResourceNotEquals",
                "StringEquals", "StringNotEquals", "StringLike", "StringNotLike", "Bool",
                "IpAddress", "NotIpAddress",
                "DateLessThan", "DateLessThanEquals", "DateGreaterThan", "DateGreaterThanEquals"));

        private final String operator;
        private final String key;
        private final List<String> valueList;
        /**
         * ipRanges is filled only for the two IpAddress operators and dates only for the Date
         * ones; for every other operator valueList alone is used.
         */
        private final List<IpRange> ipRanges = new ArrayList<>();
        private final List<Instant> dates = new ArrayList<>();

        Condition(String operator, String key, List<String> valueList) throws RamException {
            if (!OPERATORS.contains(operator)) {
                throw new RamException("unsupported condition operator: " + operator);
            }
            this.operator = operator;
            this.key = key;
            this.valueList = valueList;
            try {
                for (String value : valueList) {
                    if (operator.endsWith("IpAddress")) {
                        ipRanges.add(new IpRange(value));
                    } else if (operator.startsWith("Date")) {
                        dates.add(parseDate(value));
                    }
                }
            } catch (RuntimeException e) {
                // Bad addresses, prefix lengths and times all raise unchecked exceptions,
                // rewrapped here so prepare names the operator and key, for example for a prefix
                // of 33 on an IPv4 range.
                throw new RamException("bad value for condition " + operator + " on " + key + ": " + e.getMessage(), e);
            }
        }

        public String getOperator() {
            return operator;
        }

        public List<String> getValueList() {
            return valueList;
        }

        boolean holdsFor(Map<String, String> authRequest) {
            String value = authRequest.get(key);
            // A missing key fails every operator, the Not forms included, so NotIpAddress does not
            // hold for a request without the key.
            if (value == null) {
                return false;
            }
            switch (operator) {
                case "ActionEquals":
                    return ACTION_EQUALS.evaluate(valueList, value);
                case "ActionNotEquals":
                    return ACTION_NOT_EQUALS.evaluate(valueList, value);
                case "ResourceEquals":
                    return RESOURCE_EQUALS.evaluate(valueList, value);
                case "ResourceNotEquals":
                    return RESOURCE_NOT_EQUALS.evaluate(valueList, value);
                case "StringEquals":
                    return valueList.contains(value);
                case "StringNotEquals":
                    return !valueList.contains(value);
                case "StringLike":
                    // StringLike uses the same wildcards as actions and ARNs but keeps case and
                    // ignores colons, so "a*" matches "a:b:c" but not "A1".
                    return isLike(value);
                case "StringNotLike":
                    return !isLike(value);
                case "Bool":
                    // Bool compares text ignoring case, so a request value of "TRUE" meets a
                    // policy value true.
                    return isTrueOrFalseAs(value);
                case "IpAddress":
                    return isInRange(value);
                case "NotIpAddress":
                    return !isInRange(value);
                default:
                    return isInTimeRange(value);
            }
        }

        private boolean isLike(String value) {
            for (String pattern : valueList) {
                if (ArnConditionEvaluator.wildcardMatches(pattern, value, false)) {
                    return true;
                }
            }
            return false;
        }

        private boolean isTrueOrFalseAs(String value) {
            for (String expected : valueList) {
                if (expected.equalsIgnoreCase(value)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * An address that cannot be read is in no range.
         */
        private boolean isInRange(String value) {
            byte[] address;
            try {
                // forString accepts only literal addresses, never looking up host names, and
                // throws IllegalArgumentException otherwise; IPv4 gives 4 bytes, IPv6 16.
                address = InetAddresses.forString(value).getAddress();
            } catch (IllegalArgumentException e) {
                return false;
            }
            for (IpRange range : ipRanges) {
                if (range.contains(address)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * A time that cannot be read meets no bound.
         */
        private boolean isInTimeRange(String value) {
            Instant time;
            try {
                time = parseDate(value);
            } catch (RuntimeException e) {
                return false;
            }
            for (Instant bound : dates) {
                int order = time.compareTo(bound);
                // order is negative when the request time is before the bound; any one bound met
                // suffices, so DateLessThan with two bounds holds for any time before the later
                // one.
                boolean holds = operator.equals("DateLessThan") ? order < 0
                        : operator.equals("DateLessThanEquals") ? order <= 0
                        : operator.equals("DateGreaterThan") ? order > 0
                        : order >= 0;
                if (holds) {
                    return true;
                }
            }
            return false;
        }

        /**
         * ISO-8601 with an offset, as acs:CurrentTime is written: "2024-01-31T08:00:00Z".
         */
        private static Instant parseDate(String value) {
            // OffsetDateTime.parse throws DateTimeParseException for a text without an offset,
            // such as one that ends after the seconds with no Z.
            return OffsetDateTime.parse(value).toInstant();
        }
    }

    /**
     * An IPv4 or IPv6 address, or a network written as address/prefix length.
     */
    private static class IpRange {
        private final byte[] network;
        private final int prefixLength;

        IpRange(String range) {
            // Limit 2 keeps everything after the first slash as prefix text, so a second slash
            // reaches parseInt and fails there.
            String[] parts = range.split("/", 2);
            network = InetAddresses.forString(parts[0]).getAddress();
            // Without a prefix the range is one address: 32 bits for IPv4, 128 for IPv6.
            prefixLength = parts.length == 2 ? Integer.parseInt(parts[1]) : network.length * 8;
            // parseInt already rejects text that is no number; this rejects numbers past the
            // address width, such as 33 for IPv4.
            if (prefixLength < 0 || prefixLength > network.length * 8) {
                throw new IllegalArgumentException("prefix length out of range: " + range);
            }
        }

        boolean contains(byte[] address) {
            if (address.length != network.length) {
                return false;
            }
            // Only the first prefixLength bits are compared, high bit first, so a prefix of 0
            // matches every address of the same family.
            for (int bit = 0; bit < prefixLength; bit++) {
                // Bit 9, for instance, lies in byte 9 / 8 = 1 with mask 0x80 >> 1 = 0x40, the
                // second-highest bit of that byte.
                int mask = 0x80 >> (bit % 8);
                if ((address[bit / 8] & mask) != (network[bit / 8] & mask)) {
                    return false;
                }
            }
            return true;
        }
    }
}
