/*
 * Runs one refresh of NetworkPairUtil on whatever thread executes it. It first logs that thread's
 * name, then keeps the running flag set while execute does its work.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;

public final class NetworkInfoRefreshTask
  implements Runnable
{
  @Override
  public void run()
  {
    String s = Thread.currentThread().getName();
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = s;
    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 222), arrayOfObject);
    NetworkPairUtil.setRunning(true);
    NetworkPairUtil.execute();
    NetworkPairUtil.setRunning(false);
  }
}
