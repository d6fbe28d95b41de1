/*
 * Button that shows a category name with UIID "ItemCat" and keeps that name and the category id
 * for later lookup.
 */
package jalsanix.ui;

final class CategoryItem2
  extends unnamed.Button
{
  private int categoryId;
  private String categoryName;
  
  public CategoryItem2(CategoryForm form, String name, int id)
  {
    super(name);
    categoryId = id;
    categoryName = name;
    setUIID("ItemCat");
  }
  
  public final int getCategoryId()
  {
    return categoryId;
  }
  
  public final String getTitle()
  {
    return categoryName;
  }
}
