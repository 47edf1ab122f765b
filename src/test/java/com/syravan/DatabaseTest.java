package com.syravan;

import com.syravan.base.domain.SysUsers;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;

/**
 * Runs each test on the fixture in MariaDB inside a transaction that is rolled back afterwards.
 */
@SpringBootTest(properties = "imageAddres=target/test-upload")
@AutoConfigureMockMvc
@Transactional
@Sql("/fixture.sql")
public abstract class DatabaseTest {
	@Autowired
	protected MockMvc mvc;
	@Autowired
	protected JdbcTemplate jdbc;

	/** The request with the given user signed in. */
	protected static MockHttpServletRequestBuilder as(String userId, MockHttpServletRequestBuilder request) {
		SysUsers user = new SysUsers();
		user.setUserId(userId);
		user.setUserName("name-" + userId);
		user.setUserJob("zf");
		return request.sessionAttr("user", user);
	}
}
