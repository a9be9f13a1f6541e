/*
 * Declares service-level access to entities by string id: listing all, condition-filtered and
 * offset-limited lists and pages, a total count, and save, update and delete of a given entity.
 */
package com.alnerex.sams.core.service;

import com.alnerex.common.Page;

import java.util.List;
import java.util.Map;

public interface BaseService<T> {
    T find(String id);
    List<T> getAllRecords();
    Page<T> getPages(int start, int limit);
    Page<T> getPages(int start, int limit, Map<String, ?> condition);
    List<T> getEntities(Map<String, ?> condition);
    List<T> getEntities(int start, int limit);
    List<T> getEntities(int start, int limit, Map<String, ?> condition);
    int getCount();
    void save(T entity);
    void update(T entity);
    void delete(T entity);
}
