package jalsanix.ui;

final class TextMatchListener
  implements unnamed.Command
{
  private final ImageViewForm parent;
  
  TextMatchListener(ImageViewForm form)
  {
    parent = form;
  }
  
  /**
   * A null getCommand() result throws NullPointerException out of this method.
   */
  public final void onCommand(unnamed.CommandEvent command)
  {
    // The result of the comparison is not used
    command.getCommand().equals(ImageViewForm.getHideImageLabel(parent));
  }
}
