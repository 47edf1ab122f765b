/*
 * Checks the law-supervision list and the water-quality workbench count against the fixture plus
 * rows inserted in each test, all rolled back afterwards. The list test builds dated busines so
 * that both its order and its five-row limit show in the expected ids.
 */
package com.syravan.busine;

import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.syravan.DatabaseTest;
import com.syravan.busine.service.WaterQualityService;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class LawAndWaterQualityTest extends DatabaseTest {
	@Autowired
	private WaterQualityService waterQualityService;

	@Test
	void lawListGivesFirstFiveOfUsersEnforcementBusines() throws Exception {
		// L0 to L4 are created 1 to 5 hours ago, all with status 5 and handled by u2.
		for (int i = 0; i < 5; i++) {
			jdbc.update("INSERT INTO busines (busine_id, busine_origin, create_tm, busine_status) VALUES (?, 'hzxh', NOW() - INTERVAL ? HOUR, '5')", "L" + i, i + 1);
			jdbc.update("INSERT INTO busine_workflow (work_flow_id, busine_id, handle_user_id, handle_tm) VALUES (?, ?, 'u2', NOW())", "LW" + i, "L" + i);
		}
		// L9 is newer but handled by u1, so it must not appear in u2's list.
		jdbc.update("INSERT INTO busines (busine_id, busine_origin, create_tm, busine_status) VALUES ('L9', 'hzxh', NOW(), '5')");
		jdbc.update("INSERT INTO busine_workflow (work_flow_id, busine_id, handle_user_id, handle_tm) VALUES ('LW9', 'L9', 'u1', NOW())");
		// Expects exactly five ids: b4 from the fixture, then L0 to L3 by descending create time.
		// L4, the oldest, and L9 are left out.
		mvc.perform(as("u2", get("/law/supervise/getLawDataList")))
				.andExpect(jsonPath("$.data[*].busineId").value(contains("b4", "L0", "L1", "L2", "L3")));
	}

	@Test
	void workBeanchCountsOnlyThisMonthsReadings() {
		// Four readings: two for R1 and one for R2 this month, and q4 one month back.
		jdbc.update("INSERT INTO water_quality_model (uuid, rvcd, tm) VALUES ('q1', 'R1', NOW()), ('q2', 'R1', NOW()), ('q3', 'R2', NOW()), ('q4', 'R3', NOW() - INTERVAL 1 MONTH)");
		// 2 and 1 match R1's and R2's readings this month, with q4 left out.
		assertEquals(List.of(2, 1), waterQualityService.getWorkBeanchCount());
	}
}
