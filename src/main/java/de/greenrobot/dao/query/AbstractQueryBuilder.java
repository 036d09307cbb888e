/*
 * Collects where conditions, ordering and an optional limit, then renders them into SQL for a
 * select, a delete or a count. Each condition's values are gathered in the same order as its
 * placeholders. bindAll then binds them by Java type, so encoded objects go in as blobs. build and
 * buildDelete hand the SQL and values to query objects that can be run again with new parameters,
 * while list and count build and run at once. Later calls add to the conditions and ordering
 * already collected.
 */
package de.greenrobot.dao.query;

import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import com.cyroro.im.db.TPEncodable;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Builds queries whose parameters keep their types when bound: an encoded value (a peer rid, a
 * role context) is bound as a BLOB, so it matches the BLOB columns that greenDAO's string
 * parameters never match. All where conditions are joined with AND.
 */
public abstract class AbstractQueryBuilder<T> {

    protected final AbstractDao<T, ?> dao;
    /**
     * Kept in call order, and their values end up in that same order.
     */
    private final List<WhereCondition> conditions = new ArrayList<>();
    private final StringBuilder order = new StringBuilder();
    /**
     * Null means the SQL gets no LIMIT clause.
     */
    private Integer limit;

    protected AbstractQueryBuilder(AbstractDao<T, ?> dao) {
        this.dao = dao;
    }

    public AbstractQueryBuilder<T> where(WhereCondition... more) {
        conditions.addAll(Arrays.asList(more));
        return this;
    }

    public AbstractQueryBuilder<T> orderAsc(Property... properties) {
        return order(" ASC", properties);
    }

    public AbstractQueryBuilder<T> orderDesc(Property... properties) {
        return order(" DESC", properties);
    }

    public AbstractQueryBuilder<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public AbstractSelectQuery<T> build() {
        // The select gives its table the alias T, which the where and order clauses use to qualify
        // columns.
        StringBuilder sql = new StringBuilder(SqlUtils.createSqlSelect(dao.getTablename(), "T", dao.getAllColumns(), false));
        List<Object> values = appendWhere(sql, "T");
        if (order.length() > 0) {
            sql.append(" ORDER BY ").append(order);
        }
        // Records which parameter is the limit, so the select query can change it and keep
        // setParameter off it; -1 means there is none.
        int limitPosition = -1;
        if (limit != null) {
            sql.append(" LIMIT ?");
            // The limit comes after all where values: two conditions with one and two values fill
            // positions 0 to 2, so the limit sits at 3.
            limitPosition = values.size();
            values.add(limit);
        }
        return new AbstractSelectQuery<>(dao, sql.toString(), values.toArray(), limitPosition);
    }

    public AbstractDeleteQuery<T> buildDelete() {
        String tablename = dao.getTablename();
        StringBuilder sql = new StringBuilder(SqlUtils.createSqlDelete(tablename, null));
        // The delete statement has no alias, so conditions are qualified with the quoted table
        // name instead.
        List<Object> values = appendWhere(sql, '"' + tablename + '"');
        return new AbstractDeleteQuery<>(dao, sql.toString(), values.toArray());
    }

    public List<T> list() {
        return build().list();
    }

    public long count() {
        // Uses only the current conditions; ordering and limit play no part in a count.
        StringBuilder sql = new StringBuilder(SqlUtils.createSqlSelectCountStar(dao.getTablename(), "T"));
        List<Object> values = appendWhere(sql, "T");
        // The statement is closed even when binding or the query throws.
        SQLiteStatement statement = dao.getDatabase().compileStatement(sql.toString());
        try {
            bindAll(statement, values.toArray());
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    private AbstractQueryBuilder<T> order(String direction, Property... properties) {
        for (Property property : properties) {
            // Commas go only between entries, across separate orderAsc and orderDesc calls, so
            // properties added earlier sort first.
            if (order.length() > 0) {
                order.append(',');
            }
            SqlUtils.appendProperty(order, "T", property).append(direction);
        }
        return this;
    }

    private List<Object> appendWhere(StringBuilder sql, String tableAlias) {
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < conditions.size(); i++) {
            // Each condition sits in its own parentheses, so an OR inside one cannot leak across
            // the AND that joins them.
            sql.append(i == 0 ? " WHERE " : " AND ");
            sql.append('(');
            conditions.get(i).appendTo(sql, tableAlias);
            sql.append(')');
            // Values are appended in the same order as the condition's placeholders, which keeps
            // parameter indexes aligned with the SQL.
            conditions.get(i).appendValuesTo(values);
        }
        return values;
    }

    /** Binds each value by its type; parameter i goes to SQLite index i + 1. */
    static void bindAll(SQLiteProgram program, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            bind(program, i + 1, values[i]);
        }
    }

    /**
     * The checks run in order: null, TPEncodable, byte[], Boolean, Date, Float or Double, any
     * other Number, then toString.
     */
    private static void bind(SQLiteProgram program, int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof TPEncodable) {
            try {
                program.bindBlob(index, ((TPEncodable) value).encodeObject());
            } catch (Exception e) {
                throw new DaoException(e);
            }
        } else if (value instanceof byte[]) {
            program.bindBlob(index, (byte[]) value);
        } else if (value instanceof Boolean) {
            // Booleans bind as 1 and 0.
            program.bindLong(index, (Boolean) value ? 1L : 0L);
        } else if (value instanceof Date) {
            // Dates bind as epoch milliseconds.
            program.bindLong(index, ((Date) value).getTime());
        } else if (value instanceof Float || value instanceof Double) {
            // Floats and doubles are caught before the general Number case, whose longValue would
            // drop the fraction: 2.5 would bind as 2.
            program.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            program.bindLong(index, ((Number) value).longValue());
        } else {
            // Anything else, such as a String, binds as its text.
            program.bindString(index, value.toString());
        }
    }
}
