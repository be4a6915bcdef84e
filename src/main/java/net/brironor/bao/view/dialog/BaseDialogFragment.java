/*
 * Base dialog fragment whose subclasses build their content in setupViews. onCreateView stores the
 * inflater and container, runs setupViews, and then returns the view passed to setContentView, or
 * whatever the superclass returns when none was set. findViewById searches that content view.
 * setContentView(int) inflates with the stored inflater, so it works only from setupViews or
 * later.
 */
package net.brironor.bao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

import net.brironor.bao.R;

public class BaseDialogFragment extends DialogFragment {
    private WeakReference<ViewGroup> contentViewRef;
    private ViewGroup mContentView;
    private LayoutInflater mLayoutInflater;
    private ViewGroup mContainer;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.scale_dialog);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These are stored before setupViews runs, because setContentView(int) inflates with them.
        mLayoutInflater = inflater;
        mContainer = container;
        setupViews(savedInstanceState);
        if (contentViewRef == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            return contentViewRef.get();
        }
    }

    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    public void setContentView(int res) {
        // The layout is inflated against the container without being attached, so the root's
        // layout attributes are resolved. The layout root must be a ViewGroup for the cast.
        setContentView((ViewGroup) mLayoutInflater.inflate(res, mContainer, false));
    }

    public void setContentView(ViewGroup viewGroup) {
        // The strong field keeps the view reachable while the fragment lives, so the weak
        // reference is not cleared under it.
        this.mContentView = viewGroup;
        this.contentViewRef = new WeakReference<>(viewGroup);
    }

    /**
     * This and findViewById throw if setContentView was never called.
     */
    public ViewGroup getContentView() {
        return contentViewRef.get();
    }

    /**
     * Empty by default; subclasses call setContentView here.
     */
    protected void setupViews(Bundle savedInstanceState) {

    }

    public View findViewById(int id) {
        ViewGroup contentView = contentViewRef.get();
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }
}
