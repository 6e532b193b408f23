package com.dorvetec.test.listener;

/** Told the position of the song category tapped. */
public interface CategoryClickListener {
    void onCategoryClick(int index);
}
