/*
 * Web action for one batch record. It loads the batch by id, reports the child project type, and
 * builds a map coordinate string by converting every stored WKT geometry of the batch and joining
 * the results.
 */
package com.alnerex.sams.web;

import com.alnerex.sams.Constant;
import com.alnerex.sams.core.web.BaseEntityAction;
import com.alnerex.sams.services.FCBService;
import com.alnerex.sams.services.FCPService;
import com.alnerex.sams.services.GeoService;
import com.alnerex.sams.vo.FCPVo;
import com.alnerex.sams.vo.base.BaseBatchVo;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class BatchAction extends BaseEntityAction<BaseBatchVo> {
    @Autowired
    private FCBService fcbService;
    @Autowired
    private GeoService geoService;
    @Autowired
    private FCPService fcpService;

    private String coords;
    private List<FCPVo> statisticData;


    @Override
    public String execute() throws Exception {
        return super.execute();
    }

    /**
     * 根据类型选择子项目的类型
     * @return
     */
    public String getProType(){
        // Only the FCB type has a child type (FCP); any other type gives an empty string, and a
        // null type throws.
        return getType().equals(Constant.FCB)?Constant.FCP:"";

    }
    /**
     * 获取空间数据坐标串
     * @return
     */
    public String getCoords(){
        String coords = "";
        List<String> coordsStr=fcbService.getCoords(getId());

        try {
            // Converted strings are appended in the order fcbService returns them, with no
            // separator added here.
            for(String c:coordsStr){
                Geometry geometry=geoService.parseWktCoords(c);
                coords += geoService.transform2GtCoordsFormat(geometry);
            }
            coords = Standardize(coords);
        } catch (ParseException e) {
            logger.error("解析坐标串异常【{}】", e.toString());
        }
        return coords;

    }
    /**
     * 获取当前实体对象
     */
    @Override
    public BaseBatchVo getEntity() {
        if(entity == null){
            // Cached in entity after the first successful lookup; a null result is looked up again
            // on the next call.
            entity = baseService.find(getId());
        }
        return entity;
    }

    /**
     * 地图结果展示
     * @return
     */
    public String mapInfo(){
        return "mapInfo"; //视图名称
    }

}
