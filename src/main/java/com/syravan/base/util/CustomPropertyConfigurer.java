/*
 * Gives static code access to Spring's Environment: Spring calls setEnvironment when it creates
 * this component, and getConfigProperty reads through the stored reference.
 */
package com.syravan.base.util;

import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 静态读取 application.properties 中的配置
 */
@Component
public class CustomPropertyConfigurer implements EnvironmentAware {
	/**
	 * Static, so it is shared by every caller and is set only after Spring has created this bean.
	 */
	private static Environment environment;

	@Override
	public void setEnvironment(Environment env) {
		environment = env;
	}

	public static Object getConfigProperty(String name) {
		return environment.getProperty(name);
	}
}
