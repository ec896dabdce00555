// Stand-in for the androidx.databinding runtime (not served), written from the app's callers.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/** Text binding for TextView and EditText, including the two-way android:text listener. */
public final class TextViewBindingAdapter {

    /** The watcher installed by setTextWatcher on each view; the view itself keeps it alive. */
    private static final Map<TextView, WeakReference<TextWatcher>> WATCHERS = new WeakHashMap<>();

    private TextViewBindingAdapter() {
    }

    /**
     * Sets the text unless it already shows the same content, so a two-way round trip neither
     * loops nor moves the cursor. Null counts as empty.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        if (text == current || (text == null && current.length() == 0)) {
            return;
        }
        boolean same = text instanceof Spanned ? text.equals(current) : TextUtils.equals(text, current);
        if (!same) {
            view.setText(text);
        }
    }

    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /**
     * Replaces the watcher installed by an earlier call with one that forwards to the given
     * callbacks; textAttrChanged hears every text change. All null just removes the old watcher.
     */
    public static void setTextWatcher(TextView view, BeforeTextChanged before, OnTextChanged on,
            AfterTextChanged after, InverseBindingListener textAttrChanged) {
        TextWatcher watcher = null;
        if (before != null || on != null || after != null || textAttrChanged != null) {
            watcher = new BindingTextWatcher(before, on, after, textAttrChanged);
        }
        WeakReference<TextWatcher> old = watcher == null ? WATCHERS.remove(view)
                : WATCHERS.put(view, new WeakReference<>(watcher));
        if (old != null && old.get() != null) {
            view.removeTextChangedListener(old.get());
        }
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }

    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }

    private static final class BindingTextWatcher implements TextWatcher {
        private final BeforeTextChanged before;
        private final OnTextChanged on;
        private final AfterTextChanged after;
        private final InverseBindingListener textAttrChanged;

        BindingTextWatcher(BeforeTextChanged before, OnTextChanged on, AfterTextChanged after,
                InverseBindingListener textAttrChanged) {
            this.before = before;
            this.on = on;
            this.after = after;
            this.textAttrChanged = textAttrChanged;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
            if (before != null) {
                before.beforeTextChanged(s, start, count, afterCount);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
            if (on != null) {
                on.onTextChanged(s, start, beforeCount, count);
            }
            if (textAttrChanged != null) {
                textAttrChanged.onChange();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (after != null) {
                after.afterTextChanged(s);
            }
        }
    }
}
