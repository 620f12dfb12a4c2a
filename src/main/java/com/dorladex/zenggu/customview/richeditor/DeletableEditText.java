/*
 * An EditText whose input connection turns a soft keyboard's single-character backward delete into
 * DEL key events. Key listeners on the field then see it as if it came from a hardware key. Every
 * other delete is passed to the default connection unchanged.
 */
package com.dorladex.zenggu.customview.richeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class DeletableEditText extends EditText {
    public DeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeletableEditText(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The default connection is wrapped with mutable set to true, and every call not
        // overridden below goes straight to it.
        return new DeleteInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private class DeleteInputConnection extends InputConnectionWrapper {

        public DeleteInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // This override only forwards the event. deleteSurroundingText calls it, so changes
            // here would affect the synthesised DEL events too.
            return super.sendKeyEvent(event);
        }

        /**
         * Turns a single-character backward delete from the input method into
         * DEL key down/up events so key listeners see it.
         */
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            boolean result = true;
            if (beforeLength == 1 && afterLength == 0) {
                // The && means the UP event is sent only if the DOWN event was accepted, and the
                // result is false if either is rejected.
                result = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else {
                // Multi-character or forward deletes, such as (2, 0) or (0, 1), take the normal
                // path and produce no key events.
                result = super.deleteSurroundingText(beforeLength, afterLength);
            }
            return result;
        }
    }
}
