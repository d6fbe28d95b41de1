package jalsanix.ui;

import java.util.Vector;

import unnamed.bq;
import unnamed.bv;

/**
 * Shows one article's content, then up to five thumbnails of other news from
 * SoHaNewsDanTri.vecNewsSapoItems, skipping the article whose id is newsId.
 */
public final class NewsPageScreen extends unnamed.ap
{
  private CategoryPanel catList = null;
  private Vector pageItems;
  private int index;
  private String title;
  private int newsId;
  private bq pageData;
  private int currentPage;
  private int totalPages;
  private String firstTitle;
  public boolean scrollFlag = false;
  
  public NewsPageScreen()
  {
    a(new unnamed.av(2));
    b_12().b("ContentDetail");
  }
  
  protected final bv a(unnamed.ar parent)
  {
    // 35% of g(), e.g. 240 gives 84; when v_2() is true the value moves to j and i becomes 0.
    int i = (int)(g() * 0.35F);
    int j = 0;
    if (v_2()) {
      j = i;
      i = 0;
    }
    int k = s_3();
    
    // Integer division happens before the multiply, e.g. 30 / 4 = 7, then 7 * 5 + 5 = 40 for k =
    // 4.
    int m = parent.b_12().a(0).b().b() / k * (k + 1) + 5;
    
    int n = h() - m;
    
    parent.b_12().a_9().a(unnamed.be.b(8, 8));
    // A negative result is clamped to 0 so the requested size is never below zero.
    return parent.a(n = n < 0 ? 0 : n, 0, i, j, true);
  }
  
