package jalsanix.ui;

/**
 * Arrow shown in a NewsListForm. Non-clockwise arrows are the same image turned 180 degrees. Focus
 * after the matching key swaps in the loading image and starts PageLoaderTask.
 */
public final class LoadingIndicator
  extends unnamed.g
  implements unnamed.ai
{
  private unnamed.as arrowImage;
  private unnamed.an arrowItem;
  private int barWidth;
  private int barHeight;
  private boolean clockwise;
  private int arrowStep = 3;
  private int keyCode;
  private NewsListForm owner;
  
  public LoadingIndicator(int position, int width, int height, NewsListForm form, boolean isClockwise)
  {
    barWidth = width;
    barHeight = height;
    
    owner = form;
    clockwise = isClockwise;
    
    g(true);
    if (isClockwise)
    {
      arrowImage = SoHaNewsDanTri.getTheme().a_3("loadingarrow");
      i(this);
    }
    else
    {
      arrowImage = SoHaNewsDanTri.getTheme().a_3("loadingarrow").a(180);
      j(this);
    }
    a((unnamed.ai)this);
    
    arrowItem = new unnamed.an(arrowImage);
    arrowItem.e(unnamed.r.a().b_4());
    arrowItem.l(4);
    arrowItem.n(3);
    
    a_17(arrowItem);
  }
  
  private void startRotation()
  {
    Thread loader;
    (loader = new Thread(new PageLoaderTask(this))).start();
  }
  
  public final void d(unnamed.y item)
  {
    arrowImage = SoHaNewsDanTri.getTheme().a_4("loading");
    // Reacts only when the last key matches the direction: -1 for non-clockwise, -2 for clockwise.
    // a_14 records keyCode before calling super.
    if ((!clockwise) && (keyCode == -1))
    {
      arrowItem.a(arrowImage);
      arrowItem.f(32);
      d_3();owner.d_3();owner.c(this);
      
      startRotation();
    }
    if ((clockwise) && (keyCode == -2))
    {
      arrowItem.a(arrowImage);
      arrowItem.f(32);
      d_3();owner.d_3();owner.c(this);
      try
      {
        // This half-second pause happens only in the clockwise branch and blocks the calling
        // thread.
        Thread.sleep(500L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
      startRotation();
    }
  }
  
  public final void e(unnamed.y item) {}
  
  public final void a_14(int code)
  {
    try
    {
      keyCode = code;
      super.a_14(code);
    }
    catch (Exception e) {}
  }
  
  static unnamed.an getArrowItem(LoadingIndicator indicator)
  {
    return indicator.arrowItem;
  }
  
  static boolean isClockwise(LoadingIndicator indicator)
  {
    return indicator.clockwise;
  }
  
  static int getBarHeight(LoadingIndicator indicator)
  {
    return indicator.barHeight;
  }
  
  static int getBarWidth(LoadingIndicator indicator)
  {
    return indicator.barWidth;
  }
  
  static NewsListForm getOwner(LoadingIndicator indicator)
  {
    return indicator.owner;
  }
}
