/*
 * Paints a news item's combined title and sapo text line by line, using the break positions held
 * in the owner's lines Vector. Each entry is the end index in fullText of one line, and the next
 * line starts one character after it, so the character at each break is never drawn. The first
 * newsData.title.length() characters count as title and use the title font and accentColor, while
 * the rest use the sapo font in colour 0. A line holding both kinds draws the two parts side by
 * side. Line k is drawn at bounds Y plus padding plus k font heights.
 */
package jalsanix.ui;

import unnamed.Graphics;
import unnamed.Painter;
import unnamed.Rectangle;

final class WrappedTextPainter
    implements Painter {

    /**
     * The item whose text, break list, colours and fonts are read on every paint call.
     */
    private final NewsThumbnailItem owner;
    WrappedTextPainter(NewsThumbnailItem item) {
        owner = item;
    }

    public final void paint(Graphics g, Rectangle bounds) {
        try {
            int startIdx = 0;
            int k = 0;

            try {
                // Stays non-zero until the first line holding both title and sapo is drawn; only
                // that line puts ". " before its sapo part.
                int fullTextShown = 1;
                for (k = 0; k < owner.lines.size(); k++) {
                    if (k > 0) {
                        startIdx = ( (Integer) owner.lines.elementAt(
                            k - 1)).intValue() + 1;
                    }

                    int temp = ( (Integer) owner.lines.elementAt(k)).intValue();
                    if (temp >= owner.newsData.title.length() && startIdx < owner.newsData.title.length()) {
                        // the line holds the end of the title and the start of the sapo
                        g.setFont(SoHaNewsDanTri.getTitleFont());
                        g.setColor(owner.accentColor);
                        g.drawString(owner.fullText.substring(startIdx, owner.newsData.title.length()),
                                       bounds.getX(), bounds.getY() + owner.padding + NewsThumbnailItem.getTitleFont(owner).getHeight() * k);

                        g.setFont(NewsThumbnailItem.getSapoFont(owner));
                        g.setColor(0);
                        // The sapo part is drawn to the right of the title part, shifted by that
                        // part's width in the owner's title font.
                        if (fullTextShown != 0) {
                            fullTextShown = 0;
                            // On line index 2 the sapo part ends with "...".
                            if (k == 2) {
                                g.drawString(". " + owner.fullText.substring(owner.newsData.title.length(), temp).
                                             concat("..."),
                                             bounds.getX() + NewsThumbnailItem.getTitleFont(owner).stringWidth(owner.fullText.substring(startIdx, owner.newsData.title.length())),
                                             bounds.getY() + owner.padding
                                             + NewsThumbnailItem.getTitleFont(owner).getHeight() * k);
                            }
                            else {
                                g.drawString(". " + owner.fullText.substring(owner.newsData.title.length(), temp),
                                             bounds.getX() + NewsThumbnailItem.getTitleFont(owner).stringWidth(owner.fullText.substring(startIdx, owner.newsData.title.length())),
                                             bounds.getY() + owner.padding
                                             + NewsThumbnailItem.getTitleFont(owner).getHeight() * k);
                            }

                        }
                        else {
                            if (k == 2) {
                                g.drawString(owner.fullText.substring( (
                                        owner.newsData.title.length()), temp).
                                             concat("..."),
                                             bounds.getX() +
                                             NewsThumbnailItem.getTitleFont(owner).stringWidth(
                                                     owner.fullText.substring(startIdx,
                                        owner.newsData.title.length())),
                                             bounds.getY() + owner.padding
                                             + NewsThumbnailItem.getTitleFont(owner).
                                             getHeight() * k);
                            }
                            else {
                                g.drawString(owner.fullText.substring( (
                                        owner.newsData.title.length()), temp),
                                             bounds.getX() +
                                             NewsThumbnailItem.getTitleFont(owner).stringWidth(
                                                     owner.fullText.substring(startIdx,
                                        owner.newsData.title.length())),
                                            bounds.getY() + owner.padding
                                             + NewsThumbnailItem.getTitleFont(owner).
                                             getHeight() * k);
                            }
                        }
                    }
                    else {
                        if (startIdx >= owner.newsData.title.length()) {
                            // sapo only
                            g.setFont(NewsThumbnailItem.getSapoFont(owner));

                            g.setColor(0);
                            // A sapo-only line ends with "..." when it is line maxLines - 1. Its
                            // vertical step uses the sapo font height.
                            if (k == owner.maxLines - 1) {
                                g.drawString(owner.fullText.substring(startIdx, temp).concat("..."),
                                             bounds.getX(), bounds.getY() +
                                             owner.padding +
                                             NewsThumbnailItem.getSapoFont(owner).getHeight()
                                             * k);
                            }
                            else {
                                g.drawString( (owner.fullText.substring(startIdx, temp)), bounds.getX(), bounds.getY() +
                                             owner.padding +
                                             NewsThumbnailItem.getSapoFont(owner).getHeight()
                                             * k);
                            }
                        }
                        else {
                            // title only
                            g.setFont(SoHaNewsDanTri.getTitleFont());
                            g.setColor(owner.accentColor);
                            // A title-only line ends with "..." when it is line index 2.
                            if (k == 2) {
                                g.drawString( (owner.fullText.substring( (startIdx), temp)).
                                             concat("..."), bounds.getX(), bounds.getY() +
                                             owner.padding +
                                             NewsThumbnailItem.getTitleFont(owner).getHeight()
                                             * k);
                            }
                            else {
                                g.drawString( (owner.fullText.substring( (startIdx), temp)), bounds.getX(), bounds.getY() +
                                             owner.padding +
                                             NewsThumbnailItem.getTitleFont(owner).getHeight()
                                             * k);
                            }
                        }
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        catch (Exception e) {
        }
    }
}
