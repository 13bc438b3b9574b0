/*
 * Validates request fields for a Kafka management service and holds a few stand-alone format
 * matchers. Most check methods return nothing on success and, on failure, log at error level and
 * throw a KafkaException with BIZ_FIELD_CHECK_INVALID and the field name; the boolean matchers
 * just report whether the input matches. checkCharacter is the main path for names: it rejects
 * blank input, then calls regularExpressionMatcher, which picks a character set from the field
 * name and the owner, and then enforces a length cap. All patterns are compiled once into static
 * fields and reused, which is safe because Pattern objects are immutable.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.kafka.open.diamond.CommonDiamondProperty;
import com.alibaba.kafka.open.enums.KafkaStatusEnum;
import com.alibaba.kafka.open.enums.RelationNameEnum;
import com.alibaba.kafka.open.exception.KafkaException;

import java.util.Objects;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public class ParamCheckUtil {


    public static final int NAME_MAX_LENGTH = 64;
    public static final int NAME_MIN_LENGTH = 3;

    /**
     * Whole-string character sets; regularExpressionMatcher also requires PATTERN_CHAR_NUM, so
     * "._-" is rejected even though every one of its characters is allowed.
     */
    private static final String VALID_ALL = "^[a-zA-Z0-9._-]+$";
    private static final String VALID_TOPIC = "^[a-zA-Z0-9._-]+$";
    /**
     * Adds '@' to the allowed set, but only for a consumerId whose owner passes
     * enableUserNewGroupSet.
     */
    private static final String VALID_CONSUMERID = "^[a-zA-Z0-9@._-]+$";
    /**
     * Used with find(), so it succeeds when at least one ASCII letter or digit appears anywhere;
     * the lazy wildcards on either side add no constraint.
     */
    private static final String VALID_CHARACTER_NUMBER = ".*?[a-zA-Z0-9]+.*?";

    private static final Pattern PATTERN_ALL = Pattern.compile(VALID_ALL);
    private static final Pattern PATTERN_TOPIC = Pattern.compile(VALID_TOPIC);
    private static final Pattern PATTERN_CONSUMERID = Pattern.compile(VALID_CONSUMERID);
    private static final Pattern PATTERN_CHAR_NUM = Pattern.compile(VALID_CHARACTER_NUMBER);

    /**
     * Applied last in checkCharacter: a 191-character value passes and a 192-character value
     * throws.
     */
    private static final int CHARACTER_MAX_LENGTH = 191;

    private static final Logger log = OnsLoggerUtil.ONS_REST_LOGGER;

    private static final String KEY_BROKER_PERMISSION = "brokerPermission";

    private static final String IP_ADDRESS_PATTERN =
            "(?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))";
    private static Pattern PATTERN_IP = Pattern.compile(IP_ADDRESS_PATTERN);
    private static Pattern PATTERN_IP_CIDR = Pattern.compile(IP_ADDRESS_PATTERN + "(\\/(3[0-2]|[1-2][0-9]|[0-9]))?");

    /**
     * weak check
     */
    private static Pattern WEAK_CHINA_TELEPHONE_PATTERN = Pattern.compile("^1\\d{10}$");

    private static Pattern USERNAME_PATTERN = Pattern.compile("[\\u4e00-\\u9fa5_a-zA-Z][\\u4e00-\\u9fa5_a-zA-Z0-9_]{1,15}");

    /**
     * 3 to 64 ideographs, ASCII letters, digits, underscores or hyphens in total.
     */
    private static Pattern INSTANCE_NAME_PATTERN = Pattern.compile("[\\u4e00-\\u9fa5_a-zA-Z0-9_-]{3,64}");

    private static Pattern SASL_USERNAME_PATTERN = Pattern.compile("[a-zA-Z0-9_-]{1,64}");

    /**
     * 1 to 48 characters, lowercase letters, digits or hyphens, and the first may not be a hyphen:
     * "task-1" passes, "-task" and "Task" fail.
     */
    private static Pattern CONNECTOR_TASK_NAME_PATTERN = Pattern.compile("[a-z0-9][a-z0-9-]{0,47}");

    /**
     * matches() requires the whole string to be the address; a null ip makes Pattern.matcher throw
     * NullPointerException.
     */
    public static boolean checkIPAddress(String ip){
        Matcher matcher = PATTERN_IP.matcher(ip);
        return matcher.matches();
    }

    public static boolean checkIPAddressCIDR(String ip){
        Matcher matcher = PATTERN_IP_CIDR.matcher(ip);
        return matcher.matches();
    }

    /**
     * 检查字符只允许Ascii
     *
     * @param origin
     * @param name
     */
    public static void checkCharacter(String origin, String name) throws KafkaException {
        checkCharacter(origin, name, null);
    }

    /**
     * Blank is checked first so the regex never sees null; characters are checked before length,
     * so an overlong value with a bad character reports the character error. ownerOrNull only
     * matters when name is "consumerId".
     */
    public static void checkCharacter(String origin, String name, String ownerOrNull) throws KafkaException {
        if (StringUtils.isBlank(origin)) {
            log.error("[onsStatus={}] {} is blank.", KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, name);
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s is blank.", name), name);
        }
        if (!regularExpressionMatcher(origin, name, ownerOrNull)) {
            log.error("[onsStatus={}] {} contains illegal character.", KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, name);
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s contains illegal character.", name), name);
        }
        if (origin.length() > CHARACTER_MAX_LENGTH) {
            log.error("[onsStatus={}] {} larger than max length.", KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, name);
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s larger than max length.", name), name);
        }
    }

    /**
     * 检查长度
     *
     * @param origin
     * @param name
     * @param maxLength
     */
    public static void checkLength(String origin, String name, int maxLength) throws KafkaException {
        // Upper bound only and no null check, so origin must be non-null; with maxLength 64, a
        // 64-character value passes and 65 throws.
        if (origin.length() > maxLength) {
            log.error("[onsStatus={}] {} lager than max length.", KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, name);
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s lager than max length.", name), name);
        }
    }

    /**
     * Both bounds are inclusive and blank input is rejected before either: with min 3 and max 64,
     * "abc" passes and "ab" throws the "less than" message.
     */
    public static void checkLength(String origin, String name, int minLength, int maxLength) throws KafkaException {
        if (StringUtils.isBlank(origin)) {
            log.error("origin:{},[onsStatus={}] {} is blank.", origin, KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, name);
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s is blank.", name), name);
        }
        if (origin.length() > maxLength) {
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s length more than " + maxLength + " .", name), name);
        }
        if (origin.length() < minLength) {
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s length less than " + minLength + " .", name), name);
        }
    }

    /**
     * 检查GroupId
     *
     * @param groupId groupId，必须是GID_或GID-开头
     * @throws KafkaException
     */
    public static void checkGroupId(String groupId) throws KafkaException {
        // Prefix test is case-sensitive, so "gid_x" fails; a null groupId throws
        // NullPointerException, not KafkaException.
        if (!groupId.startsWith("GID_") && !groupId.startsWith("GID-")) {
            log.error("[onsStatus={}] {} is illegal.", KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, "groupId");
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s is illegal.", "groupId"), "groupId");
        }
    }

    /**
     * 检查查询的消息类型：PUB发布；SUB订阅
     *
     * @param queryType PUB 或 SUB
     * @throws KafkaException
     */
    public static void checkQueryType(String queryType) throws KafkaException {
        // Exact, case-sensitive match; null is rejected explicitly, and the error names the field
        // "TransType".
        if (queryType == null || !(queryType.equals("PUB") || queryType.equals("SUB"))) {
            log.error("[onsStatus={}] {} is illegal.", KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, "TransType");
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s is illegal.", "TransType"), "TransType");
        }
    }

    public static void checkInstanceName(String instanceName) throws KafkaException {
        // Runs before the pattern so null or whitespace-only input gets the "is blank" error
        // instead of a NullPointerException from the matcher.
        blankStringCheck(instanceName, "instanceName");
        if (!checkInstanceName0(instanceName)) {
            log.error("[onsStatus={}] {} is illegal.", KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, "instanceName");
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s is illegal.", "instanceName"), "instanceName");
        }
    }

    public static boolean checkInstanceName0(String instanceName) {
        Matcher matcher = INSTANCE_NAME_PATTERN.matcher(instanceName);
        return matcher.matches();
    }

    public static void checkConsoleMsgType(String consoleType) throws KafkaException {
        // Accepts exactly "TPS" or "SUM"; the error reports the field as "TpsType".
        if (consoleType == null || !(consoleType.equals("TPS") || consoleType.equals("SUM"))) {
            log.error("[onsStatus={}] {} is illegal.", KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, "TpsType");
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s is illegal.", "TpsType"), "TpsType");
        }
    }

    /**
     * 检查MQTT消息类型：sub 或 p2p，为null时不检查
     *
     * @param msgType sub 或 p2p
     * @throws KafkaException
     */
    public static void checkMqttMsgType(String msgType) throws KafkaException {
        // Comparison is case-sensitive, so "SUB" or "P2P" throw.
        if (msgType != null && !msgType.equals("sub") && !msgType.equals("p2p")) {
            log.error("[onsStatus={}] {} is illegal.", KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, "msgType");
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s is illegal.", "msgType"), "msgType");
        }
    }

    /**
     * 检查ProducerId
     *
     * @param producerId producerId，必须是PID_或PID-开头
     * @throws KafkaException
     */
    public static void checkProducerId(String producerId) throws KafkaException {
        if (!producerId.startsWith("PID_") && !producerId.startsWith("PID-")) {
            log.error("[onsStatus={}] {} is illegal.", KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, "producerId");
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s is illegal.", "producerId"), "producerId");
        }
    }

    /**
     * 检查ConsumerId
     *
     * @param consumerId consumerId，必须包含CID-alikafka或CID_alikafka
     * @throws KafkaException
     */
    public static void checkConsumerId(String consumerId) throws KafkaException {
        String kafkaCidPre = "CID-alikafka";
        String kafkaCidPre2 = "CID_alikafka";
        // contains(), not startsWith(): "xCID_alikafka1" passes. Unlike the other checks, the
        // rejected value itself is logged.
        if (!consumerId.contains(kafkaCidPre) && !consumerId.contains(kafkaCidPre2)) {
            log.error("[onsStatus={}] {}:{} is illegal.", KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, "consumerId", consumerId);
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s is illegal.", "consumerId"), "consumerId");
        }
    }

    /**
     * Field names are compared ignoring case. A topic uses PATTERN_TOPIC; a consumerId uses
     * PATTERN_CONSUMERID only if the owner is enabled, otherwise PATTERN_ALL, so "CID@a" passes
     * with a null owner but fails for an owner missing from the set.
     */
    public static boolean regularExpressionMatcher(String origin, String name, String ownerOrNull) {
        Pattern pattern = PATTERN_ALL;
        // owner为空或在白名单中时，consumerId使用允许@的字符集
        if (isTopic(name)) {
            pattern = PATTERN_TOPIC;
        } else if (isConsumerId(name) && enableUserNewGroupSet(ownerOrNull)) {
            pattern = PATTERN_CONSUMERID;
        }

        boolean allCheck = pattern.matcher(origin).matches();
        // Both tests are always evaluated; a value made only of '.', '_', '-' or '@' passes the
        // first and fails this one.
        boolean charNumCheck = PATTERN_CHAR_NUM.matcher(origin).find();
        return allCheck && charNumCheck;
    }

    private static boolean enableUserNewGroupSet(String ownerOrNull) {
        // A null or empty owner always enables the '@' set; any other owner must be in the user-id
        // set read from CommonDiamondProperty on each call.
        if (StringUtils.isEmpty(ownerOrNull)) {
            return true;
        }
        return CommonDiamondProperty.getInstance().getuseNewGroupCharSetUserIdsSet().contains(ownerOrNull);
    }

    private static boolean isTopic(String name) {
        return "topic".equalsIgnoreCase(name);
    }

    private static boolean isConsumerId(String name) {
        return "consumerId".equalsIgnoreCase(name);
    }

    public static void blankStringCheck(String content, String name)
            throws KafkaException {
        if (StringUtils.isBlank(content)) {
            log.error("[onsStatus={}] {} is blank.", KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, name);
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s is blank.", name), name);
        }
    }

    public static void numberBlankCheck(long content, String name) throws KafkaException {
        // Only -1L is rejected; 0 and other negative values pass.
        if (content == -1L) {
            log.error("[onsStatus={}] {} is illegal number.", KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, name);
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s is illegal number.", name), name);
        }
    }

    public static void checkEmpowerRelation(int relation) throws KafkaException {
        // A relation passes if RelationNameEnum reports it as either pub or sub.
        if (!RelationNameEnum.isPub(relation) && !RelationNameEnum.isSub(relation)) {
            log.error("[onsStatus={}] {} is illegal.", KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, "relation");
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s is illegal.", "relation"), "relation");
        }
    }

    public static void checkTrendType(int type) throws KafkaException {
        // Only 0 and 1 are accepted.
        if (type != 0 && type != 1) {
            log.error("[onsStatus={}] {} is illegal.", KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, "trend type");
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s is illegal.", "trend type"), "trend type");
        }
    }

    public static void checkResetOffsetType(int type) throws KafkaException {
        if (type != 0 && type != 1) {
            log.error("[onsStatus={}] {} is illegal.", KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, "reset offset type");
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s is illegal.", "reset offset type"), "reset offset type");
        }
    }

    /**
     * Returns a new Properties holding only brokerPermission. Matching ignores case, so "rw" and
     * "Wr" both give 6; any other value throws without logging.
     */
    public static Properties checkPerm(String perm) throws KafkaException {
        Properties props = new Properties();
        blankStringCheck(perm, "perm");
        // 4: 读, 2: 写, 6: 读写
        if ("R".equalsIgnoreCase(perm)) {
            props.setProperty(KEY_BROKER_PERMISSION, String.valueOf(4));
        } else if ("W".equalsIgnoreCase(perm)) {
            props.setProperty(KEY_BROKER_PERMISSION, String.valueOf(2));
        } else if ("RW".equalsIgnoreCase(perm) || "WR".equalsIgnoreCase(perm)) {
            props.setProperty(KEY_BROKER_PERMISSION, String.valueOf(6));
        } else {
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s is illegal.", "perm"), "perm");
        }
        return props;
    }

    /**
     * weak check
     */
    public static boolean weakCheckChinaTelephone(String phone) {
        Matcher matcher = WEAK_CHINA_TELEPHONE_PATTERN.matcher(phone);
        return matcher.matches();
    }

    public static boolean checkUsername(String name) {
        Matcher matcher = USERNAME_PATTERN.matcher(name);
        return matcher.matches();
    }

    public static boolean checkSaslUsername(String name) {
        Matcher matcher = SASL_USERNAME_PATTERN.matcher(name);
        return matcher.matches();
    }

    public static boolean checkConnectorTaskName(String name) {
        Matcher matcher = CONNECTOR_TASK_NAME_PATTERN.matcher(name);
        return matcher.matches();
    }

    public static boolean checkRegionId(String queryRegionId, String instanceRegionId) throws KafkaException {
        // Objects.equals lets two nulls pass. The method never returns false: it either returns
        // true or throws, and the message names only the queried region.
        if (Objects.equals(queryRegionId, instanceRegionId)) {
            return true;
        }
        log.error("checkRegionId queryRegionId = {} not belong the instanceRegionId = {}", queryRegionId, instanceRegionId);
        throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, String.format("%s is illegal, not belong the instance.", queryRegionId));
    }
}
