/*
 * Concrete subclass of AbstractQueryBuilder; its static create is the public way in, since the
 * constructor is protected.
 */
package de.greenrobot.dao.query;

import de.greenrobot.dao.AbstractDao;

/**
 * Entry point of the typed-parameter queries: TPQueryBuilder.create(dao).where(...).build().
 */
public class TPQueryBuilder<T> extends AbstractQueryBuilder<T> {

    protected TPQueryBuilder(AbstractDao<T, ?> dao) {
        super(dao);
    }

    /**
     * Generic in its own T2, so the entity type is inferred from the dao passed in.
     */
    public static <T2> TPQueryBuilder<T2> create(AbstractDao<T2, ?> dao) {
        return new TPQueryBuilder<>(dao);
    }
}