  /**
   * Always starts from page 1 whatever page is passed. Any failure leaves pageData and pageItems
   * as they were.
   */
  public final void loadPageData(int page)
  {
    try
    {
      NewsPageScreen screen = this;
      bq firstPage = unnamed.as.d(screen.newsId, 1);
      screen.currentPage = firstPage.a;
      screen.totalPages = firstPage.b_18;
      Vector items = firstPage.a_3;
      // Appends the items of every following page to the first page's list
      for (int p = 0; p < screen.totalPages; p++)
      {
        bq nextPage = unnamed.as.d(screen.newsId, p + 1);
        // p == 0 is page 1, whose items are already in the list, so skipping it avoids listing
        // them twice.
        if (p > 0) {
          for (int i = 0; i <= nextPage.a_3.size() - 1; i++) {
            items.addElement(nextPage.a_3.elementAt(i));
          }
        }
        firstPage.a_3 = items;
      }
      screen.pageData = firstPage;
      screen.pageItems = screen.pageData.a_3;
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
        screen.catList = new CategoryPanel();
        screen.catList.init();
        screen.a_17(screen.catList);
        
        System.out.println("Add CatShowButton");
        
        MainCommandSet commands;
        (commands = new MainCommandSet(screen, false)).apply();
      }
      catch (Exception e) {}
      // Needs loadPageData to have filled pageItems. A null or empty list throws here, and the
      // catch leaves firstTitle unchanged.
      this.firstTitle = ((unnamed.s)this.pageItems.elementAt(0)).a;
    }
    catch (Exception e) {}
  }
  
  /**
   * Stores the article id, index and title first, because the loader thread started at the end
   * needs them.
   */
  public final void setupTitle(int itemIndex, String titleText, int articleId)
  {
    try
    {
      newsId = articleId;
      index = itemIndex;
      title = titleText;
      String text = titleText;
      NewsPageScreen screen = this;
      try
      {
        unnamed.an spacer;
        (spacer = new unnamed.an()).l(4);
        unnamed.g titleBar = new unnamed.g(new unnamed.ba(1, 2));
        unnamed.an titleLabel;
        (titleLabel = new unnamed.an(text)).l(4);
        titleLabel.a_9().a(SoHaNewsDanTri.resource.a_5("global"));
        titleLabel.a_9().a(16777215);
        titleLabel.a_9().c(255);
        titleLabel.h(20);
        titleLabel.e(screen.g() / 2);
        titleLabel.a_9().a(unnamed.be.a(10, 10, 16777215, false));
        titleLabel.a_9().a(2, 5);
        titleLabel.a_9().b(2, 0);
        unnamed.an notifyLabel;
        // With hasGiahan set the shown count is one higher, e.g. unnamed.t.c_3 = 2 shows "Thông
        // báo(3)".
        if (SoHaNewsDanTri.hasGiahan)
        {
          int count = unnamed.t.c_3 + 1;
          notifyLabel = new unnamed.an("Thông báo(" + count + ")");
        }
        else
        {
          notifyLabel = new unnamed.an("Thông báo(" + unnamed.t.c_3 + ")");
        }
        notifyLabel.l(4);
        notifyLabel.a_9().b(16777215);
        notifyLabel.a_9().c(0);
        notifyLabel.a_9().a(2, 5);
        notifyLabel.a_9().b(2, 0);
        // Each call replaces the label held in this static field.
        SoHaNewsDanTri.titleNotify = notifyLabel;
        titleBar.b("TitleColor");
        titleBar.a_9().c(255);
        titleBar.a_17(titleLabel);
        titleBar.a_17(notifyLabel);
        titleBar.a_9().a(2, 0);
        titleBar.a_9().a(1, 5);
        titleBar.a_9().a(3, 5);
        titleBar.a_9().a(0, 5);
        titleBar.a_9().b(2, 0);
        screen.b(titleBar);
      }
      catch (Exception e) {}
      y();
      Thread loader;
      (loader = new Thread(new StartupTask(this))).start();
    }
    catch (Exception e) {}
  }
  
  public final void buildContent()
  {
    try
    {
      // The bold heading is added only when the loaded data reports page 1.
      if (currentPage == 1)
      {
        NewsPageScreen screen = this;
        try
        {
          unnamed.ae heading;
          (heading = new unnamed.ae(screen.firstTitle)).m(false);
          heading.h(false);
          heading.g(false);
          heading.p(4);
          heading.a_9().a(SoHaNewsDanTri.resource.a_5("TitleBold"));
          screen.a_17(heading);
        }
        catch (Exception e) {}
      }
      System.out.println("Page=" + currentPage + " | totalPage=" + totalPages);
      for (int i = 0; i < pageItems.size(); i++)
      {
        unnamed.s part;
        if ((part = (unnamed.s)pageItems.elementAt(i)).a_3) {
          addSectionHeader(part.c);
        } else {
          addTextLabel(part.b);
        }
        o_2();
      }
      try
      {
        if (SoHaNewsDanTri.vecNewsSapoItems != null)
        {
          catList = new CategoryPanel();
          a_17(catList);
          unnamed.an otherNews;
          (otherNews = new unnamed.an("Các tin khác")).g(false);
          otherNews.b("ButtonCatItemList");
          a_17(otherNews);
          
          int i = 0;
          // j scans the source list and i counts the thumbnails actually added. The loop stops
          // after five are added or the list runs out.
          for (int j = 0; (j < SoHaNewsDanTri.vecNewsSapoItems.size()) && (i < 5); j++)
          {
            unnamed.l item = (unnamed.l)SoHaNewsDanTri.vecNewsSapoItems.elementAt(j);
            NewsThumbnailItem thumbnail;
            // The text is taken from the first space onward, keeping the space, e.g. "ab cd" gives
            // " cd". Text with no space makes substring(-1) throw, which ends the thumbnail list.
            if ((thumbnail = new NewsThumbnailItem(item, item.b, item.c.substring(item.c.indexOf(" "))))
              .newsData.b_2 != newsId)
            {
              // This depends on the scan position j, not on how many thumbnails were added.
              if (j == 4) {
                thumbnail.i(thumbnail);
              }
              a_17(thumbnail);
              i++;
            }
          }
        }
      }
      catch (Exception e) {}
      // With no sapo items, catList is whatever was set before. If that is null this throws, and
      // o_2() is skipped.
      catList.q();
      catList.j(true);
      o_2();
    }
    catch (Exception e) {}
  }
  
  private unnamed.y addSectionHeader(String source)
  {
    try
    {
      ImageViewer viewer = new ImageViewer(source);
      a_17(viewer);
      return viewer;
    }
    catch (Exception e) {}
    return null;
  }
  
  private unnamed.ae addTextLabel(String text)
  {
    try
    {
      unnamed.ae label;
      (label = new unnamed.ae(text)).b("ContentDetail");
      label.p(1);
      label.g(false);
      label.b(false);
      a_17(label);
      return label;
    }
    catch (Exception e) {}
    return null;
  }
  
  /**
   * -5 opens the focused thumbnail, category or image. -4 opens the notify form. -1 and -2 set
   * scrollFlag and reach super. All other codes are ignored.
   */
  public final void a_14(int keyCode)
  {
    try
    {
      switch (keyCode)
      {
      case -5: 
        try
        {
          unnamed.y focused;
          if ((focused = c_10()) instanceof NewsThumbnailItem)
          {
            unnamed.t.a_3 = false;
            NewsThumbnailItem thumbnail;
            unnamed.l newsItem;
            SoHaNewsDanTri.showSapoForm((newsItem = (thumbnail = (NewsThumbnailItem)c_10()).newsData).a_2, newsItem.b, newsItem.b_2);
          }
          else
          {
            Object form;
            if ((focused instanceof unnamed.bd))
            {
              form = new CategoryForm();
              ((CategoryForm)form).y();
            }
            else if ((focused instanceof ImageViewer))
            {
              form = new ImageViewForm(((ImageViewer)focused).getImageUrl());
              ((ImageViewForm)form).open();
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
        
        super.a_14(keyCode);
        
        return;
        
      case -1: 
        scrollFlag = true;
        super.a_14(keyCode);
      }
    }
    catch (Exception e) {}
  }
}
