/*
 * Declares generic persistence for an entity type keyed by a serializable primary key: single-row
 * find, insert, update and delete, counts, full and condition-filtered lists, offset-limited
 * pages, and raw JDBC connection access.
 */
package com.alnerex.sams.core.dao;

import com.alnerex.common.Page;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface GenericDao<T,PK extends Serializable> {

    T find(PK primaryKey);
    void insert(T entity);
    int update(T entity);
    void delete(PK primaryKey);
    int count();
    int count(Map<String,?> condition);
    List<T> getAll();
    Page<T> getPages(int start, int limit);
    Page<T> getPages(int start, int limit, Map<String, ?> condition);

    List<T> getEntities(Map<String, ?> condition);
    List<T> getEntities(int start, int limit);
    List<T> getEntities(int start, int limit, Map<String, ?> condition);

    public Connection getConnection() throws SQLException;
}
