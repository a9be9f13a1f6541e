/*
 * A BaseService over T that declares no members of its own.
 */
package com.alnerex.sams.services;

import com.alnerex.sams.core.service.BaseService;

public interface SPService<T> extends BaseService<T> {

}
