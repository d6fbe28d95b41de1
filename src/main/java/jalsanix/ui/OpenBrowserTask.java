/*
 * Timer task that calls SoHaNewsDanTri.OpenBrowser when run and ignores its midlet argument.
 */
package jalsanix.ui;

import java.util.TimerTask;

final class OpenBrowserTask
  extends TimerTask
{
  OpenBrowserTask(SoHaNewsDanTri midlet) {}
  
  public final void run()
  {
    SoHaNewsDanTri.OpenBrowser();
  }
}
