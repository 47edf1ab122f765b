/*
 * Drives each /busine/accept/ handler through MockMvc against the fixture rows, signing in through
 * DatabaseTest.as where a handler needs a session user. It checks the JSON reply and, through
 * JdbcTemplate, the rows left behind. Each test runs in a rolled-back transaction, so database
 * changes do not carry between tests; files written under target are not rolled back.
 */
package com.syravan.busine;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.startsWith;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;
import com.syravan.DatabaseTest;
import com.syravan.base.util.DateUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

class BusineControllerTest extends DatabaseTest {
	/**
	 * Shared path prefix of every handler tested here.
	 */
	private static final String URL = "/busine/accept/";

	private String value(String sql) {
		// queryForObject throws unless the query returns exactly one row, so each use also asserts
		// a single match.
		return jdbc.queryForObject(sql, String.class);
	}

	@Test
	void getBusinesSearchesAndListsPendingAndHandled() throws Exception {
		// Encodes.getImgStr returns Base64 text only for a file it can read and null otherwise;
		// the url check below expects Base64 text.
		Files.write(Paths.get("target/i1.jpg"), "img".getBytes());
		// paramType "b" is a search: origin gzjb with type 02 matches only b2.
		mvc.perform(as("u1", get(URL + "getBusines").param("paramType", "b").param("orginType", "gzjb").param("busineType", "02")))
				.andExpect(jsonPath("$.data[*].busineId").value(contains("b2")));
		// A createTm of one day matches only b3, created that day.
		mvc.perform(as("u1", get(URL + "getBusines").param("paramType", "b").param("createTm", "2020-01-05")))
				.andExpect(jsonPath("$.data[*].busineId").value(contains("b3")))
				.andExpect(jsonPath("$.data[0].url").value("aW1n"));
		// An empty createTm is not applied as a filter, so all four fixture rows come back.
		mvc.perform(as("u1", get(URL + "getBusines").param("paramType", "b").param("createTm", "")))
				.andExpect(jsonPath("$.data.length()").value(4));
		// paramType "a" lists by btype for the session user: u2 with a1 gets b1.
		mvc.perform(as("u2", get(URL + "getBusines").param("paramType", "a").param("btype", "a1")))
				.andExpect(jsonPath("$.data[*].busineId").value(contains("b1")));
		// u1 with a3 and the name zhang gets b1 and b3, in either order.
		mvc.perform(as("u1", get(URL + "getBusines").param("paramType", "a").param("btype", "a3").param("busineUNm", "zhang")))
				.andExpect(jsonPath("$.data[*].busineId").value(containsInAnyOrder("b1", "b3")));
	}

	/**
	 * Every handler that needs a session user refuses when none is set, and nothing changes in the
	 * database.
	 */
	@Test
	void handlersRefuseWithoutSessionUser() throws Exception {
		mvc.perform(get(URL + "getBusines").param("paramType", "b")).andExpect(jsonPath("$.msg").value("当前用户不存在！"));
		// This handler words its refusal differently from the other four.
		mvc.perform(post(URL + "getBusineSize")).andExpect(jsonPath("$.msg").value("用户不存在！"));
		mvc.perform(post(URL + "insertWorkFlow").param("busineOrgin", "hzxh")).andExpect(jsonPath("$.msg").value("当前用户不存在！"));
		mvc.perform(post(URL + "updateMeritInfo").param("busineId", "b1")).andExpect(jsonPath("$.msg").value("当前用户不存在！"));
		mvc.perform(get(URL + "invalidBusine").param("busineId", "b1").param("busineStatus", "4").param("busineOrgin", "hzxh"))
				.andExpect(jsonPath("$.msg").value("当前用户不存在！"));
		// b1 keeps status 2, so the refused invalidBusine call wrote nothing.
		assertEquals("2", value("SELECT busine_status FROM busines WHERE busine_id = 'b1'"));
	}

