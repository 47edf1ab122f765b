/*
 * Exposes endpoints under "busine/accept" for querying, routing and charting business cases. Each
 * handler copies request parameters into a JSONObject and sets "sqlid" to a fully qualified
 * BusineMapper statement name. It passes that map to BusineService select, insert or update, and
 * wraps the result in a ResponseModel. Handlers that need a caller read the user from the session
 * and fail early when there is none. The write handlers pair a workflow or exposure write with a
 * case status update and succeed only when both report exactly one affected row. The upload
 * handler writes the decoded image to disk before recording its path.
 */
package com.syravan.busine.controller;

import com.alibaba.fastjson.JSONObject;
import com.syravan.base.controller.BaseController;
import com.syravan.base.domain.SysUsers;
import com.syravan.base.model.Log;
import com.syravan.base.model.ResponseModel;
import com.syravan.base.security.util.SecurityUtil;
import com.syravan.base.util.CustomPropertyConfigurer;
import com.syravan.base.util.DateUtil;
import com.syravan.base.util.Encodes;
import com.syravan.base.util.StringUtil;
import com.syravan.busine.domain.BusineModel;
import com.syravan.busine.domain.BusineTypeModel;
import com.syravan.busine.domain.TimeAxiesModel;
import com.syravan.busine.persistence.BusineMapper;
import com.syravan.busine.service.BusineService;
import com.syravan.busine.service.DictService;
import com.syravan.busine.webmodel.BusineWebModel;
import com.syravan.busine.webmodel.QueryModel;
import com.syravan.busine.webmodel.ResultModel;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("busine/accept")
public class  BusineController extends BaseController {
	@Autowired
	private BusineService busineService;
    @Value("${imageAddres}")
    private String imageAddres;
    @Autowired
    private DictService dictService;
	/**
	 * 更新绩效
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/updateMeritInfo", method = { RequestMethod.POST })
    @Log(operationType = "业务受理", operationName = "审核绩效考核")
	public Object handleMeritUpdata(HttpServletRequest request, BusineWebModel model){
		// The session attribute "user" identifies the caller; without it nothing is written and a
		// failure message is returned.
		SysUsers user = (SysUsers) SecurityUtil.getSessionAttr("user");
		if(user != null){
			// The service returns an affected-row count, and any value above zero counts as
			// success; the caller's user name goes along with the submitted form model.
			Integer it = busineService.handleMeritUpdata(model, user.getUserName());
			if(it > 0){
				return ResponseModel.Success("业务成功！");
			}
			return ResponseModel.Failure("业务失败！");
		}
		return ResponseModel.Failure("当前用户不存在！");
	}
	/**
	 * 首页查询柱图表
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/initChartZf", method = { RequestMethod.GET })
	public Object initChartZf(HttpServletRequest request) throws ParseException {
		
		// Only "sqlid" is set, so the statement runs without filters; the result is stored back
		// into the same map, so the response carries both "sqlid" and "array".
		JSONObject map = new JSONObject();
		map.put("sqlid", BusineMapper.class.getName()+".initChartZf");
		List<ResultModel> models = busineService.selectLists(map);
		map.put("array", models);
		return ResponseModel.Success(map);
	}
	
	/**
	 * 查询你的办件情况图
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/getChartRate", method = { RequestMethod.GET })
	public Object getChartRate(HttpServletRequest request) throws ParseException {
		
		JSONObject map = new JSONObject();
		// The window bounds come from DateUtil as strings, the status filter is fixed at "3", and
		// every query key is echoed in the response next to "models".
		String startDate = DateUtil.testForDate();
		String endDate= DateUtil.testForDatelast();
		map.put("startDate",startDate);
		map.put("endDate",endDate);
		map.put("sqlid", BusineMapper.class.getName()+".getChartRate");
		map.put("busineStatus","3");
		List<Integer> models = busineService.selectLists(map);
		map.put("models", models);
		return ResponseModel.Success(map);
	}
	
	
	
	
	
	@RequestMapping(value = "/getBusines", method = { RequestMethod.GET })
	public Object getBusines(HttpServletRequest request,QueryModel model) throws Exception {
		// The base map is built by the BaseController helpers from the QueryModel, so the
		// statements below get those keys plus the filters added here.
		JSONObject map = this.InitParams(model);
		this.RequestInitRanges(map, true, BusineModel.class);
		SysUsers user = (SysUsers) SecurityUtil.getSessionAttr("user");
		String type=request.getParameter("btype");
		String paramType=request.getParameter("paramType");
		if(user != null){
			map.put("userId", user.getUserId());
			map.put("orginType", request.getParameter("orginType"));
			map.put("busineId", request.getParameter("busineId"));
			map.put("busineUNm", request.getParameter("busineUNm"));
			String createTm =  request.getParameter("createTm");
			String userId=user.getUserId();
			// Only the user id "sampleuser" gets the extra "userJob" filter; other users are
			// filtered by userId alone.
			if (userId.equals("sampleuser")) {
				map.put("userJob", user.getUserJob());
			}
			// createTm is parsed with parseDate2 and reformatted with pattern 4, and the start and
			// end bounds DateUtil gives for that day string become starttime and endtime.
			if (StringUtil.isNotBlank(createTm)) {
				Date starttime = DateUtil.getStartToTime(DateUtil.convertDateToString(DateUtil.parseDate2(createTm),4));
				Date endtime = DateUtil.getEndToTime(DateUtil.convertDateToString(DateUtil.parseDate2(createTm),4));
				map.put("starttime", starttime);
				map.put("endtime", endtime);
			}
			// A paramType of "b" selects getBusinesByQuery whatever btype is. With paramType "a",
			// btype "a1" selects pendingBusine and "a3" selects handledBusine. For any other
			// combination no "sqlid" is put.
			if (paramType.equals("b")) {
				map.put("sqlid", BusineMapper.class.getName() + ".getBusinesByQuery");
			}else if(type.equals("a1") && paramType.equals("a")){
				map.put("sqlid", BusineMapper.class.getName() + ".pendingBusine");
			}else if(type.equals("a3")&& paramType.equals("a")){
				map.put("sqlid", BusineMapper.class.getName() + ".handledBusine");
			}
			List<BusineModel> list =  busineService.selectLists(map);
			return ResponseModel.Success(list);
		}else{
			return ResponseModel.Failure("当前用户不存在！");
		}
	}
	
	//获取业务资料图片
	@RequestMapping(value = "/getBusineImgs", method = { RequestMethod.GET })
	public Object getBusineImgs(HttpServletRequest request) {
		// Image entries for one case are looked up by busineId alone, with no session check.
		JSONObject map = new JSONObject();
		String busineId =  request.getParameter("busineId");
		map.put("busineId", busineId);
		map.put("sqlid", BusineMapper.class.getName() + ".getBusineImgs");
		List<String> models = busineService.selectLists(map);
		return ResponseModel.Success(models);
	}
	
	/**
	 * 流程处理
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/insertWorkFlow", method = { RequestMethod.POST })
	@Log(operationType = "业务受理", operationName = "新增流程")
	public Object insertWorkFlow(HttpServletRequest request){
		// map carries the workflow or exposure write and map2 the case status update, so the keys
		// of one never leak into the other statement.
		JSONObject map = new JSONObject();
		JSONObject map2 = new JSONObject();
		int num = 0;
		SysUsers user = (SysUsers) SecurityUtil.getSessionAttr("user");
		if(user != null){
			String busineOrgin = request.getParameter("busineOrgin");
			// For origin "gzjb" no workflow row is inserted; the exposure record named by orginId
			// is updated instead.
			if(busineOrgin.equals("gzjb")){
				String orginId =  request.getParameter("orginId");
				map.put("orginId", orginId);
				map.put("sqlid", BusineMapper.class.getName() + ".updateExposure");
				num = busineService.update(map);
			}else{
				map.put("busineId", request.getParameter("busineId"));
				map.put("handleTm", new Date());
				map.put("status", request.getParameter("status"));
				map.put("handleView", request.getParameter("handleView"));
				// "type" must be numeric: 1 records a row handled by the caller, and 2 assigns the
				// case to the users in handleUserId.
				int type = Integer.parseInt(request.getParameter("type"));
				if(type == 1){//由当前用户处理
					// Each workflow row gets a 32-character hex id, a random UUID with its dashes
					// removed.
					map.put("workFlowId", UUID.randomUUID().toString().replace("-", ""));
					map.put("handleUserId", user.getUserId());
					map.put("lastHandleUserId", user.getUserId());
					map.put("sqlid", BusineMapper.class.getName() + ".insertWorkFlow");
					num = busineService.insert(map);
				}else if(type == 2){//交给多个人处理
					String handleUserId = request.getParameter("handleUserId");
					// A comma-separated list inserts one row per user. The same map is reused,
					// with handleUserId and workFlowId overwritten on each pass, so "u1,u2" gives
					// two inserts and num holds only the last one's count.
					if(handleUserId.indexOf(",") != -1){
						String [] users = handleUserId.split(",");
						for(int i = 0;i < users.length;i++){
							map.put("handleUserId", users[i]);
							map.put("lastHandleUserId", user.getUserId());
							map.put("workFlowId", UUID.randomUUID().toString().replace("-", ""));
							map.put("sqlid", BusineMapper.class.getName() + ".insertWorkFlow");
							num = busineService.insert(map);
						}
					}else{//交给某一个人处理
						map.put("workFlowId", UUID.randomUUID().toString().replace("-", ""));
						map.put("handleUserId", handleUserId);
						map.put("lastHandleUserId", user.getUserId());
						map.put("sqlid", BusineMapper.class.getName() + ".insertWorkFlow");
						num = busineService.insert(map);
					}		
				}
			}
			// The status update runs after whichever branch ran above, using busineId and
			// busineStatus taken straight from the request.
			map2.put("busineId", request.getParameter("busineId"));
			map2.put("busineStatus", request.getParameter("busineStatus"));
			map2.put("updateTm", new Date());
			map2.put("sqlid", BusineMapper.class.getName() + ".updateBusineStatus");
			int num2 = busineService.update(map2);
			// Both counts must be exactly 1. A type other than 1 or 2 leaves num at 0, so the
			// response is a failure even though the status update has already run.
			if(num == 1 && num2 == 1){
				return ResponseModel.Success("更新流程成功！");
			}
			return ResponseModel.Failure("更新流程失败！");
		}
		return ResponseModel.Failure("当前用户不存在！");
	}
	/**
	 * 无效事件
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/invalidBusine", method = { RequestMethod.GET })
	@Log(operationType = "业务受理", operationName = "无效事件")
	public Object invalidBusine(HttpServletRequest request){
		// Unlike insertWorkFlow, the case status is updated first, and the workflow or exposure
		// write follows.
		SysUsers user = (SysUsers) SecurityUtil.getSessionAttr("user");
		if(user == null){
			return ResponseModel.Failure("当前用户不存在！");
		}
		JSONObject map = new JSONObject();
		map.put("busineId", request.getParameter("busineId"));
		map.put("busineStatus", request.getParameter("busineStatus"));
		map.put("updateTm", new Date());
		map.put("sqlid", BusineMapper.class.getName() + ".updateBusineStatus");
		int num =  busineService.update(map);
		int num2 = 0;
		JSONObject map2= new JSONObject();
		// The workflow fields are filled before the origin is checked; in the "gzjb" branch they
		// travel along unused into updateExposure.
		map2.put("workFlowId", UUID.randomUUID().toString().replace("-", ""));
		map2.put("busineId", request.getParameter("busineId"));
		map2.put("handleUserId", user.getUserId());
		map2.put("lastHandleUserId", user.getUserId());
		map2.put("handleTm", new Date());
		map2.put("handleView", request.getParameter("handleView"));
		map2.put("status", request.getParameter("status"));
		String busineOrgin = request.getParameter("busineOrgin");
		if(busineOrgin.equals("gzjb")){
			String orginId =  request.getParameter("orginId");
			map2.put("orginId", orginId);
			map2.put("sqlid", BusineMapper.class.getName() + ".updateExposure");
			num2 = busineService.update(map2);
		}else{
			map2.put("sqlid", BusineMapper.class.getName() + ".insertWorkFlow");
			num2 = busineService.insert(map2);
		}
		// Success needs exactly one affected row from each of the two writes.
		if(num == 1 && num2 == 1){
			return ResponseModel.Success("更新状态成功");
		}
		return ResponseModel.Failure("更新状态失败");
	}
	/**
	 * 饼状图
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/getBusinesEcharts", method = { RequestMethod.GET })
	@Log(operationType = "业务受理", operationName = "饼状图")
	public Object getBusinesEcharts(HttpServletRequest request) {
		// One map serves both statements, so both receive dictTp "BZTP"; the response holds
		// dictTp, the second sqlid, models and models2.
		JSONObject map = new JSONObject();
		map.put("dictTp", "BZTP");
		map.put("sqlid", BusineMapper.class.getName() + ".getBusinesEcharts");
		List<BusineTypeModel> models = busineService.selectLists(map);
		map.put("sqlid", BusineMapper.class.getName() + ".getBusinesEcharts2");
		List<BusineTypeModel> models2 = busineService.selectLists(map);
		map.put("models", models);
		map.put("models2", models2);
		return ResponseModel.Success(map);
	}
	/**
	 * 时间轴
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/getTimeAxis", method = { RequestMethod.GET })
	@Log(operationType = "业务受理", operationName = "时间轴")
	public Object getTimeAxis(HttpServletRequest request) {
		JSONObject map = new JSONObject();
		// Timeline entries are selected for the given busineId only.
		map.put("busineId", request.getParameter("busineId"));
		map.put("sqlid", BusineMapper.class.getName() + ".getTimeAxis");
		List<TimeAxiesModel> models = busineService.selectLists(map);
		return ResponseModel.Success(models);
		
	}
	
	@RequestMapping(value = "/getBusineSize", method = { RequestMethod.POST })
	public Object getBusineSize(HttpServletRequest request) {
		JSONObject map = new JSONObject();
		// The user comes from SecurityUtil.getSessionUser here rather than from the "user"
		// attribute, and the bounds are DateUtil's start and end times formatted with pattern 10.
		SysUsers user =  SecurityUtil.getSessionUser();
		if(user != null){
			String startTm = DateUtil.convertDateToString(DateUtil.getStartTime(),10);
			String  endTm= DateUtil.convertDateToString(DateUtil.getEndTime(),10);
			map.put("startTm", startTm);
			map.put("endTm", endTm);	
			map.put("userId", user.getUserId());
			// For every other user "userJob" is put explicitly as null, so the key is always
			// present in the map.
			if(user.getUserId().equals("sampleuser")){
				map.put("userJob", user.getUserJob());
			}else{
				map.put("userJob", null);
			}
			map.put("sqlid", BusineMapper.class.getName() + ".getBusineSize");
			List<Integer> list = busineService.selectLists(map);
			return ResponseModel.Success(list);
		}
		return ResponseModel.Failure("用户不存在！");
	}
	@RequestMapping(value = "/doUpload", method = { RequestMethod.POST })
	@Log(operationType = "业务受理", operationName = "上传图片")
	public Object doUpload(HttpServletRequest request,@RequestParam String imgBase64Data,@RequestParam String workflowId) {
		// map2 is the response body and ends up holding only the workFlowId that the image was
		// stored under.
		Map<String, Object> map2 = new HashMap<String, Object>();
        try {
            //解码生成图片
            String imagePath = (String) CustomPropertyConfigurer.getConfigProperty("imageAddres");
            // The target folder is the configured root plus a separator-wrapped date string
            // (pattern 5); mkdirs creates any missing parent folders.
            String imgFilePath = System.getProperty("file.separator") + DateUtil.convertDateToString(new Date(),5) + System.getProperty("file.separator");//新图片所在目录
            File uploadPathFile = new File(imagePath + imgFilePath);
            if (!uploadPathFile.exists() && !uploadPathFile.isDirectory()) {
                uploadPathFile.mkdirs();
            }
            // The name is the current epoch milliseconds, an underscore and a dashless UUID, for
            // example 1700000000000_ab12….jpg, which keeps names from colliding within one folder.
            File imgeFile = new File(imagePath + imgFilePath, new Date().getTime() + "_" + UUID.randomUUID().toString().replace("-", "") + ".jpg");
            if (!imgeFile.exists()) {
                imgeFile.createNewFile();
            }
            // The payload is expected in data-URL form, "prefix,base64data", and only the part
            // after the first comma is decoded. Input without a comma throws
            // ArrayIndexOutOfBoundsException, which the IOException handler below does not catch.
            String imgBase64 = imgBase64Data.split(",")[1];//图像数据
            byte[] result = Encodes.decodeBase64(imgBase64);
            FileUtils.writeByteArrayToFile(imgeFile, result);

            String imageId = UUID.randomUUID().toString().replace("-", "");
            // When no workflow id is given, a new one is generated and returned in map2, so the
            // client can send it back to attach more images to the same workflow.
            String workFlowId = request.getParameter("workflowId");
            JSONObject map = new JSONObject();
            if(StringUtils.isNotBlank(workFlowId)){
            	map.put("workFlowId", workFlowId);
            }else{
            	workFlowId = UUID.randomUUID().toString().replace("-", "");
            	map.put("workFlowId", workFlowId);
            }
            map.put("busineId", request.getParameter("busineId"));
            // The stored path is the root, the dated folder and the file name joined together;
            // each image is recorded with type "11".
            map.put("imgUrl", imagePath + imgFilePath + imgeFile.getName());
            map.put("imageId", imageId);
            map.put("type", "11");
            map2.put("workFlowId", workFlowId);
            map.put("sqlid", BusineMapper.class.getName() + ".insertBusineImage");
            busineService.insert(map);
        } catch (IOException e) {
            e.printStackTrace();
            return ResponseModel.Failure("上传图片失败！");
        }
        return ResponseModel.Success(map2);
	}
	@RequestMapping(value = "/initChart", method = { RequestMethod.GET })
	public Object initChart(HttpServletRequest request) {
		JSONObject map = new JSONObject();
		//获取最近一周的每天的起始时间
		Map<String,Object> maps = new HashMap<String,Object>();
		try {
			// The loop below reads indexes 0 to 6, so DateUtil.dates() must return at least seven
			// dates. Each day is formatted with sdfss as a label, and its day bounds are formatted
			// with sdft4s as startdateN/enddateN for the initChart statement.
			List<Date> dates = DateUtil.dates();
			List<String> dateStrings = new ArrayList<String>();
			List<String> startDates = new ArrayList<String>();
			List<String> endDates = new ArrayList<String>();
			for (Date date : dates) {
				String day = DateUtil.sdfss.format(date);
				dateStrings.add(day);
				startDates.add(DateUtil.sdft4s.format(DateUtil.getStartToTime(day)));
				endDates.add(DateUtil.sdft4s.format(DateUtil.getEndToTime(day)));
			}
			map.put("startdate0", startDates.get(0));
			map.put("enddate0", endDates.get(0));
			
			map.put("startdate1", startDates.get(1));
			map.put("enddate1", endDates.get(1));
			
			map.put("startdate2", startDates.get(2));
			map.put("enddate2", endDates.get(2));
			
			map.put("startdate3", startDates.get(3));
			map.put("enddate3", endDates.get(3));
			
			map.put("startdate4", startDates.get(4));
			map.put("enddate4", endDates.get(4));
			
			map.put("startdate5", startDates.get(5));
			map.put("enddate5", endDates.get(5));
			
			map.put("startdate6", startDates.get(6));
			map.put("enddate6", endDates.get(6));
			
			
	        map.put("sqlid", BusineMapper.class.getName() + ".initChart");
	        List<Integer> models = busineService.selectLists(map);
	        
	        // array1 holds the counts and array2 the day labels, both in the order
	        // DateUtil.dates() returned.
	        maps.put("array1", models);
	        
	        maps.put("array2",dateStrings);
	        
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return ResponseModel.Success(maps);
	}
	@RequestMapping(value = "/getSource", method = { RequestMethod.GET })
	public Object getSource(HttpServletRequest request) {
		JSONObject map = new JSONObject();
		map.put("busineId", request.getParameter("busineId"));
		map.put("sqlid", BusineMapper.class.getName() + ".getSource");
		List<ResultModel>  models = busineService.selectLists(map);
		// The source codes "hzxh" and "gzjb" are replaced by display labels in place; any other
		// name is returned unchanged.
		for (ResultModel model : models) {
			if(model.getName().equals("hzxh")){
				model.setName("日常巡河");
			}else if(model.getName().equals("gzjb")){
				model.setName("投诉举报");
			}
		}
		return ResponseModel.Success(models);
	}
	
	@RequestMapping(value = "/getLawSourceData", method = { RequestMethod.GET })
	public Object getLawSourceData(HttpServletRequest request) {
		// Runs the same getSource statement with the same relabeling as getSource, so both
		// endpoints return identical data.
		JSONObject map = new JSONObject();
		map.put("busineId", request.getParameter("busineId"));
		map.put("sqlid", BusineMapper.class.getName() + ".getSource");
		List<ResultModel>  models = busineService.selectLists(map);
		for (ResultModel model : models) {
			if(model.getName().equals("hzxh")){
				model.setName("日常巡河");
			}else if(model.getName().equals("gzjb")){
				model.setName("投诉举报");
			}
		}
		return ResponseModel.Success(models);
	}
	
	@RequestMapping(value = "/getbusins", method = { RequestMethod.GET })
	public Object getbusins(HttpServletRequest request,String type) {
		JSONObject map = new JSONObject();
		// A missing type or "1" filters by origin "hzxh" and "2" by "gzjb"; any other value leaves
		// orginId out.
		if(type == null || type.equals("1")){
			map.put("orginId", "hzxh");
		}else if(type.equals("2")){
			map.put("orginId", "gzjb");
		}
		map.put("sqlid", BusineMapper.class.getName() + ".getbusins");
		List<String>  models = busineService.selectLists(map);
		
		return ResponseModel.Success(models);
	}
	
	/**
	 * 事件总数目
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/getCountBusine", method = { RequestMethod.POST })
	public Object getCountBusine(HttpServletRequest request) {
		JSONObject map = new JSONObject();
		map.put("sqlid", BusineMapper.class.getName() + ".getCountBusine");
		// The single row returned by selectOne is unboxed into an int count.
		int count = busineService.selectOne(map);
		return ResponseModel.Success(count);
		
	}
	
	/**
	 * 
	 * @param request
	 * @param type 表示案件来源
	 * @param busineType 表示案件类型
	 * @param startTm
	 * @param endTm
	 * @return
	 */
	@RequestMapping(value = "/getBusineStatics", method = { RequestMethod.GET })
	public Object getBusineStatics(HttpServletRequest request,String type,String busineType,String startTm,String endTm) {
		JSONObject map = new JSONObject();
		map.put("type", type);
		map.put("busineType",busineType);
		// A blank start or end is left out of the map so the statement gets no bound on that side,
		// while type and busineType are always put, even when null.
		if (StringUtils.isNotBlank(startTm)) {
			map.put("startTm", DateUtil.convertStringToDate(startTm));
		}
		if (StringUtils.isNotBlank(endTm)) {
			map.put("endTm", DateUtil.convertStringToDate(endTm));
		}
		map.put("sqlid", BusineMapper.class.getName() + ".getBusineStatics");
		List<BusineModel> list = busineService.selectLists(map);
		return ResponseModel.Success(list);	
	}
	
}
