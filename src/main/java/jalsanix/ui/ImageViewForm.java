/*
 * Shows one image, given as a URL string, in a dialog styled "ImageDialog" with a single hide
 * command that is also the back command. The constructor registers TextMatchListener and starts a
 * thread running AsyncRunner. loadImage puts a LoadingPanel in the center, calls
 * Graphics.loadImage, and then shows either the image or an error text.
 */
package jalsanix.ui;

import unnamed.BorderLayout;
import unnamed.Command;
import unnamed.Dialog;
import unnamed.Graphics;
import unnamed.Image;
import unnamed.MenuCommand;
import unnamed.TextArea;
import unnamed.Transition;

public final class ImageViewForm
    extends Dialog {

    private String imageUrl = "";
    private MenuCommand hideImageLabel = new MenuCommand("Ẩn hình");
    private Command imageListener = new TextMatchListener(this);
    public ImageViewForm(String url) {
        imageUrl = url;
        System.out.println("img = " + imageUrl);
        try {
            // A NullPointerException from removeAllCommands is ignored, so construction still goes
            // on to register the listener and the commands.
            removeAllCommands();
        }
        catch (NullPointerException ex) {

        }
        addCommandListener(imageListener);

        setBackCommand(hideImageLabel);
        addCommand(hideImageLabel);
        setUIID("ImageDialog");
        //Let loading image to another thread
        Thread loadingThread = new Thread(new AsyncRunner(this));
        loadingThread.start();
    }

    static void loadImage(ImageViewForm ivf) {
        ivf.setLayout(new BorderLayout());
        ivf.addComponent("Center",
                       new LoadingPanel());
        String url = ivf.imageUrl;
        Image image = Graphics.loadImage(url);
        if (image != null) {
            Transition imageTrans = new Transition(image);
            imageTrans.setUIID("ImageDialog");
            imageTrans.setVerticalAlignment(4);
            imageTrans.setAlignment(4);
            ivf.addComponent("Center", imageTrans);
            ivf.refresh();
        }
        else {
            // Everything, including the loading panel, is removed before the error text is added.
            ivf.removeAll();
            TextArea errorLabel = new TextArea(
                "Lỗi khi tải ảnh, bạn hãy thử lại");
            ivf.addComponent("Center", errorLabel);
            ivf.refresh();
        }
    }

    static MenuCommand getHideImageLabel(ImageViewForm ivf) {
        return ivf.hideImageLabel;
    }
}
