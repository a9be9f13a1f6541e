package com.alnerex.sams.dao;

import com.alnerex.common.Page;
import com.alnerex.sams.core.dao.GenericDao;
import com.alnerex.sams.vo.FCPVo;

import java.util.List;
import java.util.Map;

public interface FCPDao extends GenericDao<FCPVo, String>{
	/**
	 * 根据批次id获取相应的户数信息
	 * @param batchId
	 * @return
	 */
	int countByBatchId(String batchId);
	
	/**
	 * Same count narrowed by the extra conditions. The condition must not be null, and its keys
	 * are passed to the query with batchId.
	 */
	int countByBatchId(String batchId, Map<String,?> condition);
	/**
	 * 根据批次id分页获取相应的户数信息
	 * @param batchId
	 * @param start
	 * @param limit
	 * @return
	 */
	Page<FCPVo> getPagesByBatchId(String batchId, int start, int limit);
	
	/**
	 * 根据批次id和其他条件分页获取相应的户数信息
	 * @param batchId
	 * @param start
	 * @param limit
	 * @param condition
	 * @return
	 */
	Page<FCPVo> getPagesByBatchId(String batchId, int start, int limit, Map<String,?> condition);
	
	/**
	 * 根据起始时间统计房产证信息
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	List<FCPVo> getStatistic(String startTime, String endTime);
	
	List<FCPVo> getProgressDatas(String proinsid);
	
	FCPVo getFinalData(String proinsid);
	
	/**
	 * Returns a single coordinate string, or null when no row matches.
	 */
	String getCoords(String proinsid);
	
	FCPVo getBasicInfo(String proinsid);
}
