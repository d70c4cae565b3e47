package com.example.module.common.db;

import java.util.List;

/**
 * 一张表的增删查：作条件的对象中为 null 的字段不参与匹配，全为 null 时匹配全部
 */
public interface IBaseDao<T> {
    long insert(T entity);

    int delete(T where);

    List<T> query(T where);
}
