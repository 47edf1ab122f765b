/*
 * Runs MyBatis statements through one injected SqlSession, taking both the statement id and its
 * parameters from a single map, so subclasses and callers choose SQL by setting "sqlid". Paging
 * goes through PageHelper, which binds to the current thread and applies to the next query.
 */
package com.syravan.base.service;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 通用数据访问：参数 map 的 "sqlid" 为 MyBatis 语句全名，map 本身为语句参数
 */
public class BaseService {
	@Autowired
	private SqlSession sqlSession;

	/** 查询全部行 */
	public <E> List<E> selectLists(Map<String, Object> map) {
		return sqlSession.selectList(sqlid(map), map);
	}

	/** 按 pageNum、pageSize 分页查询并计总数；无 pageSize 时返回全部行，不另计总数 */
	@SuppressWarnings("unchecked")
	public <E> Page<E> selectList(Map<String, Object> map) {
		int pageSize = intOf(map.get("pageSize"), 0);
		// Page number defaults to 1; totals are counted only when paging; pageSize 0 returns every
		// row. For example, pageNum "2" with pageSize "10" gives rows 11 to 20 plus a total.
		PageHelper.startPage(intOf(map.get("pageNum"), 1), pageSize, pageSize > 0, null, true);
		// Must follow startPage directly. The cast holds because PageHelper returns a Page for the
		// intercepted query.
		return (Page<E>) sqlSession.<E>selectList(sqlid(map), map);
	}

	public <T> T selectOne(Map<String, Object> map) {
		return sqlSession.selectOne(sqlid(map), map);
	}

	public int insert(Map<String, Object> map) {
		return sqlSession.insert(sqlid(map), map);
	}

	public int update(Map<String, Object> map) {
		return sqlSession.update(sqlid(map), map);
	}

	private static String sqlid(Map<String, Object> map) {
		return (String) map.get("sqlid");
	}

	private static int intOf(Object value, int defaultValue) {
		// Any value whose toString is a decimal integer works, such as "10" or 10; anything else
		// throws NumberFormatException.
		return value == null ? defaultValue : Integer.parseInt(value.toString());
	}
}
