/*
 * Shows displayName one way in a TextView, keeps nickname in two-way step with an EditText, and
 * hands the current nickname to the activity on save. The watcher calls setNickname on each edit,
 * setters mark dirty bits and request a rebind, and executeBindings writes only the dirty texts.
 * The HeaderBar is found by id, not by tag, and is passed to the base class.
 */
package com.melvario.moduleuser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melvario.libbase.widget.HeaderBar;
import com.melvario.moduleuser.BR;
import com.melvario.moduleuser.R;
import com.melvario.moduleuser.listener.IndexedClickListener;
import com.melvario.moduleuser.ui.activity.ModifyUserInfoActivity;

public class ActivityModifyUserInfoBindingImpl extends ActivityModifyUserInfoBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Places the header bar, which the layout does not tag, in slot 4 of the five slots requested
     * from mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.mHbModifyUserInfo, 4);
    }

    /**
     * Copies each edit of nicknameInput into nickname through setNickname and bit 2.
     */
    private InverseBindingListener nicknameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {

            String NicknameWatcher = TextViewBindingAdapter.getTextString(nicknameInput);
            String nickname_ = nickname;
            if (ActivityModifyUserInfoBindingImpl.this != null) {
                setNickname(NicknameWatcher);
            }
        }
    };

    /**
     * Dirty bits: 1 activity, 2 nickname, 4 display name, 8 full rebind. The value -1 sets all
     * bits until the constructor's invalidateAll writes 8.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView displayNameText;
    @NonNull
    private final EditText nicknameInput;
    @NonNull
    private final Button saveButton;
    @Nullable
    private final View.OnClickListener saveClickListener;

    public ActivityModifyUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    /**
     * Ignores the index because saveClickListener, index 1, is the only listener. It passes the
     * nickname as typed at click time, and a null activity drops the click.
     */
    @Override
    public final void onIndexedClick(int i, View view) {
        ModifyUserInfoActivity activity1 = activity;
        String nickname1 = nickname;
        if (activity1 != null) {
            activity1.finishWithResult(nickname1);
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object pojo, int fieldId) {
        return false;
    }

    /**
     * Bit 1 feeds no mask in executeBindings, because the activity is read only on click.
     */
    @Override
    public void setActivity(@Nullable ModifyUserInfoActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setDisplayName(@Nullable String DisplayName) {
        this.displayName = DisplayName;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.displayName);
        super.requestRebind();
    }

    /**
     * Reached through setVariable and nicknameWatcher; bit 2 marks the nickname field for
     * rewriting.
     */
    public void setNickname(@Nullable String Nickname) {
        this.nickname = Nickname;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.nickname);
        super.requestRebind();
    }

    /**
     * Masks: 10 is nickname or full, 12 is display name or full. Texts are written before the
     * watcher is attached, so on the first pass setting the initial nickname cannot fire
     * nicknameWatcher. Example: after setDisplayName alone, flags are 4, so only 4 & 12 = 4 is
     * nonzero and only displayNameText changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String Nickname = null;
        String DisplayName = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Nickname = this.nickname;
        DisplayName = this.displayName;
        long Nick = dirtyFlags & 10L;
        long DisplayN = dirtyFlags & 12L;
        if ((DisplayN) != 0L) {
            TextViewBindingAdapter.setText(this.displayNameText, DisplayName);
        }
        if ((Nick) != 0L) {
            TextViewBindingAdapter.setText(this.nicknameInput, Nickname);
        }
        if ((dirtyFlags & 8) != 0L) {
            TextViewBindingAdapter.setTextWatcher(nicknameInput, null, null, null, nicknameWatcher);
            saveButton.setOnClickListener(saveClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Writes 8, which both text masks also match.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    /**
     * Any other id returns false, and a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.activity == variableId) {
            this.setActivity((ModifyUserInfoActivity) variable);
        } else if (BR.nickname == variableId) {
            this.setNickname((String) variable);
        } else {
            if (BR.displayName != variableId) {
                return false;
            }
            this.setDisplayName((String) variable);
        }
        return true;
    }

    private ActivityModifyUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the header bar placed by viewIdMap.
        super(bindingComponent, root, 0, (HeaderBar) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.displayNameText = (TextView) bindings[1];
        this.displayNameText.setTag((Object) null);
        this.nicknameInput = (EditText) bindings[2];
        this.nicknameInput.setTag((Object) null);
        this.saveButton = (Button) bindings[3];
        this.saveButton.setTag((Object) null);
        this.setRootTag(root);
        this.saveClickListener = new IndexedClickListener(this, 1);
        // Requests the first pass, which fills both texts, attaches the watcher and sets the save
        // listener.
        this.invalidateAll();
    }
}
