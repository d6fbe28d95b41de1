package unnamed;

/**
 * One part of an article page: a text, or an image at imageUrl.
 */
public class ArticlePart {
    public String title = "";
    public boolean isImage;
    public String text = "";
    public String imageUrl = "";
}
