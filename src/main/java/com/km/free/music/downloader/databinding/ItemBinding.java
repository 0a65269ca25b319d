/*
 * Holds one item behind a list row and pushes it into the views lazily. setVariable stores the
 * item under the subclass's variable id and marks the binding dirty; executeBindings later clears
 * the flag and hands the item to the subclass's bind. Every read and write of the dirty flag locks
 * on the binding itself.
 */
package com.km.free.music.downloader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * What the data binding compiler would generate for an item layout with one variable, written by
 * hand: it keeps the variable and binds it into the views on the next executePendingBindings.
 */
public abstract class ItemBinding<T> extends ViewDataBinding {
    private final int variableId;
    @Nullable
    private T mItem;
    /**
     * Starts out dirty, so the first pending-binding pass runs executeBindings even before any
     * item is set; with no item, nothing is bound.
     */
    private boolean mDirty = true;

    protected ItemBinding(@Nullable Object bindingComponent, @NonNull View root, int variableId) {
        // Zero local observable fields: the binding observes nothing, which is why onFieldChange
        // always answers false.
        super(bindingComponent, root, 0);
        this.variableId = variableId;
        // Tags the root view with this binding so the binding can be found again from the view.
        setRootTag(root);
    }

    /** Sets the views from item. */
    protected abstract void bind(@NonNull T item);

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused with false and the current item is kept. A null
        // variable is accepted and stored, and bind is then skipped on the next pass.
        if (this.variableId != variableId) {
            return false;
        }
        mItem = (T) variable;
        invalidateAll();
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        if (mItem != null) {
            bind(mItem);
        }
    }
}
