package com.dorvetec.test.listener;

/** Told the position of the album tapped in the album list. */
public interface DirectoryClickListener {
    void onClick(int position);
}
