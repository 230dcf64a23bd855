/*
 * Binder interface that declares no methods beyond those inherited from IInterface.
 */
package com.huawei.android.hms.pps.a;

import android.os.IInterface;

public interface b extends IInterface {
}
