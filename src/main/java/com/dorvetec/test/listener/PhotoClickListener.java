package com.dorvetec.test.listener;

import android.view.View;

/** Told when a photo is tapped in the grid or the picked strip. */
public interface PhotoClickListener<T> {
    void onClick(View view, T item);
}
