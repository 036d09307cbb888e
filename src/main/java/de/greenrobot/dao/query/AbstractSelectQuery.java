/*
 * Wraps a built SELECT and a mutable parameter array, including the limit when there is one. Each
 * run of query binds the array into SQLite's query through a cursor factory. list and unique load
 * entities through the DAO and close the cursor. setParameter and setLimit change the values
 * between runs.
 */
package de.greenrobot.dao.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.InternalQueryDaoAccess;

import java.util.List;

/**
 * A select built by AbstractQueryBuilder. Parameters are set by index in the order of the where
 * conditions; the limit, when the builder set one, is the parameter after them.
 */
public class AbstractSelectQuery<T> {

    private final AbstractDao<T, ?> dao;
    private final String sql;
    private final Object[] parameters;
    /**
     * Index of the limit in parameters, or -1 when the builder set none.
     */
    private final int limitPosition;

    AbstractSelectQuery(AbstractDao<T, ?> dao, String sql, Object[] parameters, int limitPosition) {
        this.dao = dao;
        this.sql = sql;
        this.parameters = parameters;
        this.limitPosition = limitPosition;
    }

    /** A copy with the current parameters, so a query kept in a field is never bound twice at once. */
    public AbstractSelectQuery<T> forCurrentThread() {
        return new AbstractSelectQuery<>(dao, sql, parameters.clone(), limitPosition);
    }

    public void setParameter(int index, Object parameter) {
        // The limit slot is reachable only through setLimit, so a where value cannot overwrite it.
        if (index < 0 || index >= parameters.length || index == limitPosition) {
            throw new IllegalArgumentException("Illegal parameter index: " + index);
        }
        parameters[index] = parameter;
    }

    public void setLimit(int limit) {
        // Without a LIMIT in the SQL there is no slot to write to.
        if (limitPosition == -1) {
            throw new IllegalStateException("Limit must be set with QueryBuilder before it can be used here");
        }
        parameters[limitPosition] = limit;
    }

    public Cursor query() {
        // The selection args are null because the values are bound inside the factory, where each
        // keeps its type; string selection args would bind every value as text.
        return dao.getDatabase().rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable,
                                    SQLiteQuery query) {
                // Bound just before the cursor is created, using the array's values at that
                // moment.
                AbstractQueryBuilder.bindAll(query, parameters);
                return new SQLiteCursor(masterQuery, editTable, query);
            }
        }, sql, null, null);
    }

    public List<T> list() {
        // The DAO helper reads every row into entities and closes the cursor itself.
        return new InternalQueryDaoAccess<>(dao).loadAllAndCloseCursor(query());
    }

    /** The single matching entity, null for none; more than one match throws DaoException. */
    public T unique() {
        return new InternalQueryDaoAccess<>(dao).loadUniqueAndCloseCursor(query());
    }
}
