/*
 * Maps MaterialInfo objects to rows of the MATERIAL_INFO SQLite table for greenDAO, using thirteen
 * nullable TEXT columns and no primary key. The static createTable and dropTable methods manage
 * the schema. The two bindValues overloads copy entity getters into statement parameters, and the
 * two readEntity overloads copy cursor columns back through the constructor or the setters. All of
 * these depend on one shared column order, the ordinal in Properties, so adding or moving a column
 * means changing every method together. Because the key type is Void, every key hook returns null
 * or false.
 */
package com.syrovio.garden.android.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrovio.garden.android.model.entity.DBtable.MaterialInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MATERIAL_INFO".
*/
public class MaterialInfoDao extends AbstractDao<MaterialInfo, Void> {

    /**
     * The SQL in createTable and dropTable writes this name out itself instead of using the
     * constant, so renaming the table means editing those strings as well.
     */
    public static final String TABLENAME = "MATERIAL_INFO";

    /**
     * Properties of entity MaterialInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives an ordinal, a Java type, a property name, a primary-key flag (false
         * for every column here) and a column name. The column name doubles each underscore of the
         * property name, so MATERIAL_BRAND_CODE is stored as MATERIAL__BRAND__CODE. The ordinal is
         * the position used everywhere else: ordinal 10 (SPECIFICATION) is cursor column offset +
         * 10 in readEntity and statement parameter 11 in bindValues.
         */
        public final static Property RESOURCE_ID = new Property(0, String.class, "RESOURCE_ID", false, "RESOURCE__ID");
        public final static Property MATERIAL_BRAND_CODE = new Property(1, String.class, "MATERIAL_BRAND_CODE", false, "MATERIAL__BRAND__CODE");
        public final static Property MATERIAL_BRAND_NAME = new Property(2, String.class, "MATERIAL_BRAND_NAME", false, "MATERIAL__BRAND__NAME");
        public final static Property MATERIAL_CODE = new Property(3, String.class, "MATERIAL_CODE", false, "MATERIAL__CODE");
        public final static Property MAIN_UNIT = new Property(4, String.class, "MAIN_UNIT", false, "MAIN__UNIT");
        public final static Property MAIN_UNIT_NAME = new Property(5, String.class, "MAIN_UNIT_NAME", false, "MAIN__UNIT__NAME");
        public final static Property SUB_UNIT = new Property(6, String.class, "SUB_UNIT", false, "SUB__UNIT");
        public final static Property SUB_UNIT_NAME = new Property(7, String.class, "SUB_UNIT_NAME", false, "SUB__UNIT__NAME");
        public final static Property MATERIAL_TYPE_RESOURCE = new Property(8, String.class, "MATERIAL_TYPE_RESOURCE", false, "MATERIAL__TYPE__RESOURCE");
        public final static Property MATERIAL_TYPE_NAME = new Property(9, String.class, "MATERIAL_TYPE_NAME", false, "MATERIAL__TYPE__NAME");
        public final static Property SPECIFICATION = new Property(10, String.class, "SPECIFICATION", false, "SPECIFICATION");
        public final static Property MATERIAL_NAME = new Property(11, String.class, "MATERIAL_NAME", false, "MATERIAL__NAME");
        public final static Property ALIAS_NAME = new Property(12, String.class, "ALIAS_NAME", false, "ALIAS__NAME");
    }


    /**
     * Builds the DAO from its table configuration alone; the second constructor also hands the
     * owning DaoSession to the base class.
     */
    public MaterialInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MaterialInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is TEXT with no NOT NULL, UNIQUE or PRIMARY KEY constraint, so duplicate
        // rows and all-null rows are both accepted. The column order here must match the
        // Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"MATERIAL_INFO\" (" +
                "\"RESOURCE__ID\" TEXT," + // 0: RESOURCE_ID
                "\"MATERIAL__BRAND__CODE\" TEXT," + // 1: MATERIAL_BRAND_CODE
                "\"MATERIAL__BRAND__NAME\" TEXT," + // 2: MATERIAL_BRAND_NAME
                "\"MATERIAL__CODE\" TEXT," + // 3: MATERIAL_CODE
                "\"MAIN__UNIT\" TEXT," + // 4: MAIN_UNIT
                "\"MAIN__UNIT__NAME\" TEXT," + // 5: MAIN_UNIT_NAME
                "\"SUB__UNIT\" TEXT," + // 6: SUB_UNIT
                "\"SUB__UNIT__NAME\" TEXT," + // 7: SUB_UNIT_NAME
                "\"MATERIAL__TYPE__RESOURCE\" TEXT," + // 8: MATERIAL_TYPE_RESOURCE
                "\"MATERIAL__TYPE__NAME\" TEXT," + // 9: MATERIAL_TYPE_NAME
                "\"SPECIFICATION\" TEXT," + // 10: SPECIFICATION
                "\"MATERIAL__NAME\" TEXT," + // 11: MATERIAL_NAME
                "\"ALIAS__NAME\" TEXT);"); // 12: ALIAS_NAME
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is missing; with true the
        // statement is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATERIAL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MaterialInfo entity) {
        // Statements are reused across entities, so old bindings are cleared first. A null field
        // below is simply left unbound, which SQLite reads as NULL; without this call it would
        // keep the previous entity's value for that parameter.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based, one more than the Properties ordinal, so RESOURCE_ID at
        // ordinal 0 binds to parameter 1 and ALIAS_NAME at ordinal 12 binds to parameter 13.
        String RESOURCE_ID = entity.getRESOURCE_ID();
        if (RESOURCE_ID != null) {
            stmt.bindString(1, RESOURCE_ID);
        }
 
        String MATERIAL_BRAND_CODE = entity.getMATERIAL_BRAND_CODE();
        if (MATERIAL_BRAND_CODE != null) {
            stmt.bindString(2, MATERIAL_BRAND_CODE);
        }
 
        String MATERIAL_BRAND_NAME = entity.getMATERIAL_BRAND_NAME();
        if (MATERIAL_BRAND_NAME != null) {
            stmt.bindString(3, MATERIAL_BRAND_NAME);
        }
 
        String MATERIAL_CODE = entity.getMATERIAL_CODE();
        if (MATERIAL_CODE != null) {
            stmt.bindString(4, MATERIAL_CODE);
        }
 
        String MAIN_UNIT = entity.getMAIN_UNIT();
        if (MAIN_UNIT != null) {
            stmt.bindString(5, MAIN_UNIT);
        }
 
        String MAIN_UNIT_NAME = entity.getMAIN_UNIT_NAME();
        if (MAIN_UNIT_NAME != null) {
            stmt.bindString(6, MAIN_UNIT_NAME);
        }
 
        String SUB_UNIT = entity.getSUB_UNIT();
        if (SUB_UNIT != null) {
            stmt.bindString(7, SUB_UNIT);
        }
 
        String SUB_UNIT_NAME = entity.getSUB_UNIT_NAME();
        if (SUB_UNIT_NAME != null) {
            stmt.bindString(8, SUB_UNIT_NAME);
        }
 
        String MATERIAL_TYPE_RESOURCE = entity.getMATERIAL_TYPE_RESOURCE();
        if (MATERIAL_TYPE_RESOURCE != null) {
            stmt.bindString(9, MATERIAL_TYPE_RESOURCE);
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
 
        String ALIAS_NAME = entity.getALIAS_NAME();
        if (ALIAS_NAME != null) {
            stmt.bindString(13, ALIAS_NAME);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's own SQLiteStatement. The
     * two bodies must keep identical indexes and null handling, or stored rows would differ
     * depending on which statement type the base class passes in.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MaterialInfo entity) {
        stmt.clearBindings();
 
        String RESOURCE_ID = entity.getRESOURCE_ID();
        if (RESOURCE_ID != null) {
            stmt.bindString(1, RESOURCE_ID);
        }
 
        String MATERIAL_BRAND_CODE = entity.getMATERIAL_BRAND_CODE();
        if (MATERIAL_BRAND_CODE != null) {
            stmt.bindString(2, MATERIAL_BRAND_CODE);
        }
 
        String MATERIAL_BRAND_NAME = entity.getMATERIAL_BRAND_NAME();
        if (MATERIAL_BRAND_NAME != null) {
            stmt.bindString(3, MATERIAL_BRAND_NAME);
        }
 
        String MATERIAL_CODE = entity.getMATERIAL_CODE();
        if (MATERIAL_CODE != null) {
            stmt.bindString(4, MATERIAL_CODE);
        }
 
        String MAIN_UNIT = entity.getMAIN_UNIT();
        if (MAIN_UNIT != null) {
            stmt.bindString(5, MAIN_UNIT);
        }
 
        String MAIN_UNIT_NAME = entity.getMAIN_UNIT_NAME();
        if (MAIN_UNIT_NAME != null) {
            stmt.bindString(6, MAIN_UNIT_NAME);
        }
 
        String SUB_UNIT = entity.getSUB_UNIT();
        if (SUB_UNIT != null) {
            stmt.bindString(7, SUB_UNIT);
        }
 
        String SUB_UNIT_NAME = entity.getSUB_UNIT_NAME();
        if (SUB_UNIT_NAME != null) {
            stmt.bindString(8, SUB_UNIT_NAME);
        }
 
        String MATERIAL_TYPE_RESOURCE = entity.getMATERIAL_TYPE_RESOURCE();
        if (MATERIAL_TYPE_RESOURCE != null) {
            stmt.bindString(9, MATERIAL_TYPE_RESOURCE);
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
 
        String ALIAS_NAME = entity.getALIAS_NAME();
        if (ALIAS_NAME != null) {
            stmt.bindString(13, ALIAS_NAME);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read and null is returned for every
        // row.
        return null;
    }    

    @Override
    public MaterialInfo readEntity(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor, which lets these columns
        // follow others in a wider result; with offset 4, ALIAS_NAME is read from column 16. Each
        // NULL cell becomes a null field, not an empty string.
        MaterialInfo entity = new MaterialInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // RESOURCE_ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // MATERIAL_BRAND_CODE
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // MATERIAL_BRAND_NAME
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // MATERIAL_CODE
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // MAIN_UNIT
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // MAIN_UNIT_NAME
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // SUB_UNIT
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // SUB_UNIT_NAME
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // MATERIAL_TYPE_RESOURCE
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // MATERIAL_TYPE_NAME
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // SPECIFICATION
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // MATERIAL_NAME
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // ALIAS_NAME
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MaterialInfo entity, int offset) {
        // Refreshes an existing object in place using the same offsets as the constructor form,
        // overwriting every field, including with null where the cell is NULL.
        entity.setRESOURCE_ID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMATERIAL_BRAND_CODE(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMATERIAL_BRAND_NAME(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMATERIAL_CODE(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMAIN_UNIT(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMAIN_UNIT_NAME(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSUB_UNIT(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSUB_UNIT_NAME(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMATERIAL_TYPE_RESOURCE(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMATERIAL_TYPE_NAME(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSPECIFICATION(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMATERIAL_NAME(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setALIAS_NAME(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(MaterialInfo entity, long rowId) {
        // The SQLite row id produced by the insert is discarded, since the entity has no field to
        // hold it.
        return null;
    }
    
    @Override
    public Void getKey(MaterialInfo entity) {
        // With no key, getKey yields null and hasKey yields false for every entity, so key-based
        // operations have nothing to identify a row by; rows are selected through queries on the
        // Properties columns instead.
        return null;
    }

    @Override
    public boolean hasKey(MaterialInfo entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // The base class consults this flag to decide whether update calls are allowed for this
        // entity type; true permits them, separately from whether a key exists.
        return true;
    }
    
}
