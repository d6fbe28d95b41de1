/*
 * Article detail screen. setupTitle stores the article id and title, builds the title bar with a
 * notification count, shows the form and starts a StartupTask thread. loadPageData fetches every
 * page of the article and merges their parts into one list. initCatShowButton adds a CategoryPanel
 * and commands and reads the heading from the first part. buildContent draws the parts and up to
 * five related thumbnails and needs pageItems from loadPageData. Almost every step swallows its
 * own exceptions, so a failed step leaves the screen partly built rather than failing.
 */
package jalsanix.ui;

import java.util.Vector;

import unnamed.EForm;
import unnamed.MenuCommand;

public final class NewsPageScreen extends unnamed.BaseForm
{
  private CategoryPanel categoryPanel = null;
  /**
   * Merged parts of all pages; set only by loadPageData and still null if that failed, in which
   * case buildContent adds nothing.
   */
  private Vector pageItems;
  private int index;
  private String title;
  private int newsId;
  private EForm pageData;
  private int currentPage;
  private int totalPages;
  private String firstTitle;
  /**
   * Set to true by key -1 and to false by key -2 in onKey.
   */
  public boolean scrollFlag = false;
  
  public NewsPageScreen()
  {
    setLayout(new unnamed.GridLayout(2));
    getContentPane().setUIID("ContentDetail");
  }
  
  protected final MenuCommand showMenuDialog(unnamed.Dialog parent)
  {
    // 35% of getWidth(), e.g. 240 gives 84; when isSoftKeysSwapped() is true the value moves to j and i becomes 0.
    int i = (int)(getWidth() * 0.35F);
    int j = 0;
    if (isSoftKeysSwapped()) {
      j = i;
      i = 0;
    }
    int k = getSoftButtonCount();
    
    // Dialog height estimate is the first component's height divided by the soft button count,
    // times the count plus one, plus 5; e.g. 30 with 2 buttons gives 30/2*3+5 = 50. A count of
    // zero throws ArithmeticException.
    int m = parent.getContentPane().getComponentAt(0).getPreferredSize().getHeight() / k * (k + 1) + 5;
    
    int n = getHeight() - m;
    
    parent.getContentPane().getStyle().setBorder(unnamed.Border.createRoundBorder(8, 8));
    // n is the form height minus the estimate, clamped to 0 when the dialog would be taller than
    // the form.
    return parent.show(n = n < 0 ? 0 : n, 0, i, j, true);
  }
  
  public final void loadPageData(int page)
  {
    try
    {
      NewsPageScreen screen = this;
      // Page 1 is fetched here and again on the loop's first pass; the page parameter is not read.
      EForm firstPage = unnamed.Image.getDetailForm(screen.newsId, 1);
      screen.currentPage = firstPage.page;
      screen.totalPages = firstPage.totalPages;
      Vector items = firstPage.items;
      // Appends the items of every following page to the first page's list
      for (int p = 0; p < screen.totalPages; p++)
      {
        EForm nextPage = unnamed.Image.getDetailForm(screen.newsId, p + 1);
        // Skipping p = 0 keeps page 1's items from being added twice; e.g. totalPages 3 appends
        // pages 2 and 3. With totalPages 0 or 1 only page 1's items remain.
        if (p > 0) {
          for (int i = 0; i <= nextPage.items.size() - 1; i++) {
            items.addElement(nextPage.items.elementAt(i));
          }
        }
        firstPage.items = items;
      }
      screen.pageData = firstPage;
      screen.pageItems = screen.pageData.items;
    }
    catch (Exception e) {}
  }
  
  public final void initCatShowButton()
  {
    try
    {
      NewsPageScreen screen = this;
      try
      {
        screen.categoryPanel = new CategoryPanel();
        screen.addComponent(screen.categoryPanel);
        
        System.out.println("Add CatShowButton");
        
        new MainCommandSet(screen, false).addCommands();
      }
      catch (Exception e) {}
      // Read outside the inner try, so it runs even if panel setup failed; with pageItems null or
      // empty it throws, the exception is swallowed and firstTitle stays null.
      this.firstTitle = ((unnamed.ArticlePart)this.pageItems.elementAt(0)).title;
    }
    catch (Exception e) {}
  }
  
