/*
 * Maps LocalApp objects to and from rows of the LOCAL_APP SQLite table for greenDAO's AbstractDao
 * base class. Properties gives each field an ordinal, and createTable lays out the columns in that
 * same order. Both bindValues methods write field n into statement parameter n+1, and both
 * readEntity methods read field n from cursor column offset+n. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity. The ordinals, the column order
 * and the bind positions must all stay the same, so adding or moving a column means changing
 * Properties, createTable, both bindValues and both readEntity methods together.
 */
package com.syrovio.garden.android.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrovio.garden.android.model.entity.DBtable.LocalApp;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_APP".
*/
public class LocalAppDao extends AbstractDao<LocalApp, Long> {

    /**
     * Same name that createTable and dropTable put in quotes in their SQL, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "LOCAL_APP";

    /**
     * Properties of entity LocalApp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set and column "_id". Each ordinal in this class is
         * the cursor column that readEntity adds to its offset, and one less than the parameter
         * number bindValues uses.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StrName = new Property(1, String.class, "strName", false, "STR_NAME");
        public final static Property StrAppid = new Property(2, String.class, "strAppid", false, "STR_APPID");
        /**
         * Despite its prefix this field is an int, so its column is INTEGER NOT NULL and it is
         * never bound or read as a string.
         */
        public final static Property StrType = new Property(3, int.class, "strType", false, "STR_TYPE");
        public final static Property StrHtmlDownloadUrl = new Property(4, String.class, "strHtmlDownloadUrl", false, "STR_HTML_DOWNLOAD_URL");
        public final static Property StrLogoUrl = new Property(5, String.class, "strLogoUrl", false, "STR_LOGO_URL");
        public final static Property StrContent = new Property(6, String.class, "strContent", false, "STR_CONTENT");
        public final static Property StrOwnerUserid = new Property(7, String.class, "strOwnerUserid", false, "STR_OWNER_USERID");
        public final static Property StrApkDownloadUrl = new Property(8, String.class, "strApkDownloadUrl", false, "STR_APK_DOWNLOAD_URL");
        public final static Property StrIpaDownloadUrl = new Property(9, String.class, "strIpaDownloadUrl", false, "STR_IPA_DOWNLOAD_URL");
        public final static Property StrLocalpath = new Property(10, String.class, "strLocalpath", false, "STR_LOCALPATH");
        public final static Property StrVersion = new Property(11, String.class, "strVersion", false, "STR_VERSION");
        /**
         * Like StrType, a primitive int held in an INTEGER NOT NULL column, so a row always has a
         * value for it.
         */
        public final static Property Sort = new Property(12, int.class, "sort", false, "SORT");
        public final static Property StrAuthority = new Property(13, String.class, "strAuthority", false, "STR_AUTHORITY");
        public final static Property StrSize = new Property(14, String.class, "strSize", false, "STR_SIZE");
        public final static Property StrApkPackageName = new Property(15, String.class, "strApkPackageName", false, "STR_APK_PACKAGE_NAME");
        public final static Property StrReleaseTime = new Property(16, String.class, "strReleaseTime", false, "STR_RELEASE_TIME");
        public final static Property StrUploadTime = new Property(17, String.class, "strUploadTime", false, "STR_UPLOAD_TIME");
        public final static Property StrDownloadCount = new Property(18, String.class, "strDownloadCount", false, "STR_DOWNLOAD_COUNT");
        public final static Property StrUploadUserid = new Property(19, String.class, "strUploadUserid", false, "STR_UPLOAD_USERID");
        /**
         * Ordinal 20 is the last one, giving 21 columns and 21 statement parameters in all.
         */
        public final static Property StrState = new Property(20, String.class, "strState", false, "STR_STATE");
    }


    /**
     * Builds the DAO from the config alone, with no DaoSession passed to AbstractDao.
     */
    public LocalAppDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession to AbstractDao along with the config.
     */
    public LocalAppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeating the call is harmless. With false, SQLite raises an
        // error from execSQL if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the id an alias of SQLite's rowid, so an insert that
        // leaves it unbound gets a new id assigned. Only STR_TYPE and SORT are NOT NULL, matching
        // the two primitive int fields; every TEXT column may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_APP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STR_NAME\" TEXT," + // 1: strName
                "\"STR_APPID\" TEXT," + // 2: strAppid
                "\"STR_TYPE\" INTEGER NOT NULL ," + // 3: strType
                "\"STR_HTML_DOWNLOAD_URL\" TEXT," + // 4: strHtmlDownloadUrl
                "\"STR_LOGO_URL\" TEXT," + // 5: strLogoUrl
                "\"STR_CONTENT\" TEXT," + // 6: strContent
                "\"STR_OWNER_USERID\" TEXT," + // 7: strOwnerUserid
                "\"STR_APK_DOWNLOAD_URL\" TEXT," + // 8: strApkDownloadUrl
                "\"STR_IPA_DOWNLOAD_URL\" TEXT," + // 9: strIpaDownloadUrl
                "\"STR_LOCALPATH\" TEXT," + // 10: strLocalpath
                "\"STR_VERSION\" TEXT," + // 11: strVersion
                "\"SORT\" INTEGER NOT NULL ," + // 12: sort
                "\"STR_AUTHORITY\" TEXT," + // 13: strAuthority
                "\"STR_SIZE\" TEXT," + // 14: strSize
                "\"STR_APK_PACKAGE_NAME\" TEXT," + // 15: strApkPackageName
                "\"STR_RELEASE_TIME\" TEXT," + // 16: strReleaseTime
                "\"STR_UPLOAD_TIME\" TEXT," + // 17: strUploadTime
                "\"STR_DOWNLOAD_COUNT\" TEXT," + // 18: strDownloadCount
                "\"STR_UPLOAD_USERID\" TEXT," + // 19: strUploadUserid
                "\"STR_STATE\" TEXT);"); // 20: strState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_APP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalApp entity) {
        // Resets every parameter to NULL before binding. Null fields below are skipped rather than
        // bound, so this reset is what stores NULL for them and keeps values from the previous
        // entity on a reused statement out of this row.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the rowid, which
        // updateKeyAfterInsert then copies back.
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so ordinal n binds to parameter n+1. For example,
            // Id at ordinal 0 goes to parameter 1 and StrState at ordinal 20 goes to parameter 21.
            stmt.bindLong(1, id);
        }
 
        String strName = entity.getStrName();
        if (strName != null) {
            stmt.bindString(2, strName);
        }
 
        String strAppid = entity.getStrAppid();
        if (strAppid != null) {
            stmt.bindString(3, strAppid);
        }
        // getStrType returns an int, which is widened to long for bindLong, so no null check is
        // needed or possible.
        stmt.bindLong(4, entity.getStrType());
 
        String strHtmlDownloadUrl = entity.getStrHtmlDownloadUrl();
        if (strHtmlDownloadUrl != null) {
            stmt.bindString(5, strHtmlDownloadUrl);
        }
 
        String strLogoUrl = entity.getStrLogoUrl();
        if (strLogoUrl != null) {
            stmt.bindString(6, strLogoUrl);
        }
 
        String strContent = entity.getStrContent();
        if (strContent != null) {
            stmt.bindString(7, strContent);
        }
 
        String strOwnerUserid = entity.getStrOwnerUserid();
        if (strOwnerUserid != null) {
            stmt.bindString(8, strOwnerUserid);
        }
 
        String strApkDownloadUrl = entity.getStrApkDownloadUrl();
        if (strApkDownloadUrl != null) {
            stmt.bindString(9, strApkDownloadUrl);
        }
 
        String strIpaDownloadUrl = entity.getStrIpaDownloadUrl();
        if (strIpaDownloadUrl != null) {
            stmt.bindString(10, strIpaDownloadUrl);
        }
 
        String strLocalpath = entity.getStrLocalpath();
        if (strLocalpath != null) {
            stmt.bindString(11, strLocalpath);
        }
 
        String strVersion = entity.getStrVersion();
        if (strVersion != null) {
            stmt.bindString(12, strVersion);
        }
        // Sort at ordinal 12 goes to parameter 13 and, as an int, is always bound.
        stmt.bindLong(13, entity.getSort());
 
        String strAuthority = entity.getStrAuthority();
        if (strAuthority != null) {
            stmt.bindString(14, strAuthority);
        }
 
        String strSize = entity.getStrSize();
        if (strSize != null) {
            stmt.bindString(15, strSize);
        }
 
        String strApkPackageName = entity.getStrApkPackageName();
        if (strApkPackageName != null) {
            stmt.bindString(16, strApkPackageName);
        }
 
        String strReleaseTime = entity.getStrReleaseTime();
        if (strReleaseTime != null) {
            stmt.bindString(17, strReleaseTime);
        }
 
        String strUploadTime = entity.getStrUploadTime();
        if (strUploadTime != null) {
            stmt.bindString(18, strUploadTime);
        }
 
        String strDownloadCount = entity.getStrDownloadCount();
        if (strDownloadCount != null) {
            stmt.bindString(19, strDownloadCount);
        }
 
        String strUploadUserid = entity.getStrUploadUserid();
        if (strUploadUserid != null) {
            stmt.bindString(20, strUploadUserid);
        }
 
        String strState = entity.getStrState();
        if (strState != null) {
            // Parameter 21 is the last one and matches the 21st column, STR_STATE, in createTable.
            stmt.bindString(21, strState);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalApp entity) {
        // Android SQLiteStatement version of the method above. It must bind the same fields at the
        // same positions, or rows written through one statement type would read back shifted
        // through the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String strName = entity.getStrName();
        if (strName != null) {
            stmt.bindString(2, strName);
        }
 
        String strAppid = entity.getStrAppid();
        if (strAppid != null) {
            stmt.bindString(3, strAppid);
        }
        // Always bound, matching the STR_TYPE column's NOT NULL constraint.
        stmt.bindLong(4, entity.getStrType());
 
        String strHtmlDownloadUrl = entity.getStrHtmlDownloadUrl();
        if (strHtmlDownloadUrl != null) {
            stmt.bindString(5, strHtmlDownloadUrl);
        }
 
        String strLogoUrl = entity.getStrLogoUrl();
        if (strLogoUrl != null) {
            stmt.bindString(6, strLogoUrl);
        }
 
        String strContent = entity.getStrContent();
        if (strContent != null) {
            stmt.bindString(7, strContent);
        }
 
        String strOwnerUserid = entity.getStrOwnerUserid();
        if (strOwnerUserid != null) {
            stmt.bindString(8, strOwnerUserid);
        }
 
        String strApkDownloadUrl = entity.getStrApkDownloadUrl();
        if (strApkDownloadUrl != null) {
            stmt.bindString(9, strApkDownloadUrl);
        }
 
        String strIpaDownloadUrl = entity.getStrIpaDownloadUrl();
        if (strIpaDownloadUrl != null) {
            stmt.bindString(10, strIpaDownloadUrl);
        }
 
        String strLocalpath = entity.getStrLocalpath();
        if (strLocalpath != null) {
            stmt.bindString(11, strLocalpath);
        }
 
        String strVersion = entity.getStrVersion();
        if (strVersion != null) {
            stmt.bindString(12, strVersion);
        }
        // Always bound, matching the SORT column's NOT NULL constraint.
        stmt.bindLong(13, entity.getSort());
 
        String strAuthority = entity.getStrAuthority();
        if (strAuthority != null) {
            stmt.bindString(14, strAuthority);
        }
 
        String strSize = entity.getStrSize();
        if (strSize != null) {
            stmt.bindString(15, strSize);
        }
 
        String strApkPackageName = entity.getStrApkPackageName();
        if (strApkPackageName != null) {
            stmt.bindString(16, strApkPackageName);
        }
 
        String strReleaseTime = entity.getStrReleaseTime();
        if (strReleaseTime != null) {
            stmt.bindString(17, strReleaseTime);
        }
 
        String strUploadTime = entity.getStrUploadTime();
        if (strUploadTime != null) {
            stmt.bindString(18, strUploadTime);
        }
 
        String strDownloadCount = entity.getStrDownloadCount();
        if (strDownloadCount != null) {
            stmt.bindString(19, strDownloadCount);
        }
 
        String strUploadUserid = entity.getStrUploadUserid();
        if (strUploadUserid != null) {
            stmt.bindString(20, strUploadUserid);
        }
 
        String strState = entity.getStrState();
        if (strState != null) {
            // StrState also lands at parameter 21 here, keeping this method in step with the
            // DatabaseStatement version.
            stmt.bindString(21, strState);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the given offset and returns null when it holds NULL, rather
        // than the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalApp readEntity(Cursor cursor, int offset) {
        // Arguments are passed in property order 0 to 20, and each is read at offset plus its
        // ordinal. For example, with offset 5 the id comes from cursor column 5 and strState from
        // column 25. Each nullable column is checked with isNull so SQL NULL becomes Java null and
        // not a default value.
        LocalApp entity = new LocalApp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // strName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // strAppid
            cursor.getInt(offset + 3), // strType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // strHtmlDownloadUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // strLogoUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // strContent
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // strOwnerUserid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // strApkDownloadUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // strIpaDownloadUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // strLocalpath
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // strVersion
            cursor.getInt(offset + 12), // sort
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // strAuthority
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // strSize
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // strApkPackageName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // strReleaseTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // strUploadTime
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // strDownloadCount
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // strUploadUserid
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // strState
        );
        // Returns a new instance built entirely from the row; nothing from an existing entity is
        // kept.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalApp entity, int offset) {
        // Fills an existing instance in place, using the same column mapping and null handling as
        // the constructor form, so both forms give the same field values for the same row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStrName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStrAppid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStrType(cursor.getInt(offset + 3));
        entity.setStrHtmlDownloadUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStrLogoUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStrContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStrOwnerUserid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStrApkDownloadUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStrIpaDownloadUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStrLocalpath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStrVersion(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Set straight from getInt because SORT cannot be NULL.
        entity.setSort(cursor.getInt(offset + 12));
        entity.setStrAuthority(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStrSize(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStrApkPackageName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStrReleaseTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStrUploadTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStrDownloadCount(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStrUploadUserid(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setStrState(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalApp entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so hasKey and getKey see the stored id
        // afterwards. For example, an entity inserted with a null id that gets row 7 ends up with
        // id 7, and 7 is also returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalApp entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalApp entity) {
        // True once the entity carries an id, either set by the caller or filled in by
        // updateKeyAfterInsert, and false while the id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that rows of this table can be updated in place, because each LocalApp
        // has a primary-key column to find its row by.
        return true;
    }
    
}
