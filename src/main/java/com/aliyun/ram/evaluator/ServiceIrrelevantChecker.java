/*
 * Decides whether a prepared policy statement can be set aside for each of the given service
 * codes, by checking its action and resource conditions. For each code, a per-code checker builds
 * a sample action "code:Any" and a sample resource "acs:code:Rgn:Any:Any" and tests them against
 * each condition's values. A single condition that rules the sample out makes the statement
 * irrelevant for that code. Equals conditions are first rewritten so that only the leading section
 * (actions) or the leading two sections (resources) keep their value. NotEquals conditions instead
 * keep only values already in that shape.
 */
package com.aliyun.ram.evaluator;

import java.util.ArrayList;
import java.util.List;

public class ServiceIrrelevantChecker {
    /**
     * Each evaluator is built once and shared by every per-code checker that this instance
     * creates.
     */
    private final ArnConditionEvaluator actionEqualsEvaluator = new ArnConditionEvaluator(2, true);
    private final ArnConditionEvaluator actionNotEqualsEvaluator = new ArnConditionEvaluator(2, false);
    private final ArnConditionEvaluator resourceEqualsEvaluator = new ArnConditionEvaluator(4, true);
    private final ArnConditionEvaluator resourceNotEqualsEvaluator = new ArnConditionEvaluator(4, false);

    /**
     * Returns false as soon as one service code finds the statement relevant, so the result is
     * true only when all codes agree; an empty list yields true.
     */
    public boolean isIrrelevant(List<String> serviceCodeList, PreparedPolicyDocument.Statement statement) {
        for (String serviceCode : serviceCodeList) {
            PerServiceCodeChecker perServiceCodeChecker = new PerServiceCodeChecker(serviceCode);
            if (!perServiceCodeChecker.isIrrelevant(statement)) {
                return false;
            }
        }

        return true;
    }


    private class PerServiceCodeChecker {
        private final String specificAction;
        private final String specificResource;

        /**
         * For service code "ecs" the samples are "ecs:Any" and "acs:ecs:Rgn:Any:Any".
         */
        public PerServiceCodeChecker(String serviceCode) {
            this.specificAction = serviceCode + ":Any";
            this.specificResource = "acs:" + serviceCode + ":Rgn:Any:Any";
        }

