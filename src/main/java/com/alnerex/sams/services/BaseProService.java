package com.alnerex.sams.services;

import com.alnerex.sams.core.service.BaseService;

import java.util.List;

public interface BaseProService<T> extends BaseService<T>{
	/**
	 * 获取实例进度相关信息
	 * @param proinsid
	 * @return
	 */
	List<T> getProgressDatas(String proinsid);
	
	/**
	 * 获取实例的最终相关信息
	 * @param proinsid
	 * @return
	 */
	T getFinalData(String proinsid);
	
	/**
	 * 获取地块信息
	 * @param proinsid
	 * @return
	 */
	String getCoords(String proinsid);
	
	/**
	 * Basic details of the instance, keyed by proinsid like the other lookups.
	 */
	T getBasicInfo(String proinsid);
}
