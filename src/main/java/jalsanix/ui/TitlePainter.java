package jalsanix.ui;

final class TitlePainter
  implements unnamed.Painter
{
  private final ArticleListForm3 owner;
  
  TitlePainter(ArticleListForm3 form)
  {
    owner = form;
  }
  
  public final void paint(unnamed.Graphics g, unnamed.Rectangle rect)
  {
    try
    {
      int i = ArticleListForm3.getIcon(owner).getHeight();
      
      g.setColor(6908265);
      if (ArticleListForm3.isLoading(owner))
      {
        g.setColor(986895);
        // The loading mark is drawn only while loading, 12 pixels right of the icon's width.
        g.fillRoundRect(ArticleListForm3.getIcon(owner).getWidth() + 12, 5, rect.getSize().getWidth() - ArticleListForm3.getIcon(owner).getWidth() * 3 / 2, i - 2, 10, 10);
      }
      g.setFont(ArticleListForm3.getFont(owner));
      g.drawImage(ArticleListForm3.getIcon(owner), 0, 0);
      
      // The text is vertically centred, e.g. i = 40 and getHeight() = 14 give y = 13.
      g.drawString(ArticleListForm3.getCategoryName(owner), ArticleListForm3.getIcon(owner).getWidth() + 20, i / 2 - ArticleListForm3.getFont(owner).getHeight() / 2);
      
      System.gc();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
