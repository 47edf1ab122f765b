/*
 * Boots the Spring application context with auto-configuration; main hands the command-line
 * arguments straight to SpringApplication.
 */
package com.syravan;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 启动类：扫描 com.syravan 下的全部控制器与服务
 */
@SpringBootApplication
public class BusineApplication {

	public static void main(String[] args) {
		SpringApplication.run(BusineApplication.class, args);
	}
}
