/*
 * Method annotation that carries a module and an operation name, both empty by default. Runtime
 * retention keeps them readable through reflection while the program runs.
 */
package com.syravan.base.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 操作日志标记：业务模块与操作名称
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Log {
	String operationType() default "";
	String operationName() default "";
}
