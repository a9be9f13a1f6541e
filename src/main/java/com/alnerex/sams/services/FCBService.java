/*
 * Service over T that adds a list of coordinate strings per proinsid.
 */
package com.alnerex.sams.services;

import com.alnerex.sams.core.service.BaseService;

import java.util.List;

public interface FCBService<T> extends BaseService<T>{
	List<String> getCoords(String proinsid);
}