	/**
	 * insertWorkFlow writes workflow rows for origin hzxh, or marks the report for gzjb, and sets
	 * the business status; an unknown business yields the failure message.
	 */
	@Test
	void insertWorkFlowHandlesHandsOnOrMarksReportAndSetsStatus() throws Exception {
		// type 1 records the session user as handler of b2 and sets status 3.
		mvc.perform(as("u1", post(URL + "insertWorkFlow").param("busineOrgin", "hzxh").param("busineId", "b2")
				.param("type", "1").param("status", "3").param("busineStatus", "3")))
				.andExpect(jsonPath("$.data").value("更新流程成功！"));
		// type 2 hands b1 on to the users named in handleUserId.
		mvc.perform(as("u1", post(URL + "insertWorkFlow").param("busineOrgin", "hzxh").param("busineId", "b1")
				.param("type", "2").param("handleUserId", "u2").param("busineStatus", "2")))
				.andExpect(jsonPath("$.data").value("更新流程成功！"));
		// A comma-separated list adds one row per user, here u2 and u3.
		mvc.perform(as("u1", post(URL + "insertWorkFlow").param("busineOrgin", "hzxh").param("busineId", "b1")
				.param("type", "2").param("handleUserId", "u2,u3").param("busineStatus", "2")))
				.andExpect(jsonPath("$.data").value("更新流程成功！"));
		// gzjb with orginId e1 marks report e1 instead of writing workflow rows.
		mvc.perform(as("u1", post(URL + "insertWorkFlow").param("busineOrgin", "gzjb").param("orginId", "e1")
				.param("busineId", "b4").param("busineStatus", "2")))
				.andExpect(jsonPath("$.data").value("更新流程成功！"));
		// Exactly one workflow row exists for b2: handled by u1, with b2 now in status 3.
		assertEquals("u1 3", value("SELECT CONCAT(handle_user_id, ' ', busine_status) FROM busine_workflow JOIN busines USING (busine_id) WHERE busine_id = 'b2'"));
		// Sorted list: 1 u2 row already present, plus u2 from the first hand-on and u2 and u3 from
		// the second, gives u2, u2, u2, u3.
		assertEquals(List.of("u2", "u2", "u2", "u3"), jdbc.queryForList("SELECT handle_user_id FROM busine_workflow WHERE busine_id = 'b1' ORDER BY 1", String.class));
		// Exposure status 1 and b4 status 2.
		assertEquals("1 2", value("SELECT CONCAT(exposure_status, ' ', busine_status) FROM busine_exposure, busines WHERE busine_id = 'b4'"));
		// Unknown id zz: no row is updated, so the reply is a failure.
		mvc.perform(as("u1", post(URL + "insertWorkFlow").param("busineOrgin", "hzxh").param("busineId", "zz")
				.param("type", "1").param("busineStatus", "3")))
				.andExpect(jsonPath("$.msg").value("更新流程失败！"));
	}

	/**
	 * invalidBusine sets the business status and, depending on origin, a workflow status or the
	 * report status.
	 */
	@Test
	void invalidBusineSetsStatusWithWorkflowOrReport() throws Exception {
		// hzxh: both the business and a workflow row of b1 get status 4.
		mvc.perform(as("u1", get(URL + "invalidBusine").param("busineId", "b1").param("busineStatus", "4").param("status", "4").param("busineOrgin", "hzxh")))
				.andExpect(jsonPath("$.data").value("更新状态成功"));
		assertEquals("4 4", value("SELECT CONCAT(busine_status, ' ', w.status) FROM busines JOIN busine_workflow w USING (busine_id) WHERE busine_id = 'b1' AND w.status = '4'"));
		// gzjb with orginId e1 marks the report instead.
		mvc.perform(as("u1", get(URL + "invalidBusine").param("busineId", "b2").param("busineStatus", "4").param("busineOrgin", "gzjb").param("orginId", "e1")))
				.andExpect(jsonPath("$.data").value("更新状态成功"));
		// Exposure status 1 and b2 status 4.
		assertEquals("1 4", value("SELECT CONCAT(exposure_status, ' ', busine_status) FROM busine_exposure, busines WHERE busine_id = 'b2'"));
		// Unknown id zz gives the failure reply.
		mvc.perform(as("u1", get(URL + "invalidBusine").param("busineId", "zz").param("busineStatus", "4").param("busineOrgin", "hzxh")))
				.andExpect(jsonPath("$.msg").value("更新状态失败"));
	}

