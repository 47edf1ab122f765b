/*
 * Formats and parses dates in three fixed patterns and computes day, month and seven-day
 * boundaries. Parsing and formatting build a new SimpleDateFormat on each call; boundaries come
 * from java.time and pass through toDate in the system time zone.
 */
package com.syravan.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 日期格式与日、月的起止时间
 */
public class DateUtil {
	/** yyyy-MM-dd */
	public static final SimpleDateFormat sdfss = new SimpleDateFormat("yyyy-MM-dd");
	/** yyyy-MM-dd HH:mm:ss */
	public static final SimpleDateFormat sdft4s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/** 格式：4 yyyy-MM-dd，5 yyyyMMdd，10 yyyy-MM-dd HH:mm:ss */
	public static String convertDateToString(Date date, int type) {
		String pattern;
		// Example: type 5 on 5 January 2020 gives "20200105"; any type other than 4, 5 or 10
		// throws.
		switch (type) {
		case 4:
			pattern = "yyyy-MM-dd";
			break;
		case 5:
			pattern = "yyyyMMdd";
			break;
		case 10:
			pattern = "yyyy-MM-dd HH:mm:ss";
			break;
		default:
			throw new IllegalArgumentException("未知的日期格式：" + type);
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	/** 解析 yyyy-MM-dd */
	public static Date parseDate2(String date) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd").parse(date);
	}

	/** 解析 yyyy-MM-dd，格式不对时抛出 IllegalArgumentException */
	public static Date convertStringToDate(String date) {
		try {
			return parseDate2(date);
		} catch (ParseException e) {
			// Turns the checked ParseException into an unchecked one and keeps it as the cause.
			throw new IllegalArgumentException(e);
		}
	}

	/** yyyy-MM-dd 当天 00:00:00 */
	public static Date getStartToTime(String day) throws ParseException {
		// Appends a fixed time, so "2020-01-05" is parsed as "2020-01-05 00:00:00"; the day must
		// already be in yyyy-MM-dd form or parsing fails.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(day + " 00:00:00");
	}

	/** yyyy-MM-dd 当天 23:59:59 */
	public static Date getEndToTime(String day) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(day + " 23:59:59");
	}

	/** 今天 00:00:00 */
	public static Date getStartTime() {
		return toDate(LocalDate.now().atStartOfDay());
	}

	/** 今天 23:59:59 */
	public static Date getEndTime() {
		// Precise to the second; the nanosecond part stays zero.
		return toDate(LocalDate.now().atTime(23, 59, 59));
	}

	/** 本月第一天 00:00:00 */
	public static Date getMonthFistDay() {
		return toDate(LocalDate.now().withDayOfMonth(1).atStartOfDay());
	}

	/** 本月最后一天 23:59:59 */
	public static Date getMonthLastDay() {
		// lastDayOfMonth follows the month's length, for example 29 February in a leap year.
		return toDate(LocalDate.now().with(TemporalAdjusters.lastDayOfMonth()).atTime(23, 59, 59));
	}

	/** 办件统计的起点：本月第一天 00:00:00 */
	public static String testForDate() {
		// Type 10 gives yyyy-MM-dd HH:mm:ss, for example "2020-01-01 00:00:00" during January
		// 2020.
		return convertDateToString(getMonthFistDay(), 10);
	}

	/** 办件统计的终点：本月最后一天 23:59:59 */
	public static String testForDatelast() {
		return convertDateToString(getMonthLastDay(), 10);
	}

	/** 最近七天（含今天），由早到晚 */
	public static List<Date> dates() {
		List<Date> dates = new ArrayList<Date>();
		// i runs from 6 down to 0, so the list holds 7 midnights, from six days ago to today.
		for (int i = 6; i >= 0; i--) {
			dates.add(toDate(LocalDate.now().minusDays(i).atStartOfDay()));
		}
		return dates;
	}

	private static Date toDate(LocalDateTime time) {
		// Uses the JVM's default zone, so the same local time maps to a different instant if the
		// server zone changes.
		return Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
	}
}
