/*
 * Client-side binder proxy for IRemoteNotificationService. Each call writes the interface token
 * into a fresh Parcel, sends it with the matching code from RemoteNotificationServiceStub and
 * waits for the reply. It then rethrows any exception reported by the remote side before reading a
 * result. Both parcels are recycled in a finally block, so they go back to the pool even when the
 * call throws.
 */
package com.quamerio.apn.client;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class RemoteNotificationServiceProxy implements IRemoteNotificationService {

    private IBinder remote;
 
    RemoteNotificationServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    public final IBinder asBinder() {
        return remote;
    }

    public final String getInterfaceDescriptor() {
        return "com.quamerio.apn.client.RemoteNotificationService";
    }
 
    public final Intent getIntent() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        Intent _result;
        try {
            // The token must match the descriptor the stub checks with enforceInterface, or the
            // remote side rejects the call.
            _data.writeInterfaceToken("com.quamerio.apn.client.RemoteNotificationService");
            // Flags 0 makes a blocking call that returns once the reply is filled.
            remote.transact(RemoteNotificationServiceStub.TRANSACTION_getIntent, _data, _reply, 0);
            _reply.readException();
            // A leading 1 in the reply means an Intent follows and a 0 means null, the same marker
            // the stub writes.
            if ((0!=_reply.readInt())) {
                _result = Intent.CREATOR.createFromParcel(_reply);
            }
            else {
                _result = null;
            }
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    
    public final void connect() throws RemoteException {
    	   Parcel _data = Parcel.obtain();
           Parcel _reply = Parcel.obtain();
           try {
               _data.writeInterfaceToken("com.quamerio.apn.client.RemoteNotificationService");
               remote.transact(RemoteNotificationServiceStub.TRANSACTION_connect, _data, _reply, 0);
               _reply.readException();
           }
           finally {
               _reply.recycle();
               _data.recycle();
           } 
    }
    
    public final void disconnect() throws RemoteException {
    	   Parcel _data = Parcel.obtain();
           Parcel _reply = Parcel.obtain();
           try {
               _data.writeInterfaceToken("com.quamerio.apn.client.RemoteNotificationService");
               remote.transact(RemoteNotificationServiceStub.TRANSACTION_disconnect, _data, _reply, 0);
               _reply.readException();
           }
           finally {
               _reply.recycle();
               _data.recycle();
           } 
    }
    public final boolean isStarted() throws RemoteException {
 	   Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken("com.quamerio.apn.client.RemoteNotificationService");
            remote.transact(RemoteNotificationServiceStub.TRANSACTION_isStarted, _data, _reply, 0);
            _reply.readException();
            // The stub sends the boolean as 1 or 0, and any non-zero value counts as true.
            _result = (0!=_reply.readInt());
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
   }
}