	/**
	 * The merit review is stored only for an existing business id.
	 */
	@Test
	void updateMeritInfoStoresReviewOfKnownBusineOnly() throws Exception {
		mvc.perform(as("u1", post(URL + "updateMeritInfo").param("busineId", "b3").param("merit", "90").param("meritView", "ok")))
				.andExpect(jsonPath("$.data").value("业务成功！"));
		// merit_user is name-u1, the userName that DatabaseTest.as gives u1, so the reviewer comes
		// from the session. CONCAT_WS skips null columns.
		assertEquals("90 ok name-u1", value("SELECT CONCAT_WS(' ', merit, merit_view, merit_user) FROM busines WHERE busine_id = 'b3'"));
		// No row matches zz, so the reply is a failure.
		mvc.perform(as("u1", post(URL + "updateMeritInfo").param("busineId", "zz").param("merit", "90")))
				.andExpect(jsonPath("$.msg").value("业务失败！"));
	}

	/**
	 * doUpload stores a Base64 image under the day's folder and records it in busine_image, and
	 * getBusineImgs returns the stored path.
	 */
	@Test
	void doUploadStoresImageThatGetBusineImgsReturns() throws Exception {
		// A data URL whose Base64 part encodes the bytes of "jpg".
		String data = "data:image/jpeg;base64," + Base64.getEncoder().encodeToString("jpg".getBytes());
		// The day folder is target/test-upload plus yyyyMMdd; DatabaseTest sets imageAddres to
		// target/test-upload.
		File day = new File("target/test-upload/" + DateUtil.convertDateToString(new Date(), 5));
		FileUtils.deleteDirectory(day);
		// touch creates a plain empty file where the day folder should be, so the first upload is
		// expected to fail.
		FileUtils.touch(day);
		mvc.perform(as("u1", post(URL + "doUpload").param("imgBase64Data", data).param("workflowId", "w8").param("busineId", "b2")))
				.andExpect(jsonPath("$.msg").value("上传图片失败！"));
		// Removes the blocking file so the next upload can create the folder.
		day.delete();
		// An empty workflowId makes the handler generate one and return it as data.workFlowId.
		String generated = JsonPath.read(mvc.perform(as("u1", post(URL + "doUpload").param("imgBase64Data", data)
				.param("workflowId", "").param("busineId", "b2"))).andReturn().getResponse().getContentAsString(), "$.data.workFlowId");
		// Exactly one image row exists for b2, so the failed upload left none, and it carries the
		// generated id.
		assertEquals(generated, value("SELECT work_flow_id FROM busine_image WHERE busine_id = 'b2'"));
		String path = value("SELECT img_url FROM busine_image WHERE busine_id = 'b2'");
		// The stored file holds the decoded bytes exactly.
		assertArrayEquals("jpg".getBytes(), Files.readAllBytes(Paths.get(path)));
		// No session user is set for this read.
		mvc.perform(get(URL + "getBusineImgs").param("busineId", "b2"))
				.andExpect(jsonPath("$.data[0]").value(startsWith("target/test-upload/" + DateUtil.convertDateToString(new Date(), 5) + "/")))
				.andExpect(jsonPath("$.data[*]").value(contains(path)));
		// A workflowId that is given is returned unchanged.
		mvc.perform(as("u1", post(URL + "doUpload").param("imgBase64Data", data).param("workflowId", "w9").param("busineId", "b2")))
				.andExpect(jsonPath("$.data.workFlowId").value("w9"));
	}

	/**
	 * getTimeAxis returns one step per handling time, oldest first, with each step's handles.
	 */
	@Test
	void getTimeAxisGivesStepsInTimeOrder() throws Exception {
		// Positional VALUES, so the insert depends on busine_workflow's column order; NOW(3) makes
		// this the latest step.
		jdbc.update("INSERT INTO busine_workflow VALUES ('w4', 'b1', 'u1', 'u2', NOW(3), '3', 'fixed')");
		// Links image i2 to workflow w4, so the second step's handle carries its URL.
		jdbc.update("INSERT INTO busine_image VALUES ('i2', 'b1', 'w4', 'target/i2.jpg', '11')");
		// Two steps: status 2 from b1's earlier workflow rows, then status 3 from w4 with view
		// fixed.
		mvc.perform(get(URL + "getTimeAxis").param("busineId", "b1"))
				.andExpect(jsonPath("$.data[*].status").value(contains("2", "3")))
				.andExpect(jsonPath("$.data[0].handles[0].lastHandleUserNm").value("zhang"))
				.andExpect(jsonPath("$.data[1].handles[0].lastHandleUserNm").value("li"))
				.andExpect(jsonPath("$.data[1].handles[0].handleView").value("fixed"))
				.andExpect(jsonPath("$.data[1].handles[0].handleUrl").value("target/i2.jpg"));
	}

