/*
 * Generic Struts2 action base that serves list, detail, save and delete requests and statistics
 * exports for an entity type chosen by the "type" parameter. setType looks up the matching
 * BaseService from ServicesManager, and most other methods delegate to that service. The condition
 * map is shared state: setCondition fills it from a JSON filter for paging, while getStatisticData
 * and getStatisticFcp replace it with raw SQL fragments. exportExcel writes a jxl workbook
 * straight to the servlet response, using the statistic rows, the model's statistic fields and,
 * for FCP, the per-batch project rows.
 */
package com.alnerex.sams.core.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnerex.common.Page;
import com.alnerex.plat.vo.UserInfo;
import com.alnerex.sams.Constant;
import com.alnerex.sams.core.service.BaseService;
import com.alnerex.sams.core.service.ModelService;
import com.alnerex.sams.core.service.TemplateService;
import com.alnerex.sams.services.FCBService;
import com.alnerex.sams.services.PermissionService;
import com.alnerex.sams.services.ServicesManager;
import com.alnerex.sams.utils.ClassUtils;
import com.alnerex.sams.utils.GetJxlCellStyle;
import com.alnerex.sams.vo.FCBVo;
import com.alnerex.sams.vo.FCPVo;
import com.alnerex.sams.vo.Permission;
import com.alnerex.sams.vo.SLAVo;
import com.alnerex.sams.vo.SLSVo;
import com.alnerex.web.SessionUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import jxl.Workbook;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;

@SuppressWarnings("unchecked")
public class BaseEntityAction<T> extends BaseAction {
	protected static final String DETAIL = "detail";
	protected static final String BASIC_INFO = "basicInfo";

	@Autowired
	private ServicesManager servicesManager;
	/**
	 * Resolved once, by the first setType call; later type changes keep this service.
	 */
	protected BaseService<T> baseService;
	private UserInfo userInfo;

	@Autowired
	private TemplateService templateService;

	@Autowired
	private PermissionService permissionService;

	@Autowired
	private ModelService modelService;

	@Autowired
	private FCBService fcbService;

	private String type;
	private String id;
	private String[] ids;
	private List<T> entities;
	private Map condition;
	private Map<String, String> fields;
	protected T entity;
	// 分页起始
	protected int start;
	// 分页大小
	protected int limit = 20;
	// 提示信息
	protected String message;
	// 开始时间
	protected String starttime;
	// 结束时间
	protected String endtime;
	//单位名称
	protected String unit;

	/**
	 * 项目列表页面
	 * 
	 * @return action标志
	 * @throws java.io.IOException
	 */
	public Page<T> list() throws IOException {
		try {
			sendJson(baseService.getPages(start, limit, condition));
		} catch (Exception e) {
			logger.error("获取项目列表异常【{}】", e.toString());
			sendJson(new Page<T>());
		}
		return null;
	}

	/**
	 * 获取当前记录集列表
	 * 
	 * @return list
	 */
	public List<T> getEntities() {
		if (null == entities) {
			entities = baseService.getEntities(start, limit);
		}
		return entities;
	}

	/**
	 * 获取当前实体
	 * 
	 * @return entity
	 */
	public T getEntity() {
		if (null == entity) {
			entity = baseService.find(id);
		}
		return baseService.find(id);
	}

	/**
	 * 项目详情页面
	 * 
	 * @return action标志
	 */
	public String detail() {
		return DETAIL;
	}

	/**
	 * 基本信息页面
	 * 
	 * @return action标志
	 */
	public String basicInfo() {
		return BASIC_INFO;
	}

	/**
	 * 保存基本信息页面
	 *
	 * @return action标志
	 */
	public String save() {
		try {
			baseService.update(entity);
			logger.info(entity.toString());
			message = "保存成功!";
		} catch (Exception e) {
			logger.error("基本信息保存失败【{}】", e.getLocalizedMessage());
			message = "保存失败!";
		}
		return BASIC_INFO;
	}

