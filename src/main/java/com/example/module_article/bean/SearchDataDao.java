/*
 * Ties the shared BaseDao to SearchData records without adding any methods of its own.
 */
package com.example.module_article.bean;

import com.example.module.common.db.BaseDao;

public class SearchDataDao extends BaseDao<SearchData> {
}
