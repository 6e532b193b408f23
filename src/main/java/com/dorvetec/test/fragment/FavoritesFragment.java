/*
 * Lists only the templates that Templates.favorites returns; the base class reloads the list when
 * a favourite changes.
 */
package com.dorvetec.test.fragment;

import android.content.Context;

import com.dorvetec.test.util.Templates;

import java.util.List;

/** HomeActivity's "My Favorite" page: the favourite templates. */
public class FavoritesFragment extends TemplateListFragment {

    @Override
    protected List<String> loadTemplates(Context context) {
        return Templates.favorites(context);
    }
}
