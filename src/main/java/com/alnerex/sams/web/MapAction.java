/*
 * Turns analysis results sent as a JSON array into rows limited to the fields configured for the
 * current type. Those rows feed an on-screen view and an Excel download written with jxl, and the
 * action also sends the base map settings as JSON. The type property must be set before any data
 * call, because getAnalysisFields passes it to modelService to choose the columns. Both the rows
 * and the sheet follow that column list in order.
 */
package com.alnerex.sams.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnerex.config.AppConfig;
import com.alnerex.sams.Constant;
import com.alnerex.sams.core.service.ModelService;
import com.alnerex.sams.core.web.BaseAction;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;

public class MapAction extends BaseAction {
    @Autowired
    private ModelService modelService;

    protected String resultStr; //分析结果
    /**
     * Both getAnalysisData overloads replace this list with a fresh one on every call.
     */
    public List<Map> analysisData; //分析返回结果
    protected String type;  //类型：fcb、fcp等

    /**
     * 分析结果展示
     * @return
     */
    public String analysis(){
        return "analysis"; //视图名称
    }

    /**
     * 获取分析结果数据
     * @return
     */
    public List<Map> getAnalysisData(){
        analysisData = new ArrayList();
        // Servlet parameter maps hold String arrays, so only the first analysisresult value is
        // used.
        Map map = ServletActionContext.getRequest().getParameterMap();
        try {
            resultStr = URLDecoder.decode(((String[])map.get("analysisresult"))[0], "UTF-8");
            JSONArray resultJson = JSON.parseArray(resultStr);
            List<Map<String,Object>> fields = getAnalysisFields();  //字段配置
            //2.解析json为List
            for(int i=0;i<resultJson.size();i++){
                Map analysisMap = new HashMap();
                JSONObject temp = resultJson.getJSONObject(i);
                for(int j=0; j<fields.size(); j++){
                    String field = (String)fields.get(j).get("field");
                    // A configured field missing from an object is stored as null, and keys not
                    // configured are dropped. With fields [a,b], the object {a:1,c:3} becomes
                    // {a=1, b=null}.
                    analysisMap.put(field, temp.get(field));
                }
                analysisData.add(analysisMap);
            }
        } catch (Exception e) {

            // Any failure, including a missing parameter or malformed JSON, is only logged; the
            // rows built before it are returned, possibly none.
            logger.error(e.toString());
        }
        return analysisData;
    }

    /**
     * 获取指定格式的分析结果数据
     * @return
     */
    public List<Map> getAnalysisData(String str){
        analysisData = new ArrayList();
        try {
            // Shapes the data the same way as the request-based version, but the JSON arrives as
            // an argument and is not URL-decoded. Malformed JSON throws instead of giving an empty list.
            JSONArray resultJson = JSON.parseArray(str);
            List<Map<String,Object>> fields = getAnalysisFields();  //字段配置
            //2.解析json为List
            for(int i=0;i<resultJson.size();i++){
                Map analysisMap = new HashMap();
                JSONObject temp = resultJson.getJSONObject(i);
                for(int j=0; j<fields.size(); j++){
                    String field = (String)fields.get(j).get("field");
                    analysisMap.put(field, temp.get(field));
                }
                analysisData.add(analysisMap);
            }
        } catch (Exception e) {

            logger.error(e.toString());
            throw new IllegalArgumentException(e);
        }
        return analysisData;
    }

    /**
     * 获取分析页面展示字段
     * @return
     */
    public List<Map<String,Object>> getAnalysisFields(){
        return modelService.getShowFields(type, ModelService.Type.ANALYSIS);
    }

    /**
     * 根据分析结果导出excel报表
     * @return
     * @throws Exception
     */
    public String exportExcel() throws Exception{
        //1.处理json串
        String[] jsonStr= (String[])ServletActionContext.getRequest().getParameterMap().get("param");
        List<Map<String,Object>> fields = getAnalysisFields();  //字段配置
        // Called before the content type and file name are set, so bad JSON fails the request
        // without starting a download.
        List<Map> analysisData = getAnalysisData(jsonStr[0]);

        //2.生成excel表格
        ServletActionContext.getResponse().setContentType("application/vnd.ms-excel");
        //设置要保存的文件的名称
        String fileName = "项目分析报表.xls";
        // The file name is URL-encoded in UTF-8 so its non-ASCII characters survive in the header.
        ServletActionContext.getResponse().setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8"));

        try{
            //1.获取输出流对象
            OutputStream os = ServletActionContext.getResponse().getOutputStream();
            //2.创建工作簿对象
            WritableWorkbook wb = Workbook.createWorkbook(os);

            //3.创建sheet
            WritableSheet ws = wb.createSheet("项目分析信息", 0);

            //4.1 先写入表头，列头
            ws.addCell(new Label(0, 0, "序号"));
            for(int i=0; i<fields.size(); i++){
                // Column 0 holds the row number, and each configured field gets column i+1 under
                // its title.
                ws.addCell(new Label(i+1, 0, (String)fields.get(i).get("title")));
            }

            //4.2 创建单元格对象:写入数据
            for(int i=0; i<analysisData.size(); i++){
                // Data row i goes to sheet row i+1 below the header, numbered from 1. With 3 rows
                // and 2 fields, the sheet spans columns 0 to 2 and rows 0 to 3.
                Map pro = analysisData.get(i);
                //先写入序号
                ws.addCell(new jxl.write.Number(0, i+1, i+1));
                //遍历fields，获取字段名，将字段作为key到pro中取值
                for(int j=0; j<fields.size(); j++){
                    Map<String,Object> field = fields.get(j);
                    ws.addCell(new Label(j+1, i+1, objectToString(pro.get(field.get("field")))));
                }
            }

            //5.写入数据
            wb.write();

            //6.关闭流
            wb.close();
            // The workbook is closed before the servlet stream it writes to.
            os.close();
        }catch(Exception e){
            logger.error("导出excel表出错！【{}】", e.getLocalizedMessage());
            logger.error("错误详细：" + e.toString());
            throw e;
        }
        // Null tells the framework no view is rendered, since the response body has already been
        // written.
        return null;
    }

    public String objectToString(Object obj){
        // A null value becomes an empty cell; every other value, numbers included, is written
        // through its string form.
        if(obj == null){
            return "";
        }
        if(obj instanceof Integer){
            return String.valueOf(obj);
        }
        if(obj instanceof Double){
            return String.valueOf(obj);
        }
        return  obj.toString();
    }

    public String mapConfig() throws IOException {
        // Without a configured base map URL nothing is sent, and the error is only logged.
        if(AppConfig.getProperty(Constant.BASEMAP_URL)==null) {
            logger.error("[{}]未配置，查看配置文件是否同步更新!",Constant.BASEMAP_URL);
            return null;
        }
        Map<String,String> config=new HashMap<String,String>();
        config.put("url",AppConfig.getProperty(Constant.BASEMAP_URL));
        // The type entry may be null when BASEMAP_TYPE is unset; only the URL is checked.
        config.put("type",AppConfig.getProperty(Constant.BASEMAP_TYPE));
        sendJson(config);
        return null;
    }
    public String getResultStr() {
        return resultStr;
    }

    public void setResultStr(String resultStr) {
        this.resultStr = resultStr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
