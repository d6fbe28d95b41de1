package jalsanix.ui;

import unnamed.bv;

final class ListCommandHandler
  implements unnamed.ah
{
  private final ArticleListForm parent;
  
  ListCommandHandler(ArticleListForm form)
  {
    parent = form;
  }
  
  public final void a(unnamed.w command)
  {
    // getIds(parent) must hold at least one element, or this throws.
    ArticleListForm.setTitleLabel(parent, new bv("", ArticleListForm.getIds(parent)[0]));
    
    parent.self.B();
  }
}
