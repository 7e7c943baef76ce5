/*
 * Maps Phone and GroupInfo objects to rows of phone_info and phone_group and back, through
 * statement adapters and shared statements built once in the constructor and bound to the same
 * RoomDatabase. Suspend methods hand a Callable to CoroutinesRoom.execute, the observe methods
 * wrap one in a Flow that reruns it when a watched table changes, and updatePhone and
 * getPhoneWithGroup run on the caller's thread. Each write runs inside its own transaction, so a
 * failure part-way through leaves no partial change. The top-level reads find columns by name,
 * build one object per row and close the cursor before returning.
 */
package com.melmevan.cloudphone.repository.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melmevan.cloudphone.repository.entity.GroupInfo;
import com.melmevan.cloudphone.repository.entity.GroupInfoWithPhones;
import com.melmevan.cloudphone.repository.entity.Phone;
import com.melmevan.cloudphone.repository.entity.PhoneWithGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of CloudPhoneDao over phone_info and phone_group. The relations are filled
 * by a second query per relation, keyed by phone_group.id = phone_info.group.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CloudPhoneDao_Impl implements CloudPhoneDao {
  // The database that every adapter, shared statement and query below runs against; the Callables
  // also use it to open and end their transactions.
  private final RoomDatabase db;

  // Writes Phone rows with INSERT OR REPLACE; insertOrReplacePhone uses it for a whole list at
  // once.
  private final EntityInsertionAdapter<Phone> __insertionAdapterOfPhone;

  // Writes GroupInfo rows the same way; both insertOrReplaceGroup overloads share it.
  private final EntityInsertionAdapter<GroupInfo> __insertionAdapterOfGroupInfo;

  // Deletes one phone_group row by its id; used by deleteGroup.
  private final EntityDeletionOrUpdateAdapter<GroupInfo> __deletionAdapterOfGroupInfo;

  // Rewrites every column of the phone_info row whose id matches; used by updatePhone.
  private final EntityDeletionOrUpdateAdapter<Phone> __updateAdapterOfPhone;

  // One reusable DELETE statement for a user's phones; acquire and release in deletePhoneByUid
  // hand it out and take it back.
  private final SharedSQLiteStatement __preparedStmtOfDeletePhoneByUid;

  // The same for phone_group rows, keyed on the user column rather than uid.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupByUid;

  // Builds every adapter and shared statement once; each keeps the SQL from its createQuery and
  // binds fresh values on each call, so one instance serves all calls on this database.
  public CloudPhoneDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfPhone = new EntityInsertionAdapter<Phone>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a unique key makes
        // SQLite delete the clashing row and insert the new one, so a clash overwrites data
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `phone_info` (`id`,`uid`,`name`,`system`,`phoneType`,`payType`,`status`,`expire`,`cloudId`,`cloudName`,`cloudRegionId`,`cloudRegionName`,`cloudProductModelId`,`cloudProductModelName`,`cloudProductStatus`,`cloudStatus`,`dpi`,`storage`,`ram`,`cpu`,`group`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Phone value) {
        // Placeholders are 1-based and follow the column list in the query above: position 2 is
        // the uid column, filled from getUser.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getUser());
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getSystem());
        stmt.bindString(5, value.getPhoneType());
        stmt.bindString(6, value.getPayType());
        // SQLite has no boolean type, so status is stored as 1 for true and 0 for false; the
        // readers below turn any non-zero value back into true.
        final int _tmpStatus = value.getStatus() ? 1 : 0;
        stmt.bindLong(7, _tmpStatus);
        stmt.bindString(8, value.getExpire());
        stmt.bindString(9, value.getCloudId());
        stmt.bindString(10, value.getCloudName());
        stmt.bindString(11, value.getCloudRegionId());
        stmt.bindString(12, value.getCloudRegionName());
        stmt.bindString(13, value.getCloudProductModelId());
        stmt.bindString(14, value.getCloudProductModelName());
        stmt.bindString(15, value.getCloudProductStatus());
        stmt.bindString(16, value.getCloudStatus());
        stmt.bindString(17, value.getDpi());
        stmt.bindString(18, value.getStorage());
        stmt.bindString(19, value.getRam());
        stmt.bindString(20, value.getCpu());
        // The group column, the key the phone relations join on, takes getGroupId.
        stmt.bindString(21, value.getGroupId());
      }
    };
    this.__insertionAdapterOfGroupInfo = new EntityInsertionAdapter<GroupInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `phone_group` (`name`,`desc`,`status`,`createTime`,`sort`,`id`,`user`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupInfo value) {
        // Positions follow the phone_group column list, in which id is sixth and user last, not
        // first.
        stmt.bindString(1, value.getName());
        stmt.bindString(2, value.getDesc());
        final int _tmpStatus = value.getStatus() ? 1 : 0;
        stmt.bindLong(3, _tmpStatus);
        stmt.bindString(4, value.getCreateTime());
        // sort is written as an integer; the group queries order by this column.
        stmt.bindLong(5, value.getSort());
        stmt.bindString(6, value.getId());
        stmt.bindString(7, value.getUser());
      }
    };
    this.__deletionAdapterOfGroupInfo = new EntityDeletionOrUpdateAdapter<GroupInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `phone_group` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupInfo value) {
        // Only the id is bound, so the other fields of the passed group play no part in which row
        // is deleted.
        stmt.bindString(1, value.getId());
      }
    };
    // Update adapter: handleMultiple binds and runs this statement once per Phone.
    this.__updateAdapterOfPhone = new EntityDeletionOrUpdateAdapter<Phone>(__db) {
      @Override
      public String createQuery() {
        // The key comes last, after the 21 columns that are set.
        return "UPDATE OR REPLACE `phone_info` SET `id` = ?,`uid` = ?,`name` = ?,`system` = ?,`phoneType` = ?,`payType` = ?,`status` = ?,`expire` = ?,`cloudId` = ?,`cloudName` = ?,`cloudRegionId` = ?,`cloudRegionName` = ?,`cloudProductModelId` = ?,`cloudProductModelName` = ?,`cloudProductStatus` = ?,`cloudStatus` = ?,`dpi` = ?,`storage` = ?,`ram` = ?,`cpu` = ?,`group` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Phone value) {
        // Positions 1 to 21 use the same column-to-getter mapping as the insert adapter, so a
        // change to Phone's columns has to be made in both bindings.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getUser());
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getSystem());
        stmt.bindString(5, value.getPhoneType());
        stmt.bindString(6, value.getPayType());
        final int _tmpStatus = value.getStatus() ? 1 : 0;
        stmt.bindLong(7, _tmpStatus);
        stmt.bindString(8, value.getExpire());
        stmt.bindString(9, value.getCloudId());
        stmt.bindString(10, value.getCloudName());
        stmt.bindString(11, value.getCloudRegionId());
        stmt.bindString(12, value.getCloudRegionName());
        stmt.bindString(13, value.getCloudProductModelId());
        stmt.bindString(14, value.getCloudProductModelName());
        stmt.bindString(15, value.getCloudProductStatus());
        stmt.bindString(16, value.getCloudStatus());
        stmt.bindString(17, value.getDpi());
        stmt.bindString(18, value.getStorage());
        stmt.bindString(19, value.getRam());
        stmt.bindString(20, value.getCpu());
        stmt.bindString(21, value.getGroupId());
        // The WHERE key and the SET value for id both come from getId, so this update never moves
        // a row to a different id.
        stmt.bindString(22, value.getId());
      }
    };
    this.__preparedStmtOfDeletePhoneByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every phone whose uid column equals the bound argument; zero matches is not an
        // error.
        return "DELETE FROM phone_info where `uid`=?";
      }
    };
    this.__preparedStmtOfDeleteGroupByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // phone_group stores the owner in a column named user, so the same uid value is matched
        // against user here.
        return "DELETE FROM phone_group where `user`=?";
      }
    };
  }

  // Suspends while the list is written; true picks the database's transaction dispatcher for the
  // Callable, which then opens the transaction itself. Three phones give three row ids in list
  // order; an empty list writes nothing and returns an empty list.
  @Override
  public Object insertOrReplacePhone(final List<Phone> phones,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // beginTransaction, setTransactionSuccessful and endTransaction form the
        // commit-or-rollback pattern used by every write in this class.
        db.beginTransaction();
        try {
          // One row id per phone, in the order of the list.
          List<Long> _result = __insertionAdapterOfPhone.insertAndReturnIdsList(phones);
          // Reached only if every insert succeeded; if the third of three phones throws, this is
          // skipped, endTransaction rolls back, and none of the three stays stored.
          db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on both paths: it commits when the transaction was marked successful and rolls
          // back otherwise.
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrReplaceGroup(final GroupInfo group,
      Continuation<? super Long> $completion) {
    // Single-group form: one insert, one transaction, one row id back.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // The value is the SQLite rowid of the inserted row, not the group's string id.
          long _result = __insertionAdapterOfGroupInfo.insertAndReturnId(group);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // List form of the call above; the row ids come back in list order, and all groups commit or
  // roll back together.
  @Override
  public Object insertOrReplaceGroup(final List<GroupInfo> groups,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfGroupInfo.insertAndReturnIdsList(groups);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes by the group's id inside a transaction; a group with no matching row leaves the table
  // unchanged and the call still returns normally.
  @Override
  public Object deleteGroup(final GroupInfo group, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle binds the group's id and runs the DELETE once.
          __deletionAdapterOfGroupInfo.handle(group);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocks the calling thread until done. handleMultiple runs the UPDATE once per phone in list
  // order; a phone whose id has no row changes nothing, and an empty list commits an empty
  // transaction.
  @Override
  public void updatePhone(final List<Phone> phones) {
    // Not a suspend function, so it must not be called on the main thread.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfPhone.handleMultiple(phones);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // The shared statement is acquired before the transaction and released in the outer finally, so
  // it goes back to its owner whether the delete commits, rolls back or throws.
  @Override
  public Object deletePhoneByUid(final String uid, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the prepared statement; if another call is still holding it, a new
        // statement is made for this call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhoneByUid.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, uid);
        try {
          db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of deleted rows, which is not used.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeletePhoneByUid.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same shape as deletePhoneByUid but for phone_group; the two are separate calls with separate
  // transactions, so removing a user's phones and groups together takes both calls.
  @Override
  public Object deleteGroupByUid(final String uid, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupByUid.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, uid);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteGroupByUid.release(_stmt);
        }
      }
    }, $completion);
  }

  // Reads all phones whose group column equals groupId; without ORDER BY, the row order is
  // whatever SQLite returns. No match gives an empty list, never null.
  @Override
  public Object getPhoneByGid(final String groupId, Continuation<? super List<Phone>> $completion) {
    final String _sql = "SELECT * FROM phone_info where `group`=?";
    // acquire takes a pooled query object for this SQL with one argument slot; the finally below
    // gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, groupId);
    // Lets cancelling the calling coroutine cancel the running query instead of waiting for it;
    // false on the next line makes this a plain read rather than transactional work.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Phone>>() {
      @Override
      public List<Phone> call() throws Exception {
        // false means the cursor is used as SQLite returns it, with no copy.
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          // Indexes are looked up by column name once, before the loop; a column missing from
          // SELECT * makes getColumnIndexOrThrow throw instead of a wrong column being read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfPhoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneType");
          final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "payType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
          final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudId");
          final int _cursorIndexOfCloudName = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudName");
          final int _cursorIndexOfCloudRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudRegionId");
          final int _cursorIndexOfCloudRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudRegionName");
          final int _cursorIndexOfCloudProductModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudProductModelId");
          final int _cursorIndexOfCloudProductModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudProductModelName");
          final int _cursorIndexOfCloudProductStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudProductStatus");
          final int _cursorIndexOfCloudStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudStatus");
          final int _cursorIndexOfDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "dpi");
          final int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "storage");
          final int _cursorIndexOfRam = CursorUtil.getColumnIndexOrThrow(_cursor, "ram");
          final int _cursorIndexOfCpu = CursorUtil.getColumnIndexOrThrow(_cursor, "cpu");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          // Sized to the row count so the list does not grow while it fills.
          final List<Phone> _result = new ArrayList<Phone>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and an
          // empty result skips the loop.
          while (_cursor.moveToNext()) {
            final Phone _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUser;
            _tmpUser = _cursor.getString(_cursorIndexOfUser);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSystem;
            _tmpSystem = _cursor.getString(_cursorIndexOfSystem);
            final String _tmpPhoneType;
            _tmpPhoneType = _cursor.getString(_cursorIndexOfPhoneType);
            final String _tmpPayType;
            _tmpPayType = _cursor.getString(_cursorIndexOfPayType);
            final boolean _tmpStatus;
            // Example: a stored 1 gives true, 0 gives false, and any other non-zero value also
            // gives true.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
            final String _tmpExpire;
            _tmpExpire = _cursor.getString(_cursorIndexOfExpire);
            final String _tmpCloudId;
            _tmpCloudId = _cursor.getString(_cursorIndexOfCloudId);
            final String _tmpCloudName;
            _tmpCloudName = _cursor.getString(_cursorIndexOfCloudName);
            final String _tmpCloudRegionId;
            _tmpCloudRegionId = _cursor.getString(_cursorIndexOfCloudRegionId);
            final String _tmpCloudRegionName;
            _tmpCloudRegionName = _cursor.getString(_cursorIndexOfCloudRegionName);
            final String _tmpCloudProductModelId;
            _tmpCloudProductModelId = _cursor.getString(_cursorIndexOfCloudProductModelId);
            final String _tmpCloudProductModelName;
            _tmpCloudProductModelName = _cursor.getString(_cursorIndexOfCloudProductModelName);
            final String _tmpCloudProductStatus;
            _tmpCloudProductStatus = _cursor.getString(_cursorIndexOfCloudProductStatus);
            final String _tmpCloudStatus;
            _tmpCloudStatus = _cursor.getString(_cursorIndexOfCloudStatus);
            final String _tmpDpi;
            _tmpDpi = _cursor.getString(_cursorIndexOfDpi);
            final String _tmpStorage;
            _tmpStorage = _cursor.getString(_cursorIndexOfStorage);
            final String _tmpRam;
            _tmpRam = _cursor.getString(_cursorIndexOfRam);
            final String _tmpCpu;
            _tmpCpu = _cursor.getString(_cursorIndexOfCpu);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            // Arguments follow Phone's constructor order, which matches the column order used when
            // binding; the uid column fills the second argument.
            _item = new Phone(_tmpId,_tmpUser,_tmpName,_tmpSystem,_tmpPhoneType,_tmpPayType,_tmpStatus,_tmpExpire,_tmpCloudId,_tmpCloudName,_tmpCloudRegionId,_tmpCloudRegionName,_tmpCloudProductModelId,_tmpCloudProductModelName,_tmpCloudProductStatus,_tmpCloudStatus,_tmpDpi,_tmpStorage,_tmpRam,_tmpCpu,_tmpGroupId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed here and the query released on the next line whether mapping
          // succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same mapping as getPhoneByGid, filtered on the uid column; a one-time read of the rows that
  // observePhoneByUid streams.
  @Override
  public Object getPhoneByUid(final String uid, Continuation<? super List<Phone>> $completion) {
    final String _sql = "SELECT * FROM phone_info where `uid`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Phone>>() {
      @Override
      public List<Phone> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfPhoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneType");
          final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "payType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
          final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudId");
          final int _cursorIndexOfCloudName = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudName");
          final int _cursorIndexOfCloudRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudRegionId");
          final int _cursorIndexOfCloudRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudRegionName");
          final int _cursorIndexOfCloudProductModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudProductModelId");
          final int _cursorIndexOfCloudProductModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudProductModelName");
          final int _cursorIndexOfCloudProductStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudProductStatus");
          final int _cursorIndexOfCloudStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudStatus");
          final int _cursorIndexOfDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "dpi");
          final int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "storage");
          final int _cursorIndexOfRam = CursorUtil.getColumnIndexOrThrow(_cursor, "ram");
          final int _cursorIndexOfCpu = CursorUtil.getColumnIndexOrThrow(_cursor, "cpu");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final List<Phone> _result = new ArrayList<Phone>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Phone _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUser;
            _tmpUser = _cursor.getString(_cursorIndexOfUser);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSystem;
            _tmpSystem = _cursor.getString(_cursorIndexOfSystem);
            final String _tmpPhoneType;
            _tmpPhoneType = _cursor.getString(_cursorIndexOfPhoneType);
            final String _tmpPayType;
            _tmpPayType = _cursor.getString(_cursorIndexOfPayType);
            final boolean _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
            final String _tmpExpire;
            _tmpExpire = _cursor.getString(_cursorIndexOfExpire);
            final String _tmpCloudId;
            _tmpCloudId = _cursor.getString(_cursorIndexOfCloudId);
            final String _tmpCloudName;
            _tmpCloudName = _cursor.getString(_cursorIndexOfCloudName);
            final String _tmpCloudRegionId;
            _tmpCloudRegionId = _cursor.getString(_cursorIndexOfCloudRegionId);
            final String _tmpCloudRegionName;
            _tmpCloudRegionName = _cursor.getString(_cursorIndexOfCloudRegionName);
            final String _tmpCloudProductModelId;
            _tmpCloudProductModelId = _cursor.getString(_cursorIndexOfCloudProductModelId);
            final String _tmpCloudProductModelName;
            _tmpCloudProductModelName = _cursor.getString(_cursorIndexOfCloudProductModelName);
            final String _tmpCloudProductStatus;
            _tmpCloudProductStatus = _cursor.getString(_cursorIndexOfCloudProductStatus);
            final String _tmpCloudStatus;
            _tmpCloudStatus = _cursor.getString(_cursorIndexOfCloudStatus);
            final String _tmpDpi;
            _tmpDpi = _cursor.getString(_cursorIndexOfDpi);
            final String _tmpStorage;
            _tmpStorage = _cursor.getString(_cursorIndexOfStorage);
            final String _tmpRam;
            _tmpRam = _cursor.getString(_cursorIndexOfRam);
            final String _tmpCpu;
            _tmpCpu = _cursor.getString(_cursorIndexOfCpu);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _item = new Phone(_tmpId,_tmpUser,_tmpName,_tmpSystem,_tmpPhoneType,_tmpPayType,_tmpStatus,_tmpExpire,_tmpCloudId,_tmpCloudName,_tmpCloudRegionId,_tmpCloudRegionName,_tmpCloudProductModelId,_tmpCloudProductModelName,_tmpCloudProductStatus,_tmpCloudStatus,_tmpDpi,_tmpStorage,_tmpRam,_tmpCpu,_tmpGroupId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Nothing runs until the Flow is collected; the query then runs once and again after each change
  // to phone_info, emitting the whole list every time, even when the change touched another user's
  // phones.
  @Override
  public Flow<List<Phone>> observePhoneByUid(final String uid) {
    final String _sql = "SELECT * FROM phone_info where `uid`=?";
    // The bound statement is made once per Flow and reused for every rerun, which is why it is not
    // released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uid);
    // Only phone_info is watched, so changes to phone_group alone trigger no new emission.
    return CoroutinesRoom.createFlow(db, false, new String[]{"phone_info"}, new Callable<List<Phone>>() {
      @Override
      public List<Phone> call() throws Exception {
        // No cancellation signal is passed here, unlike the suspend reads.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfPhoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneType");
          final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "payType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
          final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudId");
          final int _cursorIndexOfCloudName = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudName");
          final int _cursorIndexOfCloudRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudRegionId");
          final int _cursorIndexOfCloudRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudRegionName");
          final int _cursorIndexOfCloudProductModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudProductModelId");
          final int _cursorIndexOfCloudProductModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudProductModelName");
          final int _cursorIndexOfCloudProductStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudProductStatus");
          final int _cursorIndexOfCloudStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudStatus");
          final int _cursorIndexOfDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "dpi");
          final int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "storage");
          final int _cursorIndexOfRam = CursorUtil.getColumnIndexOrThrow(_cursor, "ram");
          final int _cursorIndexOfCpu = CursorUtil.getColumnIndexOrThrow(_cursor, "cpu");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final List<Phone> _result = new ArrayList<Phone>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Phone _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUser;
            _tmpUser = _cursor.getString(_cursorIndexOfUser);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSystem;
            _tmpSystem = _cursor.getString(_cursorIndexOfSystem);
            final String _tmpPhoneType;
            _tmpPhoneType = _cursor.getString(_cursorIndexOfPhoneType);
            final String _tmpPayType;
            _tmpPayType = _cursor.getString(_cursorIndexOfPayType);
            final boolean _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
            final String _tmpExpire;
            _tmpExpire = _cursor.getString(_cursorIndexOfExpire);
            final String _tmpCloudId;
            _tmpCloudId = _cursor.getString(_cursorIndexOfCloudId);
            final String _tmpCloudName;
            _tmpCloudName = _cursor.getString(_cursorIndexOfCloudName);
            final String _tmpCloudRegionId;
            _tmpCloudRegionId = _cursor.getString(_cursorIndexOfCloudRegionId);
            final String _tmpCloudRegionName;
            _tmpCloudRegionName = _cursor.getString(_cursorIndexOfCloudRegionName);
            final String _tmpCloudProductModelId;
            _tmpCloudProductModelId = _cursor.getString(_cursorIndexOfCloudProductModelId);
            final String _tmpCloudProductModelName;
            _tmpCloudProductModelName = _cursor.getString(_cursorIndexOfCloudProductModelName);
            final String _tmpCloudProductStatus;
            _tmpCloudProductStatus = _cursor.getString(_cursorIndexOfCloudProductStatus);
            final String _tmpCloudStatus;
            _tmpCloudStatus = _cursor.getString(_cursorIndexOfCloudStatus);
            final String _tmpDpi;
            _tmpDpi = _cursor.getString(_cursorIndexOfDpi);
            final String _tmpStorage;
            _tmpStorage = _cursor.getString(_cursorIndexOfStorage);
            final String _tmpRam;
            _tmpRam = _cursor.getString(_cursorIndexOfRam);
            final String _tmpCpu;
            _tmpCpu = _cursor.getString(_cursorIndexOfCpu);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _item = new Phone(_tmpId,_tmpUser,_tmpName,_tmpSystem,_tmpPhoneType,_tmpPayType,_tmpStatus,_tmpExpire,_tmpCloudId,_tmpCloudName,_tmpCloudRegionId,_tmpCloudRegionName,_tmpCloudProductModelId,_tmpCloudProductModelName,_tmpCloudProductStatus,_tmpCloudStatus,_tmpDpi,_tmpStorage,_tmpRam,_tmpCpu,_tmpGroupId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement has to stay bound for the next rerun.
          _cursor.close();
        }
      }

      // The pooled statement goes back when this Callable is garbage-collected, since the Flow may
      // rerun it at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A user's groups ordered by sort from low to high; groups with equal sort values have no
  // defined order among themselves.
  @Override
  public Object getGroupByUid(final String uid, Continuation<? super List<GroupInfo>> $completion) {
    final String _sql = "SELECT * FROM phone_group where `user`=? order by sort ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<GroupInfo>>() {
      @Override
      public List<GroupInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final List<GroupInfo> _result = new ArrayList<GroupInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupInfo _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDesc;
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            final boolean _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
            final String _tmpCreateTime;
            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            final int _tmpSort;
            // sort is read back as an int; it was written from getSort through bindLong.
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUser;
            _tmpUser = _cursor.getString(_cursorIndexOfUser);
            // GroupInfo arguments follow the phone_group column order: name, desc, status,
            // createTime, sort, id, user.
            _item = new GroupInfo(_tmpName,_tmpDesc,_tmpStatus,_tmpCreateTime,_tmpSort,_tmpId,_tmpUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Streams the same rows as getGroupByUid; only phone_group is watched, so editing a phone does
  // not re-emit the groups.
  @Override
  public Flow<List<GroupInfo>> observeGroupByUid(final String uid) {
    final String _sql = "SELECT * FROM phone_group where `user`=? order by sort ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uid);
    return CoroutinesRoom.createFlow(db, false, new String[]{"phone_group"}, new Callable<List<GroupInfo>>() {
      @Override
      public List<GroupInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final List<GroupInfo> _result = new ArrayList<GroupInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupInfo _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDesc;
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            final boolean _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
            final String _tmpCreateTime;
            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUser;
            _tmpUser = _cursor.getString(_cursorIndexOfUser);
            _item = new GroupInfo(_tmpName,_tmpDesc,_tmpStatus,_tmpCreateTime,_tmpSort,_tmpId,_tmpUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads a user's groups in sort order and attaches each group's phones. The cursor is read
  // twice: the first pass collects group ids, one IN query fills their phone lists, and the second
  // pass builds the results. Example: groups g1 (sort 1) and g2 (sort 2) with phones p1 and p2 in
  // g1 give g1 with p1 and p2, then g2 with an empty list.
  @Override
  public Object getGroupWithPhoneByUid(final String uid,
      Continuation<? super List<GroupInfoWithPhones>> $completion) {
    final String _sql = "SELECT * FROM phone_group where `user`=? order by sort ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The groups and their phones are read in one transaction, so both queries see the same data.
    return CoroutinesRoom.execute(db, true, _cancellationSignal, new Callable<List<GroupInfoWithPhones>>() {
      @Override
      public List<GroupInfoWithPhones> call() throws Exception {
        // Opened before the first query and ended in the outer finally, after the cursor has been
        // closed.
        db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(db, _statement, true, _cancellationSignal);
          try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            // Keys are group ids; each value starts empty and is filled by the fetch helper with
            // the phones whose group column matches.
            final ArrayMap<String, ArrayList<Phone>> _collectionPhones = new ArrayMap<String, ArrayList<Phone>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              // A null id cannot serve as a key here, so that group gets no entry.
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                // Duplicate ids share one list: if two rows both carry id g1, one entry is made
                // and both results get the same list.
                if (!_collectionPhones.containsKey(_tmpKey)) {
                  _collectionPhones.put(_tmpKey, new ArrayList<Phone>());
                }
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts again at row
            // one.
            _cursor.moveToPosition(-1);
            // Runs the second query inside the same transaction and appends each matching phone to
            // its group's list.
            __fetchRelationshipphoneInfoAscomMelmevanCloudphoneRepositoryEntityPhone(_collectionPhones);
            // Sized to the group rows, since each row yields exactly one result.
            final List<GroupInfoWithPhones> _result = new ArrayList<GroupInfoWithPhones>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final GroupInfoWithPhones _item;
              final GroupInfo _tmpGroupInfo;
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpDesc;
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
              final boolean _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
              final String _tmpCreateTime;
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
              final int _tmpSort;
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpUser;
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
              _tmpGroupInfo = new GroupInfo(_tmpName,_tmpDesc,_tmpStatus,_tmpCreateTime,_tmpSort,_tmpId,_tmpUser);
              final ArrayList<Phone> _tmpPhonesCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                // Never null here: every non-null id was put into the map in the first pass, and
                // the fetch only adds to the lists.
                _tmpPhonesCollection = _collectionPhones.get(_tmpKey_1);
              } else {
                // A group with a null id gets a fresh empty list, so it appears with no phones
                // rather than failing.
                _tmpPhonesCollection = new ArrayList<Phone>();
              }
              _item = new GroupInfoWithPhones(_tmpGroupInfo,_tmpPhonesCollection);
              _result.add(_item);
            }
            // Marked successful only after both queries and the mapping finish; nothing is
            // written, so this just ends the read transaction normally.
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reruns the full two-query read whenever either table changes and emits a new list.
  @Override
  public Flow<List<GroupInfoWithPhones>> observeGroupWithPhoneByUid(final String uid) {
    final String _sql = "SELECT * FROM phone_group where `user`=? order by sort ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uid);
    // Both tables are watched: a change to a phone re-emits the groups holding it.
    return CoroutinesRoom.createFlow(db, true, new String[]{"phone_info", "phone_group"}, new Callable<List<GroupInfoWithPhones>>() {
      @Override
      public List<GroupInfoWithPhones> call() throws Exception {
        // Each rerun begins its own transaction, so the groups and their phones come from one
        // state of the database.
        db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(db, _statement, true, null);
          try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final ArrayMap<String, ArrayList<Phone>> _collectionPhones = new ArrayMap<String, ArrayList<Phone>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionPhones.containsKey(_tmpKey)) {
                  _collectionPhones.put(_tmpKey, new ArrayList<Phone>());
                }
              }
            }
            // Same rewind as in getGroupWithPhoneByUid, needed before the second pass over this
            // cursor.
            _cursor.moveToPosition(-1);
            __fetchRelationshipphoneInfoAscomMelmevanCloudphoneRepositoryEntityPhone(_collectionPhones);
            final List<GroupInfoWithPhones> _result = new ArrayList<GroupInfoWithPhones>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final GroupInfoWithPhones _item;
              final GroupInfo _tmpGroupInfo;
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpDesc;
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
              final boolean _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
              final String _tmpCreateTime;
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
              final int _tmpSort;
              _tmpSort = _cursor.getInt(_cursorIndexOfSort);
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpUser;
              _tmpUser = _cursor.getString(_cursorIndexOfUser);
              _tmpGroupInfo = new GroupInfo(_tmpName,_tmpDesc,_tmpStatus,_tmpCreateTime,_tmpSort,_tmpId,_tmpUser);
              final ArrayList<Phone> _tmpPhonesCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                _tmpPhonesCollection = _collectionPhones.get(_tmpKey_1);
              } else {
                _tmpPhonesCollection = new ArrayList<Phone>();
              }
              _item = new GroupInfoWithPhones(_tmpGroupInfo,_tmpPhonesCollection);
              _result.add(_item);
            }
            db.setTransactionSuccessful();
            return _result;
          } finally {
            // The statement is not released here because later reruns of this Flow reuse it.
            _cursor.close();
          }
        } finally {
          db.endTransaction();
        }
      }

      // As in the other observe methods, the pooled statement is given back only when this
      // Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocks the caller. Reads the phone with this id and the group its group column points to;
  // returns null when no phone matches and throws IllegalStateException when the phone exists but
  // its group row does not. Example: phone p1 with group g1 and a phone_group row g1 give a
  // PhoneWithGroup pairing the two.
  @Override
  public PhoneWithGroup getPhoneWithGroup(final String id) {
    final String _sql = "SELECT * FROM phone_info  WHERE `id`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws if it is.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
        final int _cursorIndexOfPhoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneType");
        final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "payType");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
        final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudId");
        final int _cursorIndexOfCloudName = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudName");
        final int _cursorIndexOfCloudRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudRegionId");
        final int _cursorIndexOfCloudRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudRegionName");
        final int _cursorIndexOfCloudProductModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudProductModelId");
        final int _cursorIndexOfCloudProductModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudProductModelName");
        final int _cursorIndexOfCloudProductStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudProductStatus");
        final int _cursorIndexOfCloudStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudStatus");
        final int _cursorIndexOfDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "dpi");
        final int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "storage");
        final int _cursorIndexOfRam = CursorUtil.getColumnIndexOrThrow(_cursor, "ram");
        final int _cursorIndexOfCpu = CursorUtil.getColumnIndexOrThrow(_cursor, "cpu");
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
        // Group id to GroupInfo; values start as null placeholders that the fetch helper replaces
        // with the rows it finds.
        final ArrayMap<String, GroupInfo> _collectionGroupInfo = new ArrayMap<String, GroupInfo>();
        // Visits every row, though only the first becomes the result, so the group ids of all
        // matching rows are fetched.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfGroupId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfGroupId);
          }
          if (_tmpKey != null) {
            // null marks the id as wanted; a key that no phone_group row matches keeps its null.
            _collectionGroupInfo.put(_tmpKey, null);
          }
        }
        _cursor.moveToPosition(-1);
        // One query fetches the groups for the collected ids and fills the placeholders.
        __fetchRelationshipphoneGroupAscomMelmevanCloudphoneRepositoryEntityGroupInfo(_collectionGroupInfo);
        final PhoneWithGroup _result;
        // Only the first row becomes the result.
        if (_cursor.moveToFirst()) {
          final Phone _tmpPhone;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpUser;
          _tmpUser = _cursor.getString(_cursorIndexOfUser);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpSystem;
          _tmpSystem = _cursor.getString(_cursorIndexOfSystem);
          final String _tmpPhoneType;
          _tmpPhoneType = _cursor.getString(_cursorIndexOfPhoneType);
          final String _tmpPayType;
          _tmpPayType = _cursor.getString(_cursorIndexOfPayType);
          final boolean _tmpStatus;
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
          final String _tmpExpire;
          _tmpExpire = _cursor.getString(_cursorIndexOfExpire);
          final String _tmpCloudId;
          _tmpCloudId = _cursor.getString(_cursorIndexOfCloudId);
          final String _tmpCloudName;
          _tmpCloudName = _cursor.getString(_cursorIndexOfCloudName);
          final String _tmpCloudRegionId;
          _tmpCloudRegionId = _cursor.getString(_cursorIndexOfCloudRegionId);
          final String _tmpCloudRegionName;
          _tmpCloudRegionName = _cursor.getString(_cursorIndexOfCloudRegionName);
          final String _tmpCloudProductModelId;
          _tmpCloudProductModelId = _cursor.getString(_cursorIndexOfCloudProductModelId);
          final String _tmpCloudProductModelName;
          _tmpCloudProductModelName = _cursor.getString(_cursorIndexOfCloudProductModelName);
          final String _tmpCloudProductStatus;
          _tmpCloudProductStatus = _cursor.getString(_cursorIndexOfCloudProductStatus);
          final String _tmpCloudStatus;
          _tmpCloudStatus = _cursor.getString(_cursorIndexOfCloudStatus);
          final String _tmpDpi;
          _tmpDpi = _cursor.getString(_cursorIndexOfDpi);
          final String _tmpStorage;
          _tmpStorage = _cursor.getString(_cursorIndexOfStorage);
          final String _tmpRam;
          _tmpRam = _cursor.getString(_cursorIndexOfRam);
          final String _tmpCpu;
          _tmpCpu = _cursor.getString(_cursorIndexOfCpu);
          final String _tmpGroupId;
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
          _tmpPhone = new Phone(_tmpId,_tmpUser,_tmpName,_tmpSystem,_tmpPhoneType,_tmpPayType,_tmpStatus,_tmpExpire,_tmpCloudId,_tmpCloudName,_tmpCloudRegionId,_tmpCloudRegionName,_tmpCloudProductModelId,_tmpCloudProductModelName,_tmpCloudProductStatus,_tmpCloudStatus,_tmpDpi,_tmpStorage,_tmpRam,_tmpCpu,_tmpGroupId);
          final GroupInfo _tmpGroupInfo;
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfGroupId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfGroupId);
          }
          if (_tmpKey_1 != null) {
            _tmpGroupInfo = _collectionGroupInfo.get(_tmpKey_1);
          } else {
            _tmpGroupInfo = null;
          }
          // Example: a phone whose group is g9, with no phone_group row of id g9, leaves the map's
          // value null, so this throws; a phone whose group is null throws too.
          if (_tmpGroupInfo == null) {
            throw new IllegalStateException("Relationship item 'groupInfo' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'group' and entityColumn named 'id'.");
          }
          _result = new PhoneWithGroup(_tmpPhone,_tmpGroupInfo);
        } else {
          // No phone with this id: the method returns null and still ends the read transaction
          // normally.
          _result = null;
        }
        // Also reached when the result is null; a thrown IllegalStateException skips this line and
        // the transaction rolls back.
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  // An empty list: every column here is a string, an integer or a boolean stored as an integer, so
  // no type converters take part.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the lists in _map with phones: for keys g1 and g2 it runs the SELECT with WHERE group IN
  // (?,?), binds g1 to 1 and g2 to 2, then appends each row to the list under its group value. An
  // empty key set runs no query.
  private void __fetchRelationshipphoneInfoAscomMelmevanCloudphoneRepositoryEntityPhone(@NonNull final ArrayMap<String, ArrayList<Phone>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite takes at most MAX_BIND_PARAMETER_CNT arguments, so a larger key set is fetched in parts.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true marks the values as lists that the per-part calls fill in place.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipphoneInfoAscomMelmevanCloudphoneRepositoryEntityPhone(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`uid`,`name`,`system`,`phoneType`,`payType`,`status`,`expire`,`cloudId`,`cloudName`,`cloudRegionId`,`cloudRegionName`,`cloudProductModelId`,`cloudProductModelName`,`cloudProductStatus`,`cloudStatus`,`dpi`,`storage`,`ram`,`cpu`,`group` FROM `phone_info` WHERE `group` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key, comma-separated, so the IN list has exactly as many
    // placeholders as there are keys.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Every argument is a key; this SQL has no other placeholders.
    final int _argCount = 0 + _inputSize;
    // acquire sizes the pooled query for exactly _argCount arguments.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding follows the key set's iteration order, starting at position 1.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is begun here; both callers run this inside the transaction they opened.
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing; if group were absent, no list would be
      // filled and every group would keep an empty list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "group");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions that match the explicit SELECT list above, id at 0 and group at 20, so
      // reordering that list means changing these too.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfUser = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfSystem = 3;
      final int _cursorIndexOfPhoneType = 4;
      final int _cursorIndexOfPayType = 5;
      final int _cursorIndexOfStatus = 6;
      final int _cursorIndexOfExpire = 7;
      final int _cursorIndexOfCloudId = 8;
      final int _cursorIndexOfCloudName = 9;
      final int _cursorIndexOfCloudRegionId = 10;
      final int _cursorIndexOfCloudRegionName = 11;
      final int _cursorIndexOfCloudProductModelId = 12;
      final int _cursorIndexOfCloudProductModelName = 13;
      final int _cursorIndexOfCloudProductStatus = 14;
      final int _cursorIndexOfCloudStatus = 15;
      final int _cursorIndexOfDpi = 16;
      final int _cursorIndexOfStorage = 17;
      final int _cursorIndexOfRam = 18;
      final int _cursorIndexOfCpu = 19;
      final int _cursorIndexOfGroupId = 20;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // A null group value equals no key, so such a row is skipped below.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // A row whose group is not a key of _map is skipped; the IN clause already limits rows
          // to those keys.
          final ArrayList<Phone> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Phone _item_1;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUser;
            _tmpUser = _cursor.getString(_cursorIndexOfUser);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSystem;
            _tmpSystem = _cursor.getString(_cursorIndexOfSystem);
            final String _tmpPhoneType;
            _tmpPhoneType = _cursor.getString(_cursorIndexOfPhoneType);
            final String _tmpPayType;
            _tmpPayType = _cursor.getString(_cursorIndexOfPayType);
            final boolean _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
            final String _tmpExpire;
            _tmpExpire = _cursor.getString(_cursorIndexOfExpire);
            final String _tmpCloudId;
            _tmpCloudId = _cursor.getString(_cursorIndexOfCloudId);
            final String _tmpCloudName;
            _tmpCloudName = _cursor.getString(_cursorIndexOfCloudName);
            final String _tmpCloudRegionId;
            _tmpCloudRegionId = _cursor.getString(_cursorIndexOfCloudRegionId);
            final String _tmpCloudRegionName;
            _tmpCloudRegionName = _cursor.getString(_cursorIndexOfCloudRegionName);
            final String _tmpCloudProductModelId;
            _tmpCloudProductModelId = _cursor.getString(_cursorIndexOfCloudProductModelId);
            final String _tmpCloudProductModelName;
            _tmpCloudProductModelName = _cursor.getString(_cursorIndexOfCloudProductModelName);
            final String _tmpCloudProductStatus;
            _tmpCloudProductStatus = _cursor.getString(_cursorIndexOfCloudProductStatus);
            final String _tmpCloudStatus;
            _tmpCloudStatus = _cursor.getString(_cursorIndexOfCloudStatus);
            final String _tmpDpi;
            _tmpDpi = _cursor.getString(_cursorIndexOfDpi);
            final String _tmpStorage;
            _tmpStorage = _cursor.getString(_cursorIndexOfStorage);
            final String _tmpRam;
            _tmpRam = _cursor.getString(_cursorIndexOfRam);
            final String _tmpCpu;
            _tmpCpu = _cursor.getString(_cursorIndexOfCpu);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _item_1 = new Phone(_tmpId,_tmpUser,_tmpName,_tmpSystem,_tmpPhoneType,_tmpPayType,_tmpStatus,_tmpExpire,_tmpCloudId,_tmpCloudName,_tmpCloudRegionId,_tmpCloudRegionName,_tmpCloudProductModelId,_tmpCloudProductModelName,_tmpCloudProductStatus,_tmpCloudStatus,_tmpDpi,_tmpStorage,_tmpRam,_tmpCpu,_tmpGroupId);
            // Phones are appended in the order the IN query returns them, which has no ORDER BY.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each null placeholder in _map with the GroupInfo whose id is that key, using the same
  // chunked IN query as the phone helper.
  private void __fetchRelationshipphoneGroupAscomMelmevanCloudphoneRepositoryEntityGroupInfo(@NonNull final ArrayMap<String, GroupInfo> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite takes at most MAX_BIND_PARAMETER_CNT arguments, so a larger key set is fetched in parts.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false marks the values as single objects, not lists.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipphoneGroupAscomMelmevanCloudphoneRepositoryEntityGroupInfo(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Explicit column list: the fixed indexes below depend on it, with id at 5 and user at 6.
    _stringBuilder.append("SELECT `name`,`desc`,`status`,`createTime`,`sort`,`id`,`user` FROM `phone_group` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Runs inside the transaction getPhoneWithGroup began before calling.
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      // With no id column, the method returns and leaves every placeholder null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfName = 0;
      final int _cursorIndexOfDesc = 1;
      final int _cursorIndexOfStatus = 2;
      final int _cursorIndexOfCreateTime = 3;
      final int _cursorIndexOfSort = 4;
      final int _cursorIndexOfId = 5;
      final int _cursorIndexOfUser = 6;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Only wanted ids are filled; if several rows shared an id, the last one read would win.
          if (_map.containsKey(_tmpKey)) {
            final GroupInfo _item_1;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDesc;
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            final boolean _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus) != 0;
            final String _tmpCreateTime;
            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUser;
            _tmpUser = _cursor.getString(_cursorIndexOfUser);
            _item_1 = new GroupInfo(_tmpName,_tmpDesc,_tmpStatus,_tmpCreateTime,_tmpSort,_tmpId,_tmpUser);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return above.
      _cursor.close();
    }
  }
}
