/*
 * Binder IPC contract with one call that sends a file Uri, a url string and a token string and
 * returns a string. Stub is the receiving side: onTransact unpacks the parcel in the order Proxy
 * writes it and calls the subclass's uploadFile. Proxy is the calling side. asInterface returns
 * the local object when the binder lives in this process, and a Proxy otherwise. A process-wide
 * default implementation can be installed once and answers locally when transact returns false.
 */
package com.velranex.cloudphone;

import android.os.IInterface;
import android.os.RemoteException;

public interface IFileDownloadInterface extends IInterface
{
  /** Default implementation for IFileDownloadInterface. */
  public static class Default implements IFileDownloadInterface
  {
    /**
         * 上传文件
         */
    @Override public String uploadFile(android.net.Uri fileUri, String url, String token) throws RemoteException
    {
      // Does nothing and returns null, as does asBinder below.
      return null;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements IFileDownloadInterface
  {
    /**
     * Interface token that Proxy writes first and Stub checks with enforceInterface, which throws
     * a SecurityException if the two strings differ.
     */
    private static final java.lang.String DESCRIPTOR = "com.velranex.cloudphone.IFileDownloadInterface";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registers this object under DESCRIPTOR, so queryLocalInterface on the same binder returns
      // it and in-process callers skip parceling.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.velranex.cloudphone.IFileDownloadInterface interface,
     * generating a proxy if needed.
     */
    public static IFileDownloadInterface asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // Non-null only when the binder object lives in this process and was attached under this
      // descriptor.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof IFileDownloadInterface))) {
        return ((IFileDownloadInterface)iin);
      }
      // Remote binder: every call is marshalled through transact.
      return new IFileDownloadInterface.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // The platform's descriptor query; it replies with the descriptor without checking any
        // token.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_uploadFile:
        {
          // Reads and checks the token first; the reads below must follow Proxy's write order:
          // presence int, Uri, url, token.
          data.enforceInterface(descriptor);
          android.net.Uri _arg0;
          // A leading int of 0 means a null Uri; any nonzero value means a Uri follows.
          if ((0!=data.readInt())) {
            _arg0 = android.net.Uri.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          // Runs the subclass's uploadFile on the thread handling the incoming transaction.
          java.lang.String _result = this.uploadFile(_arg0, _arg1, _arg2);
          // Writes the no-exception header that Proxy's readException consumes before the string
          // result.
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        default:
        {
          // Other codes fall back to Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements IFileDownloadInterface
    {
      /**
       * Remote binder; asBinder returns it so the proxy can be passed on.
       */
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      /**
           * 上传文件
           */
      @Override public java.lang.String uploadFile(android.net.Uri fileUri, java.lang.String url, java.lang.String token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          // The token must come first, because Stub's enforceInterface reads it before any
          // argument.
          _data.writeInterfaceToken(DESCRIPTOR);
          // The presence flag mirrors Stub's readInt check, so a null Uri arrives as null.
          if ((fileUri!=null)) {
            _data.writeInt(1);
            fileUri.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeString(url);
          _data.writeString(token);
          // Flags 0 make this a blocking two-way call: the thread waits until the remote
          // onTransact returns.
          boolean _status = mRemote.transact(Stub.TRANSACTION_uploadFile, _data, _reply, 0);
          // false means the remote did not handle this code; the installed default, if any, then
          // answers with the same arguments, and the finally block still recycles both parcels.
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().uploadFile(fileUri, url, token);
          }
          // Rethrows an exception the remote wrote into the reply; otherwise it consumes the
          // no-exception header.
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          // Parcels come from a pool, so both are recycled on every path, including the early
          // return and exceptions.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Process-wide and shared by all proxies; set at most once through setDefaultImpl.
       */
      public static IFileDownloadInterface sDefaultImpl;
    }
    /**
     * First user transaction code; Stub and Proxy must use the same value for the call to reach
     * uploadFile.
     */
    static final int TRANSACTION_uploadFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static boolean setDefaultImpl(IFileDownloadInterface impl) {
      // A second install throws even if the same object is passed.
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      // Null is refused with false and installs nothing, so a later call can still set a default.
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static IFileDownloadInterface getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /**
       * 上传文件
       */
  public java.lang.String uploadFile(android.net.Uri fileUri, java.lang.String url, java.lang.String token) throws android.os.RemoteException;
}
