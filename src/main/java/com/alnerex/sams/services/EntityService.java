/*
 * Generic contract for fetching one entity of type T by string id.
 */
package com.alnerex.sams.services;

public interface EntityService<T> {
	T getEntity(String id);
}
