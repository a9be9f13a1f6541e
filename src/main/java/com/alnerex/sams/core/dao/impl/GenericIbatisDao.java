/*
 * Implements GenericDao on the iBATIS template from BaseDao by mapping each method to a mapped
 * statement named by sqlmapNamespace plus a fixed suffix such as .find, .count or .getPage. The
 * namespace must be set before use, and the SQL map must define every statement that a called
 * method names. The paging methods build a Page from two queries: a bounded .getPage query for the
 * items and a .count query for the total.
 */
package com.alnerex.sams.core.dao.impl;

import com.alnerex.common.Page;
import com.alnerex.sams.core.dao.GenericDao;
import com.alnerex.sams.core.support.ibatis.BaseDao;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public abstract class GenericIbatisDao<T,PK extends Serializable> extends BaseDao implements GenericDao<T,PK> {

    /**
     * Empty by default, which leaves statement ids such as ".find" with no namespace prefix.
     */
    private String sqlmapNamespace = "";

    public String getSqlmapNamespace() {
        return sqlmapNamespace;
    }

    public void setSqlmapNamespace(String sqlmapNamespace) {
        this.sqlmapNamespace = sqlmapNamespace;
    }

    @Override
    public T find(PK primaryKey) {
        return (T) getSqlMapClientTemplate().queryForObject(this.sqlmapNamespace.concat(".find"), primaryKey);
    }

    @Override
    public void insert(T entity) {
        getSqlMapClientTemplate().insert(this.sqlmapNamespace.concat(".insert"), entity);
    }

    @Override
    public int update(T entity) {
        return getSqlMapClientTemplate().update(this.sqlmapNamespace.concat(".update"), entity);
    }

    @Override
    public void delete(PK primaryKey) {
        getSqlMapClientTemplate().delete(this.sqlmapNamespace.concat(".delete"), primaryKey);
    }

    @Override
    public int count() {
        Integer count = (Integer) getSqlMapClientTemplate().queryForObject(this.sqlmapNamespace.concat(".count"));
        return count;
    }

    @Override
    public int count(Map<String,?> condition){
        Integer count = (Integer) getSqlMapClientTemplate().queryForObject(this.sqlmapNamespace.concat(".count"),condition);
        return count;
    }

    @Override
    public List<T> getAll() {
        return getSqlMapClientTemplate().queryForList(this.sqlmapNamespace.concat(".selectAll"));
    }

    /**
     * Runs two separate queries, so the total counts all rows while the items are only part of
     * .getPage; for example, start 20 and limit 10 gives the 21st to 30th rows.
     */
    @Override
    public Page<T> getPages(int start, int limit) {
        Page<T> page = new Page<T>();
        page.setStart(start);
        page.setSize(limit);
        page.setItems(getEntities(start,limit));
        page.setTotalCount(count());
        return page;
    }

    @Override
    public Page<T> getPages(int start, int limit, Map<String, ?> condition) {
        Page<T> page = new Page<T>();
        page.setStart(start);
        page.setSize(limit);
        page.setItems(getEntities(start, limit, condition));
        page.setTotalCount(count(condition));
        return page;
    }

    @Override
    public List<T> getEntities(Map<String, ?> condition) {
        return getSqlMapClientTemplate().queryForList(this.sqlmapNamespace.concat(".getPage"), condition);
    }

    @Override
    public List<T> getEntities(int start, int limit, Map<String, ?> condition) {
        // start and limit are passed to iBATIS as skipResults and maxResults.
        return getSqlMapClientTemplate().queryForList(this.sqlmapNamespace.concat(".getPage"), condition, start, limit);
    }

    @Override
    public List<T> getEntities(int start, int limit) {
        return getSqlMapClientTemplate().queryForList(this.sqlmapNamespace.concat(".getPage"), start, limit);
    }

    @Override
    public Connection getConnection() throws SQLException {
        // Opens a new connection from the SQL map's data source, and the caller must close it.
        return getSqlMapClient().getDataSource().getConnection();
    }

}
