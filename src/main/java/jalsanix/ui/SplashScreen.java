package jalsanix.ui;

import java.util.Timer;

import javax.microedition.midlet.MIDlet;

/**
 * Builds the splash screen once in the constructor. If that fails, splashScreen stays null and
 * showSplash throws.
 */
public final class SplashScreen
{
  private unnamed.ap splashScreen = null;
  private Timer timer;
  
  public SplashScreen(unnamed.am resources, MIDlet midlet)
  {
    try
    {
      unnamed.as splashImage = resources.a_3("splash");
      unnamed.an splashLabel;
      (splashLabel = new unnamed.an(splashImage)).e(unnamed.r.a().b_4());
      splashLabel.f(unnamed.r.a().c_3());
      
      splashLabel.l(4);
      splashLabel.a_9().a(1928089);
      this.splashScreen = new unnamed.ap();
      
      this.splashScreen.a_9().a(1928089);
      this.splashScreen.a_9().b(0, 0, 0, 0);
      this.splashScreen.a_9().a(0, 0, 0, 0);
      this.splashScreen.d(false);
      
      this.splashScreen.a_17(splashLabel);
      System.gc();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public final void showSplash()
  {
    // The screen is shown first. UpdateCheckTask then runs on a new Timer thread about 10 ms
    // later.
    this.splashScreen.y();
    Timer scheduler;
    (scheduler = new Timer()).schedule(new UpdateCheckTask(this), 10L);
  }
  
  /**
   * Static accessors give UpdateCheckTask and other package classes access to the private timer
   * field.
   */
  static Timer setTimer(SplashScreen screen, Timer newTimer)
  {
    return screen.timer = newTimer;
  }
  
  static Timer getTimer(SplashScreen screen)
  {
    return screen.timer;
  }
}