  public final void setupTitle(int itemIndex, String titleText, int articleId)
  {
    try
    {
      // The id filters the related thumbnails in buildContent, and the title is passed to the
      // notify form on key -4.
      newsId = articleId;
      index = itemIndex;
      title = titleText;
      String text = titleText;
      NewsPageScreen screen = this;
      try
      {
        unnamed.Transition spacer;
        (spacer = new unnamed.Transition()).setAlignment(4);
        unnamed.Container titleBar = new unnamed.Container(new unnamed.StackLayout(1, 2));
        unnamed.Transition titleLabel;
        (titleLabel = new unnamed.Transition(text)).setAlignment(4);
        titleLabel.getStyle().setFont(SoHaNewsDanTri.resource.getFont("global"));
        titleLabel.getStyle().setBgColor(16777215);
        titleLabel.getStyle().setBgTransparency(255);
        titleLabel.setHeight(20);
        titleLabel.setPreferredWidth(screen.getWidth() / 2);
        titleLabel.getStyle().setBorder(unnamed.Border.createRoundBorder(10, 10, 16777215, false));
        titleLabel.getStyle().setPadding(2, 5);
        titleLabel.getStyle().setMargin(2, 0);
        unnamed.Transition notifyLabel;
        // With hasGiahan set the shown count is one higher, e.g. unnamed.Config.notifyCount = 2 shows "Thông
        // báo(3)".
        if (SoHaNewsDanTri.hasGiahan)
        {
          int count = unnamed.Config.notifyCount + 1;
          notifyLabel = new unnamed.Transition("Thông báo(" + count + ")");
        }
        else
        {
          notifyLabel = new unnamed.Transition("Thông báo(" + unnamed.Config.notifyCount + ")");
        }
        notifyLabel.setAlignment(4);
        notifyLabel.getStyle().setFgColor(16777215);
        notifyLabel.getStyle().setBgTransparency(0);
        notifyLabel.getStyle().setPadding(2, 5);
        notifyLabel.getStyle().setMargin(2, 0);
        // Kept in the shared SoHaNewsDanTri.titleNotify field, replacing any label stored there
        // before.
        SoHaNewsDanTri.titleNotify = notifyLabel;
        titleBar.setUIID("TitleColor");
        titleBar.getStyle().setBgTransparency(255);
        titleBar.addComponent(titleLabel);
        titleBar.addComponent(notifyLabel);
        titleBar.getStyle().setPadding(2, 0);
        titleBar.getStyle().setPadding(1, 5);
        titleBar.getStyle().setPadding(3, 5);
        titleBar.getStyle().setPadding(0, 5);
        titleBar.getStyle().setMargin(2, 0);
        screen.setTitleComponent(titleBar);
      }
      catch (Exception e) {}
      // show() runs even when building the title bar failed, because the inner catch swallows that
      // error.
      show();
      new Thread(new StartupTask(this)).start();
    }
    catch (Exception e) {}
  }
  
