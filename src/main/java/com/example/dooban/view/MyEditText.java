/*
 * Text field that builds its own context menu with paste, cut, copy and select-all entries. Each
 * entry sends its click back through onTextContextMenuItem, which first lets the platform perform
 * the action and then shows a short toast for cut, copy or paste.
 */
package com.example.dooban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends androidx.appcompat.widget.AppCompatEditText
        implements MenuItem.OnMenuItemClickListener {
    /**
     * Kept so the toasts can be shown from the context the view was built with.
     */
    private final Context mContext;
    /**
     * These reuse the platform ids, so super.onTextContextMenuItem performs the real clipboard and
     * selection actions for the custom entries.
     */
    private static final int ID_COPY = android.R.id.copy;
    private static final int ID_SELECT_ALL = android.R.id.selectAll;
    private static final int ID_CUT = android.R.id.cut;
    private static final int ID_PASTE = android.R.id.paste;
    private static final int ID_SELECTION_MODE = android.R.id.selectTextMode;

    public MyEditText(Context context) {
        super(context);
        mContext = context;
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        // Paste has order Menu.NONE while the others share Menu.FIRST, so paste sorts ahead of
        // them.
        menu.add(0, ID_PASTE, Menu.NONE, "粘贴").setOnMenuItemClickListener(this);
        menu.add(0, ID_CUT, Menu.FIRST, "剪切").setOnMenuItemClickListener(this);
        menu.add(0, ID_COPY, Menu.FIRST,  "复制").setOnMenuItemClickListener(this);
        menu.add(0, ID_SELECT_ALL, Menu.FIRST, "全选").setOnMenuItemClickListener(this);

        super.onCreateContextMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Routes the click into the same handler the platform uses for text actions.
        return onTextContextMenuItem(item.getItemId());
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The platform action runs first and its result is returned unchanged; the toasts below
        // follow regardless of that result.
        boolean consumed = super.onTextContextMenuItem(id);
        // Select-all and any other id fall through with no toast.
        switch (id) {

            case ID_CUT:
                onTextCut();
                break;
            case ID_PASTE:
                onTextPaste();
                break;
            case ID_COPY:
                onTextCopy();
                break;
        }
        return consumed;
    }
    public void onTextCut() {
        Toast.makeText(this.mContext, "Cut!", Toast.LENGTH_SHORT).show();
    }

    public void onTextCopy() {
        Toast.makeText(this.mContext, "Copy!", Toast.LENGTH_SHORT).show();
    }

    public void onTextPaste() {
        Toast.makeText(this.mContext, "Paste!", Toast.LENGTH_SHORT).show();
    }
}