        /**
         * One ruling-out condition is enough; a statement with no conditions is always relevant.
         */
        public boolean isIrrelevant(PreparedPolicyDocument.Statement statement) {
            for (PreparedPolicyDocument.Condition condition : statement.getConditions()) {
                if (isIrrelevant(condition)) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Other operators leave the result false, as do an equals match and a NotEquals list that
         * is empty after filtering.
         */
        private boolean isIrrelevant(PreparedPolicyDocument.Condition condition) {
            if ("ActionEquals".equals(condition.getOperator())) {
                // 命中子条件，但ActionEquals
                if (!actionEquals(actionMend(condition.getValueList()), this.specificAction)) {
                    // 明确不含，irrelevant
                    return true;
                }
            } else if ("ResourceEquals".equals(condition.getOperator())) {
                // 命中子条件，但ResourceEquals
                if (!resourceEquals(resourceMend(condition.getValueList()), this.specificResource)) {
                    // 明确不含，irrelevant
                    return true;
                }
            } else if ("ActionNotEquals".equals(condition.getOperator())) {
                // 命中子条件，但ActionNotEquals
                List<String> filtered = actionFilter(condition.getValueList());
                // Only values like "ecs:*" or "*" survive filtering, and "ecs:Describe*" is
                // dropped, so a list made only of such specific values cannot rule the service
                // out.
                if (filtered.isEmpty()) {
                    // 空列表，认为不是明确不含
                    return false;
                }

                // actionNotEquals negates the equals evaluator, so this branch fires when the
                // equals evaluator matches the sample against a filtered value.
                if (!actionNotEquals(filtered, this.specificAction)) {
                    // 明确不含，irrelevant
                    return true;
                }
            } else if ("ResourceNotEquals".equals(condition.getOperator())) {
                // 命中子条件，但ResourceNotEquals
                List<String> filtered = resourceFilter(condition.getValueList());
                if (filtered.isEmpty()) {
                    // 空列表，认为不是明确不含
                    return false;
                }

                // Same test as for actions, on resource values with exactly five sections whose
                // last three are "*".
                if (!resourceNotEquals(filtered, this.specificResource)) {
                    // 明确不含，irrelevant
                    return true;
                }
            }

            return false;
        }

    }

    private boolean actionEquals(List<String> expressions, String action) {
        return this.actionEqualsEvaluator.evaluate(expressions, action);
    }

    private boolean resourceEquals(List<String> expressions, String resource) {
        return this.resourceEqualsEvaluator.evaluate(expressions, resource);
    }

    private boolean actionNotEquals(List<String> expressions, String action) {
        return !this.actionEqualsEvaluator.evaluate(expressions, action);
    }

    private boolean resourceNotEquals(List<String> expressions, String resource) {
        return !this.resourceEqualsEvaluator.evaluate(expressions, resource);
    }

    /**
     * Action values keep one of two sections; resource values, below, keep two of five.
     */
    private static List<String> actionMend(List<String> expressions) {
        return mend(expressions, 2, 1);
    }

    private static List<String> resourceMend(List<String> expressions) {
        return mend(expressions, 5, 2);
    }

    private static List<String> actionFilter(List<String> expressions) {
        return filter(expressions, 2, 1);
    }

    private static List<String> resourceFilter(List<String> expressions) {
        return filter(expressions, 5, 2);
    }

    /**
     * Builds a new list, with each value normalized in the same order; duplicates are kept.
     */
    private static List<String> mend(List<String> expressions, int totalSections, int usefulSections) {
        ArrayList<String> mendedExpressions = new ArrayList<>(expressions.size());

        for (String expression : expressions) {
            mendedExpressions.add(normalize(expression, totalSections, usefulSections));
        }

        return mendedExpressions;
    }

    /**
     * Keeps, in order, only values already in normalized shape; nothing is rewritten.
     */
    private static List<String> filter(List<String> expressions, int totalSections, int usefulSections) {
        ArrayList<String> filteredExpressions = new ArrayList<>(expressions.size());
        for (String expression : expressions) {
            if (isNormalized(expression, totalSections, usefulSections)) {
                filteredExpressions.add(expression);
            }
        }

        return filteredExpressions;
    }


    /**
     * 例如: product:*，限定前1个字段，其他部分填充为*
     */
    private static String normalize(String expression, int totalSections, int usefulSections) {
        if ("*".equals(expression)) {
            return expression;
        }

        if (usefulSections >= totalSections) {
            // 全部字段有效，无需填充
            return expression;
        }

        if (usefulSections < 0) {
            throw new IllegalArgumentException("usefulSections < 0");
        }

        // split does not pad and drops trailing empty strings, so "ecs" stays "ecs". With 2 and 1,
        // "ecs:Describe*" becomes "ecs:*". With 5 and 2, "acs:ecs:cn-hangzhou:123:instance/i-1"
        // becomes "acs:ecs:*:*:*", while a six-section value keeps its sixth section as is.
        String[] sections = expression.split(":");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sections.length; i++) {
            if (i > 0) {
                sb.append(':');
            }

            if (usefulSections <= i && i < totalSections) {
                // 超过限定段的部分，不管之前取值如何，都填充为*
                sb.append('*');
            } else {
                sb.append(sections[i]);
            }
        }

        return sb.toString();
    }


    /**
     * 若expression按":"分割后共totalSections个字段，且前usefulSections个字段之后全是*，则是整理过的；"*"本身也算整理过的
     */
    private static boolean isNormalized(String expression, int totalSections, int usefulSections) {
        if ("*".equals(expression)) {
            return true;
        }

        String[] sections = expression.split(":");
        // The count must match exactly, so "ecs" or a six-section resource is rejected even when
        // its tail is "*"; "ecs:*" and "acs:ecs:*:*:*" pass.
        if (sections.length != totalSections) {
            return false;
        }

        for (int i = usefulSections; i < sections.length; i++) {
            if (!"*".equals(sections[i])) {
                return false;
            }
        }

        return true;
    }
}
