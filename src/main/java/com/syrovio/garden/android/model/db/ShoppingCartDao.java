/*
 * Maps ShoppingCart entities to and from the SHOPPING_CART table for greenDAO: it creates and
 * drops the table, binds entity fields into prepared statements, and rebuilds entities from cursor
 * rows. One column order ties it all together: each Property ordinal is the column's place in
 * createTable, its bind index minus one, and its cursor position relative to offset. Adding,
 * removing or reordering a column means changing all of these in step. The key is the nullable
 * Long id stored in "_id", which is filled from the row id after an insert.
 */
package com.syrovio.garden.android.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrovio.garden.android.model.entity.DBtable.ShoppingCart;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHOPPING_CART".
*/
public class ShoppingCartDao extends AbstractDao<ShoppingCart, Long> {

    /**
     * Table name exposed for callers; the SQL in createTable and dropTable repeats it as a
     * literal, so a rename must change those strings as well.
     */
    public static final String TABLENAME = "SHOPPING_CART";

    /**
     * Properties of entity ShoppingCart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Ordinal 0 and the true primary-key flag make this the key column "_id". Every other
         * property's ordinal likewise equals its cursor offset and its bind index minus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column name doubles each underscore of the property name, so "SC_RESOUCE_ID" is
         * stored as "SC__RESOUCE__ID"; this string must match the name used in createTable.
         */
        public final static Property SC_RESOUCE_ID = new Property(1, String.class, "SC_RESOUCE_ID", false, "SC__RESOUCE__ID");
        public final static Property MATERIAL_RESOURCE_ID = new Property(2, String.class, "MATERIAL_RESOURCE_ID", false, "MATERIAL__RESOURCE__ID");
        public final static Property MATERIAL_BRAND_ID = new Property(3, String.class, "MATERIAL_BRAND_ID", false, "MATERIAL__BRAND__ID");
        public final static Property MATERIAL_BRAND_NAME = new Property(4, String.class, "MATERIAL_BRAND_NAME", false, "MATERIAL__BRAND__NAME");
        public final static Property MATERIAL_CODE = new Property(5, String.class, "MATERIAL_CODE", false, "MATERIAL__CODE");
        public final static Property MATERIAL_UNIT_ID = new Property(6, String.class, "MATERIAL_UNIT_ID", false, "MATERIAL__UNIT__ID");
        public final static Property MATERIAL_UNIT_NAME = new Property(7, String.class, "MATERIAL_UNIT_NAME", false, "MATERIAL__UNIT__NAME");
        public final static Property MATERIAL_TYPE_RESOURCES_ID = new Property(8, String.class, "MATERIAL_TYPE_RESOURCES_ID", false, "MATERIAL__TYPE__RESOURCES__ID");
        public final static Property MATERIAL_TYPE_NAME = new Property(9, String.class, "MATERIAL_TYPE_NAME", false, "MATERIAL__TYPE__NAME");
        public final static Property SPECIFICATION = new Property(10, String.class, "SPECIFICATION", false, "SPECIFICATION");
        public final static Property MATERIAL_NAME = new Property(11, String.class, "MATERIAL_NAME", false, "MATERIAL__NAME");
        /**
         * Primitive float, so the column is declared REAL NOT NULL and bound on every write; a
         * value goes out through bindDouble and comes back through getFloat, so it keeps only
         * float precision.
         */
        public final static Property MATERIAL_PRICE = new Property(12, float.class, "MATERIAL_PRICE", false, "MATERIAL__PRICE");
        /**
         * Primitive double, the only numeric column read back at full double precision.
         */
        public final static Property MATERIAL_COUNT = new Property(13, double.class, "MATERIAL_COUNT", false, "MATERIAL__COUNT");
        public final static Property SUPPLIER_RESOURCE_ID = new Property(14, String.class, "SUPPLIER_RESOURCE_ID", false, "SUPPLIER__RESOURCE__ID");
        public final static Property SUPPLIER_NAME = new Property(15, String.class, "SUPPLIER_NAME", false, "SUPPLIER__NAME");
        /**
         * Last ordinal, 16, so a row has 17 columns and bind indexes run from 1 to 17.
         */
        public final static Property SUPPLIER_PRICE = new Property(16, float.class, "SUPPLIER_PRICE", false, "SUPPLIER__PRICE");
    }


    /**
     * Builds the DAO from the table configuration alone, without a session.
     */
    public ShoppingCartDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also passes the owning DaoSession to AbstractDao.
     */
    public ShoppingCartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a call on an existing table does nothing; with false, execSQL
        // fails when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an "INTEGER PRIMARY KEY" column is an alias for the rowid, so an insert that
        // leaves "_id" NULL gets a new value, which comes back as the rowId passed to
        // updateKeyAfterInsert. The three primitive columns are NOT NULL because the bind methods
        // always give them a value.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOPPING_CART\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SC__RESOUCE__ID\" TEXT," + // 1: SC_RESOUCE_ID
                "\"MATERIAL__RESOURCE__ID\" TEXT," + // 2: MATERIAL_RESOURCE_ID
                "\"MATERIAL__BRAND__ID\" TEXT," + // 3: MATERIAL_BRAND_ID
                "\"MATERIAL__BRAND__NAME\" TEXT," + // 4: MATERIAL_BRAND_NAME
                "\"MATERIAL__CODE\" TEXT," + // 5: MATERIAL_CODE
                "\"MATERIAL__UNIT__ID\" TEXT," + // 6: MATERIAL_UNIT_ID
                "\"MATERIAL__UNIT__NAME\" TEXT," + // 7: MATERIAL_UNIT_NAME
                "\"MATERIAL__TYPE__RESOURCES__ID\" TEXT," + // 8: MATERIAL_TYPE_RESOURCES_ID
                "\"MATERIAL__TYPE__NAME\" TEXT," + // 9: MATERIAL_TYPE_NAME
                "\"SPECIFICATION\" TEXT," + // 10: SPECIFICATION
                "\"MATERIAL__NAME\" TEXT," + // 11: MATERIAL_NAME
                "\"MATERIAL__PRICE\" REAL NOT NULL ," + // 12: MATERIAL_PRICE
                "\"MATERIAL__COUNT\" REAL NOT NULL ," + // 13: MATERIAL_COUNT
                "\"SUPPLIER__RESOURCE__ID\" TEXT," + // 14: SUPPLIER_RESOURCE_ID
                "\"SUPPLIER__NAME\" TEXT," + // 15: SUPPLIER_NAME
                "\"SUPPLIER__PRICE\" REAL NOT NULL );"); // 16: SUPPLIER_PRICE
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; with true it is a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOPPING_CART\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShoppingCart entity) {
        // The statement is reused across entities, and a null field is handled by skipping its
        // bind; clearing first resets every parameter to NULL, so a skipped field cannot keep the
        // previous entity's value.
        stmt.clearBindings();
 
        // SQL parameters start at 1, so the id at ordinal 0 binds to index 1. A null id stays
        // NULL, which lets SQLite assign the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String SC_RESOUCE_ID = entity.getSC_RESOUCE_ID();
        if (SC_RESOUCE_ID != null) {
            stmt.bindString(2, SC_RESOUCE_ID);
        }
 
        String MATERIAL_RESOURCE_ID = entity.getMATERIAL_RESOURCE_ID();
        if (MATERIAL_RESOURCE_ID != null) {
            stmt.bindString(3, MATERIAL_RESOURCE_ID);
        }
 
        String MATERIAL_BRAND_ID = entity.getMATERIAL_BRAND_ID();
        if (MATERIAL_BRAND_ID != null) {
            stmt.bindString(4, MATERIAL_BRAND_ID);
        }
 
        String MATERIAL_BRAND_NAME = entity.getMATERIAL_BRAND_NAME();
        if (MATERIAL_BRAND_NAME != null) {
            stmt.bindString(5, MATERIAL_BRAND_NAME);
        }
 
        String MATERIAL_CODE = entity.getMATERIAL_CODE();
        if (MATERIAL_CODE != null) {
            stmt.bindString(6, MATERIAL_CODE);
        }
 
        String MATERIAL_UNIT_ID = entity.getMATERIAL_UNIT_ID();
        if (MATERIAL_UNIT_ID != null) {
            stmt.bindString(7, MATERIAL_UNIT_ID);
        }
 
        String MATERIAL_UNIT_NAME = entity.getMATERIAL_UNIT_NAME();
        if (MATERIAL_UNIT_NAME != null) {
            stmt.bindString(8, MATERIAL_UNIT_NAME);
        }
 
        String MATERIAL_TYPE_RESOURCES_ID = entity.getMATERIAL_TYPE_RESOURCES_ID();
        if (MATERIAL_TYPE_RESOURCES_ID != null) {
            stmt.bindString(9, MATERIAL_TYPE_RESOURCES_ID);
        }
 
        String MATERIAL_TYPE_NAME = entity.getMATERIAL_TYPE_NAME();
        if (MATERIAL_TYPE_NAME != null) {
            stmt.bindString(10, MATERIAL_TYPE_NAME);
        }
 
        String SPECIFICATION = entity.getSPECIFICATION();
        if (SPECIFICATION != null) {
            stmt.bindString(11, SPECIFICATION);
        }
 
        String MATERIAL_NAME = entity.getMATERIAL_NAME();
        if (MATERIAL_NAME != null) {
            stmt.bindString(12, MATERIAL_NAME);
        }
        // Price and count are primitives, so they are bound with no null check; the float price is
        // widened to double, for example 2.5f binds as 2.5.
        stmt.bindDouble(13, entity.getMATERIAL_PRICE());
        stmt.bindDouble(14, entity.getMATERIAL_COUNT());
 
        String SUPPLIER_RESOURCE_ID = entity.getSUPPLIER_RESOURCE_ID();
        if (SUPPLIER_RESOURCE_ID != null) {
            stmt.bindString(15, SUPPLIER_RESOURCE_ID);
        }
 
        String SUPPLIER_NAME = entity.getSUPPLIER_NAME();
        if (SUPPLIER_NAME != null) {
            stmt.bindString(16, SUPPLIER_NAME);
        }
        // Index 17 is the last parameter and matches the 17 columns in createTable.
        stmt.bindDouble(17, entity.getSUPPLIER_PRICE());
    }

    /**
     * Repeats the DatabaseStatement version for the Android SQLiteStatement type with the same
     * indexes and null rules, so any change to one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShoppingCart entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String SC_RESOUCE_ID = entity.getSC_RESOUCE_ID();
        if (SC_RESOUCE_ID != null) {
            stmt.bindString(2, SC_RESOUCE_ID);
        }
 
        String MATERIAL_RESOURCE_ID = entity.getMATERIAL_RESOURCE_ID();
        if (MATERIAL_RESOURCE_ID != null) {
            stmt.bindString(3, MATERIAL_RESOURCE_ID);
        }
 
        String MATERIAL_BRAND_ID = entity.getMATERIAL_BRAND_ID();
        if (MATERIAL_BRAND_ID != null) {
            stmt.bindString(4, MATERIAL_BRAND_ID);
        }
 
        String MATERIAL_BRAND_NAME = entity.getMATERIAL_BRAND_NAME();
        if (MATERIAL_BRAND_NAME != null) {
            stmt.bindString(5, MATERIAL_BRAND_NAME);
        }
 
        String MATERIAL_CODE = entity.getMATERIAL_CODE();
        if (MATERIAL_CODE != null) {
            stmt.bindString(6, MATERIAL_CODE);
        }
 
        String MATERIAL_UNIT_ID = entity.getMATERIAL_UNIT_ID();
        if (MATERIAL_UNIT_ID != null) {
            stmt.bindString(7, MATERIAL_UNIT_ID);
        }
 
        String MATERIAL_UNIT_NAME = entity.getMATERIAL_UNIT_NAME();
        if (MATERIAL_UNIT_NAME != null) {
            stmt.bindString(8, MATERIAL_UNIT_NAME);
        }
 
        String MATERIAL_TYPE_RESOURCES_ID = entity.getMATERIAL_TYPE_RESOURCES_ID();
        if (MATERIAL_TYPE_RESOURCES_ID != null) {
            stmt.bindString(9, MATERIAL_TYPE_RESOURCES_ID);
        }
 
        String MATERIAL_TYPE_NAME = entity.getMATERIAL_TYPE_NAME();
        if (MATERIAL_TYPE_NAME != null) {
            stmt.bindString(10, MATERIAL_TYPE_NAME);
        }
 
        String SPECIFICATION = entity.getSPECIFICATION();
        if (SPECIFICATION != null) {
            stmt.bindString(11, SPECIFICATION);
        }
 
        String MATERIAL_NAME = entity.getMATERIAL_NAME();
        if (MATERIAL_NAME != null) {
            stmt.bindString(12, MATERIAL_NAME);
        }
        stmt.bindDouble(13, entity.getMATERIAL_PRICE());
        stmt.bindDouble(14, entity.getMATERIAL_COUNT());
 
        String SUPPLIER_RESOURCE_ID = entity.getSUPPLIER_RESOURCE_ID();
        if (SUPPLIER_RESOURCE_ID != null) {
            stmt.bindString(15, SUPPLIER_RESOURCE_ID);
        }
 
        String SUPPLIER_NAME = entity.getSUPPLIER_NAME();
        if (SUPPLIER_NAME != null) {
            stmt.bindString(16, SUPPLIER_NAME);
        }
        stmt.bindDouble(17, entity.getSUPPLIER_PRICE());
    }

    /**
     * The key is the first column of the row's block; a NULL "_id" yields null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShoppingCart readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its ordinal, so a row whose columns start later in the
        // cursor still maps correctly; with offset 3, SPECIFICATION is read from cursor column 13.
        // The argument order must match the ShoppingCart constructor. Nullable strings and the id
        // use isNull checks, while the three NOT NULL numeric columns are read directly.
        ShoppingCart entity = new ShoppingCart( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // SC_RESOUCE_ID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // MATERIAL_RESOURCE_ID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // MATERIAL_BRAND_ID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // MATERIAL_BRAND_NAME
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // MATERIAL_CODE
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // MATERIAL_UNIT_ID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // MATERIAL_UNIT_NAME
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // MATERIAL_TYPE_RESOURCES_ID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // MATERIAL_TYPE_NAME
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // SPECIFICATION
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // MATERIAL_NAME
            cursor.getFloat(offset + 12), // MATERIAL_PRICE
            cursor.getDouble(offset + 13), // MATERIAL_COUNT
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // SUPPLIER_RESOURCE_ID
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // SUPPLIER_NAME
            cursor.getFloat(offset + 16) // SUPPLIER_PRICE
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShoppingCart entity, int offset) {
        // Refills an existing entity in place, using the same offset and null rules as the method
        // that builds a new entity, so the two must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSC_RESOUCE_ID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMATERIAL_RESOURCE_ID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMATERIAL_BRAND_ID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMATERIAL_BRAND_NAME(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMATERIAL_CODE(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMATERIAL_UNIT_ID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMATERIAL_UNIT_NAME(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMATERIAL_TYPE_RESOURCES_ID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMATERIAL_TYPE_NAME(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSPECIFICATION(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMATERIAL_NAME(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // getFloat narrows the stored REAL back to float, matching the entity's float price field.
        entity.setMATERIAL_PRICE(cursor.getFloat(offset + 12));
        entity.setMATERIAL_COUNT(cursor.getDouble(offset + 13));
        entity.setSUPPLIER_RESOURCE_ID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSUPPLIER_NAME(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSUPPLIER_PRICE(cursor.getFloat(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ShoppingCart entity, long rowId) {
        // Writes the row id SQLite gave the new row into the entity, so later updates and deletes
        // of this object find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ShoppingCart entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ShoppingCart entity) {
        // Unlike getKey, this reads the id without a null check, so the entity must not be null.
        // An entity that has not been inserted and has no id gives false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls to rewrite rows of this table.
        return true;
    }
    
}
