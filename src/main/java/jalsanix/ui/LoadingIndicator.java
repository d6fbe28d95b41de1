/*
 * Focusable arrow strip that, when selected just after the key matching its direction, switches to
 * the "loading" image and starts a PageLoaderTask thread. The direction flag chooses the arrow
 * image (rotated 180 when not clockwise) and which focus direction points back to this component.
 * onKey records each key code before handing it on, so onSelected can tell which key brought focus
 * here. The static accessors give the loader task the arrow label, direction, page, category and
 * owner form.
 */
package jalsanix.ui;

public final class LoadingIndicator
  extends unnamed.Container
  implements unnamed.SelectionListener
{
  private unnamed.Image arrowImage;
  private unnamed.Transition arrowItem;
  private int categoryId;
  private int page;
  private boolean clockwise;
  private int arrowStep = 3;
  private int keyCode;
  private NewsListForm owner;
  
  public LoadingIndicator(int position, int categoryId, int page, NewsListForm form, boolean isClockwise)
  {
    this.categoryId = categoryId;
    this.page = page;
    
    owner = form;
    clockwise = isClockwise;
    
    setFocusable(true);
    if (isClockwise)
    {
      arrowImage = SoHaNewsDanTri.getTheme().getImage("loadingarrow");
      // Moving focus down leads back to this component, so focus cannot leave it downward.
      setFocusDown(this);
    }
    else
    {
      arrowImage = SoHaNewsDanTri.getTheme().getImage("loadingarrow").rotate(180);
      setFocusUp(this);
    }
    addSelectionListener(this);
    
    arrowItem = new unnamed.Transition(arrowImage);
    arrowItem.setPreferredWidth(unnamed.Display.getInstance().getDisplayWidth());
    arrowItem.setAlignment(4);
    arrowItem.setTextPosition(3);
    
    addComponent(arrowItem);
  }
  
  private void startRotation()
  {
    new Thread(new PageLoaderTask(this)).start();
  }
  
  public final void onSelected(unnamed.TreeNodeBase item)
  {
    // This field is reassigned on every selection, but only the branches below put the new image
    // on the label.
    arrowImage = SoHaNewsDanTri.getTheme().getImage("loading");
    // Reacts only when the last key matches the direction: -1 for non-clockwise, -2 for clockwise.
    // onKey records keyCode before calling super.
    if ((!clockwise) && (keyCode == -1))
    {
      arrowItem.setIcon(arrowImage);
      arrowItem.setPreferredHeight(32);
      refresh();owner.refresh();owner.setFocusedComponent(this);
      
      startRotation();
    }
    if ((clockwise) && (keyCode == -2))
    {
      arrowItem.setIcon(arrowImage);
      arrowItem.setPreferredHeight(32);
      refresh();owner.refresh();owner.setFocusedComponent(this);
      // Unlike the non-clockwise branch, this branch blocks the calling thread for 500 ms before
      // starting the loader.
      try
      {
        Thread.sleep(500L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
      startRotation();
    }
  }
  
  public final void onDeselected(unnamed.TreeNodeBase item) {}
  
  public final void onKey(int code)
  {
    // Any exception from the superclass key handling is swallowed, and keyCode is already stored
    // by then.
    try
    {
      keyCode = code;
      super.onKey(code);
    }
    catch (Exception e) {}
  }
  
  static unnamed.Transition getArrowItem(LoadingIndicator indicator)
  {
    return indicator.arrowItem;
  }
  
  static boolean isClockwise(LoadingIndicator indicator)
  {
    return indicator.clockwise;
  }
  
  static int getPage(LoadingIndicator indicator)
  {
    return indicator.page;
  }
  
  static int getCategoryId(LoadingIndicator indicator)
  {
    return indicator.categoryId;
  }
  
  static NewsListForm getOwner(LoadingIndicator indicator)
  {
    return indicator.owner;
  }
}
