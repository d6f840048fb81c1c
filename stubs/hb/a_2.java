/*
 * Stand-in for the shape text view library (obfuscated outside code): B() sets the label, C() its colour, and
 * getShapeBuilder() gives the builder of its rounded border.
 */
package hb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class a_2 extends TextView {
    private final c_2 shapeBuilder = new c_2();

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void B(String label) {
        setText(label);
    }

    public void C(int color) {
        setTextColor(color);
    }

    public c_2 getShapeBuilder() {
        return shapeBuilder;
    }
}
