package jalsanix.ui;

import unnamed.Transition;

/**
 * Stands for one image of an article; fire on it opens the image view.
 */
final class ImageViewer extends Transition {
    private final String imageUrl;

    ImageViewer(String imageUrl) {
        super(SoHaNewsDanTri.getTheme().getImage("noimg"));
        this.imageUrl = imageUrl;
        setUIID("ImageViewer");
        setAlignment(4);
        setFocusable(true);
    }

    final String getImageUrl() {
        return imageUrl;
    }
}
