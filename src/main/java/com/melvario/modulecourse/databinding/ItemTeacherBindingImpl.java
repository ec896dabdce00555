/*
 * Binds a CourseDetailInfoTeacherModel to a teacher row: the photo goes through setImageUrl with a
 * default course icon, and the name and the labelled subjects go into their texts. The intro view
 * is only located and handed to the base class. The constructor maps five slots, then
 * invalidateAll schedules the first pass; setTeacher sets dirty bit 0x1 and schedules another.
 * executeBindings takes and clears the bits under the instance lock and writes all three bound
 * views whenever either bit is set.
 */
package com.melvario.modulecourse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvario.modulecourse.BR;
import com.melvario.modulecourse.R;

/**
 * Teacher row: photo, name and subjects; the adapter sets the intro.
 */
public class ItemTeacherBindingImpl extends ItemTeacherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id, in the slots after the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 4 comes after the four tagged views (root, photo, name and subjects), which is why
        // the constructor below asks mapBindings for 5 slots.
        sViewsWithIds.put(R.id.mTvTeacherInfo, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView photoImage;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView subjectsText;
    // dirty flags: 0x1 teacher, 0x2 invalidateAll
    private long mDirtyFlags = -1L;

    public ItemTeacherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root, 1 the photo, 2 the name, 3 the subjects and 4 the intro text found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTeacherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The intro view becomes the base class's public field; unlike the four tagged views, its
        // tag is not cleared here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photoImage = (android.widget.ImageView) bindings[1];
        this.photoImage.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.subjectsText = (android.widget.TextView) bindings[3];
        this.subjectsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone is enough, because executeBindings rebinds on
                // either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.teacher is accepted and returns true; any other id changes nothing and returns
        // false.
        boolean variableSet = true;
        if (BR.teacher == variableId) {
            setTeacher((com.melvario.modulecourse.data.model.CourseDetailInfoTeacherModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTeacher(@Nullable com.melvario.modulecourse.data.model.CourseDetailInfoTeacherModel Teacher) {
        this.teacher = Teacher;
        synchronized(this) {
            // ORs, so a pending 0x2 stays; for example 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.teacher);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a setTeacher call during this pass
            // schedules its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all three views come from the same model.
        com.melvario.modulecourse.data.model.CourseDetailInfoTeacherModel teacher = this.teacher;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null teacher passes a null URL along with the default icon drawable; that drawable
            // is resolved again on every pass.
            com.melvario.libbase.ext.BindingAdaptersKt.setImageUrl(this.photoImage, teacher != null ? teacher.getPhoto() : null, androidx.appcompat.content.res.AppCompatResources.getDrawable(photoImage.getContext(), R.drawable.icon_default_course));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, teacher != null ? teacher.getName() : null);
            // A null teacher sets null text; otherwise the text is a fixed label followed by
            // getGoodSubjects(), and Java string concatenation prints "null" there if that call
            // returns null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectsText, teacher != null ? ("擅长科目：") + (teacher.getGoodSubjects()) : null);
        }
    }
}
