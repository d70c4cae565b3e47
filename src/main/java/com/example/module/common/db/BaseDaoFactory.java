/*
 * Gives shared access to the app's app.db database. getInstance opens it through the application
 * object from BaseApplication.getIns. getDataHelper makes a new DAO of the given class and
 * initialises it for an entity class, which creates that entity's table if needed.
 */
package com.example.module.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.example.module.common.base.BaseApplication;

/**
 * 打开应用的本地数据库，为实体类建表并给出它的 DAO
 */
public class BaseDaoFactory {
    private static BaseDaoFactory instance;
    private final Context context;
    private final SQLiteDatabase database;

    private BaseDaoFactory(Context context) {
        this.context = context;
        database = context.openOrCreateDatabase("app.db", Context.MODE_PRIVATE, null);
    }

    public static synchronized BaseDaoFactory getInstance() {
        // The stored context is compared with the current application object, so an instance
        // created for an earlier application object is replaced.
        if (instance == null || instance.context != BaseApplication.getIns()) {
            instance = new BaseDaoFactory(BaseApplication.getIns());
        }
        return instance;
    }

    public synchronized <D extends BaseDao<T>, T> D getDataHelper(Class<D> daoClass, Class<T> entityClass) {
        try {
            // The DAO class needs a no-argument constructor; each call returns a new DAO over the
            // same database handle.
            D dao = daoClass.newInstance();
            dao.init(database, entityClass);
            return dao;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
