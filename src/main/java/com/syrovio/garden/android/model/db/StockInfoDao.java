/*
 * Maps StockInfo objects to rows of the STOCK_INFO SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long id. Properties fixes each field's position and column name. createTable
 * and dropTable manage the schema, the two bindValues methods write an entity into a statement,
 * and readKey and both readEntity methods read a cursor row back. All of them share one position
 * order: property ordinal n is statement slot n+1 and cursor column offset+n. After an insert,
 * updateKeyAfterInsert copies the id SQLite assigned into the entity, and getKey and hasKey then
 * report it.
 */
package com.syrovio.garden.android.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrovio.garden.android.model.entity.DBtable.StockInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STOCK_INFO".
*/
public class StockInfoDao extends AbstractDao<StockInfo, Long> {

    /**
     * The same table name is also written out inside the SQL strings of createTable and dropTable,
     * so renaming the table means changing those strings too.
     */
    public static final String TABLENAME = "STOCK_INFO";

    /**
     * Properties of entity StockInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property marked as primary key (the true argument), and it is stored in
         * column _id, which createTable declares as the INTEGER PRIMARY KEY.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each column name doubles the underscores of its property name, so MATERIAL_CODE lives in
         * column MATERIAL__CODE. Raw SQL must use the column name, while QueryBuilder conditions
         * can take these Property objects directly.
         */
        public final static Property MATERIAL_CODE = new Property(1, String.class, "MATERIAL_CODE", false, "MATERIAL__CODE");
        public final static Property MATERIAL_UNIT = new Property(2, String.class, "MATERIAL_UNIT", false, "MATERIAL__UNIT");
        public final static Property MATERIAL_ID = new Property(3, String.class, "MATERIAL_ID", false, "MATERIAL__ID");
        public final static Property MATERIAL_UNIT_NAME = new Property(4, String.class, "MATERIAL_UNIT_NAME", false, "MATERIAL__UNIT__NAME");
        /**
         * ROW_ID is the only primitive int field. Its column is INTEGER NOT NULL, which is why
         * bindValues binds it without a null check and readEntity reads it without isNull.
         */
        public final static Property ROW_ID = new Property(5, int.class, "ROW_ID", false, "ROW__ID");
        public final static Property SPECIFICATION = new Property(6, String.class, "SPECIFICATION", false, "SPECIFICATION");
        public final static Property RESOURCE_ID = new Property(7, String.class, "RESOURCE_ID", false, "RESOURCE__ID");
        public final static Property MATERIAL_NAME = new Property(8, String.class, "MATERIAL_NAME", false, "MATERIAL__NAME");
        public final static Property REMARK = new Property(9, String.class, "REMARK", false, "REMARK");
        public final static Property MATERIAL_COUNT = new Property(10, String.class, "MATERIAL_COUNT", false, "MATERIAL__COUNT");
        public final static Property USER_NAME = new Property(11, String.class, "USER_NAME", false, "USER__NAME");
        public final static Property CREATE_NAME = new Property(12, String.class, "CREATE_NAME", false, "CREATE__NAME");
        public final static Property STOCK_CODE = new Property(13, String.class, "STOCK_CODE", false, "STOCK__CODE");
        /**
         * Ordinal 14 is the last one. A new field needs ordinal 15, a new column in createTable,
         * and matching positions in both bindValues methods and both readEntity methods.
         */
        public final static Property STOCK_RESOURCE_ID = new Property(14, String.class, "STOCK_RESOURCE_ID", false, "STOCK__RESOURCE__ID");
    }


    /**
     * This constructor passes only the config to AbstractDao, while the second one also hands over
     * the DaoSession.
     */
    public StockInfoDao(DaoConfig config) {
        super(config);
    }
    
    public StockInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "STOCK_INFO", so
        // it does nothing when the table already exists. With false, SQLite raises an error in
        // that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STOCK_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MATERIAL__CODE\" TEXT," + // 1: MATERIAL_CODE
                "\"MATERIAL__UNIT\" TEXT," + // 2: MATERIAL_UNIT
                "\"MATERIAL__ID\" TEXT," + // 3: MATERIAL_ID
                "\"MATERIAL__UNIT__NAME\" TEXT," + // 4: MATERIAL_UNIT_NAME
                "\"ROW__ID\" INTEGER NOT NULL ," + // 5: ROW_ID
                "\"SPECIFICATION\" TEXT," + // 6: SPECIFICATION
                "\"RESOURCE__ID\" TEXT," + // 7: RESOURCE_ID
                "\"MATERIAL__NAME\" TEXT," + // 8: MATERIAL_NAME
                "\"REMARK\" TEXT," + // 9: REMARK
                "\"MATERIAL__COUNT\" TEXT," + // 10: MATERIAL_COUNT
                "\"USER__NAME\" TEXT," + // 11: USER_NAME
                "\"CREATE__NAME\" TEXT," + // 12: CREATE_NAME
                "\"STOCK__CODE\" TEXT," + // 13: STOCK_CODE
                "\"STOCK__RESOURCE__ID\" TEXT);"); // 14: STOCK_RESOURCE_ID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this becomes DROP TABLE "STOCK_INFO", which SQLite rejects when the
        // table is missing. With true, the call does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STOCK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StockInfo entity) {
        // Clearing first resets every slot to NULL. Without it, a statement that was bound before
        // could keep an earlier entity's value in a slot this entity leaves null.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL. Because _id is an INTEGER PRIMARY KEY, SQLite then picks
        // the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Slots are 1-based, so property ordinal n goes to slot n+1; for example, MATERIAL_CODE
        // (ordinal 1) binds to slot 2. A null string is skipped and stays NULL from clearBindings.
        String MATERIAL_CODE = entity.getMATERIAL_CODE();
        if (MATERIAL_CODE != null) {
            stmt.bindString(2, MATERIAL_CODE);
        }
 
        String MATERIAL_UNIT = entity.getMATERIAL_UNIT();
        if (MATERIAL_UNIT != null) {
            stmt.bindString(3, MATERIAL_UNIT);
        }
 
        String MATERIAL_ID = entity.getMATERIAL_ID();
        if (MATERIAL_ID != null) {
            stmt.bindString(4, MATERIAL_ID);
        }
 
        String MATERIAL_UNIT_NAME = entity.getMATERIAL_UNIT_NAME();
        if (MATERIAL_UNIT_NAME != null) {
            stmt.bindString(5, MATERIAL_UNIT_NAME);
        }
        // This is bound every time because getROW_ID returns an int, so a value of 0 is stored as
        // 0, never as NULL.
        stmt.bindLong(6, entity.getROW_ID());
 
        String SPECIFICATION = entity.getSPECIFICATION();
        if (SPECIFICATION != null) {
            stmt.bindString(7, SPECIFICATION);
        }
 
        String RESOURCE_ID = entity.getRESOURCE_ID();
        if (RESOURCE_ID != null) {
            stmt.bindString(8, RESOURCE_ID);
        }
 
        String MATERIAL_NAME = entity.getMATERIAL_NAME();
        if (MATERIAL_NAME != null) {
            stmt.bindString(9, MATERIAL_NAME);
        }
 
        String REMARK = entity.getREMARK();
        if (REMARK != null) {
            stmt.bindString(10, REMARK);
        }
 
        String MATERIAL_COUNT = entity.getMATERIAL_COUNT();
        if (MATERIAL_COUNT != null) {
            stmt.bindString(11, MATERIAL_COUNT);
        }
 
        String USER_NAME = entity.getUSER_NAME();
        if (USER_NAME != null) {
            stmt.bindString(12, USER_NAME);
        }
 
        String CREATE_NAME = entity.getCREATE_NAME();
        if (CREATE_NAME != null) {
            stmt.bindString(13, CREATE_NAME);
        }
 
        String STOCK_CODE = entity.getSTOCK_CODE();
        if (STOCK_CODE != null) {
            stmt.bindString(14, STOCK_CODE);
        }
 
        // Slot 15 is the last of the fifteen columns that createTable declares.
        String STOCK_RESOURCE_ID = entity.getSTOCK_RESOURCE_ID();
        if (STOCK_RESOURCE_ID != null) {
            stmt.bindString(15, STOCK_RESOURCE_ID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StockInfo entity) {
        // These are the same bindings as the DatabaseStatement overload above, applied to
        // Android's SQLiteStatement. Any change to the slot order must be made in both methods.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String MATERIAL_CODE = entity.getMATERIAL_CODE();
        if (MATERIAL_CODE != null) {
            stmt.bindString(2, MATERIAL_CODE);
        }
 
        String MATERIAL_UNIT = entity.getMATERIAL_UNIT();
        if (MATERIAL_UNIT != null) {
            stmt.bindString(3, MATERIAL_UNIT);
        }
 
        String MATERIAL_ID = entity.getMATERIAL_ID();
        if (MATERIAL_ID != null) {
            stmt.bindString(4, MATERIAL_ID);
        }
 
        String MATERIAL_UNIT_NAME = entity.getMATERIAL_UNIT_NAME();
        if (MATERIAL_UNIT_NAME != null) {
            stmt.bindString(5, MATERIAL_UNIT_NAME);
        }
        stmt.bindLong(6, entity.getROW_ID());
 
        String SPECIFICATION = entity.getSPECIFICATION();
        if (SPECIFICATION != null) {
            stmt.bindString(7, SPECIFICATION);
        }
 
        String RESOURCE_ID = entity.getRESOURCE_ID();
        if (RESOURCE_ID != null) {
            stmt.bindString(8, RESOURCE_ID);
        }
 
        String MATERIAL_NAME = entity.getMATERIAL_NAME();
        if (MATERIAL_NAME != null) {
            stmt.bindString(9, MATERIAL_NAME);
        }
 
        String REMARK = entity.getREMARK();
        if (REMARK != null) {
            stmt.bindString(10, REMARK);
        }
 
        String MATERIAL_COUNT = entity.getMATERIAL_COUNT();
        if (MATERIAL_COUNT != null) {
            stmt.bindString(11, MATERIAL_COUNT);
        }
 
        String USER_NAME = entity.getUSER_NAME();
        if (USER_NAME != null) {
            stmt.bindString(12, USER_NAME);
        }
 
        String CREATE_NAME = entity.getCREATE_NAME();
        if (CREATE_NAME != null) {
            stmt.bindString(13, CREATE_NAME);
        }
 
        String STOCK_CODE = entity.getSTOCK_CODE();
        if (STOCK_CODE != null) {
            stmt.bindString(14, STOCK_CODE);
        }
 
        String STOCK_RESOURCE_ID = entity.getSTOCK_RESOURCE_ID();
        if (STOCK_RESOURCE_ID != null) {
            stmt.bindString(15, STOCK_RESOURCE_ID);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // This reads only the key column at offset+0. The isNull check makes a NULL _id come back
        // as null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StockInfo readEntity(Cursor cursor, int offset) {
        // Each column index is offset plus the property ordinal. For example, with offset 3,
        // MATERIAL_CODE is read from column 4 and ROW_ID from column 8. The constructor arguments
        // follow the order of Properties.
        StockInfo entity = new StockInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // MATERIAL_CODE
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // MATERIAL_UNIT
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // MATERIAL_ID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // MATERIAL_UNIT_NAME
            cursor.getInt(offset + 5), // ROW_ID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // SPECIFICATION
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // RESOURCE_ID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // MATERIAL_NAME
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // REMARK
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // MATERIAL_COUNT
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // USER_NAME
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // CREATE_NAME
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // STOCK_CODE
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // STOCK_RESOURCE_ID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StockInfo entity, int offset) {
        // This fills an existing entity instead of creating a new one, using the same column
        // positions as the readEntity above. It overwrites every field, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMATERIAL_CODE(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMATERIAL_UNIT(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMATERIAL_ID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMATERIAL_UNIT_NAME(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // There is no isNull check here, which matches the NOT NULL column and the int setter.
        entity.setROW_ID(cursor.getInt(offset + 5));
        entity.setSPECIFICATION(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRESOURCE_ID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMATERIAL_NAME(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setREMARK(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMATERIAL_COUNT(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUSER_NAME(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCREATE_NAME(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSTOCK_CODE(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSTOCK_RESOURCE_ID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(StockInfo entity, long rowId) {
        // rowId is the id SQLite reported for the inserted row. Storing it makes hasKey return
        // true for this entity afterwards, and the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StockInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(StockInfo entity) {
        // Unlike getKey, this calls a method on entity, so entity must not be null. An entity
        // whose id was never set returns false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update rows of this entity in place.
        return true;
    }
    
}
