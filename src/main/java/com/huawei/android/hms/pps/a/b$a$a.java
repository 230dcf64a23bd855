/*
 * Implements interface b with native methods that return a string, a binder and a flag.
 */
package com.huawei.android.hms.pps.a;

import android.os.IBinder;

public final class b$a$a implements b {
  public final native String a();

  @Override  // android.os.IInterface
  public final native IBinder asBinder();

  public final native boolean b();
}
