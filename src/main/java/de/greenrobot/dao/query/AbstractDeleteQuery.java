/*
 * Holds the text of a DELETE statement and its parameter values. setParameter replaces values by
 * index, and executeDeleteWithoutDetachingEntities compiles the statement, binds the values
 * through AbstractQueryBuilder.bindAll and runs it.
 */
package de.greenrobot.dao.query;

import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

/**
 * A delete built by AbstractQueryBuilder. Like greenDAO's DeleteQuery it leaves entities already
 * loaded in the identity scope as they are.
 */
public class AbstractDeleteQuery<T> {

    private final AbstractDao<T, ?> dao;
    private final String sql;
    private final Object[] parameters;

    AbstractDeleteQuery(AbstractDao<T, ?> dao, String sql, Object[] parameters) {
        this.dao = dao;
        this.sql = sql;
        this.parameters = parameters;
    }

    /**
     * A copy with its own parameter array, so setParameter on the copy leaves the original's
     * values alone.
     */
    public AbstractDeleteQuery<T> forCurrentThread() {
        return new AbstractDeleteQuery<>(dao, sql, parameters.clone());
    }

    public void setParameter(int index, Object parameter) {
        // Index 0 is the first value bound, which is SQLite parameter 1; an index outside the
        // array throws as any array access would.
        parameters[index] = parameter;
    }

    public void executeDeleteWithoutDetachingEntities() {
        // Compiled anew on each call and closed afterwards, so the statement never outlives one
        // delete.
        SQLiteStatement statement = dao.getDatabase().compileStatement(sql);
        try {
            AbstractQueryBuilder.bindAll(statement, parameters);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
