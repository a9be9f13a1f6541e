/*
 * Web action that serves one project by id through BaseProService: its progress records, its final
 * record, and an entity. When no basic record exists, the entity falls back to the latest progress
 * record.
 */
package com.alnerex.sams.web;

import com.alnerex.sams.core.web.BaseEntityAction;
import com.alnerex.sams.services.BaseProService;
import com.alnerex.sams.vo.base.BaseProVo;

import java.util.List;

public class GatewayAction extends BaseEntityAction<BaseProVo> {

    @Override
    public String execute() throws Exception {
        return super.execute();
    }

    /**
     * 给定bsm获取项目进展数据
     */
    public List<BaseProVo> getProgressData(){
        // baseService must be a BaseProService; any other injected service makes this cast throw
        // ClassCastException.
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
            // The last progress record is taken as the latest. Without a basic record or any
            // progress record the entity stays null.
            if(entity==null){
                List<BaseProVo> list= getProgressData();
                if(!list.isEmpty()){
                    entity=new BaseProVo();
                    // Only xmbs and proName are copied; every other field of the built entity
                    // keeps its default.
                    entity.setXmbs(list.get(list.size()-1).getXmbs());
                    entity.setProName(list.get(list.size()-1).getProName());
                }
            }

        }
        return entity;
    }
}
