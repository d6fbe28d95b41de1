/*
 * Builds a full-screen, non-scrolling splash form from the "splash" image. showSplash displays it
 * and schedules an UpdateCheckTask on a new Timer 10 ms later. The static setTimer and getTimer
 * methods let other classes in the package store and read a timer on the screen, and setTimer
 * returns the value it stored.
 */
package jalsanix.ui;

import java.util.Timer;

import javax.microedition.midlet.MIDlet;

public final class SplashScreen
{
  private unnamed.BaseForm splashScreen = null;
  private Timer timer;
  
  public SplashScreen(unnamed.Resources resources, MIDlet midlet)
  {
    try
    {
      unnamed.Image splashImage = resources.getImage("splash");
      unnamed.Transition splashLabel;
      (splashLabel = new unnamed.Transition(splashImage)).setPreferredWidth(unnamed.Display.getInstance().getDisplayWidth());
      splashLabel.setPreferredHeight(unnamed.Display.getInstance().getDisplayHeight());
      
      splashLabel.setAlignment(4);
      splashLabel.getStyle().setBgColor(1928089);
      this.splashScreen = new unnamed.BaseForm();
      
      this.splashScreen.getStyle().setBgColor(1928089);
      this.splashScreen.getStyle().setMargin(0, 0, 0, 0);
      this.splashScreen.getStyle().setPadding(0, 0, 0, 0);
      this.splashScreen.setScrollable(false);
      
      this.splashScreen.addComponent(splashLabel);
      System.gc();
    }
    catch (Exception e)
    {
      // If the image lookup or label setup fails before the form is created, splashScreen stays
      // null and showSplash then throws.
      e.printStackTrace();
    }
  }
  
  public final void showSplash()
  {
    this.splashScreen.show();
    new Timer().schedule(new UpdateCheckTask(this), 10L);
  }
  
  static Timer setTimer(SplashScreen screen, Timer newTimer)
  {
    return screen.timer = newTimer;
  }
  
  static Timer getTimer(SplashScreen screen)
  {
    return screen.timer;
  }
}
