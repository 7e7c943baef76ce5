/*
 * Stores and reads `User` rows in the SQLite table `user_info` through Room, for Kotlin coroutine
 * callers. One shared `RoomDatabase` backs every call, and a single insertion adapter made in the
 * constructor turns a `User` into the fifteen bound columns of an INSERT OR REPLACE. Writes go
 * through `insertOrReplaceUser`, which runs the adapter inside a transaction. Reads go through
 * `getUserByUid`, a one-shot suspend lookup, or `observeUserByUid`, a `Flow` that re-queries on
 * table changes. Both reads map a cursor row back into a `User` with the same column-by-column
 * logic.
 */
package com.melmevan.cloudphone.repository.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melmevan.cloudphone.repository.entity.User;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements `UserDao` on top of Room's coroutine helpers. Methods that take a `Continuation` are
 * the Kotlin suspend functions seen from Java: they return `Object` because the result may come
 * later through `$completion`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database handle shared by all three queries. It supplies transactions, query execution and the
  // table-change tracking that drives the observing flow.
  private final RoomDatabase db;

  // Built once in the constructor and reused for every insert, so the SQL text and the binding
  // logic live in one place.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // The database must be given before any method runs, because the insertion adapter is created
  // here against that same instance.
  public UserDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getWechatUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWechatUid());
        }
        if (value.getWxinfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWxinfo());
        }
        if (value.getQqUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQqUid());
        }
        if (value.getQqinfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQqinfo());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNickname());
        }
        // Gender is a primitive int and can't be null, so it is bound directly as a long with no
        // null branch.
        stmt.bindLong(7, value.getGender());
        if (value.getAvatar() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAvatar());
        }
        if (value.getImei() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImei());
        }
        // A `User` with viped true stores 1 in column 10, and false stores 0. The read path turns
        // any nonzero value back into true.
        final int _tmp = value.getViped() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getVipEndTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVipEndTime());
        }
        if (value.getRegisterTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRegisterTime());
        }
        final int _tmp_1 = value.getStatus() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        if (value.getPhone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPhone());
        }
        final int _tmp_2 = value.isTrialed() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
      }

      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that clashes on a unique or primary key and
        // writes this one. The column list order must match the bind indices 1 to 15
        // in bind().
        return "INSERT OR REPLACE INTO `user_info` (`uid`,`wechatUid`,`wxinfo`,`qqUid`,`qqinfo`,`nickname`,`gender`,`avatar`,`imei`,`viped`,`vipEndTime`,`registerTime`,`status`,`phone`,`isTrialed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  // Suspends the caller while the write runs through CoroutinesRoom.execute. The `true` argument
  // marks the work as transactional, and the result is the rowid of the written row.
  @Override
  public Object insertOrReplaceUser(final User localUser,
      Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction is committed only when setTransactionSuccessful() is reached. If the
        // insert throws, endTransaction() in the finally block runs without that mark and the
        // write is rolled back, while the exception still reaches the caller.
        db.beginTransaction();
        try {
          // This returns the SQLite rowid of the written row.
          long _result = __insertionAdapterOfUser.insertAndReturnId(localUser);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  // One-shot lookup of a single user by uid. It suspends until the read finishes and resolves to
  // null when no row matches.
  @Override
  public Object getUserByUid(final String uid, Continuation<? super User> $completion) {
    final String _sql = "\n"
            + "        SELECT * FROM user_info where `uid`=?\n"
            + "    ";
    // Takes a pooled query object sized for one argument. It must be released after use, which
    // happens in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid binds SQL NULL. `uid`=NULL is never true in SQL, so the lookup then matches no
    // row and resolves to null.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Created here, outside the Callable, so the same signal can be handed both to
    // CoroutinesRoom.execute and to the cursor query inside.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // The query is read outside a transaction. The signal goes to the cursor, so cancelling
        // the caller interrupts it.
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          // Column positions are looked up by name once per query, so the mapping below doesn't
          // depend on the order of SELECT *. If a column is missing, the lookup throws instead of
          // returning a bad index.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfWechatUid = CursorUtil.getColumnIndexOrThrow(_cursor, "wechatUid");
          final int _cursorIndexOfWxinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "wxinfo");
          final int _cursorIndexOfQqUid = CursorUtil.getColumnIndexOrThrow(_cursor, "qqUid");
          final int _cursorIndexOfQqinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "qqinfo");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfViped = CursorUtil.getColumnIndexOrThrow(_cursor, "viped");
          final int _cursorIndexOfVipEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vipEndTime");
          final int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "registerTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfIsTrialed = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrialed");
          final User _result;
          // Only the first row is mapped and any further rows are ignored. An empty result leaves
          // the outcome null instead of throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpWechatUid;
            if (_cursor.isNull(_cursorIndexOfWechatUid)) {
              _tmpWechatUid = null;
            } else {
              _tmpWechatUid = _cursor.getString(_cursorIndexOfWechatUid);
            }
            final String _tmpWxinfo;
            if (_cursor.isNull(_cursorIndexOfWxinfo)) {
              _tmpWxinfo = null;
            } else {
              _tmpWxinfo = _cursor.getString(_cursorIndexOfWxinfo);
            }
            final String _tmpQqUid;
            if (_cursor.isNull(_cursorIndexOfQqUid)) {
              _tmpQqUid = null;
            } else {
              _tmpQqUid = _cursor.getString(_cursorIndexOfQqUid);
            }
            final String _tmpQqinfo;
            if (_cursor.isNull(_cursorIndexOfQqinfo)) {
              _tmpQqinfo = null;
            } else {
              _tmpQqinfo = _cursor.getString(_cursorIndexOfQqinfo);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            // Read with no null check, unlike the string columns, because the `User` field is a
            // primitive int.
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final boolean _tmpViped;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfViped);
            // Any nonzero stored value counts as true. For example, 1 or 2 gives true and 0 gives
            // false, which mirrors the 1/0 written by bind().
            _tmpViped = _tmp != 0;
            final String _tmpVipEndTime;
            if (_cursor.isNull(_cursorIndexOfVipEndTime)) {
              _tmpVipEndTime = null;
            } else {
              _tmpVipEndTime = _cursor.getString(_cursorIndexOfVipEndTime);
            }
            final String _tmpRegisterTime;
            if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
              _tmpRegisterTime = null;
            } else {
              _tmpRegisterTime = _cursor.getString(_cursorIndexOfRegisterTime);
            }
            final boolean _tmpStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = _tmp_1 != 0;
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final boolean _tmpIsTrialed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTrialed);
            _tmpIsTrialed = _tmp_2 != 0;
            // The arguments must follow the `User` constructor's parameter order. Two adjacent
            // strings in the wrong order would still compile and would silently swap the fields.
            _result = new User(_tmpUid,_tmpWechatUid,_tmpWxinfo,_tmpQqUid,_tmpQqinfo,_tmpNickname,_tmpGender,_tmpAvatar,_tmpImei,_tmpViped,_tmpVipEndTime,_tmpRegisterTime,_tmpStatus,_tmpPhone,_tmpIsTrialed);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query object is released on every path, including a
          // thrown mapping error. Once released, the statement must not be used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Not a suspend function: it returns a cold `Flow` at once and reads nothing until the flow is
  // collected. The query is bound a single time here, and every re-run of the Callable reuses it.
  @Override
  public Flow<User> observeUserByUid(final String uid) {
    final String _sql = "\n"
            + "        SELECT * FROM user_info where `uid`=?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The flow re-runs the Callable whenever Room reports a change to the "user_info" table. Each
    // emission is the freshly read row, or null once the row is gone.
    return CoroutinesRoom.createFlow(db, false, new String[]{"user_info"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // No cancellation signal is passed here, so an in-flight read isn't interrupted by the
        // cursor. Stopping is left to the flow collector.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfWechatUid = CursorUtil.getColumnIndexOrThrow(_cursor, "wechatUid");
          final int _cursorIndexOfWxinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "wxinfo");
          final int _cursorIndexOfQqUid = CursorUtil.getColumnIndexOrThrow(_cursor, "qqUid");
          final int _cursorIndexOfQqinfo = CursorUtil.getColumnIndexOrThrow(_cursor, "qqinfo");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
          final int _cursorIndexOfViped = CursorUtil.getColumnIndexOrThrow(_cursor, "viped");
          final int _cursorIndexOfVipEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vipEndTime");
          final int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "registerTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfIsTrialed = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrialed");
          // Same mapping as getUserByUid: first row only, with null when nothing matches.
          final User _result;
          if(_cursor.moveToFirst()) {
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpWechatUid;
            if (_cursor.isNull(_cursorIndexOfWechatUid)) {
              _tmpWechatUid = null;
            } else {
              _tmpWechatUid = _cursor.getString(_cursorIndexOfWechatUid);
            }
            final String _tmpWxinfo;
            if (_cursor.isNull(_cursorIndexOfWxinfo)) {
              _tmpWxinfo = null;
            } else {
              _tmpWxinfo = _cursor.getString(_cursorIndexOfWxinfo);
            }
            final String _tmpQqUid;
            if (_cursor.isNull(_cursorIndexOfQqUid)) {
              _tmpQqUid = null;
            } else {
              _tmpQqUid = _cursor.getString(_cursorIndexOfQqUid);
            }
            final String _tmpQqinfo;
            if (_cursor.isNull(_cursorIndexOfQqinfo)) {
              _tmpQqinfo = null;
            } else {
              _tmpQqinfo = _cursor.getString(_cursorIndexOfQqinfo);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final int _tmpGender;
            _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpImei;
            if (_cursor.isNull(_cursorIndexOfImei)) {
              _tmpImei = null;
            } else {
              _tmpImei = _cursor.getString(_cursorIndexOfImei);
            }
            final boolean _tmpViped;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfViped);
            _tmpViped = _tmp != 0;
            final String _tmpVipEndTime;
            if (_cursor.isNull(_cursorIndexOfVipEndTime)) {
              _tmpVipEndTime = null;
            } else {
              _tmpVipEndTime = _cursor.getString(_cursorIndexOfVipEndTime);
            }
            final String _tmpRegisterTime;
            if (_cursor.isNull(_cursorIndexOfRegisterTime)) {
              _tmpRegisterTime = null;
            } else {
              _tmpRegisterTime = _cursor.getString(_cursorIndexOfRegisterTime);
            }
            final boolean _tmpStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = _tmp_1 != 0;
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final boolean _tmpIsTrialed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTrialed);
            _tmpIsTrialed = _tmp_2 != 0;
            _result = new User(_tmpUid,_tmpWechatUid,_tmpWxinfo,_tmpQqUid,_tmpQqinfo,_tmpNickname,_tmpGender,_tmpAvatar,_tmpImei,_tmpViped,_tmpVipEndTime,_tmpRegisterTime,_tmpStatus,_tmpPhone,_tmpIsTrialed);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed. The statement stays alive because the flow may run the same
          // query again after the next table change.
          _cursor.close();
        }
      }

      // Releases the shared statement once this Callable is reclaimed by the garbage collector.
      // That is the point at which no further flow emissions can use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list, meaning this DAO needs no Room type converters. Every `User` field maps
  // directly to a string or integer column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
