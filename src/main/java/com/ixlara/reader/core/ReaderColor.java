/*
 * Holds an opaque RGB color as three channels in 0..255, built from a packed 0xRRGGBB int or from
 * separate values. intValue packs them back and also serves as the hash, so equal colors hash
 * alike.
 */
package com.ixlara.reader.core;

public final class ReaderColor {
    public final short blue;
    public final short green;
    public final short red;

    public ReaderColor(int i) {
        // Shift binds before &, so this is (i >> 16) & 0xff: for 0x12AB34 red is 0x12, and any
        // byte above bit 23 is dropped.
        red = (short)(0xff & i >> 16);
        green = (short)(0xff & i >> 8);
        blue = (short)(i & 0xff);
    }

    public ReaderColor(int r, int g, int b) {
        // Each argument is masked to its low byte, so 300 becomes 44 rather than being clamped to
        // 255.
        red = (short)(0xff & r);
        green = (short)(0xff & g);
        blue = (short)(0xff & b);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean flag;
        if(obj == this) {
            flag = true;
        } else if(!(obj instanceof ReaderColor)) {
            flag = false;
        } else {
            ReaderColor color = (ReaderColor)obj;
            flag = false;
            if(color.red == red) {
                flag = false;
                if(color.green == green) {
                    flag = false;
                    if(color.blue == blue)
                        flag = true;
                }
            }
        }
        return flag;
    }

    @Override
    public final int hashCode() {
        return intValue();
    }

    public final int intValue() {
        return (red << 16) + (green << 8) + blue;
    }

    @Override
    public final String toString() {
        return (new StringBuilder()).append("ReaderColor(").append(red).append(", ").append(green).append(", ").append(blue).append(")").toString();
    }
}
