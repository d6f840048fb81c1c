/*
 * Lets subclasses build their content in onCreateContent. onCreateView stores the inflater and
 * container, calls that hook, and returns whatever setContentView recorded; if nothing was set it
 * returns null, leaving the fragment with no view. Lookups search only that content view.
 */
package com.example.threelibrary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.threelibrary.util.EventMessage;

/**
 * The library's base fragment: its content is made in onCreateContent through setContentView, and its views are
 * found in that content.
 */
public class BaseFragment extends Fragment {
    protected LayoutInflater inflater;
    protected ViewGroup container;
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        onCreateContent(savedInstanceState);
        return contentView;
    }

    public void onCreateContent(Bundle savedInstanceState) {
    }

    public void setContentView(int layoutResId) {
        // Works only once onCreateView has stored the inflater. attachToRoot is false because the
        // fragment manager attaches the returned view itself.
        setContentView(inflater.inflate(layoutResId, container, false));
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    public View findView(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public View findViewById(int id) {
        return findView(id);
    }

    public TextView getTextView(int id) {
        // A view with this id that isn't a TextView throws ClassCastException.
        return (TextView) findView(id);
    }

    public Context getApplicationContext() {
        // requireContext throws IllegalStateException while the fragment isn't attached.
        return requireContext().getApplicationContext();
    }

    public void handleEvent(EventMessage event) {
    }

    public void onEvent(EventMessage event) {
        handleEvent(event);
    }
}
