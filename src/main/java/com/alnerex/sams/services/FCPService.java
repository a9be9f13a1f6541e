package com.alnerex.sams.services;

import com.alnerex.common.Page;

import java.util.List;
import java.util.Map;

/**
 * Adds batch paging and statistics. Its condition map maps String to String, which is narrower
 * than the DAO's Map<String,?>.
 */
public interface FCPService<T> extends BaseProService<T>{
	/**
	 * 根据批次id获取相应的房产证信息
	 * @param batchId
	 * @param start
	 * @param limit
	 * @return
	 */
	Page<T> getPagesByBatchId(String batchId, int start, int limit);
	
	/**
	 * 根据批次id获取相应的房产证信息(结果在有限范围内)
	 * @param batchId
	 * @param start
	 * @param limit
	 * @param condition
	 * @return
	 */
	Page<T> getPagesByBatchId(String batchId, int start, int limit, Map<String,String> condition);
	
	/**
	 * 根据起始时间统计房产证信息
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	List<T> getStatistic(String startTime, String endTime);
}
