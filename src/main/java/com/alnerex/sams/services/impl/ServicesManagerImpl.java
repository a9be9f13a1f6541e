/*
 * Maps an entity name to its service bean: the name is lowercased, given the suffix "Service" and
 * fetched from the Spring context through ApplicationContextHelper, so "SLA" resolves to the bean
 * registered as "slaService".
 */
package com.alnerex.sams.services.impl;

import com.alnerex.sams.core.service.BaseService;
import com.alnerex.sams.core.support.spring.ApplicationContextHelper;
import com.alnerex.sams.services.ServicesManager;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class ServicesManagerImpl implements ServicesManager {

    private static final String SERVICE_SUFFIX = "Service";

    @SuppressWarnings("rawtypes")
    public BaseService getEntityService(String entityName) {
        try {
            // Any exception in the lookup, such as no bean by that name or a bean that is not a
            // BaseService, is rethrown as a RuntimeException naming the entity.
            return (BaseService) ApplicationContextHelper.getBean(getServiceName(entityName));
        } catch (Exception e) {
            throw new RuntimeException(entityName.concat(" do not exsit"));
        }
    }

    private String getServiceName(String entityName) {
        if (StringUtils.isBlank(entityName)) {
            throw new RuntimeException("entityName is not allow null!");
        }
        return entityName.toLowerCase().concat(SERVICE_SUFFIX);
    }

}
