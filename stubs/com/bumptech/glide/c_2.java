// Stand-in for the shrunk copy of androidx.viewbinding.ViewBindings.findChildViewById, which the
// app's hand-written bindings call with the id first.
package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class c_2 {
    public static View j(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
