// Stand-in for the ResideMenu side menu: wraps the activity's window content; opening it shrinks and shifts the content to show the item list beside it.
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashSet;
import java.util.Set;

public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    // Share of the width the menu keeps uncovered while open.
    private static final float MENU_SHARE = 0.6f;

    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }

    private final ScrollView leftScroll, rightScroll;
    private final LinearLayout leftItems, rightItems;
    private final View scrim;
    private final Set<Integer> disabledDirections = new HashSet<>();
    private View content;
    private OnMenuListener menuListener;
    private float scaleValue = 0.5f;
    private boolean shadowVisible;
    private boolean opened;

    public ResideMenu(Context context) {
        super(context);
        leftItems = new LinearLayout(context);
        leftScroll = menuPanel(context, leftItems, Gravity.START);
        rightItems = new LinearLayout(context);
        rightScroll = menuPanel(context, rightItems, Gravity.END);
        scrim = new View(context);
        scrim.setVisibility(GONE);
        scrim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
    }

    private ScrollView menuPanel(Context context, LinearLayout items, int gravity) {
        items.setOrientation(LinearLayout.VERTICAL);
        items.setGravity(gravity | Gravity.CENTER_VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.setFillViewport(true);
        scroll.setVisibility(GONE);
        scroll.addView(items, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return scroll;
    }

    /** Moves the window's content into this menu, which takes its place in the decor view. */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        if (content.getBackground() == null) {
            TypedValue value = new TypedValue();
            if (activity.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true)) {
                if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    content.setBackgroundColor(value.data);
                } else if (value.resourceId != 0) {
                    content.setBackgroundResource(value.resourceId);
                }
            }
        }
        addView(leftScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(rightScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(content);
        addView(scrim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decor.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addMenuItem(ResideMenuItem menuItem, int direction) {
        (direction == DIRECTION_RIGHT ? rightItems : leftItems).addView(menuItem,
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void setShadowVisible(boolean isVisible) {
        shadowVisible = isVisible;
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setDirectionDisable(int direction) {
        disabledDirections.add(direction);
    }

    /** Menus open only through openMenu here (there is no swipe gesture), so this has nothing to switch off. */
    public void setSwipeDirectionDisable(int direction) {
    }

    /** Ignored views only matter to the swipe gesture, which this menu does not have. */
    public void clearIgnoredViewList() {
    }

    public void openMenu(int direction) {
        if (content == null || disabledDirections.contains(direction)) {
            return;
        }
        boolean left = direction != DIRECTION_RIGHT;
        leftScroll.setVisibility(left ? VISIBLE : GONE);
        rightScroll.setVisibility(left ? GONE : VISIBLE);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        // The shadow is a 16 dp view elevation here, where the ResideMenu library shows a shadow
        // image behind the content.
        float elevation = shadowVisible ? 16 * getResources().getDisplayMetrics().density : 0;
        // Scale and shift are set at once here, with no animation, whereas the ResideMenu library
        // animates opening.
        for (View view : new View[]{content, scrim}) {
            view.setPivotX(left ? 0 : width);
            view.setPivotY(height / 2f);
            view.setScaleX(scaleValue);
            view.setScaleY(scaleValue);
            view.setTranslationX((left ? 1 : -1) * width * MENU_SHARE);
            view.setElevation(elevation);
        }
        scrim.setVisibility(VISIBLE);
        opened = true;
        if (menuListener != null) {
            menuListener.openMenu();
        }
    }

    public void closeMenu() {
        if (!opened) {
            return;
        }
        // Closing also snaps back at once, unlike the library's animated close.
        for (View view : new View[]{content, scrim}) {
            view.setScaleX(1);
            view.setScaleY(1);
            view.setTranslationX(0);
            view.setElevation(0);
        }
        scrim.setVisibility(GONE);
        leftScroll.setVisibility(GONE);
        rightScroll.setVisibility(GONE);
        opened = false;
        if (menuListener != null) {
            menuListener.closeMenu();
        }
    }

    public boolean isOpened() {
        return opened;
    }
}
