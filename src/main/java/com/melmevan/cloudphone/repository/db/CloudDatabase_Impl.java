/*
 * Creates, drops and checks the SQLite schema for four tables and lazily hands out one instance of
 * each DAO. createOpenHelper wraps a RoomOpenHelper delegate that builds the tables on first
 * creation, drops them on destructive migration, and on open compares each live table against the
 * expected shape. The identity hash passed with the delegate is also written into
 * room_master_table, so Room can tell whether the stored schema matches. onOpen stores the opened
 * database and starts the invalidation tracker, which watches the same four tables named in
 * createInvalidationTracker. Each DAO receives this instance as its RoomDatabase, so all DAOs
 * share its transactions and change tracking.
 */
package com.melmevan.cloudphone.repository.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.melmevan.cloudphone.repository.dao.CloudPhoneDao;
import com.melmevan.cloudphone.repository.dao.CloudPhoneDao_Impl;
import com.melmevan.cloudphone.repository.dao.MessageDao;
import com.melmevan.cloudphone.repository.dao.MessageDao_Impl;
import com.melmevan.cloudphone.repository.dao.UserDao;
import com.melmevan.cloudphone.repository.dao.UserDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of CloudDatabase (version 3): the tables phone_info, user_info, phone_group
 * and notifications. Room.databaseBuilder finds it by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CloudDatabase_Impl extends CloudDatabase {
  // Null until userDao() first runs; volatile so the unlocked read in the getter sees an instance
  // fully built inside the synchronized block.
  private volatile UserDao _userDao;

  // Lazily created in cloudPhoneDao(); volatile for the same unlocked read.
  private volatile CloudPhoneDao _cloudPhoneDao;

  // Lazily created in messageDao(); volatile for the same unlocked read.
  private volatile MessageDao _messageDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 3 is the schema version that RoomOpenHelper compares with the stored database version to
    // decide whether migration has to run.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Each CREATE uses IF NOT EXISTS, and these column types and NOT NULL flags must match
        // onValidateSchema exactly, or the next open fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `phone_info` (`id` TEXT NOT NULL, `uid` TEXT NOT NULL, `name` TEXT NOT NULL, `system` TEXT NOT NULL, `phoneType` TEXT NOT NULL, `payType` TEXT NOT NULL, `status` INTEGER NOT NULL, `expire` TEXT NOT NULL, `cloudId` TEXT NOT NULL, `cloudName` TEXT NOT NULL, `cloudRegionId` TEXT NOT NULL, `cloudRegionName` TEXT NOT NULL, `cloudProductModelId` TEXT NOT NULL, `cloudProductModelName` TEXT NOT NULL, `cloudProductStatus` TEXT NOT NULL, `cloudStatus` TEXT NOT NULL, `dpi` TEXT NOT NULL, `storage` TEXT NOT NULL, `ram` TEXT NOT NULL, `cpu` TEXT NOT NULL, `group` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`uid` TEXT NOT NULL, `wechatUid` TEXT, `wxinfo` TEXT NOT NULL, `qqUid` TEXT, `qqinfo` TEXT NOT NULL, `nickname` TEXT NOT NULL, `gender` INTEGER NOT NULL, `avatar` TEXT NOT NULL, `imei` TEXT, `viped` INTEGER NOT NULL, `vipEndTime` TEXT, `registerTime` TEXT NOT NULL, `status` INTEGER NOT NULL, `phone` TEXT NOT NULL, `isTrialed` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `phone_group` (`name` TEXT NOT NULL, `desc` TEXT NOT NULL, `status` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `sort` INTEGER NOT NULL, `id` TEXT NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Non-unique index on phone_group.user; onValidateSchema expects it with ascending order,
        // so dropping or renaming it here breaks validation.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_phone_group_user` ON `phone_group` (`user`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `status` INTEGER NOT NULL, `message_time` INTEGER NOT NULL, `createTime` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Holds a single row, id 42, storing the identity hash; INSERT OR REPLACE overwrites that
        // row each time the tables are recreated.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8ecee105ce07e64ad542b120655bb76')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the four entity tables; room_master_table is kept, and its row is overwritten
        // when createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `phone_info`");
        db.execSQL("DROP TABLE IF EXISTS `user_info`");
        db.execSQL("DROP TABLE IF EXISTS `phone_group`");
        db.execSQL("DROP TABLE IF EXISTS `notifications`");
        // Registered callbacks are told about the destructive migration only after all four tables
        // are gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when the database file is first created, after createAllTables, passing the
        // event to registered callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored and the tracker initialized before user callbacks run, so onOpen
        // callbacks can already use this RoomDatabase and see tracked changes.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before migration steps alter tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // For each table, the expected shape is built from columns given as name, type, notNull,
        // primary-key position (1 for the key, 0 otherwise) and default, then compared with
        // TableInfo.read of the live table. The first mismatch returns false with an
        // Expected/Found message, and later tables are not checked.
        final HashMap<String, TableInfo.Column> _columnsPhoneInfo = new HashMap<String, TableInfo.Column>(21);
        _columnsPhoneInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("system", new TableInfo.Column("system", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("phoneType", new TableInfo.Column("phoneType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("payType", new TableInfo.Column("payType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("expire", new TableInfo.Column("expire", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("cloudId", new TableInfo.Column("cloudId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("cloudName", new TableInfo.Column("cloudName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("cloudRegionId", new TableInfo.Column("cloudRegionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("cloudRegionName", new TableInfo.Column("cloudRegionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("cloudProductModelId", new TableInfo.Column("cloudProductModelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("cloudProductModelName", new TableInfo.Column("cloudProductModelName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("cloudProductStatus", new TableInfo.Column("cloudProductStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("cloudStatus", new TableInfo.Column("cloudStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("dpi", new TableInfo.Column("dpi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("storage", new TableInfo.Column("storage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("ram", new TableInfo.Column("ram", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("cpu", new TableInfo.Column("cpu", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneInfo.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoneInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoneInfo = new TableInfo("phone_info", _columnsPhoneInfo, _foreignKeysPhoneInfo, _indicesPhoneInfo);
        final TableInfo _existingPhoneInfo = TableInfo.read(db, "phone_info");
        if (!_infoPhoneInfo.equals(_existingPhoneInfo)) {
          // The message names the table and its entity class and prints both shapes, so a schema
          // drift can be diagnosed from the error text alone.
          return new RoomOpenHelper.ValidationResult(false, "phone_info(com.melmevan.cloudphone.repository.entity.Phone).\n"
                  + " Expected:\n" + _infoPhoneInfo + "\n"
                  + " Found:\n" + _existingPhoneInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(15);
        _columnsUserInfo.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // wechatUid, qqUid, imei and vipEndTime are the only nullable user_info columns (notNull
        // false), matching the columns without NOT NULL in the CREATE statement.
        _columnsUserInfo.put("wechatUid", new TableInfo.Column("wechatUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("wxinfo", new TableInfo.Column("wxinfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("qqUid", new TableInfo.Column("qqUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("qqinfo", new TableInfo.Column("qqinfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("viped", new TableInfo.Column("viped", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("vipEndTime", new TableInfo.Column("vipEndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("registerTime", new TableInfo.Column("registerTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("isTrialed", new TableInfo.Column("isTrialed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(db, "user_info");
        if (!_infoUserInfo.equals(_existingUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "user_info(com.melmevan.cloudphone.repository.entity.User).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsPhoneGroup = new HashMap<String, TableInfo.Column>(7);
        _columnsPhoneGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneGroup.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneGroup.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneGroup.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneGroup.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhoneGroup.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoneGroup = new HashSet<TableInfo.Index>(1);
        // Must match the CREATE INDEX above: name index_phone_group_user, not unique, on user in
        // ascending order.
        _indicesPhoneGroup.add(new TableInfo.Index("index_phone_group_user", false, Arrays.asList("user"), Arrays.asList("ASC")));
        final TableInfo _infoPhoneGroup = new TableInfo("phone_group", _columnsPhoneGroup, _foreignKeysPhoneGroup, _indicesPhoneGroup);
        final TableInfo _existingPhoneGroup = TableInfo.read(db, "phone_group");
        if (!_infoPhoneGroup.equals(_existingPhoneGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "phone_group(com.melmevan.cloudphone.repository.entity.GroupInfo).\n"
                  + " Expected:\n" + _infoPhoneGroup + "\n"
                  + " Found:\n" + _existingPhoneGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(6);
        _columnsNotifications.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("message_time", new TableInfo.Column("message_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(db, "notifications");
        if (!_infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications(com.melmevan.cloudphone.repository.entity.Notification).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        // Reached only when all four tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c8ecee105ce07e64ad542b120655bb76", "c8ecee105ce07e64ad542b120655bb76");
    // The factory from the configuration builds the helper around this callback, so the create,
    // migrate and validate logic above runs whenever the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist here, so both maps are empty; the tracker watches writes
    // to the four listed tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "phone_info","user_info","phone_group","notifications");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread rejects a call made on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `phone_info`");
      _db.execSQL("DELETE FROM `user_info`");
      _db.execSQL("DELETE FROM `phone_group`");
      _db.execSQL("DELETE FROM `notifications`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in the finally, even if a delete failed. The cursor is closed at once because only
      // the checkpoint's side effect is needed: a full WAL checkpoint copies the emptied pages
      // into the main file. VACUUM then shrinks the file, but it is skipped while an outer
      // transaction is still open, because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // One entry per DAO interface, holding the converter classes that DAO needs; MessageDao
    // contributes an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CloudPhoneDao.class, CloudPhoneDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared for this schema, so the list is empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public UserDao userDao() {
    // Double-checked creation: the unlocked read skips the lock once the DAO exists, and the
    // second null check inside the lock stops two racing threads from building two UserDao_Impl
    // instances.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public CloudPhoneDao cloudPhoneDao() {
    // Same double-checked pattern, giving one CloudPhoneDao_Impl per database.
    if (_cloudPhoneDao != null) {
      return _cloudPhoneDao;
    } else {
      synchronized(this) {
        if(_cloudPhoneDao == null) {
          _cloudPhoneDao = new CloudPhoneDao_Impl(this);
        }
        return _cloudPhoneDao;
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    // Same double-checked pattern, giving one MessageDao_Impl per database, built with this
    // instance as its RoomDatabase.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }
}
