package com.quamerio.base.utilities;

import java.lang.reflect.Method;

public final class ReflectUtils {

	private ReflectUtils() {
	}

	/**
	 * Finds a method declared by the object's class or one of its superclasses and makes it
	 * accessible; null when none has it.
	 */
	public static Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
		for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
			try {
				Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
				method.setAccessible(true);
				return method;
			} catch (NoSuchMethodException e) {
				// try the superclass
			}
		}
		return null;
	}
}
