/*
 * A greenDAO mapping between CangkuMaterialInfo objects and the CANGKU_MATERIAL_INFO SQLite table,
 * keyed by a nullable Long id. The Properties ordinals, the column order in createTable, the bind
 * positions (ordinal plus one) and the cursor offsets must all agree: a column added or moved in
 * one place has to be matched in every other. The greenDAO base class calls bindValues to write
 * rows, readEntity and readKey to read them, and updateKeyAfterInsert to store a new rowid back
 * into the entity. Nullable String fields are stored as NULL when absent; the double and int
 * fields always get a value.
 */
package com.syrovio.garden.android.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrovio.garden.android.model.entity.DBtable.CangkuMaterialInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CangkuMaterialInfoDao extends AbstractDao<CangkuMaterialInfo, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CANGKU_MATERIAL_INFO";

    /**
     * Properties of entity CangkuMaterialInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the "_id" column, which SQLite treats as the
         * rowid alias because it is an INTEGER PRIMARY KEY.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each column name is the property name with every underscore doubled. Queries must use
         * these column names, not the property names.
         */
        public final static Property MATERIAL_CODE = new Property(1, String.class, "MATERIAL_CODE", false, "MATERIAL__CODE");
        public final static Property MATERIAL_BRAND_CODE = new Property(2, String.class, "MATERIAL_BRAND_CODE", false, "MATERIAL__BRAND__CODE");
        public final static Property MATERIAL_UNIT = new Property(3, String.class, "MATERIAL_UNIT", false, "MATERIAL__UNIT");
        /**
         * Primitive double and int properties become NOT NULL columns, so their readers below skip
         * the isNull check.
         */
        public final static Property MATERIAL_NUM = new Property(4, double.class, "MATERIAL_NUM", false, "MATERIAL__NUM");
        public final static Property MATERIAL_ID = new Property(5, String.class, "MATERIAL_ID", false, "MATERIAL__ID");
        public final static Property WH_WAREHOUSE_RESOURCE_ID = new Property(6, String.class, "WH_WAREHOUSE_RESOURCE_ID", false, "WH__WAREHOUSE__RESOURCE__ID");
        public final static Property MATERIAL_UNIT_NAME = new Property(7, String.class, "MATERIAL_UNIT_NAME", false, "MATERIAL__UNIT__NAME");
        public final static Property MATERIAL_BRAND_CODE_NAME = new Property(8, String.class, "MATERIAL_BRAND_CODE_NAME", false, "MATERIAL__BRAND__CODE__NAME");
        public final static Property ROW_ID = new Property(9, int.class, "ROW_ID", false, "ROW__ID");
        public final static Property SPECIFICATION = new Property(10, String.class, "SPECIFICATION", false, "SPECIFICATION");
        public final static Property MATERIAL_PRICE = new Property(11, double.class, "MATERIAL_PRICE", false, "MATERIAL__PRICE");
        public final static Property MATERIAL_NAME = new Property(12, String.class, "MATERIAL_NAME", false, "MATERIAL__NAME");
        public final static Property MATERIAL_TYPE_CODE = new Property(13, String.class, "MATERIAL_TYPE_CODE", false, "MATERIAL__TYPE__CODE");
        public final static Property MATERIAL_NUM_SELECTED = new Property(14, double.class, "MATERIAL_NUM_SELECTED", false, "MATERIAL__NUM__SELECTED");
    }


    /**
     * Used without a session; the other constructor is the one DaoSession calls.
     */
    public CangkuMaterialInfoDao(DaoConfig config) {
        super(config);
    }

    public CangkuMaterialInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor offsets used by readEntity. For example,
        // MATERIAL_PRICE is the 12th column, so its offset is 11 and its bind position is 12.
        db.execSQL("CREATE TABLE " + constraint + "\"CANGKU_MATERIAL_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MATERIAL__CODE\" TEXT," + // 1: MATERIAL_CODE
                "\"MATERIAL__BRAND__CODE\" TEXT," + // 2: MATERIAL_BRAND_CODE
                "\"MATERIAL__UNIT\" TEXT," + // 3: MATERIAL_UNIT
                "\"MATERIAL__NUM\" REAL NOT NULL ," + // 4: MATERIAL_NUM
                "\"MATERIAL__ID\" TEXT," + // 5: MATERIAL_ID
                "\"WH__WAREHOUSE__RESOURCE__ID\" TEXT," + // 6: WH_WAREHOUSE_RESOURCE_ID
                "\"MATERIAL__UNIT__NAME\" TEXT," + // 7: MATERIAL_UNIT_NAME
                "\"MATERIAL__BRAND__CODE__NAME\" TEXT," + // 8: MATERIAL_BRAND_CODE_NAME
                "\"ROW__ID\" INTEGER NOT NULL ," + // 9: ROW_ID
                "\"SPECIFICATION\" TEXT," + // 10: SPECIFICATION
                "\"MATERIAL__PRICE\" REAL NOT NULL ," + // 11: MATERIAL_PRICE
                "\"MATERIAL__NAME\" TEXT," + // 12: MATERIAL_NAME
                "\"MATERIAL__TYPE__CODE\" TEXT," + // 13: MATERIAL_TYPE_CODE
                "\"MATERIAL__NUM__SELECTED\" REAL NOT NULL );"); // 14: MATERIAL_NUM_SELECTED
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table throws an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CANGKU_MATERIAL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CangkuMaterialInfo entity) {
        // Statements are reused between entities. Clearing first makes a skipped null field bind
        // as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so the insert gets NULL for _id and SQLite assigns the next
        // rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String MATERIAL_CODE = entity.getMATERIAL_CODE();
        if (MATERIAL_CODE != null) {
            stmt.bindString(2, MATERIAL_CODE);
        }

        String MATERIAL_BRAND_CODE = entity.getMATERIAL_BRAND_CODE();
        if (MATERIAL_BRAND_CODE != null) {
            stmt.bindString(3, MATERIAL_BRAND_CODE);
        }

        String MATERIAL_UNIT = entity.getMATERIAL_UNIT();
        if (MATERIAL_UNIT != null) {
            stmt.bindString(4, MATERIAL_UNIT);
        }
        // Primitive fields are bound on every call, with no null branch, matching their NOT NULL
        // columns.
        stmt.bindDouble(5, entity.getMATERIAL_NUM());

        String MATERIAL_ID = entity.getMATERIAL_ID();
        if (MATERIAL_ID != null) {
            stmt.bindString(6, MATERIAL_ID);
        }

        String WH_WAREHOUSE_RESOURCE_ID = entity.getWH_WAREHOUSE_RESOURCE_ID();
        if (WH_WAREHOUSE_RESOURCE_ID != null) {
            stmt.bindString(7, WH_WAREHOUSE_RESOURCE_ID);
        }

        String MATERIAL_UNIT_NAME = entity.getMATERIAL_UNIT_NAME();
        if (MATERIAL_UNIT_NAME != null) {
            stmt.bindString(8, MATERIAL_UNIT_NAME);
        }

        String MATERIAL_BRAND_CODE_NAME = entity.getMATERIAL_BRAND_CODE_NAME();
        if (MATERIAL_BRAND_CODE_NAME != null) {
            stmt.bindString(9, MATERIAL_BRAND_CODE_NAME);
        }
        // The int ROW_ID is widened to long, since bindLong is the only integer binder.
        stmt.bindLong(10, entity.getROW_ID());

        String SPECIFICATION = entity.getSPECIFICATION();
        if (SPECIFICATION != null) {
            stmt.bindString(11, SPECIFICATION);
        }
        stmt.bindDouble(12, entity.getMATERIAL_PRICE());

        String MATERIAL_NAME = entity.getMATERIAL_NAME();
        if (MATERIAL_NAME != null) {
            stmt.bindString(13, MATERIAL_NAME);
        }

        String MATERIAL_TYPE_CODE = entity.getMATERIAL_TYPE_CODE();
        if (MATERIAL_TYPE_CODE != null) {
            stmt.bindString(14, MATERIAL_TYPE_CODE);
        }
        stmt.bindDouble(15, entity.getMATERIAL_NUM_SELECTED());
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's native statement. Both must be
     * changed together or inserts will behave differently depending on which path greenDAO takes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CangkuMaterialInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String MATERIAL_CODE = entity.getMATERIAL_CODE();
        if (MATERIAL_CODE != null) {
            stmt.bindString(2, MATERIAL_CODE);
        }

        String MATERIAL_BRAND_CODE = entity.getMATERIAL_BRAND_CODE();
        if (MATERIAL_BRAND_CODE != null) {
            stmt.bindString(3, MATERIAL_BRAND_CODE);
        }

        String MATERIAL_UNIT = entity.getMATERIAL_UNIT();
        if (MATERIAL_UNIT != null) {
            stmt.bindString(4, MATERIAL_UNIT);
        }
        stmt.bindDouble(5, entity.getMATERIAL_NUM());

        String MATERIAL_ID = entity.getMATERIAL_ID();
        if (MATERIAL_ID != null) {
            stmt.bindString(6, MATERIAL_ID);
        }

        String WH_WAREHOUSE_RESOURCE_ID = entity.getWH_WAREHOUSE_RESOURCE_ID();
        if (WH_WAREHOUSE_RESOURCE_ID != null) {
            stmt.bindString(7, WH_WAREHOUSE_RESOURCE_ID);
        }

        String MATERIAL_UNIT_NAME = entity.getMATERIAL_UNIT_NAME();
        if (MATERIAL_UNIT_NAME != null) {
            stmt.bindString(8, MATERIAL_UNIT_NAME);
        }

        String MATERIAL_BRAND_CODE_NAME = entity.getMATERIAL_BRAND_CODE_NAME();
        if (MATERIAL_BRAND_CODE_NAME != null) {
            stmt.bindString(9, MATERIAL_BRAND_CODE_NAME);
        }
        stmt.bindLong(10, entity.getROW_ID());

        String SPECIFICATION = entity.getSPECIFICATION();
        if (SPECIFICATION != null) {
            stmt.bindString(11, SPECIFICATION);
        }
        stmt.bindDouble(12, entity.getMATERIAL_PRICE());

        String MATERIAL_NAME = entity.getMATERIAL_NAME();
        if (MATERIAL_NAME != null) {
            stmt.bindString(13, MATERIAL_NAME);
        }

        String MATERIAL_TYPE_CODE = entity.getMATERIAL_TYPE_CODE();
        if (MATERIAL_TYPE_CODE != null) {
            stmt.bindString(14, MATERIAL_TYPE_CODE);
        }
        stmt.bindDouble(15, entity.getMATERIAL_NUM_SELECTED());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which need not be column 0
        // when the query selects other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    public CangkuMaterialInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's parameter order, which must match the column
        // order. Nullable columns are checked with isNull so they map to null rather than a
        // default value.
        CangkuMaterialInfo entity = new CangkuMaterialInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // MATERIAL_CODE
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // MATERIAL_BRAND_CODE
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // MATERIAL_UNIT
            cursor.getDouble(offset + 4), // MATERIAL_NUM
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // MATERIAL_ID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // WH_WAREHOUSE_RESOURCE_ID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // MATERIAL_UNIT_NAME
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // MATERIAL_BRAND_CODE_NAME
            cursor.getInt(offset + 9), // ROW_ID
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // SPECIFICATION
            cursor.getDouble(offset + 11), // MATERIAL_PRICE
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // MATERIAL_NAME
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // MATERIAL_TYPE_CODE
            cursor.getDouble(offset + 14) // MATERIAL_NUM_SELECTED
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CangkuMaterialInfo entity, int offset) {
        // Fills an existing object instead of allocating one, overwriting every field, including
        // id, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMATERIAL_CODE(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMATERIAL_BRAND_CODE(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMATERIAL_UNIT(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMATERIAL_NUM(cursor.getDouble(offset + 4));
        entity.setMATERIAL_ID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWH_WAREHOUSE_RESOURCE_ID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMATERIAL_UNIT_NAME(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMATERIAL_BRAND_CODE_NAME(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setROW_ID(cursor.getInt(offset + 9));
        entity.setSPECIFICATION(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMATERIAL_PRICE(cursor.getDouble(offset + 11));
        entity.setMATERIAL_NAME(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMATERIAL_TYPE_CODE(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMATERIAL_NUM_SELECTED(cursor.getDouble(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CangkuMaterialInfo entity, long rowId) {
        // After an insert, the SQLite rowid is written back into the entity. For example,
        // inserting with a null id that SQLite numbers 42 leaves entity.getId() equal to 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CangkuMaterialInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CangkuMaterialInfo entity) {
        // Unlike getKey, this reads the id directly, so the entity must be non-null; a null id
        // means the row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO update operations on this entity type.
        return true;
    }
    
}
