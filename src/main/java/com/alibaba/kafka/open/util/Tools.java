/*
 * Collects unrelated static helpers used across the service: sleeping and retrying, reading a node
 * id from a deploy host name, splitting lists, converting objects and byte counts, checking
 * strings for emptiness, and copying, checking and cloning beans. The retry helpers build on
 * sleepExactly, which keeps sleeping through interrupts until the full delay has passed. The bean
 * helpers walk Spring's property descriptors and call getters and setters by reflection.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.kafka.open.enums.KafkaStatusEnum;
import com.alibaba.kafka.open.exception.KafkaException;
import com.google.common.base.Strings;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.springframework.beans.BeanUtils;

public class Tools {
    static final private Logger log = OnsLoggerUtil.ONS_REST_LOGGER;

    /**
     * Returns false when interrupted; the interrupt is swallowed, so the thread's interrupt flag
     * stays cleared.
     */
    public static boolean sleepWithFail(long timeMs) {
        try {
            Thread.sleep(timeMs);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    /**
     * 尽量sleep够指定时间
     * 中途收到异常，会尝试继续sleep剩余的时间
     * 可能影响打断业务中断流程，如果业务无所谓被打断，可以使用 sleep
     */
    public static void sleepExactly(long timeMs) {
        // The deadline is fixed up front, so each later sleep covers only the time that remains.
        // Example: a 1000 ms sleep interrupted after 300 ms sleeps about 700 ms more. A zero or
        // negative timeMs returns at once.
        long end = System.currentTimeMillis() + timeMs;
        long diff = timeMs;
        while (diff > 0) {
            try {
                Thread.sleep(diff);
            } catch (Exception e) {
                // ignore
            }
            diff = end - System.currentTimeMillis();
        }
    }

    public static void callNoFail(Callable<Boolean> callable, long sleepMs) {
        // A negative retry count means no limit, and exceptions count as failures, so this blocks
        // until the callable returns true.
        callRetry(callable, -1, sleepMs, true);
    }

    public static boolean callRetry(Callable<Boolean> callable, int retryTimes, long sleepMs, boolean withException) {
        boolean succ = false;
        // Loops until success or, when retryTimes is non-negative, until that many attempts have
        // run; retryTimes 0 makes no call and returns false.
        for (int i = 0; (i < retryTimes || retryTimes < 0) && !succ; ++i) {
            try {
                succ = callable.call();
            } catch (Exception e) {
                // With withException false, the first exception ends the retries at once and
                // returns false, instead of counting as a failed attempt.
                if (!withException) {
                    log.error("callRetry exception", e);
                    return false;
                }
                succ = false;
            }
            // Sleeps after every failed attempt, including the last, so 3 failed tries with 100 ms
            // spend about 300 ms sleeping.
            if (!succ) sleepExactly(sleepMs);
        }
        return succ;
    }

    @SneakyThrows
    public static Integer getNodeIdByDeployHostName(String instanceId, String hostName) {
        // Expects five dot-separated labels: any first label, then kafka, the instance id, the
        // numeric node id and a label starting with zone. Example: h1.kafka.inst1.3.zone-a with
        // instance inst1 gives 3.
        String[] labels = hostName.split("\\.");
        if (labels.length != 5 || !labels[1].equals("kafka") ||
            !labels[2].equals(instanceId) || !labels[4].startsWith("zone")) {
            String msg = "error: " + instanceId + "， " + hostName;
            NotifyUtil.notifyErrorMsg("deployhost_", msg);
            // The alert is sent before the throw; @SneakyThrows lets the checked KafkaException
            // leave without a throws clause.
            throw new KafkaException(KafkaStatusEnum.ONS_SYSTEM_ERROR, msg);
        }
        // A non-numeric fourth label, such as in h1.kafka.inst1.x.zone-a, throws
        // NumberFormatException without any alert.
        return Integer.valueOf(labels[3]);
    }

    public static <T> List<List<T>> splitList(List<T> dataList, int len) {
        // len must be positive, since zero throws ArithmeticException here. Example: five items
        // with len 2 give [[a,b],[c,d],[e]]; an empty list gives an empty result.
        List<List<T>> result = new ArrayList<>(dataList.size() / len + 1);
        List<T> item = new ArrayList<>(len);
        for (int i = 0; i < dataList.size(); ++i) {
            item.add(dataList.get(i));
            if (item.size() == len) {
                result.add(item);
                item = new ArrayList<>(len);
            }
        }
        // Keeps the shorter final chunk; without this step the last dataList.size() % len items
        // would be lost.
        if (!item.isEmpty()) {
            result.add(item);
        }
        return result;
    }

    public static String objToStr(Object obj) {
        // Null becomes the empty string, not the "null" that String.valueOf would give.
        if (obj == null) return "";
        return String.valueOf(obj);
    }

    public static int objToInteger(Object obj) {
        if (obj == null) return 0;
        // Null gives 0, but anything whose string form isn't a plain integer, including "1.0",
        // throws NumberFormatException.
        return Integer.parseInt(objToStr(obj));
    }

    public static long byteStrToKb(String byteStr) {
        return Tools.byteToKb(Double.parseDouble(byteStr));
    }

    public static long byteToKb(double bytes) {
        // Rounds up, so any partial kilobyte counts: 1 byte gives 1, 1025 bytes give 2 and 0 gives
        // 0.
        return (long) Math.ceil(bytes / 1024);
    }

    public static long byteToMb(double bytes) {
        return byteToMb(bytes, 4);
    }

    public static long byteToMb(double bytes, int precision) {
        // Rounds up to whole mebibytes: 1.5 MiB (1572864 bytes) gives 2.
        double byteMb = Math.ceil(bytes / 1024 / 1024);
        if (byteMb * Math.pow(10, precision) < 1) {
            return 0;
        }
        return (long) Math.ceil(byteMb);
    }


    /**
     * True when no arguments are given or when any one of them is null or empty; a blank " "
     * counts as non-empty.
     */
    public static boolean isEmpty(String... params) {
        if (null == params || params.length == 0) {
            return true;
        }
        for (String param: params) {
            //判断的方法可以选择StringUtils.isEmpty()或Strings.isNullOrEmpty，这里没问题，先选Strings
            if (Strings.isNullOrEmpty(param)) {
                return true;
            }
        }
        return false;
    }

    public static <T> boolean checkDeclaredFieldNotNull(T o) {
        try {
            boolean ret = true;
            Class<?> actualEditable = o.getClass();
            PropertyDescriptor[] targetPds = BeanUtils.getPropertyDescriptors(actualEditable);
            // Checks every readable property, including the class property from getClass(). It
            // keeps going after a null, so each null getter is logged before false is returned.
            for (PropertyDescriptor targetPd : targetPds) {
                Method readMethod = targetPd.getReadMethod();
                if (readMethod != null) {
                    if (!Modifier.isPublic(readMethod.getDeclaringClass().getModifiers())) {
                        readMethod.setAccessible(true);
                    }
                    Object value = readMethod.invoke(o);
                    if (value == null) {
                        log.info("checkDeclaredFieldNotNull {} is null", readMethod.getName());
                        ret = false;
                    }
                }
            }
            return ret;
        } catch (Throwable e) {
            // Any reflection failure, or an exception thrown by a getter, is logged and reported
            // as false.
            log.error("checkDeclaredFieldNotNull exception", e);
            return false;
        }
    }

    @SneakyThrows
    public static void copyNoNullProperties(Object source, Object target) {
        // Properties are matched by name between the two classes; a property is copied only when
        // the target has a setter and the source has a getter for it.
        Class<?> actualEditable = target.getClass();
        PropertyDescriptor[] targetPds = BeanUtils.getPropertyDescriptors(actualEditable);
        for (PropertyDescriptor targetPd : targetPds) {
            if (targetPd.getWriteMethod() != null) {
                PropertyDescriptor sourcePd = BeanUtils.getPropertyDescriptor(source.getClass(), targetPd.getName());
                if (sourcePd != null && sourcePd.getReadMethod() != null) {
                    Method readMethod = sourcePd.getReadMethod();
                    if (!Modifier.isPublic(readMethod.getDeclaringClass().getModifiers())) {
                        readMethod.setAccessible(true);
                    }
                    Object value = readMethod.invoke(source);
                    // Null source values are skipped, so the target keeps its existing value for
                    // them. A type mismatch between getter and setter makes invoke throw, and
                    // @SneakyThrows passes that on unchecked.
                    if (value != null) {
                        Method writeMethod = targetPd.getWriteMethod();
                        if (!Modifier.isPublic(writeMethod.getDeclaringClass().getModifiers())) {
                            writeMethod.setAccessible(true);
                        }
                        writeMethod.invoke(target, value);
                    }
                }
            }
        }
    }

    public static <T> T cloneObject(final T original, TypeReference<T> ref) {
        // Deep copy by a fastjson round trip: only state that fastjson serializes and can bind
        // back survives, and the TypeReference keeps generic element types.
        return JSON.parseObject(JSON.toJSONString(original), ref);
    }

    public static long ceil(Double value, int unit) {
        // Rounds up to a multiple of unit. Example: 2500.0 with unit 1024 gives ceil(2.44) = 3,
        // then 3072. A null value throws NullPointerException on unboxing.
        return (long)Math.ceil(value / unit) * unit;
    }
}
