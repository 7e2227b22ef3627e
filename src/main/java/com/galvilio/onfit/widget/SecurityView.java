package com.galvilio.onfit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A PIN entry of four boxes: the digits are typed into a hidden field laid over the boxes, each
 * box shows a dot once its digit is typed, and the listener is told when all four are in.
 */
public class SecurityView extends FrameLayout {

    /** Told when the PIN is complete, and when the hidden field gains or loses focus. */
    public interface InputCompleteListener {
        void onInputComplete();

        void onInputFocusChanged(boolean isFocus);
    }

    private static final int PIN_LENGTH = 4;

    private final EditText editText;
    private final TextView[] boxes = new TextView[PIN_LENGTH];
    private InputCompleteListener inputCompleteListener;

    public SecurityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp = Math.round(getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < PIN_LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(20);
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(dp, Color.GRAY);
            boxes[i].setBackground(frame);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(48 * dp, 48 * dp);
            params.setMargins(6 * dp, 0, 6 * dp, 0);
            row.addView(boxes[i], params);
        }
        addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        editText.setBackground(null);
        editText.setCursorVisible(false);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (inputCompleteListener != null) {
                inputCompleteListener.onInputFocusChanged(hasFocus);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < PIN_LENGTH; i++) {
                    boxes[i].setText(i < s.length() ? "\u25CF" : "");
                }
                if (s.length() == PIN_LENGTH && inputCompleteListener != null) {
                    inputCompleteListener.onInputComplete();
                }
            }
        });
        addView(editText, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /** The hidden field the digits are typed into (for the soft keyboard). */
    public EditText getEditText() {
        return editText;
    }

    /** The digits typed so far. */
    public String getEditContent() {
        return editText.getText().toString();
    }

    /** Empties the entry. */
    public void clearInput() {
        editText.setText("");
    }
}
