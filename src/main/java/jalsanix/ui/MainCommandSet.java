/*
 * Holds a form's standard menu commands and installs them with addCommands, which first clears the
 * form's commands and this set's listener, so repeated calls do not stack copies. The first entry
 * is exitCmd when withBack is true and backCmd otherwise, followed by statistics, introduce, guide
 * and send-to-friend. All of them are handled by one MainMenuListener2, which can read withBack
 * through isWithBack.
 */
package jalsanix.ui;

import unnamed.BaseForm;
import unnamed.Command;
import unnamed.MenuCommand;

public class MainCommandSet
{
    private BaseForm screen;
    private boolean withBack;
    MenuCommand sendToFriendCmd;
    MenuCommand introduceCmd;
    MenuCommand guideCmd;
    MenuCommand statisticsCmd;
    MenuCommand exitCmd;
    MenuCommand backCmd;
    private Command listener;
    
    public MainCommandSet(final BaseForm screen, final boolean withBack) {
        new MenuCommand("Tin mới nhất");
        this.sendToFriendCmd = new MenuCommand("Gửi tặng bạn bè");
        this.introduceCmd = new MenuCommand("Giới thiệu");
        this.guideCmd = new MenuCommand("Hướng dẫn");
        this.statisticsCmd = new MenuCommand("Thống kê sử dụng");
        this.exitCmd = new MenuCommand("Thoát");
        this.backCmd = new MenuCommand("Trở về");
        new MenuCommand("Hiển thị");
        this.listener = new MainMenuListener2(this);
        System.gc();
        this.screen = screen;
        this.withBack = withBack;
    }
    
    public final void addCommands() {
        try {
            // A failure while clearing is ignored, and adding the commands still proceeds.
            try {
                this.screen.removeAllCommands();
                this.screen.removeCommandListener(this.listener);
            }
            catch (Exception ex) {}
            if (this.withBack) {
                this.screen.addCommand(this.exitCmd);
            }
            else {
                this.screen.addCommand(this.backCmd);
            }
            this.screen.addCommand(this.statisticsCmd);
            this.screen.addCommand(this.introduceCmd);
            this.screen.addCommand(this.guideCmd);
            this.screen.addCommand(this.sendToFriendCmd);
            this.screen.addCommandListener(this.listener);
        }
        catch (Exception ex2) {
            // Any failure while adding is only logged; commands added before it stay on the form.
            System.out.println("ArticleForm_AddCommand Err : " + ex2.toString());
        }
    }
    
    static boolean isWithBack(final MainCommandSet commandSet) {
        return commandSet.withBack;
    }
    
    /**
     * Leaves the screen, every command and the listener null.
     */
    public MainCommandSet() {
    }
}
