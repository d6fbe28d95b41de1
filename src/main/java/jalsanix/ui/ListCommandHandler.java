/*
 * Command that sets the form's result to a menu command carrying the first id from getIds, then
 * disposes the form.
 */
package jalsanix.ui;

import unnamed.MenuCommand;

final class ListCommandHandler
  implements unnamed.Command
{
  private final ArticleListForm parent;
  
  ListCommandHandler(ArticleListForm form)
  {
    parent = form;
  }
  
  public final void onCommand(unnamed.CommandEvent command)
  {
    ArticleListForm.setResult(parent, new MenuCommand("", ArticleListForm.getIds(parent)[0]));
    
    parent.self.dispose();
  }
}
