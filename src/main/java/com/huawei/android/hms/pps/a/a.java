/*
 * Implements a service connection whose connect and disconnect callbacks are native methods. It
 * exposes a public flag that starts false and a blocking queue that holds at most one element.
 */
package com.huawei.android.hms.pps.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class a implements ServiceConnection {
  public boolean a = false;
  public final LinkedBlockingQueue b = new LinkedBlockingQueue<>(1);

  @Override  // android.content.ServiceConnection
  public final native void onServiceConnected(ComponentName arg1, IBinder arg2);

  @Override  // android.content.ServiceConnection
  public final native void onServiceDisconnected(ComponentName arg1);
}
