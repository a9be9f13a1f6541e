/*
 * SPVo data access that adds nothing beyond the generic operations.
 */
package com.alnerex.sams.dao;

import com.alnerex.sams.core.dao.GenericDao;
import com.alnerex.sams.vo.SPVo;

public interface SPDao extends GenericDao<SPVo,String>{

}
