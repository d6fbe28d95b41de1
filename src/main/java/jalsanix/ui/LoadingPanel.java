package jalsanix.ui;

import unnamed.Transition;

/**
 * Shown while something loads: the "loading" image with "Đang cập nhật".
 */
final class LoadingPanel extends Transition {
    LoadingPanel() {
        super(SoHaNewsDanTri.getTheme().getImage("loading"));
        setText("Đang cập nhật");
        setAlignment(4);
    }
}
