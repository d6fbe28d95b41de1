package unnamed;

/**
 * A row of a news list. imageUrl is the thumbnail's address; its image is stored under id.
 */
public class NewsItem {
    public int id;
    public int articleId;
    public String title = "";
    public String timeText = "";
    public String description = "";
    public String imageUrl = "";
}
