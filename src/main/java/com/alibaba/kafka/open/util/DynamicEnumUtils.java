package com.alibaba.kafka.open.util;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Adds constants to an enum at run time, so that getEnumConstants(), valueOf and EnumSet then hold
 * them. values() may not: once compiled, it keeps returning the array it was compiled with.
 */
public class DynamicEnumUtils {

    /**
     * Builds the constant through the enum's own constructor whose parameters, after name and
     * ordinal, are types, and appends it to the constants. A name already present is left alone.
     */
    public static synchronized <T extends Enum<?>> void addEnum(Class<T> enumType, String name, Class<?>[] types,
                                                               Object[] values) {
        try {
            T[] old = enumType.getEnumConstants();
            for (T constant : old) {
                if (constant.name().equals(name)) {
                    return;
                }
            }

            Class<?>[] paramTypes = new Class<?>[types.length + 2];
            paramTypes[0] = String.class;
            paramTypes[1] = int.class;
            System.arraycopy(types, 0, paramTypes, 2, types.length);
            Object[] args = new Object[values.length + 2];
            args[0] = name;
            args[1] = old.length;
            System.arraycopy(values, 0, args, 2, values.length);

            // privateLookupIn is looked up by reflection, as this code is built for Java 8.
            Method privateLookupIn = MethodHandles.class.getMethod("privateLookupIn", Class.class, MethodHandles.Lookup.class);
            MethodHandles.Lookup lookup = (MethodHandles.Lookup) privateLookupIn.invoke(null, enumType, MethodHandles.lookup());
            MethodHandle constructor = lookup.findConstructor(enumType, MethodType.methodType(void.class, paramTypes));
            T added = enumType.cast(constructor.invokeWithArguments(args));

            T[] constants = (T[]) Array.newInstance(enumType, old.length + 1);
            System.arraycopy(old, 0, constants, 0, old.length);
            constants[old.length] = added;

            Unsafe unsafe = new Unsafe();
            Field valuesField = findValuesField(enumType);
            unsafe.putStatic(valuesField, constants);
            // Class keeps the constants it hands out; it is given the new array, as rebuilding it
            // would call a compiled values() that still holds the old one.
            unsafe.put(enumType, Class.class.getDeclaredField("enumConstants"), constants);
            unsafe.put(enumType, Class.class.getDeclaredField("enumConstantDirectory"), null);
        } catch (Throwable e) {
            throw new IllegalStateException("add enum constant " + name + " to " + enumType.getName() + " failed", e);
        }
    }

    private static Field findValuesField(Class<?> enumType) throws NoSuchFieldException {
        for (Field field : enumType.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.isSynthetic()
                    && field.getType().isArray() && field.getType().getComponentType() == enumType) {
                return field;
            }
        }
        throw new NoSuchFieldException("$VALUES");
    }

    /**
     * sun.misc.Unsafe through reflection, as it is not part of the Java 8 API this code is built
     * against. It writes the final fields that reflection may not.
     */
    private static class Unsafe {
        private final Object unsafe;
        private final Class<?> type;

        Unsafe() throws ReflectiveOperationException {
            type = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = type.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            unsafe = theUnsafe.get(null);
        }

        void putStatic(Field field, Object value) throws ReflectiveOperationException {
            Object base = type.getMethod("staticFieldBase", Field.class).invoke(unsafe, field);
            Object offset = type.getMethod("staticFieldOffset", Field.class).invoke(unsafe, field);
            put(base, offset, value);
        }

        void put(Object target, Field field, Object value) throws ReflectiveOperationException {
            put(target, type.getMethod("objectFieldOffset", Field.class).invoke(unsafe, field), value);
        }

        private void put(Object base, Object offset, Object value) throws ReflectiveOperationException {
            type.getMethod("putObjectVolatile", Object.class, long.class, Object.class).invoke(unsafe, base, offset, value);
        }
    }
}
