// Stand-in for SmoothCheckBox (cn.refactor.library.SmoothCheckBox): not the real library; a plain
// CheckBox without the animation.
package cn.refactor.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class SmoothCheckBox extends CheckBox {

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
