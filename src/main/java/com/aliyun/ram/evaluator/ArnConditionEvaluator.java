package com.aliyun.ram.evaluator;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Matches actions and ARNs against expressions with '*' and '?' wildcards, ignoring case. A value
 * is cut at its colons into the given number of sections plus a tail: 2 for an action such as
 * "ecs:DescribeInstances", 4 for an ARN such as "acs:ecs:cn-hangzhou:123:instance/i-1", whose tail
 * "instance/i-1" may hold colons itself. A wildcard stays within its section, except in the
 * expression's last section, which matches all that is left of the value. So "*" matches every
 * value, "acs:ecs:*" every ecs ARN, and "acs:ecs:*:instance/*" no ARN with an account section.
 */
public class ArnConditionEvaluator {
    private final int sections;
    private final boolean equals;

    /**
     * With equals true, evaluate holds when any expression matches; with false, when none does.
     */
    public ArnConditionEvaluator(int sections, boolean equals) {
        this.sections = sections;
        this.equals = equals;
    }

    public boolean evaluate(List<String> expressions, String value) {
        for (String expression : expressions) {
            if (matches(expression, value)) {
                return equals;
            }
        }
        return !equals;
    }

    private boolean matches(String expression, String value) {
        String[] expressionSections = expression.split(":", sections + 1);
        // The value is cut into as many parts as the expression has, so its last part keeps the
        // rest of the value, colons included.
        String[] valueSections = value.split(":", expressionSections.length);
        if (valueSections.length != expressionSections.length) {
            return false;
        }
        for (int i = 0; i < expressionSections.length; i++) {
            if (!wildcardMatches(expressionSections[i], valueSections[i], true)) {
                return false;
            }
        }
        return true;
    }

    /**
     * '*' matches any run of characters and '?' any one; everything else matches itself.
     */
    static boolean wildcardMatches(String pattern, String text, boolean ignoreCase) {
        StringBuilder regex = new StringBuilder();
        int start = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '*' || c == '?') {
                regex.append(Pattern.quote(pattern.substring(start, i))).append(c == '*' ? ".*" : ".");
                start = i + 1;
            }
        }
        regex.append(Pattern.quote(pattern.substring(start)));
        int flags = Pattern.DOTALL | (ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
        return Pattern.compile(regex.toString(), flags).matcher(text).matches();
    }
}
