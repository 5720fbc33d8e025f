/*
 * A greenDAO session that owns one DAO for each of seven entity tables, all sharing the same
 * Database. The constructor clones each DAO's base config from the supplied map, sets up that
 * clone's identity scope, builds the DAO on the clone, and registers it under its entity class.
 * Session-level operations find the right DAO through these registrations, while the typed getters
 * expose each DAO directly. clear empties every identity scope, the per-session entity cache that
 * lets repeated loads return the same object.
 */
package com.syrovio.garden.android.model.db;

import com.syrovio.garden.android.model.entity.DBtable.CangkuMaterialInfo;
import com.syrovio.garden.android.model.entity.DBtable.Inventory;
import com.syrovio.garden.android.model.entity.DBtable.LocalApp;
import com.syrovio.garden.android.model.entity.DBtable.MaterialInfo;
import com.syrovio.garden.android.model.entity.DBtable.MovieCollect;
import com.syrovio.garden.android.model.entity.DBtable.ShoppingCart;
import com.syrovio.garden.android.model.entity.DBtable.StockInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, cloned for this session so its identity scope is separate from other
     * sessions built from the same map.
     */
    private final DaoConfig cangkuMaterialInfoDaoConfig;
    private final DaoConfig inventoryDaoConfig;
    private final DaoConfig localAppDaoConfig;
    private final DaoConfig materialInfoDaoConfig;
    private final DaoConfig movieCollectDaoConfig;
    private final DaoConfig shoppingCartDaoConfig;
    private final DaoConfig stockInfoDaoConfig;

    private final CangkuMaterialInfoDao cangkuMaterialInfoDao;
    private final InventoryDao inventoryDao;
    private final LocalAppDao localAppDao;
    private final MaterialInfoDao materialInfoDao;
    private final MovieCollectDao movieCollectDao;
    private final ShoppingCartDao shoppingCartDao;
    private final StockInfoDao stockInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must contain an entry for each of the seven DAO classes; if one is missing, get
        // returns null and clone throws a NullPointerException.
        cangkuMaterialInfoDaoConfig = daoConfigMap.get(CangkuMaterialInfoDao.class).clone();
        // type decides what kind of entity cache, if any, this DAO's config keeps for the session.
        cangkuMaterialInfoDaoConfig.initIdentityScope(type);

        inventoryDaoConfig = daoConfigMap.get(InventoryDao.class).clone();
        inventoryDaoConfig.initIdentityScope(type);

        localAppDaoConfig = daoConfigMap.get(LocalAppDao.class).clone();
        localAppDaoConfig.initIdentityScope(type);

        materialInfoDaoConfig = daoConfigMap.get(MaterialInfoDao.class).clone();
        materialInfoDaoConfig.initIdentityScope(type);

        movieCollectDaoConfig = daoConfigMap.get(MovieCollectDao.class).clone();
        movieCollectDaoConfig.initIdentityScope(type);

        shoppingCartDaoConfig = daoConfigMap.get(ShoppingCartDao.class).clone();
        shoppingCartDaoConfig.initIdentityScope(type);

        stockInfoDaoConfig = daoConfigMap.get(StockInfoDao.class).clone();
        stockInfoDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, and each one gets
        // this session as its owner.
        cangkuMaterialInfoDao = new CangkuMaterialInfoDao(cangkuMaterialInfoDaoConfig, this);
        inventoryDao = new InventoryDao(inventoryDaoConfig, this);
        localAppDao = new LocalAppDao(localAppDaoConfig, this);
        materialInfoDao = new MaterialInfoDao(materialInfoDaoConfig, this);
        movieCollectDao = new MovieCollectDao(movieCollectDaoConfig, this);
        shoppingCartDao = new ShoppingCartDao(shoppingCartDaoConfig, this);
        stockInfoDao = new StockInfoDao(stockInfoDaoConfig, this);

        // Maps each entity class to its DAO, so the generic session methods that take an entity
        // object can find the table to use.
        registerDao(CangkuMaterialInfo.class, cangkuMaterialInfoDao);
        registerDao(Inventory.class, inventoryDao);
        registerDao(LocalApp.class, localAppDao);
        registerDao(MaterialInfo.class, materialInfoDao);
        registerDao(MovieCollect.class, movieCollectDao);
        registerDao(ShoppingCart.class, shoppingCartDao);
        registerDao(StockInfo.class, stockInfoDao);
    }
    
    /**
     * Entities already handed out remain valid objects, but later loads read the database again
     * and create new instances instead of returning cached ones.
     */
    public void clear() {
        cangkuMaterialInfoDaoConfig.clearIdentityScope();
        inventoryDaoConfig.clearIdentityScope();
        localAppDaoConfig.clearIdentityScope();
        materialInfoDaoConfig.clearIdentityScope();
        movieCollectDaoConfig.clearIdentityScope();
        shoppingCartDaoConfig.clearIdentityScope();
        stockInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the one DAO built in the constructor, so repeated calls give the same
     * instance.
     */
    public CangkuMaterialInfoDao getCangkuMaterialInfoDao() {
        return cangkuMaterialInfoDao;
    }

    public InventoryDao getInventoryDao() {
        return inventoryDao;
    }

    public LocalAppDao getLocalAppDao() {
        return localAppDao;
    }

    public MaterialInfoDao getMaterialInfoDao() {
        return materialInfoDao;
    }

    public MovieCollectDao getMovieCollectDao() {
        return movieCollectDao;
    }

    public ShoppingCartDao getShoppingCartDao() {
        return shoppingCartDao;
    }

    public StockInfoDao getStockInfoDao() {
        return stockInfoDao;
    }

}