	/**
	 * 删除当前项目
	 *
	 * @return action标志
	 */
	public String delete() {
		try {
			if (getEntity() != null) {
				baseService.delete(getEntity());
				logger.info(entity.toString());
				message = "删除成功!";
			} else {
				message = "当前项目已被删除，请勿重复删除！";
			}
		} catch (Exception e) {
			logger.error("项目删除失败【{}】", e.getLocalizedMessage());
			message = "删除失败!";
		}
		return BASIC_INFO;
	}

	/**
	 * 获取系统属性
	 */
	public Properties getSysEnv(){
		return System.getProperties();
	}


	public UserInfo getUser(){
		return SessionUtil.getCurrentUser();
	}

	/**
	 * 获取当前用户权限列表
	 */
	public List<String> getPerms(){
		List<String> perms = new ArrayList<String>();
		String roleIds = getUser().getRoleIds();
		if(StringUtils.isNotBlank(roleIds)){
			for (String roleId : roleIds.split(",")) {
				roleId = roleId.substring(1,roleId.length()-1);
				List<Permission> perm = permissionService.getPermissions(getType().equals(Constant.FCB)?Constant.FCP:type, roleId);
				List<String> tmpPerm = new ArrayList<String>();
				for (Permission permission : perm) {
					tmpPerm.add(permission.getOperation());
				}
				// tmp becomes the overlap with perms collected so far; removing it leaves only new
				// operations.
				List<String> tmp = new ArrayList<String>(tmpPerm);
				tmp.retainAll(perms);
				tmpPerm.removeAll(tmp);
				perms.addAll(tmpPerm);
			}
		}
		return perms;
	}

	public List<Map<String, Object>> getGridShowFields() {
		return modelService.getShowFields(type,ModelService.Type.GRID);
	}

	public List<Map<String, Object>> getStatisticFields()
	{
		return modelService.getShowFields(type,ModelService.Type.STATIC);
	}

	public Map<String, String> getFields() throws IOException {
		if (null == fields) {
			fields = modelService.getFields(type);
		}
		return fields;
	}

	public String fields() throws IOException {
		try {
			sendJson(modelService.getModel(type).getFields());
		} catch (Exception e) {
			sendError(e.getLocalizedMessage());
		}
		return null;
	}

	/**
	 * 添加查询条件
	 *
	 * @param value 查询条件json
	 */
	public void setCondition(String value) {
		condition = new HashMap();
		if (StringUtils.isBlank(value)) {
			return;
		}
		List<Map<String, String>> conditions = new ArrayList<Map<String, String>>();
		JSONArray conJson = JSON.parseArray(value);
		for (Object obj : conJson) {
			conditions.add(seriCondition((JSONObject) obj));
		}
		condition.put("params", conditions);
	}

	public Map getCondition(){
		return condition;
	}

