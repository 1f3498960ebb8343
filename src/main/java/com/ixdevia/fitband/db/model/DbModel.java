/*
 * Base ORMLite entity with Integer IDs; subclasses get DAO-backed methods through BaseDaoEnabled,
 * and MODEL_NAME holds the simple class name.
 */
package com.ixdevia.fitband.db.model;

import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite数据模型基类
 */

@DatabaseTable
public class DbModel extends BaseDaoEnabled<DbModel, Integer> {
    public static final String MODEL_NAME = DbModel.class.getSimpleName();
}
