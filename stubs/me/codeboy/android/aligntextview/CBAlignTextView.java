// Stand-in for AlignTextView (me.codeboy.android.aligntextview.CBAlignTextView): a TextView whose
// lines the library justifies; here a plain TextView (the justification is drawing only).
package me.codeboy.android.aligntextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CBAlignTextView extends AppCompatTextView {

    public CBAlignTextView(Context context) {
        super(context);
    }

    public CBAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CBAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
