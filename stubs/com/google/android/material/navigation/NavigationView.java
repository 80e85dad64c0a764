/** Stand-in for material NavigationView: a scrolling drawer panel showing its menu's items as clickable rows. */
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The menu is a real platform Menu (a PopupMenu's). Rows are rebuilt on the main thread after
 * getMenu() is called, so the changes the caller then makes all show.
 */
public class NavigationView extends ScrollView {

    /** Told when a menu item is tapped. */
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu mMenu;
    private final LinearLayout mList;
    private final Runnable mRefresh = this::refreshRows;
    private OnNavigationItemSelectedListener mListener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        setElevation(16 * getResources().getDisplayMetrics().density);
        setClickable(true);
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMenu = new PopupMenu(context, this).getMenu();
        refreshRows();
    }

    /** The drawer's menu; the rows follow the changes made to it. */
    public Menu getMenu() {
        // Rows refresh only after getMenu(), unlike the real view, which follows any change to its
        // menu.
        removeCallbacks(mRefresh);
        post(mRefresh);
        return mMenu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        mListener = listener;
    }

    /** One row per visible item, in menu order: icon and title; a tap calls the listener. */
    private void refreshRows() {
        mList.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        TypedValue background = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true);
        for (int i = 0; i < mMenu.size(); i++) {
            final MenuItem item = mMenu.getItem(i);
            if (!item.isVisible()) continue;
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(Math.round(48 * density));
            row.setPadding(Math.round(16 * density), 0, Math.round(16 * density), 0);
            row.setCompoundDrawablePadding(Math.round(32 * density));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            Drawable icon = item.getIcon();
            if (icon != null) {
                int size = Math.round(24 * density);
                icon.setBounds(0, 0, size, size);
                row.setCompoundDrawablesRelative(icon, null, null, null);
            }
            if (background.resourceId != 0) row.setBackgroundResource(background.resourceId);
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(v -> {
                // The return value is ignored; the real view marks the item selected when it is
                // true.
                if (mListener != null) mListener.onNavigationItemSelected(item);
            });
            mList.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