	/**
	 * models holds all busines per type and models2 the handled ones; the second type is named
	 * sewage.
	 */
	@Test
	void getBusinesEchartsCountsAllAndHandledPerType() throws Exception {
		mvc.perform(get(URL + "getBusinesEcharts"))
				.andExpect(jsonPath("$.data.models[*].count").value(contains(2, 2)))
				.andExpect(jsonPath("$.data.models2[*].count").value(contains(0, 1)))
				.andExpect(jsonPath("$.data.models2[1].name").value("sewage"));
	}

	/**
	 * One enforcement type, litter, with one business.
	 */
	@Test
	void initChartZfCountsEnforcementPerType() throws Exception {
		mvc.perform(get(URL + "initChartZf"))
				.andExpect(jsonPath("$.data.array[*].name").value(contains("litter")))
				.andExpect(jsonPath("$.data.array[0].count").value(1));
	}

	/**
	 * initChart counts busines per day over the last seven days, oldest first.
	 */
	@Test
	void initChartCountsEachOfTheLastSevenDays() throws Exception {
		// Moves b2 to yesterday, so the sixth count becomes 1 and today keeps 2.
		jdbc.update("UPDATE busines SET create_tm = NOW() - INTERVAL 1 DAY WHERE busine_id = 'b2'");
		mvc.perform(get(URL + "initChart"))
				.andExpect(jsonPath("$.data.array1").value(contains(0, 0, 0, 0, 0, 1, 2)));
	}

	/**
	 * models holds two counts: busines this period and handled ones.
	 */
	@Test
	void getChartRateCountsThisPeriodAndHandled() throws Exception {
		// Giving b2 status 3 makes it the one handled business of the 3.
		jdbc.update("UPDATE busines SET busine_status = '3' WHERE busine_id = 'b2'");
		mvc.perform(get(URL + "getChartRate")).andExpect(jsonPath("$.data.models").value(contains(3, 1)));
	}

	/**
	 * Both users carry job zf from DatabaseTest.as, yet u2 gets 3, 2, 0 and sampleuser gets 2, 0,
	 * 0.
	 */
	@Test
	void getBusineSizeCountsTodayForUserAndJobOnlyForSampleuser() throws Exception {
		mvc.perform(as("u2", post(URL + "getBusineSize"))).andExpect(jsonPath("$.data").value(contains(3, 2, 0)));
		mvc.perform(as("sampleuser", post(URL + "getBusineSize"))).andExpect(jsonPath("$.data").value(contains(2, 0, 0)));
	}

	/**
	 * Both handlers return the two origins by name, 2 busines each, in the same order.
	 */
	@Test
	void getSourceAndGetLawSourceDataNameTheOrigins() throws Exception {
		// The same expectations apply to both handlers.
		for (String handler : List.of("getSource", "getLawSourceData")) {
			mvc.perform(get(URL + handler))
					.andExpect(jsonPath("$.data[*].name").value(contains("投诉举报", "日常巡河")))
					.andExpect(jsonPath("$.data[*].count").value(contains(2, 2)));
		}
	}

	/**
	 * getbusins lists business ids of one origin.
	 */
	@Test
	void getbusinsListsOneOrigin() throws Exception {
		// type 2 gives b2 and b4.
		mvc.perform(get(URL + "getbusins").param("type", "2")).andExpect(jsonPath("$.data").value(containsInAnyOrder("b2", "b4")));
		// With no type, the other origin's b1 and b3 come back.
		mvc.perform(get(URL + "getbusins")).andExpect(jsonPath("$.data").value(containsInAnyOrder("b1", "b3")));
	}

	/**
	 * Counts every fixture business: 4.
	 */
	@Test
	void getCountBusineCountsAll() throws Exception {
		mvc.perform(post(URL + "getCountBusine")).andExpect(jsonPath("$.data").value(4));
	}

	/**
	 * Filters by origin, type and an inclusive day range.
	 */
	@Test
	void getBusineStaticsFiltersOriginTypeAndDays() throws Exception {
		// A range whose start and end are the same day still includes that day's b3.
		mvc.perform(get(URL + "getBusineStatics").param("type", "hzxh").param("busineType", "02")
				.param("startTm", "2020-01-05").param("endTm", "2020-01-05"))
				.andExpect(jsonPath("$.data[*].busineId").value(contains("b3")));
	}
}
