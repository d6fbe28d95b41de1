package jalsanix.ui;

final class TextMatchListener
  implements unnamed.ah
{
  private final ImageViewForm parent;
  
  TextMatchListener(ImageViewForm form)
  {
    parent = form;
  }
  
  /**
   * A null a_2() result throws NullPointerException out of this method.
   */
  public final void a(unnamed.w command)
  {
    // The result of the comparison is not used
    command.a_2().equals(ImageViewForm.getHideImageLabel(parent));
  }
}
