/*
 * Stand-in for fastjson's JSONField annotation; serialize = false keeps a property out of the
 * JSON that the JSON stand-in writes.
 */
package com.alibaba.fastjson.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
public @interface JSONField {

    boolean serialize() default true;
}
