/*
 * Puts a clear icon in the end (right) compound drawable slot of a text field while it holds text,
 * and empties the field when a touch is released over that icon. The constructor and a text
 * watcher keep the icon in step with the text, and onTouchEvent finds the icon again through
 * getCompoundDrawables.
 */
package com.galvilio.onfit.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * A text field that shows a clear mark at its end while it holds text; tapping the mark empties
 * the field.
 */
public class ClearEdittext extends AppCompatEditText {

    private final Drawable clearIcon;

    public ClearEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            // Bounds are needed because setCompoundDrawables uses the drawable's own bounds; 20 dp
            // at density 2 gives 40 px.
            int size = Math.round(20 * getResources().getDisplayMetrics().density);
            clearIcon.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClearIcon(s.length() > 0);
            }
        });
        // Text set by the parent constructor, before the watcher existed, gets its icon here.
        showClearIcon(length() > 0);
    }

    private void showClearIcon(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Only slot 2 changes; the left, top and bottom drawables are passed back as they were.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawables()[2];
        // The hit test uses x only: a release within the icon's width to the left of the right
        // padding counts.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
