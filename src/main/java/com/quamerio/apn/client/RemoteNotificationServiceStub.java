/*
 * Server-side binder for IRemoteNotificationService, with the four service methods left to a
 * subclass. asInterface returns the local object when the binder lives in the same process and
 * wraps a remote one in RemoteNotificationServiceProxy. onTransact checks the interface token,
 * calls the matching method and writes the result in the layout the proxy reads back.
 */
package com.quamerio.apn.client;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class RemoteNotificationServiceStub extends Binder implements IRemoteNotificationService {

    public RemoteNotificationServiceStub() {
        // Registering this object under the descriptor lets queryLocalInterface find it, so
        // callers in the same process skip parceling.
        attachInterface(this, "com.quamerio.apn.client.RemoteNotificationService");
    }
 
    public static IRemoteNotificationService asInterface(IBinder obj) {
        if ((obj == null)) return null;
     
        IInterface iin = obj.queryLocalInterface(
            "com.quamerio.apn.client.RemoteNotificationService");
     
        // Any other binder, such as one from another process, is wrapped in a proxy; a null binder
        // gives null.
        if (((iin != null)) && (iin instanceof IRemoteNotificationService))
            return ((IRemoteNotificationService) iin);
        return new RemoteNotificationServiceProxy(obj);
    }
 
    public IBinder asBinder() {
        return this;
    }
 
    @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
     
        switch (code) {
 
        // Answers the system's descriptor query without running any service method.
        case IBinder.INTERFACE_TRANSACTION: {
            reply.writeString("com.quamerio.apn.client.RemoteNotificationService");
            return true;
        }
     
        case TRANSACTION_getIntent: {
            // Throws SecurityException when the caller's token differs from this descriptor, so no
            // method runs.
            data.enforceInterface("com.quamerio.apn.client.RemoteNotificationService");
            Intent _result = this.getIntent();
            reply.writeNoException();
            // Writes 1 and then the Intent, or 0 for null; the proxy reads that marker before
            // deciding whether to build an Intent.
            if ((_result != null)) {
                reply.writeInt(1);
                _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            }
            else {
                reply.writeInt(0);
            }
            return true;
        }
        case TRANSACTION_connect: {
        	data.enforceInterface("com.quamerio.apn.client.RemoteNotificationService");
        	this.connect();
        	reply.writeNoException();
        	return true;
        }
        case TRANSACTION_disconnect: {
        	data.enforceInterface("com.quamerio.apn.client.RemoteNotificationService");
        	this.disconnect();
        	reply.writeNoException();
        	return true;
        }
        case TRANSACTION_isStarted: {
        	data.enforceInterface("com.quamerio.apn.client.RemoteNotificationService");
        	boolean _result = this.isStarted();
        	reply.writeNoException();
        	reply.writeInt(((_result)?(1):(0)));
        	return true;
        }
        }
        // Codes not handled above go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
 
    /**
     * These four codes are shared with the proxy, so their order must stay the same on both sides.
     */
    static final int TRANSACTION_getIntent = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_connect = IBinder.FIRST_CALL_TRANSACTION+1;
    static final int TRANSACTION_disconnect = IBinder.FIRST_CALL_TRANSACTION+2;
    static final int TRANSACTION_isStarted = IBinder.FIRST_CALL_TRANSACTION+3;
}
