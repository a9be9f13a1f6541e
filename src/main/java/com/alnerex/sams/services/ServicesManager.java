/*
 * Looks up a BaseService by an entity type string.
 */
package com.alnerex.sams.services;

import com.alnerex.sams.core.service.BaseService;

public interface ServicesManager {
	BaseService getEntityService(String entityType);
}
