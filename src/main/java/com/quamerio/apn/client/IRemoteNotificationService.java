/*
 * Binder contract for driving the notification service from another component: get its start
 * intent, connect, disconnect and ask whether it has started.
 */
package com.quamerio.apn.client;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteNotificationService extends IInterface {
    public Intent getIntent() throws RemoteException;
    public void connect() throws RemoteException;
    public void disconnect() throws RemoteException;
    public boolean isStarted() throws RemoteException;

}
