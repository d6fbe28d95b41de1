/*
 * Runnable wrapper that passes its form to ImageViewForm.loadImage when run.
 */
package jalsanix.ui;

final class AsyncRunner
  implements Runnable
{
  private final ImageViewForm parent;
  
  AsyncRunner(ImageViewForm form)
  {
    parent = form;
  }
  
  public final void run()
  {
    ImageViewForm.loadImage(parent);
  }
}
