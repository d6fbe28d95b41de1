package jalsanix.ui;

final class TitlePainter
  implements unnamed.ab
{
  private final ArticleListForm3 owner;
  
  TitlePainter(ArticleListForm3 form)
  {
    owner = form;
  }
  
  public final void a(unnamed.c g, unnamed.aa rect)
  {
    try
    {
      int i = ArticleListForm3.getSession(owner).b();
      
      g.a(6908265);
      if (ArticleListForm3.isLoading(owner))
      {
        g.a(986895);
        // The loading mark is drawn only while loading, 12 pixels right of the session image
        // width.
        g.a(ArticleListForm3.getSession(owner).a_3() + 12, 5, rect.a().a() - ArticleListForm3.getSession(owner).a_3() * 3 / 2, i - 2, 10, 10);
      }
      g.a(ArticleListForm3.getCategory(owner));
      g.a(ArticleListForm3.getSession(owner), 0, 0);
      
      // The text is vertically centred, e.g. i = 40 and a_2() = 14 give y = 13.
      g.a(ArticleListForm3.getCategoryName(owner), ArticleListForm3.getSession(owner).a_3() + 20, i / 2 - ArticleListForm3.getCategory(owner).a_2() / 2);
      
      System.gc();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
