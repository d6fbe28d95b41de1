/*
 * Base of the UI nodes. A layout places a node with setBounds, reads getPreferredSize, and
 * paintComponent draws it in its own coordinates. Subclasses supply contentSize and paintContent,
 * which the base wraps in the style's insets (0 top, 1 left, 2 bottom, 3 right). Styles come from
 * UIManager through setUIID. refresh and focus only act once the node sits under a BaseForm.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A component: bounds (relative to its parent, margins included), styles, preferred size, focus
 * and client properties.
 */
public class TreeNodeBase {
    int x, y, width, height;
    Container parent;
    Object constraint;
    private LayoutData style, selectedStyle, pressedStyle;
    private int preferredWidth, preferredHeight;
    boolean focusable;
    boolean hasFocus;
    boolean focusPainted = true;
    private boolean draggable;
    TreeNodeBase focusUp, focusDown;
    private String name;
    /**
     * Created on the first setProperty, so getProperty returns null for every key until then.
     */
    private Hashtable properties;
    private Vector selectionListeners = new Vector();

    public TreeNodeBase() {
        setUIID("Component");
    }

    public LayoutData getStyle() {
        return style;
    }

    public LayoutData getSelectedStyle() {
        return selectedStyle;
    }

    public LayoutData getPressedStyle() {
        return pressedStyle;
    }

    /**
     * Takes the theme's styles for the UIID: UIID, UIID.sel while focused, UIID.press while
     * pressed. A background painter that the code set stays.
     */
    public void setUIID(String uiid) {
        // The painter is saved before the style is replaced, since the theme copy would drop one
        // set in code. On the first call, from the constructor, style is still null. The .sel and
        // .press styles always come fresh from the theme.
        Painter painter = style == null ? null : style.bgPainter;
        style = UIManager.getInstance().getComponentStyle(uiid);
        style.bgPainter = painter;
        selectedStyle = UIManager.getInstance().getComponentStyle(uiid + ".sel");
        pressedStyle = UIManager.getInstance().getComponentStyle(uiid + ".press");
    }

    /** The style the component paints with now. */
    LayoutData currentStyle() {
        // With focusPainted off, a focused node keeps its normal look.
        return hasFocus && focusPainted ? selectedStyle : style;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setFocusUp(TreeNodeBase c) {
        focusUp = c;
    }

    public void setFocusDown(TreeNodeBase c) {
        focusDown = c;
    }

    public void setFocusPainted(boolean painted) {
        focusPainted = painted;
    }

    public void setScrollVisible(boolean visible) {
    }

    public void setScrollableY(boolean scrollable) {
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setPreferredWidth(int w) {
        preferredWidth = w;
    }

    public void setPreferredHeight(int h) {
        preferredHeight = h;
    }

    public void setPreferredW(int w) {
        setPreferredWidth(w);
    }

    public void setPreferredH(int h) {
        setPreferredHeight(h);
    }

    /**
     * A preferred width or height of 0 or less is computed from the content.
     */
    public CacheKey getPreferredSize() {
        // Each axis is chosen on its own: setPreferredWidth(80) with a 50x20 computed size gives
        // 80x20. computeSize still runs on every call.
        CacheKey size = computeSize();
        return new CacheKey(preferredWidth > 0 ? preferredWidth : size.getWidth(),
            preferredHeight > 0 ? preferredHeight : size.getHeight());
    }

    public int getPreferredHeight() {
        return getPreferredSize().getHeight();
    }

    public int getPreferredH() {
        return getPreferredHeight();
    }

    /**
     * The size of the content with padding and margin.
     */
    protected CacheKey computeSize() {
        LayoutData s = getStyle();
        CacheKey content = contentSize();
        // A 40x12 content with insets of 2 on every side gives 44x16.
        return new CacheKey(content.getWidth() + s.inset(1) + s.inset(3), content.getHeight() + s.inset(0) + s.inset(2));
    }

    CacheKey contentSize() {
        return new CacheKey(0, 0);
    }

    public void setHeight(int h) {
        height = h;
    }

    void setWidth(int w) {
        width = w;
    }

    void setBounds(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Position on the screen, scrolling of the parents included. */
    int getAbsoluteY() {
        // A parent at absolute y 40, scrolled by 10, with y 25 here gives 55.
        return parent == null ? y : parent.getAbsoluteY() - parent.getScrollY() + y;
    }

    public void repaint() {
        if (Display.getInstance() != null) {
            Display.getInstance().repaint();
        }
    }

    /**
     * Lays the owner form out again and repaints.
     */
    public void refresh() {
        BaseForm form = getOwnerForm();
        // A node with no form above it is only repainted, with no layout pass.
        if (form != null) {
            form.layoutForm();
        }
        repaint();
    }

    public void focus() {
        BaseForm form = getOwnerForm();
        if (form != null) {
            form.setFocusedComponent(this);
        }
    }

    public void requestFocus() {
        focus();
    }

    public void setHasFocus(boolean focus) {
        hasFocus = focus;
    }

    /** Key handling of a component; forms move the focus. */
    public void onKey(int keyCode) {
    }

    public Container getParent() {
        return parent;
    }

    public BaseForm getOwnerForm() {
        TreeNodeBase c = this;
        // The walk starts at this node, so a BaseForm is its own owner. It yields null when there
        // is no BaseForm above.
        while (c != null && !(c instanceof BaseForm)) {
            c = c.parent;
        }
        return (BaseForm) c;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProperty(String key, Object value) {
        if (properties == null) {
            properties = new Hashtable();
        }
        // A null value removes the key, since Hashtable rejects null values.
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    public Object getProperty(String key) {
        return properties == null ? null : properties.get(key);
    }

    public void addSelectionListener(SelectionListener l) {
        selectionListeners.addElement(l);
    }

    void fireSelection(boolean selected) {
        // hasFocus changes before the listeners run, so a listener that repaints already sees the
        // new style. Listeners run in the order added, and one added twice is called twice.
        hasFocus = selected;
        for (int i = 0; i < selectionListeners.size(); i++) {
            SelectionListener l = (SelectionListener) selectionListeners.elementAt(i);
            if (selected) {
                l.onSelected(this);
            } else {
                l.onDeselected(this);
            }
        }
    }

    /**
     * Paints background, border and content; the origin is this component's top left corner.
     */
    void paintComponent(Graphics g) {
        LayoutData s = currentStyle();
        int bx = s.margin[1], by = s.margin[0];
        int bw = width - bx - s.margin[3], bh = height - by - s.margin[2];
        // A transparency of 0 leaves the area behind unpainted. A round border makes the fill
        // follow its arcs.
        if (s.bgTransparency > 0) {
            g.setColor(s.bgColor);
            if (s.border != null && s.border.isRound()) {
                g.fillRoundRect(bx, by, bw, bh, s.border.getArcWidth(), s.border.getArcHeight());
            } else {
                g.fillRect(bx, by, bw, bh);
            }
        }
        if (s.bgPainter != null) {
            s.bgPainter.paint(g, new Rectangle(bx, by, bw, bh));
        }
        if (s.border != null) {
            s.border.paint(g, bx, by, bw, bh, s.fgColor);
        }
        // Width 100 with insets of 4 left and 6 right gives content a 90 pixel area starting at x
        // 4.
        paintContent(g, s, s.inset(1), s.inset(0), width - s.inset(1) - s.inset(3), height - s.inset(0) - s.inset(2));
    }

    void paintContent(Graphics g, LayoutData s, int x, int y, int w, int h) {
    }
}
