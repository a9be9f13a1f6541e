/*
 * Web action for projects. It lists projects, either through the parent query or, for type FCP,
 * paged by batch id, and it serves one project's details, map coordinates and a replay payload.
 * The entity is loaded once per action through BaseProService, and it falls back to the latest
 * progress record when no basic record exists. replayData gathers three parts into one JSON
 * response: the detail fields shown in the grid, the rings of every progress record with
 * coordinates, and the rings of the final record.
 */
package com.alnerex.sams.web;

import com.alnerex.common.Page;
import com.alnerex.sams.Constant;
import com.alnerex.sams.core.web.BaseEntityAction;
import com.alnerex.sams.services.BaseProService;
import com.alnerex.sams.services.FCPService;
import com.alnerex.sams.services.GeoService;
import com.alnerex.sams.utils.ClassUtils;
import com.alnerex.sams.vo.base.BaseProVo;
import com.vividsolutions.jts.io.ParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class ProAction extends BaseEntityAction<BaseProVo>{

    @Autowired
    private GeoService geoService;

    @Override
    public String execute() throws Exception {
        return super.execute();

    }

    /**
     * 获取项目列表
     * 如果是查批次得到的项目，将执行这个方法
     * @return
     * @throws IOException
     */
    @Override
    public Page<BaseProVo> list() throws IOException {
        //如果不是查批次的项目，将调用父类的方法进行查询
        if(!getType().equals(Constant.FCP)){
            // Any type other than FCP uses the parent query; a null type throws here.
            return super.list();
        }
        //给定批次id查询项目信息
        try{
            FCPService fcpService=(FCPService)baseService;
            // The inherited start, limit and getCondition() page through the projects of the batch
            // whose id is given.
            Page pagesByBatchId = fcpService.getPagesByBatchId(getId(), start, limit, getCondition());
            sendJson(pagesByBatchId);
        }catch(Exception e){
            // An empty Page is sent on failure, so the client still receives JSON.
            sendJson(new Page());
            logger.error("获取批次中项目信息异常：【{}】",e.toString());
            System.out.println(e.toString());
        }
        // Returns null because the response has already been written with sendJson.
        return null;
    }

    /**
     * 给定bsm获取项目进展数据
     */
    public List<BaseProVo> getProgressData(){
        BaseProService baseProService=(BaseProService)baseService;
        return baseProService.getProgressDatas(getId());
    }

    public BaseProVo getFinalData(){
        BaseProService baseProService=(BaseProService)baseService;
        return (BaseProVo)baseProService.getFinalData(getId());
    }

    @Override
    public BaseProVo getEntity() {
        //如果基础项目表中无数据，则根据最新的业务信息填入名称和项目标识
        if(entity == null){
            entity = (BaseProVo)((BaseProService)baseService).getBasicInfo(getId());
            if(entity==null){
                List<BaseProVo> list= getProgressData();
                // Without a basic record or any progress record the entity stays null.
                if(!list.isEmpty()){
                    entity=new BaseProVo();
                    entity.setXmbs(list.get(list.size()-1).getXmbs());
                    entity.setProName(list.get(list.size()-1).getProName());
                }
            }
        }
        return entity;
    }
    /**
     * 获取空间数据坐标串
     * @return
     */
    public String getCoords(){
        String coords = ((BaseProService)baseService).getCoords(getId());
        try {
            // A blank value gives an empty string. If parsing throws, the unconverted WKT fetched
            // from the service is returned unchanged, without Standardize.
            coords = (StringUtils.isBlank(coords)?"":geoService.transform2GtCoordsFormat(geoService.parseWktCoords(coords)));
            coords = Standardize(coords);
        } catch (ParseException e) {
            logger.error("解析坐标串异常【{}】", e.toString());
        }
        return coords;

    }

    /**
     * 返回详细信息、进展数据坐标(pcoords)和最终数据坐标(fcoords)
     * @return
     * @throws IOException
     */
    public String replayData() throws IOException {
        try{
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("detail", getDetailInfo());
            // pcoords appears only when at least one progress record has non-empty coordinates, so
            // the client sees no key rather than an empty list.
            if(getProgressData().size()>0){
                List pList=getJsonPcoords();
                if(pList.size()>0){
                    map.put("pcoords", pList);
                }

            }
            if(getFinalData()!=null){
                // getFinalData queries the service a second time here; fcoords is a map with a
                // single rings list.
                map.put("fcoords", getJsonFcoords(getFinalData().getCoords()));
            }
            sendJson(map);
        } catch(Exception e){
            logger.error("返回json异常【{}】", e.toString());
            // Any failure while building the payload sends an error instead of partial JSON.
            sendError(e.toString());
        }
        return null;

    }
    /**
     * 返回详细信息
     * @return
     */
    private Map getDetailInfo(){
        Map entity = new LinkedHashMap();
        //拷贝对象
        try{
            entity = ClassUtils.fieldsToMap(getEntity());
        }catch(Exception e){
            logger.error("detail数据拷贝失败[{}]", e.getLocalizedMessage());
        }

        Map data = new LinkedHashMap();
        List<Map<String,Object>> showFields = getGridShowFields();
        //填充data数据
        for(Map<String,Object> field : showFields){
            // Keys are the show field titles in show-field order, and values come from the entity
            // under each field's name. If the copy above threw, every title maps to null.
            data.put(field.get("title"), entity.get(field.get("name")));
        }
        return data;
    }

    /**
     * 解析一条项目记录所有的项目进展数据
     * @return
     */
    private List getJsonPcoords(){
        List result = new ArrayList();
        //1.获取该项目诸多成果
        List<BaseProVo> list = getProgressData();
        //2.逐条解析有坐标的成果
        for(BaseProVo baseProVo : list){
            // Null and empty coordinates are skipped, while whitespace-only ones still pass and
            // come back as empty rings.
            if(baseProVo.getCoords()!=null && !baseProVo.getCoords().equals("")){
                result.add(getJsonFcoords(baseProVo.getCoords()));
            }
        }
        return result;
    }

    /**
     * 解析单条空间数据
     * @param coords
     * @return
     */
    private Map getJsonFcoords(String coords){
        Map map = new HashMap();
        List list = new ArrayList();
        try{
            if(!StringUtils.isBlank(coords)){
                list = geoService.coordsToList(geoService.parseWktCoords(coords));
            }
        }catch(Exception e){
            // Parse errors are only logged, leaving rings empty rather than failing the whole
            // payload.
            logger.error(e.getLocalizedMessage());
        }
        map.put("rings", list);
        return map;
    }

    /**
     * 标签页展示
     * @return
     */
    public String tabInfo(){
        return "tabInfo"; //视图名称
    }

    /**
     * 地图结果展示
     * @return
     */
    public String mapInfo(){
        return "mapInfo"; //视图名称
    }

    /**
     * 统计结果展示
     * @return
     */
    public String statisticsInfo(){
        return "statisticsInfo"; //视图名称
    }
}