	/**
	 * 序列化查询条件：字段名与运算符须合法，值作为SQL参数
	 *
	 * @param item 查询条件
	 * @return 字段名(field)、运算符(condition)与参数值(value)
	 */
	private Map<String, String> seriCondition(JSONObject item) {
		// The field must be a word or word.word, such as "t.name", and the operator must be one of
		// the listed comparisons or LIKE, case-insensitive. This is needed because field and
		// operator are passed on as text, while only the value is a parameter.
		if (!item.getString("field").matches("\\w+(\\.\\w+)?") || !item.getString("condition").matches("(?i)=|<>|!=|<=?|>=?|like")) {
			throw new IllegalArgumentException("查询条件不合法：" + item);
		}
		Map<String, String> condition = new HashMap<String, String>();
		condition.put("field", item.getString("field"));
		condition.put("condition", item.getString("condition"));
		// For LIKE the value is wrapped for substring matching, so "abc" becomes "%abc%".
		condition.put("value", item.getString("condition").equalsIgnoreCase("like") ? "%".concat(item.getString("value")).concat("%") : item.getString("value"));
		return condition;
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote for use inside a quoted SQL literal, so O'Neil becomes
		// O''Neil.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Must run before list, getEntities, save and the other service-backed methods, or baseService
	 * stays null.
	 */
	public void setType(String type) {
		this.type = type;
		if (baseService == null) baseService = servicesManager.getEntityService(type);
	}

	/**
	 * Builds raw SQL predicates under the "condition" key, replacing any paging filter. The FCP
	 * branch queries FCB batches through fcbService. Other types filter t1.pzrq between starttime
	 * and endtime through baseService.
	 */
	public List<T> getStatisticData()
	{
		condition = new HashMap();
		List<String> conditions = new ArrayList<String>();
		if(type.equals(Constant.FCP)){
			// 未传的参数与"null"一样表示不限；单位取解码后的值
			String starttime = StringUtils.defaultString(this.starttime, "null"), endtime = StringUtils.defaultString(this.endtime, "null"), unit = StringUtils.defaultString(getUnit(), "null");
			// The year range is added only when both ends are given. If only one end is given and
			// unit is absent, an empty predicate list is sent.
			if(!starttime.equals("null") && !endtime.equals("null")){
				conditions.add("t.pc_year between '"+escapeSql(starttime)+"' and '"+escapeSql(endtime)+"'");
			}

			if(!unit.equals("null")){
				conditions.add("t.pc_unit = '"+escapeSql(unit)+"'");
			}
			// Returns null when no filter at all was supplied.
			if(starttime.equals("null") && endtime.equals("null") && unit.equals("null")){
				return null;
			}
			condition.put("condition", conditions);
			return (List<T>) fcbService.getEntities(condition);
		}else{
			conditions.add("t1.pzrq between to_date('"+escapeSql(getStarttime()) +"', 'YYYY-MM-DD HH24:MI:SS') and to_date('" +  escapeSql(getEndtime()) + "', 'YYYY-MM-DD HH24:MI:SS')");
			condition.put("condition", conditions);
			return baseService.getEntities(condition);
		}
	}

	/**
	 * Builds one project list per batch, in the same order as getStatisticData, so exportExcel can
	 * pair them by index. This calls getStatisticData again, and each loop pass overwrites the
	 * single "condition" entry.
	 */
	public List<List<FCPVo>> getStatisticFcp()
	{
		if(type.equals(Constant.FCP)){
			List<T> fcbVoList = getStatisticData();
			List<List<FCPVo>> resultList = new ArrayList<List<FCPVo>>();
			condition = new HashMap();
			for (int i = 0; i < fcbVoList.size(); i++)
			{
				FCBVo fcbVo = (FCBVo) fcbVoList.get(i);
				List<String> conditions = new ArrayList<String>();
				conditions.add("t1.fcb_id = '"+fcbVo.getId()+"'");
				condition.put("condition", conditions);
				resultList.add(baseService.getEntities(condition));
			}
			return resultList;
		}
		return null;
	}

	/**
	 * 坐标串标准化：每组坐标中偶数位的值减去500000
	 * @param coords 以";"分组、以","分隔的坐标串
	 * @return 标准化后的坐标串
     */
	public String Standardize(String coords)
	{
		if (coords.isEmpty()) {
			return coords;
		}
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setGroupingUsed(false);
		String[] groupArray = coords.split(";");
		String resultStr = "";
		for (String groupStr :groupArray)
		{
			String[] coordArray = groupStr.split(",");
			String groupResult = "";
			for (int i = 0; i < coordArray.length; i++)
			{
				if(i%2==0)
					coordArray[i] = numberFormat.format(Double.parseDouble(coordArray[i])-500000);
				if ((i+1)==coordArray.length)
				{
					groupResult+=coordArray[i];
					continue;
				}
				groupResult=groupResult+coordArray[i]+",";
			}
			resultStr+=groupResult;
			resultStr+=";";
		}
		return resultStr;
	}

	/**
	 * Row data comes from getStatisticData and columns from the statistic field list (title for
	 * headers, name for the value lookup). A cell's type follows the value's class: Double gives a
	 * number cell, Date a date cell, and anything else is cast to String for a label.
	 */
	public String exportExcel() throws Exception {
		List<T> proList = getStatisticData();
		List<Map<String,Object>> fields = getStatisticFields();
		ServletActionContext.getResponse().setContentType("application/vnd.ms-excel");
		String fileName = "项目统计分析表.xls";
		ServletActionContext.getResponse().setHeader("Content-Disposition",
				 "attachment;filename="+ URLEncoder.encode(fileName,"UTF-8"));
		try {
			OutputStream os = ServletActionContext.getResponse().getOutputStream();
			WritableWorkbook wb = Workbook.createWorkbook(os);
			WritableSheet ws = wb.createSheet("项目统计分析",0);
			WritableCellFormat scf = GetJxlCellStyle.getStringFormatCellStyle();
			WritableCellFormat ncf = GetJxlCellStyle.getNumberFormatCellStyle();
			WritableCellFormat dcf = GetJxlCellStyle.getDateFormatCellStyle();
			WritableCellFormat hcf = GetJxlCellStyle.getHeaderCellStyle();

			// FCP layout: row 0 holds the merged "batch" and "project" group headers, and row 1
			// holds the column titles. Data starts at row 2, with project fields in columns 3 and
			// up.
			if(type.equals(Constant.FCP)){
				ws.addCell(new Label(0,0,"批次信息",hcf));
				ws.addCell(new Label(2,0,"项目信息",hcf));
				ws.addCell(new Label(0,1,"批次序号",hcf));
				ws.addCell(new Label(1,1,"批次信息",hcf));
				ws.addCell(new Label(2,1,"项目序号",hcf));
				for (int m =0; m< fields.size();m++ ){
					ws.addCell(new Label(3+m,1,(String) fields.get(m).get("title"),hcf));
				}
				ws.mergeCells(0,0,1,0);
				ws.mergeCells(2,0,2+fields.size(),0);
				// fcbRowStart marks where the next batch begins, and fcpRowStart marks the next
				// project row.
				int fcbRowStart = 2;
				int fcpRowStart = 2;
				List<List<FCPVo>> fcpList = getStatisticFcp();
				for (int i = 0 ; i< proList.size(); i ++){
					FCBVo fcbVo = (FCBVo) proList.get(i);
					ws.addCell(new jxl.write.Number(0,fcbRowStart,i+1,ncf));
					ws.addCell(new Label(1,fcbRowStart,fcbVo.getProName(),scf));
					List<FCPVo> fcpVos = fcpList.get(i);
					// A batch with no projects gets one row, with a notice merged across all
					// project columns, and both counters move to the following row.
					if(fcpVos.size() == 0){
						ws.addCell(new Label(2,fcbRowStart,"该批次下无项目信息！",scf));
						ws.mergeCells(2,fcbRowStart,2+fields.size(),fcbRowStart);
						fcbRowStart ++ ;
						fcpRowStart = fcbRowStart;
					}else{
						// A batch spans as many rows as it has projects. With 3 projects starting
						// at row 2, columns 0–1 merge rows 2–4, and the next batch starts at row
						// 5.
						ws.mergeCells(0,fcbRowStart,0,fcbRowStart + fcpVos.size()-1);
						ws.mergeCells(1,fcbRowStart,1,fcbRowStart + fcpVos.size()-1);
						fcbRowStart += fcpVos.size();
						for(int j =0; j<fcpVos.size();j++){
							FCPVo fcpVo = fcpVos.get(j);
							ws.addCell(new jxl.write.Number(2,fcpRowStart,j+1,ncf));
							for (int m =0; m< fields.size();m++ ){
								Object object = ClassUtils.getFieldValue(fcpVo, (String) fields.get(m).get("name"));
								if (object instanceof Double) {
									ws.addCell(new jxl.write.Number(3 + m, fcpRowStart, (Double) object, ncf));
								} else if (object instanceof Date) {
									ws.addCell(new DateTime(3 + m, fcpRowStart, (Date) object, dcf));
								} else {
									ws.addCell(new Label(3 + m, fcpRowStart, (String) object, scf));
								}
							}
							fcpRowStart ++;
						}
					}
				}

			}else if (type.equals(Constant.SLA)){
				// SLA and SLS layouts: row 0 holds the headers, and record i goes on row i+1, with
				// its 1-based number in column 0.
				ws.addCell(new Label(0,0,"项目序号",hcf));
				for (int m =0; m< fields.size();m++ ){
					ws.addCell(new Label(m+1,0,(String) fields.get(m).get("title"),hcf));
				}
				for(int i = 0 ; i< proList.size();i ++){
					SLAVo slaVo = (SLAVo) proList.get(i);
					ws.addCell(new jxl.write.Number(0,i+1,i+1,ncf));
					for(int j =0;j<fields.size();j++){
						Object object = ClassUtils.getFieldValue(slaVo,(String)fields.get(j).get("name"));
						if (object instanceof Double) {
							ws.addCell(new jxl.write.Number(j+1,i+1,(Double)object, ncf));
						} else if (object instanceof Date) {
							ws.addCell(new DateTime(j+1, i+1, (Date) object, dcf));
						} else {
							ws.addCell(new Label(j+1, i+1, (String) object, scf));
						}
					}

				}
			} else if (type.equals(Constant.SLS)) {
				ws.addCell(new Label(0, 0, "项目序号", hcf));
				for (int m = 0; m < fields.size(); m++) {
					ws.addCell(new Label(m + 1, 0, (String) fields.get(m).get("title"), hcf));
				}
				for (int i = 0; i < proList.size(); i++) {
					SLSVo slsVo = (SLSVo) proList.get(i);
					ws.addCell(new jxl.write.Number(0, i + 1, i + 1, ncf));
					for (int j = 0; j < fields.size(); j++) {
						Object object = ClassUtils.getFieldValue(slsVo, (String) fields.get(j).get("name"));
						if (object instanceof Double) {
							ws.addCell(new jxl.write.Number(j+1,i+1,(Double)object, ncf));
						} else if (object instanceof Date) {
							ws.addCell(new DateTime(j + 1, i + 1, (Date) object, dcf));
						} else {
							ws.addCell(new Label(j+1, i+1, (String) object, scf));
						}
					}
				}
			}
			// Every used column is given a width of 15 characters.
			for(int columnIndex = 0; columnIndex < ws.getColumns(); columnIndex ++) {
				ws.setColumnView(columnIndex, 15);
			}
			// The workbook must be written before closing it and the response stream, or the
			// download is empty.
			wb.write();
			wb.close();
			os.close();
		} catch (Exception ex){
			logger.error("导出excel表出错！【{}】",ex.getLocalizedMessage());
			System.out.println(ex.toString());
			// The error is logged, then rethrown to the framework.
			throw ex;
		}
		return null;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setIds(String[] ids) {
		this.ids = ids;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getType(){
		return type;
	}

	public void setEntity(T entity) {
		this.entity = entity;
	}

	public String getMessage() {
		return message;
	}


	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String  getStarttime() {
		return starttime;
	}

	public void setStarttime(String  starttime) {
		this.starttime = starttime;
	}

	/**
	 * Returns the URL-decoded unit, so "a%20b" becomes "a b", or null if unset or if decoding
	 * fails.
	 */
	public String  getUnit() {
		if(unit!=null) {
			try {
				return URLDecoder.decode(unit, "UTF-8");
			} catch (Exception ex) {
				logger.error(ex.toString());
				return null;
			}
		}
		else
			return null;
	}

	public void setUnit(String  unit) {
		this.unit = unit;
	}

}
