/*
 * Tests the login endpoint against the fixture user. The right name and password return user u1
 * and keep it in the session, while a wrong password returns failure and stores no "user"
 * attribute.
 */
package com.syravan.base.controller;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.syravan.DatabaseTest;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;

class LoginControllerTest extends DatabaseTest {

	@Test
	void rightPairSignsInForLaterHandlers() throws Exception {
		MvcResult result = mvc.perform(post("/login").param("userName", "zhang").param("password", "secret"))
				.andExpect(jsonPath("$.success").value(true))
				.andExpect(jsonPath("$.data.userId").value("u1")).andReturn();
		// Reuses the session created during login, so the next request carries the stored "user"
		// attribute.
		MockHttpSession session = (MockHttpSession) result.getRequest().getSession();
		// Without a session user this handler fails, so success here shows that login stored the
		// user.
		mvc.perform(post("/busine/accept/getBusineSize").session(session))
				.andExpect(jsonPath("$.success").value(true));
	}

	@Test
	void wrongPairFailsAndStoresNothing() throws Exception {
		// Same name with a different password.
		MvcResult result = mvc.perform(post("/login").param("userName", "zhang").param("password", "secret2"))
				.andExpect(jsonPath("$.success").value(false)).andReturn();
		assertNull(result.getRequest().getSession().getAttribute("user"));
	}
}