  public final void buildContent()
  {
    try
    {
      if (currentPage == 1)
      {
        NewsPageScreen screen = this;
        try
        {
          unnamed.TextArea heading;
          (heading = new unnamed.TextArea(screen.firstTitle)).setFocusPainted(false);
          heading.setScrollVisible(false);
          heading.setFocusable(false);
          heading.setTextAlignment(4);
          heading.getStyle().setFont(SoHaNewsDanTri.resource.getFont("TitleBold"));
          screen.addComponent(heading);
        }
        catch (Exception e) {}
      }
      System.out.println("Page=" + currentPage + " | totalPage=" + totalPages);
      // Each part becomes an image viewer for imageUrl when isImage is set, otherwise a read-only
      // text area; refresh() runs after every part.
      for (int i = 0; i < pageItems.size(); i++)
      {
        unnamed.ArticlePart part;
        if ((part = (unnamed.ArticlePart)pageItems.elementAt(i)).isImage) {
          addSectionHeader(part.imageUrl);
        } else {
          addTextLabel(part.text);
        }
        refresh();
      }
      try
      {
        if (SoHaNewsDanTri.vecNewsSapoItems != null)
        {
          categoryPanel = new CategoryPanel();
          addComponent(categoryPanel);
          unnamed.Transition otherNews;
          (otherNews = new unnamed.Transition("Các tin khác")).setFocusable(false);
          otherNews.setUIID("ButtonCatItemList");
          addComponent(otherNews);
          
          int i = 0;
          // i counts thumbnails added and j counts items scanned, so the scan stops after five
          // additions or at the end of the list.
          for (int j = 0; (j < SoHaNewsDanTri.vecNewsSapoItems.size()) && (i < 5); j++)
          {
            unnamed.NewsItem item = (unnamed.NewsItem)SoHaNewsDanTri.vecNewsSapoItems.elementAt(j);
            NewsThumbnailItem thumbnail;
            // The title is cut from its first space onward, keeping the space. A title with no
            // space makes substring throw, which skips every remaining thumbnail. The item for the
            // current article is left out.
            if ((thumbnail = new NewsThumbnailItem(item, item.timeText, item.title.substring(item.title.indexOf(" "))))
              .newsData.articleId != newsId)
            {
              // The fifth thumbnail added is the last one, so focus stops there.
              if (i == 4) {
                thumbnail.setFocusDown(thumbnail);
              }
              addComponent(thumbnail);
              i++;
            }
          }
        }
      }
      catch (Exception e) {}
      // With no sapo items, categoryPanel is whatever was set before. If that is null this throws,
      // and refresh() is skipped.
      categoryPanel.lockFocusUp();
      refresh();
    }
    catch (Exception e) {}
  }
  
  /**
   * Returns the added viewer, or null if creating or adding it throws.
   */
  private unnamed.TreeNodeBase addSectionHeader(String source)
  {
    try
    {
      ImageViewer viewer = new ImageViewer(source);
      addComponent(viewer);
      return viewer;
    }
    catch (Exception e) {}
    return null;
  }
  
  /**
   * Returns the added non-focusable, read-only text area, or null if any step throws.
   */
  private unnamed.TextArea addTextLabel(String text)
  {
    try
    {
      unnamed.TextArea label;
      (label = new unnamed.TextArea(text)).setUIID("ContentDetail");
      label.setTextAlignment(1);
      label.setFocusable(false);
      label.setEditable(false);
      addComponent(label);
      return label;
    }
    catch (Exception e) {}
    return null;
  }
  
  public final void onKey(int keyCode)
  {
    try
    {
      // Codes not listed here are ignored and never reach super.onKey.
      switch (keyCode)
      {
      case -5: 
        try
        {
          unnamed.TreeNodeBase focused;
          if ((focused = getFocused()) instanceof NewsThumbnailItem)
          {
            // reloadFlag is cleared before the sapo form for the focused thumbnail opens.
            unnamed.Config.reloadFlag = false;
            unnamed.NewsItem newsItem = ((NewsThumbnailItem)getFocused()).newsData;
            SoHaNewsDanTri.showSapoForm(newsItem.id, newsItem.timeText, newsItem.articleId);
          }
          else
          {
            // Tested only after NewsThumbnailItem, so a thumbnail never opens CategoryForm here
            // even if it is also a Button.
            if ((focused instanceof unnamed.Button))
            {
              new CategoryForm().show();
            }
            else if ((focused instanceof ImageViewer))
            {
              new ImageViewForm(((ImageViewer)focused).getImageUrl()).show();
            }
          }
        }
        catch (Exception e) {}
        break;
      case -4: 
        
        SoHaNewsDanTri.showNotifyForm(this, title, false);
        break;
        
      case -2: 
        scrollFlag = false;
        System.out.println("keo len");
        
        super.onKey(keyCode);
        
        return;
        
      case -1: 
        scrollFlag = true;
        super.onKey(keyCode);
      }
    }
    catch (Exception e) {}
  }
}
