/*
 * Runs the notifications table's reads and writes as coroutine suspend calls. Each method wraps
 * its SQL in a Callable and passes it to CoroutinesRoom.execute with the shared RoomDatabase,
 * which resumes the given Continuation with the result. Writes pass true as the transaction flag
 * and also open an explicit transaction. Reads pass false plus a CancellationSignal, so a
 * cancelled coroutine can stop the query. The insertion adapter and the mark-read statement are
 * built once in the constructor and reused on every call, while each read acquires and releases
 * its own RoomSQLiteQuery.
 */
package com.melmevan.cloudphone.repository.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melmevan.cloudphone.repository.entity.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of MessageDao over the notifications table. status 0 is unread and 1 read;
 * message_time is the message time in epoch milliseconds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  // The CloudDatabase instance that created this DAO; every transaction, statement and query here
  // goes through it.
  private final RoomDatabase db;

  // Built once and reused for every insertMessages call; INSERT OR REPLACE means a Notification
  // whose id already exists overwrites that row instead of failing on the primary key.
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  // Compiled once; acquire and release around each use let Room hand back the same compiled
  // statement while no other call holds it.
  private final SharedSQLiteStatement __preparedStmtOfMarkMessagesRead;

  public MessageDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices 1 to 6 used in bind below; changing one
        // without the other writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `notifications` (`id`,`title`,`content`,`status`,`message_time`,`createTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getContent());
        // The read flag becomes the status column: true is stored as 1, false as 0.
        final int _tmp = value.getRead() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // Both forms of the time are kept: the long goes to message_time, which drives ordering
        // and the max query, and the string goes to createTime.
        stmt.bindLong(5, value.getCreateTimeLong());
        stmt.bindString(6, value.getCreateTime());
      }
    };
    this.__preparedStmtOfMarkMessagesRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only unread rows change, so calling this again when nothing is unread updates zero rows.
        return "update notifications set status=1 where status=0";
      }
    };
  }

  @Override
  public Object insertMessages(final List<Notification> list,
      Continuation<? super Unit> $completion) {
    // If any row in the list throws, endTransaction runs without setTransactionSuccessful, so the
    // whole batch rolls back rather than leaving some rows inserted; an empty list inserts nothing
    // and commits an empty transaction.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfNotification.insert(list);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object markMessagesRead(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement goes back to Room even when the update or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkMessagesRead.acquire();
        try {
          db.beginTransaction();
          try {
            // The number of changed rows is dropped; callers learn only that the update finished.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkMessagesRead.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getMessages(Continuation<? super List<Notification>> $completion) {
    // Returns the newest 20 rows by message_time; older rows stay in the table but are not
    // returned.
    final String _sql = "select * from notifications order by message_time desc limit 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        // The cursor and the pooled query are both released in the finally, even when mapping a
        // row throws.
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          // Indices are looked up by name once, before the loop, so the column order of select *
          // does not matter; a missing column makes getColumnIndexOrThrow throw
          // IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreateTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "message_time");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Notification _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final boolean _tmpRead;
            // Any non-zero status counts as read, so a stored 2 would also map to true.
            _tmpRead = _cursor.getInt(_cursorIndexOfRead) != 0;
            final long _tmpCreateTimeLong;
            _tmpCreateTimeLong = _cursor.getLong(_cursorIndexOfCreateTimeLong);
            _item = new Notification(_tmpId,_tmpTitle,_tmpContent,_tmpRead,_tmpCreateTimeLong);
            // createTime is a body property, so it is set after construction.
            final String _tmpCreateTime;
            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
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

  @Override
  public Object getUnreadMessageCount(Continuation<? super Integer> $completion) {
    final String _sql = "select count(*) from notifications where status=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          final Integer _result;
          // COUNT(*) yields one row even on an empty table, giving 0; the else branch only covers
          // a cursor with no rows at all.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getMaxMessageTime(Continuation<? super Long> $completion) {
    final String _sql = "select max(message_time) from notifications ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          // MAX over an empty table is NULL, which becomes null here.
          final Long _result;
          // isNull is checked before getLong so that an empty table yields null rather than a
          // number read from the NULL column, which would look like a real message time.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getLong(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The empty list means this DAO needs no type converters; CloudDatabase_Impl registers it under
  // MessageDao.class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
